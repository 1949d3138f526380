/*
 * Static helpers for checksums, bitmap decoding, crash reporting and small conversions. Crash
 * reports flow from sendOrPostError, which appends version, device and heap text to a stack trace,
 * to writeErrorToFile, which writes a timestamped file under Config.STORAGE_ROOT. Bitmap decoding
 * reads Config.reasonableBitmapOptions. localizeRecourceUrl depends on Config.CURRENT_LOCALE, and
 * resourceStringByName depends on the current Application instance. The only state the class keeps
 * is the two public sampling sizes.
 */
package com.lanlenor.degudent.support;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lanlenor.degudent.application.Application;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.Adler32;

public class YF {
	
	 public static void fireErrorIntent(Activity currentActivity, String errorToken, String detailString1, String detailString2) {
		// intentionally does nothing
	 }
	
	private static final String TAG = "YF";
	/**
	 * Both fields are public and mutable, and both sampled checksum methods read them on every
	 * call. Changing either one changes every result, so earlier checksums stop matching.
	 */
	public static int SPATIAL_ADLER32_CHUNK = 256;
	public static int SPATIAL_ADLER32_SEEK = 4096;
	
	/**
	 * checksum of a file, sampling a chunk every SPATIAL_ADLER32_SEEK bytes
	 * @param f
	 * @return
	 */
	public static String getSpatialA32Checksum(String f) throws Exception  {
        // Returns the file checksum as decimal text. A missing or unreadable file gives "0"
        // because spatialAdler32_file maps IO failures to 0.
        return Long.valueOf(YF.spatialAdler32_file(f)).toString();
	}
    
