// Stand-in for the ad service's client, which is not served here: no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

  public InterstitialAd(Context context) {
  }

  /**
   * The id is dropped; the real class keeps it for loading.
   */
  public void setAdUnitId(String adUnitId) {
  }

  public void loadAd(AdRequest adRequest) {
  }

  public boolean isLoaded() {
    return false;
  }

}
