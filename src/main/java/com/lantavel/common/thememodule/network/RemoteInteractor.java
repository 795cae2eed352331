/*
 * Wraps one shared Volley request queue and a disk cache of JSON objects behind a single listener
 * list. GET requests are tagged with their url, and Volley's replies are forwarded to every
 * registered RemoteResponseListener through onResponse or onErrorResponse. Cache writes and reads
 * are posted as messages to a private worker thread, which handles them in post order. The result
 * of a read is then posted to a main-looper handler, which calls onCacheResponse. getInstance
 * builds the instance and listeners register with addListener; release stops the queue and thread
 * and clears the singleton, so the next getInstance starts over.
 */
package com.lantavel.common.thememodule.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lantavel.common.thememodule.utils.StoreUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Remote server interactor, through this class we could do some actions like start a request
 * and post a event to the main thread.
 */
public class RemoteInteractor {

    private static final String TAG = RemoteInteractor.class.getSimpleName();

    /**
     * Worker-thread message codes: 10000 writes a cache file and 10001 reads one.
     */
    private static final int MSG_WORK_BASE = 9999;
    private static final int MSG_WORK_CACHE_JSON = MSG_WORK_BASE + 1;
    private static final int MSG_WORK_GET_CACHE_JSON = MSG_WORK_BASE + 2;

    /**
     * Main-thread message code 20000 hands a cache read result to listeners. Its range is kept
     * apart from the worker codes.
     */
    private static final int MSG_UI_BASE = 19999;
    private static final int MSG_UI_DISPATCH_CACHE_EVENT = MSG_UI_BASE + 1;

    public interface RemoteResponseListener {
        void onResponse(String requestUrl, Object response);
        void onCacheResponse(String requestUrl, Object response);
        void onErrorResponse(String requestUrl, VolleyError error);
    }

    /**
     * Subfolder of the app cache directory that holds one file per cached url.
     */
    private static final String CACHE_PATH = "theme";
    
    /**
     * Cleared by release, so the next getInstance call creates a fresh instance.
     */
    private static RemoteInteractor sInstance = null;

    private RequestQueue mRequestQueue = null;
    /**
     * Context of the first getInstance call; contexts passed to later calls are ignored while this
     * instance lives. It is used to find the cache directory.
     */
    private Context mContext = null;
    // Copied on write, so that a listener may add or remove listeners from its callback.
    private CopyOnWriteArrayList<RemoteResponseListener> mListeners = null;
    /**
     * Runs on the main looper. It is set to null by release, after which cache reads are no longer
     * delivered.
     */
    private Handler mUIHandler = null;
    /**
     * Bound to mWorkThread's looper. Both post methods check it for null, so they do nothing after
     * release.
     */
    private Handler mWorkHandler = null;
    private HandlerThread mWorkThread = null;

