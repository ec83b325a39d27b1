// Stand-in for the Fabric SDK's kit type: no network; used so the app builds and runs under
// Robolectric.
package io.fabric.sdk.android;

/**
 * A kit that Fabric starts, such as Crashlytics.
 */
public abstract class h {
}
