/*
 * Reaches the ad screen by launching the app and letting the 2000 ms splash delay pass, then
 * checks the ad's background, its slogan image and its 5000 ms hand-off to the main screen. A
 * second case runs under the de-rDE qualifiers and only checks what kind of drawable the slogan
 * holds.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lanlenor.degudent.activity.MainActivity;
import com.lanlenor.degudent.support.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {

    /**
     * Both cases share this start: after 2000 ms the splash has started the ad activity, and next
     * creates and focuses it.
     */
    private static Activity adScreen() {
        Activity splash = AppDriver.launch();
        AppDriver.pass(2000);
        return AppDriver.next(splash);
    }

    @Test
    public void adShowsItsBackgroundAndEnglishSloganThenOpensTheMainScreen() {
        Activity ad = adScreen();
        Bitmap background = ((BitmapDrawable) ad.findViewById(R.id.FLAd).getBackground()).getBitmap();
        // The background bitmap must be scaled to exactly the screen size held in Config,
        // truncated to whole pixels.
        assertEquals((int) Config.ScreenWidth, background.getWidth());
        assertEquals((int) Config.ScreenHeight, background.getHeight());
        Bitmap art = BitmapFactory.decodeResource(ad.getResources(), R.drawable.newbackground);
        // Only one sample is compared, the centre pixel of the scaled background against pixel (0,
        // 0) of the drawable as decoded, not the whole image.
        assertEquals(art.getPixel(0, 0), background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
        assertTrue(AppDriver.shows((ImageView) ad.findViewById(R.id.ImgAd), R.drawable.slogan_englisch));

        AppDriver.pass(5000);
        assertTrue(AppDriver.next(ad) instanceof MainActivity);
        assertTrue(ad.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE")
    public void adKeepsTheLayoutSloganForOtherDeviceLanguages() {
        ImageView slogan = (ImageView) adScreen().findViewById(R.id.ImgAd);
        // Checks only that some drawable is set and that it is not a BitmapDrawable, unlike the
        // English slogan bitmap the first case compares.
        assertTrue(slogan.getDrawable() != null && !(slogan.getDrawable() instanceof BitmapDrawable));
    }
}
