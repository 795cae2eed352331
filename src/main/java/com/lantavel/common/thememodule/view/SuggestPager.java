/*
 * Combines a ViewPager and a SuggestIndicator taken from its inflated children, backed by an
 * adapter over a list this class owns. Callers replace, append or clear SuggestInfo entries,
 * skipping any without an image URL, and each change notifies the adapter. The adapter's observer
 * then sets the indicator count and either shows the indicator and starts auto-scroll (more than
 * one entry) or hides it and stops. Auto-scroll is a chain of delayed messages on a main-looper
 * handler: each message advances one page and posts the next unless stopped. The child views are
 * looked up in onFinishInflate, so the observer and setters rely on inflation having finished.
 */
package com.lantavel.common.thememodule.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lantavel.common.thememodule.R;
import com.lantavel.common.thememodule.data.SuggestInfo;

import java.util.ArrayList;

/**
 * Suggest pager
 */
public class SuggestPager extends FrameLayout {

    /**
     * Handler message code for one auto-scroll step; the delay between steps is 4000 ms.
     */
    private static final int MSG_AUTO_SCROLL = 100;
    private static final int AUTO_SCROLL_DELAY = 4 * 1000;

    private Context mContext;
    private ViewPager mPager;
    private SuggestIndicator mIndicator;
    private SuggestPagerAdapter mPageAdapter;
    private ArrayList<SuggestInfo> mInfoList;
    /**
     * Checked after each step so that stopAutoScroll ends the chain instead of letting autoScroll
     * post the next message.
     */
    private boolean mStopAutoScroll = false;
    private Handler mUIHandler = null;
    private PageDataSetObserver mObserver = null;

    /**
     * Both callbacks apply the same rule, so the indicator and auto-scroll follow the list
     * whichever notification the adapter sends.
     */
    private class PageDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            mIndicator.setTotalPage(mInfoList.size());

            // With zero or one entry there is nothing to cycle or indicate.
            if(mInfoList.size() <= 1) {
                stopAutoScroll();
                mIndicator.setVisibility(GONE);
            }
            else {
                startAutoScroll();
                mIndicator.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onInvalidated() {
            mIndicator.setTotalPage(mInfoList.size());

            if(mInfoList.size() <= 1) {
                stopAutoScroll();
                mIndicator.setVisibility(GONE);
            }
            else {
                startAutoScroll();
                mIndicator.setVisibility(VISIBLE);
            }
        }
    };


    public SuggestPager(Context context) {
        super(context);
        init(context);
    }

    public SuggestPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuggestPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mInfoList = new ArrayList<SuggestInfo>();
        mPageAdapter = new SuggestPagerAdapter(mContext, mInfoList);

        mObserver = new PageDataSetObserver();
        mPageAdapter.registerDataSetObserver(mObserver);

        // Bound to the main looper so autoScroll touches the pager on the UI thread. Returning
        // false for other codes lets the Handler fall back to its own handleMessage.
        mUIHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean bHandle = true;

                switch(msg.what) {
                    case MSG_AUTO_SCROLL: {
                        autoScroll();
                    }
                    break;

                    default: {
                        bHandle = false;
                    }
                }

                return bHandle;
            }
        });
    }

    /**
     * Moves to the next page with animation and wraps to the first. For example, 3 entries with
     * current item 2 give 3 >= 3, so the pager moves to 0.
     */
    private void autoScroll() {
        int cur = mPager.getCurrentItem();
        int total = mInfoList.size();

        cur++;
        if(cur >= total) {
            cur = 0;
        }
        mPager.setCurrentItem(cur, true);

        if(!mStopAutoScroll) {
            mUIHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
        }
    }

    public int getItemCount() {
        return (mInfoList == null) ? 0 : mInfoList.size();
    }



    /**
     * Clears and notifies while the observer is still registered, so the indicator is hidden and
     * auto-scroll stopped before the observer is detached.
     */
    public void release() {
        mInfoList.clear();
        mPageAdapter.notifyDataSetChanged();
        mPageAdapter.unregisterDataSetObserver(mObserver);
    }

    /**
     * Appends entries, skipping null entries and entries with a null mImgUrl, then notifies once
     * for the whole batch.
     */
    public void addSuggestInfo(ArrayList<SuggestInfo> list) {
        for(SuggestInfo si : list) {
            if(si == null || si.mImgUrl== null) {
                continue;
            }

            mInfoList.add(si);
        }

        mPageAdapter.notifyDataSetChanged();
    }

    /**
     * Same filtering as addSuggestInfo, but the existing entries are removed first.
     */
    public void setSuggestInfo(ArrayList<SuggestInfo> list) {
        mInfoList.clear();
        for(SuggestInfo si : list) {
            if(si == null || si.mImgUrl== null) {
                continue;
            }

            mInfoList.add(si);
        }

        mPageAdapter.notifyDataSetChanged();
    }

    public void clearSuggestInfo() {
        mInfoList.clear();

        mPageAdapter.notifyDataSetChanged();
    }

    public void setLoadingRes(Drawable drLoadingBk, Drawable drLoadingIcon, Drawable drLoadErrorIcon) {
        mPageAdapter.setLoadingRes(drLoadingBk, drLoadingIcon, drLoadErrorIcon);
    }

    public void setPosterClickListener(SuggestPagerAdapter.PosterClickListener listener) {
        mPageAdapter.setPosterClickListener(listener);
    }

    /**
     * Ignored until onFinishInflate has found the indicator.
     */
    public void setIndicatorDrawable(Drawable drNormal, Drawable drSelected) {
        if(mIndicator != null) {
            mIndicator.setIndicatorDrawable(drNormal, drSelected);
        }
    }

    public void startAutoScroll() {
        mStopAutoScroll = false;

        // Removing any pending step first keeps a single message in flight when startAutoScroll is
        // called repeatedly.
        mUIHandler.removeMessages(MSG_AUTO_SCROLL);
        mUIHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        mStopAutoScroll = true;

        mUIHandler.removeMessages(MSG_AUTO_SCROLL);
    }

    @Override
    protected void onFinishInflate() {
        // The layout must contain children with these ids; the indicator starts with no dots and
        // page 0 selected.
        mPager = (ViewPager)findViewById(R.id.viewpager);
        mPager.setAdapter(mPageAdapter);

        mIndicator = (SuggestIndicator)findViewById(R.id.indicator);
        mIndicator.setTotalPage(0);
        mIndicator.setCurrentPage(0);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the selected dot in step with both swipes and auto-scroll, since both
                // change the pager's selected page.
                mIndicator.setCurrentPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


}
