// Stand-in for the Fyber Inneractive SDK's full-screen (interstitial) unit controller: no network;
// used so the app builds and runs under Robolectric.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {

    private InneractiveFullscreenVideoContentController contentController;
    // Set when show(Activity) shows the ad.
    public boolean shown;

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        this.contentController = controller;
    }

    // Shows the ad.
    public void show(Activity activity) {
        // This only sets shown, and no full-screen ad opens, unlike the Fyber SDK.
        shown = true;
    }
}
