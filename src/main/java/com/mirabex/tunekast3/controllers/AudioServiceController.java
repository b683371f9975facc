/*
 * Keeps two independent MediaPlayers, one for the radio stream and one for episodes, so each can
 * be played, paused or queried alone. Both play methods go through play(), which resets the
 * player, sets the new URL and prepares asynchronously. Playback starts from the prepared
 * callback.
 */
package com.mirabex.tunekast3.controllers;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays the radio stream and podcast episodes, with one player each.
 */
public class AudioServiceController {

    private final MediaPlayer radioPlayer = new MediaPlayer();
    private final MediaPlayer episodePlayer = new MediaPlayer();

    public void playRadio(String url) throws IOException {
        play(radioPlayer, url);
    }

    /**
     * Stays false until the prepared callback has run and started the player.
     */
    public boolean isRadioPlaying() {
        return radioPlayer.isPlaying();
    }

    public void pauseRadio() {
        radioPlayer.pause();
    }

    public void playEpisode(String url) throws IOException {
        play(episodePlayer, url);
    }

    public boolean isEpisodePlaying() {
        return episodePlayer.isPlaying();
    }

    public void pauseEpisode() {
        episodePlayer.pause();
    }

    private static void play(MediaPlayer player, String url) throws IOException {
        // reset returns the player to the idle state, so setDataSource is accepted even after the
        // player has already played another URL.
        player.reset();
        player.setDataSource(url);
        // Prepared without blocking the main thread on the stream, it starts once ready.
        player.setOnPreparedListener(MediaPlayer::start);
        player.prepareAsync();
    }
}
