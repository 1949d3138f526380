/*
 * Checks the action-bar language picker: a tap on the LPLang field toggles the lstLang list, whose
 * adapter offers the known languages other than the current one, and a row tap sets, shows and
 * stores the choice. The stored choice must return at the next start, and a pick made on the
 * listing, details or imprint screen must redraw that screen. Config.CurrentLanguage is static
 * state shared with the app, so tests set it directly where they need a known value.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlenor.degudent.application.Application;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.views.ActionBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Reads the items from the adapter, not from drawn rows, so it lists what is offered even
     * while the list is hidden.
     */
    private static List<String> offered(Activity screen) {
        ListAdapter adapter = ((ListView) screen.findViewById(R.id.lstLang)).getAdapter();
        List<String> languages = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            languages.add((String) adapter.getItem(i));
        }
        return languages;
    }

    /** Opens the list with a tap on the language field and picks the row of that language. */
    private static void pick(Activity screen, String language) {
        // The list is opened first, as a user would, before its row is clicked.
        screen.findViewById(R.id.LPLang).performClick();
        ListView list = (ListView) screen.findViewById(R.id.lstLang);
        int position = offered(screen).indexOf(language);
        // performItemClick needs a row view, so the adapter builds one for that position; the
        // position is passed again as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static int listVisibility(Activity screen) {
        return screen.findViewById(R.id.lstLang).getVisibility();
    }

    @Test
    public void pickedLanguageIsShownStoredAndUsedAtTheNextStart() {
        Activity main = AppDriver.toMainScreen();
        // With DE current, the other three of DE, EN, ES and PT are offered.
        assertEquals(Arrays.asList("EN", "ES", "PT"), offered(main));
        main.findViewById(R.id.LPLang).performClick();
        assertEquals(View.VISIBLE, listVisibility(main));
        // A second tap on the field closes the list again.
        main.findViewById(R.id.LPLang).performClick();
        assertEquals(View.GONE, listVisibility(main));

        pick(main, "EN");
        // Picking a row closes the list and shows the new language in the field.
        assertEquals(View.GONE, listVisibility(main));
        assertEquals("EN", ((TextView) main.findViewById(R.id.txtLang)).getText().toString());
        // The choice is kept in the app's shared preferences under SelectedLang.
        assertEquals("EN", main.getSharedPreferences(Application.PREFS_NAME, Context.MODE_PRIVATE).getString("SelectedLang", null));
        // After the pick, EN drops out of the offered list and DE comes back into it.
        assertEquals(Arrays.asList("DE", "ES", "PT"), offered(main));
        assertTrue(AppDriver.shows((ImageView) main.findViewById(R.id.Imgmaltechnik), R.drawable.button_maltechnik_e));

        // Resetting the static to DE before the restart proves the EN seen afterwards came from
        // the stored preference and not from the value left in memory.
        Config.CurrentLanguage = "DE";
        Activity again = AppDriver.toMainScreen();
        assertEquals("EN", Config.CurrentLanguage);
        assertTrue(AppDriver.shows((ImageView) again.findViewById(R.id.Imgschichttechnik), R.drawable.button_schichttechnik_e));
    }

    @Test
    public void pickRefreshesTheListingDetailsAndImprintScreens() {
        Activity main = AppDriver.toMainScreen();
        Activity listing = AppDriver.tap(main, R.id.Imgschichttechnik);
        pick(listing, "ES");
        assertTrue(AppDriver.shows((ImageView) listing.findViewById(R.id.BtnBackListActivity), R.drawable.button_zurueck_es));

        ((ViewGroup) ((ViewGroup) listing.findViewById(R.id.tblA)).getChildAt(0)).getChildAt(0).performClick();
        Activity details = AppDriver.next(listing);
        pick(details, "PT");
        assertEquals(details.getString(R.string.txtStumpfPT), ((TextView) details.findViewById(R.id.txtStumpf)).getText().toString());

        // The main activity still handles taps after the listing and details were opened, so the
        // imprint is started from it directly.
        Activity imprint = AppDriver.tap(main, R.id.imgImpressum);
        pick(imprint, "DE");
        assertEquals(imprint.getString(R.string.ImprintTitleDE), ((TextView) imprint.findViewById(R.id.txtImprintTitle)).getText().toString());
    }

    @Test
    public void listOffersTheOtherLanguagesOrAllFourForAnUnknownOne() {
        Activity main = AppDriver.toMainScreen();
        String[] current = {"DE", "EN", "ES", "PT", "FR"};
        // For a current language outside the four, here FR, all four are offered and the field
        // still shows FR.
        String[][] others = {{"EN", "ES", "PT"}, {"DE", "ES", "PT"}, {"DE", "EN", "PT"}, {"DE", "EN", "ES"}, {"DE", "EN", "ES", "PT"}};
        for (int i = 0; i < current.length; i++) {
            Config.CurrentLanguage = current[i];
            // Calls the static set-up directly so the field and list are rebuilt for each language
            // without recreating the screen.
            ActionBarView.initLangOther(main, (LinearLayout) main.findViewById(R.id.LPLang),
                    (TextView) main.findViewById(R.id.txtLang), (ListView) main.findViewById(R.id.lstLang), main);
            assertEquals(Arrays.asList(others[i]), offered(main));
            assertEquals(current[i], ((TextView) main.findViewById(R.id.txtLang)).getText().toString());
        }
    }

    @Test
    public void listOpensWithOneTapOnTheNextScreenAfterLeavingItOpen() {
        // Whatever open state the main screen's list was left in must not make the first tap on
        // the next screen's field close its list.
        Activity main = AppDriver.toMainScreen();
        main.findViewById(R.id.LPLang).performClick();
        Activity listing = AppDriver.tap(main, R.id.Imgmaltechnik);
        listing.findViewById(R.id.LPLang).performClick();
        assertEquals(View.VISIBLE, listVisibility(listing));
    }
}
