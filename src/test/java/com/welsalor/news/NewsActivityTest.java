package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void startsFromManifestAndRetriesAfterNetworkError() throws Exception {
        TestSupport.useServer("http://127.0.0.1:" + TestSupport.closedPort() + "/");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(NewsDatabase.getInstance().getRssTopics());
        assertNotNull(activity.findViewById(R.id.d0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.d2).getVisibility());

        View errorView = activity.findViewById(R.id.fb);
        TestSupport.waitUntil("error view", () -> errorView.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.fc).performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        TestSupport.waitUntil("error view again", () -> errorView.getVisibility() == View.VISIBLE);
    }
}
