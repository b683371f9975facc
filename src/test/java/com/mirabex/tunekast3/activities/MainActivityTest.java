/*
 * Starts MainActivity under Robolectric through setup, which runs onCreate and the later lifecycle
 * steps. It then checks one visible result of each cell's initialize: the carousel title's
 * padding, and the click handling of the current playing image and of the more cell.
 */
package com.mirabex.tunekast3.activities;

import static org.junit.Assert.*;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.verticalui.VerticalViewCarouselCell;
import com.mirabex.tunekast3.verticalui.VerticalViewCurrentPlayingCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsThreeCellsInitialised() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        VerticalViewCarouselCell carousel = activity.findViewById(R.id.carousel_cell);
        // A quarter of the 18 px corner radius, in whole pixels.
        assertEquals(4, carousel.getTitleView().getPaddingLeft());
        VerticalViewCurrentPlayingCell currentPlaying = activity.findViewById(R.id.current_playing_cell);
        // setOnClickListener makes a view clickable, so these checks pass once initialize has
        // attached the listeners.
        assertTrue(currentPlaying.getImageView().isClickable());
        assertTrue(activity.findViewById(R.id.more_cell).isClickable());
    }
}
