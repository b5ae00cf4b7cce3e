// Stand-in for the ad service's client, which is not served here: an empty banner view that is
// never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

  /**
   * The real AdView reads its ad size and unit from these attributes; here only View gets them.
   */
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest adRequest) {
  }

}
