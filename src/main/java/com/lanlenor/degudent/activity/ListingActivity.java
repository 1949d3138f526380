/*
 * Lists the shade concepts of one technique as tables of tappable tooth cells. onCreate reads the
 * technique from the intent, picks Config.MySConceptList or Config.MyMConceptList, splits it into
 * four groups by the first letter of each final shade, and lets BindTable lay out each group,
 * three cells per row, in its own table. Tapping a cell opens DetailsActivity with the same
 * technique and that concept's id, while UpdateContent only swaps the back button image by
 * language.
 */
package com.lanlenor.degudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;
import com.lanlenor.degudent.views.ActionBarView;
import com.lanlenor.degudent.views.ToothCellView;

import java.util.ArrayList;
import java.util.List;

public class ListingActivity extends BaseActivity {
    private static final String TAG = "ListingActivity";
    /**
     * Set from the intent in onCreate and passed on to DetailsActivity by every cell click.
     */
    String TechType="";
    ImageView BtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        // The caller must put Constants.TechType in the intent: without it getStringExtra returns
        // null and the equals call below throws.
        TechType = getIntent().getStringExtra(Constants.TechType);
        final ListView lstLang = (ListView)findViewById(R.id.lstLang);
        lstLang.setVisibility(View.GONE);
        LinearLayout LPLang = (LinearLayout)findViewById(R.id.LPLang);
        ActionBarView.OnLangClick(LPLang,lstLang);
        List<Concept> mylst_A = new ArrayList<Concept>();
        List<Concept> mylst_B = new ArrayList<Concept>();
        List<Concept> mylst_C = new ArrayList<Concept>();
        List<Concept> mylst_D = new ArrayList<Concept>();
        // Only TechTypeS selects the S list; any other value selects the M list.
        if(TechType.equals(Constants.TechTypeS)){
            for (Concept con:Config.MySConceptList){
                // startsWith is case sensitive and tried in the order A, B, C, so a shade such as
                // "D2", a lowercase "a1" or an empty string lands in group D; each group keeps the
                // source list's order.
                if(con.getFinalShade().startsWith("A")){
                    mylst_A.add(con);
                }else if(con.getFinalShade().startsWith("B")){
                    mylst_B.add(con);
                }else if(con.getFinalShade().startsWith("C")){
                    mylst_C.add(con);
                } else{
                    mylst_D.add(con);
                }
            }
        }else{
            for (Concept con:Config.MyMConceptList){
                if(con.getFinalShade().startsWith("A")){
                    mylst_A.add(con);
                }else if(con.getFinalShade().startsWith("B")){
                    mylst_B.add(con);
                }else if(con.getFinalShade().startsWith("C")){
                    mylst_C.add(con);
                } else{
                    mylst_D.add(con);
                }
            }
        }

        BindTable(R.id.tblA,mylst_A);
        BindTable(R.id.tblB,mylst_B);
        BindTable(R.id.tblC,mylst_C);
        BindTable(R.id.tblD,mylst_D);

        BtnBack = (ImageView)findViewById(R.id.BtnBackListActivity);
        BtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UpdateContent();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LinearLayout LPLang = (LinearLayout)findViewById(R.id.LPLang);
        TextView txtLang = (TextView)findViewById(R.id.txtLang);
        final ListView lstLang = (ListView)findViewById(R.id.lstLang);

        ActionBarView.initLangOther(this,LPLang,txtLang,lstLang,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateContent();
    }

    /**
     * Fills the table with id tableId with one ToothCellView per concept, three per row, after
     * setting its bottom margin and padding from Config. islastRow tells whether the current row
     * was already added: with 7 concepts the loop adds rows of 3 and 3 and the row holding the
     * seventh is added after it; with 6 nothing is left over.
     */
    public void BindTable(int tableId,List<Concept> mylst){
        TableLayout mytabel=(TableLayout)findViewById(tableId);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,(int) Config.ToothTableMarginBottom);
        mytabel.setLayoutParams(params);

        mytabel.setPadding(0,0,0, (int) Config.ToothTablePaddingBottom);

        int ColumnCount = 0;
        // With items in the list, the first pass replaces this row; with an empty list this empty
        // row is what gets added after the loop.
        TableRow currentRow = new TableRow(this);
        boolean islastRow = false;
        for (final Concept concept:mylst){
            if(ColumnCount==0){
                currentRow = new TableRow(this);
                currentRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));
                islastRow = false;
            }
            ToothCellView mytth = new ToothCellView(this,concept);
            mytth.setPadding((int)Config.ToothCellLeftPadding,0,0,0);
            mytth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // concept is final so each listener keeps its own cell's concept;
                    // DetailsActivity gets the technique and the concept id, not the object.
                    Intent myIntent = new Intent(ListingActivity.this,DetailsActivity.class);
                    myIntent.putExtra(Constants.TechType, TechType);
                    myIntent.putExtra(Constants.ID, concept.getId());
                    ListingActivity.this.startActivity(myIntent);
                }
            });
            currentRow.addView(mytth);
            ColumnCount++;
            // three cells per row
            if (ColumnCount == 3) {
                ColumnCount = 0;
                mytabel.addView(currentRow);
                islastRow = true;
            }
        }

        if(!islastRow)
            mytabel.addView(currentRow);
    }


    /**
     * Only the back button image depends on language here: EN, ES, PT, or the default image for
     * any other value.
     */
    public void UpdateContent() {
        if (Config.CurrentLanguage.equals(getString(R.string.EN))) {
            BtnBack.setImageResource(R.drawable.button_zurueck_e);
        }else if (Config.CurrentLanguage.equals(getString(R.string.ES))) {
            BtnBack.setImageResource(R.drawable.button_zurueck_es);
        }else if (Config.CurrentLanguage.equals(getString(R.string.PT))) {
            BtnBack.setImageResource(R.drawable.button_zurueck_pt);
        }else {
            BtnBack.setImageResource(R.drawable.button_zurueck);
        }
    }
}
