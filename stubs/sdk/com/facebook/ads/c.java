// Stand-in for the Facebook Audience Network SDK's AdChoices view: no network; used so the app
// builds and runs under Robolectric.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import standin.AdPlaceholder;

/**
 * The small marker shown beside a native ad; here the "Ad" placeholder.
 */
public class c extends TextView {

    public c(Context context, NativeAd ad, boolean expandable) {
        super(context);
        // The ad and the flag are ignored; the SDK's AdChoices view shows an icon, not this text.
        AdPlaceholder.style(this);
    }
}
