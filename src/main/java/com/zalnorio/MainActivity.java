package com.zalnorio;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "ChangeLocation";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The ad is shown only if it is already loaded at creation; it is not retried later.
    if (LunachActivity.mInterstitialAd.isLoaded()) {
      LunachActivity.mInterstitialAd.show();
    }

  }


}
