/*
 * Keeps two maps keyed by the same logical name, one for the MD5 and one for the image, and put
 * always updates both together. A lookup hits only when the caller's MD5 equals the stored one, so
 * a new MD5 under a name makes the old image unreachable.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Images kept under their logical names, each with the MD5 of the version that it holds.
 */
public class AtlasCache {

    private final Map<String, String> md5s = new HashMap<>();
    private final Map<String, Drawable> images = new HashMap<>();

    /**
     * @return The image of that logical name, or null when none is kept or it has another MD5.
     */
    public Drawable get(String logicalName, String md5) {
        return Objects.equals(md5, md5s.get(logicalName)) ? images.get(logicalName) : null;
    }

    public void put(String logicalName, String md5, Drawable image) {
        md5s.put(logicalName, md5);
        images.put(logicalName, image);
    }
}
