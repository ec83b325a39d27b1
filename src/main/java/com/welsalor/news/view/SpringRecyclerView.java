/*
 * A RecyclerView that, when dragged past its first or last item, shifts its drawn content by a
 * tenth of the finger's travel and springs it back over 200 ms on release. dispatchTouchEvent
 * records the down Y and the current Y and sets overScrollOffset, which onDraw applies as a canvas
 * translation. While the offset is non-zero the events are consumed and the list itself does not
 * scroll. springBack animates the offset to 0 and then sets RecyclerView's scroll state to idle by
 * reflection. A LinearLayoutManager must be set before the first touch.
 */
package com.welsalor.news.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.lang.reflect.Field;

/**
 * Spring Back RecyclerView
 */

public class SpringRecyclerView extends RecyclerView {

    public SpringRecyclerView(Context context) {
        this(context, null);
    }


    public SpringRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SpringRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVelocityTracker();
        // The listener only delegates to the superclass. It is registered on attach and removed
        // on detach.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        };
    }

    private RecyclerView.OnScrollListener scrollListener;
    private boolean isSpringing;
    /**
     * Draw-time shift in pixels. It is negative at the top edge, which moves the content down, and
     * positive at the bottom edge, which moves it up.
     */
    private float overScrollOffset;
    private LinearLayoutManager mLayoutManager;
    private VelocityTracker mVelocityTracker;
    private float downY;
    private float currentY;
    private int overScrollLimit;


    private void initVelocityTracker() {
        mVelocityTracker = VelocityTracker.obtain();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }


    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Children are drawn after onDraw on the same canvas, so this translation moves them.
        c.translate(0, -overScrollOffset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mLayoutManager == null) {
            // Cached on the first event. Any other type of layout manager makes this cast throw.
            mLayoutManager = (LinearLayoutManager) getLayoutManager();
        }
        if (overScrollLimit == 0) {
            // The limit is two thirds of the height, with integer division first: 1000 px gives
            // 333 × 2 = 666. It is computed on the first event after the view has a height, and
            // drags longer than this stop updating the offset.
            overScrollLimit = (getHeight() / 3) * 2;
        }

        mVelocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // One spring at a time: while one runs, it already takes the offset to 0.
                if (!isSpringing) {
                    springBack();
                }
                currentY = 0;
                downY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // At the bottom edge, a 200 px upward drag gives an offset of 20 px.
                currentY = ev.getY();
                // On the bottom of this recyclerview
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == mLayoutManager.getItemCount() - 1
                        && currentY < downY
                        && downY - currentY < overScrollLimit
                        && !isSpringing) {
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() - mLayoutManager.findFirstCompletelyVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                        overScrollOffset = (downY - currentY) * 0.1f;
                    } else {
                        overScrollOffset = (downY - currentY) * 0.1f;
                    }
                    invalidate();
                }

                // On the top of this recyclerview
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                        && currentY > downY
                        && currentY - downY < overScrollLimit
                        && !isSpringing) {
                    // At the top edge, a 300 px downward drag gives −30 px, drawing the list 30 px
                    // lower.
                    overScrollOffset = (downY - currentY) * 0.1f;
                    invalidate();
                }

                break;
        }
        // Once any offset exists, this view keeps the gesture, including the release that triggers
        // springBack, until the spring brings the offset back to 0.
        if (overScrollOffset != 0) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    /**
     * SpringBack
     */
    private void springBack() {
        // Animates from the current offset to 0 over 200 ms. isSpringing stays true while it runs,
        // which blocks new offsets from touch moves.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(overScrollOffset, 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overScrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isSpringing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isSpringing = false;
                overScrollOffset = 0;
                // Runs after the offset is zeroed, so the next touch reaches RecyclerView with an
                // idle scroll state.
                resetScrollState();
            }
        });
        valueAnimator.start();
    }


    /**
     * Sets RecyclerView's private scroll state back to idle via reflection.
     */
    private void resetScrollState() {
        try {
            // Looks up the field on the direct superclass of getClass(), which is RecyclerView for
            // this class itself. Any lookup or access error is printed and ignored.
            Field scrollStateField = this.getClass().getSuperclass()
                    .getDeclaredField("mScrollState");
            scrollStateField.setAccessible(true);
            scrollStateField.set(this, SCROLL_STATE_IDLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-obtained here because detach recycles the tracker and clears the reference.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
        // A recycled tracker goes back to the pool, so a new one is obtained on the next attach.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

}
