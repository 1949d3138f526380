/*
 * Checks the listing screen, which spreads a technique's concepts over four tables by the first
 * letter of their final shade: A, B and C to tables A to C, any other letter to table D. forTable
 * computes the expected split from Config's lists and cells flattens a table back into cell order,
 * so both can be compared index for index. Other cases fill a table through BindTable, start the
 * screen with an unknown tech type, and switch the back image by language.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlenor.degudent.activity.DetailsActivity;
import com.lanlenor.degudent.activity.ListingActivity;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;
import com.lanlenor.degudent.views.ToothCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {

    /**
     * The position in this array is the table index t that forTable takes.
     */
    private static final int[] TABLES = {R.id.tblA, R.id.tblB, R.id.tblC, R.id.tblD};

    /** The cells of a table, row by row. */
    private static List<ToothCellView> cells(Activity listing, int tableId) {
        // Each child of the table is expected to be a TableRow of ToothCellView cells; any other
        // child fails the casts.
        TableLayout table = (TableLayout) listing.findViewById(tableId);
        List<ToothCellView> cells = new ArrayList<ToothCellView>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add((ToothCellView) row.getChildAt(c));
            }
        }
        return cells;
    }

    /** The concepts of the list that belong in table t, in list order. */
    private static List<Concept> forTable(List<Concept> list, int t) {
        List<Concept> concepts = new ArrayList<Concept>();
        for (Concept c : list) {
            // indexOf gives 0 to 2 for A, B and C and -1 for any other letter, which maps to 3;
            // for example OM1 gives O, then -1, then table D.
            int letter = "ABC".indexOf(c.getFinalShade().charAt(0));
            if ((letter < 0 ? 3 : letter) == t) {
                concepts.add(c);
            }
        }
        return concepts;
    }

    private static void assertTablesShow(Activity listing, List<Concept> list) {
        for (int t = 0; t < TABLES.length; t++) {
            List<Concept> expected = forTable(list, t);
            List<ToothCellView> cells = cells(listing, TABLES[t]);
            // The cell count is checked first, so a missing or extra cell fails before the index
            // loop.
            assertEquals(expected.size(), cells.size());
            for (int i = 0; i < cells.size(); i++) {
                // Each cell's text and image are compared with the concept at the same position,
                // the image against the asset at Constants.Listing plus the image name.
                assertEquals(expected.get(i).getFinalShade(), ((TextView) cells.get(i).findViewById(R.id.txt)).getText().toString());
                assertTrue(AppDriver.bitmapOf((ImageView) cells.get(i).findViewById(R.id.img)).sameAs(
                        BitmapHelper.getBitmapFromAssets(Constants.Listing + expected.get(i).getImage(), listing.getResources())));
            }
        }
    }

    @Test
    public void listingShowsTheTechniqueByTableAndOpensDetails() {
        Activity listing = AppDriver.tap(AppDriver.toMainScreen(), R.id.Imgschichttechnik);
        assertTablesShow(listing, Config.MySConceptList);
        // The first row of table A holds three cells.
        assertEquals(3, ((TableRow) ((TableLayout) listing.findViewById(R.id.tblA)).getChildAt(0)).getChildCount());

        // The second cell of table B should open the second B concept of the S list, with tech
        // type S and that concept's id in the intent.
        cells(listing, R.id.tblB).get(1).performClick();
        Activity details = AppDriver.next(listing);
        assertTrue(details instanceof DetailsActivity);
        assertEquals(Constants.TechTypeS, details.getIntent().getStringExtra(Constants.TechType));
        assertEquals(forTable(Config.MySConceptList, 1).get(1).getId(), details.getIntent().getIntExtra(Constants.ID, -1));

        assertTrue(AppDriver.shows((ImageView) listing.findViewById(R.id.BtnBackListActivity), R.drawable.button_zurueck));
        listing.findViewById(R.id.BtnBackListActivity).performClick();
        assertTrue(listing.isFinishing());
    }

    @Test
    public void otherLettersGoToTableDAndTheMListServesAnyOtherTechType() {
        // A concept with a letter outside A to C is added to the M list; the finally block removes
        // it because Config's lists are static and outlive this test.
        Concept other = new Concept();
        other.setFinalShade("OM1");
        other.setImage("a2_m.png");
        Config.MyMConceptList.add(other);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListingActivity.class);
            // X is neither S nor M, and the screen is expected to show the M list, including the
            // added concept.
            Activity listing = AppDriver.show(intent.putExtra(Constants.TechType, "X"));
            assertTablesShow(listing, Config.MyMConceptList);
            // The added concept's index among table D's expected concepts locates the cell that
            // must show OM1.
            assertEquals("OM1", ((TextView) cells(listing, R.id.tblD).get(forTable(Config.MyMConceptList, 3).indexOf(other))
                    .findViewById(R.id.txt)).getText().toString());
        } finally {
            Config.MyMConceptList.remove(other);
        }
    }

    @Test
    public void tablesHoldThreeCellsARowAndOneEmptyRowWhenEmpty() {
        ListingActivity listing = (ListingActivity) AppDriver.tap(AppDriver.toMainScreen(), R.id.Imgmaltechnik);
        TableLayout table = (TableLayout) listing.findViewById(R.id.tblA);
        // The same concept seven times, since only the counts matter here.
        List<Concept> seven = new ArrayList<Concept>();
        for (int i = 0; i < 7; i++) {
            seven.add(Config.MySConceptList.get(0));
        }
        // Each case reads as concepts, rows, then the cell count of each row: 7 gives rows of 3, 3
        // and 1; 6 gives two rows of 3; 0 still gives one row with no cells.
        int[][] cases = {{7, 3, 3, 3, 1}, {6, 2, 3, 3}, {0, 1, 0}};
        for (int[] c : cases) {
            // The table is emptied before each call so the counts reflect only that call.
            table.removeAllViews();
            // subList(0, c[0]) takes the first 7, 6 or 0 concepts.
            listing.BindTable(R.id.tblA, seven.subList(0, c[0]));
            assertEquals(c[1], table.getChildCount());
            for (int r = 0; r < c[1]; r++) {
                assertEquals(c[2 + r], ((TableRow) table.getChildAt(r)).getChildCount());
            }
        }
    }

    @Test
    public void backImageFollowsTheLanguage() {
        ListingActivity listing = (ListingActivity) AppDriver.tap(AppDriver.toMainScreen(), R.id.Imgmaltechnik);
        String[] languages = {"EN", "ES", "PT", "FR"};
        // FR expects the default back image, the same as DE.
        int[] images = {R.drawable.button_zurueck_e, R.drawable.button_zurueck_es, R.drawable.button_zurueck_pt, R.drawable.button_zurueck};
        for (int i = 0; i < languages.length; i++) {
            Config.CurrentLanguage = languages[i];
            listing.UpdateContent();
            assertTrue(languages[i], AppDriver.shows((ImageView) listing.findViewById(R.id.BtnBackListActivity), images[i]));
        }
    }
}
