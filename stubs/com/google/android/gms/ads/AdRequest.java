// Stand-in for the ad service's client, which is not served here: a request asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

  public static class Builder {

    public AdRequest build() {
      return new AdRequest();
    }

  }

}
