// Stand-in for Unity Ads: a video readies after a post to the main looper and plays to its end;
// then the next one readies.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final String TAG = "UnityAds";
    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener _listener;
    private static boolean _ready;

    private static final Runnable _readyNext = new Runnable() {
        @Override
        public void run() {
            _ready = true;
            Log.i(TAG, "ready " + PLACEMENT);
            _listener.onUnityAdsReady(PLACEMENT);
        }
    };

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.i(TAG, "initialize " + gameId);
        _listener = listener;
        new Handler(Looper.getMainLooper()).post(_readyNext);
    }

    public static boolean isReady() {
        return _ready;
    }

    /**
     * Plays nothing: start and a COMPLETED finish fire at once, even when no video is ready, while
     * the SDK shows a video. The next video readies after one looper turn.
     */
    public static void show(Activity activity) {
        _ready = false;
        Log.i(TAG, "show " + PLACEMENT + " played to the end");
        _listener.onUnityAdsStart(PLACEMENT);
        _listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        new Handler(Looper.getMainLooper()).post(_readyNext);
    }
}
