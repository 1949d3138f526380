/*
 * Drives ConceptAdapter inside a real GridView on the main screen and checks what each cell shows.
 * The first entries of the S and M concept lists are bound next to a null entry, so one adapter
 * has to produce both full tooth cells and a placeholder. The test then calls getView directly
 * with a reused view, to check that recycled cells are rebound rather than left showing the
 * earlier concept.
 */
package com.lanlenor.degudent.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenor.degudent.AppDriver;
import com.lanlenor.degudent.R;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConceptAdapterTest {

    @Test
    public void gridShowsAToothCellPerConceptAlsoInRecycledCellsAndAnEmptyViewForNull() {
        Activity main = AppDriver.toMainScreen();
        // The null third entry is deliberate, and the grid still lays out three children for it.
        List<Concept> concepts = Arrays.asList(Config.MySConceptList.get(0), Config.MyMConceptList.get(0), null);
        ConceptAdapter adapter = new ConceptAdapter(main, concepts);
        GridView grid = new GridView(main);
        grid.setAdapter(adapter);
        main.setContentView(grid);
        AppDriver.pass(0);

        assertEquals(3, grid.getChildCount());
        // Only the first two positions hold concepts, so the loop stops before the null one.
        for (int i = 0; i < 2; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(concepts.get(i).getId(), adapter.getItemId(i));
            assertEquals(concepts.get(i).getFinalShade(), ((TextView) cell.findViewById(R.id.txt)).getText().toString());
            ImageView img = (ImageView) cell.findViewById(R.id.img);
            assertTrue(AppDriver.bitmapOf(img).sameAs(BitmapHelper.getBitmapFromAssets("Listing/" + concepts.get(i).getImage(), main.getResources())));
            assertEquals((int) Config.ToothCellImageWidth, img.getLayoutParams().width);
            assertEquals((int) Config.ToothCellWidth, cell.findViewById(R.id.Linearlayouttoothcell).getLayoutParams().width);
        }
        // A null concept gets id -999 and a plain View instead of the inflated cell layout.
        assertEquals(-999, adapter.getItemId(2));
        assertFalse(grid.getChildAt(2) instanceof ViewGroup);

        // The view built for position 0 is passed back as convertView for position 1, and its text
        // must switch to the second concept's shade.
        View recycled = adapter.getView(1, adapter.getView(0, null, grid), grid);
        assertEquals(concepts.get(1).getFinalShade(), ((TextView) recycled.findViewById(R.id.txt)).getText().toString());
        assertFalse(adapter.getView(2, recycled, grid) instanceof ViewGroup);
    }
}
