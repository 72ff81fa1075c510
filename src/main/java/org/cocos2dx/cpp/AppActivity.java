/*
 * Hosts the game and hands ads, analytics and lifecycle work to the SDKFrog singleton. onCreate
 * initialises the helper and then each SDK in turn. Each lifecycle callback forwards to the helper
 * after super on the way up and before super on the way down, so the helper runs while the
 * activity is fully live. The activity owns the one GoogleApiClient used for sign-in.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.syretro.sdkfrog.SDKFrog;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private GoogleApiClient _apiClient = new GoogleApiClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKFrog.getInstance().init(this);
        SDKFrog.getInstance().initAdmobNative();
        SDKFrog.getInstance().initFirebaseAnalytics();
        SDKFrog.getInstance().initChartboost();
        SDKFrog.getInstance().initFacebookAds();
        SDKFrog.getInstance().initUnityAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKFrog.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKFrog.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        SDKFrog.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SDKFrog.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SDKFrog.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system handles the back key only when the helper did not consume it, for example by
        // closing an ad that is showing.
        if (!SDKFrog.getInstance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Signed in means the client reports connected, and beginUserInitiatedSignIn is the only
     * method here that connects it.
     */
    public boolean isSignedIn() {
        return _apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        _apiClient.connect();
    }

    public GoogleApiClient getApiClient() {
        return _apiClient;
    }
}
