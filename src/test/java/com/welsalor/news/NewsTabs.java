/*
 * Shared steps for the UI tests: open NewsActivity or move through its tabs, read rows and icons
 * from lists, send touch gestures, and start the activity another one asked for. settle advances
 * the main looper's clock with idleFor, and waitUntil polls until a condition holds. Most helpers
 * use one or both before they read views. Server is a JUnit rule that starts a NewsApiServer on a
 * free port before each test and points the app at it. Afterwards it destroys started activities,
 * stops the server and clears the URL property.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.time.Duration;

import newsapi.NewsApiServer;

import org.junit.rules.ExternalResource;

/** Steps through the main screen's tabs and the screens they open. */
final class NewsTabs {

    private NewsTabs() {
    }

    /** NewsActivity started as the launcher would, once its tabs are in place. */
    static NewsActivity open() {
        NewsActivity main = TestSupport.start(NewsActivity.class, null);
        // The wait ends once three fragments exist, one for each topic tab the screen shows.
        TestSupport.waitUntil("tabs", () -> main.getSupportFragmentManager().getFragments().size() == 3);
        return main;
    }

    static Fragment tab(NewsActivity main, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", so this finds
        // a tab's fragment without going through the adapter.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.d1 + ":" + index);
    }

    /** Selects the tab and returns its list; a page that is visible on start loads 100 ms after resuming. */
    static RecyclerView select(NewsActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.d0)).getTabAt(index).select();
        settle(100);
        return tab(main, index).getView().findViewById(R.id.jz);
    }

    /** The "Top stories" tab's list on the main screen, once its first row is laid out. */
    static RecyclerView topStories(NewsActivity main) {
        settle(100);
        // A one-element array lets the lambda store the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitUntil("top stories rows", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only RssTopicFragment pages that have a view are taken; the Top stories tab is
                // the only page of that class.
                if (f instanceof RssTopicFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.jz);
                }
            }
            // The wait lasts until row 0 has a view holder, not just until the list exists.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    /** The drawable resource an ImageView shows. */
    static int icon(View view) {
        // Reads the resource id Robolectric recorded when the drawable was created, so tests can
        // compare ids such as d5 and d6.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static View row(RecyclerView list, int position) {
        // Polls so that a list whose adapter fills later still yields the row; the second lookup
        // then cannot be null.
        TestSupport.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets animations and smooth scrolls run on the main looper's clock. */
    static void settle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        // A second of looper time lets the smooth scroll finish.
        settle(1000);
    }

    /** A finger drawn down over the view by the given number of pixels, then lifted. */
    static void pull(View view, float travel) {
        // The finger goes down at y 10.
        pull(view, 10, travel);
    }

    /** The same, with the finger put down at y. */
    static void pull(View view, float y, float travel) {
        long t = SystemClock.uptimeMillis();
        // Down, two moves at half and full travel, then up, 10 ms apart and all at x 100; for
        // example, pull(view, 300) passes y 10, 160 and 310.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + travel / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + travel, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + travel, 0));
        // A second of looper time lets anything the gesture set off run before the caller checks.
        settle(1000);
    }

    /** Starts the activity that {@code from} asked for, from the Intent the app built. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The app's own intent is passed on, so its extras, such as the story, reach the new
        // activity.
        return TestSupport.start(expected, intent);
    }

    /** The news API stand-in, started for each test and pointed at by the app. */
    static final class Server extends ExternalResource {
        NewsApiServer api;

        @Override
        protected void before() throws IOException {
            // Port 0 takes any free port, and baseUrl then carries the port actually bound.
            api = NewsApiServer.start(0);
            TestSupport.useServer(api.baseUrl());
        }

        @Override
        protected void after() {
            // Activities are destroyed before the server stops.
            TestSupport.destroyStarted();
            api.stop();
            // Clearing news.api.url leaves no URL from this test for the next one.
            System.clearProperty("news.api.url");
        }

        long served(String path) {
            // Counts the requests whose path equals this one exactly.
            return api.requests().stream().filter(path::equals).count();
        }
    }
}
