/*
 * Robolectric tests that launch AppActivity against the stub SDKs and check what reaches each one
 * through SDKFrog. The stubs log every call under a tag per SDK, so most assertions read ShadowLog
 * through logs and count. The stubs also post loads and readiness to the main looper, so a test
 * calls idle to let them finish, or skips it to keep an ad still loading.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.syretro.sdkfrog.SDKFrog;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> _controller;
    private AppActivity _activity;

    @Before
    public void launch() {
        // setup runs create, start and resume. The idle that follows runs the cache, load and
        // ready posts those calls queued, so every ad source starts available.
        _controller = Robolectric.buildActivity(AppActivity.class).setup();
        _activity = _controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String logs(String tag) {
        String text = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text += item.msg + "\n";
        }
        return text;
    }

    private static int count(String tag, String part) {
        // Counts matches of part, which is a regular expression. The -1 limit keeps trailing empty
        // pieces, so the match count is the number of pieces minus one: two lines "loadAd a" and
        // "loadAd b" split on loadAd give three pieces, so the count is 2.
        return logs(tag).split(part, -1).length - 1;
    }

    /**
     * Idles first so that a dialog requested through a post is on screen. It reads "title:
     * message" before the click, then idles again and checks that the dialog closed.
     */
    private static String clickDialog(int button) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return text;
    }

    @Test
    public void launchInitialisesEverySdkAndForwardsTheLifecycle() {
        // Both rewarded sources are ready only because launch idled after their init posts.
        assertTrue(UnityAds.isReady() && Chartboost.hasRewardedVideo("Default"));
        assertTrue(SDKFrog.getInstance().getFBInterstitialAd().isAdLoaded());
        assertEquals("getInstance\n", logs("FirebaseAnalytics"));
        _controller.pause().stop().destroy();
        assertEquals("loadAd ca-app-pub-0000000000000000/0000000000 500x150\ndestroy\n", logs("AdMob"));
        assertEquals(1, count("FacebookAds", "destroy"));
        // endsWith skips the start-up entries, and the tail shows that every lifecycle step
        // reached Chartboost in order.
        assertTrue(logs("Chartboost").endsWith("\nonStart\nonResume\nonPause\nonStop\nonDestroy\n"));
    }

    @Test
    public void backKeyClosesAChartboostAdFirst() {
        // The first call shows the loaded Facebook ad. The second comes while Facebook is still
        // reloading, so it puts a Chartboost interstitial on screen.
        SDKFrog.showOtherInterstitialsAds();
        SDKFrog.showOtherInterstitialsAds();
        // This press only closes that ad, so the activity stays open. The next press finds no ad
        // to close and finishes the activity.
        _activity.onBackPressed();
        assertFalse(_activity.isFinishing());
        _activity.onBackPressed();
        assertTrue(_activity.isFinishing());
    }

    @Test
    public void exitDialogReloadsTheAdOnNoAndReportsYes() {
        SDKFrog.nativeShowDialogExit();
        assertEquals("Are you sure want to quit?: ", clickDialog(AlertDialog.BUTTON_NEGATIVE));
        // The two loads are the one at launch plus the reload after choosing No.
        assertEquals(2, count("AdMob", "loadAd"));
        SDKFrog.nativeShowDialogExit();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("onExitGameNow\n", logs("NativeGame"));
    }

    @Test
    public void rateOpensTheMarketAppOrTheWebPageOrAToast() {
        SDKFrog.rateAppDirectToStore();
        assertEquals("market://details?id=com.syretro.bbballz", shadowOf(_activity).getNextStartedActivity().getDataString());
        // From here an intent that nothing resolves fails to start, so with no handler registered
        // the helper ends at a toast.
        shadowOf(_activity.getApplication()).checkActivities(true);
        SDKFrog.rateAppDirectToStore();
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.syretro.bbballz"));
        // With a handler for the web URL registered, the third attempt opens the page while the
        // market link still fails.
        shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        SDKFrog.rateAppDirectToStore();
        assertEquals(web.getData(), shadowOf(_activity).getNextStartedActivity().getData());
    }

    @Test
    public void rewardedVideoTriesUnityThenChartboostThenCachesOne() {
        assertTrue(SDKFrog.isRewardedVideoAvailable());
        // Unity plays because it is ready. Its re-ready is only posted, and with no idle
        // afterwards Unity stays unready for the rest of the test.
        SDKFrog.showRewardedVideo();
        assertEquals(1, count("UnityAds", "show"));
        assertTrue(SDKFrog.isRewardedVideoAvailable());
        // The Chartboost video cached at launch is the fallback, and this call uses it up.
        SDKFrog.showRewardedVideo();
        assertEquals(1, count("Chartboost", "showRewardedVideo"));
        assertFalse(SDKFrog.isRewardedVideoAvailable());
        SDKFrog.showRewardedVideo();
        // The two video requests are the one at launch and one more made once neither source had a
        // video.
        assertEquals(2, count("Chartboost", "cache video"));
        assertEquals(2, count("NativeGame", "onRewardedVideoSuccess"));
    }

    @Test
    public void interstitialShowsFacebookThenChartboostWhileFacebookReloads() {
        SDKFrog.showOtherInterstitialsAds();
        // Facebook was loaded, so it shows, and its dismiss starts a second load request.
        assertEquals(2, count("FacebookAds", "loadAd"));
        assertEquals(0, count("Chartboost", "showInterstitial"));
        SDKFrog.showOtherInterstitialsAds();
        // Facebook's reload has not run because nothing idled, so the Chartboost interstitial
        // cached at launch shows and Facebook is asked to load again.
        assertEquals(3, count("FacebookAds", "loadAd"));
        assertEquals(1, count("Chartboost", "showInterstitial Default on screen"));
    }

    @Test
    public void analyticsEventCarriesTheParam() {
        SDKFrog.sendLogEventFirebaseSelectSomething("level_3");
        // The brackets are escaped because count treats its text as a regular expression.
        assertEquals(1, count("FirebaseAnalytics", "select_content Bundle\\[\\{item_name=level_3, content_type=game_activity, item_id=level_3}]"));
    }

    @Test
    public void signInBeginsOnlyWhenSignedOut() {
        SDKFrog.checkAndSignInGPS();
        // The client is already connected, so this second call starts no new sign-in.
        SDKFrog.checkAndSignInGPS();
        assertEquals("sign-in\n", logs("PlayGames"));
    }

    @Test
    public void signedOutLeaderboardsShowTheMessageBoxAndScoresDrop() {
        String signIn = "Google Play Services: You need sign in Google Play Services! Try again!";
        SDKFrog.showLeaderboard("board_a");
        assertEquals(signIn, clickDialog(AlertDialog.BUTTON_NEUTRAL));
        SDKFrog.showAllLeaderboards();
        assertEquals(signIn, clickDialog(AlertDialog.BUTTON_NEUTRAL));
        SDKFrog.submitValueToLeaderboard("board_a", 42);
        // While signed out the score is dropped, and no sign-in attempt is logged either.
        assertEquals("", logs("PlayGames"));
        assertNull(shadowOf(_activity).getNextStartedActivityForResult());
    }

    @Test
    public void signedInLeaderboardsOpenAndScoresArrive() {
        SDKFrog.checkAndSignInGPS();
        SDKFrog.showLeaderboard("board_a");
        IntentForResult board = shadowOf(_activity).getNextStartedActivityForResult();
        assertEquals("board_a 1002", board.intent.getStringExtra("leaderboard_id") + " " + board.requestCode);
        SDKFrog.showAllLeaderboards();
        assertEquals(1002, shadowOf(_activity).getNextStartedActivityForResult().requestCode);
        SDKFrog.submitValueToLeaderboard("board_a", 42);
        assertEquals("sign-in\nsubmitScore board_a 42\n", logs("PlayGames"));
    }

    @Test
    public void messageBoxOpensFromAnotherThread() throws InterruptedException {
        // The message box is requested off the main thread, and the thread is joined.
        // clickDialog's idle then runs whatever that call posted to the main looper before it
        // looks for the dialog.
        Thread thread = new Thread(() -> SDKFrog.getInstance().showMessageBoxOK("Title", "Message"));
        thread.start();
        thread.join();
        assertEquals("Title: Message", clickDialog(AlertDialog.BUTTON_NEUTRAL));
    }
}
