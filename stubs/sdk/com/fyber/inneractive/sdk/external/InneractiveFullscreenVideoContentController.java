// Stand-in for the Fyber Inneractive SDK's full-screen video content controller: no network; used
// so the app builds and runs under Robolectric.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {

    private boolean overlayOutside;

    public void setOverlayOutside(boolean overlayOutside) {
        this.overlayOutside = overlayOutside;
    }
}
