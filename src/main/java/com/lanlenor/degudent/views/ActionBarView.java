/*
 * Builds the app's top bar from an inflated layout and, once the view is attached, sizes its
 * images and language label from Config values. Tapping the logo opens a web page, the contact
 * image opens an email chooser, and the Impressum image starts ImpressumActivity. The static
 * helpers let a hosting activity wire up a language dropdown. OnLangClick toggles the list's
 * visibility. initLangOther fills the list with the codes other than Config.CurrentLanguage and
 * places it below the selector. When an item is picked, it saves the choice, updates
 * Config.CurrentLanguage and the label, rebuilds the list and asks the current activity to refresh
 * its content.
 */
package com.lanlenor.degudent.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.activity.DetailsActivity;
import com.lanlenor.degudent.activity.ImpressumActivity;
import com.lanlenor.degudent.activity.ListingActivity;
import com.lanlenor.degudent.activity.MainActivity;
import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.helper.FontHelper;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;

import java.util.ArrayList;
import java.util.List;

public class ActionBarView extends LinearLayout {
    private static final String TAG = "ActionBarView";
    /**
     * The context the view was built with, used for font sizing and to start activities from the
     * click handlers.
     */
    private Context mContext;
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root adds the layout's children to it, which is why the
        // findViewById calls in onAttachedToWindow find them.
        inflate(mContext, R.layout.actionbar_view, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The label size in pixels is the product of the two FontHelper factors: a scale of 0.8
        // and a base of 30 give 24 px, and on tablets that is multiplied by 1.5 to 36 px.
        final float ActionBarTextSize = FontHelper.getDownScale(mContext) * FontHelper.getFontBase(mContext);

        final ImageView imgTopBorder = (ImageView) findViewById(R.id.imgTopBorder);
        final ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        final ImageView imgContact = (ImageView) findViewById(R.id.imgContact);
        final ImageView imgImpressum = (ImageView) findViewById(R.id.imgImpressum);

        final LinearLayout lpLang = (LinearLayout) findViewById(R.id.LPLang);
        final TextView txtLang = (TextView) findViewById(R.id.txtLang);

        final ImageView imgPfiel = (ImageView) findViewById(R.id.imgpfiel);

        // The border spans the parent's width, is inset by the same margin on the left and right,
        // and is pushed down by the top margin. Every Config float is truncated to whole pixels by
        // the int casts.
        LinearLayout.LayoutParams TopBorderLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TopBorderLayoutParams.setMargins((int) Config.LeftRightMargin, (int) Config.TopBorderTopMargin, (int) Config.LeftRightMargin, 0);
        imgTopBorder.setLayoutParams(TopBorderLayoutParams);

        // The logo has a fixed width and height, and its top margin reuses TopBorderBottomMargin.
        RelativeLayout.LayoutParams LogoLayoutParams = new RelativeLayout.LayoutParams((int) Config.LogoWidth, (int) Config.LogoHeight);
        LogoLayoutParams.setMargins((int) Config.LogoLeftMargin, (int) Config.TopBorderBottomMargin, 0, (int) Config.LogoBottomMargin);
        imgLogo.setLayoutParams(LogoLayoutParams);
        imgLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address with whichever app handles ACTION_VIEW for web links.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example"));
                mContext.startActivity(i);
            }
        });

        // RelativeLayout params are used so that addRule can centre the image vertically in its
        // row.
        RelativeLayout.LayoutParams ContactLayoutParams = new RelativeLayout.LayoutParams((int) Config.ContactWidth, LayoutParams.WRAP_CONTENT);
        ContactLayoutParams.setMargins((int) Config.ContactLeftMargin, 0, 0, 0);
        ContactLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgContact.setLayoutParams(ContactLayoutParams);
        imgContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an ACTION_SEND intent with the recipient in EXTRA_EMAIL as a one-element
                // array and a fixed subject, then wraps it in a chooser with an empty title so the
                // user picks the mail app.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@vendor.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Lanlenor Press App");
                mContext.startActivity(Intent.createChooser(emailIntent, ""));
            }
        });

        // The Impressum image reuses ContactWidth, so both icons have the same width and differ
        // only in their left margin.
        RelativeLayout.LayoutParams ImpressumLayoutParams = new RelativeLayout.LayoutParams((int) Config.ContactWidth, LayoutParams.WRAP_CONTENT);
        ImpressumLayoutParams.setMargins((int) Config.ImpressumLeftMargin, 0, 0, 0);
        ImpressumLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgImpressum.setLayoutParams(ImpressumLayoutParams);
        imgImpressum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(mContext, ImpressumActivity.class);
                mContext.startActivity(myIntent);
            }
        });
        // Shows the code held in Config.CurrentLanguage, which initLangOther replaces when another
        // language is picked.
        txtLang.setText(Config.CurrentLanguage);


        if (Application.isTablet(mContext)) {
            txtLang.setTextSize(TypedValue.COMPLEX_UNIT_PX, ActionBarTextSize * 1.5f);
        } else {
            txtLang.setTextSize(TypedValue.COMPLEX_UNIT_PX, ActionBarTextSize);
        }

        // The arrow image has a fixed height from Config, and its width follows the drawable.
        LinearLayout.LayoutParams ImagePfielLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) Config.ImagePfielHeight);
        ImagePfielLayoutParams.setMargins((int) Config.ImagePfielLeftMargin, (int) Config.ImagePfielTopMargin, 0, 0);
        imgPfiel.setLayoutParams(ImagePfielLayoutParams);



        // The selector is centred vertically and offset by LangLeftMargin, and initLangOther uses
        // the same left margin for the dropdown so the list lines up under it.
        RelativeLayout.LayoutParams rllangLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rllangLayoutParams.setMargins((int) Config.LangLeftMargin, 0, 0, 0);
        rllangLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lpLang.setLayoutParams(rllangLayoutParams);
    }

    /**
     * Static, so one flag is shared by every list wired through OnLangClick. It is reset to false
     * wherever a list is hidden: in initLangOther and when an item is selected.
     */
    private static boolean MyLangListViewVisiblity;

    /**
     * Each tap on the selector flips the shared flag and shows or hides the list to match. The
     * first tap after a reset shows the list.
     */
    public static final void OnLangClick(LinearLayout lpLang, final ListView lstLang) {
        lpLang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (MyLangListViewVisiblity) {
                    lstLang.setVisibility(View.GONE);
                } else {
                    lstLang.setVisibility(View.VISIBLE);
                }
                MyLangListViewVisiblity = !MyLangListViewVisiblity;
            }
        });
    }

    /**
     * Resets the dropdown for the current language: it fills the list, hides it, clears the flag
     * and positions it. FrameLayout params are set on lstLang, so they take effect when its parent
     * is a FrameLayout.
     */
    public static final void initLangOther(final Context cntxt, LinearLayout lpLang, final TextView txtLang, final ListView lstLang, final Activity CurrentActivity) {
        final float ActionBarTextSize = FontHelper.getDownScale(cntxt) * FontHelper.getFontBase(cntxt);

        txtLang.setText(Config.CurrentLanguage);
        List<String> langs = new ArrayList<String>();

        // Adds each of the four codes except the current one, in the fixed order DE, EN, ES, PT.
        // For example, with EN current the list is DE, ES, PT, and if the current code is none of
        // the four, all four are listed.
        if (!Config.CurrentLanguage.equals("DE")) langs.add("DE");
        if (!Config.CurrentLanguage.equals("EN")) langs.add("EN");
        if (!Config.CurrentLanguage.equals("ES")) langs.add("ES");
        if (!Config.CurrentLanguage.equals("PT")) langs.add("PT");


        ArrayAdapter<String> ListViewAdapter = new ArrayAdapter<String>(cntxt, android.R.layout.simple_list_item_1, langs);
        lstLang.setAdapter(ListViewAdapter);
        lstLang.setVisibility(View.GONE);
        MyLangListViewVisiblity = false;
        // The list's top margin is the selector's screen y plus its height. For example, y 40 and
        // height 60 put the list 100 px down, directly under the selector.
        int[] LocationLang = new int[2];
        lpLang.getLocationOnScreen(LocationLang);

        FrameLayout.LayoutParams frllangLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        frllangLayoutParams.setMargins((int) Config.LangLeftMargin, LocationLang[1] + lpLang.getHeight(), 0, 0);
        lstLang.setLayoutParams(frllangLayoutParams);


        lstLang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items use simple_list_item_1, so the clicked view is a TextView whose text is
                // the picked code.
                String SelectedLang = ((TextView) view).getText().toString();
                lstLang.setVisibility(View.GONE);
                MyLangListViewVisiblity = false;

                // Saves the code under the key from string resources in the app's private
                // preferences file. commit writes the change synchronously before the UI update
                // continues.
                final String PREF_KEY_SelectedLang = cntxt.getString(R.string.preference_file_SelectedLang);
                SharedPreferences prefs = cntxt.getSharedPreferences(Application.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PREF_KEY_SelectedLang, SelectedLang);
                editor.commit();


                Config.CurrentLanguage = SelectedLang;
                txtLang.setText(SelectedLang);


                // Rebuilds the list with the same rule as above so that it again leaves out the
                // newly current code.
                List<String> langs = new ArrayList<String>();

                if (!Config.CurrentLanguage.equals("DE")) langs.add("DE");
                if (!Config.CurrentLanguage.equals("EN")) langs.add("EN");
                if (!Config.CurrentLanguage.equals("ES")) langs.add("ES");
                if (!Config.CurrentLanguage.equals("PT")) langs.add("PT");


                ArrayAdapter<String> ListViewAdapter = new ArrayAdapter<String>(cntxt, android.R.layout.simple_list_item_1, langs);
                lstLang.setAdapter(ListViewAdapter);


                // Picks which activity to refresh by comparing the activity's local class name
                // with the names in Constants, and the cast matches each name. An activity that
                // matches none of them is not refreshed.
                if (CurrentActivity.getLocalClassName().equals(Constants.ClassNameMainActivity)) {
                    ((MainActivity) CurrentActivity).UpdateContent();
                } else if (CurrentActivity.getLocalClassName().equals(Constants.ClassNameListingActivity)) {
                    ((ListingActivity) CurrentActivity).UpdateContent();
                } else if (CurrentActivity.getLocalClassName().equals(Constants.ClassNameDetailsActivity)) {
                    ((DetailsActivity) CurrentActivity).UpdateContent();
                } else if (CurrentActivity.getLocalClassName().equals(Constants.ClassNameImpressumActivity)) {
                    ((ImpressumActivity) CurrentActivity).UpdateContent();
                }
            }
        });
    }
}
