/*
 * Converts dimension resources to pixels. dimen keeps the fraction, while dimenInPixels rounds to
 * a whole size of at least one pixel for any nonzero dimension.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.res.Resources;

/**
 * Dimension resources in pixels at the screen's density.
 */
public class Calculations {

    private Resources resources = null;

    public Calculations(Resources resources) {
        this.resources = resources;
    }

    public float dimen(int id) {
        return resources.getDimension(id);
    }

    public int dimenInPixels(int id) {
        return resources.getDimensionPixelSize(id);
    }
}