    public static String getMD5Checksum(String filename) throws NoSuchAlgorithmException, IOException {
        byte[] b = createChecksum(filename);
        String result = "";
        for (int i=0; i < b.length; i++) {        	
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, leaving
            // two digits with a leading zero. For example, byte 0x0a becomes 0x10a, then "10a",
            // then "0a".
            result += Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return result;
    }
    /**
     * Feeds the file to MD5 in 1024-byte blocks. The numRead > 0 test keeps the final -1 from
     * reaching update, and try-with-resources closes the stream on failure too.
     */
    public static byte[] createChecksum(String filename) throws NoSuchAlgorithmException, IOException {
        try (InputStream fis =  new FileInputStream(filename)) {
            byte[] buffer = new byte[ 1024 ];
            MessageDigest complete = MessageDigest.getInstance("MD5");
            int numRead;
            do {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            return complete.digest();
        }
    }
    
    /**
     * Adler32 over a chunk every SPATIAL_ADLER32_SEEK characters
     * @param text
     * @return
     */
    public static long spatialAdler32(String text) {
    	long checksum;
    	int textSize = text.length();
		Adler32 adler = new Adler32();
		
		int i = 0; 
		int chunkSize = 0;
		while (true) {
			// Trace with 10000 characters and the default sizes: chunks start at 0, 4096 and 8192,
			// each 256 long, with 1808 characters left at 8192. At 12288 the size clamps to 0 and
			// the loop ends, so 768 characters are hashed. Empty text hashes nothing and returns
			// the Adler32 start value 1.
			chunkSize = Math.max(0, Math.min(SPATIAL_ADLER32_CHUNK, textSize - i)); 
			if (chunkSize > 0) {
				String chunk = text.substring(i, i + chunkSize);
				// getBytes uses the platform default charset, so text outside ASCII can give
				// different sums on differently configured systems.
				adler.update(chunk.getBytes());
				i += SPATIAL_ADLER32_SEEK;
				continue;
			}
			break;
		}
		checksum = adler.getValue();
    	
		return checksum;
    }
    
    /**
     * Adler32 over a chunk every SPATIAL_ADLER32_SEEK bytes of a file
     * @param file
     * @return the checksum, or 0L on any exception
     */
    public static long spatialAdler32_file(String file) {
    	try {
    		long checksum;
			// File.length returns 0 for a missing file; the open below then throws and the method
			// returns 0. An existing empty file returns 1 instead, the Adler32 start value.
			long textSize = (new File(file)).length();
			try (InputStream fin = new FileInputStream(file)) {
				Adler32 adler = new Adler32();
				
				int i = 0; 
				Long chunkSize = 0L;
				while (true) {
					chunkSize = Math.max(0, Math.min(SPATIAL_ADLER32_CHUNK, textSize - i));
					if (chunkSize > 0) {
						byte chunk[] = new byte[chunkSize.intValue()];
						fin.read(chunk);
						adler.update(chunk);
						// The read has already advanced 256 bytes, so skipping SEEK minus CHUNK
						// puts the next read at i plus SEEK. For 10000 bytes it skips after offset
						// 0 and after offset 4096 (10000-4096-4096 = 1808 > 0), but not after
						// 8192. These are the same chunk starts as the string version.
						if (((textSize - i) - SPATIAL_ADLER32_SEEK) > 0) {  // don't skip in the last iteration - pointless 
							fin.skip(SPATIAL_ADLER32_SEEK - SPATIAL_ADLER32_CHUNK);
						}
						
						i += SPATIAL_ADLER32_SEEK;
						continue;
					}
					break;
				}
				
				checksum = adler.getValue();
				
				return checksum;
			}
    	} catch (java.io.FileNotFoundException fnf) {
    		return 0L;
    	} catch (java.io.IOException fio){
    		return 0L;
    	}
    }

	
	/**
	 * @param resourceOrFileNameObject resource id or file name
	 * @return the decoded bitmap, or null if an invalid object was passed in
	 */
	public static Bitmap decodeBitmapWithReasonableOptions(Object resourceOrFileNameObject) {
		return decodeBitmapWithReasonableOptions(resourceOrFileNameObject, false);
	}
	
	public static Bitmap decodeBitmapWithReasonableOptions(Object resourceOrFileNameObject, boolean dbg) {
		return decodeBitmapWithReasonableOptions(resourceOrFileNameObject, dbg, null);
	}

	/**
	 * resource ids are only decoded when resources are given
	 * @param resourceOrFileNameObject resource id or file name
	 * @param res
	 * @return the decoded bitmap, or null if an invalid object was passed in
	 */
	public static Bitmap decodeBitmapWithReasonableOptions(Object resourceOrFileNameObject, boolean dbg, Resources res) {		
		// An Integer is decoded as a resource only when res is given. Without res it is not a
		// String either, so the call returns null.
		if ((resourceOrFileNameObject instanceof Integer) &&  (res != null)) {
			return BitmapFactory.decodeResource(res, (Integer)resourceOrFileNameObject, Config.reasonableBitmapOptions);
		}
		else if (resourceOrFileNameObject instanceof String) {
			return BitmapFactory.decodeFile((String)resourceOrFileNameObject, Config.reasonableBitmapOptions);
		}
		else {
			return null;
		}
	}
	
	public static String heapInfo() {
		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		
		// The native heap figures come from android.os.Debug and the Java heap figures below come
		// from Runtime. All are formatted in bytes with exactly two decimals.
		Double d = new Double(android.os.Debug.getNativeHeapAllocatedSize());	
		Double e = new Double(android.os.Debug.getNativeHeapSize());			
		Double f = new Double(android.os.Debug.getNativeHeapFreeSize());
		DecimalFormat formatter = new DecimalFormat();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);
		String heapMetricsNat = ("debug.heap native: allocated " + formatter.format(d) + "B of " + formatter.format(e) + "B (" + formatter.format(f) + "B free)"); 
		
		String heapMetricsMem = "debug.memory: allocated: " + formatter.format(new Double(rt.totalMemory()))+ "B of " + formatter.format(new Double(rt.maxMemory())) + "B (" + formatter.format(new Double(rt.freeMemory())) + "B free)";
		
		String heapMetricsDetected = "detected heap/mem: " + maxMemory + "/" + maxMemory;

		return "------------\nMEM INFOS\n............\n" + heapMetricsNat + "\n" + heapMetricsMem + "\n" + heapMetricsDetected + "\n";
	}
	
	public static long getHeapSize(Activity activity) {
		long heapSize = Runtime.getRuntime().maxMemory();
		long customHeapSize = heapSize;
		
		// With an activity, the memory class is scaled to bytes (64 becomes 67108864), and the
		// smaller of this and Runtime.maxMemory is returned. A null activity, as Config passes,
		// returns maxMemory alone.
		if (activity != null) {
			ActivityManager am = ((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE));
			Long customHeapSize_ = Long.valueOf(am.getMemoryClass());  // getMemoryClass() returns heap in megabytes
			customHeapSize_ *= (1024 * 1024);
			customHeapSize = customHeapSize_;
		}
		
		// use the lower of both
		return Math.min(heapSize, customHeapSize);
	}
	
	/**
	 * device infos, added to error reports
	 * @return
	 */
	public static String deviceInfos() {	
		// Each build field gets its own "KEY: value" line under a header in the same style as
		// heapInfo and versionInfos.
		return "------------\nDEVICE INFOS\n............\n"
			+ "BOARD: " + android.os.Build.BOARD + "\n"
			+ "BOOTLOADER: " + android.os.Build.BOOTLOADER + "\n"
			+ "BRAND: " + android.os.Build.BRAND + "\n"
			+ "CPU_ABI: " + android.os.Build.CPU_ABI + "\n"
			+ "CPU_ABI2: " + android.os.Build.CPU_ABI2 + "\n"
			+ "DEVICE: " + android.os.Build.DEVICE + "\n"
			+ "DISPLAY: " + android.os.Build.DISPLAY + "\n"
			+ "FINGERPRINT: " + android.os.Build.FINGERPRINT + "\n"
			+ "HARDWARE: " + android.os.Build.HARDWARE + "\n"
			+ "HOST: " + android.os.Build.HOST + "\n"
			+ "ID: " + android.os.Build.ID + "\n"
			+ "MANUFACTURER: " + android.os.Build.MANUFACTURER + "\n"
			+ "MODEL: " + android.os.Build.MODEL + "\n"
			+ "PRODUCT: " + android.os.Build.PRODUCT + "\n"
			+ "RADIO: " + android.os.Build.getRadioVersion() + "\n"
			+ "SERIAL: " + android.os.Build.SERIAL + "\n"
			+ "TAGS: " + android.os.Build.TAGS + "\n"
			+ "TIME: " + android.os.Build.TIME + "\n"
			+ "TYPE: " + android.os.Build.TYPE + "\n"
			+ "USER: " + android.os.Build.USER + "\n";
	}
	/**
	 * version infos, should be added to system infos
	 * @return
	 */
	public static String versionInfos() {
		return "------------\nVERSION INFOS\n............\n"
			+ "NAME: " + Config.VERSION_NAME + "\n";
	}
	
	/**
	 * Builds the report as the stack trace first, then the version, device and heap blocks in that
	 * order, and writes it locally; nothing here goes over the network.
	 */
	public static void sendOrPostError(String stackTrace) {
		
		// optional info
		String systemInfos = versionInfos() + YF.deviceInfos() + YF.heapInfo();
		
		if (Config.STORAGE_ROOT + Config.savingPostingExceptionLocalPath != null)
			writeErrorToFile(stackTrace + systemInfos);
	}

	public static void writeErrorToFile(String errorString) {
    	try {
    		// The file name has one-second resolution and FileWriter truncates, so two reports
    		// written in the same second leave only the later one.
    		String fileName = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
    		fileName = Config.STORAGE_ROOT + Config.savingPostingExceptionLocalPath + fileName + ".report";
    		Log.e(YF.TAG, "trying to save error report...");
    		// Creates the report folder and any missing parents before the writer opens the file,
    		// which would otherwise fail when the folder does not exist yet. Any exception is
    		// logged and swallowed, so the crash handler still goes on to its delegate.
    		new File(fileName).getAbsoluteFile().getParentFile().mkdirs();   // create the report directory
            try (BufferedWriter fw = new BufferedWriter(new FileWriter(fileName))) {
    		
    			fw.write(errorString);
    			fw.flush();
            }
    	}catch(Exception e){
    		Log.e(YF.TAG, e.getMessage(),e);
    	}
    }
    
    public static void sendErrorToServer(String errorString) {
    }
    
    /**
     * Returns 0 for null and for any value that is not an Integer, so a Long 5L and the string "5"
     * both give 0; only an Integer passes through.
     */
    public static Integer nti(Object value) {
    	if (value == null) {
    		return 0;
    	} else if (value.getClass().equals(Integer.TYPE)) {
    		return (Integer)value;
    	} else if (value.getClass().equals(Integer.class)) {
    		return (Integer)value;
    	} else {
    		return 0;
    	}
    }
    
    /**
     * Null becomes the empty string; any other value goes through its own toString.
     */
    public static String nte(Object value) {
    	if (value == null) {
    		return "";
    	} else {
    		return value.toString();	
    	}
    }
    
    /**
     * read a file
     * @param f the file to read
     * @return the string content of the file
     */
    public static String readFile(File f) {
    	byte[] b = new byte[1024];
    	// Bytes are gathered first and decoded once, so no character is split at a buffer's end.
    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// On an IOException the bytes read so far are still returned, possibly as an empty string,
		// so a caller cannot tell a failed read from a short file. ByteArrayOutputStream.toString
		// decodes with the platform default charset.
		try (FileInputStream fis = new FileInputStream(f)) {
			int numRead;
			while ((numRead = fis.read(b)) != -1) {
				bytes.write(b, 0, numRead);
			}
			
	    	return bytes.toString();	
		} catch (java.io.IOException e) {
		}
		return bytes.toString();	
    }
    
	public static String localizeRecourceUrl(String resourceUrl){
		if (resourceUrl == null) return null;
		// Replaces every "#locale#" with the first two characters of CURRENT_LOCALE; with "de_DE",
		// "img_#locale#.png" becomes "img_de.png". CURRENT_LOCALE must be set and at least two
		// characters long, or this line throws.
		return resourceUrl.replaceAll("#locale#", Config.CURRENT_LOCALE.substring(0, 2));
	}
	
	/**
	 * A leading "#" marks a key: "#title" looks up "title" through the current Application. Any
	 * other string comes back unchanged, and null stays null.
	 */
	public static String resourceStringByName(String resourceName) {
		if (resourceName == null)
			return null;
		
		if (!resourceName.startsWith("#"))
			return resourceName;
		
		String key = resourceName.substring(1);

		return Application.getCurrentApp().getLocalizedText(key);
	}

}
