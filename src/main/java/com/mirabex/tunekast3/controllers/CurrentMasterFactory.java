/*
 * Defines the fields the current playing cell needs: title, description, image URL with its MD5,
 * and action type and URL. createDisplayableItem builds unchangeable instances from plain strings,
 * returning an anonymous implementation whose getters hand back the captured arguments as given,
 * nulls included.
 */
package com.mirabex.tunekast3.controllers;

/**
 * Makes the items that the current playing cell shows and opens.
 */
public class CurrentMasterFactory {

    /**
     * The cell tests expect a tap to broadcast the title as line2 and the description as line3,
     * alongside the image and action fields.
     */
    public interface CurrentPlayingDisplayableItem {
        String playDisplayableGetTitle();

        String playDisplayableGetDescription();

        String playDisplayableGetCellImageUrl();

        String playDisplayableGetCellImageMd5();

        String playDisplayableGetCellActionType();

        String playDisplayableGetCellActionUrl();
    }

    public static CurrentPlayingDisplayableItem createDisplayableItem(String title, String description,
                                                                      String imageUrl, String imageMd5,
                                                                      String actionType, String actionUrl) {
        // The parameters are effectively final, so the anonymous class captures them and the item
        // cannot change after creation.
        return new CurrentPlayingDisplayableItem() {
            @Override
            public String playDisplayableGetTitle() {
                return title;
            }

            @Override
            public String playDisplayableGetDescription() {
                return description;
            }

            @Override
            public String playDisplayableGetCellImageUrl() {
                return imageUrl;
            }

            @Override
            public String playDisplayableGetCellImageMd5() {
                return imageMd5;
            }

            @Override
            public String playDisplayableGetCellActionType() {
                return actionType;
            }

            @Override
            public String playDisplayableGetCellActionUrl() {
                return actionUrl;
            }
        };
    }
}
