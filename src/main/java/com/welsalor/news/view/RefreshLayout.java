/*
 * A pull-to-refresh container that holds one content view plus a full-size ImageView showing a
 * RefreshDrawable. Touches are intercepted once a downward drag passes the touch slop while the
 * content is at its top. onTouchEvent then shifts the content by a damped amount. On release past
 * the trigger distance it animates the content to finalOffset, starts the drawable and calls the
 * listener. Every content shift goes through setTargetOffsetTopAndBottom, which keeps
 * currentOffset and the drawable's pull distance in step. setRefreshDrawable must be called before
 * any touch or refresh, and setCanRefresh(true) before any drag is intercepted.
 */
package com.welsalor.news.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.welsalor.news.R;

/**
 * 下拉刷新控件RefreshLayout
 */
public class RefreshLayout extends ViewGroup implements AppBarLayout.OnOffsetChangedListener {
    private static final int INVALID_POINTER = -1;
    private ImageView refreshView;
    private int refreshTriggerDistance;
    private boolean refreshing;
    private View target;
    private float initialMotionY;
    private float dragPercent;
    /**
     * Id of the finger whose Y drives the drag. It is INVALID_POINTER after an up or cancel.
     */
    private int activePointerId = INVALID_POINTER;
    private boolean isBeingDragged;
    /**
     * The content's top in pixels, read back from the view after each shift and at the end of each
     * animation.
     */
    private int currentOffset;
    private int finalOffset;
    /**
     * True once a synthetic ACTION_DOWN has been sent to the content during a refresh drag. Later
     * moves then go straight to the content, and a move back into the 0..trigger range sends a
     * cancel.
     */
    private boolean sentDownEvent;
    /**
     * Tells the end of the refresh animation whether to call the listener. It is true only for
     * refreshes started by a release and false for setRefreshing.
     */
    private boolean notifyListener;
    /**
     * The content offset at ACTION_DOWN. A drag during a refresh adds the finger's travel to it.
     */
    private int startingOffset;
    private int touchSlop;
    private RefreshDrawable refreshDrawable;
    private boolean canRefresh;
    private OnRefreshListener refreshListener;
    private Interpolator interpolator;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both animations use the platform's medium animation time.
        moveToStartDuration = refreshDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        finalOffset = dpToPx(50);
        refreshTriggerDistance = dpToPx(60);
        refreshView = new ImageView(context);
        interpolator = new DecelerateInterpolator(2f);
        refreshView.setVisibility(View.GONE);
        // Index 0 puts the indicator first in drawing order, so the content is drawn over it.
        addView(refreshView, 0);
        setWillNotDraw(false);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppBarLayout appBarLayout = findAppBar();
        // Once registered, onOffsetChanged disables this layout whenever the app bar is not fully
        // expanded.
        if (appBarLayout != null)
            appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppBarLayout appBarLayout = findAppBar();
        if (appBarLayout != null)
            appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Only an Activity context can be searched for the app bar. For other contexts, or when the
     * view is absent, this is null and nothing is registered.
     */
    private AppBarLayout findAppBar() {
        return getContext() instanceof Activity ? (AppBarLayout)((Activity)getContext()).findViewById(R.id.cq) : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (target == null) {
            return;
        }
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        final int right = getPaddingRight();
        final int bottom = getPaddingBottom();

        // Adds the content's current top so that a relayout keeps the drag or refresh shift
        // instead of resetting it. The indicator always fills the padded area.
        target.layout(left, top + target.getTop(), left + width - right, top + height - bottom + target.getTop());
        refreshView.layout(left, top, left + width - right, top + height - bottom);
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        // Ends any refresh before the drawable is replaced. If refreshing is already false this
        // does nothing.
        setRefreshing(false);
        refreshDrawable = drawable;
        refreshView.setImageDrawable(refreshDrawable);
    }

    public void setCanRefresh(boolean can) {
        canRefresh = can;
    }

