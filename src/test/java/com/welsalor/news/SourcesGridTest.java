package com.welsalor.news;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the "Sport" tab (RssTopicFragment2), sources 101 to 108 on the grid. */
@RunWith(RobolectricTestRunner.class)
public class SourcesGridTest {

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();

    private static String desc(View cell) {
        return ((TextView) cell.findViewById(R.id.eq)).getText().toString();
    }

    @Test
    public void showsSourcesOnTheGridKeepsThemAndOpensTheTappedOne() throws Exception {
        NewsActivity main = NewsTabs.open();
        RecyclerView grid = NewsTabs.select(main, 1);
        TestSupport.waitUntil("8 sources in 7 cells", () -> grid.getAdapter().getItemCount() == 7);

        View pair = NewsTabs.row(grid, 0);
        assertEquals("Football results and reports", desc(pair.findViewById(R.id.f4)));
        assertEquals("Basketball news", desc(pair.findViewById(R.id.f5)));
        assertEquals("Motor racing", desc(NewsTabs.row(grid, 1)));
        assertEquals(8, NewsDatabase.getInstance().getTopics(3).size());
        TestSupport.waitUntil("image, and logo of a source shown with it", () -> server.api.requests().contains("/img/src101.png")
                && server.api.requests().contains("/img/logo101.png"));

        NewsTabs.row(grid, 1).performClick();
        TopicNewsPagerActivity pager = NewsTabs.follow(main, TopicNewsPagerActivity.class);
        assertEquals("Fast Lap", ((TextView) pager.findViewById(R.id.cy)).getText().toString());

        TestSupport.useServer("http://127.0.0.1:" + TestSupport.closedPort() + "/");
        RecyclerView cached = NewsTabs.select(NewsTabs.open(), 1);
        TestSupport.waitUntil("sources from the database", () -> cached.getAdapter().getItemCount() == 7);
        assertEquals("Basketball news", desc(NewsTabs.row(cached, 0).findViewById(R.id.f5)));
    }
}
