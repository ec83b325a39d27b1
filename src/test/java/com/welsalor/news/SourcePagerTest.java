package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welsalor.news.adapter.NewsAdapter;
import com.welsalor.news.entity.Topic;
import com.welsalor.news.event.NewsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: TopicNewsPagerActivity for source 101, whose 12 stories come in pages of 5, 5 and 2. */
@RunWith(RobolectricTestRunner.class)
public class SourcePagerTest {

    private static final String NEWS = "/api/v1/rss/news";

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(NewsEvent event) {
        events.add(event.getType());
    }

    @Test
    public void pagesByCursorRefreshesFromTheStartAndHandsTheTopicBack() throws Exception {
        NewsActivity main = NewsTabs.open();
        RecyclerView grid = NewsTabs.select(main, 1);
        NewsTabs.row(grid, 0).findViewById(R.id.f4).performClick();
        TopicNewsPagerActivity pager = NewsTabs.follow(main, TopicNewsPagerActivity.class);
        RecyclerView pages = pager.findViewById(R.id.d5);
        NewsAdapter adapter = (NewsAdapter) pages.getAdapter();

        pager.findViewById(R.id.ff).performClick();
        NewsTabs.settle(1000);
        assertNull("guide gone after a tap", pager.findViewById(R.id.ff));

        TestSupport.waitUntil("first page", () -> adapter.getItemCount() == 5);
        TestSupport.useServer("http://127.0.0.1:" + TestSupport.closedPort() + "/");
        NewsTabs.scrollTo(pages, 3);
        TestSupport.waitUntil("loading view hidden after a failed next page",
                () -> pager.findViewById(R.id.d3).getVisibility() == View.GONE);
        TestSupport.useServer(server.api.baseUrl());
        NewsTabs.scrollTo(pages, 4);
        TestSupport.waitUntil("second page", () -> adapter.getItemCount() == 10);
        NewsTabs.scrollTo(pages, 8);
        TestSupport.waitUntil("third page", () -> adapter.getItemCount() == 12);
        for (int i = 0; i < 12; i++) {
            assertEquals("n" + (9 + i), adapter.getItem(i).getNewsId());
        }
        for (int p = 8; p < 12; p++) {
            NewsTabs.scrollTo(pages, p);
            assertEquals("page " + p, adapter.getItem(p).getTitle(),
                    ((TextView) NewsTabs.row(pages, p).findViewById(R.id.cs)).getText().toString());
        }
        assertEquals("no page after next_cursor 0", 3, server.served(NEWS));

        pager.findViewById(R.id.cy).performClick();
        NewsTabs.settle(500);
        assertEquals(0, pager.currentPosition);
        assertEquals(0, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());

        NewsTabs.pull(pager.findViewById(R.id.d4), 400);
        TestSupport.waitUntil("first page again", () -> server.served(NEWS) == 4 && adapter.getItemCount() == 5);
        assertEquals("n9", adapter.getItem(0).getNewsId());

        pager.finish();
        assertEquals(1, shadowOf(pager).getResultCode());
        Topic topic = (Topic) shadowOf(pager).getResultIntent().getSerializableExtra("topic");
        assertEquals(101, topic.getTopicId());
        assertEquals("the story after the selected one", "n10", topic.getNewsId());
        assertEquals(List.of(4), events);

        NewsTabs.row(grid, 0).findViewById(R.id.f4).performClick();
        assertNull("guide on the first visit only", NewsTabs.follow(main, TopicNewsPagerActivity.class).findViewById(R.id.ff));
    }
}