    public int getFinalOffset() {
        return finalOffset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ensureTarget();

        if (target == null) {
            return;
        }

        int widthMeasureMode = MeasureSpec.EXACTLY;
        int heightMeasureMode = MeasureSpec.EXACTLY;
        int measureWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        int measureHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // The content and the indicator both get exactly this layout's size minus padding.
        target.measure(MeasureSpec.makeMeasureSpec(measureWidth, widthMeasureMode), MeasureSpec.makeMeasureSpec(measureHeight, heightMeasureMode));
        refreshView.measure(MeasureSpec.makeMeasureSpec(measureWidth, widthMeasureMode), MeasureSpec.makeMeasureSpec(measureHeight, heightMeasureMode));
    }

    private void ensureTarget() {
        // Keeps the last child that is not the indicator. Once found, the target is never looked
        // up again, even if the children change.
        if (target == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshView) {
                    target = child;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Refuses the gesture when disabled, when refreshing is not allowed, or when the content
        // can still scroll up and no refresh is running. During a refresh, a scrollable content
        // can still be dragged.
        if (!isEnabled() || (canChildScrollUp() && !refreshing) || !canRefresh) {
            return false;
        }

        final int action = MotionEventUtils.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!refreshing) {
                    // A zero shift moves nothing. It only re-reads the content's top into
                    // currentOffset and notifies the drawable.
                    setTargetOffsetTopAndBottom(0, true);
                }
                activePointerId = MotionEventUtils.getPointerIdAt(ev, 0);
                isBeingDragged = false;
                final float initialMotionY = getPointerY(ev, activePointerId);
                // A value of -1 from getPointerY marks a pointer that is missing from the event.
                if (initialMotionY == -1) {
                    return false;
                }
                this.initialMotionY = initialMotionY;
                // Lets a drag during a refresh continue from wherever the content already sits.
                startingOffset = currentOffset;
                sentDownEvent = false;
                dragPercent = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                final float y = getPointerY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = y - this.initialMotionY;

                // Once this method returns true, later events go to onTouchEvent. The else branch
                // therefore only applies before interception. While refreshing, a drag either way
                // is taken, so the content can be pushed back.
                if ((refreshing ? Math.abs(yDiff) : yDiff) > touchSlop && !isBeingDragged) {
                    isBeingDragged = true;
                } else {
                    isBeingDragged = false;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
        }

        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isBeingDragged) {
            return super.onTouchEvent(ev);
        }
        final int action = MotionEventUtils.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // A negative index means the active pointer is absent from this event, so the move
                // is dropped.
                final int index = MotionEventUtils.findPointerIndex(ev, activePointerId);
                if (index < 0) {
                    return false;
                }

                final float y = MotionEventUtils.getYAt(ev, index);
                final float yDiff = y - initialMotionY;

                final int targetY;
                final float slingshotDist;
                final float tensionSlingshotPercent;
                final float tensionPercent;

