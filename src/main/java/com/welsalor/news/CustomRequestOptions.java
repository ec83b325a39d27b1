/*
 * Glide image options kept as CustomRequestOptions through every chained call, which
 * CustomRequestBuilder and CustomRequestManager rely on when they cast or convert options. Calls
 * that arrive through the base RequestOptions signatures, as Glide itself makes them, land on the
 * overrides and end in the same super call as the named setters, so both ways of setting an option
 * behave alike.
 */
package com.welsalor.news;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options whose setters return CustomRequestOptions, so chained calls keep the subclass
 * type. Each override that keeps the RequestOptions return type forwards to a named method, and
 * each named method calls super once.
 */
public final class CustomRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public RequestOptions placeholder(int placeholderResId) {
        // placeholderResId is a drawable resource id shown while the image loads.
        return setPlaceholder(placeholderResId);
    }

    @Override
    public RequestOptions override(int width, int height) {
        // width and height are the target size in pixels for the loaded image.
        return overrideSize(width, height);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return setPriority(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return setTransformation(transformation);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return setDownsample(downsampleStrategy);
    }

    @Override
    public RequestOptions apply(RequestOptions other) {
        // apply copies the options set on other onto this object; CustomRequestManager and
        // CustomRequestBuilder reach it through applyOptions when converting plain options.
        return applyOptions(other);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return setSkipMemoryCache(skip);
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        return setDecodeFormat(format);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions decode(Class cls) {
        return setResourceClass(cls);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public CustomRequestOptions clone() {
        // super.clone builds on Object.clone, which keeps the runtime class, so the copy is a
        // CustomRequestOptions and the cast in copyOptions holds.
        return copyOptions();
    }

    public final CustomRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The multiplier scales the loaded size by a factor from 0 to 1, so 0.5 halves both width
        // and height.
        return (CustomRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final CustomRequestOptions setSkipMemoryCache(boolean skip) {
        return (CustomRequestOptions) super.skipMemoryCache(skip);
    }

    public final CustomRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
        // A strategy such as ALL decides whether source data, transformed data or both are written
        // to the disk cache.
        return (CustomRequestOptions) super.diskCacheStrategy(strategy);
    }

    public final CustomRequestOptions setPriority(Priority priority) {
        return (CustomRequestOptions) super.priority(priority);
    }

    public final CustomRequestOptions setPlaceholder(int placeholderResId) {
        return (CustomRequestOptions) super.placeholder(placeholderResId);
    }

    public final CustomRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, the load fails instead of fetching from the source if the image is not
        // already cached.
        return (CustomRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    public final CustomRequestOptions overrideSize(int width, int height) {
        return (CustomRequestOptions) super.override(width, height);
    }

    public final CustomRequestOptions setDecodeFormat(DecodeFormat format) {
        return (CustomRequestOptions) super.format(format);
    }

    public final CustomRequestOptions copyOptions() {
        return (CustomRequestOptions) super.clone();
    }

    /**
     * The generic signature ties the value type to the option. The raw set(Option, Object) override
     * above forwards values unchecked.
     */
    public final <T> CustomRequestOptions setOption(Option<T> option, T value) {
        return (CustomRequestOptions) super.set(option, value);
    }

    public final CustomRequestOptions setResourceClass(Class<?> resourceClass) {
        // Sets the resource class the load must produce.
        return (CustomRequestOptions) super.decode(resourceClass);
    }

    public final CustomRequestOptions setDownsample(DownsampleStrategy strategy) {
        // Sets how large source images are scaled down while decoding.
        return (CustomRequestOptions) super.downsample(strategy);
    }

    public final CustomRequestOptions dontAnimate() {
        // Turns off transitions for loads that use these options.
        return (CustomRequestOptions) super.dontAnimate();
    }

    public final CustomRequestOptions dontTransform() {
        return (CustomRequestOptions) super.dontTransform();
    }

    public final CustomRequestOptions dontCache() {
        // Only the memory cache is skipped; the disk cache strategy stays as set.
        return (CustomRequestOptions) super.skipMemoryCache(true);
    }

    /**
     * This method accepts only Bitmap transformations. The raw transform(Transformation) override
     * forwards any Transformation.
     */
    public final CustomRequestOptions setTransformation(Transformation<Bitmap> transformation) {
        return (CustomRequestOptions) super.transform(transformation);
    }

    public final CustomRequestOptions applyOptions(RequestOptions other) {
        return (CustomRequestOptions) super.apply(other);
    }

    public final CustomRequestOptions fitCenter() {
        // Scales the image to fit inside the target while keeping its aspect ratio.
        return (CustomRequestOptions) super.fitCenter();
    }

    public final CustomRequestOptions clearOptions() {
        // Only calls dontTransform, so transformations are removed while placeholder, caching,
        // size and other settings stay.
        return (CustomRequestOptions) super.dontTransform();
    }
}
