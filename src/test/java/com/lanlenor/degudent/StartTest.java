/*
 * Checks the start sequence and what it sets up: the launcher is the splash screen, which hands
 * over to the ad after 2000 ms, and the ad to the main screen after 5000 ms, each finishing as it
 * goes. The concept lists in Config are compared by id with Data.json in the assets, the
 * Application's storage roots and cache cleanup are checked, and a stored language is shown to
 * replace the DE default.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.lanlenor.degudent.activity.AdActivity;
import com.lanlenor.degudent.activity.MainActivity;
import com.lanlenor.degudent.activity.MainSplashScreen;
import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesTheMainScreenThroughSplashAndAd() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof MainSplashScreen);
        // With nothing stored in preferences, the language after launch is DE.
        assertEquals("DE", Config.CurrentLanguage);
        // At 1900 ms nothing has been started yet, and 100 ms more reaches the 2000 ms hand-off,
        // so the delay is checked from both sides.
        AppDriver.pass(1900);
        assertEquals(null, AppDriver.next(splash));
        AppDriver.pass(100);
        Activity ad = AppDriver.next(splash);
        assertTrue(ad instanceof AdActivity);
        assertTrue(splash.isFinishing());
        AppDriver.pass(5000);
        assertTrue(AppDriver.next(ad) instanceof MainActivity);
        assertTrue(ad.isFinishing());

        // Parses the same asset with Gson, then splits the ids by type: S into one set, any other
        // type into the other.
        Concept[] data = new Gson().fromJson(new InputStreamReader(splash.getAssets().open("Data.json")), Concept[].class);
        Set<Integer> s = new HashSet<Integer>();
        Set<Integer> m = new HashSet<Integer>();
        for (Concept c : data) {
            (c.getType().equals("S") ? s : m).add(c.getId());
        }
        assertEquals(s, idsOfType(Config.MySConceptList, true));
        assertEquals(m, idsOfType(Config.MyMConceptList, false));
    }

    /** The ids of the list, each checked to be of type S or of another type. */
    private static Set<Integer> idsOfType(List<Concept> list, boolean typeS) {
        Set<Integer> ids = new HashSet<Integer>();
        for (Concept c : list) {
            // Each entry must fall on the right side of the split, so a concept in the wrong list
            // fails here, before the set comparison.
            assertEquals(typeS, c.getType().equals("S"));
            ids.add(c.getId());
        }
        return ids;
    }

    @Test
    public void applicationSetsItsRootsAndEmptiesTheCacheFolderAtEachStart() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // STORAGE_ROOT is the external files directory's absolute path with a trailing slash.
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath() + "/", Config.STORAGE_ROOT);
        assertEquals("1.0", Config.VERSION_NAME);
        // A file placed in the cache folder must be gone after a further onCreate, while the
        // folder itself still exists as a directory.
        File cached = new File(Config.CACHE_STORAGE_ROOT, "left.over");
        assertTrue(cached.createNewFile());
        app.onCreate();
        assertFalse(cached.exists());
        assertTrue(new File(Config.CACHE_STORAGE_ROOT).isDirectory());
    }

    @Test
    public void splashTakesTheStoredLanguage() {
        // commit writes synchronously, so the splash launched on the next line finds PT stored.
        RuntimeEnvironment.getApplication().getSharedPreferences(Application.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("SelectedLang", "PT").commit();
        AppDriver.launch();
        assertEquals("PT", Config.CurrentLanguage);
    }
}
