// Stand-in for AdMob's native express ad: a plain View that logs each load (tag AdMob).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {

    private AdSize _adSize;
    private String _adUnitId;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        _adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        _adUnitId = adUnitId;
    }

    /**
     * Only logs the unit and size, even when either is null, and fetches nothing. AdMob throws
     * when either is missing and otherwise requests an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdMob", "loadAd " + _adUnitId + " " + _adSize);
    }

    public void destroy() {
        Log.i("AdMob", "destroy");
    }
}
