/*
 * Shows one shade concept as a title, an image loaded from assets and labelled value fields. The
 * concept is taken from the S or M list held in Config, chosen by the tech type and ID extras of
 * the launching intent. onCreate sizes every view from Config measures and FontHelper scale
 * factors, with larger factors on tablets, then fills the label texts through UpdateContent.
 * onResume calls UpdateContent again so the labels follow Config.CurrentLanguage each time the
 * screen resumes. UpdateContent reads fields that onCreate assigns, so it depends on onCreate
 * having run. For the M tech type, three rows are hidden after the texts are filled.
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
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.helper.FontHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;
import com.lanlenor.degudent.views.ActionBarView;

public class DetailsActivity extends BaseActivity{

	private static final String TAG = "DetailsActivity";

	ImageView BtnBack;
	/**
	 * This empty Concept stays in place when no entry in the searched list has the requested ID.
	 */
	Concept MyConcept=new Concept();
	/**
	 * Caption fields are assigned in onCreate and rewritten by UpdateContent for the current
	 * language.
	 */
	TextView txtRohling,txtDentin,txtSchneide,txtBodyMalfarbe1, txtBodyMalfarbe1Value,txtBodyMalfarbe2,txtBodyMalfarbe2Value,txtInzisal,txtInzisalValue,txtStumpf;
	LinearLayout LinLaySchneide,LinLayDentin,LinLayBodyMalfarbe2;
	/**
	 * The tech type decides which list is searched, which body stain caption is used and which
	 * rows are hidden.
	 */
	String TechType;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        setContentView(R.layout.activity_details);
		TechType=getIntent().getStringExtra(Constants.TechType);
		// A missing ID extra yields -1, which matches only a concept whose ID is -1.
		int ID=getIntent().getIntExtra(Constants.ID, -1);
		if(TechType.equals(Constants.TechTypeS)){
			// The loop does not stop at a match, so if IDs repeat, the last matching concept is
			// shown. Any tech type other than TechTypeS reads the M list.
			for (Concept con : Config.MySConceptList) {
				if(con.getId()==ID){
					MyConcept=con;
				}
			}
		}
		else{
			for (Concept con : Config.MyMConceptList) {
				if(con.getId()==ID){
					MyConcept=con;
				}
			}
		}


		ListView lstLang = (ListView) this.findViewById(R.id.lstLang);

		// The language list starts hidden and is handed, with the language bar, to
		// ActionBarView.OnLangClick.
		lstLang.setVisibility(View.GONE);

		LinearLayout LPLang = (LinearLayout) this.findViewById(R.id.LPLang);

		ActionBarView.OnLangClick(LPLang, lstLang);

		// Text sizes below are pixel values of factor times x times f. For example, with x = 1 and
		// f = 20, the title gets 56 px on a tablet and 36 px on a phone.
		float x = FontHelper.getDownScale(this);
		float f = FontHelper.getFontBase(this);
		
		ImageView ImgToothDetails=(ImageView)findViewById(R.id.imgToothDetails);
		// Image height and left, top and right margins come from Config measures, with no bottom
		// margin.
		LinearLayout.LayoutParams ImageToothDetailsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) Config.ImageToothDetailsHeight); 
		ImageToothDetailsParams.setMargins(
    			(int) Config.ImageToothDetailsLeftMargin, 
    			(int) Config.ImageToothDetailsTopMargin, 
    			(int) Config.ImageToothDetailsRightMargin, 
    			0);  
		ImgToothDetails.setLayoutParams(ImageToothDetailsParams);
		// The asset path is the Details prefix followed by the concept's image name.
		ImgToothDetails.setImageBitmap(BitmapHelper.getBitmapFromAssets(Constants.Details + MyConcept.getImage(), getResources()));
		
		TextView txtDetailsTitle=(TextView)findViewById(R.id.txtDetailsTitle);

		
		txtDetailsTitle.setText(MyConcept.getFinalShade());
		if (Application.isTablet(this)) {
			txtDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2.8f * x * f);
		}
		else{
			txtDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.8f * x * f);
		}
		
		LinearLayout LinLayGrayPart=(LinearLayout)findViewById(R.id.LinLayGrayPart);
		LinearLayout.LayoutParams LinLayGrayPartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Config.TextGrayPartHeight); 
		LinLayGrayPart.setLayoutParams(LinLayGrayPartParams);
		
		// Value texts in the gray part use factor 1.6 on tablets and 1.2 on phones. Their captions
		// below use 1.4 and 1.0.
		TextView txtRohlingValue=(TextView)findViewById(R.id.txtRohlingValue);
		txtRohlingValue.setText(MyConcept.getStartingIngotShade());
		if (Application.isTablet(this)) {
			txtRohlingValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.6f * x * f); 
		}
		else{
			txtRohlingValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.2f * x * f); 
		}
		

		TextView txtDentinValue=(TextView)findViewById(R.id.txtDentinValue);
		txtDentinValue.setText(MyConcept.getDentin());
		if (Application.isTablet(this)) {
			txtDentinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.6f * x * f); 
		}
		else{
			txtDentinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.2f * x * f); 
		}
		

		TextView txtSchneideValue=(TextView)findViewById(R.id.txtSchneideValue);
		txtSchneideValue.setText(MyConcept.getIncisal());
		if (Application.isTablet(this)) {
			txtSchneideValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.6f * x * f); 
		}
		else{
			txtSchneideValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.2f * x * f); 
		}
		
		

		txtRohling=(TextView)findViewById(R.id.txtRohling);
		if (Application.isTablet(this)) {
			txtRohling.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.4f * x * f); 
		}
		else{
			txtRohling.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		
		txtDentin=(TextView)findViewById(R.id.txtDentin);
		if (Application.isTablet(this)) {
			txtDentin.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.4f * x * f); 
		}
		else{
			txtDentin.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		
		txtSchneide=(TextView)findViewById(R.id.txtSchneide);
		if (Application.isTablet(this)) {
			txtSchneide.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.4f * x * f); 
		}
		else{
			txtSchneide.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		
		LinearLayout LinLayWhitePart=(LinearLayout)findViewById(R.id.LinLayWhitePart);
		// The white part gets a fixed width and top padding from Config, and fills the parent's
		// height.
		LinLayWhitePart.setPadding(0,(int) Config.ToothDetailsFieldTopPadding ,0, 0);
		LinLayWhitePart.setLayoutParams(new LinearLayout.LayoutParams((int) Config.ToothDetailsFieldWidth , LinearLayout.LayoutParams.MATCH_PARENT));
		
		// Captions and values in the white part use the smaller factors 1.0 on tablets and 0.9 on
		// phones.
		txtBodyMalfarbe1=(TextView)findViewById(R.id.txtBodyMalfarbe1);
		if (Application.isTablet(this)) {
			txtBodyMalfarbe1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtBodyMalfarbe1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		
		// This one LayoutParams instance is set on every caption and value text below, so all of
		// them wrap their content and share the same bottom margin.
		LinearLayout.LayoutParams txtparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
		txtparams.setMargins(0,0,0, (int) Config.ToothDetailsFieldTextBottomMargin);  
		txtBodyMalfarbe1.setLayoutParams(txtparams);

		txtBodyMalfarbe1Value=(TextView)findViewById(R.id.txtBodyMalfarbe1Value);
		if (Application.isTablet(this)) {
			txtBodyMalfarbe1Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtBodyMalfarbe1Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtBodyMalfarbe1Value.setLayoutParams(txtparams);

		View bodyMalfarbe1Separator = findViewById(R.id.ViewBodyMalfarbe1Separator);
		// The first separator keeps its existing size and gains the bottom margin. The same params
		// object is then set on the second body stain and incisal separators, so all three match.
		LinearLayout.LayoutParams separatorParams = (LinearLayout.LayoutParams) bodyMalfarbe1Separator.getLayoutParams(); 
		separatorParams.setMargins(0,0,0, (int) Config.ToothDetailsFieldTextBottomMargin); 
		bodyMalfarbe1Separator.setLayoutParams(separatorParams);


		txtBodyMalfarbe2=(TextView)findViewById(R.id.txtBodyMalfarbe2);
		if (Application.isTablet(this)) {
			txtBodyMalfarbe2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtBodyMalfarbe2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtBodyMalfarbe2.setLayoutParams(txtparams);
		
		txtBodyMalfarbe2Value=(TextView)findViewById(R.id.txtBodyMalfarbe2Value);
		if (Application.isTablet(this)) {
			txtBodyMalfarbe2Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtBodyMalfarbe2Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtBodyMalfarbe2Value.setLayoutParams(txtparams);
		
		View bodyMalfarbe2Separator = findViewById(R.id.ViewBodyMalfarbe2Separator);
		bodyMalfarbe2Separator.setLayoutParams(separatorParams);
		
		txtInzisal=(TextView)findViewById(R.id.txtInzisal);
		if (Application.isTablet(this)) {
			txtInzisal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtInzisal.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtInzisal.setLayoutParams(txtparams);
		
		txtInzisalValue=(TextView)findViewById(R.id.txtInzisalValue);
		if (Application.isTablet(this)) {
			txtInzisalValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtInzisalValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtInzisalValue.setLayoutParams(txtparams);

		View inzisalSeparator = findViewById(R.id.ViewInzisalSeparator);
		inzisalSeparator.setLayoutParams(separatorParams);
		
		txtStumpf=(TextView)findViewById(R.id.txtStumpf);
		if (Application.isTablet(this)) {
			txtStumpf.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtStumpf.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtStumpf.setLayoutParams(txtparams);

		TextView txtStumpfValue=(TextView)findViewById(R.id.txtStumpfValue);
		// Only the stump value is set here. The stain values change with the language and are set
		// in UpdateContent.
		txtStumpfValue.setText(MyConcept.getStump());
		if (Application.isTablet(this)) {
			txtStumpfValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * x * f); 
		}
		else{
			txtStumpfValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.9f * x * f); 
		}
		txtStumpfValue.setLayoutParams(txtparams);

		BtnBack=(ImageView)findViewById(R.id.BtnBack);
		BtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing this screen returns to whichever screen opened it.
				DetailsActivity.this.finish();
			}
		});
		// UpdateContent runs before the M-type rows are hidden, so the hidden rows still receive
		// their texts.
		UpdateContent();

		// For the M type, the incisal, dentin and second body stain rows are removed from the
		// layout with GONE, so the remaining rows move up.
		if(TechType.equals(Constants.TechTypeM)){
			LinLaySchneide=(LinearLayout)findViewById(R.id.LinLaySchneide);
			LinLaySchneide.setVisibility(View.GONE);

			LinLayDentin=(LinearLayout)findViewById(R.id.LinLayDentin);
			LinLayDentin.setVisibility(View.GONE);

			LinLayBodyMalfarbe2=(LinearLayout)findViewById(R.id.LinLayBodyMalfarbe2);
			LinLayBodyMalfarbe2.setVisibility(View.GONE);

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ListView lstLang = (ListView) this.findViewById(R.id.lstLang);
		LinearLayout LPLang = (LinearLayout) this.findViewById(R.id.LPLang);
		TextView txtLang = (TextView) this.findViewById(R.id.txtLang);
		ActionBarView.initLangOther(this, LPLang, txtLang, lstLang, this);

	}
    
	@Override
	public void onResume() {
        super.onResume();

        // Reapplies the labels so a language held in Config.CurrentLanguage shows when the screen
        // comes back to the front.
        UpdateContent();
    }

	/**
	 * Compares Config.CurrentLanguage with the EN, ES and PT string resources in that order, and
	 * any other value falls to the last branch with DE strings and the plain back button image. In
	 * every branch the M type uses the single body stain caption, and the S type uses the numbered
	 * one.
	 */
	public void UpdateContent(){
    	if(Config.CurrentLanguage.equals(getString(R.string.EN))){
    		BtnBack.setImageResource(R.drawable.button_zurueck_e);
    		txtRohling.setText(R.string.txtRohlingEN);
    		txtDentin.setText(R.string.txtDentinEN);
    		txtSchneide.setText(R.string.txtSchneideEN);
    		if(TechType.equals(Constants.TechTypeM))
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbeEN);
    		else
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbe1EN);
    		txtBodyMalfarbe2.setText(R.string.txtBodyMalfarbe2EN);
    		txtInzisal.setText(R.string.txtInzisalEN);
    		txtStumpf.setText(R.string.txtStumpfEN);
    		
    		// English captions go with the English stain values from the concept.
    		txtBodyMalfarbe1Value.setText(MyConcept.getBodyStain1En());
    		txtBodyMalfarbe2Value.setText(MyConcept.getBodyStain2En());
    		txtInzisalValue.setText(MyConcept.getIncisalStainEn());
    		
    	}else if(Config.CurrentLanguage.equals(getString(R.string.ES))){
    		BtnBack.setImageResource(R.drawable.button_zurueck_es);
    		txtRohling.setText(R.string.txtRohlingES);
    		txtDentin.setText(R.string.txtDentinES);
    		txtSchneide.setText(R.string.txtSchneideES);
    		if(TechType.equals(Constants.TechTypeM))
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbeES);
    		else
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbe1ES);
    		txtBodyMalfarbe2.setText(R.string.txtBodyMalfarbe2ES);
    		txtInzisal.setText(R.string.txtInzisalES);
    		txtStumpf.setText(R.string.txtStumpfES);
    		// The ES and PT branches also show the English stain values. Only the last branch uses
    		// the De getters.
    		txtBodyMalfarbe1Value.setText(MyConcept.getBodyStain1En());
    		txtBodyMalfarbe2Value.setText(MyConcept.getBodyStain2En());
    		txtInzisalValue.setText(MyConcept.getIncisalStainEn());
    	}else if(Config.CurrentLanguage.equals(getString(R.string.PT))){
    		BtnBack.setImageResource(R.drawable.button_zurueck_pt);
    		txtRohling.setText(R.string.txtRohlingPT);
    		txtDentin.setText(R.string.txtDentinPT);
    		txtSchneide.setText(R.string.txtSchneidePT);
    		if(TechType.equals(Constants.TechTypeM))
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbePT);
    		else
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbe1PT);
    		txtBodyMalfarbe2.setText(R.string.txtBodyMalfarbe2PT);
    		txtInzisal.setText(R.string.txtInzisalPT);
    		txtStumpf.setText(R.string.txtStumpfPT);
    		txtBodyMalfarbe1Value.setText(MyConcept.getBodyStain1En());
    		txtBodyMalfarbe2Value.setText(MyConcept.getBodyStain2En());
    		txtInzisalValue.setText(MyConcept.getIncisalStainEn());
    	}
    	else{
    		// The default branch covers every language value not matched above, including an empty
    		// one.
    		BtnBack.setImageResource(R.drawable.button_zurueck);
    		txtRohling.setText(R.string.txtRohlingDE);
    		txtDentin.setText(R.string.txtDentinDE);
    		txtSchneide.setText(R.string.txtSchneideDE);
    		if(TechType.equals(Constants.TechTypeM))
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbeDE);
    		else
    			txtBodyMalfarbe1.setText(R.string.txtBodyMalfarbe1DE);
    		txtBodyMalfarbe2.setText(R.string.txtBodyMalfarbe2DE);
    		txtInzisal.setText(R.string.txtInzisalDE);
    		txtStumpf.setText(R.string.txtStumpfDE);
    		// German stain values are used only in this branch.
    		txtBodyMalfarbe1Value.setText(MyConcept.getBodyStain1De());
    		txtBodyMalfarbe2Value.setText(MyConcept.getBodyStain2De());
    		txtInzisalValue.setText(MyConcept.getIncisalStainDe());
    	}
	}
  
}
