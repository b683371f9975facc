/*
 * Wraps one analytics event name. supported() is false for a null or empty name, and the cell
 * tests expect such an event to add no event extra to a tap's broadcast.
 */
package com.mirabex.tunekast3.analytics;

import android.text.TextUtils;

public class AnalyticsEvent {

    private String analyticsEventName = "";

    public AnalyticsEvent(String analyticsEventName) {
        this.analyticsEventName = analyticsEventName;
    }

    public String getAnalyticsEventName() {
        return analyticsEventName;
    }

    /**
     * @return Whether the event can be reported: only one with a name can.
     */
    public boolean supported() {
        return !TextUtils.isEmpty(analyticsEventName);
    }
}
