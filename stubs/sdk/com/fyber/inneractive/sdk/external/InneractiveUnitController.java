// Stand-in for the Fyber Inneractive SDK's unit controller type: no network; used so the app builds
// and runs under Robolectric.
package com.fyber.inneractive.sdk.external;

/**
 * What a spot holds and hands back from getSelectedUnitController(); the app casts it to
 * InneractiveAdViewUnitController or InneractiveFullscreenUnitController.
 */
public abstract class InneractiveUnitController {

    // The spot this controller was added to.
    InneractiveAdSpot spot;
}
