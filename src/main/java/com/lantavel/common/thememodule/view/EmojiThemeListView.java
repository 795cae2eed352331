/*
 * Shows themes as a grid of preview images, backed by an internal ThemeInfo list that the inner
 * adapter reads and that the public methods replace, append to or update before calling
 * notifyDataSetChanged. onMeasure works out the preview size from the width, column count and a
 * height-to-width ratio, and getView applies that size to each preview and starts its load through
 * ImageLoaderWrapper with this view as the listener. The loading callbacks swap placeholder and
 * result drawables, keep the displayed URL in the image's tag so rebinding the same URL skips a
 * reload, and time network fetches in ImageFetchStats. Taps report an installed or internal theme
 * to ThemeClickListener or start an install.
 */
package com.lantavel.common.thememodule.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.android.common.inbuymodule.UmengStatsUtils;
import com.lantavel.common.thememodule.R;
import com.lantavel.common.thememodule.data.ThemeElement;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.data.ThemeManager;
import com.lantavel.common.thememodule.network.ImageLoaderWrapper;
import com.lantavel.common.thememodule.utils.ImageFetchStats;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * Theme Display Grid View
 */
public class EmojiThemeListView extends GridView implements AbsListView.RecyclerListener, ImageLoadingListener {
    private final static String TAG = EmojiThemeListView.class.getSimpleName();
    private ArrayList<ThemeInfo> mThemeInfoArrayList = new ArrayList<ThemeInfo>();
    private Context mContext = null;
    private String mPkgName = null;
    private EmojiThemeListViewAdapter mEmojiThemeListViewAdapter;
    /**
     * Kept equal to the grid's column count by the setNumColumns override, so onMeasure divides by
     * the current value.
     */
    private int mNumColumn = 2;
    private int mVerticalSpacing;
    private int mHorizontalSpacing;
    private Rect mDrawablePadding; /* for drawable padding */
    /**
     * The initial value is replaced in init by the theme_module_preview_ratio resource.
     */
    private float mHeightWidthRatio = 0.7675f; /* 高宽比 */
    private boolean mShowNameFlag = false; /* 是否隐藏文字 */
    private Drawable mItemImageBackground;
    private Drawable mItemImageLoadingDrawable;
    private Drawable mItemImageFailedDrawable;
    private ThemeClickListener mThemeClickListener = null;
    private boolean mShowInstall = true;
    /**
     * getView only considers a synchronous disk load for positions at or below this value.
     */
    private final static int SYNC_LOAD_IMAGE_POSITION = -1;
    private ImageFetchStats mImageFetchStats = null;

    /**
     * 条目的宽和高，在measure的时候就确定了
     */
    private int mItemWidth;
    private int mItemHeight;

    /**
     * 主题所点击的回调函数
     */
    public interface ThemeClickListener {
        void onThemeClick(String pkgName);
    }

    public EmojiThemeListView(Context context) {
        super(context);
        init(context);
    }

    public EmojiThemeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from both constructors; the column count is applied after the adapter is set, and
     * setNumColumns also stores it for onMeasure.
     */
    private void init(Context context) {
        mContext = context;
        Resources res = mContext.getResources();
        mPkgName = mContext.getPackageName();
        setListener();

        mVerticalSpacing = (int) res.getDimension(R.dimen.themelist_VerticalSpacing);
        mHorizontalSpacing = (int) res.getDimension(R.dimen.themelist_HorizontalSpacing);

        mDrawablePadding = new Rect();
        Drawable shadow = res.getDrawable(R.drawable.theme_module_round_wrapper_shadow_bk);
        // Fills mDrawablePadding with the padding of the shadow background drawable.
        shadow.getPadding(mDrawablePadding);

        TypedValue outValue = new TypedValue();
        // Read as a raw float rather than a dimension, so the resource must hold a plain number;
        // resolveRefs true follows references to the final value.
        res.getValue(R.dimen.theme_module_preview_ratio, outValue, true);
        mHeightWidthRatio = outValue.getFloat();

        mEmojiThemeListViewAdapter = new EmojiThemeListViewAdapter();
        setAdapter(mEmojiThemeListViewAdapter);

        setNumColumns(mNumColumn);
        setBackgroundColor(res.getColor(R.color.themelist_background));
        setSelector(R.drawable.themelistview_select);

        /* 图片加载耗时统计 */
        mImageFetchStats = new ImageFetchStats(mContext);
    }

