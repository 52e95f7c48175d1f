/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it never has an ad.
 * Banner and interstitial loads answer "failed to load" on the main thread, so the app's own
 * no-ad path runs.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
