// Stand-in for Facebook Audience Network: an ad's error.
package com.facebook.ads;

public class AdError {

    public String getErrorMessage() {
        // Always null here; the SDK returns the error's text.
        return null;
    }
}
