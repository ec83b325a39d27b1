package com.welsalor.news.view;

import android.view.MotionEvent;

/**
 * Helpers for reading action and pointer data from a MotionEvent.
 */
public final class MotionEventUtils {

    /**
     * Each helper forwards directly to the matching MotionEvent method, e.g. getYAt to getY.
     */
    @Deprecated
    public static int getActionMasked(MotionEvent ev) {
        return ev.getActionMasked();
    }

    @Deprecated
    public static int getActionIndex(MotionEvent ev) {
        return ev.getActionIndex();
    }

    /**
     * Returns -1 when the pointer id is absent from the event.
     */
    @Deprecated
    public static int findPointerIndex(MotionEvent ev, int pointerId) {
        return ev.findPointerIndex(pointerId);
    }

    @Deprecated
    public static int getPointerIdAt(MotionEvent ev, int pointerIndex) {
        return ev.getPointerId(pointerIndex);
    }

    @Deprecated
    public static float getYAt(MotionEvent ev, int pointerIndex) {
        return ev.getY(pointerIndex);
    }
}
