package com.mirabex.tunekast3.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.mirabex.tunekast3.R;

/**
 * Holds the app's theme: its fonts and foreground colour.
 */
public class UiManager {

    // The app ships no font file, so its one font is the default typeface.
    private final Typeface[] customFonts = {Typeface.DEFAULT};

    private Context context = null;

    public UiManager(Context context) {
        this.context = context;
    }

    public Typeface getCustomFont(int index) {
        return customFonts[index];
    }

    /**
     * @param percent Opacity, from 0 (clear) to 100 (opaque).
     * @return The theme's foreground colour at that opacity.
     */
    public int asColor(int percent) {
        int color = context.getColor(R.color.theme_foreground);
        return (color & 0x00FFFFFF) | (percent * 255 / 100 << 24);
    }
}
