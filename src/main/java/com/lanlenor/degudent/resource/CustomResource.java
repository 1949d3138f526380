package com.lanlenor.degudent.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseArray;

/**
 * The app's resources, built from the base assets, metrics and configuration. Each text that has
 * been looked up is kept and served again until resetCachedResources empties the cache.
 */
public class CustomResource extends Resources {

    private final SparseArray<CharSequence> cachedTexts = new SparseArray<CharSequence>();

    public CustomResource(Context context, AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        CharSequence text = cachedTexts.get(id);
        if (text == null) {
            text = super.getText(id);
            cachedTexts.put(id, text);
        }
        return text;
    }

    public void resetCachedResources() {
        cachedTexts.clear();
    }
}
