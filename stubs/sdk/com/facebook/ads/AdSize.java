// Stand-in for the Facebook Audience Network SDK's banner size: no network; used so the app builds
// and runs under Robolectric.
package com.facebook.ads;

public class AdSize {

    // The banner size the app uses: full width, 50 dp high.
    public static final AdSize c = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
