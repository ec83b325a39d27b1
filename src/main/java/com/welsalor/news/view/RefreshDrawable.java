/*
 * Draws the pull-to-refresh indicator for RefreshLayout. It shows three dots that grow with the
 * pull and, once started, three rotated rounded bars whose lengths pulse. The layout reports
 * finger movement through offsetPull, which adds to pullDistance and redraws. start and stop
 * switch between the static and the animated drawing. While running, draw calls invalidateSelf on
 * every pass, so the pulsing advances one step per frame. All sizes come from the layout's
 * context, and onBoundsChange reads the layout's width, so a layout must be passed to the
 * constructor.
 */
package com.welsalor.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class RefreshDrawable extends Drawable implements Animatable, Drawable.Callback {
    private int bubbleSpacing;
    private int bubbleRadius;
    private int width;
    private int baseOffset;
    private int color;
    private List<Bubble> bubbles;
    private Paint paint;
    private RectF rect;
    private boolean running;
    private int bubbleCount;

    public RefreshDrawable(RefreshLayout layout) {
        bubbles = new ArrayList<>();
        rect = new RectF();

        // Assigned before initSizes because the dp conversions there read the screen density
        // through this layout's context.
        refreshLayout = layout;
        initSizes();
        initPaint();
        initBubbles();
    }

    public int toPixels(Context context, float dp) {
        // Rounds to the nearest pixel: 2.5 dp at density 2 gives (int) 5.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Running total of the content's vertical shift, summed from each offsetPull delta. draw
     * places the indicator this far down, minus baseOffset.
     */
    private int pullDistance;

    /**
     * Init sizes and other settings.
     */
    private void initSizes() {
        bubbleCount = 3;
        bubbleRadius = toPixels(getViewContext(), 2.5f);
        bubbleSpacing = toPixels(getViewContext(), 10);
        baseOffset = toPixels(getViewContext(), 25);
        color = Color.parseColor("#f94f4f");
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Create Bubble
     */
    private void initBubbles() {
        for (int i = 0; i < bubbleCount; i++) {
            final Bubble bubble = new Bubble();
            bubble.size = bubbleRadius * 2;
            // The middle bubble (index 1) pulses up to 9 dp and the outer two up to 18 dp. All of
            // them start at the dot diameter.
            bubble.maxSize = toPixels(getViewContext(), i == 1 ? 9f :18);
            bubbles.add(bubble);
        }
    }


    private void resetBubbles() {
        for (int i = 0; i < bubbles.size(); i++) {
            Bubble bubble = bubbles.get(i);
            bubble.size = bubbleRadius * 2;
            // The shrinking flags are left as they are. The first running draw clears them,
            // because each size then equals the diameter.
            bubble.maxSize = toPixels(getViewContext(), i == 1 ? 9f :18);
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // Moves the origin to the horizontal centre and to pullDistance minus baseOffset, so the
        // indicator stays above the content until the pull exceeds baseOffset.
        canvas.translate(width/2, pullDistance - baseOffset);

        if (running) {
            for (int i = 0; i < bubbleCount; i ++) {
                final Bubble child = bubbles.get(i);
                if (child.size >= child.maxSize) {
                    child.shrinking = true;
                } else if (child.size <= bubbleRadius * 2) {
                    child.shrinking = false;
                }
                if (child.shrinking) {
                    // Each frame changes a size by one twentieth of its range. With a 5 px radius
                    // and a 36 px maximum the step is 26 / 20 = 1.3 px, so a full grow or shrink
                    // takes about 20 frames.
                    child.size -= (child.maxSize - bubbleRadius * 2) / 20;
                } else {
                    child.size += (child.maxSize - bubbleRadius * 2) / 20;
                }


                float top = -child.size/2;
                float left = -bubbleRadius;
                float right = bubbleRadius;
                float bottom = child.size/2;

                // The bars are centred at x = -spacing, 0 and +spacing for i = 0, 1 and 2. Each
                // bar is rotated 45 degrees about its own centre.
                rect.set(left + (i - 1)* bubbleSpacing, top, right + (i - 1)* bubbleSpacing, bottom);
                canvas.save();
                canvas.rotate(45f, (i - 1) * bubbleSpacing, 0);
                canvas.drawRoundRect(rect, bubbleRadius, bubbleRadius, paint);
                canvas.restore();
            }

            // Schedules another draw so the pulsing continues for as long as running stays true.
            invalidateSelf();
        } else {
            if (pullDistance <= baseOffset * 2) {
                // The scale grows linearly up to a pull of twice baseOffset. With baseOffset 50
                // px, a 25 px pull draws the dots at 25 / 100 = a quarter size; past 100 px they
                // stay full size.
                canvas.scale((float) pullDistance / (baseOffset * 2), (float) pullDistance / (baseOffset * 2));
            }
            for (int i = 0; i < bubbleCount; i ++) {
                canvas.drawCircle((i - 1) * bubbleSpacing, 0, bubbleRadius, paint);
            }
        }
    }

    void offsetPull(int offset) {
        pullDistance += offset;
        invalidateSelf();
    }


    void setProgress(float progress) {
    }


    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
        resetBubbles();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private RefreshLayout refreshLayout;

    public Context getViewContext() {
        // Returns null when no layout was given. toPixels dereferences the context, so every
        // caller in this class needs a non-null layout.
        return refreshLayout != null ? refreshLayout.getContext() : null;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The centre is taken from the layout's width, not from the new bounds.
        width = refreshLayout.getWidth();
    }

    private class Bubble {
        float size;
        float maxSize;
        boolean shrinking;
    }
}
