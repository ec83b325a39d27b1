// Stand-in for the Google Mobile Ads (AdMob) SDK's ad request: no network; used so the app builds
// and runs under Robolectric.
package com.google.android.gms.ads;

public class c {

    private c() {
    }

    // Builds a request.
    public static class a {

        public c a() {
            return new c();
        }
    }
}
