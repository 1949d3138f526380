package com.lanlenor.degudent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start: runs the app as Android does, from the launcher through the splash and ad
 * delays to the main screen, prints each screen it shows and saves a PNG of it under target/.
 * It is the host's part only: not one of the tests, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws IOException {
        Activity screen = AppDriver.launch();
        long[] delays = {2000, 5000, 0};
        for (long delay : delays) {
            String name = screen.getClass().getSimpleName();
            System.out.println("Screen: " + name);
            View decor = screen.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AppDriver.pass(delay);
            Activity next = AppDriver.next(screen);
            if (next == null) {
                break;
            }
            screen = next;
        }
    }
}
