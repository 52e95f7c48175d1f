/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it never has an ad.
 * Banner and interstitial loads answer "failed to load" on the main thread, so the app's own
 * no-ad path runs.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
