// Stand-in for the Google Mobile Ads (AdMob) SDK's banner size: no network; used so the app builds
// and runs under Robolectric.
package com.google.android.gms.ads;

public class d {

    // A standard banner, 320 x 50 dp.
    public static final d a = new d(320, 50);
    // A medium rectangle, 300 x 250 dp, used where a native ad would go.
    public static final d e = new d(300, 250);

    final int widthDp;
    final int heightDp;

    private d(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
