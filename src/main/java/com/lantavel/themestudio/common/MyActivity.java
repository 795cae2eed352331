/*
 * Shows a home screen with a keyboard preview, a horizontally laid-out grid of theme entries,
 * links to another app and a store search, and optional ads. onCreate wires the click handlers and
 * builds mOnlineList from the mOnlineThemes table, then from installed packages whose names
 * contain ThemeElement.KEYBOARD_THEME_PKG, and puts a "Cloud Themes" entry at index 0. GridAdapter
 * and OnlineGridItemClickListener are both handed that same list instance. A tapped entry is
 * either launched through switchTheme or sent to a store page with the referrer suffix from
 * getInstallSource. mMenu is filled in onCreateOptionsMenu and read later by the ad icon callback
 * and by enableGiftAnim.
 */
package com.lantavel.themestudio.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.common.inbuymodule.LoadAds;
import com.google.android.gms.ads.AdView;
import com.lantavel.common.thememodule.data.ThemeElement;
import com.lantavel.themestudio.common.roundimage.RoundedImageView;
import com.lantavel.yhadsmodule.YhAdsEntry;
import com.lantavel.yhadsmodule.ads.AdResponse;
import com.lantavel.yhadsmodule.ads.AdsImgFetchTask;
import com.lantavel.yhadsmodule.ads.IAdInfo;
import com.lantavel.yhadsmodule.utils.UpdateVersion;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyActivity extends Activity {
	private static final String ADS_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String KEYBOARDAPP = "com.crazystudio.emoji.kitkat";
	private static final String TAG = MyActivity.class.getSimpleName();
	private static final String THEME_URL = "https://play.google.com/store/search?q=pub:SampleStudio";
	private AdView mAdView = null;

	/**
	 * Each row is {display name, drawable name, package name}. initThemes reads all three indexes,
	 * and getThirdThemes compares index 2 to skip built-in packages when it scans installed ones.
	 */
	public static String[][] mOnlineThemes = {
		new String[] { "Lover Pink",  "kbd_preview_loverpink", "com.wavestudio.theme.lovepink" },
		new String[] { "Dream Cloud",  "kbd_preview_dreamcloud", "com.lantavel.themestudio.dreamcloud" },
		new String[] { "Lover Bird",  "kbd_preview_loverbird", "com.lantavel.themestudio.loverbird" },
		new String[] { "Lover Gift",  "kbd_preview_lovergift", "com.lantavel.themestudio.lovergift" },
		new String[] { "Valentineday' Love",  "kbd_preview_valentineday", "com.lantavel.themestudio.valentineday" },
		new String[] { "New Macaron Pink",  "kbd_preview_newmacaronpink", "com.lantavel.themestudio.macaronpink" },
		new String[] { "Lover Pink 2",  "kbd_preview_loverpinkround", "com.wavestudio.theme.redlove2" },
		new String[] { "Newyear Red 2",  "kbd_preview_newyearred2","com.lantavel.themestudio.newyearred" },
		new String[] { "New Peach Pink",  "kbd_preview_newpeachpink","com.lantavel.themestudio.peachpink" },
		new String[] { "New Colorful",  "kbd_preview_newcolorful","com.lantavel.themestudio.colorful" },
	};

	/**
	 * Rows of field name and value pairs that printAds appends under the keys "itemTitle" and
	 * "itemText"; rows accumulate across calls.
	 */
	List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	private YhAdsEntry mAdsEntry = null;

	private List<BaseAppItem> mOnlineList = new ArrayList<BaseAppItem>();

	private String INSTALL_SOURCE = "&referrer=utm_source%3Dreadlove";

	private ConfigHelper mConfigHelper = null;

	/**
	 * Stays null until onCreateOptionsMenu runs, so the ad icon callback checks it before touching
	 * the gift item.
	 */
	private Menu mMenu = null;

	/**
	 * The remote value "emojikeyboard_source" is used as is when it is non-empty, and it may carry
	 * an "&referrer=..." tail. getInstallPkg cuts everything from the first '&' to get the bare
	 * package name for the install check. Without a remote value, KEYBOARDAPP gets this app's
	 * referrer suffix for the store link instead.
	 */
	private void switchKeyboard() {
		String clickPkG = null;
		String onlineTheme = UpdateVersion.getOnlineKeyValue(MyActivity.this, "emojikeyboard_source");
		getInstallPkg(KEYBOARDAPP);
		if (!TextUtils.isEmpty(onlineTheme)) {
			clickPkG = onlineTheme;
			clickPkG = getInstallPkg(clickPkG);
		} else {
			clickPkG = KEYBOARDAPP;
			onlineTheme = clickPkG + getInstallSource();
			clickPkG = getInstallPkg(clickPkG);
		}

		// Launches the package when the check passes; otherwise the full string, referrer
		// included, becomes the store link.
		if (UpdateVersion.checkApkExist(MyActivity.this, clickPkG)) {
			switchTheme(MyActivity.this, clickPkG);
		} else {
			rate(MyActivity.this, onlineTheme);
		}

	}

	/**
	 * Configures the ad entry with position "setting" and the cache directory as its icon folder.
	 * The callback replaces the gift menu icon with the fetched ad icon, but only once the menu
	 * exists and a drawable came back.
	 */
	private void initAds() {
		mAdsEntry = new YhAdsEntry();
		mAdsEntry.setPosition("setting");
		mAdsEntry.initYhAds(MyActivity.this, 632, 820, "");
		mAdsEntry.setDefaultPkg(KEYBOARDAPP);
		mAdsEntry.setAdsIconPath(getCacheDir() + "/");
		mAdsEntry.setFetchAdsIconCb(new AdsImgFetchTask.OnGetFinishListener() {

			@Override
			public void onFinish(IAdInfo ads) {
				if (mMenu != null) {
					MenuItem item = mMenu.findItem(R.id.gift);
					if (item != null) {

						Drawable draw = mAdsEntry.getAdsIcon(ads);
						if (draw != null) {
							item.setIcon(draw);
						}

					}
				}
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.main);

		mConfigHelper = ConfigHelper.getsInstance(this);
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(MyActivity.this);

		ImageView giftImg = (ImageView) findViewById(R.id.giftbtn);
		giftImg.setBackgroundResource(R.drawable.giftanim);
		// The cast works only while R.drawable.giftanim is an animation list, because
		// getBackground returns the drawable set just above.
		AnimationDrawable giftanim = (AnimationDrawable) giftImg.getBackground();
		giftanim.start();

		TextView downloadkeyboard = (TextView) findViewById(R.id.downloadkeyboard);
		downloadkeyboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switchKeyboard();
			}
		});
		ImageView emojiGuess = (ImageView) this.findViewById(R.id.emojiguess);
		// The instanceof guards let the layout swap in a plain ImageView or a static drawable
		// without breaking this code.
		if (emojiGuess instanceof CustomSizeImageView) {
			((CustomSizeImageView) emojiGuess).setRate(1.0f);
		}
		if (emojiGuess.getDrawable() instanceof AnimationDrawable) {
			((AnimationDrawable) emojiGuess.getDrawable()).start();
		}

		emojiGuess.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The default target is the guess-emoji package plus this app's referrer. A
				// non-empty remote "thirdgame_source" replaces it, and getInstallPkg then strips
				// the result to the bare package.
				String onlineTheme = "com.barleygame.guessemoji" + getInstallSource();
				String themePkg = UpdateVersion.getOnlineKeyValue(v.getContext(), "thirdgame_source");
				if (!TextUtils.isEmpty(themePkg)) {
					onlineTheme = themePkg;
				}
				themePkg = getInstallPkg(onlineTheme);
				if (UpdateVersion.checkApkExist(v.getContext(), themePkg)) {
					switchTheme(v.getContext(), themePkg);
				} else {
					rate(MyActivity.this, onlineTheme);
				}

				// Logged on every tap, whether the app was launched or the store was opened.
				UpdateVersion.onEventCustom(v.getContext(), "click_emoji_guess", "");

			}
		});

		Button installMore = (Button) findViewById(R.id.more);
		installMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				installCloudTheme(MyActivity.this);
			}
		});

		ImageView preview = (ImageView) findViewById(R.id.kbdpreview);
		if (preview != null) {
			if (preview instanceof RoundedImageView) {
				((RoundedImageView) preview).setType(true);
			}
			// Loads "preview_img" from this app's own package. getRes returns null when no such
			// drawable exists, which leaves the preview empty.
			Drawable previewDr = getRes(MyActivity.this, MyActivity.this.getPackageName(), "drawable", "preview_img");
			preview.setImageDrawable(previewDr);
			preview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					switchKeyboard();
				}

			});
		}

		// 初始化列表
		initThemes(this, mOnlineThemes, mOnlineList);
		// Installed theme packages are appended after the built-in rows, and the insert at index 0
		// below comes last. OnlineGridItemClickListener treats position 0 as Cloud Themes, so that
		// entry has to stay first.
		getThirdThemes(this, ThemeElement.KEYBOARD_THEME_PKG, mOnlineList, mOnlineThemes);
		// The empty package name fails the length-and-dot test, so checkDownloaded hides the
		// downloaded mark for this entry.
		BaseAppItem item = new BaseAppItem("Cloud Themes", "", R.drawable.kbd_preview_cloudthemes);
		mOnlineList.add(0, item);

		initFreeGridViewOnline(mOnlineList);

		// 显示广告的开关
		boolean showAds = mConfigHelper.getBoolConfig(this, ConfigHelper.CONFIG_SHOW_ADS);
		Log.d(TAG, "config_show_ads = " + showAds);

		// The ad entry is created 200 ms later on the main thread. Until then mAdsEntry is null,
		// and gift menu clicks are ignored.
		if (showAds) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					initAds();

				}
			}, 200);

			// The banner is requested only on API level 9 and above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// 显示AdMob广告
				loadAds(getWindow().getDecorView());
			}
		}
	}

	/**
	 * Returns the text before the first '&'; for example, "com.a.b&referrer=x" gives "com.a.b". A
	 * null or empty input gives "thirdtheme".
	 */
	private String getInstallPkg(String original) {
		String installPkg = "thirdtheme";

		if (!TextUtils.isEmpty(original)) {
			String[] splits = original.split("&");
			if (splits != null && splits.length > 0) {
				installPkg = splits[0];
			}
		}

		return installPkg;
	}

	/**
	 * Builds a referrer suffix from the last segment of this app's package name. For example,
	 * "com.lantavel.themestudio.common" gives "&referrer=utm_source%3Dcommon". With no dot,
	 * lastIndexOf returns -1 and the whole name is used.
	 */
	private String getInstallSource() {
		String source = getPackageName();

		String append = "&referrer=utm_source%3D";
		if (!TextUtils.isEmpty(source)) {
			int pos = source.lastIndexOf(".");
			source = append + source.substring(pos + 1, source.length());
		} else {
			source = append + "thirdtheme";
		}

		return source;
	}

	/**
	 * Builds an explicit launcher intent from the component of the package's launch intent, or an
	 * empty class name when that intent has no component. Returns null when the package has no
	 * launch intent. NEW_TASK lets a non-activity context start it.
	 */
	public static Intent getIntent(Context c, String pkgname) {
		Intent launchIntent = c.getPackageManager().getLaunchIntentForPackage(pkgname);
		Intent intent = null;
		if (launchIntent != null) {
			String className = "";
			if (launchIntent.getComponent() != null) {
				className = launchIntent.getComponent().getClassName();
			}
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			ComponentName cn = new ComponentName(pkgname, className);
			intent.setComponent(cn);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * setFlags replaces the flags from getIntent. The "buystatus" extra is the string "true" or
	 * "false", taken from UpdateVersion.getStatus. A null intent or any exception leaves the call
	 * with no effect and no error shown.
	 */
	public static void switchTheme(Context context, String pkgName) {
		try {
			Intent intent = getIntent(context, pkgName);

			if (intent != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				if (!UpdateVersion.getStatus(context)) {
					intent.putExtra("buystatus", "false");
				} else {
					intent.putExtra("buystatus", "true");
				}
				context.startActivity(intent);
				return;
			}
		} catch (Exception e) {
		}

	}

	private void noNeedCode() {
	}

	/**
	 * Runs from the Handler post in onCreateOptionsMenu, so mMenu is already set. Only an icon
	 * that is an AnimationDrawable is started; a static ad icon is left as it is.
	 */
	private void enableGiftAnim() {
		MenuItem item = mMenu.findItem(R.id.gift);
		Drawable draw = item.getIcon();
		if (draw instanceof AnimationDrawable) {
			((AnimationDrawable) draw).start();
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Returns true for every item, so all selections are consumed. The gift click reaches the
		// ad entry only after initAds has run.
		if (item.getItemId() == R.id.gift && mAdsEntry != null) {
			mAdsEntry.onClickAds();
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.myluck, menu);
		mMenu = menu;
		// The post defers the animation start until the current message finishes, after the menu
		// has been inflated.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				enableGiftAnim();
			}
		});

		return super.onCreateOptionsMenu(menu);
	}

	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics library can measure the session.
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reads every declared field of each AdResponse by reflection. A null value makes toString
	 * throw; the exception is caught, and "not found" is kept as the text.
	 */
	private void printAds(List<AdResponse> list) {
		for (int i = 0; i < list.size(); i++) {
			AdResponse ad = list.get(i);
			Class cls = ad.getClass();
			Field[] fields = cls.getDeclaredFields();

			for (Field f : fields) {

				String fName = f.getName();

				f.setAccessible(true); // 设置些属性是可以访问的

				Object val;
				String fValue = "not found";
				try {
					val = f.get(ad);
					fValue = val.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}

				HashMap<String, String> result = new HashMap<String, String>();
				result.put("itemTitle", fName + ":");
				result.put("itemText", fValue);

				data.add(result);
			}
		}
	}

	private void installCloudTheme(Context context) {
		// A non-empty remote "online_theme_url" wins, and THEME_URL is the fallback.
		String url = UpdateVersion.getOnlineKeyValue(context, "online_theme_url");
		if (url != null && url.length() > 0) {
			UpdateVersion.rateDirectBrowser(context, url);
		} else {
			UpdateVersion.rateDirectBrowser(context, THEME_URL);
		}
	}

	/**
	 * Opens a web details page through ACTION_VIEW. rate uses this when no store app can be found.
	 */
	private static void rateBrowser(Context context, String strPackageName) {
		Uri uri = Uri.parse("http://market.android.com/details?id=" + strPackageName);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		context.startActivity(intent);
	}

	/**
	 * Starts an intent that carries only a market: details URI for the package.
	 */
	private static void rateMarketDirect(Context context, String strPackageName) {
		Uri uri = Uri.parse("market://details?id=" + strPackageName);
		Intent intent = new Intent();
		intent.setData(uri);
		context.startActivity(intent);
	}

	private static void rateMarketChoose(Context context, String strPackageName) {
		Uri uri = Uri.parse("market://details?id=" + strPackageName);
		Intent intent = new Intent();
		intent.setData(uri);
		context.startActivity(intent);
	}

	/**
	 * setPackage pins the intent to the Play Store app, so no app chooser appears.
	 */
	private static void rateMarket(Context context, String strPackageName) {
		Uri uri = Uri.parse("market://details?id=" + strPackageName);
		Intent intent = new Intent();
		intent.setData(uri);
		intent.setPackage("com.android.vending");
		context.startActivity(intent);

	}

	public static void rate(Context context, String strPackageName) {
		try {
			if (checkGooglePlay(context)) {
				rateMarket(context, strPackageName);
			} else {
				rateBrowser(context, strPackageName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A context can be created only if the Play Store package is installed, so null here means no
	 * store app and the caller falls back to a web link.
	 */
	private static boolean checkGooglePlay(Context context) {
		Context ctx = null;
		try {
			ctx = context.createPackageContext("com.android.vending", Context.CONTEXT_IGNORE_SECURITY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ctx != null;
	}

	/**
	 * Lays the items out in two rows: the column count is (n+1)/2, and the grid width is
	 * n*135*density/2 px. For example, 11 items at density 2 give 6 columns, a width of 1485 px, a
	 * column width of 230 px and 25 px spacing. The call at 456 is overridden by the one at the
	 * end. An empty list leaves the grid without an adapter.
	 */
	private void initFreeGridViewOnline(List<BaseAppItem> themes) {
		GridView gridview = (GridView) findViewById(R.id.gridview);

		if (themes.size() > 0) {
			GridAdapter adapter = new GridAdapter(themes);
			gridview.setAdapter(adapter);

			OnlineGridItemClickListener listener = new OnlineGridItemClickListener();
			listener.setData(themes);
			listener.setGridView(gridview);
			gridview.setOnItemClickListener(listener);

			gridview.setNumColumns(themes.size());

			int mItemWidth = 135; // 每个的宽度
			int mItemHeight = 115;
			int itemCount = themes.size();

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			float density = dm.density;
			int gridviewWidth = (int) (itemCount * (mItemWidth) * density / 2);
			int itemWidth = (int) (mItemHeight * density);

			// LinearLayout.LayoutParams assumes the grid's parent is a LinearLayout.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			gridview.setLayoutParams(params);
			gridview.setColumnWidth(itemWidth);
			gridview.setHorizontalSpacing(25);
			gridview.setStretchMode(GridView.NO_STRETCH);
			gridview.setNumColumns((itemCount + 1) / 2);

		}
	}

	/**
	 * Adapts the shared theme list, and each item's id is its position. Rebinding after
	 * notifyDataSetChanged refreshes each downloaded mark.
	 */
	public class GridAdapter extends BaseAdapter {

		private List<BaseAppItem> data;

		public GridAdapter(List<BaseAppItem> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public BaseAppItem getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BaseAppItem appItem = getItem(position);

			if (null == convertView) {
				convertView = getLayoutInflater().inflate(R.layout.mygriditem, parent, false);
			}

			ImageView themeImage = (ImageView) convertView.findViewById(R.id.theme_preview_icon);
			TextView themeName = (TextView) convertView.findViewById(R.id.theme_preview_name);

			if (appItem != null) {
				int imgResId = appItem.getResId();
				// A positive resource id means a drawable of this app. Otherwise the item's icon
				// is used, loaded from the package's "preview_img" on first bind and cached with
				// setIcon so later binds skip the lookup. A null result is cached too, so the
				// lookup is tried again next time.
				if (imgResId > 0) {
					themeImage.setImageResource(imgResId);
				} else {
					Drawable preview = appItem.getIcon();
					if (preview == null) {
						preview = getRes(convertView.getContext(), appItem.getPackageName(), "drawable", "preview_img");
						appItem.setIcon(preview);

					}
					themeImage.setImageDrawable(preview);
				}

				themeName.setTextColor(Color.WHITE);
				themeName.setText(appItem.getName());

				// Runs on every bind so the mark follows install state whenever the grid redraws.
				checkDownloaded(convertView, appItem);
			}

			return convertView;
		}
	}

	// 点击在线主题Listener
	class OnlineGridItemClickListener implements AdapterView.OnItemClickListener {
		private List<BaseAppItem> data;
		private GridView gridview;

		public void setData(List<BaseAppItem> data) {
			this.data = data;
		}

		public void setGridView(GridView gv) {
			this.gridview = gv;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String packageName = data.get(position).getPackageName();
			String tc = "online";
			final BaseAppItem item = data.get(position);

			if (position == 0) {
				installCloudTheme(view.getContext());
			} else if (packageName != null && packageName.length() > 5 && packageName.contains(".")) {
				if (!UpdateVersion.checkApkExist(getBaseContext(), packageName)) {
					String pkgName = packageName + getInstallSource();
					UpdateVersion.install(view.getContext(), pkgName);
				} else {
					switchTheme(view.getContext(), packageName);
				}
			}

			// Entries with an empty name are not reported to analytics.
			if (item.getName().length() > 0) {
				UpdateVersion.onEventClickThemeSwitch(view.getContext(), item.getName(), tc);
			}

			// Redraws the grid so checkDownloaded re-evaluates every mark after the tap.
			if (gridview != null) {
				((GridAdapter) gridview.getAdapter()).notifyDataSetChanged();
			}
		}
	}

	// 检测是否已经下载
	private void checkDownloaded(View parentView, BaseAppItem item) {
		// Uses the same package-name rule as the click listener. INVISIBLE, rather than GONE,
		// keeps the mark's space so item sizes stay equal.
		String packageName = item.getPackageName();
		View downloadedView = parentView.findViewById(R.id.theme_preview_downloaded);

		if (packageName.length() > 5 && packageName.contains(".")) {
			if (UpdateVersion.checkApkExist(getBaseContext(), packageName)) {
				if (downloadedView != null) {
					downloadedView.setVisibility(View.VISIBLE);
				}
			} else {
				if (downloadedView != null) {
					downloadedView.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			if (downloadedView != null) {
				downloadedView.setVisibility(View.INVISIBLE);
			}
		}
	}

	// 获取第三方主题程序的资源
	public static Drawable getRes(Context c, String packName, String type, String name) {
		// Looks the drawable up by name in another package's resources. It returns null when there
		// is no PackageManager, when the package is absent, or when the name has no id there.
		PackageManager pm = c.getPackageManager();
		if (pm == null) {
			return null;
		}
		Drawable d = null;
		try {
			Resources reSrcs = pm.getResourcesForApplication(packName);
			int resid = reSrcs.getIdentifier(name, type, packName);
			if (resid > 0) {
				d = reSrcs.getDrawable(resid);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return d;
	}

	/**
	 * 初始化内置主题
	 */
	public void initThemes(Context context, String[][] themes, List<BaseAppItem> items) {
		// Rows with a package name longer than 5 characters that contains a '.' prefer the
		// drawable inside that installed package and fall back to this app's drawable of the same
		// name; the row is dropped if neither exists. Other rows are added with this app's id even
		// when it is 0. pos keeps table order while inserting at the front of items.
		BaseAppItem appItem;
		int pos = 0;

		for (int i = 0; i < themes.length; i++) {
			String pkg = themes[i][2];
			if (pkg.length() > 5 && pkg.contains(".")) {
				Drawable localDrawable = getRes(context, pkg, "drawable", themes[i][1]);
				if (localDrawable == null) {
					int resid = context.getResources().getIdentifier(themes[i][1], "drawable", getPackageName());
					if (resid > 0) {
						appItem = new BaseAppItem(themes[i][0], themes[i][2], resid);
						items.add(pos++, appItem);
					}
				} else {
					appItem = new BaseAppItem(themes[i][0], themes[i][2], localDrawable);
					items.add(pos++, appItem);
				}
			} else {
				int resid = context.getResources().getIdentifier(themes[i][1], "drawable", getPackageName());
				appItem = new BaseAppItem(themes[i][0], themes[i][2], resid);
				items.add(pos++, appItem);
			}

		}
	}

	/**
	 * 获取新的第三方主题 包名包含 ${prefix} 且不在内置列表中的已安装包
	 */
	public List<BaseAppItem> getThirdThemes(Context context, String prefix, List<BaseAppItem> items, String[][] now) {
		// Built-in packages are blanked by a case-insensitive match so the prefix test skips them.
		// The test uses contains, so the prefix can appear anywhere in the name. Each match is
		// appended in the PackageManager's listing order.
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);

			String packagename = packageInfo.packageName;

			for (int j = 0; j < now.length; j++) {
				String pkg = now[j][2];
				if (pkg.equalsIgnoreCase(packagename)) {
					packagename = "";
					break;
				}
			}

			if (packagename.contains(prefix)) {
				// constructBaseAppItem returns null when the package lookup fails, and GridAdapter
				// skips binding for null entries.
				items.add(constructBaseAppItem(context, packageInfo.packageName));
			}
		}
		return items;
	}

	/**
	 * Uses the application label as the name and passes a null icon, so GridAdapter loads the
	 * preview lazily. Any exception, including a missing package, gives null.
	 */
	public static BaseAppItem constructBaseAppItem(Context context, String packageName) {
		BaseAppItem appItem = null;

		PackageManager pm = context.getPackageManager();

		String label;
		PackageInfo pInfo;
		try {
			pInfo = pm.getPackageInfo(packageName, 0);
			label = (String) pInfo.applicationInfo.loadLabel(pm);
			appItem = new BaseAppItem(label, packageName, null);
		} catch (Exception e) {
		}

		return appItem;
	}

	/**
	 * Places the AdMob banner into the R.id.mainLayout container under the given view, passing two
	 * online-config key names and the unit id to LoadAds.
	 */
	private void loadAds(View view) {
		boolean buypro = false;
		if (!buypro) {
			// The AdView is created only on the first call; later calls of this activity reuse it.
			if (mAdView == null) {
				mAdView = LoadAds.loadAds(MyActivity.this, null, view, R.id.mainLayout, "publish-allow-continue", "publish-adsid-continue", ADS_ID);
			} else {
				LoadAds.loadAds(MyActivity.this, mAdView, view, R.id.mainLayout, "publish-allow-continue", "publish-adsid-continue", ADS_ID);
			}
		} else if (buypro) {
			LoadAds.hideAds(view, R.id.mainLayout);
		}
	}

}
