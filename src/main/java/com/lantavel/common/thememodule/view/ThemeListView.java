/*
 * Shows theme previews in a grid of equal-sized cells and runs a theme action for the tapped item.
 * setThemeInfo and clearThemeInfo replace the shared item list and notify the inner adapter. The
 * adapter's getView asks ImageLoaderWrapper to load each preview URL, with this grid passed as the
 * loading listener. Those listener callbacks swap in the loading, failed or loaded image set
 * through setLoadingRes, and they record fetch timings in an ImageFetchStats object that
 * postImageFetchStats passes to postStats. Cell size is recomputed on every measure from the grid
 * width, column count, spacing and the shadow drawable's padding, and getView applies the last
 * computed size.
 */
package com.lantavel.common.thememodule.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.lantavel.common.thememodule.R;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.network.ImageLoaderWrapper;
import com.lantavel.common.thememodule.utils.ImageFetchStats;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ThemeListView extends GridView implements
        ImageLoadingListener {
    /**
     * Pixel size of each cell's image, written by onMeasure and applied to the image view on every
     * getView call.
     */
    private int mItemWidth;
    private int mItemHeight;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mNumColumn;
    /**
     * The constructors set a default, but init always overwrites it with the value of
     * R.dimen.theme_module_preview_ratio.
     */
    private float mHeightWidthRatio;
    private Drawable mItemImageBackground;
    private Drawable mItemImageLoadingDrawable;
    private Drawable mItemImageFailedDrawable;
    /**
     * Padding of the rounded shadow background, subtracted from each column's width so the image
     * fits inside it.
     */
    private Rect mDrawablePadding;
    /**
     * The grid's own list of items; the adapter and the item click listener both index it by
     * position.
     */
    private ArrayList<ThemeInfo> mThemeInfoArrayList = new ArrayList<ThemeInfo>();
    private ThemeListViewAdapter mThemeListViewAdapter;
    private boolean mShowNameFlag = false;
    // record image fetch time for stats
    private ImageFetchStats mImageFetchStats = null;

    public ThemeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mNumColumn must be set before init, because init passes it to setNumColumns, which
        // stores it again through the override below.
        mNumColumn = 3;
        mHeightWidthRatio = 0.7675f;
        init(context);
    }

    public ThemeListView(Context context) {
        super(context);
        mNumColumn = 3;
        mHeightWidthRatio = 0.7675f;
        init(context);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mNumColumn = numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Runs first, so getMeasuredWidth inside mathMeasure returns the width the grid just
        // measured for itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // mVerticalSpacing is used as the gap between columns. Example: width 720, no padding, 3
        // columns, spacing 12 gives (720 - 24) / 3 = 232, minus shadow padding 4 + 4 = 224; a
        // ratio of 0.7675 then gives a height of 171 after truncation.
        mItemWidth = (this.mathMeasure(widthMeasureSpec) - this.getPaddingLeft()
                - this.getPaddingRight() - (mNumColumn - 1) * mVerticalSpacing)
                / mNumColumn - mDrawablePadding.left - mDrawablePadding.right; // rm horizontal padding
        mItemHeight = (int) (mHeightWidthRatio * mItemWidth);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        mVerticalSpacing = (int) resources.getDimension(R.dimen.themelist_VerticalSpacing);
        mHorizontalSpacing = (int) resources.getDimension(R.dimen.themelist_HorizontalSpacing);
        // use theme_module_round_wrapper_shadow_bk's padding
        mDrawablePadding = new Rect();
        // getPadding fills mDrawablePadding with the drawable's padding, which onMeasure subtracts
        // from every cell.
        Drawable drawable = resources.getDrawable(R.drawable.theme_module_round_wrapper_shadow_bk);
        drawable.getPadding(mDrawablePadding);

        TypedValue outValue = new TypedValue();
        // The last argument resolves references, and getFloat reads the resulting value as a
        // float.
        resources.getValue(R.dimen.theme_module_preview_ratio, outValue, true);
        mHeightWidthRatio = outValue.getFloat();

        // The adapter reads mThemeInfoArrayList directly, so that list is never replaced, only
        // cleared and refilled.
        mThemeListViewAdapter = new ThemeListViewAdapter();
        this.setAdapter(mThemeListViewAdapter);
        this.setNumColumns(mNumColumn);
        this.setBackgroundColor(resources.getColor(R.color.themelist_background));
        this.setSelector(R.drawable.themelistview_select);
        this.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int pos, final long id) {
                    // pos indexes the same list the adapter shows, and the app's own package name
                    // is passed as the source package.
                    SuggestApkUtils.doThemeAppAction(getContext(), mThemeInfoArrayList.get(pos).mPkgName, getContext().getPackageName());
                }
            });
        mImageFetchStats = new ImageFetchStats(getContext());
    }

    /**
     * Copies the elements, so later changes to the caller's list don't reach the grid until this
     * is called again; a null argument throws.
     */
    public void setThemeInfo(ArrayList<ThemeInfo> themeInfoArrayList) {
        mThemeInfoArrayList.clear();
        for (int i = 0; i < themeInfoArrayList.size(); i++)  {
            mThemeInfoArrayList.add(themeInfoArrayList.get(i));
        }
        mThemeListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Used by the loading callbacks; if the background or the matching state drawable is null,
     * that callback leaves the image view as it is.
     */
    public void setLoadingRes(Drawable itemImageBackground,
                              Drawable itemImageLoadingDrawable, Drawable itemImageFailedDrawable) {
        mItemImageBackground = itemImageBackground;
        mItemImageLoadingDrawable = itemImageLoadingDrawable;
        mItemImageFailedDrawable = itemImageFailedDrawable;
    }

    public void clearThemeInfo() {
        mThemeInfoArrayList.clear();
        mThemeListViewAdapter.notifyDataSetChanged();
    }

    public void postImageFetchStats() {
        mImageFetchStats.postStats();
    }

    /**
     * getItem and the click listener index the outer list by position, and each item id is its
     * position.
     */
    public class ThemeListViewAdapter extends BaseAdapter {

        ThemeListViewAdapter() {
        }

        @Override
        public int getCount() {
            return mThemeInfoArrayList.size();
        }

        @Override
        public Object getItem(int pos) {
            return mThemeInfoArrayList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (convertView == null) {
                // The item view is inflated only when none is recycled; with a null root the
                // layout's own root layout params are not applied.
                convertView = inflater.inflate(R.layout.themelist_item_layout, null);
            }
            ImageView itemImage = (ImageView) convertView.findViewById(R.id.theme_module_themeicon);
            TextView itemName = (TextView) convertView.findViewById(R.id.theme_module_themename);
            // Guards against an empty list; when items exist, pos comes from getCount and is
            // within range.
            if (mThemeInfoArrayList.size() != 0) {
                // With a null URL nothing is requested, so a recycled view keeps whatever image it
                // already shows.
                if (mThemeInfoArrayList.get(pos).mPreviewSUrl != null) {
                    ImageLoaderWrapper.postDisplayTask(mThemeInfoArrayList.get(pos).mPreviewSUrl,
                                                       itemImage, ThemeListView.this, null);
                }
                // The name is written only when setShowName enabled it and the name is non-null;
                // otherwise the text is left from the layout or an earlier binding.
                if (mThemeInfoArrayList.get(pos).mName != null && mShowNameFlag) {
                    itemName.setText(mThemeInfoArrayList.get(pos).mName);
                }
            }
            // Re-applied on each bind so every image takes the size from the latest onMeasure.
            itemImage.setLayoutParams(new FrameLayout.LayoutParams(mItemWidth, mItemHeight));
            return convertView;
        }

    }

    /**
     * Runs the same theme action as the grid's item click, with the context and package names
     * fixed when it is constructed.
     */
    public class ThemeItemOnClickListener implements OnClickListener {
        Context context;
        String themePkg;
        String fromPkg;

        ThemeItemOnClickListener(final Context context, final String themePkg, final String fromPkg) {
            this.context = context;
            this.themePkg = themePkg;
            this.fromPkg =  fromPkg;
        }

        @Override
        public void onClick(View v) {
            SuggestApkUtils.doThemeAppAction(context, themePkg, fromPkg);
        }
    }

    /**
     * For EXACTLY this returns the given size. Otherwise it returns the width the grid measured
     * for itself, at most the given size under AT_MOST.
     */
    private int mathMeasure(int measureSpec) {
        int result = getMeasuredWidth();
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            // Example: AT_MOST 1080 with a measured width of 900 gives 900; UNSPECIFIED keeps the
            // measured width.
            result = Math.min(result, size);
        }

        return result;
    }

    public void setShowName(boolean flag) {
        // Rebinds every visible item; turning the flag off does not clear names already written.
        mShowNameFlag = flag;
        mThemeListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // The placeholder is centered without scaling over the background, and only when both
            // drawables were supplied.
            if (mItemImageLoadingDrawable != null && mItemImageBackground != null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setBackgroundDrawable(mItemImageBackground);
                iv.setImageDrawable(mItemImageLoadingDrawable);
            }
        }

        // A timing sample starts only for loads that do not come from the disk cache, so cached
        // hits stay out of the stats.
        if (!ImageLoaderWrapper.isUrlFromDiskCache(imageUri)) { //img not from disk cache
            mImageFetchStats.startSample(imageUri, System.currentTimeMillis());
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (mItemImageFailedDrawable != null && mItemImageBackground != null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setBackgroundDrawable(mItemImageBackground);
                iv.setImageDrawable(mItemImageFailedDrawable);
            }
        }

        // Mirrors onLoadingStarted: only URLs not served from the disk cache had a sample started,
        // so only those are cancelled.
        if (!ImageLoaderWrapper.isUrlFromDiskCache(imageUri)) { //img not from disk cache
            mImageFetchStats.cancelSample(imageUri);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (loadedImage != null) {
                // The loaded bitmap is cropped to fill the cell, and the background is cleared so
                // the placeholder frame no longer shows.
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(loadedImage);
                iv.setBackgroundDrawable(null);
            }
        }

        // Completion is recorded only when isSampleWaitComplete accepts the URL, rather than by
        // repeating the disk-cache check made at start.
        if (mImageFetchStats.isSampleWaitComplete(imageUri)) {
            mImageFetchStats.completeSample(imageUri, System.currentTimeMillis());
        }
    }

}
