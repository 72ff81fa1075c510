// Stand-in for the Chartboost SDK's delegate.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * An interface here; the SDK's delegate is an abstract class whose callbacks are optional.
 */
public interface ChartboostDelegate {
    void didInitialize();
    void didCacheInterstitial(String location);
    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);
    void didCacheRewardedVideo(String location);
    void didCompleteRewardedVideo(String location, int reward);
}
