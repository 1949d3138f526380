/*
 * Checks the details screen, opened either by tapping a listing cell or by showing DetailsActivity
 * directly with a tech type and concept id as extras. Expected values come from Config's concept
 * lists, so every case first runs toMainScreen to have the start-up state in place even when it
 * then builds its own intent. Language cases set the static Config.CurrentLanguage and call
 * UpdateContent, so one activity is checked through several languages without being recreated.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlenor.degudent.activity.DetailsActivity;
import com.lanlenor.degudent.helper.BitmapHelper;
import com.lanlenor.degudent.model.Concept;
import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Turns the view's CharSequence into a String so assertEquals compares text, not object types.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds an explicit intent so the screen can be opened for any tech type and id, including
     * pairs no listing cell would send.
     */
    private static DetailsActivity details(String techType, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        return (DetailsActivity) AppDriver.show(intent.putExtra(Constants.TechType, techType).putExtra(Constants.ID, id));
    }

    /** The last concept of the list with that id, as the details screen looks it up. */
    private static Concept find(List<Concept> list, int id) {
        // With no matching id the result stays null, so a lookup that fails shows up as a
        // NullPointerException in the assertions that use it.
        Concept found = null;
        for (Concept c : list) {
            if (c.getId() == id) {
                found = c;
            }
        }
        return found;
    }

    @Test
    public void detailsShowTheTappedConceptAndBackCloses() {
        // Opens the listing behind Imgschichttechnik, then taps the first cell of the first row of
        // table B.
        Activity listing = AppDriver.tap(AppDriver.toMainScreen(), R.id.Imgschichttechnik);
        ((TableRow) ((TableLayout) listing.findViewById(R.id.tblB)).getChildAt(0)).getChildAt(0).performClick();
        Activity details = AppDriver.next(listing);
        // The S list is searched because the Imgschichttechnik button starts the listing with tech
        // type S; the id is the one the listing put into the details intent.
        Concept concept = find(Config.MySConceptList, details.getIntent().getIntExtra(Constants.ID, -1));
        // Table B should only hold concepts whose final shade begins with B, so the first letter
        // confirms the right cell was tapped.
        assertEquals("B", concept.getFinalShade().substring(0, 1));

        // The tooth image must equal the asset at Constants.Details plus the concept's image name,
        // decoded through the same helper.
        assertTrue(AppDriver.bitmapOf((ImageView) details.findViewById(R.id.imgToothDetails)).sameAs(
                BitmapHelper.getBitmapFromAssets(Constants.Details + concept.getImage(), details.getResources())));
        assertEquals(concept.getFinalShade(), text(details, R.id.txtDetailsTitle));
        assertEquals(concept.getStartingIngotShade(), text(details, R.id.txtRohlingValue));
        assertEquals(concept.getDentin(), text(details, R.id.txtDentinValue));
        assertEquals(concept.getIncisal(), text(details, R.id.txtSchneideValue));
        assertEquals(concept.getStump(), text(details, R.id.txtStumpfValue));
        // In the default language the labels use the DE strings, and for tech type S the second
        // body-stain row stays visible.
        assertEquals(details.getString(R.string.txtRohlingDE), text(details, R.id.txtRohling));
        assertEquals(details.getString(R.string.txtBodyMalfarbe1DE), text(details, R.id.txtBodyMalfarbe1));
        assertEquals(concept.getBodyStain1De(), text(details, R.id.txtBodyMalfarbe1Value));
        assertEquals(View.VISIBLE, details.findViewById(R.id.LinLayBodyMalfarbe2).getVisibility());
        assertTrue(AppDriver.shows((ImageView) details.findViewById(R.id.BtnBack), R.drawable.button_zurueck));

        // The back button finishes the details activity rather than starting another screen.
        details.findViewById(R.id.BtnBack).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void conceptIsLookedUpByTechTypeAndIdOrStaysEmpty() {
        AppDriver.toMainScreen();
        Concept m = Config.MyMConceptList.get(0);
        // The same id gives the M concept under tech type M, but under tech type S the title stays
        // empty, so the tech type picks which list is searched.
        assertEquals(m.getFinalShade(), text(details(Constants.TechTypeM, m.getId()), R.id.txtDetailsTitle));
        assertEquals("", text(details(Constants.TechTypeS, m.getId()), R.id.txtDetailsTitle));
        // An id with no concept in the S list leaves the value texts empty and the image view
        // holding a BitmapDrawable whose bitmap is null.
        DetailsActivity unknown = details(Constants.TechTypeS, 999);
        assertEquals("", text(unknown, R.id.txtStumpfValue));
        assertEquals(null, AppDriver.bitmapOf((ImageView) unknown.findViewById(R.id.imgToothDetails)));
    }

    @Test
    public void techniqueMHidesItsRowsAndNumbersNoBodyStain() {
        AppDriver.toMainScreen();
        DetailsActivity m = details(Constants.TechTypeM, Config.MyMConceptList.get(0).getId());
        // For tech type M the incisal, dentin and second body-stain rows are all hidden.
        for (int row : new int[] {R.id.LinLaySchneide, R.id.LinLayDentin, R.id.LinLayBodyMalfarbe2}) {
            assertEquals(View.GONE, m.findViewById(row).getVisibility());
        }
        // Without a second body stain the first label uses the unnumbered body-stain string, in DE
        // and, after the switch, in EN.
        assertEquals(m.getString(R.string.txtBodyMalfarbeDE), text(m, R.id.txtBodyMalfarbe1));
        // The language is static state read by the screen; setting it and calling UpdateContent
        // redraws the same activity in place.
        Config.CurrentLanguage = "EN";
        m.UpdateContent();
        assertEquals(m.getString(R.string.txtBodyMalfarbeEN), text(m, R.id.txtBodyMalfarbe1));
    }

    @Test
    public void labelsAndStainsFollowTheLanguage() {
        AppDriver.toMainScreen();
        Concept s = Config.MySConceptList.get(0);
        DetailsActivity details = details(Constants.TechTypeS, s.getId());
        String[] languages = {"DE", "EN", "ES", "PT", "FR"};
        // FR has no strings of its own in these checks: index 4 expects the German label, stains
        // and back image, which is why german covers both i == 0 and i == 4.
        int[] labels = {R.string.txtInzisalDE, R.string.txtInzisalEN, R.string.txtInzisalES, R.string.txtInzisalPT, R.string.txtInzisalDE};
        int[] backs = {R.drawable.button_zurueck, R.drawable.button_zurueck_e, R.drawable.button_zurueck_es,
                R.drawable.button_zurueck_pt, R.drawable.button_zurueck};
        for (int i = 0; i < languages.length; i++) {
            Config.CurrentLanguage = languages[i];
            details.UpdateContent();
            boolean german = i == 0 || i == 4;
            // The language is passed as the assertion message so a failure names the pass that
            // broke.
            assertEquals(languages[i], details.getString(labels[i]), text(details, R.id.txtInzisal));
            assertEquals(languages[i], german ? s.getIncisalStainDe() : s.getIncisalStainEn(), text(details, R.id.txtInzisalValue));
            assertEquals(languages[i], german ? s.getBodyStain2De() : s.getBodyStain2En(), text(details, R.id.txtBodyMalfarbe2Value));
            assertTrue(languages[i], AppDriver.shows((ImageView) details.findViewById(R.id.BtnBack), backs[i]));
        }
    }
}
