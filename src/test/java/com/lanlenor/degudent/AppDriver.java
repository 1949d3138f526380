package com.lanlenor.degudent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Runs the app as Android does: the launcher from the manifest, window focus for each shown
 * screen, time passing on the main looper, and the activities that a screen starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, resumes and focuses the activity that the intent names. */
    public static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the activity that the screen started last, or gives null when it started none. */
    public static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return started == null ? null : show(started);
    }

    /** Lets that many milliseconds pass on the main looper. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view of that id on the screen and shows the activity that the tap started. */
    public static Activity tap(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        return next(screen);
    }

    /** Whether the image view shows the bitmap of that drawable. */
    public static boolean shows(ImageView view, int drawableId) {
        return bitmapOf(view).sameAs(BitmapFactory.decodeResource(view.getResources(), drawableId));
    }

    public static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** From the launcher through the splash and ad delays to the main screen. */
    public static Activity toMainScreen() {
        Activity splash = launch();
        pass(2000);
        Activity ad = next(splash);
        pass(5000);
        return next(ad);
    }
}
