// Stand-in for the Google Mobile Ads (AdMob) SDK's entry point: no network; used so the app builds
// and runs under Robolectric.
package com.google.android.gms.ads;

import android.content.Context;

public class i {

    /**
     * Set only by tests. While true, every AdMob ad (banner e, interstitial h) answers its load
     * with a_2.a(int) and the no-fill code, so the app's fallbacks run.
     */
    public static boolean noFill;

    // The error code passed to a_2.a(int) for no fill.
    static final int ERROR_CODE_NO_FILL = 3;

    private static String appId;

    // Initializes the SDK; the stand-in only keeps the app id.
    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
