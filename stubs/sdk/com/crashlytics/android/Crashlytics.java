// Stand-in for the Crashlytics kit of the Fabric SDK: no network; used so the app builds and runs
// under Robolectric. It does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.h;

/**
 * An empty kit that records and sends no crashes, unlike Fabric's Crashlytics kit.
 */
public class Crashlytics extends h {
}
