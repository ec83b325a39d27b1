// Stand-in for the Google Mobile Ads (AdMob) SDK's ad listener base class: no network; used so the
// app builds and runs under Robolectric.
package com.google.android.gms.ads;

/**
 * The app subclasses this and calls super from each override, so every method here is an empty
 * default.
 */
public abstract class a_2 {

    // The ad loaded.
    public void b() {
    }

    // The ad did not load; errorCode says why.
    public void a(int errorCode) {
    }
}
