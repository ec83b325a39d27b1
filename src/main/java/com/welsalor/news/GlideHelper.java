/*
 * Casts Glide.with(context) to CustomRequestManager, which NetUtil uses for its typed
 * image-loading chain.
 */
package com.welsalor.news;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideHelper {


    public static CustomRequestManager getRequestManager(Context context) {
        return (CustomRequestManager) Glide.with(context);
    }

}
