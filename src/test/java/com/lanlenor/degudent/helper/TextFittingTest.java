/*
 * Checks the text-fitting helpers in BaseActivity and ContextHelper. They set a TextView's text
 * size so that a string fits a width, or all its lines fit a height, scaled by a multiplier.
 * Results are measured with a fresh Paint at the view's final size and must fall between 85% and
 * 110% of the limit, allowing for glyph rounding. Each view starts at 20 px, so the unscaled and
 * halved cases have known sizes.
 */
package com.lanlenor.degudent.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.TextView;

import com.lanlenor.degudent.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFittingTest {

    private static final String WIDE = "a shade guide for dental technicians";
    private final Context context = RuntimeEnvironment.getApplication();

    private TextView view(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f);
        return view;
    }

    private static float width(TextView view, String text) {
        Paint paint = new Paint();
        paint.setTextSize(view.getTextSize());
        return paint.measureText(text);
    }

    /** The height of the given number of lines, as the height forms measure it. */
    private static float height(TextView view, String probe, int lines) {
        Paint paint = new Paint();
        paint.setTextSize(view.getTextSize());
        Rect rect = new Rect();
        // Only the first three characters of the probe are measured, and that glyph height is
        // multiplied by the line count.
        paint.getTextBounds(probe, 0, 3, rect);
        return rect.height() * lines;
    }

    /** Within the rounding of glyph metrics, the measure fills the limit and stays inside it. */
    private static void assertFills(float limit, float measure) {
        assertTrue(measure + " for " + limit, measure <= limit * 1.1f && measure >= limit * 0.85f);
    }

    @Test
    public void widthFormsShrinkATooWideTextAndNeverGrowPastTheMultiplier() {
        TextView wide = view(WIDE);
        assertTrue(BaseActivity.CheckWordLengthIsGreaterThanContainer(wide, 120f, WIDE));
        BaseActivity.adjustTextScale(wide, 1f, 120f);
        assertFills(120f, width(wide, WIDE));
        // After shrinking, the same sentence no longer exceeds 121.
        assertFalse(BaseActivity.CheckWordLengthIsGreaterThanContainer(wide, 121f, WIDE));

        TextView narrow = view("A1");
        // Text already narrower than the limit keeps 20 px at multiplier 1, and only the
        // multiplier halves it to 10.
        BaseActivity.adjustTextScale(narrow, 1f, 120f);
        assertEquals(20f, narrow.getTextSize(), 0.01f);
        BaseActivity.adjustTextScale(narrow, 0.5f, 120f);
        assertEquals(10f, narrow.getTextSize(), 0.01f);

        TextView given = view("A1");
        // The four-argument width form fits the given string rather than the view's text, so A1 is
        // sized as if it were the long sentence.
        BaseActivity.adjustTextScale(given, 1f, 120f, WIDE);
        assertFills(120f, width(given, WIDE));

        TextView laidOut = view(WIDE);
        laidOut.setPadding(5, 0, 5, 0);
        // Laid out 110 wide with 5 px padding on each side, the view has 100 px of text room. A
        // limit of 0 makes the helpers use that room instead.
        laidOut.layout(0, 0, 110, 40);
        assertTrue(BaseActivity.CheckWordLengthIsGreaterThanContainer(laidOut, 0, WIDE));
        BaseActivity.adjustTextScale(laidOut, 1f, 0);
        assertFills(100f, width(laidOut, WIDE));
    }

    @Test
    public void heightFormsFitAllLinesIntoTheHeight() {
        // CRLF counts as a single line break, so this text has three lines to fit into 30 px.
        TextView base = view("A1\nB2\r\nC3");
        BaseActivity.adjustTextScale(base, 1f, 500f, 30f);
        assertFills(30f, height(base, "abc{", 3));

        TextView helper = view("A1\nB2\nC3");
        new ContextHelper(context).adjustTextScale(helper, 1f, 500f, 30f);
        assertFills(30f, height(helper, "§µ{", 3));
        float fitted = helper.getTextSize();
        // With a 500 height that does not bind, multiplier 0.5 halves the size already fitted.
        new ContextHelper(context).adjustTextScale(helper, 0.5f, 500f, 500f);
        assertEquals(fitted / 2, helper.getTextSize(), 0.01f);

        TextView wide = view(WIDE + "\nA1");
        // The width limit still applies in the height form, so the long first line is shrunk to
        // 120 although 500 of height would allow more.
        new ContextHelper(context).adjustTextScale(wide, 1f, 120f, 500f);
        assertFills(120f, width(wide, WIDE));
    }
}
