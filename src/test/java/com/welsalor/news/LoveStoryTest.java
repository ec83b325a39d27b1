/*
 * Drives the main screen's first tab, the saved list and the story pager together to check that a
 * story's heart toggles its saved state in NewsDatabase and that every open screen follows. The
 * saved list is opened first and kept alive, so its list and empty view can be watched while
 * hearts are clicked on other screens. Reloads arrive after the click, so those checks poll with
 * waitUntil. A heart's state is read from the drawable it shows: d5 when the story is not saved
 * and d6 when it is.
 */
package com.welsalor.news;

import static com.welsalor.news.NewsTabs.icon;
import static com.welsalor.news.NewsTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the heart on a story row and on a story page. */
@RunWith(RobolectricTestRunner.class)
public class LoveStoryTest {

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();

    @Test
    public void heartSavesAndRemovesStoryAndRefreshesSavedListAndTab() {
        NewsActivity main = TestSupport.start(NewsActivity.class, null);
        RecyclerView tab = NewsTabs.topStories(main);
        // Opening the saved list before anything is loved means its empty view starts visible, and
        // later reloads of this same screen can be seen.
        main.findViewById(R.id.cz).performClick();
        MyListActivity myList = NewsTabs.follow(main, MyListActivity.class);
        RecyclerView saved = myList.findViewById(R.id.jz);
        View empty = myList.findViewById(R.id.dp);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The row's heart (n1 is the newest story, row 0).
        View heart = row(tab, 0).findViewById(R.id.ex);
        assertEquals(R.drawable.d5, icon(heart));
        heart.performClick();
        assertTrue(NewsDatabase.getInstance().isLoved("n1"));
        assertEquals(R.drawable.d6, icon(heart));
        // The saved list reloads after the click, so its count is polled instead of asserted at
        // once; the title then confirms that the saved row is n1.
        TestSupport.waitUntil("saved list reloaded", () -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);
        assertEquals("City council backs new stadium plan", NewsDatabase.getInstance().getLoveNews().get(0).getTitle());

        heart.performClick();
        assertFalse(NewsDatabase.getInstance().isLoved("n1"));
        assertEquals(R.drawable.d5, icon(heart));
        TestSupport.waitUntil("saved list emptied", () -> empty.getVisibility() == View.VISIBLE);

        // The story page's heart; its event reloads the saved list and the tab's hearts.
        row(tab, 0).findViewById(R.id.cs).performClick();
        ListNewsPagerActivity page = NewsTabs.follow(main, ListNewsPagerActivity.class);
        // The pager's list (d5) shows the opened story at position 0, so this heart acts on n1
        // again.
        View pageHeart = row(page.findViewById(R.id.d5), 0).findViewById(R.id.ex);
        pageHeart.performClick();
        assertTrue(NewsDatabase.getInstance().isLoved("n1"));
        assertEquals(R.drawable.d6, icon(pageHeart));
        TestSupport.waitUntil("saved list shows it", () -> empty.getVisibility() == View.GONE && saved.getAdapter().getItemCount() == 1);
        // The tab's row is looked up again on every poll, so a view holder that was rebound after
        // the event is still found.
        TestSupport.waitUntil("tab heart on", () -> icon(row(tab, 0).findViewById(R.id.ex)) == R.drawable.d6);
    }
}
