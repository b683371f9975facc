/*
 * Shows one carousel item as a recycled cell: a title, a "number / total" counter, a rounded image
 * and a white rounded caption box. The owning code fills in the item's link, destination type,
 * captions and image identifiers through setters. initialize() finds the child views and installs
 * a click handler that packs those fields into a local broadcast. When pauseAudio is set and a
 * carousel controller is attached, that handler first pauses the radio or episode that is playing.
 * clearBlockData() resets the item fields and clears the image so the cell can take another item,
 * and loadImageFromCache() does nothing until a controller and a logical image name are set.
 */
package com.mirabex.tunekast3.verticalui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.utils.ColorChanger;
import com.mirabex.tunekast3.views.RoundedImageView;
import com.axhive.logging.LogFactory;
import com.bumptech.glide.Glide;

/**
 * Vertical carousel cell for displaying one item of a carousel.
 */
public class VerticalViewCarouselCell extends VerticalItemView {

    /**
     * Found in initialize(), so setTitleText, setCounterText, clearText and clearBlockData throw a
     * NullPointerException if called before it.
     */
    private TextView titleView = null;
    private TextView counterView = null;

    private RoundedImageView imageView = null;
    private LinearLayout textBoxLayout = null;

    private String url = "";
    private boolean pauseAudio = false;
    private String destType = "";
    private String nextScreenTitle = "";
    private String line1 = "";
    private String imgUrl = "";

    /**
     * Sent with imgUrl in the click broadcast and passed with it to the cached image load.
     */
    private String imgMd5 = "";

    /**
     * Key for the carousel atlas cache; while it is empty, loadImageFromCache() skips loading.
     */
    private String imageLogicalName = "";

    private CarouselBlockController carouselController = null;

