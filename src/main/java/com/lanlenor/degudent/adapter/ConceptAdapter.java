/*
 * Supplies grid cells for a list of Concept objects. Each cell is inflated from the tooth cell
 * layout and sized from Config widths. It is then filled with an image loaded from assets and the
 * concept's final shade text. getView reuses a recycled view only when its tag is the very same
 * Concept instance as the entry at that position; otherwise it builds a new cell and tags it with
 * that concept. The fields holding the cell and its child views are overwritten on every build, so
 * they describe only the most recently built cell.
 */
package com.lanlenor.degudent.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.helper.FontHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;

import java.util.List;

public class ConceptAdapter extends BaseAdapter
{

	/**
	 * Last cell built or reused by getView; shared across calls, not kept per position.
	 */
	View GridCell;

	List<Concept> MyConceptList;

	private Context mContext;

	Concept MyConcept;

	LinearLayout MyLinearlayoutToothCell;
	private ImageView MyImageView;
	TextView MyNameTextView;
	RelativeLayout MyRLToothCellText;
	
	/**
	 * Text size in pixels, computed once in the constructor from FontHelper's down-scale and base
	 * size; cell names use 1.25 times this.
	 */
	float fontSizeBase;

	// Constructor
	public ConceptAdapter(Context c, List<Concept> MyConceptListToSet)
	{
		mContext = c;
		MyConceptList = MyConceptListToSet;
		fontSizeBase = FontHelper.getDownScale(mContext) * FontHelper.getFontBase(mContext);
	}

	public int getCount()
	{
		return MyConceptList.size();
	}

	public Object getItem(int position)
	{
		return MyConceptList.get(position);
	}

	public long getItemId(int position)
	{
		// A null entry still gets an id, -999, instead of throwing when getId is called on it.
		if (getItem(position) != null)
		{
			return ((Concept) getItem(position)).getId();
		}
		else
		{
			return -999;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is kept only when it already shows the concept at this position.
		if (convertView == null || convertView.getTag() != MyConceptList.get(position))
		{
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// If the entry is null, this empty View is what gets returned and tagged with null; a
			// later call for that position reuses it, since a null tag matches the null entry.
			GridCell = new View(mContext);

			MyConcept = MyConceptList.get(position);

			if (MyConcept != null)
			{
				GridCell = li.inflate(R.layout.toothcell, null);

				MyLinearlayoutToothCell = (LinearLayout) GridCell.findViewById(R.id.Linearlayouttoothcell);
				// Config.ToothCellWidth is filled in by Application.InitializeGeneralSettings, so
				// that must have run before cells are built.
				MyLinearlayoutToothCell.getLayoutParams().width = (int) Config.ToothCellWidth;
				MyLinearlayoutToothCell.getLayoutParams().height = LayoutParams.WRAP_CONTENT;

				MyImageView = (ImageView) GridCell.findViewById(R.id.img);
				MyImageView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				MyImageView.getLayoutParams().width = (int) Config.ToothCellImageWidth;
				// The asset path is Constants.Listing followed by the concept's image name.
				MyImageView.setImageBitmap(BitmapHelper.getBitmapFromAssets(Constants.Listing + MyConcept.getImage(), mContext.getResources()));
				MyImageView.setPadding(0, (int) Config.RLToothCellTextPadding, 0, (int) Config.RLToothCellTextPadding);

				MyNameTextView = (TextView) GridCell.findViewById(R.id.txt);
				MyNameTextView.setText(MyConcept.getFinalShade());
				// For example, a fontSizeBase of 20 px gives a 25 px name.
				MyNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeBase * 1.25f);
				MyNameTextView.setPadding(0, (int) Config.RLToothCellTextPadding, 0, (int) Config.RLToothCellTextPadding);
			}
			// The tag is what lets a later getView call recognise this cell when it comes back as
			// convertView.
			GridCell.setTag(MyConcept);
		}

		else
		{
			GridCell = convertView;
		}

		return GridCell;
	}
}
