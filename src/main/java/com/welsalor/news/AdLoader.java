/*
 * Static helpers that request ads from three ad libraries and hand each loaded ad to
 * AdCallback.onAdLoaded as a plain Object, which the caller later passes to destroyAd. The banner
 * and interstitial loaders read a boolean from the default SharedPreferences to pick which network
 * goes first, then flip it whatever the outcome. If the first network's error callback runs, an
 * AdMob request for the same slot starts. The native loader always tries Facebook first and builds
 * an AdMob view only from its error callback. The two preference flags are the only state shared
 * between calls, and they persist across app restarts.
 */
package com.welsalor.news;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.b;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;

public class AdLoader {


    public static void initAdSdk(Context context) {
        com.google.android.gms.ads.i.a(context,
                "YOUR_ADMOB_APP_ID");
    }

    /**
     * The callback receives either the Facebook NativeAd itself or, after the Facebook error
     * callback, a freshly built AdMob view, so callers must check the type. placementId is used
     * only for Facebook and adUnitId only for the fallback.
     */
    public static void loadNativeAd(final Context context, final AdCallback callback,
                                    String placementId, final String adUnitId) {
        // Declared final so the anonymous listener can pass this same instance to the callback.
        final NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.a(new com.facebook.ads.a_2() {
            @Override
            public void a(b ad) {
                super.a(ad);
                callback.onAdLoaded(nativeAd);
            }

            @Override
            public void a(b ad, com.facebook.ads.d adError) {
                super.a(ad, adError);
                // Built only inside the error callback, so one call creates at most one fallback
                // view. It is never added to a container here; the caller gets it through
                // onAdLoaded and must place it.
                final com.google.android.gms.ads.e adView =
                        new com.google.android.gms.ads.e(context);
                adView.setAdSize(com.google.android.gms.ads.d.e);
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void b() {
                        super.b();
                        callback.onAdLoaded(adView);
                    }

                    @Override
                    public void a(int errorCode) {
                        super.a(errorCode);
                    }
                });
                adView.a(new com.google.android.gms.ads.c.a().a());
            }
        });
        // Runs after the listener is attached, so both callbacks are in place before any reply
        // arrives.
        nativeAd.b();
    }

    /**
     * Builds a spot with a view unit controller that carries a video content controller, then
     * requests at once. No RequestListener is set, so the returned spot is the caller's only
     * handle on the result.
     */
    public static InneractiveAdSpot requestVideoSpot(Context context) {
        InneractiveAdSpot adSpot;
        adSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController videoController;
        videoController = new InneractiveAdViewUnitController();
        adSpot.addUnitController(videoController);
        videoController.addContentController(new InneractiveAdViewVideoContentController());
        InneractiveAdRequest adRequest =
                new InneractiveAdRequest("YOUR_INNERACTIVE_VIDEO_SPOT_ID");
        adSpot.requestAd(adRequest);
        return adSpot;
    }

    private static void loadAdMobInterstitial(Context context, final AdCallback callback,
                                              String adUnitId) {
        final com.google.android.gms.ads.h interstitialAd = new com.google.android.gms.ads.h(context);
        interstitialAd.a(adUnitId);
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void b() {
                super.b();
                callback.onAdLoaded(interstitialAd);
            }
        });
        interstitialAd.a(new com.google.android.gms.ads.c.a().a());
    }

    // Alternates between Facebook and Inneractive on each call; falls back to AdMob on failure.
    public static void loadInterstitial(final Context context, final AdCallback callback,
                                        String fbPlacementId, final String adUnitId) {
        // The flag defaults to true, so the first call after install goes to Facebook. For
        // example, call 1 reads true and writes false, and call 2 reads false and writes true.
        boolean fbAdFirst = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ShowFacebookInter", true);
        if (fbAdFirst) {
            final com.facebook.ads.g fbAd = new com.facebook.ads.g(context, fbPlacementId);
            fbAd.a(new com.facebook.ads.a_2() {
                @Override
                public void a(b ad) {
                    super.a(ad);
                    callback.onAdLoaded(fbAd);
                }

                @Override
                public void a(b ad, com.facebook.ads.d adError) {
                    super.a(ad, adError);
                    loadAdMobInterstitial(context, callback, adUnitId);
                }
            });
            fbAd.a();
            // Written right after the request starts, not in a callback, so even a failed Facebook
            // request hands the next call to Inneractive.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("ShowFacebookInter", false).apply();
        } else {
            // A new spot is made for each call; the fullscreen controller is attached before
            // requestAd runs below.
            final InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
            InneractiveFullscreenUnitController interstitialController =
                    new InneractiveFullscreenUnitController();
            InneractiveAdRequest request = new InneractiveAdRequest("YOUR_INNERACTIVE_INTERSTITIAL_SPOT_ID");
            spot.addUnitController(interstitialController);
            spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
                @Override
                public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                    // Passes the outer spot rather than the listener's argument, and unlike the
                    // banner listener it makes no identity check.
                    callback.onAdLoaded(spot);
                }

                @Override
                public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot,
                                                         InneractiveErrorCode inneractiveErrorCode) {
                    loadAdMobInterstitial(context, callback, adUnitId);
                }
            });
            // Here the flag is written before requestAd, the reverse of the Facebook branch.
            // Either way the next call uses the other network.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("ShowFacebookInter", true).apply();
            spot.requestAd(request);
        }
    }


    /**
     * Dispatches on the runtime type, in the order listed, to the object's own release call. A
     * null argument, or an object of none of the three checked types, is ignored.
     */
    public static void destroyAd(Object ad) {
        if (ad != null) {
            if (ad instanceof com.facebook.ads.f) {
                ((com.facebook.ads.f) ad).b();
            } else if (ad instanceof com.google.android.gms.ads.e) {
                ((com.google.android.gms.ads.e) ad).c();
            } else if (ad instanceof InneractiveAdSpot) {
                ((InneractiveAdSpot) ad).destroy();
            }
        }
    }

    /**
     * Also the fallback for both branches of loadBanner, which share the same container. The view
     * is added only once the load callback b() runs, and after onAdLoaded, so the callback sees a
     * view with no parent yet.
     */
    public static void loadAdMobBanner(final Context context, final ViewGroup container,
                                       final String adUnitId, final AdCallback callback) {
        final com.google.android.gms.ads.e adView = new com.google.android.gms.ads.e(context);
        adView.setAdSize(com.google.android.gms.ads.d.a);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void b() {
                super.b();
                callback.onAdLoaded(adView);
                container.addView(adView);
            }
        });
        adView.a(new com.google.android.gms.ads.c.a().a());
    }



    // Alternates between Facebook and Inneractive on each call; falls back to AdMob on failure.
    public static void loadBanner(final Context context, final ViewGroup container,
                                  String fbPlacementId,  final String adUnitId, final AdCallback callback) {
        // Uses its own flag, ShowFacebookBanner, so the banner and interstitial rotations advance
        // independently of each other.
        boolean fbBannerAdFirst = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("ShowFacebookBanner", true);
        if (fbBannerAdFirst) {
            final com.facebook.ads.f banner = new com.facebook.ads.f(context, fbPlacementId, AdSize.c);
            banner.setAdListener(new com.facebook.ads.a_2() {
                @Override
                public void a(b ad) {
                    super.a(ad);
                    // The view goes into the container before the callback here, the reverse of
                    // the order in loadAdMobBanner.
                    container.addView(banner);
                    callback.onAdLoaded(banner);
                }

                @Override
                public void a(b ad, com.facebook.ads.d adError) {
                    super.a(ad, adError);
                    loadAdMobBanner(context, container, adUnitId, callback);
                }
            });
            banner.a();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("ShowFacebookBanner", false).apply();
        } else {
            final InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();
            spot.addUnitController(new InneractiveAdViewUnitController());
            InneractiveAdRequest request = new InneractiveAdRequest("YOUR_INNERACTIVE_BANNER_SPOT_ID");
            spot.setRequestListener(new InneractiveAdSpot.RequestListener() {
                @Override
                public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
                    // Ignores a success reported for any spot other than the one this listener was
                    // made for.
                    if (inneractiveAdSpot == spot) {
                        callback.onAdLoaded(spot);
                        // The cast relies on an InneractiveAdViewUnitController being the only
                        // unit controller added to this spot; bindView then attaches the ad to
                        // container after the callback has run.
                        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) spot.getSelectedUnitController();
                        controller.bindView(container);
                    }
                }

                @Override
                public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot,
                                                         InneractiveErrorCode inneractiveErrorCode) {
                    loadAdMobBanner(context, container, adUnitId, callback);
                }
            });
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("ShowFacebookBanner", true).apply();
            spot.requestAd(request);

        }
    }
    /**
     * One callback type shared by every loader; the Object can be any of the ad objects built
     * above, so receivers check its type before using it.
     */
    public interface AdCallback {
        void onAdLoaded(Object ad);
    }



}