    private void setListener() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions outside the list, such as a click arriving after the
                // list was cleared.
                if (position >= 0 && position < mThemeInfoArrayList.size()) {
                    ThemeInfo themeInfo = mThemeInfoArrayList.get(position);
                    // Entries without a package name are ignored entirely, with no click event
                    // posted.
                    if (themeInfo.mPkgName != null) {
                        // Internal themes count as usable even when not marked installed, so they
                        // go to the listener rather than to an install.
                        if (themeInfo.mInstalled || ThemeManager.getInstance(mContext).isInternalTheme(themeInfo.mPkgName)) {
                            if (mThemeClickListener != null) {
                                mThemeClickListener.onThemeClick(themeInfo.mPkgName);
                            }
                        } else {
                            /* 未安装则启动安装，安装逻辑部分交给其它模块 */
                            SuggestApkUtils.goToInstallApk(getContext(), themeInfo.mPkgName, mPkgName, "themelist");
                        }
                        // Posted for every tap on an entry with a package name, whether the theme
                        // was applied or sent to install.
                        UmengStatsUtils.postThemeListClickEvent(mContext, mPkgName);
                    }
                }
            }
        });
        // This view also receives recycling callbacks so it can cancel image loads on views
        // leaving the screen.
        setRecyclerListener(this);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mNumColumn = numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getMeasuredWidth, which mathMeasure uses for
        // non-exact specs, holds this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width left after padding and the (columns - 1) gaps, split evenly: a 720 px exact width,
        // 20 px padding each side, 2 columns and 16 px spacing give (720 - 40 - 16) / 2 = 332, and
        // a 0.7675 ratio then gives (int) 254.81 = 254 for the height.
        mItemWidth = ((mathMeasure(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - ((mNumColumn - 1) * mVerticalSpacing)) / mNumColumn);
        mItemHeight = (int) (mHeightWidthRatio * mItemWidth);
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // A recycled view may still have a pending load for its old position; cancelling it keeps
        // that result from landing on the view once it is rebound.
        ImageView imageView = (ImageView) view.findViewById(R.id.theme_module_themeicon);
        if (imageView != null) {
            ImageLoaderWrapper.cancelLoadTask(imageView);
        }
    }

    /**
     * Reads mThemeInfoArrayList directly, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    public class EmojiThemeListViewAdapter extends BaseAdapter {
        EmojiThemeListViewAdapter() {
        }

        @Override
        public int getCount() {
            return mThemeInfoArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            // Throws for positions outside the list, unlike getView, which checks the range.
            return mThemeInfoArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ImageView itemImage;
            ImageView usedImage;
            ImageView downloadImage;
            TextView textView;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (convertView == null) {
                // Inflated with a null parent, so layout attributes on the item's root are not
                // applied; the preview size is set explicitly below.
                view = inflater.inflate(R.layout.emojithemelist_item_layout, null);
            } else {
                view = convertView;
            }
            itemImage = (ImageView) view.findViewById(R.id.theme_module_themeicon);
            usedImage = (ImageView) view.findViewById(R.id.theme_module_setting_selection_press);
            downloadImage = (ImageView) view.findViewById(R.id.theme_module_downloaded);
            textView = (TextView) view.findViewById(R.id.theme_module_themename);

            // Every bound view gets the size computed in onMeasure, so previews keep the
            // configured ratio whatever the column width.
            ViewGroup.LayoutParams lp = itemImage.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(mItemWidth, mItemHeight);
            } else {
                lp.width = mItemWidth;
                lp.height = mItemHeight;
            }
            itemImage.setLayoutParams(lp);

            if (position >= 0 && position < mThemeInfoArrayList.size()) {
                ThemeInfo themeInfo = mThemeInfoArrayList.get(position);
                if (themeInfo != null) {
                    if (themeInfo.mPreviewSUrl != null && itemImage != null) {
                        boolean load = true;
                        boolean sync = false;
                        // The tag holds the URL last displayed successfully; onLoadingComplete
                        // sets it, and starting or failing a load clears it.
                        String oldUrl = (String) itemImage.getTag();
                        // A synchronous disk-cache load is chosen only for a view with no
                        // displayed image, a URL already on disk, and a position at or below
                        // SYNC_LOAD_IMAGE_POSITION.
                        if (oldUrl == null && ImageLoaderWrapper.isInDiskCache(themeInfo.mPreviewSUrl)
                                && position <= SYNC_LOAD_IMAGE_POSITION) {
                            sync = true;
                            Log.i(TAG, "url=" + themeInfo.mPreviewSUrl + " use sync load to boot it !!");
                        }
                        // If this recycled view already shows the same URL, the load is skipped so
                        // the image does not flash back to the placeholder.
                        if (oldUrl != null && oldUrl.equals(themeInfo.mPreviewSUrl)) {
                            load = false;
                        }
                        if (load) {
                            if (sync) {
                                ImageLoaderWrapper.postDisplayTask(themeInfo.mPreviewSUrl, itemImage, ImageLoaderWrapper.sDiskSyncDisplayOp, EmojiThemeListView.this, null);
                            } else {
                                ImageLoaderWrapper.postDisplayTask(themeInfo.mPreviewSUrl, itemImage, EmojiThemeListView.this, null);
                            }
                        }
                    }

                    if (themeInfo.mName != null && textView != null) {
                        // A null name leaves the text view as the recycled item had it.
                        if (!mShowNameFlag) {
                            textView.setText(themeInfo.mName);
                            textView.setVisibility(VISIBLE);
                        } else {
                            textView.setVisibility(GONE);
                        }
                    }

                    // Each indicator is set in both branches because the view may be recycled from
                    // an item in the opposite state.
                    if (themeInfo.mUsed) {
                        usedImage.setVisibility(VISIBLE);
                    } else {
                        usedImage.setVisibility(GONE);
                    }
                    // With mShowInstall off, the downloaded marker is hidden for every item.
                    if (mShowInstall) {
                        if (themeInfo.mInstalled) {
                            downloadImage.setVisibility(VISIBLE);
                        } else {
                            downloadImage.setVisibility(GONE);
                        }
                    } else {
                        downloadImage.setVisibility(GONE);
                    }
                }
            }

            return view;
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // Placeholders are applied only when both the loading drawable and the background were
            // set through setLoadingRes.
            if (mItemImageLoadingDrawable != null && mItemImageBackground != null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setBackgroundDrawable(mItemImageBackground);
                iv.setImageDrawable(mItemImageLoadingDrawable);
                // Clearing the tag means the view no longer claims its old image, so the next
                // getView reloads even the same URL.
                iv.setTag(null);
            }
        }
        // Only loads not served from the disk cache are timed, so the stats reflect network
        // fetches.
        if (!ImageLoaderWrapper.isUrlFromDiskCache(imageUri)) {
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
                iv.setTag(null);
            }
        }
        if (!ImageLoaderWrapper.isUrlFromDiskCache(imageUri)) {
            // Drops the timing begun in onLoadingStarted so a failed fetch is not counted.
            mImageFetchStats.cancelSample(imageUri);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (loadedImage != null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(loadedImage);
                iv.setBackgroundDrawable(null);
                // Records the displayed URL so getView can skip reloading it.
                iv.setTag(imageUri);
            }
        }
        // Completes only a sample that onLoadingStarted began, so cache hits are not recorded.
        if (mImageFetchStats.isSampleWaitComplete(imageUri)) {
            mImageFetchStats.completeSample(imageUri, System.currentTimeMillis());
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    public int getItemCount() {
        return (mThemeInfoArrayList == null ? 0 : mThemeInfoArrayList.size());
    }

    /**
     * Copies the elements into the internal list, so later changes to the caller's list do not
     * affect the grid, though the ThemeInfo objects are shared; a null argument throws.
     */
    public void setThemeInfo(ArrayList<ThemeInfo> themeInfoArrayList) {
        mThemeInfoArrayList.clear();
        for (int i = 0; i < themeInfoArrayList.size(); i++) {
            mThemeInfoArrayList.add(themeInfoArrayList.get(i));
        }
        mEmojiThemeListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Read by the loading callbacks; only loads that start after this call see the new drawables.
     */
    public void setLoadingRes(Drawable itemImageBackground, Drawable itemImageLoadingDrawable, Drawable itemImageFailedDrawable) {
        mItemImageBackground = itemImageBackground;
        mItemImageLoadingDrawable = itemImageLoadingDrawable;
        mItemImageFailedDrawable = itemImageFailedDrawable;
    }

    public void clearThemeInfo() {
        mThemeInfoArrayList.clear();
        mEmojiThemeListViewAdapter.notifyDataSetChanged();
    }

    /**
     * The adapter is detached before the clear, so no change notification is sent.
     */
    public void release() {
        setAdapter(null);
        mThemeInfoArrayList.clear();
    }

    /**
     * 测量规则
     */
    private int mathMeasure(int spec) {
        // the width the grid measured for itself, unless the spec is exact
        int result = getMeasuredWidth();
        int specMode = View.MeasureSpec.getMode(spec);
        int specSize = View.MeasureSpec.getSize(spec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            // MATCH_PARENT, exact size
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            // AT_MOST caps the measured width at the limit; UNSPECIFIED keeps the measured width
            // unchanged.
            result = Math.min(result, specSize);
        }
        return result;
    }


    /**
     * Adds a theme unless one with the same package name is already listed; in that case the
     * existing entry is updated in place through copyFrom and keeps its position. Null is ignored.
     */
    public void addThemeInfos(ThemeInfo themeInfo) {
        if (themeInfo != null) {
            ThemeInfo info = getTheme(themeInfo.mPkgName);  // exists ?
            if (info == null) {
                mThemeInfoArrayList.add(themeInfo);
            } else {
                info.copyFrom(themeInfo);
            }
            mEmojiThemeListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the fetched themes without checking for package names already listed; null or empty
     * input changes nothing and sends no notification.
     */
    public void reportFetchThemeResult(ArrayList<ThemeInfo> themeInfoArrayList) {
        if (themeInfoArrayList != null && !themeInfoArrayList.isEmpty()) {
            mThemeInfoArrayList.addAll(themeInfoArrayList);
            mEmojiThemeListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every used flag and then marks each entry whose package equals pkgName; if nothing
     * matches, no entry is marked.
     */
    public void setCurrentTheme(String pkgName) {
        for (int i = 0; i < mThemeInfoArrayList.size(); i++) {
            mThemeInfoArrayList.get(i).mUsed = false;
            if (mThemeInfoArrayList.get(i).mPkgName.equals(pkgName)) {
                mThemeInfoArrayList.get(i).mUsed = true;
            }
        }
        mEmojiThemeListViewAdapter.notifyDataSetChanged();
    }

    /**
     * A listed theme is marked installed; an unlisted one is appended, built by ThemeManager, only
     * when add is true.
     */
    public void themeInstalled(String pkgName, boolean add) {
        ThemeInfo info = getTheme(pkgName);  // exists ?
        if (info != null) {
            info.mInstalled = true;
            mEmojiThemeListViewAdapter.notifyDataSetChanged();
        } else if (add) { // append new theme
            info = ThemeManager.getInstance(mContext).createThemeInfoFromPkg(pkgName);
            mThemeInfoArrayList.add(info);
            mEmojiThemeListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unknown packages change nothing. A listed theme is marked not installed; if it was the
     * current theme, ThemeManager falls back to the default and the default entry, if listed, is
     * marked used, and only in that case does remove take the entry out.
     */
    public void themeUninstall(String pkgName, boolean remove) {
        ThemeInfo info = getTheme(pkgName);  // exists ?
        if (info != null) {
            info.mInstalled = false;
            if (info.mUsed) { // used to default
                info.mUsed = false;
                ThemeManager.getInstance(mContext).setCurrentToDefault();
                ThemeInfo defaultInfo = getTheme(ThemeElement.DEFAULT_THEME_PKG);
                if (defaultInfo != null) {
                    defaultInfo.mUsed = true;
                }
                if (remove) {
                    mThemeInfoArrayList.remove(info);
                }
            }
            mEmojiThemeListViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A linear scan that returns the first entry whose non-null package name equals pkgName; a
     * null pkgName never matches.
     */
    private ThemeInfo getTheme(String pkgName) {
        for (int i = 0; i < mThemeInfoArrayList.size(); i++) {
            ThemeInfo info = mThemeInfoArrayList.get(i);
            if (info != null && info.mPkgName != null && info.mPkgName.equals(pkgName)) {
                return info;
            }
        }
        return null;
    }

    private boolean isThemeExisted(String pkgName) {
        return getTheme(pkgName) != null;
    }

    public void postImageFetchStats() {
        mImageFetchStats.postStats();
    }

    public void setThemeClickListener(ThemeClickListener themeClickListener) {
        mThemeClickListener = themeClickListener;
    }

    /**
     * Takes effect on the next getView; no notification is sent here, so the caller refreshes the
     * grid if it is already shown.
     */
    public void setShowInstall(boolean showInstall) {
        mShowInstall = showInstall;
    }
}
