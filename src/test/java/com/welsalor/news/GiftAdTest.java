/*
 * Opens RandomFbAdsActivity with a paused choreographer and advances the main looper in 16 ms
 * steps. It then checks which views are visible at given times: the box animation, the ad
 * container and the retry view. NativeAd.noFill selects the filled or unfilled path and is reset
 * after each test.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.welsalor.news.view.giftad.TreasureBoxAdLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Job 10: the gift ad screen, started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class GiftAdTest {

    @After
    public void tearDown() {
        NativeAd.noFill = false;
    }

    private static ActivityController<RandomFbAdsActivity> open() {
        // Animation frames then wait for the clock, so the endless box loop cannot run it on.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RandomFbAdsActivity.class);
        return Robolectric.buildActivity(RandomFbAdsActivity.class, intent).setup();
    }

    /** Moves the clock on one 16 ms frame at a time, as a device draws while the box animates. */
    private static void play(long ms) {
        // For 1700 ms this takes 107 steps, since t runs 0, 16, … 1696, so the clock ends slightly
        // past the requested time, at 1712 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void boxPlaysThenTheAdShowsAndCloseFinishes() {
        RandomFbAdsActivity activity = open().get();
        TreasureBoxAdLoadingView box = activity.findViewById(R.id.dj);
        ViewGroup container = activity.findViewById(R.id.dl);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.di).getVisibility());
        assertEquals(View.VISIBLE, box.findViewById(R.id.dt).getVisibility());
        assertTrue(box.animator.isRunning());

        // At about 1700 ms the container is still INVISIBLE. About 150 ms later, R.id.di is GONE
        // and the ad shows.
        play(1700);
        assertEquals(View.INVISIBLE, container.getVisibility());
        play(150);
        assertEquals(View.GONE, activity.findViewById(R.id.di).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.dm).performClick();
        assertTrue(activity.isFinishing());

        // A touch outside the ad closes the screen too.
        RandomFbAdsActivity other = open().get();
        play(1850);
        // Only an ACTION_DOWN at (1, 1) is sent to R.id.dh, and that alone finishes the screen.
        other.findViewById(R.id.dh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(other.isFinishing());
    }

    @Test
    public void noFillShowsRetryAndLeavingFinishes() {
        NativeAd.noFill = true;
        ActivityController<RandomFbAdsActivity> controller = open();
        RandomFbAdsActivity activity = controller.get();
        View retry = activity.findViewById(R.id.dk);
        ViewGroup container = activity.findViewById(R.id.dl);
        play(1850);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, container.getVisibility());

        NativeAd.noFill = false;
        // Clearing the switch before the click lets the retried request fill within 100 ms with a
        // single ad child.
        retry.performClick();
        play(100);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, retry.getVisibility());

        // Pause and stop, without destroy, already leave the activity finishing.
        controller.pause().stop();
        assertTrue(activity.isFinishing());

        // Leaving before the ad is asked for drops the request with the screen.
        ActivityController<RandomFbAdsActivity> left = open();
        ViewGroup leftContainer = left.get().findViewById(R.id.dl);
        // Destroyed before the 1850 ms mark, so the pending request never adds a child to the
        // container.
        left.pause().stop().destroy();
        play(1850);
        assertEquals(0, leftContainer.getChildCount());
    }
}
