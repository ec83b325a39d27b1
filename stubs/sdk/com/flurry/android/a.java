// Stand-in for the Flurry analytics SDK's agent: no network; used so the app builds and runs under
// Robolectric. It keeps what it is given and does nothing else.
package com.flurry.android;

import android.content.Context;

public class a {

    private static Context context;
    private static String apiKey;
    private static boolean flagA;
    private static boolean flagB;
    private static long valueA;

    // Builds the agent's settings and starts it with a(Context, String).
    public static class a_2 {

        private boolean flagA;
        private boolean flagB;
        private long valueA;

        public a_2 a(boolean flag) {
            this.flagA = flag;
            return this;
        }

        public a_2 b(boolean flag) {
            this.flagB = flag;
            return this;
        }

        public a_2 a(long value) {
            this.valueA = value;
            return this;
        }

        // Starts the agent with these settings and the API key.
        public void a(Context context, String apiKey) {
            a.context = context;
            a.apiKey = apiKey;
            a.flagA = flagA;
            a.flagB = flagB;
            a.valueA = valueA;
        }
    }
}
