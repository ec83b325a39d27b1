package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welsalor.news.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 2: the "Top stories" tab (RssTopicFragment). 8 stories, a native ad at slot 1. */
@RunWith(RobolectricTestRunner.class)
public class TopicNewsTabTest {

    private static final String BY_TOPIC = "/api/v1/rss/news/by_topic";

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();

    @Test
    public void showsStoriesWhenVisibleThenFromTheDatabaseAndAppendsMoreAtTheEnd() {
        ActivityController<NewsActivity> first = Robolectric.buildActivity(NewsActivity.class).setup();
        TestSupport.waitUntil("tabs", () -> first.get().getSupportFragmentManager().getFragments().size() == 3);
        RecyclerView list = NewsTabs.select(first.get(), 0);
        TestSupport.waitUntil("8 stories and an ad", () -> list.getAdapter().getItemCount() == 9);

        View top = NewsTabs.row(list, 0);
        assertEquals("City council backs new stadium plan", ((TextView) top.findViewById(R.id.cs)).getText().toString());
        assertNotNull("image through Glide", ((ImageView) top.findViewById(R.id.ep)).getDrawable());
        assertNull("row 0 is compact", top.findViewById(R.id.ez));
        assertNotNull("row 2 is a full row", NewsTabs.row(list, 2).findViewById(R.id.ez));
        int compact = list.getAdapter().getItemViewType(0);
        for (int p = 2; p < 9; p++) {
            assertEquals("row " + p, p % 4 == 0, list.getAdapter().getItemViewType(p) == compact);
        }
        first.pause().stop().destroy();

        NewsActivity again = NewsTabs.open();
        RecyclerView cached = NewsTabs.select(again, 0);
        TestSupport.waitUntil("stories from the database", () -> cached.getAdapter().getItemCount() == 9);
        NewsTabs.scrollTo(cached, 8);
        TestSupport.waitUntil("8 more stories and an ad at 12", () -> cached.getAdapter().getItemCount() == 18);
        assertEquals("one fetch on the first visit, one for more", 2, server.served(BY_TOPIC));

        NewsTabs.scrollTo(cached, 0);
        NewsTabs.pull(NewsTabs.tab(again, 0).getView().findViewById(R.id.dn), 400);
        TestSupport.waitUntil("refreshed", () -> server.served(BY_TOPIC) == 3 && cached.getAdapter().getItemCount() == 9);
    }

    @Test
    public void networkAndParseErrorsShowTheirViewsAndRetry() throws Exception {
        NewsActivity main = NewsTabs.open();
        TestSupport.useServer("http://127.0.0.1:" + TestSupport.closedPort() + "/");
        RecyclerView list = NewsTabs.select(main, 0);
        View page = NewsTabs.tab(main, 0).getView();

        View networkError = page.findViewById(R.id.fb);
        TestSupport.waitUntil("network error view", () -> networkError.getVisibility() == View.VISIBLE);
        TestSupport.useServer(server.api.baseUrl() + "missing/");
        page.findViewById(R.id.fc).performClick();
        assertEquals(View.GONE, networkError.getVisibility());

        View parseError = page.findViewById(R.id.fd);
        TestSupport.waitUntil("parse error view", () -> parseError.getVisibility() == View.VISIBLE);
        HttpServer empty = TestSupport.emptyBodyServer();
        TestSupport.useServer("http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        page.findViewById(R.id.fe).performClick();
        TestSupport.waitUntil("parse error view for an empty body", () -> parseError.getVisibility() == View.VISIBLE);
        empty.stop(0);
        TestSupport.useServer(server.api.baseUrl());
        page.findViewById(R.id.fe).performClick();
        assertEquals(View.GONE, parseError.getVisibility());
        TestSupport.waitUntil("stories after retry", () -> list.getAdapter().getItemCount() == 9);
    }

    @Test
    public void refreshLayoutRefreshesOnlyWhenHalfThePullPassesSixtyDp() {
        NewsActivity main = NewsTabs.open();
        RecyclerView list = NewsTabs.select(main, 0);
        TestSupport.waitUntil("stories", () -> list.getAdapter().getItemCount() == 9);
        RefreshLayout layout = NewsTabs.tab(main, 0).getView().findViewById(R.id.dn);
        List<String> refreshes = new ArrayList<>();
        layout.setOnRefreshListener(refreshes::add);
        float trigger = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, main.getResources().getDisplayMetrics());

        NewsTabs.pull(layout, 2 * trigger);
        assertEquals(List.of(), refreshes);
        NewsTabs.pull(layout, 2 * trigger + 4);
        assertEquals(List.of("2"), refreshes);

        // While refreshing, a push up takes the content back to the top.
        View content = layout.getChildAt(1);
        assertEquals(layout.getFinalOffset(), content.getTop());
        NewsTabs.pull(layout, 200, -2 * trigger);
        assertEquals(0, content.getTop());
    }
}
