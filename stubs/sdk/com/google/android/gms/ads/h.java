// Stand-in for the Google Mobile Ads (AdMob) SDK's interstitial ad: no network; used so the app
// builds and runs under Robolectric.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {

    private String adUnitId;
    private a_2 listener;
    private boolean loaded;
    // Set when b() shows the ad.
    public boolean shown;

    public h(Context context) {
    }

    // Sets the ad unit id.
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Sets the listener that the load answers.
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad. The answer is posted to the main thread: b() when filled, a(int) with the
     * no-fill code when i.noFill is set.
     */
    public void a(c request) {
        // This loads even with no ad unit id set, unlike AdMob, which throws IllegalStateException
        // then.
        final boolean fill = !i.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.b();
                } else {
                    listener.a(i.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    // Whether the ad has loaded and is not yet shown.
    public boolean a() {
        return loaded && !shown;
    }

    // Shows the ad.
    public void b() {
        // This only sets shown, and no full-screen ad opens, unlike AdMob's interstitial.
        shown = true;
    }
}
