/*
 * Shares app-wide mutable state through public static fields: screen and layout measurements,
 * storage roots, locale, version name and two lists of Concept objects. It also offers
 * connectivity checks and bitmap decode options tuned to the available memory. Fields without an
 * initializer read as zero or null until a caller assigns them. Loading the class runs the static
 * block, which tunes reasonableBitmapOptions to the heap limit and installs the crash handler. The
 * first access to any non-constant member therefore triggers both, while reading a compile-time
 * constant such as DataFileName does not.
 */
package com.lanlenor.degudent.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlenor.degudent.model.Concept;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the configuration and layout settings shared across the app.
 */
public class Config {
	
	/**
	 * Relative folder appended to STORAGE_ROOT for both crash reports and heap dumps; the trailing
	 * slash lets a file name be appended directly.
	 */
	public static final String savingPostingExceptionLocalPath = "errorReports/";
	public static String VERSION_NAME = "0.0";
	
	public static float ScreenWidth;
	public static float ScreenHeight;
	public static String  CurrentLanguage="";
	public static final String DataFileName="Data.json";
	
	public static float ContactLeftMargin;
	public static float LangLeftMargin;
	
	public static float TopBorderTopMargin;
	public static float TopBorderBottomMargin;
	
	public static float LeftRightMargin;
	
	public static float LogoHeight;
	public static float LogoWidth;
	public static float LogoLeftMargin;
	public static float LogoBottomMargin;
	
	public static float ContactWidth;
	public static float ImpressumLeftMargin;
	
	public static float TextGrayPartHeight;
	
	public static float  ToothCellImageWidth;
	public static float  ToothCellWidth;
	public static float  ToothCellLeftPadding;
	public static float  RLToothCellTextPadding;
	public static float  ImageMaltechnicTopMargin;
	public static float  ImageSchichttechnikTopMargin;
	public static float  GridviewHorizontalSpacing;
	public static float  ToothTableMarginBottom;
	public static float  ToothTablePaddingBottom;
	
	public static float  ToothDetailsFieldWidth;
	public static float  ToothDetailsFieldHeight;
	public static float  ToothDetailsFieldTopPadding;
	public static float  ToothDetailsFieldTextBottomMargin;
	
	public static float  ToothGridviewWidth;
	
	public static float  ImagePfielTopMargin;
	public static float  ImagePfielLeftMargin;
	public static float  ImagePfielHeight;
	
	public static float  ImageTechnicWidth;
	
	public static float  ImageToothDetailsWidth;
	public static float  ImageToothDetailsHeight;
	public static float  ImageToothDetailsTopMargin;
	public static float  ImageToothDetailsLeftMargin;
	public static float  ImageToothDetailsRightMargin;
	
	public static String CACHE_STORAGE_ROOT;
	public static String STORAGE_ROOT;
	
	public static final float bigDeviceFontDownscaleFactor = 0.17f;
	public static final int baseFontDisplayWidthFraction = 22;
	public static float bigDeviceFontDownscaleStartsAtInchWidth = 2.5f;
	
	public static String Dimensions ="";	
	public static String CURRENT_LOCALE;
	public static int animateGraphicsSubSample;
	
	/**
	 * Shared ArrayLists with no synchronization, empty at start; callers fill and read these same
	 * instances in place.
	 */
	public static List<Concept> MySConceptList=new ArrayList<Concept>();
	public static List<Concept> MyMConceptList=new ArrayList<Concept>();


	/**
	 * is there a connection available?
	 * @param context
	 */
	public static boolean hasInternetConnection(Context context) {
		// A connection on either Wi-Fi or mobile counts. getNetworkInfo can return null when the
		// device lacks that network type, so each result is null-checked before isConnected is
		// called.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (wifiNetwork != null && wifiNetwork.isConnected()) || (mobileNetwork != null && mobileNetwork.isConnected());
	}
	
	public static boolean hasWifiConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (wifiNetwork != null && wifiNetwork.isConnected());
	}
	
	// Create a bitmaps options optimized for memory usage
	// and determine animate value
	public final static BitmapFactory.Options reasonableBitmapOptions = new BitmapFactory.Options();
	
	static {
		// Static initializers run in textual order, so reasonableBitmapOptions has already been
		// constructed here. The new handler is constructed before
		// setDefaultUncaughtExceptionHandler runs, so it captures the earlier default handler and
		// can pass crashes on to it.
		Config.setReasonableBitmapOptions();
		
		// set up SavingPostingUncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(new SavingPostingUncaughtExceptionHandler());
	}
	
	/**
	 * This field has no initializer, so the value written while the static block runs is not reset
	 * afterwards; adding "= 0" here would clear it once class setup finishes.
	 */
	private static long availableHeap;
	public static void setReasonableBitmapOptions() {
		// With a null activity, getHeapSize returns only Runtime.maxMemory, the per-process heap
		// limit.
		availableHeap = YF.getHeapSize(null);
		
		// The tiers follow the heap limit: 128 MiB and up keeps 4-byte ARGB_8888 pixels, and every
		// lower tier uses 2-byte RGB_565, which halves pixel memory. Example: a 96 MiB limit fails
		// the first test, passes the 64 MiB test, and gets RGB_565 with animateGraphicsSubSample
		// 1. Every tier sets inScaled to false, so decoding never applies density scaling.
		if (availableHeap >= (128 * 1024 * 1024)) {
			reasonableBitmapOptions.inSampleSize = 1;
			reasonableBitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			reasonableBitmapOptions.inScaled = false;
			
			animateGraphicsSubSample = 1;
		} else if (availableHeap >= 64 * 1024 * 1024) {
			reasonableBitmapOptions.inSampleSize = 1;
			reasonableBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			reasonableBitmapOptions.inScaled = false;
			
			animateGraphicsSubSample = 1;
		}
		else if (availableHeap >= 48 * 1024 * 1024) {
			reasonableBitmapOptions.inSampleSize = 1;
			reasonableBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			reasonableBitmapOptions.inScaled = false;
			
			animateGraphicsSubSample = 2;
		}
		else if (availableHeap >= 24 * 1024 * 1024) {
			reasonableBitmapOptions.inSampleSize = 1;
			reasonableBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			reasonableBitmapOptions.inScaled = false;
			
			animateGraphicsSubSample = 4;
		}
		else {
			// downscaled by 2 for devices with little available heap
			reasonableBitmapOptions.inSampleSize = 2;
			reasonableBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			reasonableBitmapOptions.inScaled = false;
			
			// This lowest tier is the only one that sets animateGraphicsSubSample to 0; the tiers
			// above use 1, 2 or 4.
			animateGraphicsSubSample = 0;
		}
	}
}
