// Stand-in for the Fyber Inneractive SDK's ad request: no network; used so the app builds and runs
// under Robolectric.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {

    private final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }
}
