// Stand-in for the Play Games sign-in client: signs in when asked (tag PlayGames).
package com.google.android.gms.common.api;

import android.util.Log;

public class GoogleApiClient {

    private boolean _connected;

    /**
     * Connects at once with no callbacks; the real client connects asynchronously.
     */
    public void connect() {
        Log.i("PlayGames", "sign-in");
        _connected = true;
    }

    public boolean isConnected() {
        return _connected;
    }
}
