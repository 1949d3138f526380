/*
 * Start screen with two image buttons that each open ListingActivity for one technique, TechTypeM
 * or TechTypeS, over a background scaled to the screen size. The second button sits below the
 * first through a top margin that includes the first button's height. That height is only known
 * after layout, so onWindowFocusChanged recomputes the margin. Button images follow
 * Config.CurrentLanguage, set in onCreate and again by UpdateContent from onResume.
 */
package com.lanlenor.degudent.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;
import com.lanlenor.degudent.views.ActionBarView;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate; onWindowFocusChanged and UpdateContent use them, so both rely on onCreate
     * having run.
     */
    ImageView MyImageMaltechnik,MyImagSchichttechnik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FrameLayout FLMainActivity = (FrameLayout)findViewById(R.id.FLMainActivity);
        // The background bitmap is resized to Config.ScreenWidth by Config.ScreenHeight, each cast
        // down to whole pixels.
        Drawable image = BitmapHelper.resize(this, R.drawable.hintergrund, (int) Config.ScreenWidth, (int) Config.ScreenHeight);
        FLMainActivity.setBackground(image);
        final ListView lstLang = (ListView)findViewById(R.id.lstLang);
        lstLang.setVisibility(View.GONE);
        LinearLayout LPLang = (LinearLayout)findViewById(R.id.LPLang);
        ActionBarView.OnLangClick(LPLang,lstLang);
        MyImageMaltechnik = (ImageView)findViewById(R.id.Imgmaltechnik);
        MyImagSchichttechnik = (ImageView)findViewById(R.id.Imgschichttechnik);
        // Both images get Config.ImageTechnicWidth as width and wrap their height; with no
        // RelativeLayout rules added, each top margin counts from the parent's top.
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams((int) Config.ImageTechnicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mlp.setMargins(0,(int)Config.ImageMaltechnicTopMargin,0,0);
        MyImageMaltechnik.setLayoutParams(mlp);
        MyImageMaltechnik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this,ListingActivity.class);
                myIntent.putExtra(Constants.TechType, Constants.TechTypeM);
                MainActivity.this.startActivity(myIntent);
            }
        });
        RelativeLayout.LayoutParams mlpS = new RelativeLayout.LayoutParams((int) Config.ImageTechnicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Before layout getHeight() returns 0, so here the margin is just the two top margins;
        // onWindowFocusChanged sets it again with the measured height.
        mlpS.setMargins(0,MyImageMaltechnik.getHeight()+(int)Config.ImageMaltechnicTopMargin+(int)Config.ImageSchichttechnikTopMargin,0,0);
        MyImagSchichttechnik.setLayoutParams(mlpS);
        MyImagSchichttechnik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this,ListingActivity.class);
                myIntent.putExtra(Constants.TechType, Constants.TechTypeS);
                MainActivity.this.startActivity(myIntent);
            }
        });

        // Only EN, ES and PT set images here; for other values UpdateContent, which onResume runs
        // right after onCreate, sets the default pair.
        if(Config.CurrentLanguage.equals(getString(R.string.EN))){
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik_e);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik_e);
        }else if(Config.CurrentLanguage.equals(getString(R.string.ES))){
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik_es);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik_es);
        }else if(Config.CurrentLanguage.equals(getString(R.string.PT))){
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik_pt);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik_pt);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LinearLayout LPLang = (LinearLayout)findViewById(R.id.LPLang);
        TextView txtLang = (TextView)findViewById(R.id.txtLang);
        final ListView lstLang = (ListView)findViewById(R.id.lstLang);

        ActionBarView.initLangOther(this, LPLang, txtLang, lstLang, this);

        // the first image's height is known only once laid out
        RelativeLayout.LayoutParams mlpS = new RelativeLayout.LayoutParams((int) Config.ImageTechnicWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Example: a first image 200 px high with top margins of 50 and 30 px puts the second
        // image's top 280 px below the parent's top. This runs on every focus change, so each new
        // measured height is picked up.
        mlpS.setMargins(0,MyImageMaltechnik.getHeight()+(int)Config.ImageMaltechnicTopMargin+(int)Config.ImageSchichttechnikTopMargin,0,0);
        MyImagSchichttechnik.setLayoutParams(mlpS);
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateContent();
    }

    /**
     * EN, ES and PT pick their own image pair; any other value, including DE, gets the default
     * pair.
     */
    public void UpdateContent(){
        if(Config.CurrentLanguage.equals(getString(R.string.EN))){
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik_e);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik_e);
        }else if(Config.CurrentLanguage.equals(getString(R.string.ES))){
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik_es);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik_es);
        }else if(Config.CurrentLanguage.equals(getString(R.string.PT))){
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik_pt);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik_pt);
        }else{
            MyImageMaltechnik.setImageResource(R.drawable.button_maltechnik);
            MyImagSchichttechnik.setImageResource(R.drawable.button_schichttechnik);
        }
    }
}
