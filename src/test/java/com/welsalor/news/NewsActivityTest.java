/*
 * Checks how NewsActivity starts. It covers loading topic tabs from the news API, the error view
 * and retry when no server answers, an empty reply, which fragment class each tab gets, and the
 * 48-hour cache of topics. Each test points the app at a server with TestSupport.useServer before
 * it starts the activity. The server field is set only by tests that start a NewsApiServer, and
 * stopServer destroys every started activity and then stops that server if there is one.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /**
     * Stays null in tests that start no NewsApiServer or run their own HttpServer, which is why
     * stopServer checks it.
     */
    private NewsApiServer server;

    @After
    public void stopServer() {
        TestSupport.destroyStarted();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the main screen and polls until the tab layout has at least one tab, because topics
     * arrive after start.
     */
    private static NewsActivity startWithTabs() {
        NewsActivity activity = TestSupport.start(NewsActivity.class, null);
        TabLayout tabs = activity.findViewById(R.id.d0);
        TestSupport.waitUntil("tabs", () -> tabs.getTabCount() > 0);
        return activity;
    }

    @Test
    public void startsFromManifestAndRetryLoadsTabsOnceServerIsUp() throws Exception {
        // Nothing listens on this port, so the first fetch fails. A server is later started on the
        // same port, so retry reaches it without changing the URL.
        int port = TestSupport.closedPort();
        TestSupport.useServer("http://127.0.0.1:" + port + "/");
        NewsActivity activity = TestSupport.start(NewsActivity.class, null);

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(NewsDatabase.getInstance().getRssTopics());
        // d2 is visible while there are no tabs; the end of the test checks that it is gone once
        // the tabs arrive.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.d2).getVisibility());
        View errorView = activity.findViewById(R.id.fb);
        TestSupport.waitUntil("error view", () -> errorView.getVisibility() == View.VISIBLE);

        server = NewsApiServer.start(port);
        activity.findViewById(R.id.fc).performClick();
        // The error view is hidden as soon as retry (fc) is clicked, before the new fetch returns,
        // so this check needs no wait.
        assertEquals(View.GONE, errorView.getVisibility());
        TabLayout tabs = activity.findViewById(R.id.d0);
        TestSupport.waitUntil("tabs", () -> tabs.getTabCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.d2).getVisibility());
    }

    @Test
    public void anEmptyTopicsBodyLeavesTheScreenWithoutTabs() throws Exception {
        HttpServer empty = TestSupport.emptyBodyServer();
        try {
            TestSupport.useServer("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
            NewsActivity activity = TestSupport.start(NewsActivity.class, null);
            // No view changes here, so the test waits one second of wall time for the empty reply
            // to be handled and then checks that no tab was added.
            long answered = System.currentTimeMillis() + 1000;
            TestSupport.waitUntil("the answer", () -> System.currentTimeMillis() > answered);
            assertEquals(0, ((TabLayout) activity.findViewById(R.id.d0)).getTabCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.d2).getVisibility());
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void tabsAreTopicsLessTypeOneWithTheirFragments() throws Exception {
        server = NewsApiServer.start(0);
        TestSupport.useServer(server.baseUrl());
        NewsActivity activity = startWithTabs();

        TabLayout tabs = activity.findViewById(R.id.d0);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Top stories", tabs.getTabAt(0).getText().toString());
        assertEquals("Sport", tabs.getTabAt(1).getText().toString());
        assertEquals("Tech", tabs.getTabAt(2).getText().toString());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.d1)).getAdapter();
        // Page 0 uses RssTopicFragment, and every later page uses RssTopicFragment2.
        assertEquals(RssTopicFragment.class, pages.getItem(0).getClass());
        assertEquals(RssTopicFragment2.class, pages.getItem(1).getClass());
        assertEquals(RssTopicFragment2.class, pages.getItem(2).getClass());

        activity.findViewById(R.id.cz).performClick();
        // Only the intent is checked; the MyListActivity it names is never started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyListActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void topicsAreKeptForFortyEightHours() throws Exception {
        server = NewsApiServer.start(0);
        TestSupport.useServer(server.baseUrl());
        startWithTabs();
        assertEquals(3, NewsDatabase.getInstance().getRssTopics().size());
        int fetches = Collections.frequency(server.requests(), "/api/v1/rss/topics");
        assertEquals(1, fetches);

        // A second start inside the window reads topics from the database: the tab count is right
        // without waiting, and the request count stays at 1.
        NewsActivity again = TestSupport.start(NewsActivity.class, null);
        assertEquals(3, ((TabLayout) again.findViewById(R.id.d0)).getTabCount());
        assertEquals(1, Collections.frequency(server.requests(), "/api/v1/rss/topics"));

        // Moves the saved request time back to 49 hours ago, one hour past 48, so the next start
        // must fetch again and the count reaches 2. commit() writes at once, so the value is in
        // place before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(again).edit()
                .putLong("rsstopic_request_time", System.currentTimeMillis() - 49 * 3600 * 1000L).commit();
        TestSupport.start(NewsActivity.class, null);
        TestSupport.waitUntil("a new fetch", () -> Collections.frequency(server.requests(), "/api/v1/rss/topics") == 2);
    }
}
