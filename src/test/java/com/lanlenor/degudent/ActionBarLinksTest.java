/*
 * Drives the app to the main screen and taps the three action-bar images in turn, checking the
 * intent each tap starts from the main activity: a view intent for the logo, a chooser wrapping a
 * send intent for the contact image, and an explicit start of ImpressumActivity for the imprint
 * image. Each getNextStartedActivity call takes one started intent off the shadow's queue, so the
 * taps and the reads must stay paired in this order.
 */
package com.lanlenor.degudent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanlenor.degudent.activity.ImpressumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionBarLinksTest {

    @Test
    public void logoContactAndImprintOpenTheirTargets() {
        Activity main = AppDriver.toMainScreen();
        main.findViewById(R.id.imgLogo).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.vendor.example", web.getDataString());

        main.findViewById(R.id.imgContact).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser holds the mail intent as its EXTRA_INTENT; the recipients are read from that
        // inner intent as a one-element string array.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"info@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Lanlenor Press App", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.imgImpressum).performClick();
        assertEquals(ImpressumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
