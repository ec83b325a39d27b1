/*
 * Makes Glide hand out CustomRequestBuilder and CustomRequestOptions from this manager. Builders
 * come from asType, which as() forwards to, so asBitmap, asDrawable and loadAny can cast what the
 * base methods return, and setRequestOptions wraps any plain options in a CustomRequestOptions.
 * GlideHelper casts Glide.with results to this class.
 */
package com.welsalor.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager whose factory methods return CustomRequestBuilder. The as and load overrides
 * forward to the named methods.
 */
public class CustomRequestManager extends RequestManager {
    @Override
    public RequestBuilder as(Class cls) {
        return asType(cls);
    }

    @Override
    public RequestBuilder load(Object obj) {
        return loadAny(obj);
    }

    public CustomRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> CustomRequestBuilder<ResourceType>
    asType(Class<ResourceType> resourceClass) {
        // The builder is tied to this manager, so its requests follow the lifecycle the manager
        // was created with.
        return new CustomRequestBuilder<>(glide,/*manager=*/ this, resourceClass, context);
    }

    public CustomRequestBuilder<Bitmap> asBitmap() {
        return (CustomRequestBuilder<Bitmap>) super.asBitmap();
    }

    public CustomRequestBuilder<Drawable> asDrawable() {
        return (CustomRequestBuilder<Drawable>) super.asDrawable();
    }

    public CustomRequestBuilder<Drawable> loadAny(Object model) {
        return (CustomRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof CustomRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Plain options are folded into a fresh CustomRequestOptions through applyOptions,
            // keeping their settings.
            super.setRequestOptions(new CustomRequestOptions().applyOptions(toSet));
        }
    }
}
