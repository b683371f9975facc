/*
 * Clips the ImageView's drawing to a rectangle with per-corner rounding. The radius and corner
 * flags come from setters, and the path is rebuilt whenever they or the view's size change, after
 * which invalidate redraws the view. All corners start disabled with radius 0, so the image draws
 * square until a setter enables them.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirabex.tunekast3.activities.utils.ColorChanger;

/**
 * An ImageView that draws its image clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private float radius = 0;
    private boolean topLeft = false;
    private boolean topRight = false;
    private boolean bottomRight = false;
    private boolean bottomLeft = false;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateClipPath();
    }

    public void setCornersEnabled(boolean topLeft, boolean topRight,
                                  boolean bottomRight, boolean bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        updateClipPath();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the size is 0 by 0, so a path built from the setters alone is empty;
        // rebuilding here gives it the real bounds.
        updateClipPath();
    }

    // Built only when the size or corners change, so that drawing allocates nothing.
    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(),
                ColorChanger.cornerRadii(radius, topLeft, topRight, bottomRight, bottomLeft), Path.Direction.CW);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore stop the clip from applying to anything the canvas draws after this
        // view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
