/*
 * Drives the three vertical cells inside a real MainActivity under Robolectric. It checks what
 * their setters show, what their taps broadcast through LocalBroadcastManager, how the carousel
 * pauses audio and how it caches images. Each test starts recording broadcasts before acting, taps
 * through tap so that queued broadcasts are delivered, and reads the intents' extras with
 * assertItem and assertMenu. setUp builds a fresh activity for every test, so the cells, the audio
 * players and the image cache start empty each time.
 */
package com.mirabex.tunekast3.verticalui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.activities.MainActivity;
import com.mirabex.tunekast3.analytics.AnalyticsEvent;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.CurrentMasterFactory;
import com.mirabex.tunekast3.ui.MenuActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The jobs of the three cells, as MainActivity joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalCellsTest {

    /**
     * These are the action and extra key the tests expect the cells to use for an item tap and its
     * analytics event name; they have to match the strings the cells broadcast.
     */
    private static final String ITEM_CLICKED = "com.mirabex.KRNYFM.sliderOrCurrentMasterItemClicked";
    private static final String ANALYTIC_EVENT = "com.mirabex.KRNYFM.EXTRA_ANALYTIC_EVENT";

    private MainActivity activity = null;
    private VerticalViewCarouselCell carousel = null;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        carousel = activity.findViewById(R.id.carousel_cell);
    }

    @Test
    public void carouselShowsAnItem() {
        carousel.setTitleText("Show");
        carousel.setCounterText(3, 10);
        assertEquals("Show", carousel.getTitleView().getText().toString());
        assertEquals("3 / 10", carousel.getCounterView().getText().toString());

        // showCaptions is expected to switch the whole text box between GONE and VISIBLE.
        carousel.showCaptions(false);
        assertEquals(View.GONE, carousel.getTextBoxLayout().getVisibility());
        carousel.showCaptions(true);
        assertEquals(View.VISIBLE, carousel.getTextBoxLayout().getVisibility());

        // The second argument is expected to become the image view's layout height.
        carousel.setImageSize(120, 80);
        assertEquals(80, carousel.getImageView().getLayoutParams().height);

        // clearBlockData is expected to empty both texts, not only the inherited data and event.
        carousel.clearBlockData();
        assertEquals("", carousel.getTitleView().getText().toString());
        assertEquals("", carousel.getCounterView().getText().toString());
    }

    @Test
    public void carouselTapBroadcastsTheItem() {
        // Recording starts before any tap, since a receiver registered later would miss the
        // earlier broadcasts.
        List<Intent> sent = record(ITEM_CLICKED);
        carousel.setDestType("web");
        carousel.setUrl("url");
        carousel.setLine1("Show");
        // An empty next screen title is expected to fall back to the
        // default_title_for_web_view_cell string as line3. An event with an empty name, which
        // supported() rejects, is expected to add no event extra.
        carousel.setNextScreenTitle("");
        carousel.setImgUrl("img");
        carousel.setImgMd5("md5");
        carousel.setAnalyticsEvent(new AnalyticsEvent(""));
        tap(carousel);
        assertItem(sent.get(0), "web", "url", "Show",
                activity.getString(R.string.default_title_for_web_view_cell), "img", "md5");
        assertFalse(sent.get(0).hasExtra(ANALYTIC_EVENT));

        // The second tap reuses the other setters' values, and only the title and event change;
        // sent.get(1) is its intent because the receiver appends in delivery order.
        carousel.setNextScreenTitle("Next");
        carousel.setAnalyticsEvent(new AnalyticsEvent("tap"));
        tap(carousel);
        assertEquals("Next", sent.get(1).getStringExtra("line3"));
        assertEquals("tap", sent.get(1).getStringExtra(ANALYTIC_EVENT));
    }

    @Test
    public void carouselTapPausesThePlayingSourceWhenAsked() throws Exception {
        AudioServiceController audio = activity.getAudioServiceController();
        // Registers each URL with ShadowMediaPlayer as 60000 ms of media prepared with no delay,
        // so that the players can prepare and start.
        for (String url : new String[]{"radio", "episode"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        audio.playRadio("radio");
        audio.playEpisode("episode");
        // Idling runs the posted prepared callbacks, which start both players.
        shadowOf(getMainLooper()).idle();
        // The carousel tap reads this CarouselBlockData from its Block to record what it paused.
        CarouselBlockData blockData = new CarouselBlockData();
        carousel.setData(new Block("", blockData));

        // Without setPauseAudio, a tap is expected to leave the audio playing.
        tap(carousel);
        assertTrue(audio.isRadioPlaying());

        // With pausing on, the radio goes first: this tap pauses only the radio, and the next one,
        // with the radio already paused, pauses the episode.
        carousel.setPauseAudio(true);
        tap(carousel);
        assertFalse(audio.isRadioPlaying());
        assertTrue(audio.isEpisodePlaying());
        assertTrue(blockData.isRadioWasPaused());
        assertFalse(blockData.isEpisodeWasPaused());

        tap(carousel);
        assertFalse(audio.isEpisodePlaying());
        assertTrue(blockData.isEpisodeWasPaused());
    }

    @Test
    public void carouselLoadsItsImageOnceThenFromTheCache() throws Exception {
        // A real 8 by 8 PNG in a temp file gives Glide a file URI that it can decode without a
        // network.
        File png = File.createTempFile("show", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        carousel.setImgUrl(Uri.fromFile(png).toString());
        carousel.setImgMd5("abc");
        // With no logical name set, loadImageFromCache is expected to start no Glide request, so
        // the view carries no Glide target tag.
        carousel.loadImageFromCache();
        assertNull(carousel.getImageView().getTag(R.id.glide_custom_view_target_tag));

        carousel.setImageLogicalName("show");
        carousel.loadImageFromCache();
        awaitImage();
        // controller is the protected field inherited from VerticalItemView, which this test can
        // reach because it shares the package.
        AtlasCache cache = carousel.controller.getCarouselMasterAtlasCache();
        // The load is expected to have cached the drawable under show with MD5 abc; a different
        // MD5 has to miss.
        assertNotNull(cache.get("show", "abc"));
        assertNull(cache.get("show", "def"));

        // The URL is gone, so only the cache can show the image now.
        carousel.clearBlockData();
        // clearBlockData is expected to clear the image view as well.
        assertNull(carousel.getImageView().getDrawable());
        // Only the MD5 is set again, so the image can appear only if the logical name outlives
        // clearBlockData and the cache still holds show with MD5 abc.
        carousel.setImgMd5("abc");
        carousel.loadImageFromCache();
        awaitImage();
    }

    @Test
    public void currentPlayingTapOnTheCellOrItsImageBroadcastsTheItem() {
        VerticalViewCurrentPlayingCell cell = activity.findViewById(R.id.current_playing_cell);
        List<Intent> sent = record(ITEM_CLICKED);
        // With no displayable item set, a tap is expected to broadcast nothing.
        tap(cell);
        assertEquals(0, sent.size());

        cell.setDisplayableItem(CurrentMasterFactory.createDisplayableItem("Live", "Show", "img", "md5", "radio", "url"));
        cell.setAnalyticsEvent(new AnalyticsEvent("tap"));
        tap(cell);
        // The cell and its image view are both expected to broadcast the same item, so two taps
        // give two intents with the same extras.
        tap(cell.getImageView());
        assertEquals(2, sent.size());
        for (Intent intent : sent) {
            assertItem(intent, "radio", "url", "Live", "Show", "img", "md5");
            assertEquals("tap", intent.getStringExtra(ANALYTIC_EVENT));
        }

        cell.clearBlockData();
        // After clearBlockData the image tap is expected to broadcast nothing, so the count stays
        // at 2.
        tap(cell.getImageView());
        assertEquals(2, sent.size());
    }

    @Test
    public void moreTapWhenReadyOpensTheBlocksScreen() {
        VerticalViewMoreCell cell = activity.findViewById(R.id.more_cell);
        List<Intent> sent = record("com.mirabex.KRNYFM.menuItemClicked");
        // The block's content is null; the more cell is expected to route on the block type alone.
        cell.setData(new Block("weather", null));
        cell.setNextScreenTitle("Forecast");
        // The cell is expected to ignore taps until setReady(true).
        tap(cell);
        assertEquals(0, sent.size());

        cell.setReady(true);
        tap(cell);
        // For weather, the name, event and URL are expected to come from MenuActions and
        // StationProfile rather than from the cell's setters, while the title still comes from
        // setNextScreenTitle.
        assertMenu(sent.get(0), MenuActions.WEATHER_MENU_NAME, MenuActions.EVENT_WEATHER,
                activity.getStationProfile().getWeatherUrl(), "Forecast");

        // Switching the block to traffic changes everything but the title, which the cell still
        // holds from the earlier call.
        cell.setData(new Block("traffic", null));
        tap(cell);
        assertMenu(sent.get(1), MenuActions.TRAFFIC_NAME, MenuActions.EVENT_TRAFFIC,
                activity.getStationProfile().getTrafficUrl(), "Forecast");

        // Any other type is expected to take its name and event from the dest type, its URL from
        // setUrl and its title from line1, and to add the source URL and view type extras.
        cell.setData(new Block("news", null));
        cell.setDestType("news");
        cell.setUrl("url");
        cell.setSrcUrl("src");
        cell.setLine1("Headlines");
        tap(cell);
        Intent other = sent.get(2);
        assertMenu(other, "news", "news", "url", "Headlines");
        assertEquals("src", other.getStringExtra("src_url"));
        assertEquals("url", other.getStringExtra("view_type"));
        assertFalse(other.hasExtra("EXTENDED_DATA"));

        // EXTENDED_DATA is expected only after setExtendedData, and it is read back as a
        // Serializable extra.
        cell.setExtendedData("more");
        tap(cell);
        assertEquals("more", sent.get(3).getSerializableExtra("EXTENDED_DATA"));

        // After clearBlockData the cell is expected to stay silent, so four intents remain.
        cell.clearBlockData();
        tap(cell);
        assertEquals(4, sent.size());
    }

    /**
     * Registers a receiver for one action with the activity's LocalBroadcastManager and returns
     * the list it appends to, so that assertions can read the intents in delivery order as they
     * arrive.
     */
    private List<Intent> record(String action) {
        List<Intent> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(action));
        return sent;
    }

    // Delivers what the tap broadcast.
    private static void tap(View view) {
        view.performClick();
        // LocalBroadcastManager delivers broadcasts through a handler on the main looper, which
        // Robolectric's paused looper runs only when idled; without this the lists stay empty.
        shadowOf(getMainLooper()).idle();
    }

    // Glide decodes on its own threads and posts the result to the main looper.
    private void awaitImage() throws InterruptedException {
        // The 10 second deadline bounds the wait when a load never finishes, so the final assert
        // fails instead of the test hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (carousel.getImageView().getDrawable() == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            // Sleeping gives Glide's background threads time to progress between idles.
            Thread.sleep(20);
        }
        assertNotNull(carousel.getImageView().getDrawable());
    }

    /**
     * Checks the six extras an item tap is expected to carry; a missing extra reads as null and
     * fails against a non-null expectation.
     */
    private static void assertItem(Intent intent, String type, String url, String line2, String line3,
                                   String imgUrl, String imgMd5) {
        assertEquals(type, intent.getStringExtra("action_type"));
        assertEquals(url, intent.getStringExtra("action_url"));
        assertEquals(line2, intent.getStringExtra("line2"));
        assertEquals(line3, intent.getStringExtra("line3"));
        assertEquals(imgUrl, intent.getStringExtra("img_url"));
        assertEquals(imgMd5, intent.getStringExtra("img_md5"));
    }

    /**
     * Checks the menu broadcast's extras. Because getBooleanExtra defaults to false, a missing
     * USE_NAME flag fails too.
     */
    private static void assertMenu(Intent intent, String name, String event, String url, String title) {
        assertTrue(intent.getBooleanExtra("com.mirabex.KRNYFM.USE_NAME", false));
        assertEquals(name, intent.getStringExtra("com.mirabex.KRNYFM.menuItemExtras"));
        assertEquals(event, intent.getStringExtra("com.mirabex.KRNYFM.EXTRA_APP_REF_NAME"));
        assertEquals(url, intent.getStringExtra("nxt_scrn_url"));
        assertEquals(title, intent.getStringExtra("nxt_scrn_title"));
    }
}
