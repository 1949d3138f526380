package com.lanlenor.degudent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanlenor.degudent.activity.AdActivity;
import com.lanlenor.degudent.activity.MainActivity;
import com.lanlenor.degudent.activity.MainSplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startReachesTheMainScreenThroughSplashAndAd() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof MainSplashScreen);
        AppDriver.pass(2000);
        Activity ad = AppDriver.next(splash);
        assertTrue(ad instanceof AdActivity);
        assertTrue(splash.isFinishing());
        AppDriver.pass(5000);
        assertTrue(AppDriver.next(ad) instanceof MainActivity);
        assertTrue(ad.isFinishing());
    }
}