                if (refreshing) {
                    // While refreshing, the content follows the finger from its position at touch
                    // down: starting at 150 px and moving up 40 px gives 110.
                    final int offsetTop = (int) (yDiff + startingOffset);
                    // If the content can scroll up, the gesture is handed to it. The baseline
                    // resets to this point so a later pull starts again from offset 0, and the
                    // content first receives a synthetic ACTION_DOWN copied from this event.
                    if (canChildScrollUp()) {
                        initialMotionY = y;
                        startingOffset = 0;
                        if (sentDownEvent) {
                            target.dispatchTouchEvent(ev);
                        } else {
                            MotionEvent down = MotionEvent.obtain(ev);
                            down.setAction(MotionEvent.ACTION_DOWN);
                            sentDownEvent = true;
                            target.dispatchTouchEvent(down);
                        }
                        targetY = -1;
                    } else if (offsetTop < 0) {
                        if (sentDownEvent) {
                            target.dispatchTouchEvent(ev);
                        } else {
                            MotionEvent down = MotionEvent.obtain(ev);
                            down.setAction(MotionEvent.ACTION_DOWN);
                            sentDownEvent = true;
                            target.dispatchTouchEvent(down);
                        }
                        targetY = 0;
                    } else if (offsetTop > refreshTriggerDistance) {
                        targetY = refreshTriggerDistance;
                    } else {
                        // Back in the 0..trigger range, any forwarding is cancelled so the content
                        // stops scrolling and simply follows the finger.
                        if (sentDownEvent) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            sentDownEvent = false;
                            target.dispatchTouchEvent(cancel);
                        }
                        targetY = offsetTop;
                    }
                } else {
                    // Pull resistance: the content moves half as far as the finger, and
                    // dragPercent reaches 1 at the trigger distance.
                    float scrollTop = yDiff * 0.5f;
                    float originalDragPercent = scrollTop/refreshTriggerDistance;

                    // With no refresh running, an upward move is ignored and the event is not
                    // consumed.
                    if (originalDragPercent < 0) {
                        return false;
                    }
                    dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                    float extraOS = Math.abs(scrollTop) - refreshTriggerDistance;
                    slingshotDist = finalOffset;
                    // Past the trigger, the extra pull is eased by x/4 − (x/4)² with x capped at
                    // 2, so the content never goes beyond twice finalOffset. Example with a 120 px
                    // trigger and a 100 px finalOffset: a 400 px drag gives scrollTop 200, extra
                    // 80, x 0.8, tension 0.32, extraMove 64 and targetY 164. Below the trigger,
                    // targetY is simply finalOffset × dragPercent.
                    tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                    tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                    float extraMove = slingshotDist * tensionPercent * 2;
                    targetY = (int) ((slingshotDist * dragPercent) + extraMove);
                    Log.w("RefreshLayout", "onTouchEvent: targetY: " + targetY + ", extraMove: " + extraMove + ", slingshotDist: " + slingshotDist
                            + ", tensionSlingshotPercent: " + tensionSlingshotPercent + ", tensionPercent: " + tensionPercent);
                    if (refreshView.getVisibility() != View.VISIBLE) {
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    if (scrollTop < refreshTriggerDistance) {
                        refreshDrawable.setProgress(dragPercent);
                    }
                }
                // Shifts are relative, so the shift needed is the gap between the wanted top and
                // the last known top.
                final int offset = targetY - currentOffset;
                setTargetOffsetTopAndBottom(offset, true);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int pointerIndex = MotionEventUtils.getActionIndex(ev);
                // The finger that just went down becomes the one whose Y is followed.
                activePointerId = MotionEventUtils.getPointerIdAt(ev, pointerIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activePointerId == INVALID_POINTER) {
                    return false;
                }
                // When not refreshing, a release past the trigger distance, measured in damped
                // pixels, starts a refresh that will notify the listener. Otherwise the content
                // animates back to the top.
                if (!refreshing) {
                    final int pointerIndex = MotionEventUtils.findPointerIndex(ev, activePointerId);
                    final float yTarget = MotionEventUtils.getYAt(ev, pointerIndex);
                    final float overScrollTop = (yTarget - initialMotionY) * 0.5f;
                    isBeingDragged = false;
                    if (overScrollTop > refreshTriggerDistance) {
                        updateRefreshing(true, true);
                    } else {
                        refreshing = false;
                        animateToStart();
                    }
                    activePointerId = INVALID_POINTER;
                    return false;
                } else {
                    // During a refresh, the release reaches the content only if it was given a
                    // down event, which ends its own gesture.
                    if (sentDownEvent) {
                        target.dispatchTouchEvent(ev);
                        sentDownEvent = false;
                    }
                }
                break;
        }

        return false;
    }

    public int moveToStartDuration;
    public int refreshDuration;

    /**
     * Animates from the current top back to 0. The animation runs on the indicator view, but its
     * transformation moves the content.
     */
    private void animateToStart() {
        animateFromOffset = currentOffset;
        moveToStartAnimation.reset();
        moveToStartAnimation.setDuration(moveToStartDuration);
        moveToStartAnimation.setInterpolator(interpolator);
        moveToStartAnimation.setAnimationListener(moveToStartAnimationListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(moveToStartAnimation);
    }

    private void animateToRefresh() {
        animateFromOffset = currentOffset;
        refreshAnimation.reset();
        refreshAnimation.setDuration(refreshDuration);
        refreshAnimation.setInterpolator(interpolator);
        refreshAnimation.setAnimationListener(refreshAnimationListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(refreshAnimation);
    }

    /**
     * Linear in interpolated time from animateFromOffset to 0: from 164 at 0.25 the top is 164 −
     * 41 = 123. The shift is computed against the content's actual top.
     */
    private void moveToStartPosition(float interpolatedTime) {
        final int targetTop = animateFromOffset - (int) (animateFromOffset * interpolatedTime);
        final int offset = targetTop - target.getTop();
        setTargetOffsetTopAndBottom(offset, false);
        // The progress passed to the drawable falls from dragPercent to 0 as the content returns.
        refreshDrawable.setProgress(dragPercent * (1 - interpolatedTime));
    }

    /**
     * Changes made here never call the listener, because updateRefreshing is given notify = false.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            updateRefreshing(refreshing, false);
        }
    }

    private void updateRefreshing(boolean refreshing, final boolean notify) {
        if (this.refreshing != refreshing) {
            // Saved so that refreshAnimationListener's end callback, which runs later, knows
            // whether to notify.
            notifyListener = notify;
            ensureTarget();
            this.refreshing = refreshing;
            if (this.refreshing) {
                refreshDrawable.setProgress(1f);
                animateToRefresh();
            } else {
                animateToStart();
            }
        }
    }

    public ImageView getRefreshView() {
        return refreshView;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventUtils.getActionIndex(ev);
        // If the active finger lifts, the other of the first two pointers becomes active: index 0
        // lifting picks index 1, and any other index picks 0.
        final int pointerId = MotionEventUtils.getPointerIdAt(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = MotionEventUtils.getPointerIdAt(ev, newPointerIndex);
        }
    }

    private float getPointerY(MotionEvent ev, int pointerId) {
        int pointerIndex = MotionEventUtils.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventUtils.getYAt(ev, pointerIndex);
    }

    private void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        target.offsetTopAndBottom(offset);
        // The drawable receives the same relative shift, so its pullDistance follows the content's
        // top.
        currentOffset = target.getTop();
        refreshDrawable.offsetPull(offset);
        // Redraws the layout explicitly only on platforms before API 11, and only when the caller
        // asks for it.
        if (requiresUpdate && Build.VERSION.SDK_INT < 11) {
            invalidate();
        }
    }

    private boolean canChildScrollUp() {
        boolean canScrollUp;
        // From API 14 the view answers for itself. Before that, a list counts as scrolled when its
        // first visible position is above 0 or its first child sits above the padding, and any
        // other view when its scrollY is positive.
        if (Build.VERSION.SDK_INT >= 14) {
            canScrollUp = target.canScrollVertically(-1);
        } else if (target instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) target;
            canScrollUp = absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
        } else {
            canScrollUp = target.getScrollY() > 0;
        }
        return canScrollUp;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Enabled only at offset 0, the fully expanded app bar. Any collapse blocks pulling
        // through onInterceptTouchEvent.
        boolean enable = verticalOffset == 0;
        setEnabled(enable);
    }

    public interface OnRefreshListener {
        void onRefresh(String tag);
    }

    /**
     * The content's top when either animation starts. Both animations interpolate from this value.
     */
    private int animateFromOffset;

    private final Animation moveToStartAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            moveToStartPosition(interpolatedTime);
        }
    };

    private final Animation refreshAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop = finalOffset;
            // Moves from animateFromOffset to finalOffset. For example, from 164 toward 100,
            // halfway gives 164 + (−64 × 0.5) = 132.
            final int top = animateFromOffset + (int) ((targetTop - animateFromOffset) * interpolatedTime);
            final int offset = top - target.getTop();
            setTargetOffsetTopAndBottom(offset, false);
        }
    };

    private Animation.AnimationListener refreshAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            refreshView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // If refreshing is still on at the end, the drawable starts pulsing and, for a
            // release-triggered refresh, the listener is called with a fixed tag. If refreshing
            // was turned off meanwhile, the indicator is hidden and the content is sent back to
            // the top.
            if (refreshing) {
                refreshDrawable.start();
                if (notifyListener && refreshListener != null) {
                    refreshListener.onRefresh("2");
                }
            } else {
                refreshDrawable.stop();
                refreshView.setVisibility(View.GONE);
                animateToStart();
            }
            // Re-syncs the cached offset with the content after the animation's last shift.
            currentOffset = target.getTop();
        }
    };

    private Animation.AnimationListener moveToStartAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Stopping the drawable also resets its bars to dot size before the content moves
            // back.
            refreshDrawable.stop();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            refreshView.setVisibility(View.GONE);
            currentOffset = target.getTop();
        }
    };
}
