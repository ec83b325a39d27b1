/*
 * Calls AdLoader directly with a callback that appends every delivered ad to loaded, so the type
 * and count of entries show which source answered each request. Static noFill switches on three
 * classes steer the fallbacks and are cleared after each test. The last test builds a
 * MixedNewsAdapter over a plain list and reads the ad slots back as positions that hold no
 * TopicNewsBean.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.welsalor.news.adapter.MixedNewsAdapter;
import com.welsalor.news.entity.TopicNewsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** AdLoader's alternation and fallback branches, and MixedNewsAdapter's ad slots. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> loaded = new ArrayList<>();
    /**
     * A failed load delivers nothing, so loaded.size() counts only filled requests.
     */
    private final AdLoader.AdCallback keep = loaded::add;

    @After
    public void resetSwitches() {
        NativeAd.noFill = false;
        com.google.android.gms.ads.i.noFill = false;
        InneractiveAdManager.noFill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object last() {
        return loaded.get(loaded.size() - 1);
    }

    @Test
    public void interstitialsAlternateAndFallBackToAdMob() {
        // The first request yields class g and the second an InneractiveAdSpot with a fullscreen
        // controller, so successive calls alternate between the two sources.
        AdLoader.loadInterstitial(context, keep, "fb", "admob");
        idle();
        assertTrue(last() instanceof com.facebook.ads.g);
        AdLoader.loadInterstitial(context, keep, "fb", "admob");
        idle();
        InneractiveAdSpot spot = (InneractiveAdSpot) last();
        assertTrue(spot.getSelectedUnitController() instanceof InneractiveFullscreenUnitController);

        // The third call is the turn that gave class g; with NativeAd at no fill it yields class
        // h. The fourth is the other turn, now failing too, and again yields h.
        NativeAd.noFill = true;
        AdLoader.loadInterstitial(context, keep, "fb", "admob");
        idle();
        assertTrue(last() instanceof com.google.android.gms.ads.h);
        InneractiveAdManager.noFill = true;
        AdLoader.loadInterstitial(context, keep, "fb", "admob");
        idle();
        assertTrue(last() instanceof com.google.android.gms.ads.h);
        assertEquals(4, loaded.size());

        // With gms.ads.i also at no fill, nothing is delivered and the count stays at 4.
        com.google.android.gms.ads.i.noFill = true;
        AdLoader.loadInterstitial(context, keep, "fb", "admob");
        idle();
        assertEquals(4, loaded.size());
    }

    @Test
    public void bannersAlternateFallBackToAdMobAndAreReleased() {
        FrameLayout box = new FrameLayout(context);
        // Each banner is added to box in arrival order: class f at child 0, then a view reading Ad
        // at child 1. For the second banner, loaded holds the InneractiveAdSpot.
        AdLoader.loadBanner(context, box, "fb", "admob", keep);
        idle();
        AdLoader.loadBanner(context, box, "fb", "admob", keep);
        idle();
        com.facebook.ads.f facebook = (com.facebook.ads.f) loaded.get(0);
        InneractiveAdSpot spot = (InneractiveAdSpot) loaded.get(1);
        assertSame(facebook, box.getChildAt(0));
        assertEquals("Ad", ((TextView) box.getChildAt(1)).getText().toString());

        NativeAd.noFill = true;
        InneractiveAdManager.noFill = true;
        AdLoader.loadBanner(context, box, "fb", "admob", keep);
        AdLoader.loadBanner(context, box, "fb", "admob", keep);
        // Both calls are queued before a single idle, and each result lands at the same index in
        // box and in loaded, 2 and 3.
        idle();
        assertEquals(4, box.getChildCount());
        for (int k = 2; k < 4; k++) {
            assertSame(loaded.get(k), box.getChildAt(k));
            assertTrue(loaded.get(k) instanceof com.google.android.gms.ads.e);
        }

        // destroyAd accepts every kind that loadBanner delivered, and each one's destroyed flag is
        // set afterwards.
        for (Object ad : loaded) {
            AdLoader.destroyAd(ad);
        }
        assertTrue(facebook.destroyed && spot.destroyed);
        assertTrue(((com.google.android.gms.ads.e) loaded.get(2)).destroyed);
    }

    @Test
    public void nativeAdFallsBackToAnAdMobView() {
        // The first request is made before the switch changes and still yields a NativeAd; the
        // second, made after, yields class e.
        AdLoader.loadNativeAd(context, keep, "fb", "admob");
        NativeAd.noFill = true;
        AdLoader.loadNativeAd(context, keep, "fb", "admob");
        idle();
        assertTrue(loaded.get(0) instanceof NativeAd);
        assertTrue(loaded.get(1) instanceof com.google.android.gms.ads.e);

        com.google.android.gms.ads.i.noFill = true;
        AdLoader.loadNativeAd(context, keep, "fb", "admob");
        idle();
        assertEquals(2, loaded.size());
    }

    @Test
    public void adSlotsAreOneAndTwelveEighteenOnlyWhereAStorySits() {
        List<Object> items = new ArrayList<>();
        MixedNewsAdapter adapter = new MixedNewsAdapter(items, context, "Top stories", 2);
        // Twenty stories give 23 items with ads at 1, 12 and 18.
        adapter.setNews(stories(20), true);
        idle();
        assertEquals(Arrays.asList(1, 12, 18), adSlots(items));

        // Appending nothing leaves the 23 items as they were.
        adapter.setNews(null, false);
        idle();
        assertEquals(23, items.size());

        NativeAd.noFill = true;
        // With NativeAd at no fill, 20 more stories are appended. The pattern continues every
        // sixth slot after 12, at 24, 30, 36 and 42.
        adapter.setNews(stories(20), false);
        idle();
        assertEquals(Arrays.asList(1, 12, 18, 24, 30, 36, 42), adSlots(items));
        // Binding slot 24 puts the stored ad view inside R.id.eo, shows R.id.eo and hides R.id.ei.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context),
                adapter.getItemViewType(24));
        adapter.onBindViewHolder(row, 24);
        View media = row.itemView.findViewById(R.id.eo);
        assertSame(media, ((View) items.get(24)).getParent());
        assertEquals(View.VISIBLE, media.getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ei).getVisibility());

        // A refresh before the answers arrive: each ad goes in only where a story still sits.
        adapter.setNews(stories(20), true);
        // The second refresh replaces the first before the ads are answered. Five stories leave
        // room only for slot 1, giving 6 items.
        adapter.setNews(stories(5), true);
        idle();
        assertEquals(Arrays.asList(1), adSlots(items));
        assertEquals(6, items.size());
    }

    private static List<TopicNewsBean> stories(int count) {
        List<TopicNewsBean> list = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            TopicNewsBean bean = new TopicNewsBean();
            bean.setNewsId("n" + k);
            list.add(bean);
        }
        return list;
    }

    /**
     * Every entry that is not a story counts as an ad slot, whatever its type.
     */
    private static List<Integer> adSlots(List<Object> items) {
        List<Integer> slots = new ArrayList<>();
        for (int k = 0; k < items.size(); k++) {
            if (!(items.get(k) instanceof TopicNewsBean)) {
                slots.add(k);
            }
        }
        return slots;
    }
}
