/*
 * Checks that the app's default uncaught-exception handler writes a report file and then passes
 * the exception on. The real default is swapped for a recorder, so the crash does not end the test
 * run. It is put back in finally, so later tests keep the app handler.
 */
package com.lanlenor.degudent.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void uncaughtExceptionIsWrittenToAReportAndPassedOn() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof SavingPostingUncaughtExceptionHandler);
        final List<Throwable> passedOn = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        try {
            SavingPostingUncaughtExceptionHandler handler = new SavingPostingUncaughtExceptionHandler();
            // The report directory must hold no earlier reports, since exactly one file is
            // expected.
            File dir = new File(Config.STORAGE_ROOT + "errorReports/");
            RuntimeException crash = new IllegalStateException("crash in a test");
            handler.uncaughtException(Thread.currentThread(), crash);

            File[] reports = dir.listFiles();
            assertEquals(1, reports.length);
            // Report names are fourteen digits followed by .report.
            assertTrue(reports[0].getName().matches("\\d{14}\\.report"));
            String report = YF.readFile(reports[0]);
            assertTrue(report.startsWith("java.lang.IllegalStateException: crash in a test"));
            assertTrue(report.contains("NAME: 1.0\n"));
            assertTrue(report.contains("MODEL: " + android.os.Build.MODEL));
            assertTrue(report.contains("MEM INFOS"));
            // The handler, created after the recorder became the default, passes the same
            // exception object to it exactly once.
            assertEquals(1, passedOn.size());
            assertSame(crash, passedOn.get(0));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
