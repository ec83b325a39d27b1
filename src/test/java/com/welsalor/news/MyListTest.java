/*
 * Checks the saved-list screen that opens from the main screen's button. It checks what the rows
 * show, that removing a story asks for confirmation and only a positive answer deletes it from
 * NewsDatabase, that a row opens the story pager, and that a tap on the empty view closes the
 * screen. Two stories are loved from the Top stories tab first, and that tab stays open so its
 * heart can be checked after a removal. A second test recreates the screen and checks that it then
 * holds exactly one fragment.
 */
package com.welsalor.news;

import static com.welsalor.news.NewsTabs.icon;
import static com.welsalor.news.NewsTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the saved list, from the main screen's button. */
@RunWith(RobolectricTestRunner.class)
public class MyListTest {

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();

    @Test
    public void listsSavedStoriesRemovesAfterConfirmingOpensStoryAndClosesWhenEmpty() {
        NewsActivity main = TestSupport.start(NewsActivity.class, null);
        RecyclerView tab = NewsTabs.topStories(main);
        row(tab, 0).findViewById(R.id.ex).performClick();   // n1
        row(tab, 2).findViewById(R.id.ex).performClick();   // n2 (row 1 is the ad)

        main.findViewById(R.id.cz).performClick();
        MyListActivity myList = NewsTabs.follow(main, MyListActivity.class);
        assertEquals("My list", ((TextView) myList.findViewById(R.id.cy)).getText().toString());
        RecyclerView saved = myList.findViewById(R.id.jz);
        // Two hearts were clicked, so there are two rows, and n1, which was loved first, is row 0.
        assertEquals(2, saved.getAdapter().getItemCount());
        assertEquals("City council backs new stadium plan", title(row(saved, 0)));
        assertEquals("Court Side", ((TextView) row(saved, 0).findViewById(R.id.et)).getText().toString());
        // The time column is compared with FormatUtils.timeAgo of the same fixed time, so the
        // check holds whatever the clock reads during the run.
        assertEquals(FormatUtils.timeAgo(1700000000000L), ((TextView) row(saved, 0).findViewById(R.id.eu)).getText().toString());

        // No keeps the story; yes removes it from the list and the database, and the tab's heart follows.
        answer(saved, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, saved.getAdapter().getItemCount());
        assertTrue(NewsDatabase.getInstance().isLoved("n1"));
        answer(saved, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, saved.getAdapter().getItemCount());
        assertFalse(NewsDatabase.getInstance().isLoved("n1"));
        assertTrue(NewsDatabase.getInstance().isLoved("n2"));
        // The tab's heart for n1 changes only after the removal reaches the main screen, so it is
        // polled.
        TestSupport.waitUntil("tab heart off", () -> icon(row(tab, 0).findViewById(R.id.ex)) == R.drawable.d5);
        // With n1 gone, n2 moves up to row 0.
        assertEquals("Phone makers agree on one charger", title(row(saved, 0)));

        // A row opens the story pager on that story.
        row(saved, 0).performClick();
        // The pager was started from myList, so follow reads the next intent from myList and not
        // from main.
        ListNewsPagerActivity page = NewsTabs.follow(myList, ListNewsPagerActivity.class);
        assertEquals("Phone makers agree on one charger", title(row(page.findViewById(R.id.d5), 0)));
        assertEquals("Press Hub", ((TextView) row(page.findViewById(R.id.d5), 0).findViewById(R.id.ez)).getText().toString());

        // The same myList screen is still used under the pager; removing n2 leaves nothing saved.
        answer(saved, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, saved.getAdapter().getItemCount());
        assertTrue(NewsDatabase.getInstance().getLoveNews().isEmpty());

        // With none saved, the empty view shows and a tap on it closes the screen.
        main.findViewById(R.id.cz).performClick();
        // A new MyListActivity is opened so that its first state with nothing saved can be
        // checked.
        MyListActivity emptyList = NewsTabs.follow(main, MyListActivity.class);
        View empty = emptyList.findViewById(R.id.dp);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertTrue(emptyList.isFinishing());
    }

    @Test
    public void recreatingTheScreenKeepsOneList() {
        // setup() takes the activity through create, start, resume and visible before it is
        // recreated.
        ActivityController<MyListActivity> controller = Robolectric.buildActivity(MyListActivity.class).setup();
        controller.recreate();
        // Exactly one fragment after recreation shows that the screen does not add a second list
        // beside the one the fragment manager restores.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        // It is destroyed here because it was built directly with Robolectric and not through
        // TestSupport.start.
        controller.destroy();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.cs)).getText().toString();
    }

    /**
     * Taps the remove button (ev) on row 0, checks the confirmation text and presses the given
     * button. It always acts on row 0, so a caller must make sure the story it means is first. The
     * wait ends only once the dialog is gone, so counts read afterwards reflect the answer.
     */
    private static void answer(RecyclerView saved, int button) {
        row(saved, 0).findViewById(R.id.ev).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove this story from your list?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        TestSupport.waitUntil("dialog closed", () -> !dialog.isShowing());
    }
}
