// Stand-in for the Fyber Inneractive SDK's in-place video content controller: no network; used so
// the app builds and runs under Robolectric.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewVideoContentController {
}
