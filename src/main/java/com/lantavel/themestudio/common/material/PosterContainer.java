/*
 * Keeps the child with id suggest_pager at a height equal to a dimen-resource ratio times the
 * width this layout is offered. init reads the ratio and registers the layout as its own hierarchy
 * listener, so the child is captured as it is added. onMeasure then rewrites that child's layout
 * height before the normal relative-layout measure runs.
 */
package com.lantavel.themestudio.common.material;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lantavel.themestudio.common.R;

/**
 * Sizes the suggest pager child so its height keeps a fixed ratio to the container's width.
 */
public class PosterContainer extends RelativeLayout implements ViewGroup.OnHierarchyChangeListener {
    private float mPosterRatio = 0.0F;
    private View mPosterView = null;

    public PosterContainer(Context context) {
        super(context);
        init(context);
    }

    public PosterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PosterContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        TypedValue tv = new TypedValue();
        // The dimen stores a plain float; passing true resolves references so getFloat reads the
        // final value.
        getResources().getValue(R.dimen.theme_activity_poster_ratio,tv, true);
        mPosterRatio = tv.getFloat();
        setOnHierarchyChangeListener(this);
    }


    @Override
    public void onChildViewAdded(View parent, View child) {
        if (R.id.suggest_pager == child.getId()) {
            // Only the most recently added child with this id is kept; removing it does not clear
            // the field.
            mPosterView = child;
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int poster_w = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a ratio of 0.5 and a 720 px width give a 360 px height; the cast truncates any
        // fraction.
        int poster_h = (int) (mPosterRatio * poster_w);

        if (null != mPosterView) {
            ViewGroup.LayoutParams lp = mPosterView.getLayoutParams();
            if (null == lp) {
                // A child with no params gets new ones that match the parent's width and use the
                // computed height.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, poster_h);
            } else {
                lp.height = poster_h;
            }
            mPosterView.setLayoutParams(lp);
        }

        // The child is resized before super.onMeasure, so its new height applies in this same
        // measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
