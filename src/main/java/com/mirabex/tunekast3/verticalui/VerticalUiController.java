/*
 * Gives cells the activity, a Calculations built from its resources, and one AtlasCache that the
 * carousel and current master images share. checkAndLoadImage first asks the given cache for the
 * image under its logical name and MD5. On a hit it shows that image through Glide; on a miss it
 * loads the URL with Glide and stores the decoded drawable in the cache. The cache is filled only
 * when a load succeeds, and it lives in memory for as long as this controller does.
 */
package com.mirabex.tunekast3.verticalui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirabex.tunekast3.activities.MainActivity;

/**
 * Serves the vertical screen's cells: the activity, dimensions and images.
 */
public class VerticalUiController {

    private MainActivity mainActivity = null;
    private Calculations calculations = null;
    private final AtlasCache carouselMasterAtlasCache = new AtlasCache();

    public VerticalUiController(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        calculations = new Calculations(mainActivity.getResources());
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public Calculations getCalculations() {
        return calculations;
    }

    /** The cache of the carousel's and the current master's images. */
    public AtlasCache getCarouselMasterAtlasCache() {
        return carouselMasterAtlasCache;
    }

    /**
     * Shows the cached image of logicalName while its MD5 is md5; otherwise loads url into
     * imageView with Glide and keeps the result in the cache under that name and MD5.
     *
     * @param placeholder Shown while loading, or null.
     * @param listener    Told how the load ends, or null.
     */
    public void checkAndLoadImage(String logicalName, String url, String md5, ImageView imageView,
                                  AtlasCache cache, Drawable placeholder, RequestListener<Drawable> listener,
                                  boolean crossFade) {
        // A name whose stored MD5 differs counts as a miss, so a changed MD5 forces a fresh
        // download even though the old image is still kept.
        Drawable cached = cache.get(logicalName, md5);
        if (cached != null) {
            // Through Glide, so that clearing the view drops this image too.
            Glide.with(imageView).load(cached).into(imageView);
            return;
        }
        // listener replaces any earlier listeners and addListener appends, so both the caller's
        // listener and the caching one below are kept.
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url).placeholder(placeholder)
                .listener(listener)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its usual failure handling;
                        // nothing is cached when a load fails.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Caching under this call's MD5 means a later call with the same name and
                        // MD5 skips the URL entirely.
                        cache.put(logicalName, md5, resource);
                        // Returning false lets Glide still set the drawable into the view; true
                        // would tell Glide that this listener had handled it.
                        return false;
                    }
                });
        // Cross-fade applies only to URL loads; a cache hit is shown without a transition.
        if (crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(imageView);
    }
}
