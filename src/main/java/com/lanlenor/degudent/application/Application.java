/*
 * Extends the Android Application to fill static Config state at startup. It picks a storage
 * directory and a cache directory, and empties the cache directory. It sets the locale to en_US,
 * records the version name, and parses the concept JSON from assets with Gson, splitting the
 * concepts into two Config lists by type. getResources always returns one lazily created
 * CustomResource. Locale changes are made by writing Config.CURRENT_LOCALE and updating the base
 * context configuration. Static helpers convert between dp and pixels and read the screen size.
 * They also classify the aspect ratio and compute layout sizes as screen fractions while
 * Config.ScreenHeight is still 0.
 */
package com.lanlenor.degudent.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.lanlenor.degudent.helper.ContextHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.resource.CustomResource;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Application extends android.app.Application {

    private final static String TAG = "Application";

    /**
     * Name of the private preferences file written by saveToPreference.
     */
    public static final String PREFS_NAME = "DegudentLanlenorPressPrefFile";
    private JSONObject externalStrings = null;

    /**
     * Set in onCreate, so getCurrentApp returns null until the application has been created.
     */
    private static Application currentApp;
    /**
     * Static and created on the first getResources call, then returned for every later call.
     */
    private static CustomResource customResource;

    private Gson gson;

    public static Application getCurrentApp() {
        return currentApp;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the app's chosen locale, so a system configuration change does not replace it
        // with the device locale.
        propagateAppLocale(newConfig, Config.CURRENT_LOCALE);
    }

    private void propagateAppLocale(Configuration config, String localeCode) {
        // A code such as "en_US" is language and country; "pt" is a language alone.
        String[] parts = localeCode.split("_");
        Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");

        // The configuration is updated only when the locale actually differs. Locale.setDefault
        // also changes the process default used by formatting.
        if (!config.locale.equals(locale)) {
            Configuration newConfig = new Configuration(config);
            newConfig.locale = locale;
            Locale.setDefault(locale);

            getBaseContext()
                    .getResources()
                    .updateConfiguration(newConfig,
                            getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public void changeLocale(String localeCode) {
        // The code is stored before propagation so that onConfigurationChanged can reapply it
        // later.
        Config.CURRENT_LOCALE = localeCode;

        propagateAppLocale(getBaseContext().getResources().getConfiguration(), Config.CURRENT_LOCALE);
    }
    
    private ContextHelper helper;

    @Override
    public Resources getResources() {
        // Built from the superclass's assets, metrics and configuration, because calling this
        // override here would return itself.
        if(customResource == null) {
            customResource = new CustomResource(this,
                    super.getAssets(),
                    super.getResources().getDisplayMetrics(),
                    super.getResources().getConfiguration());
        }

        return  customResource;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned first, so static callers reached during the rest of onCreate can already find
        // the instance.
        currentApp = this;

        gson = new Gson();

        helper = new ContextHelper(this);

        try
        {
            // If getExternalFilesDir returns null, getAbsolutePath throws and the private
            // "CONTENT" directory is used instead.
            Config.STORAGE_ROOT = this.getExternalFilesDir(null).getAbsolutePath()+"/";
        }
        catch (Exception e)
        {
            Log.w("", "getExternalFilesDir returned null for setting STORAGE_ROOT");
            try
            {
                Config.STORAGE_ROOT = this.getDir("CONTENT", Context.MODE_PRIVATE).getAbsolutePath()+"/";
            }
            catch (Exception e2)
            {
                Log.w("", "getDir returned null for setting STORAGE_ROOT");
            }
        }

        try
        {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"Evonik_Coating_Cache_Folder");
            // mkdirs also returns false when the folder already exists, so this error is logged on
            // every start after the first.
            if (!file.mkdirs()) {
                Log.e(TAG, "Directory not created");
            }

            Config.CACHE_STORAGE_ROOT = file.getAbsolutePath()+"/";
            // The cache folder is emptied on every start, so cached files never outlive a launch.
            cleanDir(file);
        }
        catch (Exception e)
        {
            Log.w("", "getExternalFilesDir returned null for setting STORAGE_ROOT");
            try
            {
                // Falls back to the app's internal cache directory, which is likewise emptied.
                File dir = getCacheDir();
                Config.CACHE_STORAGE_ROOT = dir.getAbsolutePath()+"/";
                cleanDir(dir);
            }
            catch (Exception e2)
            {
                Log.w("", "getDir returned null for setting STORAGE_ROOT");
            }
        }

        // Every start resets the locale to en_US; a locale chosen in an earlier run is not read
        // back here.
        Config.CURRENT_LOCALE = "en_US";

        PackageInfo pInfo;
        try
        {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),0);
            // If the package lookup fails, the exception is ignored and VERSION_NAME keeps its
            // previous value.
            Config.VERSION_NAME = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {

        }

        try
        {
            AssetManager am = getAssets();
            InputStream is = am.open(Config.DataFileName);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");

            // Gson maps the top-level JSON array to an array of Concept.
            Concept[] conceptList = gson.fromJson(json, Concept[].class);
            List<Concept> lst = new ArrayList<>(Arrays.asList(conceptList));

            if (lst != null && lst.size() > 0) {
                // Concepts whose type equals Constants.TechTypeS go to MySConceptList and all
                // others go to MyMConceptList. The lists are appended to, not cleared. A null type
                // would throw here, and only IOException is caught.
                for(Concept c : lst) {
                    if(c.getType().equals(Constants.TechTypeS)) {
                        Config.MySConceptList.add(c);
                    }
                    else {
                        Config.MyMConceptList.add(c);
                    }
                }
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void cleanDir(File dir) {
        // Deletes only the direct children; non-empty subdirectories cannot be deleted this way,
        // and delete results are ignored.
        File[] files = dir.listFiles();

        if(files != null) {
            for(File file: files) {
                file.delete();
            }
        }
    }

    public String getLocalizedText(String name)
    {
        try
        {
            // Looks up the table for the current locale in externalStrings. If that object is null
            // or has no such locale, the exception is swallowed and the resource lookup below is
            // used.
            JSONObject result = externalStrings.getJSONObject(Config.CURRENT_LOCALE);

            if (result.has(name))
            {
                return result.getString(name);
            }
        }
        catch (JSONException | NullPointerException e)
        {
        }

        // Fall back to the string resource of the same name, or the name itself
        int id = getResources().getIdentifier(name, "string", getPackageName());

        if (id == 0)
        {
            // getIdentifier returns 0 for an unknown name, so for example "missing_key" comes back
            // unchanged as "missing_key".
            return name;
        }

        return getString(id);
    }

    public void resetCachedResources() {
        if(customResource != null) {
            // Delegates clearing to the shared CustomResource; does nothing if getResources has
            // never been called.
            customResource.resetCachedResources();
        }
    }

    public Gson getGson() {
        return gson;
    }


    public void saveToPreference(String stringValue, String stringKey) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(stringKey, stringValue);
        // commit writes synchronously; its success flag is ignored.
        editor.commit();
    }


    /**
     * Helper method, convert stream to string, one line per read line
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;

        while ((line = reader.readLine()) != null) {
            // Every line, including the last, gets a trailing newline, so "a\r\nb" becomes
            // "a\nb\n".
            sb.append(line).append("\n");
        }

        reader.close();

        return sb.toString();
    }

    /**
     * Helper method, read string from file; returns an empty string on failure
     */
    public static String getStringFromFile(String filePath) {
        String ret = "";

        try {
            File fl = new File(filePath);

            FileInputStream fin = new FileInputStream(fl);

            ret = convertStreamToString(fin);

            // Make sure you close all streams.

            fin.close();

        } catch (Exception e) {
            // A missing or unreadable file yields the same result as an empty file.
            ret = "";
        }

        return ret;
    }

    public Date getDate(DateFormat dateFormat, String dateString){
        Date result = null;

        try {
            result = dateFormat.parse(dateString);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // handle null.
            e.printStackTrace();
        }

        return result;
    }

    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Density is scaled against 160 dpi; for example, at densityDpi 480 the factor is 3, so 10
        // dp becomes 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The inverse of convertDpToPixel: at densityDpi 480, 30 px becomes 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static Integer getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize reports the area available to the app, which can be smaller than the
        // physical panel.
        display.getSize(size);
        int width = size.x;
        return width;
    }

    public static Integer getScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height;
    }

    // Layout sizes as fractions of the screen size, computed only once
    public static void InitializeGeneralSettings(Context context) {

        // A zero ScreenHeight acts as the once-only guard, so later calls keep the first values
        // even if the screen size changes.
        if (Config.ScreenHeight == 0) {
            // The ratio class must be set first, because the override block at the end reads
            // Config.Dimensions.
            Application.GetScreenDimensions(context);

            Config.ScreenHeight = Application.getScreenHeight(context);
            Config.ScreenWidth = Application.getScreenWidth(context);
            Config.LeftRightMargin = 0.025263159f * Config.ScreenWidth;
            Config.TopBorderTopMargin = 0.017857144f * Config.ScreenHeight;
            Config.TopBorderBottomMargin = 0.029761905f * Config.ScreenHeight;
            Config.LogoLeftMargin = 0.06f * Config.ScreenWidth;
            Config.LogoBottomMargin = 0.025510205f * Config.ScreenHeight;
            Config.LogoWidth = 0.28181818f * Config.ScreenWidth;
            Config.LogoHeight = 0.06632653f * Config.ScreenHeight;
            Config.ContactWidth = 0.06315789f * Config.ScreenWidth;
            Config.ContactLeftMargin = 0.69473684f * Config.ScreenWidth;
            Config.ImpressumLeftMargin = 0.56363636f * Config.ScreenWidth;
            Config.LangLeftMargin = 0.83157897f * Config.ScreenWidth;
            Config.ImagePfielHeight = 0.011904762f * Config.ScreenHeight;
            Config.ImagePfielLeftMargin = 0.010526316f * Config.ScreenWidth;
            Config.ImagePfielTopMargin = 0.004761905f * Config.ScreenHeight;
            Config.ImageTechnicWidth = 0.86315787f * Config.ScreenWidth;
            Config.ImageMaltechnicTopMargin = 0.1904762f * Config.ScreenHeight;
            Config.ImageSchichttechnikTopMargin = 0.035714287f * Config.ScreenHeight;
            Config.ToothGridviewWidth = 0.95454544f * Config.ScreenWidth;
            Config.GridviewHorizontalSpacing = 0.05818182f * Config.ScreenWidth;
            Config.ToothTablePaddingBottom = 0.035714287f * Config.ScreenHeight;
            Config.ToothTableMarginBottom = 0.02244898f * Config.ScreenHeight;
            // For example, a 1080 px wide screen gives a cell width of about 333.8 px and a cell
            // image width of about 186.5 px.
            Config.ToothCellWidth = 0.3090909f * Config.ScreenWidth;

            Config.ToothCellImageWidth = 0.17272727f * Config.ScreenWidth;

            Config.RLToothCellTextPadding = 0.021505376f * Config.ScreenHeight;

            Config.ToothCellLeftPadding = 0.018181818f * Config.ScreenWidth;

            Config.ImageToothDetailsHeight = 0.19387755f * Config.ScreenHeight;

            Config.ImageToothDetailsWidth = 0.21818182f * Config.ScreenWidth;

            Config.ImageToothDetailsLeftMargin = 0.09090909f * Config.ScreenWidth;

            Config.ImageToothDetailsTopMargin = 0.015306123f * Config.ScreenHeight;

            Config.ImageToothDetailsRightMargin = 0.10909091f * Config.ScreenWidth;

            Config.TextGrayPartHeight = 0.12755102f * Config.ScreenHeight;

            Config.ToothDetailsFieldWidth = 0.8727273f * Config.ScreenWidth;
            Config.ToothDetailsFieldHeight = 0.08163265f * Config.ScreenHeight;
            Config.ToothDetailsFieldTopPadding = 0.030612245f * Config.ScreenHeight;
            Config.ToothDetailsFieldTextBottomMargin = 0.010204081f * Config.ScreenHeight;

            // For ratio classes A, B and C, two of the values computed above are replaced with
            // larger fractions of the height.
            if ((Config.Dimensions.equals("A")) || (Config.Dimensions.equals("B")) || (Config.Dimensions.equals("C")))
            {
                Config.LogoBottomMargin = 0.029761905f * Config.ScreenHeight;
                Config.ImageMaltechnicTopMargin = 0.20833333f * Config.ScreenHeight;
            }

        }

    }

    // Classifies the screen by its width/height ratio
    public static void GetScreenDimensions(Context context) {

        // Ratios are compared by their Float.toString text, so only an exact float match selects a
        // class; for example, 1200 by 1920 gives "0.625", which selects E.
        String A = Float.toString(1.6f);
        String B = Float.toString(0.78688526f);
        String C = Float.toString(0.75f);
        String D = Float.toString(0.6666667f);
        String E = Float.toString(0.625f);
        String F = Float.toString(0.6147541f);
        String G = Float.toString(0.6f);
        String H = Float.toString(0.5625f);
        String I = Float.toString(0.5625f);

        // Both sizes are cast to float before dividing, so the ratio is not truncated to an
        // integer.
        String Current = Float.toString((float) Application.getScreenWidth(context)
                / (float) Application.getScreenHeight(context));

        if (Current.equals(A)) {
            Config.Dimensions = "A";
        } else if (Current.equals(B)) {
            Config.Dimensions = "B";
        } else if (Current.equals(C)) {
            Config.Dimensions = "C";
        } else if (Current.equals(D)) {
            Config.Dimensions = "D";
        } else if (Current.equals(E)) {
            Config.Dimensions = "E";
        } else if (Current.equals(F)) {
            Config.Dimensions = "F";
        } else if (Current.equals(G)) {
            Config.Dimensions = "G";
        } else if (Current.equals(H)) {
            Config.Dimensions = "H";
        } else if (Current.equals(I)) {
            Config.Dimensions = "I";
        } else {
            // Any other ratio gives "NONE", which leaves the general fractions from
            // InitializeGeneralSettings unchanged.
            Config.Dimensions = "NONE";
        }
    }

    public static boolean isTablet(Context context) {
        // Only the size bits of screenLayout are compared, so only LARGE and XLARGE count as a
        // tablet; SMALL, NORMAL and undefined sizes give false.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
