// Stand-in for the Facebook Audience Network SDK's common ad type: no network; used so the app
// builds and runs under Robolectric.
package com.facebook.ads;

/**
 * Implemented by every Facebook ad (NativeAd, the banner f and the interstitial g). The app tests
 * for it to tell ads from news items, and listeners receive the ad as this type.
 */
public interface b {
}
