/*
 * Starts the app-wide services once, when the process starts. It first stores the application as a
 * static context, because getAppContext returns null until then. It then builds and starts the
 * a.a_2 chain with apiKey, initialises NewsDatabase, starts crash reporting and sets up two ad
 * SDKs, in that order.
 */
package com.welsalor.news;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.a;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public class App extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    private final String apiKey = "YOUR_FLURRY_API_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        new a.a_2()
                .a(true)
                .b(true)
                .a(10L)
                .a(this, apiKey);
        NewsDatabase.getInstance().init(this);

        io.fabric.sdk.android.c.a(new io.fabric.sdk.android.c.a(this)
                .a(new io.fabric.sdk.android.h[]{new Crashlytics()
                }).a(false).a());

        // Initializing the Fyber SDK
        InneractiveAdManager.initialize(this, "YOUR_FYBER_APP_ID");

        AdLoader.initAdSdk(this);
    }
}
