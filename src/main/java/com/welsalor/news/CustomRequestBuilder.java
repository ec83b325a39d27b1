/*
 * Glide request builder whose chained calls keep returning CustomRequestBuilder, so a chain such
 * as the one in NetUtil.loadImage can reach diskCacheStrategy and placeholder after load. The
 * base-typed load and clone overrides forward to loadAny and copy, and those and the other typed
 * methods call super and cast the result back. The two option setters first make sure
 * requestOptions holds a CustomRequestOptions, converting it when it does not, and then change it.
 */
package com.welsalor.news;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CustomRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public RequestBuilder load(Object obj) {
        return loadAny(obj);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> clone() {
        return copy();
    }

    /**
     * Package-private; CustomRequestManager.asType creates instances bound to itself and to the
     * requested resource class.
     */
    CustomRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If getMutableOptions() is not a CustomRequestOptions, a new one is built from requestOptions
     * through applyOptions, so settings already in requestOptions carry over. The strategy is then
     * set on it.
     */
    public CustomRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof CustomRequestOptions) {
            requestOptions = ((CustomRequestOptions) getMutableOptions()).setDiskCacheStrategy(strategy);
        } else {
            requestOptions = new CustomRequestOptions().applyOptions(requestOptions).setDiskCacheStrategy(strategy);
        }
        return this;
    }

    public CustomRequestBuilder<TranscodeType> placeholder(int placeholderId) {
        if (getMutableOptions() instanceof CustomRequestOptions) {
            requestOptions = ((CustomRequestOptions) getMutableOptions()).setPlaceholder(placeholderId);
        } else {
            // Same conversion as in diskCacheStrategy; placeholderId is a drawable resource shown
            // while the image loads.
            requestOptions = new CustomRequestOptions().applyOptions(requestOptions).setPlaceholder(placeholderId);
        }
        return this;
    }

    public CustomRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        return (CustomRequestBuilder) super.apply(requestOptions);
    }

    public CustomRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (CustomRequestBuilder) super.transition(transitionOptions);
    }

    public CustomRequestBuilder<TranscodeType> loadAny(Object model) {
        return (CustomRequestBuilder) super.load(model);
    }

    public CustomRequestBuilder<TranscodeType> copy() {
        // super.clone keeps the runtime class of this builder, which is why the cast holds.
        return (CustomRequestBuilder) super.clone();
    }
}
