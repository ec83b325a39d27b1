// Stand-in for the Fyber Inneractive SDK's spot manager: no network; used so the app builds and
// runs under Robolectric.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdSpotManager {

    private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();

    private InneractiveAdSpotManager() {
    }

    public static InneractiveAdSpotManager get() {
        return INSTANCE;
    }

    // A new, empty spot.
    public InneractiveAdSpot createSpot() {
        return new InneractiveAdSpot();
    }
}
