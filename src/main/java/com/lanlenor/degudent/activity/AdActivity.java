/*
 * Shows a full-screen splash screen with a background scaled to the screen size, and an English
 * slogan image when the device language is English. After five seconds it opens MainActivity and
 * closes itself. The delayed task is posted on a Handler owned by this instance, and onDestroy
 * clears that Handler's queue so that leaving early cancels the pending switch.
 */
package com.lanlenor.degudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.support.Config;

import java.util.Locale;

public class AdActivity extends BaseActivity{


	private static final String TAG = "AdActivity";

	private final Handler handler = new Handler();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad);
		FrameLayout FLAd=(FrameLayout)findViewById(R.id.FLAd);

		FLAd.setBackground(BitmapHelper.resize(this, R.drawable.newbackground, (int) Config.ScreenWidth, (int) Config.ScreenHeight));

		// Padding scales with the screen: on a 1100-pixel-wide screen each side gets about 70
		// pixels, and the bottom padding is about 19% of the screen height.
		FLAd.setPadding((int) ((0.06363636f) * Config.ScreenWidth),  0, (int) ((0.06363636f) * Config.ScreenWidth), (int) ((0.19387755f) * Config.ScreenHeight));
		ImageView ImgAd=(ImageView) findViewById(R.id.ImgAd);
		String lang = Locale.getDefault().getLanguage();

		if(lang.equals(Locale.ENGLISH.getLanguage()))
			ImgAd.setImageResource(R.drawable.slogan_englisch);
			
		int delay = 5000; // 1000 = 1 second


		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
            // This method will be executed once the timer is over
            // Start your app main activity
				Intent i = new Intent(AdActivity.this, MainActivity.class);
				startActivity(i);

            // close this activity
				finish();
			}
		}, delay);

	}

	@Override
	public void onDestroy() {
		// A screen left before the delay ends opens no main screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
