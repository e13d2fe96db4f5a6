/*
 * Robolectric tests that start the app through its launcher intent and drive the grid with real
 * touch events. Promoted slots are written into the check_preference file before launch, and
 * results are read back from the adapter, PhotoRegistry's lists, the started-activity queue and
 * decoded bitmaps. Ad callbacks arrive as main-looper posts, so tests idle the looper to let
 * loads, closes and posted work run before asserting.
 */
package com.jaltetix.womenphotosuits114;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes BitmapFactory and getPixel work on real pixels, which the
 * centre-pixel comparison and the BitmapDrawable checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static final String ASSET = "file:///android_asset/";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Slot data and the processLogin counter that the tests check both live in this preferences
     * file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("check_preference", Context.MODE_PRIVATE);

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Presses the tile at this grid position through the RecyclerView's touch events. */
    private static void press(RecyclerView grid, int position, long holdMillis) {
        // Scrolling and idling lets layout run so the tile has a view holder; without it
        // findViewHolderForAdapterPosition returns null for an off-screen position and the next
        // line throws.
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View tile = grid.findViewHolderForAdapterPosition(position).itemView;
        // Centre of the tile in the grid's own coordinates, which is where findChildViewUnder
        // looks for the child.
        float x = tile.getX() + tile.getWidth() / 2f;
        float y = tile.getY() + tile.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The clock advanced between down and up decides the gesture: 10 ms ends as a single tap,
        // while 1000 ms passes the long-press timeout first.
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent tap(Activity activity, int position) {
        press(grid(activity), position, 10);
        // Idling runs whatever the click posted before the queue is read; null means no activity
        // was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    private void slot(String typeKey, String prefix, int n, String link, String media) {
        // Each slot sets its type key to 1 and writes title, url and media under prefix plus n,
        // e.g. prefix native_image_ with n 3 writes native_image_title3 = "native_image_3".
        prefs.edit().putInt(typeKey, 1).putString(prefix + "title" + n, prefix + n)
                .putString(prefix + "url" + n, link).putString(prefix + "media" + n, media).commit();
    }

    private static int centre(Bitmap bitmap) {
        // One centre pixel is enough to tell which image was drawn without matching whole bitmaps.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void launcherOpensTwoColumnGridOfBundledPhotos() throws Exception {
        // setup() takes the launcher activity through create, start, resume and visible, so the
        // grid is laid out.
        Activity activity = Start.launcher().setup().get();
        RecyclerView grid = grid(activity);
        assertTrue(activity instanceof MainActivity);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getItemDecorationCount());
        assertEquals(29, grid.getAdapter().getItemCount());
        assertEquals(29, new HashSet<String>(PhotoRegistry.mediaUrls).size());
        assertEquals(ASSET + "e1b11862-7c0c-4820-a88d-74c154c06b69.png", PhotoRegistry.mediaUrls.get(0));
        assertEquals(ASSET + "30e90e87-f432-4663-861f-cf0f332c1e7c.png", PhotoRegistry.mediaUrls.get(5));
        assertEquals(ASSET + "6f95b1a1-648d-4535-a2b1-d049ca461abc.png", PhotoRegistry.mediaUrls.get(28));
        // A BitmapDrawable here shows that showPhoto decoded an asset for position 1 rather than
        // leaving the view empty.
        ImageView photo = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void storedSlotsAddTilesWherePopulateItemsPlacesThem() throws Exception {
        slot("native_image_type3", "native_image_", 3, "link3", "m3");
        // native_image_type3 alone adds no tile: the count stays 29.
        assertEquals(29, grid(Start.launcher().setup().get()).getAdapter().getItemCount());

        slot("native_content_type1", "native_content_", 1, "link1", "c1");
        slot("native_image_type1", "native_image_", 1, "link1", "i1");
        slot("native_image_type2", "native_image_", 2, "link2", "i2");
        slot("native_content_type2", "native_content_", 2, "link2", "c2");
        slot("native_content_type3", "native_content_", 3, "link3", "c3");
        // This write replaces native_image_media3 from the first call, so position 22 holds i3
        // rather than m3, while its title is still native_image_3.
        slot("native_content_image_type3", "native_image_", 3, "link3", "i3");
        slot("native_image_type4", "native_image_", 4, "link4", "i4");
        RecyclerView grid = grid(Start.launcher().setup().get());
        // 29 bundled photos plus 7 slots gives 36, with the media list the same length as the
        // grid.
        assertEquals(36, grid.getAdapter().getItemCount());
        assertEquals(36, PhotoRegistry.mediaUrls.size());
        String[] media = {"c1", "i1", "i2", "c2", "c3", "i3", "i4"};
        int[] at = {5, 8, 9, 17, 18, 22, 23};
        for (int i = 0; i < at.length; i++) {
            assertEquals(media[i], PhotoRegistry.mediaUrls.get(at[i]));
            // The link's digit comes from the media name, e.g. c2 at position 17 expects link2.
            assertEquals("link" + media[i].charAt(1), PhotoRegistry.linkUrls.get(at[i]));
        }
        grid.scrollToPosition(22);
        ShadowLooper.idleMainLooper();
        TextView title = grid.findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.title);
        assertEquals("native_image_3", title.getText().toString());
        assertEquals(ASSET + "dc3da637-ab31-43f0-847b-7fabb9208eec.png", PhotoRegistry.mediaUrls.get(21));
    }

    @Test
    public void tappingPhotoOpensViewerAtThatPhoto() throws Exception {
        Activity activity = Start.launcher().setup().get();
        Intent viewer = tap(activity, 3);
        assertEquals(FullScreenViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getIntExtra("position", -1));
        // The viewer is built from the captured intent, so it looks up position 3 in
        // PhotoRegistry.mediaUrls itself.
        Activity shown = Robolectric.buildActivity(FullScreenViewActivity.class, viewer).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.fullscreen_photo)).getDrawable()).getBitmap();
        Bitmap asset = BitmapFactory.decodeStream(app.getAssets().open("1a30e353-f34a-497b-b576-bbf237460da2.png"));
        assertEquals(centre(asset), centre(bitmap));
    }

    @Test
    public void loadedInterstitialShowsBeforeViewer() throws Exception {
        ActivityController<? extends Activity> controller = Start.launcher().setup();
        ShadowLooper.idleMainLooper();
        controller.pause().resume();
        press(grid(controller.get()), 4, 10);
        // Nothing starts on the press itself, and getCached is null because show() cleared the
        // loaded flag.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(InterstitialAdManager.getCached());
        // The close callback that show() posted runs on this idle, and only then does the viewer
        // start at position 4.
        ShadowLooper.idleMainLooper();
        assertEquals(4, shadowOf(app).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void promotedTilesOpenTheirLink() throws Exception {
        // These slots land at positions 5, 8, 9 and 17, the same places the previous test asserts.
        slot("native_content_type1", "native_content_", 1, "https://example.com/page", ASSET + "c1.png");
        slot("native_image_type1", "native_image_", 1, "market://details?id=com.example.app", "https://example.com/i1.png");
        slot("native_image_type2", "native_image_", 2, "example.com/bare", "");
        slot("native_content_type2", "native_content_", 2, "", "https://example.com/c2.png");
        Activity activity = Start.launcher().setup().get();
        assertEquals("https://example.com/page", tap(activity, 5).getDataString());
        assertEquals("market://details?id=com.example.app", tap(activity, 8).getDataString());
        Intent bare = tap(activity, 9);
        assertEquals(Intent.ACTION_VIEW, bare.getAction());
        assertEquals("http://example.com/bare", bare.getDataString());
        // An empty link starts no activity.
        assertNull(tap(activity, 17));
    }

    @Test
    public void marketLinkFallsBackToWebStoreWhenNoAppTakesIt() throws Exception {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
        slot("native_content_type1", "native_content_", 1, "market://details?id=com.example.app", "");
        Activity activity = Start.launcher().setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                tap(activity, 5).getDataString());
    }

    @Test
    public void bannerAndSpacerShowOnlyOnceTheBannerLoads() throws Exception {
        ActivityController<? extends Activity> controller = Start.launcher().create();
        View adView = controller.get().findViewById(R.id.adView);
        View blankView = controller.get().findViewById(R.id.blankView);
        // Created but not yet resumed, neither the banner nor the spacer is shown.
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.GONE, blankView.getVisibility());
        controller.start().resume().visible();
        // The banner's onAdLoaded is posted to the main looper, so both views turn visible only on
        // this idle.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(View.VISIBLE, blankView.getVisibility());
        // The grid must end at or above the banner's top edge, so no tile sits behind it.
        assertTrue(grid(controller.get()).getBottom() <= adView.getTop());
    }

    @Test
    public void eachResumeCountsProcessLogin() throws Exception {
        ActivityController<? extends Activity> controller = Start.launcher().setup();
        // One setup already leaves the count at 2; each later pause and resume adds one.
        assertEquals(2, prefs.getInt("processLogin", 0));
        controller.pause().resume();
        assertEquals(3, prefs.getInt("processLogin", 0));
    }

    @Test
    public void longPressOpensNothing() throws Exception {
        Activity activity = Start.launcher().setup().get();
        // Held for 1000 ms the press is a long press: onItemLongClick fires, onSingleTapUp does
        // not, and no activity starts.
        press(grid(activity), 0, 1000);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
