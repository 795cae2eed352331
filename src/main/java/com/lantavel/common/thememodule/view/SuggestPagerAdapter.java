/*
 * Supplies one ImageView per entry of the list shared with SuggestPager and starts loading each
 * entry's image URL through ImageLoaderWrapper, with itself as the loading listener. The loading
 * callbacks switch each view between placeholder drawables and the loaded bitmap. They also record
 * the displayed URL in the view's ViewTag, which carries the SuggestInfo that onClick reads.
 * Clicks resolve a package from the entry's mData: keyboard themes that are installed go to the
 * PosterClickListener, uninstalled ones go to the install flow, and other entries go to
 * doSuggestAppAction. destroyItem cancels a view's load before removing it.
 */
package com.lantavel.common.thememodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.android.common.inbuymodule.UmengStatsUtils;
import com.lantavel.common.thememodule.R;
import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.data.ThemeManager;
import com.lantavel.common.thememodule.network.ImageLoaderWrapper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * Pager adapter.
 */
public class SuggestPagerAdapter extends PagerAdapter implements View.OnClickListener, ImageLoadingListener {

    private static final String TAG = SuggestPagerAdapter.class.getSimpleName();
    private static final int SYNC_LOAD_IMAGE_POSITION = -1;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The same list object SuggestPager owns and mutates. getCount reads its size directly, so
     * every change needs notifyDataSetChanged.
     */
    private ArrayList<SuggestInfo> mlist;
    private Drawable mLoadingBk;
    private Drawable mLoadingIcon;
    private Drawable mLoadErrorIcon;
    /**
     * Package name of the host context, passed to the install and action helpers as the source.
     */
    private String mPkgName = null;
    private PosterClickListener mPosterClickListener = null;


    /**
     * Receives the package of a clicked keyboard-theme poster that is already installed.
     */
    public interface PosterClickListener {
        public void onPosterClick(String strPkg);
    }

    /**
     * Called after a bitmap is shown, with its URL and the target view.
     */
    public interface PosterImageLoadLister {
        public void onImageLoaded(String strUrl, View imageView, Bitmap bm);
    }

    private PosterImageLoadLister mPosterImageLoadListener = null;


    /**
     * mInfo holds the page's SuggestInfo for clicks; mUrl holds the URL of the bitmap last shown,
     * or null.
     */
    private class ViewTag {
        Object mInfo;
        Object mUrl;
    }

