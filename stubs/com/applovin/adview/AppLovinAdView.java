// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): a banner that loads nothing.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView {
    public AppLovinAdView(AppLovinAdSize size, Activity activity) {
    }

    /**
     * Empty here, while AppLovin fetches a banner ad.
     */
    public void loadNextAd() {
    }
}
