/*
 * Follows stories from the Top stories tab through the pager into NewsBrowserActivity and checks
 * both ways a story is shown. Stored HTML content is loaded as data, and a story without content
 * has its URL loaded into the WebView. Nothing really loads in the test, so WebView callbacks are
 * fired by hand through ShadowWebView. The test then checks the title bar, the share intent, the
 * error view with retry, and back handling. A second test starts the browser directly with a story
 * that has content but no URL.
 */
package com.welsalor.news;

import static com.welsalor.news.NewsTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.welsalor.news.entity.TopicNewsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Job 8: reading a story in NewsBrowserActivity, opened from a story page. */
@RunWith(RobolectricTestRunner.class)
public class NewsBrowserTest {

    @Rule
    public final NewsTabs.Server server = new NewsTabs.Server();

    @Test
    public void showsStoredContentOrLoadsUrlSharesGoesBackAndRetries() {
        NewsActivity main = TestSupport.start(NewsActivity.class, null);
        RecyclerView tab = NewsTabs.topStories(main);

        // n1 has stored content: opened from the story page's more button.
        row(tab, 0).findViewById(R.id.cs).performClick();
        ListNewsPagerActivity page = NewsTabs.follow(main, ListNewsPagerActivity.class);
        row(page.findViewById(R.id.d5), 0).findViewById(R.id.f8).performClick();
        NewsBrowserActivity stored = NewsTabs.follow(page, NewsBrowserActivity.class);
        // The activity creates the WebView and adds it to the cw container, so it is found there
        // and not by its own id.
        ShadowWebView storedWeb = shadowOf(webView(stored));
        assertTrue(storedWeb.getLastLoadDataWithBaseURL().data.contains("<p>Stored article text.</p>"));
        // No URL was loaded, so the stored content is all the WebView shows.
        assertNull(storedWeb.getLastLoadedUrl());
        storedWeb.getWebChromeClient().onReceivedTitle(webView(stored), "page title");
        // The title bar keeps the story's own title even after the page reports "page title".
        assertEquals("City council backs new stadium plan", text(stored, R.id.cs));

        // n2 has none: opened from the story page's image, its URL loads and the page's title and URL show.
        row(tab, 2).findViewById(R.id.cs).performClick();
        page = NewsTabs.follow(main, ListNewsPagerActivity.class);
        row(page.findViewById(R.id.d5), 1).findViewById(R.id.ep).performClick();
        NewsBrowserActivity browser = NewsTabs.follow(page, NewsBrowserActivity.class);
        WebView web = webView(browser);
        ShadowWebView shadowWeb = shadowOf(web);
        String url = server.api.baseUrl() + "story/n2";
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        // onPageStarted is fired by hand so that the URL line (cu) shows the loaded URL.
        shadowWeb.getWebViewClient().onPageStarted(web, url, null);
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "Phone makers agree on one charger");
        assertEquals("Phone makers agree on one charger", text(browser, R.id.cs));
        assertEquals(url, text(browser, R.id.cu));
        assertEquals(1, ((ViewGroup) browser.findViewById(R.id.cx)).getChildCount());

        // Share sends the title and URL as text through a chooser.
        browser.findViewById(R.id.ct).performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the title, a newline, then the story URL.
        assertEquals("Phone makers agree on one charger\n" + url, share.getStringExtra(Intent.EXTRA_TEXT));

        // A followed link fails: the error view shows, and retry loads the story's URL again.
        String link = server.api.baseUrl() + "story/n3";
        // Returning true means the browser loads the link itself in the same WebView, so the last
        // loaded URL becomes the link.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowWeb.getLastLoadedUrl());
        // An error reported for the followed link swaps the WebView for the error view.
        shadowWeb.getWebViewClient().onReceivedError(web, -2, "failed", link);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.fb).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        browser.findViewById(R.id.fc).performClick();
        assertEquals(View.GONE, browser.findViewById(R.id.fb).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Retry loads the story's own URL again, not the link that failed.
        assertEquals(url, shadowWeb.getLastLoadedUrl());

        // Back goes back in the WebView's history first, then leaves.
        shadowWeb.setCanGoBack(true);
        // With history available, back calls goBack once and the activity stays open; without
        // history, back finishes it.
        browser.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowWeb.setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void shareDoesNothingWithoutUrl() {
        // The story has a title and content but no URL, so share must start no activity.
        TopicNewsBean story = new TopicNewsBean();
        story.setTitle("No link");
        story.setContent("<p>text</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsBrowserActivity.class).putExtra("news", story);
        NewsBrowserActivity browser = TestSupport.start(NewsBrowserActivity.class, intent);
        browser.findViewById(R.id.ct).performClick();
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    private static WebView webView(NewsBrowserActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.cw)).getChildAt(0);
    }

    private static String text(NewsBrowserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
