/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it never has an ad.
 * Banner and interstitial loads answer "failed to load" on the main thread, so the app's own
 * no-ad path runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
