/*
 * Builds the vertical home screen in onCreate. It inflates the layout, then creates the station
 * profile, the audio controller and one VerticalUiController that all three cells share, plus a
 * BlockFactory tied to both the activity and that controller. Each cell is handed the controller
 * before its initialize call, and the carousel cell also gets a CarouselBlockController that wraps
 * the factory. Cells and tests later reach the profile and the audio controller through the
 * getters.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.StationProfile;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.verticalui.BlockFactory;
import com.mirabex.tunekast3.verticalui.CarouselBlockController;
import com.mirabex.tunekast3.verticalui.VerticalItemView;
import com.mirabex.tunekast3.verticalui.VerticalUiController;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;

/**
 * The vertical home screen. Its cells get their content through their setters, from the blocks
 * that own them.
 */
public class MainActivity extends Activity {

    private StationProfile stationProfile = null;
    private AudioServiceController audioServiceController = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        stationProfile = new StationProfile(this);
        audioServiceController = new AudioServiceController();
        VerticalUiController verticalUi = new VerticalUiController(this);
        BlockFactory blockFactory = new BlockFactory(this, verticalUi);

        // setController comes before initialize because initialize is where a cell looks up its
        // views and listeners, which may need the controller.
        for (int id : new int[]{R.id.current_playing_cell, R.id.carousel_cell, R.id.more_cell}) {
            VerticalItemView cell = findViewById(id);
            cell.setController(verticalUi);
            cell.initialize();
        }
        VerticalViewCarouselCell carouselCell = findViewById(R.id.carousel_cell);
        carouselCell.setCarouselController(new CarouselBlockController(blockFactory));
    }

    /**
     * Null until onCreate has run.
     */
    public StationProfile getStationProfile() {
        return stationProfile;
    }

    public AudioServiceController getAudioServiceController() {
        return audioServiceController;
    }
}
