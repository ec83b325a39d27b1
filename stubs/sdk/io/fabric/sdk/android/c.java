// Stand-in for the Fabric SDK's entry point: no network; used so the app builds and runs under
// Robolectric. It keeps what it is given and does nothing else.
package io.fabric.sdk.android;

import android.content.Context;

public class c {

    private static c instance;

    private final Context context;
    private final h[] kits;
    private final boolean flag;

    private c(Context context, h[] kits, boolean flag) {
        this.context = context;
        this.kits = kits;
        this.flag = flag;
    }

    // Starts Fabric with the built settings.
    public static void a(c fabric) {
        instance = fabric;
    }

    // Builds the settings for a(c).
    public static class a {

        private final Context context;
        private h[] kits;
        private boolean flag;

        public a(Context context) {
            this.context = context;
        }

        // The kits to start.
        public a a(h[] kits) {
            this.kits = kits;
            return this;
        }

        public a a(boolean flag) {
            this.flag = flag;
            return this;
        }

        public c a() {
            return new c(context, kits, flag);
        }
    }
}
