/*
 * Shows the imprint screen: a title and six text blocks whose text, like the back button image, is
 * picked from string and drawable resources by the language in Config.CurrentLanguage. onCreate
 * sizes and spaces the views from the screen size and FontHelper, hooks the language list to
 * LPLang, then fills the text through UpdateContent. onResume fills it again, so a language
 * changed on another screen shows on return. UpdateContent reads the fields set in onCreate, so it
 * must not run before them.
 */
package com.lanlenor.degudent.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.helper.FontHelper;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.views.ActionBarView;

public class ImpressumActivity extends BaseActivity {
    private static final String TAG = "ImpressumActivity";
    /**
     * Set in onCreate and reused by UpdateContent, which swaps its image per language; a click
     * finishes the activity.
     */
    ImageView BtnBack;
    /**
     * Looked up once in onCreate; UpdateContent only changes their text, never their size or
     * margins.
     */
    TextView txtImprintTitle,txtImprintPart1,txtImprintPart2,txtImprintPart3,txtImprintPart4,txtImprintPart5,txtImprintPart6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impressum);
        ImageView imgImpressum = (ImageView)findViewById(R.id.imgImpressum);
        imgImpressum.setVisibility(View.GONE);
        final ListView lstLang = (ListView)findViewById(R.id.lstLang);
        lstLang.setVisibility(View.GONE);
        LinearLayout LPLang = (LinearLayout)findViewById(R.id.LPLang);
        ActionBarView.OnLangClick(LPLang,lstLang);
        // Base text size in pixels, scaled per view below; e.g. if the product were 20 px, the
        // title would be 32 px on a tablet and 24 px on a phone, and each part 24 px and 18 px.
        float globalAdaption = FontHelper.getDownScale(this)*FontHelper.getFontBase(this);

        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left margin is 2.5% of screen width, top and bottom 2% of screen height, cast down to
        // whole pixels: a 1080 x 1920 screen gives 27 px and 38 px.
        mlp.setMargins((int)(Config.ScreenWidth*0.025),(int)(Config.ScreenHeight*0.02),0,(int)(Config.ScreenHeight*0.02));

        txtImprintTitle = (TextView)findViewById(R.id.txtImprintTitle);
        txtImprintTitle.setLayoutParams(mlp);
        if (Application.isTablet(this)) {
            // COMPLEX_UNIT_PX takes the value as raw pixels, with no density scaling applied by
            // Android on top of globalAdaption.
            txtImprintTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.6F);
        } else {
            txtImprintTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        }

        LinearLayout.LayoutParams mlpPart = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by all six parts, with 1% of screen height above and
        // below each, e.g. 19 px on a 1920 px high screen; a change to mlpPart reaches every part
        // at once.
        mlpPart.setMargins(0,(int)(Config.ScreenHeight*0.01),0,(int)(Config.ScreenHeight*0.01));

        txtImprintPart1 = (TextView)findViewById(R.id.txtImprintPart1);
        txtImprintPart1.setLayoutParams(mlpPart);
        if (Application.isTablet(this)) {
            txtImprintPart1.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        } else {
            txtImprintPart1.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 0.9F);
        }


        txtImprintPart2 = (TextView)findViewById(R.id.txtImprintPart2);
        txtImprintPart2.setLayoutParams(mlpPart);
        if (Application.isTablet(this)) {
            txtImprintPart2.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        } else {
            txtImprintPart2.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 0.9F);
        }

        txtImprintPart3 = (TextView)findViewById(R.id.txtImprintPart3);
        txtImprintPart3.setLayoutParams(mlpPart);
        if (Application.isTablet(this)) {
            txtImprintPart3.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        } else {
            txtImprintPart3.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 0.9F);
        }

        txtImprintPart4 = (TextView)findViewById(R.id.txtImprintPart4);
        txtImprintPart4.setLayoutParams(mlpPart);
        if (Application.isTablet(this)) {
            txtImprintPart4.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        } else {
            txtImprintPart4.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 0.9F);
        }

        txtImprintPart5 = (TextView)findViewById(R.id.txtImprintPart5);
        txtImprintPart5.setLayoutParams(mlpPart);
        if (Application.isTablet(this)) {
            txtImprintPart5.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        } else {
            txtImprintPart5.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 0.9F);
        }

        txtImprintPart6 = (TextView)findViewById(R.id.txtImprintPart6);
        txtImprintPart6.setLayoutParams(mlpPart);
        if (Application.isTablet(this)) {
            txtImprintPart6.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 1.2F);
        } else {
            txtImprintPart6.setTextSize(TypedValue.COMPLEX_UNIT_PX, globalAdaption * 0.9F);
        }

        BtnBack = (ImageView)findViewById(R.id.BtnBackImpressum);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // First fill, once every field above is set; onResume runs it again right after onCreate.
        UpdateContent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, since hasFocus is not checked; the views are
        // looked up again here rather than kept in fields.
        LinearLayout LPLang = (LinearLayout)findViewById(R.id.LPLang);
        TextView txtLang = (TextView)findViewById(R.id.txtLang);
        final ListView lstLang = (ListView)findViewById(R.id.lstLang);

        ActionBarView.initLangOther(this,LPLang,txtLang,lstLang,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes all texts each time the screen comes back, picking up a language chosen
        // elsewhere.
        UpdateContent();
    }

    public void UpdateContent() {
        // Compares against the language code strings in resources: EN, ES and PT each get their
        // own texts and back image, and any other value, including DE or an unknown code, falls to
        // the German set in the final branch.
        if (Config.CurrentLanguage.equals(getString(R.string.EN))) {
            BtnBack.setImageResource(R.drawable.button_zurueck_e);
            txtImprintTitle.setText(R.string.ImprintTitleEN);
            txtImprintPart1.setText(R.string.ImprintPart1EN);
            txtImprintPart2.setText(R.string.ImprintPart2EN);
            txtImprintPart3.setText(R.string.ImprintPart3EN);
            txtImprintPart4.setText(R.string.ImprintPart4EN);
            txtImprintPart5.setText(R.string.ImprintPart5EN);
            txtImprintPart6.setText(R.string.ImprintPart6EN);
        }else if (Config.CurrentLanguage.equals(getString(R.string.ES))) {
            BtnBack.setImageResource(R.drawable.button_zurueck_es);
            txtImprintTitle.setText(R.string.ImprintTitleES);
            txtImprintPart1.setText(R.string.ImprintPart1ES);
            txtImprintPart2.setText(R.string.ImprintPart2ES);
            txtImprintPart3.setText(R.string.ImprintPart3ES);
            txtImprintPart4.setText(R.string.ImprintPart4ES);
            txtImprintPart5.setText(R.string.ImprintPart5ES);
            txtImprintPart6.setText(R.string.ImprintPart6ES);
        }else if (Config.CurrentLanguage.equals(getString(R.string.PT))) {
            BtnBack.setImageResource(R.drawable.button_zurueck_pt);
            txtImprintTitle.setText(R.string.ImprintTitlePT);
            txtImprintPart1.setText(R.string.ImprintPart1PT);
            txtImprintPart2.setText(R.string.ImprintPart2PT);
            txtImprintPart3.setText(R.string.ImprintPart3PT);
            txtImprintPart4.setText(R.string.ImprintPart4PT);
            txtImprintPart5.setText(R.string.ImprintPart5PT);
            txtImprintPart6.setText(R.string.ImprintPart6PT);
        }else {
            BtnBack.setImageResource(R.drawable.button_zurueck);
            txtImprintTitle.setText(R.string.ImprintTitleDE);
            txtImprintPart1.setText(R.string.ImprintPart1DE);
            txtImprintPart2.setText(R.string.ImprintPart2DE);
            txtImprintPart3.setText(R.string.ImprintPart3DE);
            txtImprintPart4.setText(R.string.ImprintPart4DE);
            txtImprintPart5.setText(R.string.ImprintPart5DE);
            txtImprintPart6.setText(R.string.ImprintPart6DE);
        }
    }
}
