/*
 * Declares native hooks used to report a finished rewarded video or a confirmed quit.
 */
package com.syretro.sdkfrog;

public class NativeUtils {
    public static native void onRewardedVideoSuccess();
    public static native void onExitGameNow();
}
