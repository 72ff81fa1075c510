// Stand-in for Play Games' leaderboards: the screen's Intent; scores logged (tag PlayGames).
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

    public static class Leaderboards {

        /**
         * Ignores the client, so this works signed out; Play Games requires a connected client.
         */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return getAllLeaderboardsIntent(client).putExtra("leaderboard_id", leaderboardId);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("PlayGames", "submitScore " + leaderboardId + " " + score);
        }
    }
}
