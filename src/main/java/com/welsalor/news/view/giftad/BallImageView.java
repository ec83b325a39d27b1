/*
 * Holds one particle's generated bitmap, radius and animation; on detach it clears its image and
 * recycles the bitmap to free its pixel memory.
 */
package com.welsalor.news.view.giftad;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;

public class BallImageView extends AppCompatImageView {
    Bitmap bitmap;
    AnimatorSet animator;
    int radius;

    public BallImageView(Context context) {
        super(context);
    }

    public int getRadius() {
        return this.radius;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The image is cleared before recycling so the view never draws a recycled bitmap.
        setImageBitmap(null);
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }
}
