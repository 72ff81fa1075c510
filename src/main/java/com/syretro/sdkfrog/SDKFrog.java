/*
 * Wraps ad networks, Firebase Analytics and Google Play Games for a cocos2d-x activity behind one
 * lazily created singleton. init must run first, then the init* methods, because most members read
 * the stored activity and the ad objects those methods create. Static methods resolve the
 * singleton and forward to the SDKs; rewarded videos try Unity Ads first and fall back to
 * Chartboost. Completed rewarded videos from either network, and the YES button of the exit
 * dialog, report back through NativeUtils. The lifecycle methods forward activity events to
 * Chartboost and release the Facebook and AdMob objects on destroy.
 */
package com.syretro.sdkfrog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.games.Games;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.syretro.bbballz.R;

import org.cocos2dx.cpp.AppActivity;

public class SDKFrog {

    private static final String TAG = "SDKFrog";
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static SDKFrog _instance = null;
    /**
     * Request code for both leaderboard screens, so results from either come back with this same
     * code.
     */
    private static final int REQUEST_LEADERBOARD = 1002;
    /**
     * Stays null until init runs, and nearly every method dereferences it.
     */
    private AppActivity _appActivity;
    private FirebaseAnalytics _firebaseAnalytics;
    /**
     * Created in initAdmobNative together with _dlgExit, which embeds it as its custom view.
     */
    private NativeExpressAdView _nativeExpressAdView;
    private InterstitialAd _fbInterstitialAd;
    private MaterialStyledDialog _dlgExit;

    /**
     * Private, so code outside this class can only obtain the instance through getInstance.
     */
    private SDKFrog() {
    }

    public static SDKFrog getInstance() {
        if (_instance == null) {
            _instance = new SDKFrog();
        }
        return _instance;
    }

    /**
     * Must run before any other call, because every SDK init and dialog uses the activity stored
     * here.
     */
    public void init(AppActivity act) {
        _appActivity = act;
    }

    public AppActivity getAppActivity() {
        return _appActivity;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return _firebaseAnalytics;
    }

    public InterstitialAd getFBInterstitialAd(){
        return _fbInterstitialAd;
    }

