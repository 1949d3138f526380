/*
 * Checks the imprint screen: it opens from the main screen's imprint image, shows a title and six
 * parts in the current language, hides its own imprint image and finishes on back. Expected texts
 * are found by joining a base resource name with a language suffix, so one helper serves every
 * language.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenor.degudent.activity.ImpressumActivity;
import com.lanlenor.degudent.support.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImprintTest {

    /**
     * Views in the same order as the names array in assertTexts, matched index for index.
     */
    private static final int[] VIEWS = {R.id.txtImprintTitle, R.id.txtImprintPart1, R.id.txtImprintPart2,
            R.id.txtImprintPart3, R.id.txtImprintPart4, R.id.txtImprintPart5, R.id.txtImprintPart6};

    /** Whether the imprint shows the title and parts of that language suffix. */
    private static void assertTexts(Activity imprint, String suffix) {
        String[] names = {"ImprintTitle", "ImprintPart1", "ImprintPart2", "ImprintPart3", "ImprintPart4", "ImprintPart5", "ImprintPart6"};
        for (int i = 0; i < VIEWS.length; i++) {
            // getIdentifier turns, for example, ImprintPart3 and suffix EN into the string
            // resource ImprintPart3EN; a name with no resource gives 0, and getString(0) then
            // throws.
            int id = imprint.getResources().getIdentifier(names[i] + suffix, "string", imprint.getPackageName());
            assertEquals(imprint.getString(id), ((TextView) imprint.findViewById(VIEWS[i])).getText().toString());
        }
    }

    @Test
    public void imprintOpensFromTheActionBarAndBackCloses() {
        Activity imprint = AppDriver.tap(AppDriver.toMainScreen(), R.id.imgImpressum);
        assertTrue(imprint instanceof ImpressumActivity);
        assertTexts(imprint, "DE");
        // On this screen the action bar's own imprint image is gone, so the imprint cannot be
        // opened from itself.
        assertEquals(View.GONE, imprint.findViewById(R.id.imgImpressum).getVisibility());
        imprint.findViewById(R.id.BtnBackImpressum).performClick();
        assertTrue(imprint.isFinishing());
    }

    @Test
    public void textsAndBackImageFollowTheLanguage() {
        ImpressumActivity imprint = (ImpressumActivity) AppDriver.tap(AppDriver.toMainScreen(), R.id.imgImpressum);
        String[] languages = {"EN", "ES", "PT", "FR"};
        // FR expects the DE suffix and the default back image, the same German fallback the other
        // screens show.
        String[] suffixes = {"EN", "ES", "PT", "DE"};
        int[] backs = {R.drawable.button_zurueck_e, R.drawable.button_zurueck_es, R.drawable.button_zurueck_pt, R.drawable.button_zurueck};
        for (int i = 0; i < languages.length; i++) {
            Config.CurrentLanguage = languages[i];
            // UpdateContent redraws the open imprint after each language change instead of
            // recreating it.
            imprint.UpdateContent();
            assertTexts(imprint, suffixes[i]);
            assertTrue(languages[i], AppDriver.shows((ImageView) imprint.findViewById(R.id.BtnBackImpressum), backs[i]));
        }
    }
}
