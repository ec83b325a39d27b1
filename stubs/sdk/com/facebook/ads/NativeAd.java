// Stand-in for the Facebook Audience Network SDK's native ad: no network; used so the app builds
// and runs under Robolectric.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import standin.AdPlaceholder;

public class NativeAd implements b {

    /**
     * Set only by tests. While true, every Facebook ad (native, banner f, interstitial g) answers
     * its load with a_2.a(b, d), so the app's fallbacks run.
     */
    public static boolean noFill;

    private final String placementId;
    private a_2 listener;
    public boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    // Sets the listener that the load answers.
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad. The answer is posted to the main thread: a(b) when filled, a(b, d) when
     * noFill is set. A destroyed ad gets no answer.
     */
    public void b() {
        final boolean fill = !noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (fill) {
                    listener.a(NativeAd.this);
                } else {
                    listener.a(NativeAd.this, new d());
                }
            }
        });
    }

    // Destroys the ad.
    public void c() {
        destroyed = true;
    }

    // Title.
    public String i() {
        // This is always fixed text, loaded or not, as are k() and l(); the Audience Network SDK
        // returns the loaded ad's own texts.
        return "Ad title";
    }

    // Body text.
    public String k() {
        return "Ad body";
    }

    // Call-to-action label.
    public String l() {
        return "Learn more";
    }

    // Icon.
    public Image f() {
        return new Image();
    }

    /**
     * Registers the ad's views: a click on any of the clickable views is reported through
     * a_2.b(b).
     */
    public void a(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click();
                }
            });
        }
    }

    // Shows the image in the view; here a solid colour.
    public static void a(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(AdPlaceholder.BACKGROUND_COLOR));
    }

    void click() {
        if (listener != null) {
            listener.b(this);
        }
    }

    /**
     * An image of the ad (its icon). The stand-in has no picture.
     */
    public static class Image {
    }
}
