/*
 * Measures a RelativeLayout so its height follows its width times a ratio read from XML
 * attributes; when the ratio is zero, the incoming specs pass to RelativeLayout unchanged.
 */
package com.welsalor.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welsalor.news.R;

/**
 * A RelativeLayout whose height is its measured width multiplied by the
 * aspect ratio attribute. A ratio of 0 disables this and measures normally.
 */
public class RatioRelativeLayout extends RelativeLayout {

    private float aspectRatio;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        // Reads the first attribute of the RatioRelativeLayout styleable; when the attribute is
        // absent the ratio stays 0 and custom measuring is off.
        aspectRatio = styles.getFloat(0, 0f);
        styles.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int calculatedHeight = height;

            if (width > 0) {
                // The result is truncated toward zero: a width of 300 with ratio 0.5625 gives 168.
                // With a width of 0 the incoming height size is kept, but both specs still become
                // EXACTLY.
                calculatedHeight = (int) ((float) width * aspectRatio);
            }

            int measureWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int measureHeightSpec = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY);
            super.onMeasure(measureWidthSpec, measureHeightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
