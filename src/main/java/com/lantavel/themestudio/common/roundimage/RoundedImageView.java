/*
 * Draws its image through a rounded-rectangle clip of the whole view's size when rounding is on,
 * and as a plain ImageView otherwise.
 */
package com.lantavel.themestudio.common.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lantavel.themestudio.common.R;

/**
 * An image view that, once setType(true) is called, draws its image with rounded corners of
 * R.dimen.material_corners_radius.
 */
public class RoundedImageView extends ImageView {
    /**
     * Off by default, so the view draws like a plain ImageView until setType(true).
     */
    private boolean mRound = false;
    /**
     * The path and rectangle are reused on each draw rather than made anew.
     */
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(boolean round) {
        mRound = round;
        // Redraws so the change shows without waiting for another cause to draw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRound) {
            // The radius is read from resources on each draw.
            float radius = getResources().getDimension(R.dimen.material_corners_radius);
            // The clip covers the whole view, not just the drawable's own bounds.
            mBounds.set(0, 0, getWidth(), getHeight());
            mClip.reset();
            mClip.addRoundRect(mBounds, radius, radius, Path.Direction.CW);
            // The save and restore pair keeps the clip from reaching anything drawn on this canvas
            // after onDraw returns.
            canvas.save();
            canvas.clipPath(mClip);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
