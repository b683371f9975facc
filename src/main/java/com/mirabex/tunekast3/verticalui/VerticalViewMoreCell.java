/*
 * A "more" cell that, once marked ready, turns a click into a menu-item broadcast that opens
 * another screen. The block's type id chooses the payload. Weather and traffic blocks send fixed
 * menu names and take their link from the station profile, with nextScreenTitle as the title.
 * Every other block sends destType, url, srcUrl, line1 and optional extendedData, all supplied
 * through setters. Clicks do nothing until setReady(true) is called, and again after
 * clearBlockData().
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.ui.MenuActions;

import java.io.Serializable;

/**
 * Vertical "more" cell, which opens a further screen for its block when clicked.
 */
public class VerticalViewMoreCell extends VerticalItemView {

    /**
     * Serializable so it can travel as an Intent extra. Only the generic click branch sends it.
     */
    private Serializable extendedData;
    private String url = "";
    private String srcUrl = "";
    private String destType = "";
    private String line1 = "";
    private String line2 = "";
    /**
     * line2, imgUrl and imgMd5 are stored and exposed through getters, but the click handler sends
     * none of them.
     */
    private String imgUrl = "";
    private String imgMd5 = "";

    private String nextScreenTitle = "";

    /**
     * Guards the click handler so a cell without its data set ignores taps.
     */
    private boolean isReady = false;

    public VerticalViewMoreCell(final Context context) {
        super(context);
    }

    public VerticalViewMoreCell(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalViewMoreCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize() {
        super.initialize();

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When not ready the click is dropped silently; no broadcast is sent.
                if (isReady) {
                    // 12: weather block
                    if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 12) {

                        final Intent i = new Intent();
                        i.setAction("com.mirabex.KRNYFM.menuItemClicked");
                        i.putExtra("com.mirabex.KRNYFM.USE_NAME", true);
                        i.putExtra("com.mirabex.KRNYFM.menuItemExtras", MenuActions.WEATHER_MENU_NAME);
                        i.putExtra("com.mirabex.KRNYFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_WEATHER);
                        // The link comes from the station profile, not from url, and the title
                        // comes from nextScreenTitle rather than line1.
                        i.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getWeatherUrl());
                        i.putExtra("nxt_scrn_title", nextScreenTitle);

                        if (analyticsEvent != null && analyticsEvent.supported()) {
                            i.putExtra("com.mirabex.KRNYFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                        }

                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
                    // 13: traffic block
                    } else if (data != null && BlockFactory.getItemTypeFromLocalId(data.getType()) == 13) {

                        final Intent i = new Intent();
                        i.setAction("com.mirabex.KRNYFM.menuItemClicked");
                        i.putExtra("com.mirabex.KRNYFM.USE_NAME", true);
                        i.putExtra("com.mirabex.KRNYFM.menuItemExtras", MenuActions.TRAFFIC_NAME);
                        i.putExtra("com.mirabex.KRNYFM.EXTRA_APP_REF_NAME", MenuActions.EVENT_TRAFFIC);
                        // Same shape as the weather branch, but with the traffic menu name,
                        // traffic event name and traffic link from the station profile.
                        i.putExtra("nxt_scrn_url", controller.getMainActivity().getStationProfile().getTrafficUrl());
                        i.putExtra("nxt_scrn_title", nextScreenTitle);
                        if (analyticsEvent != null && analyticsEvent.supported()) {
                            i.putExtra("com.mirabex.KRNYFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                        }
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
                    } else {
                        // Reached for any other type id, and also when data is null. It forwards
                        // whatever the setters stored, which are empty strings if none were
                        // called.
                        final Intent i = new Intent();
                        i.setAction("com.mirabex.KRNYFM.menuItemClicked");
                        i.putExtra("com.mirabex.KRNYFM.USE_NAME", true);
                        // destType fills both the menu-name extra and the app reference extra.
                        i.putExtra("com.mirabex.KRNYFM.menuItemExtras", destType);
                        i.putExtra("com.mirabex.KRNYFM.EXTRA_APP_REF_NAME", destType);
                        i.putExtra("nxt_scrn_url", url);
                        i.putExtra("src_url", srcUrl);
                        i.putExtra("nxt_scrn_title", line1);
                        // url is sent twice, as the next-screen link and as the view type.
                        i.putExtra("view_type", url);

                        if (analyticsEvent != null && analyticsEvent.supported()) {
                            i.putExtra("com.mirabex.KRNYFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                        }

                        // Added only when set, so receivers must handle the key being absent.
                        if (extendedData != null) {
                            i.putExtra("EXTENDED_DATA", extendedData);
                        }

                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
                    }
                }
            }
        });
    }

    public void setExtendedData(final Serializable data) {
        extendedData = data;
    }

    public Serializable getExtendedData() {
        return extendedData;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Must be called with true after the fields are filled, or clicks stay ignored.
     */
    public void setReady(boolean isReady) {
        this.isReady = isReady;
    }

    public void setNextScreenTitle(final String text) {
        this.nextScreenTitle = text;
    }

    public void setSrcUrl(final String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDestType() {
        return destType;
    }

    public void setDestType(String type) {
        this.destType = type;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public void clearBlockData() {
        super.clearBlockData();
        // Resetting readiness makes a recycled cell ignore clicks until its new data is set and
        // setReady(true) is called again.
        isReady = false;
        url = "";
        srcUrl = "";
        destType = "";
        line1 = "";
        line2 = "";
        imgUrl = "";
        imgMd5 = "";
        extendedData = null;
    }
}
