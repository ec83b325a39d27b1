// Stand-in for the Facebook Audience Network SDK's ad error: no network; used so the app builds
// and runs under Robolectric.
package com.facebook.ads;

/**
 * Passed to a_2.a(b, d) when a Facebook ad does not fill. The app only receives it.
 */
public class d {

    d() {
    }
}
