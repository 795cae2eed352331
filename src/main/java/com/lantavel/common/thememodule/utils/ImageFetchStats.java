/*
 * Times image fetches per URL and reports one randomly chosen finished fetch as a duration bucket
 * through UmengStatsUtils. Callers call startSample, then completeSample for the same URL, then
 * postStats. Every method that touches the shared map locks on mSamples itself, so the methods can
 * be called from different threads.
 */
package com.lantavel.common.thememodule.utils;

import android.content.Context;
import android.util.Log;

import com.android.common.inbuymodule.UmengStatsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class ImageFetchStats {

    private final static String TAG = ImageFetchStats.class.getSimpleName();

    /**
     * At most this many URLs are tracked at once.
     */
    private final static int SAMPLE_SIZE = 9;
    private Context mContext = null;
    private Random mRandom = null;

    private HashMap<String, Sample> mSamples = null;

    private class Sample {
        /**
         * -1 means unset; isStart needs a positive value, so a start time of 0 also counts as not
         * started.
         */
        long mStartTime = -1;
        long mCompleteTime = -1;

        public Sample() {
        }

        public boolean isStart() {
            return mStartTime > 0;
        }

        public boolean isComplete() {
            return mStartTime > 0 && mCompleteTime > 0 && mCompleteTime > mStartTime;
        }

        public String computeTimeLevel() {
            // The difference is divided by 1000, which is seconds if the times are in
            // milliseconds. For example, a gap of 350 gives 0 and is raised to "1", 4200 gives
            // "4", and 15000 gives "11".
            int cost = (int)((mCompleteTime - mStartTime)/1000);
            if (cost < TIME_LV_MIN) {
                cost = TIME_LV_MIN;
            } else if (cost > TIME_LV_MAX) {
                // Every value above the maximum is reported as the single bucket TIME_LV_MAX + 1.
                cost = TIME_LV_MAX + 1;
            }

            return (cost + "");
        }

    }

    private static final int TIME_LV_MAX = 10;
    private static final int TIME_LV_MIN = 1;

    public ImageFetchStats(Context context) {
        mContext = context;
        mSamples = new HashMap<String, Sample>();
        mRandom = new Random();
        mRandom.setSeed(System.currentTimeMillis());
    }

    public void destory() {
        synchronized (mSamples) {
            mSamples.clear();
        }
    }

    public void startSample(String imageUrl, long startTime) {
        synchronized (mSamples) {

            // At most SAMPLE_SIZE urls are tracked; once full, new urls are ignored until
            // cancelSample or destory frees a slot. A tracked url may always restart.
            if (mSamples.size() < SAMPLE_SIZE || mSamples.containsKey(imageUrl)) {
                Sample sample = mSamples.get(imageUrl);
                // A completed sample is kept as it is. A sample that is absent or still unfinished
                // is replaced, which drops any earlier start or completion time.
                if (sample == null || !sample.isComplete()) {
                    sample = new Sample();
                    sample.mStartTime = startTime;
                    mSamples.put(imageUrl, sample);
                    Log.d(TAG, "add sample url: " + imageUrl + ", startTime: "+ startTime);
                }
            }
        }
    }

    public void completeSample(String imageUrl, long completeTime) {
        synchronized (mSamples) {
            Sample sample = mSamples.get(imageUrl);
            // A completion for a URL that was never started is ignored.
            if (sample != null && sample.isStart()) {
                sample.mCompleteTime = completeTime;
                Log.d(TAG, "add sample url: " + imageUrl + ", completeTime: "+ completeTime);
            }
        }
    }

    public void cancelSample(String imageUrl) {
        synchronized (mSamples) {
            mSamples.remove(imageUrl);
        }
    }

    public boolean isSampleWaitComplete(String imageUrl) {
        synchronized (mSamples) {
            Sample sample = mSamples.get(imageUrl);
            return sample != null && sample.isStart() && !sample.isComplete();
        }
    }

    public void postStats() {
        ArrayList<Sample> completeSamples = new ArrayList<Sample>();
        // Complete samples are copied out under the lock so that the report is posted without
        // holding it. Samples stay in the map, so one sample can be posted again by later calls.
        synchronized (mSamples) {
            if (mSamples.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, Sample>> iter = mSamples.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Sample> entry = iter.next();
                String url = entry.getKey();
                Sample sample = entry.getValue();
                if (sample.isComplete()) {
                    Log.i(TAG, "get a complete sample: url: " + url);
                    completeSamples.add(sample);
                }
            }
        }

        int size = completeSamples.size();
        if (size <= 0) {
            completeSamples.clear();
            return;
        }

        // nextInt(size) picks each collected sample with equal chance; size is at least 1 here.
        int randomIndex = mRandom.nextInt(size);
        Sample sample = completeSamples.get(randomIndex);

        String value = sample.computeTimeLevel();

        Log.i(TAG, "all sample size: " + size + ", get a random: " + randomIndex + " post a stats value: " + value
                + ", startTime: " + sample.mStartTime + ", completeTime: " + sample.mCompleteTime
                + ", cost: " + (sample.mCompleteTime - sample.mStartTime) + ", value: " + value);
        UmengStatsUtils.postImageFetchStatsEvent(mContext, value);

        completeSamples.clear();
    }
}
