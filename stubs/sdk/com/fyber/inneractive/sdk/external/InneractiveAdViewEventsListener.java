// Stand-in for the Fyber Inneractive SDK's in-place ad events listener: no network; used so the app
// builds and runs under Robolectric.
package com.fyber.inneractive.sdk.external;

/**
 * The stand-in reports only clicks, through onAdClicked, when the bound placeholder is clicked.
 */
public interface InneractiveAdViewEventsListener {
    void onAdImpression(InneractiveAdSpot adSpot);

    void onAdClicked(InneractiveAdSpot adSpot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot);

    void onAdWillOpenExternalApp(InneractiveAdSpot adSpot);

    void onAdExpanded(InneractiveAdSpot adSpot);

    void onAdResized(InneractiveAdSpot adSpot);

    void onAdCollapsed(InneractiveAdSpot adSpot);
}
