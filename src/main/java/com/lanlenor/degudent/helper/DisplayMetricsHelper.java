package com.lanlenor.degudent.helper;

public class DisplayMetricsHelper {
	// PX to DP 
	// From a scale and a px amount you obtain the equivalent dp: 
	public static int pxToDp(float scale, float px){
		// Adding 0.5 after the division rounds to nearest: 15 px at scale 1.5 gives 10.
		return (int)(px/scale + 0.5f);
	}
	// From a dp amount and a scale you obtain the equivalent px: 
	public static int dpToPx(float dp, float scale){
		// Adding 0.5 rounds to nearest: 3 dp at 1.5 gives 4.5 + 0.5 = 5.
		return (int)(dp * scale + 0.5f);
	}
}
