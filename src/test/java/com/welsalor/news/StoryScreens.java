package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import newsapi.NewsApiServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Steps through the app's screens for the saved-list and browser tests (issue 5). */
final class StoryScreens {

    private StoryScreens() {
    }

    /** Runs the news API stand-in for one test and points the app at it. */
    static final class Server extends ExternalResource {
        NewsApiServer api;

        @Override
        protected void before() throws Throwable {
            api = NewsApiServer.start(0);
            TestSupport.useServer(api.baseUrl());
        }

        @Override
        protected void after() {
            api.stop();
        }
    }

    /** The "Top stories" tab's list on the main screen, once its rows are laid out. */
    static RecyclerView topStories(NewsActivity main) {
        // The visible tab loads 100 ms after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitUntil("top stories rows", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof RssTopicFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.jz);
                }
            }
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    static View row(RecyclerView list, int position) {
        TestSupport.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawable resource an ImageView shows. */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Starts the activity that {@code from} asked for, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
