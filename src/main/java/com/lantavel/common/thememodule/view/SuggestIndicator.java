/*
 * Draws a row of square dots, one per page, using the normal drawable for each page and the
 * selected drawable for the current one. computeSize derives the dot size and the centring offsets
 * from the view's size and padding. It runs when the page count changes and when layout changes
 * the bounds, and onDraw only reads those results. The current page starts at -1, so no dot is
 * selected until setCurrentPage is called.
 */
package com.lantavel.common.thememodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator for viewpager
 */
public class SuggestIndicator extends View {

    private Drawable mDrNormal = null;
    private Drawable mDrSelected = null;
    /**
     * Number of dots to draw; at zero onDraw draws nothing and computeSize leaves the size and
     * offsets untouched.
     */
    private int mTotal;
    private int mCurrent;
    /**
     * Side of each square dot in pixels, set only by computeSize; it stays 0 until a size has been
     * computed with at least one page.
     */
    private int mIndicatorSize;
    /**
     * Left edge of the dot row, chosen so the row is centred horizontally within the full width.
     */
    private int mOffsetX;
    private int mOffsetY;


    public SuggestIndicator(Context context) {
        super(context);
        init(context);
    }

    public SuggestIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuggestIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mCurrent = -1;
        mTotal = 0;
        mIndicatorSize = 0;
        mOffsetX = 0;
        mOffsetY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for(int i = 0; i < mTotal; i++) {
            Drawable dr = (i == mCurrent) ? mDrSelected : mDrNormal;
            if(dr != null) {
                // Each dot takes two size units, the dot and then a gap. For example, size 10 and
                // offsetX 5 put dot 1 at left 2*1*10+1+5 = 26 and right 36.
                int l = 2 * i * mIndicatorSize + 1 + mOffsetX;
                int t = mOffsetY;
                int r = l + mIndicatorSize;
                int b = t + mIndicatorSize;
                dr.setBounds(l, t, r, b);
                dr.draw(canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mDrNormal == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else {
            int height = heightMeasureSpec;

            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // Unless the parent fixes the height, the view takes the normal dot drawable's
            // intrinsic height; the width is the spec's size.
            if(MeasureSpec.EXACTLY != heightSpecMode) {
                height =  MeasureSpec.makeMeasureSpec(mDrNormal.getIntrinsicHeight(), MeasureSpec.EXACTLY);
            }

            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The dot size depends on getWidth and getHeight, so it must be recomputed whenever layout
        // changes the bounds.
        if(changed) {
            computeSize();
        }
    }

    public void setIndicatorDrawable(Drawable drNormal, Drawable drSelected) {
        mDrNormal = drNormal;
        mDrSelected = drSelected;

        requestLayout();
        invalidate();
    }

    public void setTotalPage(int total) {
        if(total != mTotal) {
            mTotal = total;

            // This uses the current bounds; if the view has not been laid out yet, the later
            // onLayout with changed bounds computes the size again.
            computeSize();

            invalidate();
        }
    }

    public void setCurrentPage(int current) {
        if(current != mCurrent) {
            mCurrent = current;
            invalidate();
        }
    }

    private void computeSize() {
        if(mTotal > 0) {
            int w = getWidth();
            int h = getHeight();
            int wDraw = w - (getPaddingLeft() + getPaddingRight());
            int hDraw = h - (getPaddingTop() + getPaddingBottom());

            // The drawable width is split into two units per page, and the dot is the smaller of
            // one unit and the drawable height. For example, width 200, height 30, no padding and
            // 5 pages give 10 units of 20, so size 20, offsetX (200-200)/2 = 0 and offsetY
            // (30-20)/2 = 5.
            int sizeUnits = 2 * mTotal;

            int unitSize =  wDraw / sizeUnits;
            if(unitSize < hDraw) {
                mIndicatorSize = unitSize;
            }
            else {
                mIndicatorSize = hDraw;
            }

            mOffsetX = (w - sizeUnits * mIndicatorSize) / 2;
            mOffsetY = (h - mIndicatorSize) / 2;
        }
    }

}