    public VerticalViewCarouselCell(Context context) {
        super(context);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewCarouselCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize() {
        super.initialize();

        // The same radius rounds both the caption box background and the image corners, so the two
        // shapes match.
        float cornerRadius = controller.getCalculations().dimen(R.dimen.n_vertical_cell_image_radius);
        Drawable bgDrawable = ColorChanger.buildRoundedDrawable(getContext(),
                cornerRadius,
                Color.WHITE,
                true, true, true, true);

        titleView = findViewById(R.id.vertical_view_carousel_title);
        // Left padding is a quarter of the radius in whole pixels, with integer division
        // truncating; for example a 10 px radius gives 2 px of padding.
        int padding = controller.getCalculations().dimenInPixels(R.dimen.n_vertical_cell_image_radius) / 4;
        titleView.setPadding(padding, 0, 0, 0);

        counterView = findViewById(R.id.vertical_view_carousel_counter);
        textBoxLayout = findViewById(R.id.vertical_view_carousel_text_box);
        textBoxLayout.setBackgroundDrawable(bgDrawable);

        imageView = findViewById(R.id.vertical_view_carousel_image);
        imageView.setRadius(cornerRadius);
        imageView.setCornersEnabled(true, true, true, true);

        // Starts with an empty title so text from the layout does not show before setTitleText is
        // called.
        clearText();

        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final Intent i = new Intent();
                i.setAction("com.mirabex.KRNYFM.sliderOrCurrentMasterItemClicked");
                i.putExtra("action_type", destType);
                i.putExtra("action_url", url);

                // The analytics name is added only when an event is attached and reports itself as
                // supported, so receivers must treat this extra as optional.
                if (analyticsEvent != null && analyticsEvent.supported()) {
                    i.putExtra("com.mirabex.KRNYFM.EXTRA_ANALYTIC_EVENT", analyticsEvent.getAnalyticsEventName());
                }

                // Pausing happens before the broadcast is sent. Radio is checked first, so at most
                // one of radio or episode is paused per click.
                if (pauseAudio && carouselController != null) {
                    if (carouselController.getFactory().getMainActivity().getAudioServiceController().isRadioPlaying()) {
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseRadio();
                        if (getData() != null && getData().getData() != null) {
                            // The cast assumes this cell's block data holds a CarouselBlockData.
                            // The flag records which stream this click paused.
                            CarouselBlockData carouselData = (CarouselBlockData) getData().getData();
                            carouselData.setRadioWasPaused(true);
                        }
                    } else if (carouselController.getFactory().getMainActivity().getAudioServiceController().isEpisodePlaying()) {
                        carouselController.getFactory().getMainActivity().getAudioServiceController().pauseEpisode();
                        if (getData() != null && getData().getData() != null) {
                            CarouselBlockData carouselData = (CarouselBlockData) getData().getData();
                            carouselData.setEpisodeWasPaused(true);
                        }
                    }
                }

                // The keys differ from the field names: line1 travels as "line2" and
                // nextScreenTitle travels as "line3".
                i.putExtra("line2", line1);
                i.putExtra("line3", nextScreenTitle);
                i.putExtra("img_url", imgUrl);
                i.putExtra("img_md5", imgMd5);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(i);
            }
        });
    }

    public void setTitleText(final String text) {
        titleView.setText(text);
    }

    public void setCounterText(int number, int total) {
        // Formats the pair without checks; for example, 3 and 10 give "3 / 10".
        counterView.setText(number + " / " + total);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCounterView() {
        return counterView;
    }

    public LinearLayout getTextBoxLayout() {
        return textBoxLayout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDestType(String type) {
        this.destType = type;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setNextScreenTitle(final String nextScreenTitle) {
        // A null or empty title falls back to the default string resource, so the click broadcast
        // always carries a title once this setter has run.
        if(TextUtils.isEmpty(nextScreenTitle)) {
            this.nextScreenTitle = getContext().getString(R.string.default_title_for_web_view_cell);
        } else {
            this.nextScreenTitle = nextScreenTitle;
        }
    }

    public void setImgMd5(final String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public void setImgUrl(final String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImageSize(int width, int height) {
        if (imageView != null) {
            // The cast assumes the image sits in a RelativeLayout. Before initialize() the call
            // does nothing, because imageView is still null.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
    }

    public void setPauseAudio(boolean pauseAudio) {
        this.pauseAudio = pauseAudio;
    }

    @Override
    public void clearBlockData() {
        // Resets the title, counter, link, captions, image identifiers and pause flag to their
        // defaults, then clears the image.
        super.clearBlockData();

        titleView.setText("");
        counterView.setText("");
        url = "";
        destType = "";
        line1 = "";
        imgUrl = "";
        nextScreenTitle = "";

        imgMd5 = "";

        pauseAudio = false;

        // Clears the image and cancels any pending Glide load, so a late result cannot appear in
        // the cell after it is reused.
        Glide.with(this).clear(imageView);
    }

    public void clearText() {
        titleView.setText("");
    }

    public void setCarouselController(final CarouselBlockController carouselController) {
        this.carouselController = carouselController;
    }

    public void setImageLogicalName(final String imageLogicalName) {
        this.imageLogicalName = imageLogicalName;
    }

    public void loadImageFromCache() {
        // Both the controller and the logical name are needed; if either is missing, no load is
        // attempted.
        if(carouselController != null && !TextUtils.isEmpty(imageLogicalName)) {
            VerticalUiController uiController = carouselController.getFactory().verticalUi();
            LogFactory.get().i(VerticalViewCarouselCell.class, "CAROUSEL: loading = " + imageLogicalName);
            // Uses the imgUrl and imgMd5 already set, so call setImgUrl and setImgMd5 before this
            // method.
            uiController.checkAndLoadImage(imageLogicalName, imgUrl, imgMd5,
                    imageView, uiController.getCarouselMasterAtlasCache(), null, null, true);
        }
    }

    public void showCaptions(final boolean showCaptions) {
        // GONE removes the caption box from layout, so the space it took up is freed rather than
        // left blank.
        textBoxLayout.setVisibility(showCaptions ? VISIBLE : GONE);
    }
}
