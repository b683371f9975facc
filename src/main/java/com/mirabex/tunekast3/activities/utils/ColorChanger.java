/*
 * Builds colour fills with rounded corners and the corner-radius arrays behind them.
 * RoundedImageView takes its clip-path radii from cornerRadii too, so a background and a clipped
 * image given the same flags round the same corners.
 */
package com.mirabex.tunekast3.activities.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class ColorChanger {

    /**
     * @return A shape filled with color, whose enabled corners are rounded to radius.
     */
    public static GradientDrawable buildRoundedDrawable(Context context, float radius, int color,
                                                        boolean topLeft, boolean topRight,
                                                        boolean bottomRight, boolean bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft));
        return drawable;
    }

    /**
     * @return The x and y radii of the corners, clockwise from the top left, as GradientDrawable
     * and Path take them: radius where a corner is enabled, 0 where not.
     */
    public static float[] cornerRadii(float radius, boolean topLeft, boolean topRight,
                                      boolean bottomRight, boolean bottomLeft) {
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        // Each corner takes two entries, x then y, and both are equal, so the corners are
        // circular. For example, radius 10 with only topLeft and bottomRight enabled gives
        // {10,10,0,0,10,10,0,0}.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }
}
