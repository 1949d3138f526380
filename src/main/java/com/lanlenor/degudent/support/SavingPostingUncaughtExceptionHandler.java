/*
 * Crash handler that turns an uncaught throwable into a stack-trace string and writes it, with
 * device details, through YF.sendOrPostError. For an OutOfMemoryError it also saves an hprof heap
 * dump. It then hands the crash to whichever default handler was installed when it was
 * constructed.
 */
package com.lanlenor.degudent.support;

import android.os.Debug;
import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * responsibility: save stack trace to file, then pass the exception on to the previous default handler.
 */
public class SavingPostingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "SavingPostingUncaughtEH";
    
    private Thread.UncaughtExceptionHandler superHandler;

    public SavingPostingUncaughtExceptionHandler() {
        this.superHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	StringWriter stringWriter = new StringWriter();
    	PrintWriter printWriter = new PrintWriter(stringWriter);
    	ex.printStackTrace(printWriter);
    	String stackTrace = stringWriter.toString();
    	printWriter.close();
        YF.sendOrPostError(stackTrace);
        
        // Class equality matches OutOfMemoryError itself, not its subclasses. The dump goes into
        // the report folder with a timestamp name to the second, so it sits next to the matching
        // .report file.
        if (ex.getClass().equals(OutOfMemoryError.class)) {
        	try {
        		String fileName = new SimpleDateFormat("ddMMyyyyHHmmss").format(new Date());
        		Debug.dumpHprofData(Config.STORAGE_ROOT + Config.savingPostingExceptionLocalPath + fileName + ".dump.hprof");
        	} catch (IOException ioex) {
        		Log.e(TAG, ioex.getMessage(), ioex);
        	}
        }
        
		// now let the previous default handler finish the crash
		superHandler.uncaughtException(thread, ex);
    }
}
