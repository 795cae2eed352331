/*
 * Keeps the button's measured height tied to its measured width through a settable rate.
 */
package com.lantavel.themestudio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button whose height follows its measured width: height = width * rate.
 */
public class CustomSizeImageView extends ImageButton {
    /**
     * The default of 1.0 makes the button square.
     */
    private float mRate = 1.0f;

    public CustomSizeImageView(Context context) {
        super(context);
    }

    public CustomSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(float rate) {
        mRate = rate;
        // A new layout pass is needed, since the rate is only read in onMeasure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The width comes from the super pass and the height spec is overruled: width 300 with
        // rate 0.5 gives height 150, and the cast drops any fraction.
        setMeasuredDimension(width, (int) (width * mRate));
    }
}