    /**
     * Builds a 500x150 native express ad and an exit dialog that shows it, starting the ad load
     * now rather than when the dialog opens; showDialogExit and onDestroy need this to have run.
     */
    public void initAdmobNative(){
        _nativeExpressAdView = new NativeExpressAdView(_appActivity);
        _nativeExpressAdView.setAdSize(new AdSize(500, 150));
        _nativeExpressAdView.setAdUnitId(_appActivity.getString(R.string.admob_native_express_id));
        _nativeExpressAdView.loadAd(createAdmobRequest());

        // The dialog is not cancelable, so the user has to pick YES or NO to leave it.
        _dlgExit = new MaterialStyledDialog.Builder(_appActivity)
                .setStyle(Style.HEADER_WITH_ICON)
                .setIcon(R.mipmap.ic_launcher)
                .setHeaderColor(org.cocos2dx.lib.R.color.com_facebook_blue)
                .withIconAnimation(false)
                .setCancelable(false)
                .setTitle("Are you sure want to quit?")
                .setCustomView(_nativeExpressAdView, 5, 10, 5, 10)
                .setPositiveText("YES")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // YES only hands the quit to native code; nothing here finishes the
                        // activity.
                        NativeUtils.onExitGameNow();
                    }
                })
                .setNegativeText("NO")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // NO requests a fresh ad into the same view, so the next opening of the
                        // dialog can show a different one.
                        _nativeExpressAdView.loadAd(createAdmobRequest());
                    }
                })
                .build();
    }

    public void initFirebaseAnalytics(){
        // Must run before sendLogEventFirebaseSelectSomething, which reads this field.
        _firebaseAnalytics = FirebaseAnalytics.getInstance(_appActivity);
    }

    public void initChartboost(){
        Chartboost.startWithAppId(_appActivity,
                _appActivity.getString(R.string.chartboost_app_id),
                _appActivity.getString(R.string.chartboost_app_signature));
        // The delegate is set here so that didInitialize, which caches the first ads, reaches
        // _cbDelegate.
        Chartboost.setDelegate(_cbDelegate);
        Chartboost.onCreate(_appActivity);
    }

    public void initFacebookAds(){
        // The placement id comes from string resources; showOtherInterstitialsAds and onDestroy
        // both dereference this object, so this must run before them.
        _fbInterstitialAd = new InterstitialAd(_appActivity, _appActivity.getString(R.string.fb_interstitial_placement));
        _fbInterstitialAd.setAdListener(_fbAdsListener);
        _fbInterstitialAd.loadAd();
    }

    /**
     * The intent is actually launched, not just checked: the method returns true once it starts
     * and false only when no activity can handle it.
     */
    public boolean checkActivityAvailable(Intent intent) {
        try {
            _appActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public void initUnityAds(){
        // Unity Ads reports to _unityAdsListener, where only a finish in the COMPLETED state has
        // any effect.
        UnityAds.initialize(_appActivity, _appActivity.getString(R.string.unity_app_id), _unityAdsListener);
    }

    public void showMessageBoxOK(final String title, final String message) {
        // Posted to the UI thread because Android dialogs must be built and shown there, so
        // callers on other threads can use this method.
        _appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(_appActivity).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });
    }

    public void showDialogExit(){
        // Shows the dialog built in initAdmobNative; calling this before that method leaves
        // _dlgExit null.
        _appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _dlgExit.show();
            }
        });
    }

    /**
     * Empty request with no targeting, used for both the first native ad load and the reload after
     * NO.
     */
    public AdRequest createAdmobRequest() {
        return new AdRequest.Builder().build();
    }

    public static void nativeShowDialogExit(){
        getInstance().showDialogExit();
    }

    public static void rateAppDirectToStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + getInstance().getAppActivity().getPackageName()));
        if (!getInstance().checkActivityAvailable(intent)) {
            // No market app; fall back to the store web page
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getInstance().getAppActivity().getPackageName()));
            if (!getInstance().checkActivityAvailable(intent)) {
                Toast.makeText(getInstance().getAppActivity(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unity Ads has priority; if it is not ready and Chartboost has nothing cached, this call only
     * starts caching, shows nothing and triggers no reward callback.
     */
    public static void showRewardedVideo() {
        if (UnityAds.isReady()) {
            UnityAds.show(getInstance().getAppActivity());
        } else {
            if (Chartboost.hasRewardedVideo("Default")) {
                Chartboost.showRewardedVideo("Default");
            } else {
                Chartboost.cacheRewardedVideo("Default");
            }
        }
    }

    public static void showOtherInterstitialsAds(){
        // A loaded Facebook interstitial is shown; otherwise a new Facebook load starts and a
        // Chartboost interstitial is requested at "Default" in its place.
        if (getInstance().getFBInterstitialAd().isAdLoaded()){
            getInstance().getFBInterstitialAd().show();
        }else {
            getInstance().getFBInterstitialAd().loadAd();
            Chartboost.showInterstitial("Default");
        }
    }

    /**
     * Logs SELECT_CONTENT with content type "game_activity", using param as both item id and item
     * name; for example "level_3" sets both fields to "level_3".
     */
    public static void sendLogEventFirebaseSelectSomething(String param){
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "game_activity");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, param);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, param);
        getInstance().getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public static void checkAndSignInGPS(){
        // Sign-in starts only when the user is signed out, so repeated calls while signed in do
        // nothing.
        if (!getInstance().getAppActivity().isSignedIn()) {
            getInstance().getAppActivity().beginUserInitiatedSignIn();
        }
    }

    /**
     * Signed-out users get an OK dialog instead of the leaderboard; showAllLeaderboards follows
     * the same rule.
     */
    public static void showLeaderboard(String id) {
        if (getInstance().getAppActivity().isSignedIn()){
            Intent intent = Games.Leaderboards.getLeaderboardIntent(getInstance().getAppActivity().getApiClient(), id);
            getInstance().getAppActivity().startActivityForResult(intent, REQUEST_LEADERBOARD);
        }else{
            getInstance().showMessageBoxOK("Google Play Services", "You need sign in Google Play Services! Try again!");
        }
    }

    public static void showAllLeaderboards() {
        if (getInstance().getAppActivity().isSignedIn()) {
            Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(getInstance().getAppActivity().getApiClient());
            getInstance().getAppActivity().startActivityForResult(intent, REQUEST_LEADERBOARD);
        }else {
            getInstance().showMessageBoxOK("Google Play Services", "You need sign in Google Play Services! Try again!");
        }
    }

    /**
     * When the user is signed out the score is dropped without any message; the int value is
     * widened to the long that submitScore expects.
     */
    public static void submitValueToLeaderboard(final String idLeaderboard, final int value) {
        if (getInstance().getAppActivity().isSignedIn()) {
            Games.Leaderboards.submitScore(getInstance().getAppActivity().getApiClient(), idLeaderboard, value);
        }
    }

    /**
     * Checks the same two networks as showRewardedVideo: true when either one can show a video
     * right now.
     */
    public static boolean isRewardedVideoAvailable() {
        return UnityAds.isReady() || Chartboost.hasRewardedVideo("Default");
    }

    private IUnityAdsListener _unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Skipped or errored videos give no reward; only COMPLETED calls the native success
            // hook.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                //Success
                NativeUtils.onRewardedVideoSuccess();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    };

    private InterstitialAdListener _fbAdsListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Load the next one
            Log.d(TAG, "FBAds-onInterstitialDismissed");
            // Starts the next load so a later showOtherInterstitialsAds call can find an ad ready.
            _fbInterstitialAd.loadAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Load errors are only logged; the next load attempt comes from
            // showOtherInterstitialsAds.
            Log.d(TAG, "FBAds-onError: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "FBAds-onAdLoaded");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    private ChartboostDelegate _cbDelegate = new ChartboostDelegate() {
        @Override
        public void didInitialize() {
            // Once Chartboost finishes starting, one interstitial and one rewarded video are
            // cached at "Default", so the first show requests can be served.
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheRewardedVideo("Default");
        }

        @Override
        public void didCacheInterstitial(String location) {
            Log.d(TAG, "Chartboost-didCacheInterstitial");
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            Log.d(TAG, "Chartboost-didFailToLoadInterstitial: " + error.name());
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            Log.d(TAG, "Chartboost-didCacheRewardedVideo");
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.d(TAG, "Chartboost-didCompleteRewardedVideo: " + reward);
            // Uses the same success hook as Unity Ads; the reward amount is only logged.
            NativeUtils.onRewardedVideoSuccess();
        }
    };

    /**
     * These forward the activity lifecycle to Chartboost and belong in the matching AppActivity
     * callbacks, after initChartboost.
     */
    public void onStart() {
        Chartboost.onStart(_appActivity);
    }

    public void onPause() {
        Chartboost.onPause(_appActivity);
    }

    public void onResume() {
        Chartboost.onResume(_appActivity);
    }

    public void onStop() {
        Chartboost.onStop(_appActivity);
    }

    public void onDestroy() {
        Chartboost.onDestroy(_appActivity);
        // Both ad objects are dereferenced here, so initFacebookAds and initAdmobNative must have
        // run.
        _fbInterstitialAd.destroy();
        _nativeExpressAdView.destroy();
    }

    public boolean onBackPressed() {
        // True when Chartboost used the back press itself; the caller should then skip its own
        // back handling.
        return Chartboost.onBackPressed();
    }
}
