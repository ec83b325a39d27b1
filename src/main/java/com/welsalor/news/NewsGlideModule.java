/*
 * Glide AppGlideModule subclass that overrides nothing, so Glide's defaults apply.
 */
package com.welsalor.news;

import com.bumptech.glide.module.AppGlideModule;

public final class NewsGlideModule extends AppGlideModule {
}
