package com.welsalor.news;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder whose chained calls return CustomRequestBuilder. It also adds diskCacheStrategy
 * and placeholder directly on the builder.
 */
public class CustomRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public RequestBuilder a(TransitionOptions transitionOptions) {
        return transition(transitionOptions);
    }

    @Override
    public RequestBuilder a(RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public RequestBuilder a(Object obj) {
        return loadAny(obj);
    }

    @Override
    public RequestBuilder b() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Package-private; CustomRequestManager.asType creates these.
     */
    CustomRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If a() is not a CustomRequestOptions, a new one is built from b through applyOptions, so
     * settings already in b carry over. The strategy is then set on it.
     */
    public CustomRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (a() instanceof CustomRequestOptions) {
            b = ((CustomRequestOptions) a()).setDiskCacheStrategy(strategy);
        } else {
            b = new CustomRequestOptions().applyOptions(b).setDiskCacheStrategy(strategy);
        }
        return this;
    }

    /**
     * Same conversion as diskCacheStrategy, then the placeholder resource is set.
     */
    public CustomRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        if (a() instanceof CustomRequestOptions) {
            b = ((CustomRequestOptions) a()).setPlaceholder(placeholderId);
        } else {
            b = new CustomRequestOptions().applyOptions(b).setPlaceholder(placeholderId);
        }
        return this;
    }

    public CustomRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (CustomRequestBuilder) super.a(requestOptions);
    }

    public CustomRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (CustomRequestBuilder) super.a(transitionOptions);
    }

    public CustomRequestBuilder<TranscodeType> loadAny(Object model) {
        return (CustomRequestBuilder) super.a(model);
    }

    public CustomRequestBuilder<TranscodeType> copy() {
        return (CustomRequestBuilder) super.b();
    }
}
