/*
 * Exercises the Application's text lookup, locale switching, preference saving and the
 * CustomResource string cache under Robolectric. Texts are found by resource name, and URLs have
 * their #locale# placeholder replaced with the language part of Config.CURRENT_LOCALE. The tests
 * change shared global state: the default Locale, Config.CURRENT_LOCALE and the resource
 * configuration. The cache test restores its configuration in a finally block.
 */
package com.lanlenor.degudent.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lanlenor.degudent.resource.CustomResource;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.YF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextsAndLocaleTest {

    private final Application app = (Application) RuntimeEnvironment.getApplication();

    @Test
    public void textsAreLookedUpByNameAndUrlsLocalized() {
        assertEquals("Imprint", app.getLocalizedText("ImprintTitleEN"));
        // An unknown name comes back unchanged instead of failing.
        assertEquals("noSuchText", app.getLocalizedText("noSuchText"));
        // Only a name with a leading # is looked up. Without it the string is returned as given,
        // and null stays null.
        assertEquals("Impressum", YF.resourceStringByName("#ImprintTitleDE"));
        assertEquals("ImprintTitleDE", YF.resourceStringByName("ImprintTitleDE"));
        assertNull(YF.resourceStringByName(null));
        assertEquals("en_US", Config.CURRENT_LOCALE);
        // With en_US as the current locale, each #locale# becomes en, so the country part is
        // dropped.
        assertEquals("https://host/en/a_en.png", YF.localizeRecourceUrl("https://host/#locale#/a_#locale#.png"));
        assertNull(YF.localizeRecourceUrl(null));
    }

    @Test
    public void changeLocaleKeepsTheCodeAndAppliesIt() {
        app.changeLocale("pt");
        assertEquals("pt", Config.CURRENT_LOCALE);
        assertEquals(new Locale("pt"), app.getBaseContext().getResources().getConfiguration().locale);
        assertEquals(new Locale("pt"), Locale.getDefault());
        assertEquals("https://host/pt", YF.localizeRecourceUrl("https://host/#locale#"));
    }

    @Test
    public void configurationChangesApplyTheStartLocaleAsLanguageAndCountry() {
        // Setting Germany on a copy of the live configuration shows that the app ignores the
        // incoming locale. It reapplies its start locale, en_US, to both the resources and the JVM
        // default.
        Configuration german = new Configuration(app.getResources().getConfiguration());
        german.locale = Locale.GERMANY;
        app.onConfigurationChanged(german);
        assertEquals(Locale.US, app.getBaseContext().getResources().getConfiguration().locale);
        assertEquals(Locale.US, Locale.getDefault());
    }

    @Test
    public void saveToPreferenceWritesTheAppsPreferencesFile() {
        app.saveToPreference("ES", "SelectedLang");
        assertEquals("ES", app.getSharedPreferences(Application.PREFS_NAME, Context.MODE_PRIVATE).getString("SelectedLang", null));
    }

    @Test
    public void customResourceServesCachedTextsUntilReset() {
        Resources resources = app.getResources();
        assertTrue(resources instanceof CustomResource);
        Configuration original = new Configuration(resources.getConfiguration());
        Configuration german = new Configuration(original);
        german.setLocale(Locale.GERMAN);
        try {
            // The first read fills the cache. The later updateConfiguration to German does not
            // reach cached strings until resetCachedResources clears them.
            String english = resources.getString(android.R.string.cancel);
            assertEquals("Cancel", english);
            resources.updateConfiguration(german, resources.getDisplayMetrics());
            assertEquals(english, resources.getString(android.R.string.cancel));
            app.resetCachedResources();
            assertEquals("Abbrechen", resources.getString(android.R.string.cancel));
        } finally {
            // Restoring English and clearing the cache again keeps later tests from reading German
            // texts.
            resources.updateConfiguration(original, resources.getDisplayMetrics());
            app.resetCachedResources();
        }
    }
}
