package com.welsalor.news;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options whose setters return CustomRequestOptions, so chained calls keep the subclass
 * type. Each single-letter override forwards to a named method, and each named method calls super
 * once.
 */
public final class CustomRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public RequestOptions a() {
        return copyOptions();
    }

    @Override
    public RequestOptions a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public RequestOptions a(int placeholderResId) {
        return setPlaceholder(placeholderResId);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    public RequestOptions a(Priority priority) {
        return setPriority(priority);
    }

    @Override
    public RequestOptions a(Option option, Object value) {
        return setOption(option, value);
    }

    @Override
    public RequestOptions a(Transformation transformation) {
        return setTransformation(transformation);
    }

    @Override
    public RequestOptions a(DownsampleStrategy downsampleStrategy) {
        return setDownsample(downsampleStrategy);
    }

    @Override
    public RequestOptions a(RequestOptions other) {
        return applyOptions(other);
    }

    @Override
    public RequestOptions a(boolean cacheable) {
        return setCacheable(cacheable);
    }

    @Override
    public RequestOptions b(com.bumptech.glide.load.c compressFormat) {
        return setEncoderFormat(compressFormat);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions b(Class cls) {
        return setResourceClass(cls);
    }

    @Override
    public RequestOptions b(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Returns the same copy as copyOptions rather than using Object.clone.
     */
    @Override
    public Object clone() {
        return copyOptions();
    }

    @Override
    public RequestOptions d() {
        return dontAnimate();
    }

    @Override
    public RequestOptions e() {
        return dontTransform();
    }

    @Override
    public RequestOptions f() {
        return dontCache();
    }

    @Override
    public RequestOptions g() {
        return fitCenter();
    }

    @Override
    public RequestOptions h() {
        return clearOptions();
    }

    /**
     * Each named method casts the parent's result. The cast throws ClassCastException if the
     * parent returns any other RequestOptions type.
     */
    public final CustomRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (CustomRequestOptions) super.a(sizeMultiplier);
    }

    public final CustomRequestOptions setCacheable(boolean cacheable) {
        return (CustomRequestOptions) super.a(cacheable);
    }

    public final CustomRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
        return (CustomRequestOptions) super.b(strategy);
    }

    public final CustomRequestOptions setPriority(Priority priority) {
        return (CustomRequestOptions) super.a(priority);
    }

    public final CustomRequestOptions setPlaceholder(int placeholderResId) {
        return (CustomRequestOptions) super.a(placeholderResId);
    }

    public final CustomRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (CustomRequestOptions) super.b(onlyRetrieveFromCache);
    }

    public final CustomRequestOptions overrideSize(int width, int height) {
        return (CustomRequestOptions) super.a(width, height);
    }

    public final CustomRequestOptions setEncoderFormat(com.bumptech.glide.load.c compressFormat) {
        return (CustomRequestOptions) super.b(compressFormat);
    }

    public final CustomRequestOptions copyOptions() {
        return (CustomRequestOptions) super.a();
    }

    /**
     * The generic signature ties the value type to the option. The raw a(Option, Object) override
     * above forwards values unchecked.
     */
    public final <T> CustomRequestOptions setOption(Option<T> option, T value) {
        return (CustomRequestOptions) super.a(option, value);
    }

    public final CustomRequestOptions setResourceClass(Class<?> resourceClass) {
        return (CustomRequestOptions) super.b(resourceClass);
    }

    public final CustomRequestOptions setDownsample(DownsampleStrategy strategy) {
        return (CustomRequestOptions) super.a(strategy);
    }

    public final CustomRequestOptions dontAnimate() {
        return (CustomRequestOptions) super.d();
    }

    public final CustomRequestOptions dontTransform() {
        return (CustomRequestOptions) super.e();
    }

    public final CustomRequestOptions dontCache() {
        return (CustomRequestOptions) super.f();
    }

    /**
     * This method accepts only Bitmap transformations. The raw a(Transformation) override forwards
     * any Transformation.
     */
    public final CustomRequestOptions setTransformation(Transformation<Bitmap> transformation) {
        return (CustomRequestOptions) super.a(transformation);
    }

    public final CustomRequestOptions applyOptions(RequestOptions other) {
        return (CustomRequestOptions) super.a(other);
    }

    public final CustomRequestOptions fitCenter() {
        return (CustomRequestOptions) super.g();
    }

    public final CustomRequestOptions clearOptions() {
        return (CustomRequestOptions) super.h();
    }
}