    private RemoteInteractor(Context context) {
        mContext = context;
        if (mRequestQueue == null) {
            // Built from the application context, so the queue does not hold on to the caller's
            // context.
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mListeners = new CopyOnWriteArrayList<RemoteInteractor.RemoteResponseListener>();
        // Starts the worker thread, so the instance can take cache messages as soon as the
        // constructor returns.
        initHandler();
    }

    public static RemoteInteractor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RemoteInteractor.class) {
                if (sInstance == null) {
                    sInstance = new RemoteInteractor(context);
                }
            }
        }
        return sInstance;
    }

    private void initHandler() {
        if (mWorkThread == null) {
            mWorkThread = new HandlerThread(TAG + "-" + this.hashCode());
            mWorkThread.start();
            // getLooper waits until the started thread has prepared its looper, so this handler is
            // bound to the worker thread.
            mWorkHandler = new Handler(mWorkThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Returning true marks the message as handled. Unknown codes return false and
                    // fall through to the Handler's own handleMessage.
                    boolean ret = false;
                    switch (msg.what) {
                        case MSG_WORK_CACHE_JSON:
                            CacheParams cParams = (CacheParams) msg.obj;
                            onWorkCacheJson(cParams.url, cParams.json);
                            ret = true;
                            break;
                        case MSG_WORK_GET_CACHE_JSON:
                            String gCUrl = (String) msg.obj;
                            onWorkGetCacheJson(gCUrl);
                            ret = true;
                            break;
                        default:
                            break;
                    }
                    return ret;
                }
            });
        }

        if (mUIHandler == null) {
            // Cache reads end here, so onCacheResponse always runs on the main thread, as Volley's
            // default delivery does for network responses.
            mUIHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    boolean ret = false;
                    switch (msg.what) {
                        case MSG_UI_DISPATCH_CACHE_EVENT:
                            CacheParams cParams = (CacheParams)msg.obj;
                            dispatchCacheResponseEvent(cParams.url, cParams.json);
                            ret = true;
                            break;
                        default:
                            break;
                    }
                    return ret;
                }
            });
        }
    }

    private void onWorkCacheJson(String url, JSONObject json) {
        cacheJson(url, json);
    }

    /**
     * Runs on the worker thread. json is null when the file is missing, empty or not a JSON
     * object, and listeners still get onCacheResponse with that null.
     */
    private void onWorkGetCacheJson(String url) {
        JSONObject json = getCacheJson(url);
        if (mUIHandler != null) {
            Message msg = mUIHandler.obtainMessage(MSG_UI_DISPATCH_CACHE_EVENT,
                    new CacheParams(url, json));
            mUIHandler.sendMessage(msg);
        }
    }
    
    /**
     * Writes json as text to cacheDir/theme/<url.hashCode()>, replacing any earlier file for the
     * url. Returns false when url or json is null, when the directory check fails or when the
     * write throws; it returns true only after both flushes succeed. It can be called directly on
     * any thread, while postCacheJson runs it on the worker thread.
     */
    public boolean cacheJson(String url, JSONObject json) {
        boolean ret = false;
        if (url != null && json != null) {
            String cacheFilePath = mContext.getCacheDir().toString() + File.separator + CACHE_PATH
                    + File.separator + url.hashCode();
            File cacheFile = new File(cacheFilePath);
            // Given the full file path. When it reports false, nothing is written and the method
            // returns false.
            if (!StoreUtils.checkFileDirExisted(cacheFilePath)) {
                Log.w(TAG, "create cache file for: " + cacheFilePath + " failed !");
            } else {
                OutputStream outStream = null;
                OutputStreamWriter writer = null;
                try {
                    outStream = new FileOutputStream(cacheFile, false);
                    writer = new OutputStreamWriter(outStream);
                    // The writer uses the platform default charset, which getCacheJson also uses
                    // to decode.
                    String strBuffer = json.toString();
                    writer.write(strBuffer, 0, strBuffer.length());
                    writer.flush();
                    outStream.flush();
                    ret = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Writer and stream are closed separately and close errors are ignored, so one
                    // failing close does not skip the other.
                    try {
                        if (writer != null) {
                            writer.close();
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (outStream != null) {
                            outStream.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return ret;
    }
    
    /**
     * Reads the file that cacheJson wrote for the same url and parses it into a JSONObject.
     * Returns null for a null url, a missing or empty file, or text that is not a JSON object;
     * each failure is caught and logged.
     */
    public JSONObject getCacheJson(String url) {
        JSONObject ret = null;
        if (url != null) {
            String cacheFilePath = mContext.getCacheDir().toString() + File.separator + CACHE_PATH
                    + File.separator + url.hashCode();
            File cacheFile = new File(cacheFilePath);
            InputStream inStream = null;
            try {
                inStream = new FileInputStream(cacheFile);
                // available() is taken as the file length. Zero means an empty file and gives
                // null.
                int size = inStream.available();
                if (size <= 0) {
                    ret = null;
                } else {
                    byte[] buffer = new byte[inStream.available()];
                    inStream.read(buffer, 0, size);
                    String strBuffer = new String(buffer);
                    JSONTokener tokener = new JSONTokener(strBuffer);
                    ret = new JSONObject(tokener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    /**
     * Afterwards the post methods do nothing because the handlers are null, and the next
     * getInstance builds a new instance with a new queue and worker thread. Messages still waiting
     * for the worker are dropped when its looper quits.
     */
    public synchronized void release() {
        mListeners.clear();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        if (mWorkThread != null) {
            mWorkThread.quit();
        }
        mWorkThread = null;
        mWorkHandler = null;
        mUIHandler = null;
        sInstance = null;
    }

    /**
     * Synchronized with the dispatch methods. The contains check keeps a listener from being
     * registered twice, so it receives each event only once.
     */
    public synchronized void addListener(RemoteResponseListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void removeListener(RemoteResponseListener listener) {
        mListeners.remove(listener);
    }

    /**
     * GETs url as a JSON array. needResponse and needErrorResponse choose whether success or
     * failure is forwarded to listeners; otherwise the matching Volley listener is left null.
     * Nothing is queued while the queue is null after release.
     */
    public void postGetJsonArrayRequest(String url, boolean needResponse, boolean needErrorResponse) {
        JsonArrayResponseListenerImpl responseListener = null;
        ErrorResponseListenerImpl errorResponseListener = null;

        if (mRequestQueue != null) {
            Log.i(TAG, "post a get json array request: " + url);
            if (needResponse) {
                responseListener = new JsonArrayResponseListenerImpl(url);
            }
            if (needErrorResponse) {
                errorResponseListener = new ErrorResponseListenerImpl(url);
            }
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Method.GET, url, null,
                    responseListener, errorResponseListener);
            // The url is the tag, so cancelRequest(url) can reach this request through cancelAll.
            jsonArrayRequest.setTag(url);
            mRequestQueue.add(jsonArrayRequest);
        }
    }

    /**
     * Same as postGetJsonArrayRequest but for a JSON object. Here the request is built and logged
     * even when the queue is null, and only the add is skipped.
     */
    public void postGetJsonObjectRequest(String url, boolean needResponse, boolean needErrorResponse) {
        JsonObjectResponseListenerImpl responseListener = null;
        ErrorResponseListenerImpl errorResponseListener = null;

        Log.i(TAG, "post a get json object request: " + url);
        if (needResponse) {
            responseListener = new JsonObjectResponseListenerImpl(url);
        }
        if (needErrorResponse) {
            errorResponseListener = new ErrorResponseListenerImpl(url);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url, null,
                responseListener, errorResponseListener);
        jsonObjectRequest.setTag(url);
        if (mRequestQueue != null) {
            mRequestQueue.add(jsonObjectRequest);
        }
    }

    /**
     * Same pattern for a plain String body.
     */
    public void postGetStringRequest(String url, boolean needResponse, boolean needErrorResponse) {
        StringResponseListenerImpl responseListener = null;
        ErrorResponseListenerImpl errorResponseListener = null;

        if (mRequestQueue != null) {
            Log.i(TAG, "post a get string request: " + url);
            if (needResponse) {
                responseListener = new StringResponseListenerImpl(url);
            }
            if (needErrorResponse) {
                errorResponseListener = new ErrorResponseListenerImpl(url);
            }
            StringRequest request = new StringRequest(Method.GET, url, responseListener,
                    errorResponseListener);
            request.setTag(url);
            mRequestQueue.add(request);
        }
    }

    /**
     * After release the queue is null, and the resulting exception is caught and logged instead of
     * thrown.
     */
    public void cancelRequest(String url) {
        Log.i(TAG, "cancel a request: " + url);
        try {
            mRequestQueue.cancelAll(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a write of rawJson to the worker thread. cacheJson runs there later, so the caller
     * gets no result.
     */
    public void postCacheJson(String url, JSONObject rawJson) {
        if (mWorkHandler != null) {
            // A pending write of another url is kept; a later write of the same url runs after it.
            Message msg = mWorkHandler.obtainMessage(MSG_WORK_CACHE_JSON, new CacheParams(url, rawJson));
            mWorkHandler.sendMessage(msg);
        }
    }
    
    /**
     * Queues a read whose result reaches listeners through onCacheResponse on the main thread. The
     * worker runs messages in post order, so a read posted after postCacheJson for the same url
     * sees that write.
     */
    public void postGetCacheJson(String url) {
        if (mWorkHandler != null) {
            Message msg = mWorkHandler.obtainMessage(MSG_WORK_GET_CACHE_JSON, url);
            // Only a pending read of this same url String is replaced.
            mWorkHandler.removeMessages(MSG_WORK_GET_CACHE_JSON, url);
            mWorkHandler.sendMessage(msg);
        }
    }

    /**
     * Each Volley listener keeps the url of its request, so listeners can tell which request a
     * response belongs to. The three success types all arrive as Object.
     */
    private class JsonArrayResponseListenerImpl implements Response.Listener<JSONArray> {

        private String mRequestUrl = null;

        public JsonArrayResponseListenerImpl(String url) {
            mRequestUrl = url;
        }

        @Override
        public void onResponse(JSONArray response) {
            dispatchResponseEvent(mRequestUrl, response);
        }
    }

    private class JsonObjectResponseListenerImpl implements Response.Listener<JSONObject> {

        private String mRequestUrl = null;

        public JsonObjectResponseListenerImpl(String url) {
            mRequestUrl = url;
        }

        @Override
        public void onResponse(JSONObject response) {
            dispatchResponseEvent(mRequestUrl, response);
        }
    }

    private class StringResponseListenerImpl implements Response.Listener<String> {

        private String mRequestUrl = null;

        public StringResponseListenerImpl(String url) {
            mRequestUrl = url;
        }

        @Override
        public void onResponse(String response) {
            dispatchResponseEvent(mRequestUrl, response);
        }
    }

    private class ErrorResponseListenerImpl implements Response.ErrorListener {

        private String mRequestUrl = null;

        public ErrorResponseListenerImpl(String url) {
            mRequestUrl = url;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            dispatchErrorResponseEvent(mRequestUrl, error);
        }
    }

    /**
     * Holds the instance lock while calling each listener, so addListener or removeListener from
     * another thread waits until dispatch ends. The loop walks a snapshot of the list, so changes
     * made during it only affect later events.
     */
    private synchronized void dispatchResponseEvent(String requestUrl, Object response) {
        for (RemoteResponseListener listener : this.mListeners) {
            if (listener != null) {
                listener.onResponse(requestUrl, response);
            }
        }
    }
    
    /**
     * Called only from the main-looper handler. response is the JSONObject read from disk, or
     * null.
     */
    private synchronized void dispatchCacheResponseEvent(String requestUrl, Object response) {
        for (RemoteResponseListener listener : this.mListeners) {
            if (listener != null) {
                listener.onCacheResponse(requestUrl, response);
            }
        }
    }

    private synchronized void dispatchErrorResponseEvent(String requestUrl, VolleyError error) {
        for (RemoteResponseListener listener : this.mListeners) {
            if (listener != null) {
                listener.onErrorResponse(requestUrl, error);
            }
        }
    }
    
    /**
     * Carries a url and its JSON through a Message. On the read path json may be null.
     */
    private class CacheParams {
        String url;
        JSONObject json;
        
        public CacheParams(String url, JSONObject json) {
            this.url = url;
            this.json = json;
        }
    }
}
