// Stand-in for the Google Mobile Ads (AdMob) SDK's banner view: no network; used so the app builds
// and runs under Robolectric.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import standin.AdPlaceholder;

/**
 * The banner is itself the "Ad" placeholder, sized by its ad size.
 */
public class e extends TextView {

    private d adSize;
    private String adUnitId;
    private a_2 listener;
    public boolean destroyed;

    public e(Context context) {
        super(context);
        AdPlaceholder.style(this);
    }

    public void setAdSize(d adSize) {
        this.adSize = adSize;
        AdPlaceholder.minSize(this, adSize.widthDp, adSize.heightDp);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads the banner. The answer is posted to the main thread: b() when filled, a(int) with the
     * no-fill code when i.noFill is set. A destroyed banner gets no answer.
     */
    public void a(c request) {
        // This loads even with no ad size or ad unit id set, unlike AdMob, which throws
        // IllegalStateException then.
        final boolean fill = !i.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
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

    // Destroys the banner.
    public void c() {
        destroyed = true;
    }
}
