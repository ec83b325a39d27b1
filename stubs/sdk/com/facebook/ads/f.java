// Stand-in for the Facebook Audience Network SDK's banner view: no network; used so the app builds
// and runs under Robolectric.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import standin.AdPlaceholder;

/**
 * The banner is itself the "Ad" placeholder, sized by its AdSize.
 */
public class f extends TextView implements b {

    private final String placementId;
    private a_2 listener;
    public boolean destroyed;

    public f(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        AdPlaceholder.style(this);
        AdPlaceholder.minSize(this, 0, adSize.heightDp);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads the banner. The answer is posted to the main thread: a(b) when filled, a(b, d) when
     * NativeAd.noFill is set. A destroyed banner gets no answer.
     */
    public void a() {
        final boolean fill = !NativeAd.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (fill) {
                    listener.a(f.this);
                } else {
                    listener.a(f.this, new d());
                }
            }
        });
    }

    // Destroys the banner.
    public void b() {
        destroyed = true;
    }
}
