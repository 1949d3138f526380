/*
 * Covers small helpers in YF, Application, JsonReader, Config and DisplayMetricsHelper. These are
 * checksums, file reading, null-tolerant conversions, JSON arrays, date parsing, unit conversion
 * and connectivity checks. Content is written to temporary files, so the string and file forms of
 * a helper can be compared on identical data.
 */
package com.lanlenor.degudent.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.helper.DisplayMetricsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class FileAndDataHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static File write(String text) throws IOException {
        File file = File.createTempFile("data", ".txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file;
    }

    @Test
    public void checksumsOfTextsAndFiles() throws Exception {
        // The expected value is the MD5 hex digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", YF.getMD5Checksum(write("abc").getPath()));

        char[] chars = new char[10000];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ('a' + i % 26);
        }
        String text = new String(chars);
        // The string and file forms of the spatial checksum must agree, and getSpatialA32Checksum
        // returns the same value as decimal text.
        long checksum = YF.spatialAdler32(text);
        assertEquals(checksum, YF.spatialAdler32_file(write(text).getPath()));
        assertEquals(Long.toString(checksum), YF.getSpatialA32Checksum(write(text).getPath()));
        // A change at index 300 leaves the checksum unchanged, while one at 4100 changes it, so
        // the checksum reads only some positions of the text.
        chars[300] = '#';
        assertEquals(checksum, YF.spatialAdler32(new String(chars)));
        chars[4100] = '#';
        assertNotEquals(checksum, YF.spatialAdler32(new String(chars)));
        assertEquals(YF.spatialAdler32(new String(chars)), YF.spatialAdler32_file(write(new String(chars)).getPath()));
        // A missing file gives 0 instead of an exception.
        assertEquals(0L, YF.spatialAdler32_file("/no/such/file"));
    }

    @Test
    public void readingFilesAndValues() throws Exception {
        File file = write("first\nsecond");
        assertEquals("first\nsecond", YF.readFile(file));
        // readFile keeps the text as written, while getStringFromFile ends every line with a
        // newline, including the last. Both return empty text for a missing file.
        assertEquals("", YF.readFile(new File("/no/such/file")));
        assertEquals("first\nsecond\n", Application.getStringFromFile(file.getPath()));
        assertEquals("", Application.getStringFromFile("/no/such/file"));
        assertEquals(Integer.valueOf(5), YF.nti(5));
        // nti passes an Integer through and turns anything else, even a numeric String or null,
        // into 0. nte turns null into empty text and other values into their string form.
        assertEquals(Integer.valueOf(0), YF.nti("5"));
        assertEquals(Integer.valueOf(0), YF.nti(null));
        assertEquals("", YF.nte(null));
        assertEquals("5", YF.nte(5));

        // getStringArray collects the n field of each object in the named array, whether the JSON
        // comes from a String or a File.
        JsonReader reader = new JsonReader("{\"names\": [{\"n\": \"A1\"}, {\"n\": \"B2\"}]}");
        assertArrayEquals(new String[] {"A1", "B2"}, reader.getStringArray("names"));
        assertArrayEquals(new String[] {"C3"}, new JsonReader(write("{\"names\":\n [{\"n\": \"C3\"}]}")).getStringArray("names"));
        // Malformed text and a top-level array both leave getJson null.
        assertNull(new JsonReader("{not json").getJson());
        assertNull(new JsonReader(write("[]")).getJson());
    }

    @Test
    public void datesAndUnits() {
        Application app = (Application) context;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2024-02-29", format.format(app.getDate(format, "2024-02-29")));
        // A date in a different pattern gives null rather than an exception.
        assertNull(app.getDate(format, "29.02.2024"));
        float dpi = context.getResources().getDisplayMetrics().densityDpi;
        // 10 dp is 10 times densityDpi divided by 160, and converting back returns 10.
        assertEquals(10 * dpi / 160f, Application.convertDpToPixel(10, context), 0.001f);
        assertEquals(10f, Application.convertPixelsToDp(Application.convertDpToPixel(10, context), context), 0.001f);
        // 15 px divided by density 1.5 gives 10 dp. 3 dp at 1.5 is 4.5 px, which comes back as 5.
        assertEquals(10, DisplayMetricsHelper.pxToDp(1.5f, 15));
        assertEquals(5, DisplayMetricsHelper.dpToPx(3, 1.5f));
    }

    @Test
    public void connectionChecksLookAtWifiAndMobile() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState on = NetworkInfo.DetailedState.CONNECTED;
        NetworkInfo.DetailedState off = NetworkInfo.DetailedState.DISCONNECTED;
        // Wifi starts disconnected and mobile connected. Internet counts as present through mobile
        // alone, while the wifi check reports none.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(off, ConnectivityManager.TYPE_WIFI, 0, true, false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(on, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        assertTrue(Config.hasInternetConnection(context));
        assertFalse(Config.hasWifiConnection(context));
        // With both down there is no connection. Bringing wifi back up makes both checks true.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(off, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        assertFalse(Config.hasInternetConnection(context));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(on, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(Config.hasInternetConnection(context));
        assertTrue(Config.hasWifiConnection(context));
    }
}
