// Stand-in for the Facebook Audience Network SDK's native ad renderer: no network; used so the app
// builds and runs under Robolectric.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.AdPlaceholder;

public class NativeAdView {

    /**
     * Renders the ad as a placeholder of the type's height. A click on it is reported through
     * a_2.b(b).
     */
    public static View a(Context context, final NativeAd ad, Type type) {
        // This draws only the "Ad" placeholder and none of the ad's title, body or icon, unlike
        // the SDK's rendered template.
        TextView view = new TextView(context);
        AdPlaceholder.style(view);
        AdPlaceholder.minSize(view, 0, type.heightDp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.click();
            }
        });
        return view;
    }

    public enum Type {
        HEIGHT_400(400);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }
}
