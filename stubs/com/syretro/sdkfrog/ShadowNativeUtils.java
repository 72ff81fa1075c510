// Stand-in for the native game code behind NativeUtils: a shadow that logs (tag NativeGame).
package com.syretro.sdkfrog;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeUtils.class)
public class ShadowNativeUtils {

    private static final String TAG = "NativeGame";

    @Implementation
    protected static void onRewardedVideoSuccess() {
        Log.i(TAG, "onRewardedVideoSuccess");
    }

    @Implementation
    protected static void onExitGameNow() {
        Log.i(TAG, "onExitGameNow");
    }
}
