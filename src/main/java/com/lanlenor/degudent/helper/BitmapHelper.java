/*
 * Loads images from app assets, drawable resources, file paths, streams or a folder under external
 * storage, and turns them into bitmaps, scaled drawables or press/focus selectors on ImageViews.
 * Most loaders open a stream, decode it through decodeBitmapWithReasonableOptions with the decode
 * options from Config, then close the stream, so a missing file gives a null bitmap rather than an
 * exception. decodeBitmap instead decodes in two passes: it reads the image size first, then picks
 * a power-of-two subsampling factor with calculateInSampleSize. The rest draws on bitmaps:
 * wrapping HTML-styled text into a transparent bitmap, rotating, and redrawing with reduced alpha.
 */
package com.lanlenor.degudent.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.widget.ImageView;

import com.lanlenor.degudent.support.Config;
import com.lanlenor.degudent.support.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BitmapHelper {
    /**
     * The asset is decoded with the given resources, while the returned drawable uses the
     * context's resources. The scaled copy is made without filtering.
     */
    public static Drawable resize(Context context, String assetName, int width, int height, Resources resources) {
        Bitmap b = getBitmapFromAssets(assetName, resources);
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, width, height, false);
        return new BitmapDrawable(context.getResources(), bitmapResized);
    }

    /**
     * The same for a drawable resource id, decoded with Config's options.
     */
    public static Drawable resize(Context context, int drawableId, int width, int height) {
        // The id is boxed to Integer, so it goes down the decodeResource branch of the shared
        // decoder.
        Bitmap b = decodeBitmapWithReasonableOptions(drawableId, context.getResources());
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(b, width, height, false));
    }

    public static Bitmap decodeBitmap(String picturePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight. No pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // A fresh options object is used, so inJustDecodeBounds from the first pass is not carried
        // into the real decode.
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inPreferredConfig = Config.reasonableBitmapOptions.inPreferredConfig;
        options2.inScaled = Config.reasonableBitmapOptions.inScaled;
        options2.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(picturePath, options2);
    }

    /**
     * Without resources, an Integer id cannot be decoded and yields null. Paths and streams still
     * work.
     */
    public static Bitmap decodeBitmapWithReasonableOptions(Object stream) {
        return decodeBitmapWithReasonableOptions(stream, null);
    }

    /**
     * The argument's runtime type picks the decoder: an Integer is a resource id and needs
     * non-null resources, a String is a file path, and an InputStream is read directly. Any other
     * type, including null, matches no branch and returns null. Exceptions are logged and also
     * give null.
     */
    public static Bitmap decodeBitmapWithReasonableOptions(Object stream, Resources resources) {
        Bitmap bitmap = null;
        try {
            if (stream instanceof Integer) {
                if (resources != null) {
                    bitmap = BitmapFactory.decodeResource(resources, ((Integer) stream).intValue(), Config.reasonableBitmapOptions);
                }
            } else if (stream instanceof String) {
                bitmap = BitmapFactory.decodeFile((String) stream, Config.reasonableBitmapOptions);
            } else if (stream instanceof InputStream) {
                bitmap = BitmapFactory.decodeStream((InputStream) stream, null, Config.reasonableBitmapOptions);
            }
        } catch (Exception e) {
            Log.e("Erti Error", "BitmapHelper.java - decodeBitmapWithReasonableOptions - Exception Message:");
        }
        return bitmap;
    }

    /**
     * The normal asset is opened first. If it throws, the pressed one is never opened, and both
     * decode to null.
     */
    public static ImageView getImageView(String pressedFileName, String normalFileName, Resources resources, ImageView imageView) {
        InputStream pressed = null;
        InputStream normal = null;
        try {
            normal = resources.getAssets().open(normalFileName);
            pressed = resources.getAssets().open(pressedFileName);
        } catch (IOException e) {
            Log.e("Erti Error", "BitmapHelper.java - getImageView - IOException Message: " + e.getMessage());
        }
        Bitmap bitmap_pressed = decodeBitmapWithReasonableOptions(pressed, resources);
        Bitmap bitmap = decodeBitmapWithReasonableOptions(normal, resources);
        close(pressed);
        close(normal);
        // Pressed and focused share one image. The empty state set matches every other state, so
        // it is added last as the fallback.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(bitmap_pressed));
        selector.addState(new int[]{android.R.attr.state_focused}, new BitmapDrawable(bitmap_pressed));
        selector.addState(new int[0], new BitmapDrawable(bitmap));
        imageView.setImageDrawable(selector);
        return imageView;
    }

    /**
     * Does the same as the variant above, but builds a new ImageView from the context instead of
     * filling one that is passed in.
     */
    public static ImageView getImageView(String pressedFileName, String normalFileName, Resources resources, Context context) {
        InputStream pressed = null;
        InputStream normal = null;
        try {
            normal = resources.getAssets().open(normalFileName);
            pressed = resources.getAssets().open(pressedFileName);
        } catch (IOException e) {
            Log.e("Erti Error", "BitmapHelper.java - getImageView - IOException Message: " + e.getMessage());
        }
        Bitmap bitmap_pressed = decodeBitmapWithReasonableOptions(pressed, resources);
        Bitmap bitmap = decodeBitmapWithReasonableOptions(normal, resources);
        close(pressed);
        close(normal);
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(bitmap_pressed));
        selector.addState(new int[]{android.R.attr.state_focused}, new BitmapDrawable(bitmap_pressed));
        selector.addState(new int[0], new BitmapDrawable(bitmap));
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(selector);
        return imageView;
    }

    /**
     * Each image goes through resize, so both states are scaled to exactly width by height,
     * whatever their aspect ratio.
     */
    public static ImageView getImageView(String pressedFileName, String normalFileName, Resources resources, Context context, int width, int height) {
        Drawable resizePressed = resize(context, pressedFileName, width, height, resources);
        Drawable resizeNormal = resize(context, normalFileName, width, height, resources);
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, resizePressed);
        selector.addState(new int[]{android.R.attr.state_focused}, resizePressed);
        selector.addState(new int[0], resizeNormal);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(selector);
        return imageView;
    }

    public static ImageView getImageView(String filename, Resources resources, ImageView view) {
        view.setImageBitmap(getBitmapFromAssets(filename, resources));
        return view;
    }

    /**
     * If the asset cannot be opened, the exception is swallowed and the stream stays null. A null
     * stream matches no branch in the decoder, so the result is null.
     */
    public static Bitmap getBitmapFromAssets(String filename, Resources resources) {
        InputStream is = null;
        try {
            is = resources.getAssets().open(filename);
        } catch (IOException e) {
        }
        Bitmap bitmap = decodeBitmapWithReasonableOptions(is, resources);
        close(is);
        return bitmap;
    }

    /**
     * Uses the caller's options instead of Config's and calls BitmapFactory directly, not through
     * the shared decoder.
     */
    public static Bitmap getBitmapFromAssets(String filename, Resources resources, BitmapFactory.Options options) {
        InputStream is = null;
        try {
            is = resources.getAssets().open(filename);
        } catch (IOException e) {
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        close(is);
        return bitmap;
    }

    public static Bitmap getBitmapFromExpansion(String filename, Context context) {
        FileInputStream is = null;
        try {
            // The path is the external storage root plus Constants.mainUnzippedFiles plus the file
            // name. If the file cannot be opened, the stream stays null and the result is null.
            String fileName = Environment.getExternalStorageDirectory() + Constants.mainUnzippedFiles + "/" + filename;
            File requestedFile = new File(fileName);
            is = new FileInputStream(requestedFile);
        } catch (IOException e) {
        }
        Bitmap bitmap = decodeBitmapWithReasonableOptions(is, context.getResources());
        close(is);
        return bitmap;
    }

    public static Bitmap getBitmap(String filename, Resources resources, int new_width, int new_height) {
        Bitmap resizedBitmap;
        Bitmap bm = getBitmapFromAssets(filename, resources);
        // Returns null when the asset cannot be loaded, before any attempt to scale it.
        if (bm == null) {
            return null;
        }
        resizedBitmap = Bitmap.createScaledBitmap(bm, new_width, new_height, false);
        return resizedBitmap;
    }

    /**
     * Parameter w is the wrap width of the text and the width of the bitmap. Parameter next
     * multiplies the laid-out height to get the bitmap height. When opaque is true, the text is
     * pushed to the bottom of the bitmap; otherwise it sits at the top. Because the text goes
     * through Html.fromHtml, any markup in gText is interpreted too.
     */
    public static Bitmap drawText(Context mContext, String gText, int w, float mTextSize, int mTextColor, boolean hasUnderlines, float next, Layout.Alignment alignment, boolean opaque, boolean isBold) {
        int i = 0;
        String newText = gText;
        // The words are split on runs of whitespace. The matching words need no regex quoting,
        // because each one holds only digits.
        String[] words = gText.split("\\s+");
        if (hasUnderlines) {
            int wordCount = words.length;
            while (i < wordCount) {
                String item = words[i];
                // underline numbers made only of 0, 6, 8 and 9 that contain a 6 or 9, so they can't be read upside down
                if ((item.contains("6") || item.contains("9")) && item.matches("[0689]+")) {
                    // only whole words, so other numbers and underlined ones stay as they are
                    newText = newText.replaceAll("(?<!\\S)" + item + "(?!\\S)", "<u>" + item + "</u>");
                }
                i++;
            }
        }
        if (isBold) {
            newText = "<b>" + newText + "</b>";
        }
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        // Antialiasing is turned off only for text sizes above 26.
        if (mTextSize > 26.0f) {
            mTextPaint.setAntiAlias(false);
        }
        mTextPaint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf"));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        StaticLayout mTextLayout = new StaticLayout(Html.fromHtml(newText), mTextPaint, w, alignment, 1.0f, 0.0f, false);
        // Example: a layout 100 px tall with next 1.5 gives a bitmap 150 px tall.
        Bitmap mTextBitmap = Bitmap.createBitmap(w, (int) (((float) mTextLayout.getHeight()) * next), Bitmap.Config.ARGB_8888);
        Canvas mTextCanvas = new Canvas(mTextBitmap);
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(0);
        // Color 0 is fully transparent, so the new bitmap starts transparent behind the text.
        mTextCanvas.drawPaint(clearPaint);
        mTextCanvas.save();
        if (opaque) {
            // Continuing the example, this shifts the text down by 150 − 100 = 50 px, so the extra
            // space ends up above it.
            mTextCanvas.translate(0.0f, (((float) mTextLayout.getHeight()) * next) - ((float) mTextLayout.getHeight()));
        } else {
            mTextCanvas.translate(0.0f, 0.0f);
        }
        mTextLayout.draw(mTextCanvas);
        mTextCanvas.restore();
        return mTextBitmap;
    }

    /**
     * Returns a w by h ARGB_8888 bitmap in which every pixel is cleared to transparent.
     */
    public static Bitmap GetTransparentBackground(int w, int h) {
        Bitmap mTextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas mTextCanvas = new Canvas(mTextBitmap);
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setColor(0);
        mTextCanvas.drawPaint(clearPaint);
        mTextCanvas.save();
        mTextCanvas.translate(0.0f, 0.0f);
        mTextCanvas.restore();
        return mTextBitmap;
    }

    /**
     * Builds the same selector as the first overload. It also appends the pressed bitmap and then
     * the normal bitmap to the caller's list, even when either one is null, so the caller can
     * release them later.
     */
    public static ImageView getImageView(List<Bitmap> bitmaps, String pressedFileName, String normalFileName, Resources resources, ImageView imageView) {
        InputStream pressed = null;
        InputStream normal = null;
        try {
            normal = resources.getAssets().open(normalFileName);
            pressed = resources.getAssets().open(pressedFileName);
        } catch (IOException e) {
            Log.e("Erti Error", "BitmapHelper.java - getImageView - IOException Message: " + e.getMessage());
        }
        Bitmap bitmap_pressed = decodeBitmapWithReasonableOptions(pressed, resources);
        Bitmap bitmap = decodeBitmapWithReasonableOptions(normal, resources);
        close(pressed);
        close(normal);
        bitmaps.add(bitmap_pressed);
        bitmaps.add(bitmap);
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(bitmap_pressed));
        selector.addState(new int[]{android.R.attr.state_focused}, new BitmapDrawable(bitmap_pressed));
        selector.addState(new int[0], new BitmapDrawable(bitmap));
        imageView.setImageDrawable(selector);
        return imageView;
    }

    /**
     * Appends the decoded bitmap to the list even when it is null.
     */
    public static ImageView getImageView(List<Bitmap> bitmaps, String filename, Resources resources, ImageView view) {
        Bitmap b = getBitmapFromAssets(filename, resources);
        view.setImageBitmap(b);
        bitmaps.add(b);
        return view;
    }

    /**
     * Closes a stream that this class opened; a null stream is skipped.
     */
    private static void close(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Starts at 1 and doubles the factor while both half-dimensions, divided by it, still exceed
     * the requested size. Example: a 4000×3000 image with a request of 500×500 gives halves of
     * 2000 and 1500. The factor goes to 2, then 4, and stops because 2000 / 4 = 500 is not above
     * 500, so the decode is 1000×750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates about the origin. Bitmap.createBitmap sizes the result to the bounding box of the
     * rotated image and filters it.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Shifts the bitmap down by center, rotates it about the canvas origin, and then moves it to
     * the pivot point. The order of the post operations matters, because each one is applied after
     * the previous ones.
     */
    public static void rotateBitmap(Canvas canvas, Bitmap source, float angle, int pivotX, int pivotY, int center) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postTranslate(0.0f, (float) center);
        matrix.postRotate(angle);
        matrix.postTranslate((float) pivotX, (float) pivotY);
        canvas.drawBitmap(source, matrix, null);
    }

    /**
     * Opacity is the Paint alpha, from 0 to 255; 128 draws the source at about half opacity. The
     * source is drawn onto a new transparent ARGB_8888 copy of the same size.
     */
    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mutableBitmap);
        mCanvas.drawARGB(0, 0, 0, 0);
        Paint mPaint = new Paint();
        mPaint.setAlpha(opacity);
        mCanvas.drawBitmap(bitmap, 0.0f, 0.0f, mPaint);
        return mutableBitmap;
    }
}
