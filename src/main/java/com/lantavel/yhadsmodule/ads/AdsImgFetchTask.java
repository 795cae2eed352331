/*
 * One pass per start: run fetches the feed with read, decodes it through RemoteRawDecoder into
 * SuggestInfo entries, downloads the chosen entry's image with read too and names the file after
 * its package. The listener is called at most once, and only from the main looper.
 */
package com.lantavel.yhadsmodule.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.common.inbuymodule.SuggestApkUtils;
import com.lantavel.common.thememodule.data.SuggestInfo;
import com.lantavel.common.thememodule.network.RemoteRawDecoder;
import com.lantavel.common.thememodule.utils.StoreUtils;
import com.lantavel.yhadsmodule.utils.YMLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Reads the ads feed on its own thread, picks the first ad whose app is not installed, saves the
 * ad's image in the icon folder and hands the ad to the listener on the main thread. Nothing is
 * handed on when the feed has no such ad or cannot be read.
 */
public class AdsImgFetchTask extends Thread {
    /**
     * Ten seconds, applied both to connecting and to each read, for the feed and the image alike.
     */
    private static final int TIMEOUT = 10 * 1000;

    public interface OnGetFinishListener {
        void onFinish(IAdInfo ads);
    }

    private Context mContext;
    private String mFeedUrl;
    private String mIconPath;
    private OnGetFinishListener mListener;

    public AdsImgFetchTask(Context context, String feedUrl, String iconPath, OnGetFinishListener listener) {
        mContext = context;
        mFeedUrl = feedUrl;
        mIconPath = iconPath;
        mListener = listener;
    }

    @Override
    public void run() {
        try {
            ArrayList<SuggestInfo> list = new ArrayList<SuggestInfo>();
            // The feed is decoded as UTF-8 JSON; any failure here or below, such as a network
            // error or bad JSON, ends in the catch with no callback.
            RemoteRawDecoder.decodeSuggestListRaw(list, new JSONObject(new String(read(mFeedUrl), "UTF-8")));
            for (SuggestInfo info : list) {
                String pkg = SuggestApkUtils.getPkgNameFromInstallSource(info.mData);
                // Entries keep feed order, so the first uninstalled one wins; an empty package
                // counts as not installed because checkApkExist returns false for it.
                if (!SuggestApkUtils.isApkInstalled(mContext, pkg)) {
                    final AdResponse ad = new AdResponse(info.mData, pkg, info.mImgUrl);
                    // One file per package, for example ads_com.a.b.img in the icon folder, so a
                    // later fetch of the same ad overwrites it.
                    File img = new File(mIconPath, "ads_" + pkg + ".img");
                    // If the folder cannot be made, the FileOutputStream below throws and the task
                    // ends without a callback.
                    StoreUtils.checkFileDirExisted(img.getPath());
                    OutputStream out = new FileOutputStream(img);
                    try {
                        // The file is already open when the image is fetched, so a failed image
                        // download leaves it behind and nothing is handed on.
                        out.write(read(info.mImgUrl));
                    } finally {
                        out.close();
                    }
                    // Set only after the write succeeded, so an ad that is handed on always
                    // carries its image path.
                    ad.imgPath = img.getAbsolutePath();
                    // The callback is posted to the main looper, so listeners may touch views.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFinish(ad);
                        }
                    });
                    // Later feed entries are not looked at once one ad is handed on.
                    return;
                }
            }
            YMLog.d("no ad to show in " + mFeedUrl);
        } catch (Exception e) {
            YMLog.w("fetch ads failed: " + mFeedUrl, e);
        }
    }

    private static byte[] read(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream; 0 cannot occur with this non-empty buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // The connection is released even when getInputStream throws, as HttpURLConnection
            // does for an error status.
            conn.disconnect();
        }
    }
}
