package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.views.RoundedImageView;

/**
 * Displays the currently playing item.
 */
public class VerticalViewCurrentPlayingCell extends VerticalItemView {
    private RoundedImageView imageView = null;
    private CurrentMasterFactory.CurrentPlayingDisplayableItem displayableItem;

    public VerticalViewCurrentPlayingCell(Context context) {
        super(context);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalViewCurrentPlayingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the displayable item, raw model which holds all of the information
     * necessary to display the various components of the view.
     *
     * @param item All of the data such as url, image, etc.
     */
    public void setDisplayableItem(final CurrentMasterFactory.CurrentPlayingDisplayableItem item) {
        this.displayableItem = item;
    }

    /**
     * Initialize the layout and various components of this view.
     */
    @Override
    public void initialize() {
        super.initialize();

        imageView = findViewById(R.id.currentMasterImageView);
        // Once clickable, the image consumes its own clicks. It gets the same listener as the cell
        // below, or taps on the image would do nothing.
        imageView.setClickable(true);

        // This is the same radius dimension as the carousel cell, so both cell types round alike.
        float cornerRadius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        imageView.setRadius(cornerRadius);
        imageView.setCornersEnabled(true, true, true, true);

        setClickable(true);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no item set, for example after clearBlockData, a click sends nothing.
                if (displayableItem != null) {
                    final Intent i = new Intent();
                    i.setAction("com.mirabex.KRNYFM.sliderOrCurrentMasterItemClicked");
                    // Values are read from the item at click time, so the latest
                    // setDisplayableItem decides what is sent. The action and keys are the same as
                    // in the carousel cell.
                    i.putExtra("action_type", displayableItem.playDisplayableGetCellActionType());
                    i.putExtra("action_url", displayableItem.playDisplayableGetCellActionUrl());
                    i.putExtra("line2", displayableItem.playDisplayableGetTitle());
                    i.putExtra("line3", displayableItem.playDisplayableGetDescription());
                    i.putExtra("img_url", displayableItem.playDisplayableGetCellImageUrl());
                    i.putExtra("img_md5", displayableItem.playDisplayableGetCellImageMd5());

                    if (analyticsEvent != null && analyticsEvent.supported()) {
                        i.putExtra("com.mirabex.KRNYFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                    }

                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
                }
            }
        };

        setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
    }

    /**
     * Image view accessor for updating the image content of this view.
     *
     * @return Image view reference.
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Clear all model data contained within the view.
     */
    @Override
    public void clearBlockData() {
        super.clearBlockData();
        // Until a new item is set, clicks on the cell and on the image are ignored.
        displayableItem = null;
    }
}
