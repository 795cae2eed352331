/*
 * Scans installed packages for keyboard themes on a background HandlerThread and keeps the active
 * theme in the default shared preferences. A scan is posted as a Message to the worker, which
 * sends start, one message per theme found, and done to every registered listener Handler. Posting
 * a new scan marks the earlier one cancelled through its arg2, and the scan loop checks that mark
 * after each theme it reports. Choosing a theme first clears custom colours, wallpaper flags and
 * the font choice, then saves the package name. destroy stops the worker and drops the singleton,
 * so a later getInstance builds a new one.
 */
package com.lantavel.common.thememodule.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lantavel.common.thememodule.utils.AccessResUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThemeManager {
	private static final String TAG = ThemeManager.class.getSimpleName();
	
	/**
	 * Built lazily by getInstance and cleared by destroy.
	 */
	private static ThemeManager sInstance = null;
	/**
	 * Colour preferences that resetColorTheme puts back to "#00000000" when a theme is selected.
	 */
	private static final String[] PREF_CUSTOM_THEME_KEYS = new String[] {
		ThemeElement.PREF_THEME_SUGGEST_TEXTCOLOR,
		ThemeElement.PREF_THEME_SUGGEST_BKCOLOR,
		ThemeElement.PREF_THEME_PREVIEW_TEXTCOLOR,
		ThemeElement.PREF_THEME_PREVIEW_BKCOLOR,
		ThemeElement.PREF_THEME_RESET_COLOR,
		ThemeElement.PREF_THEME_KEY_TEXTCOLOR,
		ThemeElement.PREF_THEME_KEY_BG,
		ThemeElement.PREF_THEME_KEYBOARD_BG,		
	};
	
	private Context mContext = null;
	private SharedPreferences mSharedPrefs = null;
	private AtomicBoolean mIsQuit = null;
	private Handler mWorkHandler = null;
	private HandlerThread mWorkThread = null;
	/**
	 * The scan Message last posted, kept until the worker finishes it; changed under this object's
	 * lock.
	 */
	private Message mCurrentTask = null;
	/**
	 * Copy-on-write, so notifyListener can iterate on the worker thread while addListener or
	 * removelistener run on other threads.
	 */
	private CopyOnWriteArrayList<Handler> mListener = null;
	
	/**
	 * Notification codes start above the base: start is 10000, each theme 10001, done 10002.
	 */
	private static final int MSG_NOTIFY_BASE = 9999;
	public static final int MSG_NOTIFY_SCAN_THEME_START = MSG_NOTIFY_BASE + 1;
	public static final int MSG_NOTIFY_SCAN_THEME_PKG = MSG_NOTIFY_BASE + 2;
	public static final int MSG_NOTIFY_SCAN_THEME_DONE = MSG_NOTIFY_BASE + 3;
	
	private static final int MSG_INTERNL_SCAN_THEME = 100;
	/**
	 * Values of arg2 on the scan Message; postScanThemeTask passes 0, so a new task starts as
	 * running.
	 */
	private static final int TASK_RUNNING = 0;
	private static final int TASK_CANCELLED = 1;
		
	/**
	 * Keeps the context for package and resource lookups and starts the worker thread at once.
	 */
	private ThemeManager(Context context) {
		this.mContext = context;
		this.mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		this.mListener = new CopyOnWriteArrayList<Handler>();
		initWorkThread();
	}
	
	/**
	 * Only the first call's context is used; later calls return the same instance, whatever
	 * context they pass.
	 */
	public static ThemeManager getInstance(Context context) {
		if (null == sInstance) {
			synchronized (ThemeManager.class) {
				if (null == sInstance) {
					sInstance = new ThemeManager(context);
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * Does nothing if a thread already exists. The handler is bound to the worker looper, so scans
	 * never run on the caller's thread.
	 */
	private void initWorkThread() {
		if (null != mWorkThread) {
			Log.w(TAG, "work thread is alreay running, ignore it !!");
			return;
		}
		
		mIsQuit = new AtomicBoolean(false);
		mWorkThread = new HandlerThread(TAG + "-" + this.hashCode());
		mWorkThread.start();
		mWorkHandler = new Handler(mWorkThread.getLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				boolean isProc = true;
				switch(msg.what) {
					case MSG_INTERNL_SCAN_THEME: {
						onWorkScanTheme(msg);
						// The looper recycles msg once this returns, so it stops being the task
						// that a later cancel may mark.
						synchronized(ThemeManager.this) {
							if(mCurrentTask == msg) {
								mCurrentTask = null;
							}
						}
					} break;
					default: {
						// Returning false for other codes lets the Handler fall through to its own
						// handleMessage.
						isProc = false;
					} break;
				}
				return isProc;
			}
			
		});
	}
	
	/**
	 * Sets the quit flag so a running scan stops after its next reported theme, then quits the
	 * looper, which drops messages still queued. Listeners are cleared and the singleton is
	 * released.
	 */
	public synchronized void destroy() {
		mIsQuit.compareAndSet(false, true);
		if(null != mWorkThread) {
			mWorkThread.quit();
		}
		mWorkThread = null;
		mListener.clear();
		sInstance = null;
	}
	
	/**
	 * arg1 is 1 when internal packages were requested. Start and done are both sent even when the
	 * scan is cut short.
	 */
	private void onWorkScanTheme(Message task) {
		notifyListener(MSG_NOTIFY_SCAN_THEME_START, 0, 0, null);
		if(1 == task.arg1) {
			scanInternalPkg(task);
		}
		scanExternalPkg(task);
		notifyListener(MSG_NOTIFY_SCAN_THEME_DONE, 0, 0, null);
	}
	
	private void scanInternalPkg(Message task) {
		
	}
	
	/**
	 * Lists installed applications with metadata and reports each one whose package name has the
	 * theme prefix. Its ThemeInfo is built from the package's app_name string and preview
	 * drawable. The interrupt check runs only after a theme is reported, so packages that are not
	 * themes never end the loop.
	 */
	private void scanExternalPkg(Message task) {
		ThemeInfo theme = null;
		
		PackageManager pm = mContext.getPackageManager();
		if(null != pm) {
			List<ApplicationInfo> appInfoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
			for(ApplicationInfo appInfo : appInfoList) {
				if(null != appInfo && null != appInfo.packageName) {
					if(isKeyboradTheme(appInfo.packageName)) {
						String themeName = AccessResUtils.getString(mContext, ThemeElement.NAME, appInfo.packageName);
						String previewSUrl = AccessResUtils.assembleInstalledResUrl(resolvePreviewRes(appInfo.packageName), 
																		 "drawable", 
																		 appInfo.packageName);
						theme = new ThemeInfo(previewSUrl, appInfo.packageName, themeName);
						theme.mInstalled = true;
						// Compared with the saved current theme at the time of the scan.
						theme.mUsed = isCurrentTheme(appInfo.packageName);
						Log.i(TAG, "scan a theme: " + theme.toString());
						notifyListener(MSG_NOTIFY_SCAN_THEME_PKG, 0, 0, theme);
						
						if(shouldInterruptCurrentTask(task)) {
							break;
						}
					}
				}
			}
			
			appInfoList.clear();
		}
	}
	
	/**
	 * Returns the id of preview_art in the package, or, when that id is zero or less, the id of
	 * preview_img; the second id is returned unchecked.
	 */
	private int resolvePreviewRes(String pkgname) {
		int res = AccessResUtils.getResId(mContext, ThemeElement.PREVIEW_ART, "drawable", pkgname);
		if(res <= 0) {
			res = AccessResUtils.getResId(mContext, ThemeElement.PREVIEW, "drawable", pkgname);
		}
		return res;
	}
	
	/**
	 * Each handler gets its own Message, because one Message cannot be queued on more than one
	 * handler. The list is copied on write, so listeners may be added or removed meanwhile.
	 */
	private void notifyListener(int what, int arg1, int arg2, Object obj) {
		for(Iterator<Handler> iter = mListener.iterator(); iter.hasNext();) {
			Handler l = iter.next();
			Message msg = l.obtainMessage(what, arg1, arg2, obj);
			l.sendMessage(msg);
		}
	}
	
	/**
	 * A handler already in the list is not added twice, so each listener gets one copy of every
	 * notification.
	 */
	public void addListener(Handler l) {
		if(!mListener.contains(l)) {
			mListener.add(l);
		}		
	}
	
	public void removelistener(Handler l) {
		mListener.remove(l);
	}
	
	public void postScanThemeTask() {
		postScanThemeTask(true);
	}
	
	/**
	 * Cancels any earlier scan before queueing the new one. arg1 carries internalPkg as 1 or 0,
	 * and arg2 starts at 0 (running).
	 */
	public synchronized void postScanThemeTask(boolean internalPkg) {
		cancelCurrentTask();
		mCurrentTask = mWorkHandler.obtainMessage(MSG_INTERNL_SCAN_THEME, internalPkg?1:0, 0);
		mWorkHandler.sendMessage(mCurrentTask);
	}
	
	/**
	 * Builds the same ThemeInfo a scan would for one package, but does not check that the name has
	 * the theme prefix; a null name gives null.
	 */
	public ThemeInfo createThemeInfoFromPkg(String pkgname) {
		ThemeInfo theme = null;
		if(null != pkgname) {
			String themeName = AccessResUtils.getString(mContext, ThemeElement.NAME, pkgname);
			String previewSUrl = AccessResUtils.assembleInstalledResUrl(resolvePreviewRes(pkgname), 
																 "drawable", 
																 pkgname);
			theme = new ThemeInfo(previewSUrl, pkgname, themeName);
			theme.mInstalled = true;
			theme.mUsed = isCurrentTheme(pkgname);
		}
		return theme;
	}
	
	/**
	 * Colours, wallpaper flags and font choice are each reset with their own commit before pkgname
	 * and the reset flag are saved; the return value reflects only this last commit.
	 */
	public boolean setCurrentTheme(String pkgname) {
		resetColorTheme();
		resetKeyboardWallpaper();
		resetFontSelect();
		return mSharedPrefs.edit()
			.putString(ThemeElement.PREF_CURRENT_THEME, pkgname)
			.putBoolean(ThemeElement.PREF_THEME_RESET_FLAG, true)
			.commit();
	}
	
	public void setCurrentToDefault() {
		setCurrentTheme(ThemeElement.DEFAULT_THEME_PKG);
	}
	
	private boolean resetColorTheme() {
		SharedPreferences.Editor editor = mSharedPrefs.edit();
		for(int i=0; i<PREF_CUSTOM_THEME_KEYS.length; i++) {
			// A missing key reads as "#00000000" and is left alone, as is any case variant of it;
			// any other value is overwritten.
			String s = mSharedPrefs.getString(PREF_CUSTOM_THEME_KEYS[i], "#00000000");
			if (!s.equalsIgnoreCase("#00000000")) {
				editor.putString(PREF_CUSTOM_THEME_KEYS[i], "#00000000");
			}
		}
		return editor.putString(ThemeElement.PREF_THEME_COLOR_NAME, "")
				.putBoolean(ThemeElement.PREF_THEME_RESET_FLAG, true).commit();
	}
	
	private boolean resetKeyboardWallpaper(){
		return mSharedPrefs.edit().putBoolean(ThemeElement.PREF_WALLPAPER_ENABLE, false)
				.putBoolean(ThemeElement.PREF_WALLPAPER_LAND_ENABLE, false).commit();
	}
	
	private boolean resetFontSelect() {
		return mSharedPrefs.edit().putString(ThemeElement.PREF_FONT_SELECT, "").commit();
	}
	
	/**
	 * Returns the saved theme package, or "0" (DEFAULT_THEME_PKG) when none was saved.
	 */
	public String getCurrentThemeName() {
		return mSharedPrefs.getString(ThemeElement.PREF_CURRENT_THEME, ThemeElement.DEFAULT_THEME_PKG);
	}
	
	/**
	 * Falls back to the default theme if the saved theme's package is no longer installed; a
	 * built-in theme always stays.
	 */
	public void checkCurrentTheme() {
		String preThemePkgName = this.getCurrentThemeName();
		if(!ThemeElement.DEFAULT_THEME_PKG.equals(preThemePkgName) &&
				!isInstalled(preThemePkgName)) {
			setCurrentToDefault();
		}
	}
	
	public boolean isCurrentTheme(String pkgname) {
		return this.getCurrentThemeName().equals(pkgname);
	}
	
	/**
	 * A prefix test only: "com.lantavel.themestudio.blue" counts as a theme, and so does the
	 * prefix itself.
	 */
	public boolean isKeyboradTheme(String name) {
		if(null == name) {
			return false;
		}
		
		return name.startsWith(ThemeElement.KEYBOARD_THEME_PKG);
	}
	
	/**
	 * A name with no dot counts as a built-in theme: "0" is internal, "a.b" is not.
	 */
	public boolean isInternalTheme(String pkgname) {
		if(null != pkgname && !pkgname.contains(".")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Internal names count as installed without a lookup. Otherwise getPackageInfo is called, and
	 * the exception it throws for a package that is not installed leaves the result false.
	 */
	public boolean isInstalled(String pkgname) {
		boolean isApkInstalled = false;
		if(null != pkgname) {
			if(isInternalTheme(pkgname)) {
				isApkInstalled = true;
			} else {
				PackageManager pm = mContext.getPackageManager();
				try {
					PackageInfo pi = pm.getPackageInfo(pkgname, 0);
					if(null != pi) {
						isApkInstalled = true;
					}
				} catch (Exception e) {}
			}
		}
		return isApkInstalled;
	}
	
	/**
	 * Cancellation is signalled through arg2 of the queued Message, until the worker has handled
	 * it. That Message is also the lock shared with isTaskCancelled on the worker thread.
	 */
	private synchronized void cancelCurrentTask() {
		if(null != mCurrentTask) {
			synchronized(mCurrentTask) {
				mCurrentTask.arg2 = TASK_CANCELLED;
			}
		}
	}
	
	private boolean isTaskCancelled(Message task) {
		synchronized(task) {
			return (TASK_CANCELLED == task.arg2);
		}
	}
	
	/**
	 * True after destroy has run or once the task has been cancelled; the scan loop checks this
	 * after each theme it reports.
	 */
	private boolean shouldInterruptCurrentTask(Message task) {
		return (true == mIsQuit.get() || isTaskCancelled(task));
	}
}
