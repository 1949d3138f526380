/*
 * Shows one Concept as a cell made of an image and a caption, where the image is loaded from
 * assets under Constants.Listing and the caption is the concept's final shade. Sizes and padding
 * come from Config and are applied when the view is attached.
 */
package com.lanlenor.degudent.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.helper.FontHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;

public class ToothCellView extends LinearLayout {


    private static final String TAG = "ToothCellView";
    private Context mContext;
    /**
     * Only the Concept constructor sets this field, and onAttachedToWindow reads its image name
     * and shade.
     */
    private Concept MyConcept;

    public ToothCellView(Context context, Concept ModelConcept) {
        super(context);
        mContext = context;
        MyConcept = ModelConcept;
        inflate(mContext, R.layout.toothcell, this);
    }


    public ToothCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(mContext, R.layout.toothcell, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cell uses the same base size as the action bar label. The caption uses 1.6 times
        // that on tablets and 1.25 times elsewhere, so a base of 24 px gives 38.4 px or 30 px.
        final float fontSizeBase = FontHelper.getDownScale(mContext) * FontHelper.getFontBase(mContext);

        final LinearLayout linearlayout = (LinearLayout) findViewById(R.id.Linearlayouttoothcell);
        // The cell width is fixed from Config, and its height follows its content.
        linearlayout.getLayoutParams().width = (int) Config.ToothCellWidth;
        linearlayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

        final ImageView img = (ImageView) findViewById(R.id.img);
        img.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        img.getLayoutParams().width = (int) Config.ToothCellImageWidth;
        // The asset path is Constants.Listing with the concept's image name appended.
        img.setImageBitmap(BitmapHelper.getBitmapFromAssets(Constants.Listing + MyConcept.getImage(), mContext.getResources()));
        // The image and the caption get the same top and bottom padding, RLToothCellTextPadding.
        img.setPadding(0, (int) Config.RLToothCellTextPadding, 0, (int) Config.RLToothCellTextPadding);

        final TextView txt = (TextView) findViewById(R.id.txt);
        txt.setText(MyConcept.getFinalShade());

        if (Application.isTablet(mContext)) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeBase * 1.6f);
        } else {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeBase * 1.25f);
        }
        txt.setPadding(0, (int) Config.RLToothCellTextPadding, 0, (int) Config.RLToothCellTextPadding);
    }
}
