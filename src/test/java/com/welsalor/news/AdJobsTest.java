/*
 * Drives the real screens under Robolectric against the NewsTabs.Server rule. It checks what the
 * ad code leaves behind: preference timestamps, view visibility, and the children of ad containers
 * and dialogs. Every activity goes through start so that tearDown can destroy it. The static
 * noFill switches are reset there because they outlive a single test.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 9 through the app: interstitial on back, MREC dialog after a pager, banners, native ads. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();
    /**
     * Controllers are kept in start order, and openPager relies on the newest one being last.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Runs the remaining lifecycle steps so that no screen stays alive into the next test.
            c.pause().stop().destroy();
        }
        NativeAd.noFill = false;
        InneractiveAdManager.noFill = false;
    }

    @Test
    public void backShowsTheInterstitialOnceThenLeaves() {
        NewsActivity main = start(NewsActivity.class, null);
        // Lets the posted main-thread work finish, so the ad requests are answered before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        main.onBackPressed();
        // The first back does not close the screen and records interadtime; the second back closes
        // it.
        assertFalse(main.isFinishing());
        assertTrue(prefs(main).getLong("interadtime", 0) > 0);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Within 4 h of that show, a new start loads none, so back leaves at once.
        NewsActivity next = start(NewsActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        next.onBackPressed();
        assertTrue(next.isFinishing());

        // When only AdMob fills, its show is recorded the same way.
        prefs(main).edit().remove("interadtime").commit();
        NativeAd.noFill = true;
        InneractiveAdManager.noFill = true;
        NewsActivity admob = start(NewsActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        admob.onBackPressed();
        assertFalse(admob.isFinishing());
        // prefs(main) reads the same default preferences file the admob screen writes, since that
        // file is app-wide.
        assertTrue(prefs(main).getLong("interadtime", 0) > 0);
    }

    @Test
    public void topicListShowsANativeAdAtSlotOne() {
        RecyclerView list = topicList(start(NewsActivity.class, null));

        // Position 1 is the ad row. The test tells it apart by its views: R.id.ei shown, R.id.eo
        // hidden, and no R.id.cs, which the story rows at 0 and 2 do have.
        View ad = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ei).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.eo).getVisibility());
        assertEquals("Ad title", ((TextView) ad.findViewById(R.id.el)).getText().toString());
        assertNull(ad.findViewById(R.id.cs));
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cs));
        assertNotNull(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cs));
    }

    @Test
    public void pagerAndBrowserShowBannersInTurn() {
        NewsActivity main = start(NewsActivity.class, null);
        ActivityController<ListNewsPagerActivity> pager = openPager(main);
        ViewGroup pagerBox = pager.get().findViewById(R.id.cx);
        // Loading is asynchronous, so the test polls until the container holds one child.
        TestSupport.waitUntil("pager banner", () -> pagerBox.getChildCount() == 1);
        com.facebook.ads.f banner = (com.facebook.ads.f) pagerBox.getChildAt(0);

        RecyclerView rows = pager.get().findViewById(R.id.d5);
        TestSupport.waitUntil("pager rows", () -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cs).performClick();
        Intent open = shadowOf(pager.get()).getNextStartedActivity();
        NewsBrowserActivity browser = start(NewsBrowserActivity.class, open);
        ViewGroup browserBox = browser.findViewById(R.id.cx);
        TestSupport.waitUntil("browser banner", () -> browserBox.getChildCount() == 1);
        assertEquals("Ad", ((TextView) browserBox.getChildAt(0)).getText().toString());
        // The browser gets the other banner in turn: a text view reading Ad rather than class f.
        assertFalse(browserBox.getChildAt(0) instanceof com.facebook.ads.f);

        pager.pause().stop().destroy();
        // Removed from the list so tearDown does not destroy the pager a second time. The next
        // assertion checks that the banner was marked destroyed along with its screen.
        started.remove(pager);
        assertTrue(banner.destroyed);
    }

    @Test
    public void closingAPagerShowsTheMrecDialog() {
        NewsActivity main = start(NewsActivity.class, null);
        ActivityController<ListNewsPagerActivity> pager = openPager(main);
        pager.get().findViewById(R.id.cr).performClick();
        // The dialog appears after the click rather than during it, so the test polls for it.
        TestSupport.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View ad = ((ViewGroup) dialog.findViewById(R.id.cx)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad).getText().toString());
        // Clicking the ad view itself dismisses the dialog, after which mrectime holds the show
        // time.
        ad.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs(main).getLong("mrectime", 0) > 0);

        // Closing again within 18 min shows none; once 18 min have passed it shows again.
        pager.get().finish();
        // Still the first dialog, so no new one was made.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // Moves the last show 19 min back, past the 18 min limit, so the next finish shows a fresh
        // dialog.
        prefs(main).edit().putLong("mrectime", System.currentTimeMillis() - 19 * 60 * 1000).commit();
        pager.get().finish();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.dm).performClick();
        assertFalse(again.isShowing());
    }

    private ActivityController<ListNewsPagerActivity> openPager(NewsActivity main) {
        RecyclerView list = topicList(main);
        // Taps the first story row of the top list, then replays the Intent the main screen
        // started.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cs).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        start(ListNewsPagerActivity.class, open);
        // The cast holds because start has just added this pager's controller as the last entry.
        @SuppressWarnings("unchecked")
        ActivityController<ListNewsPagerActivity> pager =
                (ActivityController<ListNewsPagerActivity>) started.get(started.size() - 1);
        return pager;
    }

    private RecyclerView topicList(NewsActivity main) {
        RecyclerView list = NewsTabs.topStories(main);
        // Nine items means the stories plus the ad row. Waiting for position 2 to have a holder
        // also ensures the rows are laid out.
        TestSupport.waitUntil("stories and ad", () -> list.getAdapter().getItemCount() == 9
                && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already on screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static SharedPreferences prefs(Activity a) {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }
}
