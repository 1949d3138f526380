/*
 * Splash screen that applies general settings, pads its frame by fixed fractions of the screen
 * size, loads the saved language into Config.CurrentLanguage, and after 2 seconds opens AdActivity
 * and closes itself. The delayed task is posted to this screen's own Handler, which onDestroy
 * clears.
 */
package com.lanlenor.degudent.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.support.Config;

public class MainSplashScreen extends BaseActivity {
    private static final String TAG = "MainSplashScreen";

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.InitializeGeneralSettings(this);
        setContentView(R.layout.activity_main_splash_screen);

        FrameLayout FLMainSplashScreen = (FrameLayout)findViewById(R.id.FLMainSplashScreen);
        // Padding uses Config.ScreenWidth and ScreenHeight, read after InitializeGeneralSettings
        // has run; e.g. a 1000 x 1000 screen gets 63 px on each side, 306 px on top and 81 px at
        // the bottom.
        FLMainSplashScreen.setPadding((int)(Config.ScreenWidth*0.06363636F), (int)(Config.ScreenHeight*0.30612245F), (int)(Config.ScreenWidth*0.06363636F), (int)(Config.ScreenHeight*0.08163265F));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent myIntent = new Intent(MainSplashScreen.this, AdActivity.class);
                MainSplashScreen.this.startActivity(myIntent);
                MainSplashScreen.this.finish();                                                     //StopActivity BackPressed
            }
        }, 2000L);

        String keyprefSelectedLang = getString(R.string.preference_file_SelectedLang);
        String Default = getString(R.string.DE);
        SharedPreferences preferences = getSharedPreferences(Application.PREFS_NAME, Context.MODE_PRIVATE);
        // Runs before the delayed task, which can only run on this thread after onCreate returns;
        // without a saved choice the DE code string is used.
        Config.CurrentLanguage = preferences.getString(keyprefSelectedLang, Default);
    }

    @Override
    public void onDestroy() {
        // A screen left before the delay ends opens no ad screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
