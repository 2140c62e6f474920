// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): its interstitial shows nothing
// and logs one line for each show().
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static final String TAG = "AppLovinStandIn";

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void show() {
                Log.i(TAG, "interstitial ad shown (stand-in: nothing is displayed)");
            }
        };
    }
}