    public SuggestPagerAdapter(Context context, ArrayList<SuggestInfo> list) {
        mlist = list;
        mContext = context;
        mPkgName = mContext.getPackageName();
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    public void setLoadingRes(Drawable drLoadingBk, Drawable drLoadingIcon, Drawable drLoadErrorIcon) {
        mLoadingBk = drLoadingBk;
        mLoadingIcon = drLoadingIcon;
        mLoadErrorIcon = drLoadErrorIcon;
    }

    public void setPosterClickListener(PosterClickListener listener) {
        mPosterClickListener = listener;
    }

    public void setPosterImageLoadListener(PosterImageLoadLister listener) {
        mPosterImageLoadListener = listener;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewTag viewTag = null;
        SuggestInfo info = mlist.get(position);

        // The item layout's root must be an ImageView for this cast to succeed. It is inflated
        // without a parent and then added to the container explicitly.
        ImageView view = (ImageView) mLayoutInflater.inflate(R.layout.suggest_pager_item, null);

        viewTag = new ViewTag();
        viewTag.mInfo = info;
        view.setTag(viewTag);

        // The adapter itself handles clicks and finds the entry through the view's tag.
        view.setOnClickListener(this);
        container.addView(view);

        //是否同步加载图片
        boolean bIntantLoad = false;
        // The view was just inflated and tagged with a new ViewTag, so its mUrl is still null at
        // this point.
        String strTag = getUrlTag(view);
        if(strTag== null) {
            if(ImageLoaderWrapper.isInDiskCache(info.mImgUrl) && position <= SYNC_LOAD_IMAGE_POSITION) {
                bIntantLoad = true;
                Log.i(TAG, "url=" + info.mImgUrl + " use sync load to boot it !!");
            }
        }

        if(bIntantLoad) {
            ImageLoaderWrapper.postDisplayTask(info.mImgUrl, view, ImageLoaderWrapper.sDiskSyncDisplayOp, this, null);
        }
        else {
            ImageLoaderWrapper.postDisplayTask(info.mImgUrl, view, this, null);
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page key, so a key matches only its own
        // view.
        return arg0.equals(arg1);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // If the object is not an ImageView, the cast failure is printed and the page is left in
        // the container.
        ImageView view = null;

        try {
            view = (ImageView)object;
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

        if(view != null) {
            view.setOnClickListener(null);
            // The view's pending load task is cancelled before the view is removed, after its
            // click listener is cleared.
            ImageLoaderWrapper.cancelLoadTask(view);
            container.removeView(view);
        }
    }

    @Override
    public void onClick(View v) {
        SuggestInfo info = null;

        // A missing or foreign tag throws inside the try, leaving info null, so the click is
        // ignored.
        try {
            ViewTag viewTag = (ViewTag)v.getTag();
            info = (SuggestInfo)viewTag.mInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(info != null) {
            String strPkg = SuggestApkUtils.getPkgNameFromInstallSource(info.mData);
            if(ThemeManager.getInstance(mContext).isKeyboradTheme(strPkg)) {
                if(SuggestApkUtils.isApkInstalled(mContext, strPkg)) {
                    if(mPosterClickListener != null) {
                        mPosterClickListener.onPosterClick(strPkg);
                    }
                }
                else {
                    SuggestApkUtils.goToInstallApk(mContext, info.mData, mPkgName, "suggestposter");
                }

                // The stats event is posted for every keyboard-theme poster click, installed or
                // not.
                UmengStatsUtils.postThemePosterClickEvent(mContext,mPkgName);
            }
            else {
                SuggestApkUtils.doSuggestAppAction(mContext, info.mData, mPkgName);
            }
        }
    }

    @Override
    public void onLoadingStarted(String strUrl, View view) {
        if(view instanceof ImageView) {
            ImageView imageView = (ImageView)view;

            // Placeholders are applied only when both the icon and the background are set;
            // otherwise the view keeps its previous content and URL tag.
            if(mLoadingIcon != null && mLoadingBk != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundDrawable(mLoadingBk);
                imageView.setImageDrawable(mLoadingIcon);

                setUrlTag(view, null);
            }
        }
    }

    @Override
    public void onLoadingFailed(String strUrl, View view, FailReason failReason) {
        if(view instanceof ImageView) {
            ImageView imageView = (ImageView)view;

            if(mLoadErrorIcon != null && mLoadingBk != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundDrawable(mLoadingBk);
                imageView.setImageDrawable(mLoadErrorIcon);

                setUrlTag(view, null);
            }
        }
    }

    @Override
    public void onLoadingComplete(String strUrl, View view, Bitmap bm) {
        if(view instanceof ImageView) {
            ImageView imageView = (ImageView)view;

            if(bm != null) {
                // A loaded bitmap fills the view and replaces the placeholder background; a null
                // bitmap leaves the view unchanged.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bm);
                imageView.setBackgroundDrawable(null);

                setUrlTag(view, strUrl);

                if(mPosterImageLoadListener != null) {
                    mPosterImageLoadListener.onImageLoaded(strUrl, view, bm);
                }
            }
        }
    }

    @Override
    public void onLoadingCancelled(String strUrl, View view) {
        // A cancelled load no longer has a displayed URL to record.
        if(view instanceof ImageView) {
            setUrlTag(view, null);
        }
    }

    private void setUrlTag(View v, String strUrl) {
        ViewTag viewTag = null;
        try {
            // A tag that is not a ViewTag throws here, and is replaced below by a new ViewTag with
            // no mInfo.
            viewTag = (ViewTag)v.getTag();
        }catch(Exception ex) {};

        // A view without a tag gets a new ViewTag; an existing one keeps its SuggestInfo in mInfo.
        if(viewTag == null) {
            viewTag = new ViewTag();
        }
        viewTag.mUrl = strUrl;
        v.setTag(viewTag);
    }

    /**
     * Returns null when there is no tag, the tag is not a ViewTag, or mUrl is not a String.
     */
    private String getUrlTag(View v) {
        ViewTag viewTag = null;

        try {
            viewTag = (ViewTag)v.getTag();
            return (viewTag == null) ? null : (String)viewTag.mUrl;
        }catch(Exception ex) {}

        return null;
    }




}
