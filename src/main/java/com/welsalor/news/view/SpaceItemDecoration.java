/*
 * Gives RecyclerView items a fixed bottom gap of the given pixels, but only when the item view,
 * which must be a ViewGroup, has at least one child. Left and right insets stay zero.
 */
package com.welsalor.news.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        if (((ViewGroup) view).getChildCount() > 0) {
            outRect.bottom = spacing;
        }
    }
}
