/*
 * Holds the state every vertical cell shares: the controller, the Block it shows and its analytics
 * event. MainActivity calls setController and then initialize on each cell, and subclasses
 * override initialize. setData and setAnalyticsEvent are set later by the owning block, and
 * clearBlockData drops both so that a reused cell keeps nothing stale.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mirabex.tunekast3.analytics.AnalyticsEvent;

/**
 * Base of the vertical screen's cells: each is handed the controller and the block that it shows.
 */
public class VerticalItemView extends RelativeLayout {

    protected VerticalUiController controller = null;
    protected Block data = null;
    protected AnalyticsEvent analyticsEvent = null;

    public VerticalItemView(Context context) {
        super(context);
    }

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructors that take attributes let the cell be inflated from a layout, which
     * MainActivity's findViewById lookups depend on.
     */
    public VerticalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setController(VerticalUiController controller) {
        this.controller = controller;
    }

    public void setData(Block data) {
        this.data = data;
    }

    public Block getData() {
        return data;
    }

    public void setAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        this.analyticsEvent = analyticsEvent;
    }

    /**
     * Called once the controller is set; cells look up their views and listeners here.
     */
    public void initialize() {
    }

    public void clearBlockData() {
        data = null;
        analyticsEvent = null;
    }
}
