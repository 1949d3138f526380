/*
 * Checks BitmapHelper's asset loading, scaling, state selectors, text rendering, sampling,
 * rotation and opacity, plus YF's decode overloads, using images bundled as assets. Two listing
 * images serve as the pressed and normal faces of the selectors. Because they differ, a selector
 * showing the wrong face fails sameAs. Text rendering is checked by comparing whole bitmaps, so
 * those assertions rely on pixel-identical output for identical parameters.
 */
package com.lanlenor.degudent.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.widget.ImageView;

import com.lanlenor.degudent.R;
import com.lanlenor.degudent.support.YF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    private static final String PRESSED = "Listing/a1_s.png";
    private static final String NORMAL = "Listing/d3_m.png";
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * The state is set first because getCurrent returns the child chosen for the current state. An
     * empty state array gives the normal face.
     */
    private static Bitmap shown(Drawable selector, int... state) {
        selector.setState(state);
        return ((BitmapDrawable) selector.getCurrent()).getBitmap();
    }

    /** The selector shows the pressed image when pressed or focused and the normal one otherwise. */
    private static void assertSelector(Drawable selector, Bitmap pressed, Bitmap normal) {
        assertTrue(shown(selector, android.R.attr.state_pressed).sameAs(pressed));
        assertTrue(shown(selector, android.R.attr.state_focused).sameAs(pressed));
        assertTrue(shown(selector).sameAs(normal));
        // Without this check, two identical images would let a wrong selector pass.
        assertFalse(pressed.sameAs(normal));
    }

    @Test
    public void resizeAndGetBitmapGiveTheSizeAskedOrNullForAMissingAsset() {
        Bitmap resized = ((BitmapDrawable) BitmapHelper.resize(context, PRESSED, 33, 21, res)).getBitmap();
        assertEquals(33, resized.getWidth());
        assertEquals(21, resized.getHeight());
        // Only the width is asserted. A missing asset yields null rather than an exception.
        assertEquals(17, BitmapHelper.getBitmap(PRESSED, res, 17, 9).getWidth());
        assertNull(BitmapHelper.getBitmap("Listing/none.png", res, 17, 9));
    }

    @Test
    public void selectorsShowThePressedImageForPressedAndFocused() {
        Bitmap pressed = BitmapHelper.getBitmapFromAssets(PRESSED, res);
        Bitmap normal = BitmapHelper.getBitmapFromAssets(NORMAL, res);
        assertSelector(BitmapHelper.getImageView(PRESSED, NORMAL, res, new ImageView(context)).getDrawable(), pressed, normal);
        assertSelector(BitmapHelper.getImageView(PRESSED, NORMAL, res, context).getDrawable(), pressed, normal);
        List<Bitmap> kept = new ArrayList<Bitmap>();
        // This overload adds two bitmaps to the given list, one for each face.
        assertSelector(BitmapHelper.getImageView(kept, PRESSED, NORMAL, res, new ImageView(context)).getDrawable(), pressed, normal);
        assertEquals(2, kept.size());
        // The sized form scales both faces to 30 by 40, so they match getBitmap at that size, not
        // the raw assets.
        Drawable sized = BitmapHelper.getImageView(PRESSED, NORMAL, res, context, 30, 40).getDrawable();
        assertEquals(30, shown(sized).getWidth());
        assertSelector(sized, BitmapHelper.getBitmap(PRESSED, res, 30, 40), BitmapHelper.getBitmap(NORMAL, res, 30, 40));
    }

    @Test
    public void drawTextUnderlinesAmbiguousNumbersAndScalesTheHeight() {
        Bitmap once = BitmapHelper.drawText(context, "69", 200, 20f, Color.BLACK, false, 1f, Layout.Alignment.ALIGN_NORMAL, false, false);
        Bitmap underlined = BitmapHelper.drawText(context, "69", 200, 20f, Color.BLACK, true, 1f, Layout.Alignment.ALIGN_NORMAL, false, false);
        assertEquals(200, once.getWidth());
        // With the underline flag set, 69 renders differently. 61, 08 and mixed text render the
        // same as without the flag, so it only affects certain numbers.
        assertFalse(once.sameAs(underlined));
        for (String plain : new String[] {"61", "08", "abc 123"}) {
            assertTrue(plain, BitmapHelper.drawText(context, plain, 200, 20f, Color.BLACK, false, 1f, Layout.Alignment.ALIGN_NORMAL, false, false)
                    .sameAs(BitmapHelper.drawText(context, plain, 200, 20f, Color.BLACK, true, 1f, Layout.Alignment.ALIGN_NORMAL, false, false)));
        }
        // A height factor of 2 with the ninth argument true doubles the bitmap height. The text
        // lands in the lower half, identical to the single-height image, and the upper half is
        // transparent.
        Bitmap twice = BitmapHelper.drawText(context, "69", 200, 20f, Color.BLACK, false, 2f, Layout.Alignment.ALIGN_NORMAL, true, false);
        assertEquals(2 * once.getHeight(), twice.getHeight());
        assertTrue(Bitmap.createBitmap(twice, 0, once.getHeight(), 200, once.getHeight()).sameAs(once));
        assertTrue(Bitmap.createBitmap(twice, 0, 0, 200, once.getHeight()).sameAs(BitmapHelper.GetTransparentBackground(200, once.getHeight())));
    }

    @Test
    public void sampleSizeRotationAndOpacity() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // For a 4000 by 3000 image, asking for a quarter of each side gives 2 and an eighth gives
        // 4, so the result stays below the raw ratio. Asking for the full size gives 1.
        assertEquals(2, BitmapHelper.calculateInSampleSize(options, 1000, 750));
        assertEquals(4, BitmapHelper.calculateInSampleSize(options, 500, 375));
        assertEquals(1, BitmapHelper.calculateInSampleSize(options, 4000, 3000));

        Bitmap red = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A 90 degree turn swaps the sides, so 100 by 50 becomes 50 by 100.
        Bitmap rotated = BitmapHelper.RotateBitmap(red, 90);
        assertEquals(50, rotated.getWidth());
        assertEquals(100, rotated.getHeight());
        // Alpha 128 is checked within 1 to allow for rounding. The source keeps alpha 255, so
        // adjustOpacity leaves its input unchanged.
        int faded = BitmapHelper.adjustOpacity(red, 128).getPixel(10, 10);
        assertEquals(128, Color.alpha(faded), 1);
        assertEquals(255, Color.alpha(red.getPixel(10, 10)));
    }

    @Test
    public void decodeWithReasonableOptionsTakesAnIdWithResourcesOrAFile() throws Exception {
        Bitmap back = YF.decodeBitmapWithReasonableOptions(R.drawable.button_zurueck, false, res);
        assertTrue(back.sameAs(BitmapHelper.decodeBitmapWithReasonableOptions(R.drawable.button_zurueck, res)));
        // Given only an id without Resources, or a Double, the YF overload returns null. A String
        // path is decoded from that file.
        assertNull(YF.decodeBitmapWithReasonableOptions(R.drawable.button_zurueck));
        assertNull(YF.decodeBitmapWithReasonableOptions(1.5));
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            back.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(YF.decodeBitmapWithReasonableOptions(file.getPath()).sameAs(back));
    }
}
