/*
 * Reads the station's weather and traffic URLs from string resources through the Context given at
 * construction.
 */
package com.mirabex.tunekast3;

import android.content.Context;

/**
 * The station's settings, from its string resources.
 */
public class StationProfile {

    private Context context = null;

    public StationProfile(Context context) {
        this.context = context;
    }

    public String getWeatherUrl() {
        return context.getString(R.string.station_weather_url);
    }

    public String getTrafficUrl() {
        return context.getString(R.string.station_traffic_url);
    }
}
