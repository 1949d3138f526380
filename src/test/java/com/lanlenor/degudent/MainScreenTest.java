/*
 * Checks the main screen's two technique buttons: each opens ListingActivity with its own tech
 * type in the intent, and both button images switch with Config.CurrentLanguage when UpdateContent
 * runs. DE and FR share the default images, while EN, ES and PT each have their own.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.lanlenor.degudent.activity.ListingActivity;
import com.lanlenor.degudent.activity.MainActivity;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void techniqueButtonsOpenTheirListings() {
        Activity main = AppDriver.toMainScreen();
        // In the default language DE the button shows the default image.
        assertTrue(AppDriver.shows((ImageView) main.findViewById(R.id.Imgmaltechnik), R.drawable.button_maltechnik));
        Activity m = AppDriver.tap(main, R.id.Imgmaltechnik);
        assertTrue(m instanceof ListingActivity);
        assertEquals(Constants.TechTypeM, m.getIntent().getStringExtra(Constants.TechType));
        // Each tap consumes the intent it started, so the second tap's intent is read fresh from
        // the same main activity.
        Activity s = AppDriver.tap(main, R.id.Imgschichttechnik);
        assertTrue(s instanceof ListingActivity);
        assertEquals(Constants.TechTypeS, s.getIntent().getStringExtra(Constants.TechType));
    }

    @Test
    public void buttonImagesFollowTheLanguage() {
        MainActivity main = (MainActivity) AppDriver.toMainScreen();
        String[] languages = {"DE", "EN", "ES", "PT", "FR"};
        // One row per language, in the order of languages; column 0 is Imgmaltechnik and column 1
        // Imgschichttechnik, and FR repeats the DE row.
        int[][] images = {
                {R.drawable.button_maltechnik, R.drawable.button_schichttechnik},
                {R.drawable.button_maltechnik_e, R.drawable.button_schichttechnik_e},
                {R.drawable.button_maltechnik_es, R.drawable.button_schichttechnik_es},
                {R.drawable.button_maltechnik_pt, R.drawable.button_schichttechnik_pt},
                {R.drawable.button_maltechnik, R.drawable.button_schichttechnik}};
        for (int i = 0; i < languages.length; i++) {
            Config.CurrentLanguage = languages[i];
            // UpdateContent redraws the open main activity for the new language without recreating
            // it.
            main.UpdateContent();
            // The language is the assertion message, naming the pass that failed.
            assertTrue(languages[i], AppDriver.shows((ImageView) main.findViewById(R.id.Imgmaltechnik), images[i][0]));
            assertTrue(languages[i], AppDriver.shows((ImageView) main.findViewById(R.id.Imgschichttechnik), images[i][1]));
        }
    }
}
