/*
 * Shows a paged list of themes and a carousel of suggested-app posters, both filled from JSON
 * requested through the shared RemoteInteractor. The interactor reports back to this activity by
 * URL, through onResponse and onErrorResponse. initData prepares state and the two URLs, then
 * initView posts the first theme page and the suggest list. The current theme URL and the suggest
 * URL are the keys that route every response. Theme pages advance through mCurrentPage; a failed
 * page steps back, and an empty page wraps to the start. The refresh button's enabled flag doubles
 * as the loading state that onRestart reads after onStop cancels requests.
 */
package com.lantavel.themestudio.common.material;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.android.volley.VolleyError;
import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.data.ThemeInfo;
import com.lantavel.common.thememodule.network.ImageLoaderWrapper;
import com.lantavel.common.thememodule.network.RemoteInteractor;
import com.lantavel.common.thememodule.network.RemoteRawDecoder;
import com.lantavel.common.thememodule.network.RemoteRequestFactory;
import com.lantavel.common.thememodule.utils.AccessResUtils;
import com.lantavel.common.thememodule.utils.AppUtils;
import com.lantavel.common.thememodule.utils.CacheUtils;
import com.lantavel.common.thememodule.view.SuggestPager;
import com.lantavel.common.thememodule.view.SuggestPagerAdapter;
import com.lantavel.common.thememodule.view.ThemeListView;
import com.lantavel.themestudio.common.R;
import com.lantavel.yhadsmodule.YhAdsEntry;
import com.lantavel.yhadsmodule.ads.AdsImgFetchTask;
import com.lantavel.yhadsmodule.ads.IAdInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Registers itself with the remote interactor, the ad icon task and the poster pager, and handles
 * clicks on its own buttons; each callback is dispatched to the matching handler below.
 */
