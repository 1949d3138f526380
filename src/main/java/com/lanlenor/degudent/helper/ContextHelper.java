/*
 * Records whether external storage is mounted, and whether it is writable, when the helper is
 * built. It also shrinks or grows a TextView's font so that all of its lines fit inside a box.
 */
package com.lanlenor.degudent.helper;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.TextView;

public class ContextHelper {
	private static final String TAG = "ContextHelper";
	private Context context;
	private boolean sdReady = false;
	private boolean sdWriteable = false;
	
	/**
	 * Mounted storage is both ready and writable, read-only storage is ready only, and any other
	 * state is neither.
	 */
	public ContextHelper(Context context){
		this.context = context;
		// check the SD card state
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			this.sdWriteable = true;
			this.sdReady = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
			this.sdWriteable = false;
			this.sdReady = true;
		} else {
			this.sdWriteable = false;
			this.sdReady = false;
		}
	}
	
	protected void adjustTextScale(TextView textView, float maxScale, float maxWidth, float maxHeight) {
		if (maxWidth == 0) {
			maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		if (maxHeight == 0) {
			maxHeight = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
		}
		
		String[] lines = textView.getText().toString().split("\\r?\\n");
		
		Paint paint = new Paint();
		paint.setTextScaleX(1.0f);
		paint.setTextSize(textView.getTextSize());
		Rect bounds = new Rect();
		float maxLineWidth = 0.0f;
		for (int i = 0; i < lines.length; i++) {
			maxLineWidth = Math.max(maxLineWidth, 1.0f * paint.measureText(lines[i]));
		}
		// tall glyphs with ascent and descent give the height of a line
		paint.getTextBounds("§µ{", 0, 3, bounds);
		// Empty text measures 0 wide, so this float division gives Infinity and the height fit
		// decides.
		float scaleByWidth = maxWidth / maxLineWidth;
		
		//scale according to height
		float scaleByHeight = maxHeight / ((bounds.bottom - bounds.top) * 1.0f * lines.length);
		float scale = Math.min(scaleByHeight, scaleByWidth);

		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * Math.min(maxScale, scale));
	}

}
