/*
 * Frame layout that reports touches landing outside all registered ad views. onTouchEvent lets
 * FrameLayout handle the event first, then tests the point against each view's hit rectangle and
 * calls the listener when none contains it.
 */
package com.welsalor.news.view.giftad;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RandomAdFrameLayout extends FrameLayout {
    public List<View> adViews = new ArrayList<>();
    public OnOutsideTouchListener listener;

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    public RandomAdFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RandomAdFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public RandomAdFrameLayout(Context context) {
        super(context);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = super.onTouchEvent(motionEvent);
        if (adViews.size() == 0) {
            return handled;
        }
        // Coordinates are relative to this layout, which matches getHitRect only for ad views that
        // are direct children.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        for (View view : adViews) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            if (rect.contains(x, y)) {
                return handled;
            }
        }
        // Touch landed outside every ad view
        if (listener == null) {
            return handled;
        }
        listener.onOutsideTouch();
        // Returning false means the layout does not claim the gesture, so after a down event it
        // gets no further events from that gesture.
        return false;
    }
}
