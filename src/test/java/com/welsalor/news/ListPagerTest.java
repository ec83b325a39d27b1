/*
 * Uses the NewsTabs helpers to open the main screen, select the first tab, tap a story and follow
 * the started Intent into ListNewsPagerActivity. It then checks the pager's starting item, and
 * that scrolling near the end loads the topic's stories from the server.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welsalor.news.adapter.NewsAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 5: a tapped story in "Top stories" opens ListNewsPagerActivity at that story. */
@RunWith(RobolectricTestRunner.class)
public class ListPagerTest {

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();

    @Test
    public void opensAtTheTappedStoryAndAppendsTheTopicAtTheEnd() {
        NewsActivity main = NewsTabs.open();
        RecyclerView list = NewsTabs.select(main, 0);
        TestSupport.waitUntil("stories", () -> list.getAdapter().getItemCount() == 9);
        NewsTabs.row(list, 2).performClick(); // n2, the second story: row 1 is the ad

        ListNewsPagerActivity pager = NewsTabs.follow(main, ListNewsPagerActivity.class);
        RecyclerView pages = pager.findViewById(R.id.d5);
        NewsAdapter adapter = (NewsAdapter) pages.getAdapter();
        NewsTabs.settle(100);
        assertEquals("Top stories", ((TextView) pager.findViewById(R.id.cy)).getText().toString());
        // Eight stories, since the list's 9 items included the ad.
        assertEquals(8, adapter.getItemCount());
        assertEquals("n2", pager.currentBean.getNewsId());
        // n2 is the second story, so index 1 is the first fully visible item.
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // Scrolling to 6 of 8 triggers the append, and 8 more items make 16. The server then
        // counts two by_topic calls.
        NewsTabs.scrollTo(pages, 6);
        TestSupport.waitUntil("the topic's news appended", () -> adapter.getItemCount() == 16);
        assertEquals("n1", adapter.getItem(8).getNewsId());
        assertEquals(2, server.served("/api/v1/rss/news/by_topic"));
    }
}
