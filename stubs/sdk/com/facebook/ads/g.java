// Stand-in for the Facebook Audience Network SDK's interstitial ad: no network; used so the app
// builds and runs under Robolectric.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g implements b {

    private final String placementId;
    private a_2 listener;
    private boolean loaded;
    // Set when d() shows the ad.
    public boolean shown;
    public boolean destroyed;

    public g(Context context, String placementId) {
        this.placementId = placementId;
    }

    // Sets the listener that the load answers.
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad. The answer is posted to the main thread: a(b) when filled, a(b, d) when
     * NativeAd.noFill is set. A destroyed ad gets no answer.
     */
    public void a() {
        final boolean fill = !NativeAd.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.a(g.this);
                } else {
                    listener.a(g.this, new d());
                }
            }
        });
    }

    // Whether the ad has loaded and is not yet shown.
    public boolean c() {
        return loaded && !shown;
    }

    // Shows the ad.
    public void d() {
        // This only sets shown, and no full-screen ad opens, unlike the Audience Network
        // interstitial.
        shown = true;
    }

    // Destroys the ad.
    public void b() {
        destroyed = true;
    }
}
