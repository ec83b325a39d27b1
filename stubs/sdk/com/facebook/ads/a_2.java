// Stand-in for the Facebook Audience Network SDK's ad listener base class: no network; used so the
// app builds and runs under Robolectric.
package com.facebook.ads;

/**
 * The app subclasses this and calls super from each override, so every method here is an empty
 * default.
 */
public abstract class a_2 {

    // The ad loaded.
    public void a(b ad) {
    }

    // The ad did not load.
    public void a(b ad, d adError) {
    }

    // The ad was clicked.
    public void b(b ad) {
    }
}
