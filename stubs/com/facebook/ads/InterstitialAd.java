// Stand-in for Facebook Audience Network's interstitial: loads after a post to the main looper;
// once shown, the player closes it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private static final String TAG = "FacebookAds";
    private final String _placementId;
    private InterstitialAdListener _listener;
    private boolean _loaded;

    public InterstitialAd(Context context, String placementId) {
        _placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        _listener = listener;
    }

    /**
     * The load always succeeds after one main-looper turn, and onError is never called, unlike the
     * SDK.
     */
    public void loadAd() {
        Log.i(TAG, "loadAd " + _placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                _loaded = true;
                _listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return _loaded;
    }

    /**
     * Shows nothing: displayed, impression and dismissed fire at once on the caller's thread.
     */
    public void show() {
        _loaded = false;
        Log.i(TAG, "show " + _placementId);
        _listener.onInterstitialDisplayed(this);
        _listener.onLoggingImpression(this);
        _listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
