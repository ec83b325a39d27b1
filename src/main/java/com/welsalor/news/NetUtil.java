/*
 * Shared helpers: fetchUrl queues asynchronous GET requests on one OkHttpClient, and loadImage
 * runs a Glide load through the custom request manager into an ImageView.
 */
package com.welsalor.news;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class NetUtil {

    private static OkHttpClient httpClient = new OkHttpClient();

    public static void fetchUrl(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once and the callback runs on an OkHttp background thread, so callers
        // must switch to the UI thread before touching views.
        httpClient.newCall(request).enqueue(callback);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        // ALL caches both source and transformed data on disk; the placeholder shows until the
        // image arrives, which then cross-fades in over 500 ms.
        GlideHelper.getRequestManager(context).loadAny(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.d7)
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500))
                .into(imageView);
    }
}
