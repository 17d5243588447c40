/*
 * Creates the shared interstitial ad, starts its load, then opens MainActivity and finishes
 * itself.
 */
package com.zalnorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LunachActivity extends Activity {
    /**
     * Static so the ad outlives this activity, which finishes right after starting the load.
     */
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
