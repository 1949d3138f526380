/*
 * Common base for the app's screens. onCreate removes the title bar, makes the window full-screen,
 * creates a ContextHelper and caches the current Application for subclasses. Static helpers shrink
 * a TextView's pixel text size so its text fits a width, or a width and a height, and never scale
 * it by more than a factor the caller gives. Other helpers read a device identifier, hide the soft
 * keyboard and fetch localized text from the Application.
 */
package com.lanlenor.degudent.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.helper.ContextHelper;

public class BaseActivity extends FragmentActivity {

	private static final String TAG = "BaseActivity";


	protected Application application;
	protected ContextHelper helper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before any content view is set, so subclasses call
		// super.onCreate before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		helper = new ContextHelper(this); 
		application = Application.getCurrentApp();
	}
	
	/**
	 * Uses the telephony device ID and falls back to the secure Android ID setting when the
	 * telephony manager returns null.
	 */
	protected String getSomeDeviceId(){
		String deviceId;
		final TelephonyManager tm = (TelephonyManager) getBaseContext().
				getSystemService(Context.TELEPHONY_SERVICE);

		deviceId = tm.getDeviceId();

		if(deviceId == null){
			deviceId = Settings.Secure.getString(
					getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}
	
	/**
	 * Returns true when the message, measured at the view's current text size with no horizontal
	 * scaling, is wider than maxWidth. A maxWidth of 0 means the view's width minus its left and
	 * right padding.
	 */
	public static boolean CheckWordLengthIsGreaterThanContainer(TextView textView, float maxWidth, String message) {
		if(maxWidth == 0){
			maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		Paint paint = new Paint();
		paint.setTextScaleX(1);
		paint.setTextSize(textView.getTextSize());
		return maxWidth < paint.measureText(message);
	}
	
	public static void adjustTextScale(TextView textView, float defaultMultiplier, float maxWidth){
		if(maxWidth == 0){
			maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		
		Paint paint = new Paint();
		paint.setTextScaleX(1);
		paint.setTextSize(textView.getTextSize());
		String text = textView.getText().toString();
		// The factor is the free width over the measured width: 200 px free for 250 px of text
		// gives 0.8, unless defaultMultiplier is smaller. Empty text measures 0, so the float
		// division gives infinity and defaultMultiplier decides the size.
		float multiplier = maxWidth / paint.measureText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView.getTextSize() * Math.min(defaultMultiplier,multiplier));
	}
	
		
	public static void adjustTextScale(TextView textView, float defaultMultiplier, float maxWidth, String text){
		if(maxWidth == 0){
			maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		
		Paint paint = new Paint();
		paint.setTextScaleX(1);
		paint.setTextSize(textView.getTextSize());
		float multiplier = maxWidth / 
				paint.measureText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView.getTextSize() * Math.min(defaultMultiplier,multiplier));
	}
	
	public static void adjustTextScale(TextView textView, float defaultMultiplier, float maxWidth, float maxHeight){
		if(maxWidth == 0){
			maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		if(maxHeight == 0){
			maxHeight = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
		}
				
		String textoriginal = textView.getText().toString();
        // Splits on LF or CRLF, so the widest line sets the width limit and the number of lines
        // sets the height needed.
        String[] lines = textoriginal.split("\\r?\\n");
		
		Paint paint = new Paint();
		paint.setTextScaleX(1);
		paint.setTextSize(textView.getTextSize());
		float length = 0;
		
		for (String str : lines) {
		    length = Math.max(length, paint.measureText(str));
		}
		Rect rect= new Rect();
		// Line height is taken from the bounds of a fixed sample string at the current size. The
		// height factor is maxHeight divided by that height times the number of lines, and the
		// smaller of the width and height factors is used.
		paint.getTextBounds("abc{", 0, 4, rect);
		int height = rect.bottom - rect.top;
		
		float multiplier = 
				Math.min(maxWidth / length, 
						maxHeight / (height * lines.length));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView.getTextSize() * Math.min(defaultMultiplier,multiplier));
	}
	
	public void hideKeyboard() {	
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(getCurrentFocus()!=null) {
	          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	protected String getLocalizedText(String text) {
	    return ((Application) getApplication()).getLocalizedText(text);
	}


}