public class ThemeActivity extends Activity
		implements RemoteInteractor.RemoteResponseListener, View.OnClickListener,
		AdsImgFetchTask.OnGetFinishListener, SuggestPagerAdapter.PosterClickListener {

	private static final String TAG = ThemeActivity.class.getSimpleName();

	/**
	 * States passed to switchUI: data shown, loading spinner running, and fetch ended without new
	 * data.
	 */
	private static final int UI_WTIH_DATA = 0;
	private static final int UI_LOADING = 1;
	private static final int UI_NO_DATA = 2;
	
	/**
	 * Upper bound on automatic suggest-list retries after errors; onRestart resets the counter, so
	 * each restart allows up to three more.
	 */
	private static final int SUGGEST_RETRY_COUNT = 3;

	private String mStrFetchThemeError;

	/**
	 * Scratch buffer reused by the two debug dumps; each dump empties it first.
	 */
	private StringBuffer mBuffer = null;

	private String mPkgName = null;
	/**
	 * URL of the current theme page, rebuilt only by nextPage; onResponse matches responses
	 * against it, so a reply for a superseded page URL is dropped.
	 */
	private String mGetThemeListUrl = null;
	private String mGetSuggestListUrl = null;

	private Drawable mLoadingIcon = null;
	private Drawable mLoadErrorIcon = null;
	private Drawable mLoadingBk = null;

	private String mAppId = null;
	/**
	 * Defaults are overwritten from resources in initData. mCurrentPage is 0 before any fetch, and
	 * nextPage raises it before building each URL, so the first request asks for page 1.
	 */
	private int mPageItemNum = 9;
	private int mCurrentPage = 0;

	/**
	 * Display values for the comment, like and rate buttons, read from resources and not changed
	 * anywhere else in this class.
	 */
	private int mCommentNum = 0;
	private int mLikeNum = 0;
	private float mRateNum = 0.0f;

	private int mSuggestRetryCount = 0;
	
	/**
	 * Built-in poster for this app's own image; it is the first entry of mSuggestInfoList, which
	 * is why size checks below compare against 1.
	 */
	private SuggestInfo mLocalPosterInfo = null;
	/**
	 * mSuggestBuffer holds one decoded response while it is filtered; mSuggestInfoList accumulates
	 * every poster shown in the pager.
	 */
	private ArrayList<SuggestInfo> mSuggestBuffer = null;
	private ArrayList<SuggestInfo> mSuggestInfoList = null;
	private ArrayList<ThemeInfo> mThemeInfoList = null;

	// delay load ads util app launch finish, delay time with ms uint
	private long DELAY_LOAD_ADS = 500;
	private YhAdsEntry mAdsEntry = null;
	private Menu mMenu = null;

	private Handler mUIHandler = null;

	private TextView mBtnComment = null;
	private TextView mBtnLike = null;
	private TextView mBtnRate = null;
	private Button mBtnPosterAction = null;

	private View mIvRefersh = null;
	private SuggestPager mSuggestPoster = null;
	private ThemeListView mThemeListView = null;
	private View mNoDataView = null;

	private RateDialog mRateDlg = null;

	private ObjectAnimator mAnimRefersh = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_theme);
		
        MobclickAgent.onError(this);

		// initData must run first: initView reads the drawables, counters and poster list prepared
		// there, and starts fetches that need the listener registration and URLs set up there.
		initData();
		initView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_material_theme, menu);
		// Kept so onFinish can put the fetched ad icon on the gift item; if the icon arrives
		// before the menu exists, it is not applied.
		mMenu = menu;

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean ret = false;

		// The gift item is consumed only once the delayed ad setup has run; before that, and for
		// every other item, false is returned.
		if (R.id.menu_gift == item.getItemId() && mAdsEntry != null) {
			ret = true;
			mAdsEntry.onClickAds();
		}

		return ret;
	}

	private void initData() {
		mPkgName = getPackageName();
		mAppId = AppUtils.getAppId(this);
		Log.d(TAG, "appid is: " + mAppId);

		Resources res = getResources();
		mLoadingIcon = res.getDrawable(R.drawable.ic_loading);
		mLoadErrorIcon = res.getDrawable(R.drawable.ic_load_error);
		mLoadingBk = res.getDrawable(R.drawable.material_image_loading_bk);

		// Resource values replace the field defaults; the rate is read as a float through
		// TypedValue, since getInteger cannot hold a fraction.
		mPageItemNum = res.getInteger(R.integer.theme_page_item_num);
		mCommentNum = res.getInteger(R.integer.theme_default_comment);
		mLikeNum = res.getInteger(R.integer.theme_default_like);

		TypedValue outValue = new TypedValue();
		res.getValue(R.dimen.theme_default_rate, outValue, true);
		mRateNum = outValue.getFloat();

		// set fetch file strategy in foreground(poster) and background(theme
		// list)
		ImageLoaderWrapper.init(ImageLoaderWrapper.THEME_CONFIG, this, null, null, null);

		// Must be registered before initView posts the first requests, so that their responses
		// reach this activity.
		RemoteInteractor.getInstance(this).addListener(this);
		mStrFetchThemeError = res.getString(R.string.fetch_theme_error);
		mSuggestRetryCount = 0;
		mCurrentPage = 0;
		// The suggest URL depends only on the app id, so it is built once, while the theme URL
		// changes with each page.
		mGetSuggestListUrl = RemoteRequestFactory.assembleGetThemeSuggestListUrl(mAppId);

		mThemeInfoList = new ArrayList<ThemeInfo>();
		mSuggestBuffer = new ArrayList<SuggestInfo>();
		mSuggestInfoList = new ArrayList<SuggestInfo>();
		mLocalPosterInfo = new SuggestInfo(null, "com.crazystudio.emoji.kitkat");
		// Points the local poster at a drawable bundled in this package, chosen by
		// resolvePosterRes.
		mLocalPosterInfo.mImgUrl = AccessResUtils.assembleInstalledResUrl(this, resolvePosterRes(), "drawable",
				mPkgName);

		mSuggestInfoList.add(mLocalPosterInfo);

		mBuffer = new StringBuffer();

		// delay load ads !!
		mUIHandler = new Handler(Looper.getMainLooper());
		// Ads and online config wait DELAY_LOAD_ADS ms on the main looper; onDestroy removes this
		// callback if the activity ends first.
		mUIHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				initAds();
				
		        MobclickAgent.updateOnlineConfig(ThemeActivity.this);
			}
		}, DELAY_LOAD_ADS);
	}

	private void initView() {
		mBtnComment = (TextView) findViewById(R.id.btn_comment);
		mBtnLike = (TextView) findViewById(R.id.btn_like);
		mBtnRate = (TextView) findViewById(R.id.btn_rate);
		mBtnPosterAction = (Button) findViewById(R.id.btn_poster_action);
		mIvRefersh = findViewById(R.id.title_bar_refresh);
		mNoDataView = findViewById(R.id.iv_no_data);
		mSuggestPoster = (SuggestPager) findViewById(R.id.suggest_pager);
		mThemeListView = (ThemeListView) findViewById(R.id.theme_list);

		mThemeListView.setLoadingRes(mLoadingBk, mLoadingIcon, mLoadErrorIcon);
		mSuggestPoster.setLoadingRes(mLoadingBk, mLoadingIcon, mLoadErrorIcon);

		// One full turn per second, repeating until switchUI cancels it, acts as the loading
		// indicator on the refresh button.
		mAnimRefersh = ObjectAnimator.ofFloat(mIvRefersh, "rotation", 0.0f, 360.0f);
		mAnimRefersh.setDuration(1000);
		mAnimRefersh.setRepeatCount(ObjectAnimator.INFINITE);
		mAnimRefersh.setRepeatMode(ObjectAnimator.RESTART);

		mBtnComment.setText(String.format("%d", mCommentNum));
		mBtnLike.setText(String.format("%d", mLikeNum));
		mBtnRate.setText(String.format("%.1f", mRateNum));

		mBtnComment.setOnClickListener(this);
		mBtnLike.setOnClickListener(this);
		mBtnRate.setOnClickListener(this);
		mBtnPosterAction.setOnClickListener(this);
		mIvRefersh.setOnClickListener(this);

		mRateDlg = new RateDialog(this, R.style.EvaluateDlgStyle);

		mSuggestPoster.setIndicatorDrawable(getResources().getDrawable(R.drawable.suggest_poster_indicator_normal),
				getResources().getDrawable(R.drawable.suggest_poster_indicator_selected));
		mSuggestPoster.setPosterClickListener(this);
		// The pager starts with only the local poster; onGetSuggestDataResponse appends fetched
		// ones.
		mSuggestPoster.addSuggestInfo(mSuggestInfoList);

		// start fetch data !!
		onRefershClick();
		postFetchSuggestData();
	}

	private void initAds() {
		// load ads api !!
		mAdsEntry = new YhAdsEntry();
		mAdsEntry.setPosition("setting");
		mAdsEntry.initYhAds(this, 632, 820, "");
		mAdsEntry.setDefaultPkg("com.crazystudio.emoji.kitkat");
		mAdsEntry.setAdsIconPath(CacheUtils.resovleCachePath(this));
		mAdsEntry.setFetchAdsIconCb(this);
	}

	@Override
	public void onFinish(IAdInfo ads) {
		if (mMenu != null) {
			MenuItem item = mMenu.findItem(R.id.menu_gift);
			if (item != null) {
				// initAds assigns mAdsEntry before it registers this callback, so it is set here.
				Drawable icon = mAdsEntry.getAdsIcon(ads);
				if (icon != null) {
					item.setIcon(icon);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mRateDlg is created in initView during onCreate, so it exists by the first onPause.
		if (mRateDlg.isShowing()) {
			mRateDlg.dismiss();
		}

		mSuggestPoster.stopAutoScroll();
		
        MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Auto scroll starts only when at least one fetched poster follows the local one.
		if (mSuggestInfoList.size() > 1) {
			mSuggestPoster.startAutoScroll();
		}
		
        MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Pending requests are cancelled and the listener is detached while stopped; onRestart
		// re-posts only the data that is still missing or still loading.
		RemoteInteractor.getInstance(this).cancelRequest(mGetSuggestListUrl);
		RemoteInteractor.getInstance(this).cancelRequest(mGetThemeListUrl);
		RemoteInteractor.getInstance(this).removeListener(this);
		ImageLoaderWrapper.pauseImageLoader();

		mThemeListView.postImageFetchStats();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Each restart grants a fresh set of suggest retries.
		mSuggestRetryCount = 0;
		// A size of 1 means only the local poster is present, so no suggestions were ever added.
		if (mSuggestInfoList.size() <= 1) {
			postFetchSuggestData();
		}

		// A disabled refresh button means a theme page was still loading.
		if (mThemeInfoList.isEmpty() || !mIvRefersh.isEnabled()) {
			postFetchThemeData();
		}

		// Undoes onStop: the listener and the image loader come back after the missing data is
		// re-posted.
		RemoteInteractor.getInstance(this).addListener(this);
		ImageLoaderWrapper.resumeImageLoader();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops the delayed ad setup if it has not run yet.
		mUIHandler.removeCallbacksAndMessages(null);
		RemoteInteractor.getInstance(this).release();
		ImageLoaderWrapper.release();
		
		mSuggestBuffer.clear();
		mSuggestInfoList.clear();
		mThemeInfoList.clear();
		
		mSuggestPoster.clearSuggestInfo();
		mThemeListView.clearThemeInfo();
	}

	private String resolvePosterRes() {
		int resId = AccessResUtils.getResId(this, "poster_img", "drawable", mPkgName);
		// A positive id from getResId means poster_img exists in this package; otherwise
		// preview_img is used.
		return (resId > 0 ? "poster_img" : "preview_img");
	}

	// ////////////////////////////////////////////////////////////
	// view response operation
	// ////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {
		// Comment, like and rate all open the same rating dialog.
		if (v.equals(mIvRefersh)) {
			onRefershClick();
		} else if (v.equals(mBtnComment) || v.equals(mBtnLike) || v.equals(mBtnRate)) {
			onRateClick();
		} else if (v.equals(mBtnPosterAction)) {
			onPosterActionClick();
		}
	}

	@Override
	public void onPosterClick(String pkg) {
		SuggestApkUtils.doThemeAppAction(this, pkg, mPkgName);
	}

	private void onRefershClick() {
		// Loading state disables the refresh button, so no second tap can start another page until
		// switchUI re-enables it.
		switchUI(UI_LOADING);

		// The in-flight request is cancelled before nextPage replaces the URL, because the old URL
		// is no longer known afterwards.
		RemoteInteractor.getInstance(this).cancelRequest(mGetThemeListUrl);
		// Each refresh moves one page forward; for example, after page 2 is shown, a tap requests
		// page 3 with mPageItemNum items.
		nextPage();

		RemoteInteractor.getInstance(this).postGetJsonObjectRequest(mGetThemeListUrl, true, true);
	}

	private void onRateClick() {
		mRateDlg.show();
	}

	private void onPosterActionClick() {
		// Runs the same helper as a poster tap, with this app's own package as the target.
		SuggestApkUtils.doThemeAppAction(this, mPkgName, mPkgName);
	}

	/**
	 * The only place the theme URL changes, so it must run before any request for a new page.
	 */
	private void nextPage() {
		mCurrentPage++;
		mGetThemeListUrl = RemoteRequestFactory.assembleGetThemeListUrl(mAppId, mCurrentPage, mPageItemNum);
	}

	private void postFetchSuggestData() {
		// Cancelling first keeps a retry or restart from leaving two requests for the same URL in
		// flight.
		RemoteInteractor.getInstance(this).cancelRequest(mGetSuggestListUrl);

		RemoteInteractor.getInstance(this).postGetJsonObjectRequest(mGetSuggestListUrl, true, true);
	}

	private void postFetchThemeData() {
		// Re-posts the current page URL without advancing; onRestart uses it to repeat a page cut
		// off by onStop.
		RemoteInteractor.getInstance(this).cancelRequest(mGetThemeListUrl);

		RemoteInteractor.getInstance(this).postGetJsonObjectRequest(mGetThemeListUrl, true, true);
	}

	@Override
	public void onResponse(String requestUrl, Object response) {
		// A response that is not a JSONObject fails the cast, leaving data null for the decoder; a
		// URL that matches neither key is ignored.
		if (mGetThemeListUrl.equals(requestUrl)) {
			JSONObject data = null;
			try {
				data = (JSONObject) response;
			} catch (Exception e) {
				e.printStackTrace();
			}

			onGetThemeDataResponse(data);
		} else if (mGetSuggestListUrl.equals(requestUrl)) {
			JSONObject data = null;
			try {
				data = (JSONObject) response;
			} catch (Exception e) {
				e.printStackTrace();
			}

			onGetSuggestDataResponse(data);
		}
	}

	@Override
	public void onCacheResponse(String requestUrl, Object response) {
	}

	@Override
	public void onErrorResponse(String requestUrl, VolleyError error) {
		// The toast text is the resource error string plus the error class, and the HTTP status
		// when there is a network response.
		String tip = mStrFetchThemeError;
		String log = "get request url: " + requestUrl + " error: ";

		if (null == error) {
			log += " unkown";
			tip += " unkown";
		} else if (null != error.networkResponse) {
			log += error.getClass().getSimpleName() + " status code: " + error.networkResponse.statusCode;
			tip += error.getClass().getSimpleName() + " error code: " + error.networkResponse.statusCode;
		} else {
			log += error.getClass().getSimpleName() + " status code null";
			tip += error.getClass().getSimpleName() + " error code unkown";
		}

		Log.d(TAG, log);

		if (mGetThemeListUrl.equals(requestUrl)) {
			showTip(tip);
			// The failed page steps back, so the next refresh's nextPage() asks for it again;
			// a failed page 1 steps back to 0.
			if (mCurrentPage > 0) {
				mCurrentPage--;
			}
			// The previously loaded list stays visible, because switchUI shows the no-data view
			// only when the list is empty.
			switchUI(UI_NO_DATA);
		} else if (mGetSuggestListUrl.equals(requestUrl) && (mSuggestRetryCount < SUGGEST_RETRY_COUNT)) {
			mSuggestRetryCount ++;
			Log.d(TAG, "retry No." + mSuggestRetryCount + " to fetch suggest info !!");
			postFetchSuggestData();
		}
	}

	private void onGetThemeDataResponse(JSONObject response) {
		// The list is replaced, not appended, so each page is shown on its own.
		mThemeInfoList.clear();
		RemoteRawDecoder.decodeThemeListRaw(mThemeInfoList, response);
		if (mThemeInfoList.isEmpty()) {
			Log.i(TAG, "fetch theme page is empty, current page=" + mCurrentPage
					+ ", may be is not data, set page to 0, and re-fetch");
			// An empty page is taken as running past the last page: the counter wraps to 0 and
			// nextPage() turns it into 1, so the list starts over from the first page. An empty
			// page 1 has no data to start over with: it is shown as no data, and the next refresh
			// asks for page 1 again.
			boolean firstPage = (mCurrentPage <= 1);
			mCurrentPage = 0;
			if (firstPage) {
				switchUI(UI_NO_DATA);
			} else {
				nextPage();
				// The new page 1 request is posted directly, since the empty page's own request
				// has already completed.
				RemoteInteractor.getInstance(this).postGetJsonObjectRequest(mGetThemeListUrl, true, true);
			}
		} else {
			Log.i(TAG, "fetch done, current page=" + mCurrentPage);
			// Themes whose package is not installed are moved ahead of installed ones before the
			// dump, the list update and the UI switch.
			ThemeListPolicy.sort(this, mThemeInfoList);
			showThemeInfoResult();
			mThemeListView.setThemeInfo(mThemeInfoList);
			switchUI(UI_WTIH_DATA);
		}
	}

	private void onGetSuggestDataResponse(JSONObject response) {
		// Decoding into the scratch buffer means filtering and the pager only see this response;
		// clearing it afterwards leaves it empty for the next one.
		RemoteRawDecoder.decodeSuggestListRaw(mSuggestBuffer, response);
		ThemeListPolicy.excludeSuggestPkg(this, mSuggestBuffer, mPkgName);

		if (!mSuggestBuffer.isEmpty()) {
			// Appended, not replaced: each successful fetch adds more posters after the local one.
			mSuggestInfoList.addAll(mSuggestBuffer);
			mSuggestPoster.addSuggestInfo(mSuggestBuffer);
		} else {
			Log.i(TAG, "get suggest data is empty !!");
		}

		mSuggestBuffer.clear();
		showSuggestInfoResult();
	}

	private void showThemeInfoResult() {
		// The buffer is emptied rather than reallocated; only non-null entries are written, each
		// with its index.
		mBuffer.delete(0, mBuffer.length());

		ThemeInfo themeInfo;
		for (int i = 0; i < mThemeInfoList.size(); i++) {
			themeInfo = mThemeInfoList.get(i);
			if (themeInfo != null) {
				mBuffer.append("\nNo." + i + ": \n");
				mBuffer.append(themeInfo.toString());
			}
		}
		Log.d(TAG, mBuffer.toString());
	}

	private void showSuggestInfoResult() {
		mBuffer.delete(0, mBuffer.length());

		SuggestInfo suggestInfo;
		for (int i = 0; i < mSuggestInfoList.size(); i++) {
			suggestInfo = mSuggestInfoList.get(i);
			if (suggestInfo != null) {
				mBuffer.append("\nNo." + i + ": \n");
				mBuffer.append(suggestInfo.toString());
			}
		}
		Log.d(TAG, mBuffer.toString());
	}

	private void showTip(String tip) {
		Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
	}

	private void switchUI(int mode) {
		switch (mode) {
		case UI_LOADING:
			// The refresh button is disabled only in this state, which onRestart reads as a page
			// still loading.
			mIvRefersh.setEnabled(false);
			mAnimRefersh.start();
			mNoDataView.setVisibility(View.GONE);
			break;
		case UI_NO_DATA:
			mIvRefersh.setEnabled(true);
			mAnimRefersh.cancel();
			// The list is never empty at this point after a successful load, because an empty page
			// past page 1 triggers a re-fetch instead.
			if (mThemeInfoList.isEmpty()) {
				mNoDataView.setVisibility(View.VISIBLE);
				mThemeListView.setVisibility(View.GONE);
			} else {
				mNoDataView.setVisibility(View.GONE);
				mThemeListView.setVisibility(View.VISIBLE);
			}
			break;
		case UI_WTIH_DATA:
		// Unknown modes fall through to the data view.
		default:
			mIvRefersh.setEnabled(true);
			mAnimRefersh.cancel();
			mNoDataView.setVisibility(View.GONE);
			mThemeListView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
