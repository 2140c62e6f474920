// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): only what the app calls.
package com.applovin.adview;

public interface AppLovinInterstitialAdDialog {
    void show();
}
