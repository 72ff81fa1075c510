// Stand-in for the Chartboost SDK: ads cache after a post to the main looper and play at once.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final String TAG = "Chartboost";
    private static ChartboostDelegate _delegate;
    private static final Set<String> _cached = new HashSet<String>();
    private static String _onScreen;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "startWithAppId " + appId);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        _delegate = delegate;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
        // Reports initialisation at once, on the caller's thread. The SDK calls didInitialize
        // later, after its own start-up.
        _delegate.didInitialize();
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void cacheInterstitial(String location) {
        cache("interstitial ", location);
    }

    public static void cacheRewardedVideo(String location) {
        cache("video ", location);
    }

    private static void cache(final String kind, final String location) {
        Log.i(TAG, "cache " + kind + location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                _cached.add(kind + location);
                if (kind.equals("video ")) {
                    _delegate.didCacheRewardedVideo(location);
                } else {
                    _delegate.didCacheInterstitial(location);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return _cached.contains("video " + location);
    }

    /**
     * Shows nothing: a cached video counts as fully watched at once, with reward 1, while the SDK
     * plays the video first.
     */
    public static void showRewardedVideo(String location) {
        if (_cached.remove("video " + location)) {
            Log.i(TAG, "showRewardedVideo " + location + " played to the end");
            _delegate.didCompleteRewardedVideo(location, 1);
        }
    }

    public static void showInterstitial(String location) {
        if (_cached.remove("interstitial " + location)) {
            Log.i(TAG, "showInterstitial " + location + " on screen");
            _onScreen = location;
        } else {
            _delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
    }

    /**
     * Only forgets the location and closes no ad view, unlike the SDK.
     */
    public static boolean onBackPressed() {
        if (_onScreen == null) {
            return false;
        }
        _onScreen = null;
        return true;
    }
}
