// Stand-in for Google Mobile Ads' InterstitialAd: there is no ad network here. loadAd fills the ad
// at once and show() logs that the interstitial was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * No ad unit ID check, unlike the real loadAd.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "Interstitial ad shown");
    }
}
