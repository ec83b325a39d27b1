// Stand-in for the Fyber Inneractive SDK's error codes: no network; used so the app builds and runs
// under Robolectric.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    // No ad was available for the request.
    NO_FILL
}
