/*
 * Holds two flags that a carousel tap sets when it pauses audio. Per the cell tests, the first
 * pausing tap pauses the radio and sets radioWasPaused, and a later one pauses the episode.
 */
package com.mirabex.tunekast3.verticalui;

/**
 * Content of a carousel block; records which audio source a tap on one of its cells paused.
 */
public class CarouselBlockData {

    private boolean radioWasPaused = false;
    private boolean episodeWasPaused = false;

    public boolean isRadioWasPaused() {
        return radioWasPaused;
    }

    public void setRadioWasPaused(boolean radioWasPaused) {
        this.radioWasPaused = radioWasPaused;
    }

    public boolean isEpisodeWasPaused() {
        return episodeWasPaused;
    }

    public void setEpisodeWasPaused(boolean episodeWasPaused) {
        this.episodeWasPaused = episodeWasPaused;
    }
}
