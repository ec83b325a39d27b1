/*
 * Adapts NewsGlideModule to the module contract Glide expects. The no-argument constructor builds
 * one NewsGlideModule, and the three configuration callbacks pass their arguments to it unchanged.
 * No module classes are excluded, and every RequestManager the retriever asks for is built as a
 * CustomRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.welsalor.news.CustomRequestManager;
import com.welsalor.news.NewsGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The registration class that Glide's annotation processor would generate for NewsGlideModule,
 * written by hand because the build runs no annotation processor. Glide finds it by name and
 * creates it through its no-argument constructor; its factory makes Glide.with return
 * CustomRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Built once per instance and shared by every forwarding call, so options, components and the
     * manifest flag all come from the same module object.
     */
    private final NewsGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new NewsGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no other module class is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call. It holds no state, so each build passes its four
        // arguments straight to the CustomRequestManager constructor.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle,
                    RequestManagerTreeNode treeNode, Context context) {
                return new CustomRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
