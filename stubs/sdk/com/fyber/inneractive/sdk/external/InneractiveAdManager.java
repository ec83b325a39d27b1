// Stand-in for the Fyber Inneractive SDK's entry point: no network; used so the app builds and runs
// under Robolectric.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {

    /**
     * Set only by tests. While true, every spot's requestAd answers
     * RequestListener.onInneractiveFailedAdRequest with InneractiveErrorCode.NO_FILL, so the app's
     * fallbacks run.
     */
    public static boolean noFill;

    private static String appId;

    // Initializes the SDK; the stand-in only keeps the app id.
    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
