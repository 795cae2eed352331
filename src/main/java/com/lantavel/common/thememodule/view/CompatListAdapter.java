/*
 * Serves as a click and image-loading listener for suggestion posters, with its item count taken
 * from the SuggestInfo list given to the constructor. A click reads the SuggestInfo stored in the
 * view's tag and does one of three things: it hands an installed keyboard theme to the
 * PosterClickListener, starts that theme's install, or falls back to the generic suggested-app
 * action. As an ImageLoadingListener it shows the placeholder drawables from setLoadingRes while a
 * poster loads or after it fails, and swaps in the bitmap when it arrives.
 */
package com.lantavel.common.thememodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.android.common.inbuymodule.UmengStatsUtils;
import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.data.ThemeManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CompatListAdapter extends BaseAdapter implements View.OnClickListener, ImageLoadingListener {
    private final static String TAG = CompatListAdapter.class.getSimpleName();
    /**
     * Backs getCount; the list reference is stored as passed, so items the caller adds or removes
     * later change the count.
     */
    private ArrayList<SuggestInfo> mSuggestInfoList;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ThemeInfo> mThemeInfoList;
    private Context mContext;
    /**
     * Own package name, passed as the source when starting installs or suggested-app actions and
     * when posting click stats.
     */
    private String mPkgName = null;
    private Drawable mLoadingBk;
    private Drawable mLoadingIcon;
    private Drawable mLoadErrorIcon;
    private PosterClickListener mPosterClickListener = null;

    public CompatListAdapter(Context context, ArrayList<SuggestInfo> lists) {
        mSuggestInfoList = lists;
        mContext = context;
        mPkgName = mContext.getPackageName();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only loads that start after this call see these drawables; loadingBk and the icon for the
     * given state must both be non-null for a placeholder to be shown.
     */
    public void setLoadingRes(Drawable loadingBk, Drawable loadingIcon, Drawable loadErrorIcon) {
        mLoadingBk = loadingBk;
        mLoadingIcon = loadingIcon;
        mLoadErrorIcon = loadErrorIcon;
    }

    public void setPosterClickListener(PosterClickListener listener) {
        mPosterClickListener = listener;
    }

    @Override
    public int getCount() {
        return mSuggestInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(View view) {
        // A view whose tag is not a SuggestInfo makes the cast throw; the exception is printed,
        // itemInfo stays null and the click does nothing.
        SuggestInfo itemInfo = null;
        try {
            itemInfo = (SuggestInfo) view.getTag();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (itemInfo != null) {
            // The target package is derived from the install source held in mData rather than read
            // from a field of its own.
            String pkg = SuggestApkUtils.getPkgNameFromInstallSource(itemInfo.mData);
            if (ThemeManager.getInstance(mContext).isKeyboradTheme(pkg)) {
                if (SuggestApkUtils.isApkInstalled(mContext, pkg)) {
                    if (mPosterClickListener != null) {
                        mPosterClickListener.onPosterClick(pkg);
                    }
                } else {
                    // Not installed yet, so its install is started with "suggestposter" as the
                    // source.
                    SuggestApkUtils.goToInstallApk(mContext, itemInfo.mData, mPkgName, "suggestposter");
                }
                // Posted for keyboard-theme posters whether the theme went to the listener or to
                // an install; other suggestions post no event here.
                UmengStatsUtils.postThemePosterClickEvent(mContext, mPkgName);
            }
            else {
                SuggestApkUtils.doSuggestAppAction(mContext, itemInfo.mData, mPkgName);
            }
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (mLoadingIcon != null && mLoadingBk != null) {
                // CENTER_INSIDE keeps the loading icon whole and centred on the background instead
                // of stretching it to the poster's size.
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setBackgroundDrawable(mLoadingBk);
                iv.setImageDrawable(mLoadingIcon);
            }
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (mLoadErrorIcon != null && mLoadingBk != null) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setBackgroundDrawable(mLoadingBk);
                iv.setImageDrawable(mLoadErrorIcon);
            }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // A null bitmap leaves the view as the start or failure callback left it.
            if (loadedImage != null) {
                // CENTER_CROP fills the view with the poster, and clearing the background stops
                // the loading backdrop from showing around it.
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageBitmap(loadedImage);
                iv.setBackgroundDrawable(null);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (view instanceof ImageView) {
        }
    }

    /**
     * 广告海报被点击的回调函数
     */
    public interface PosterClickListener {
        // 海报所指向的主题被安装，需要应用它运行
        void onPosterClick(String pkgName);
    }
}
