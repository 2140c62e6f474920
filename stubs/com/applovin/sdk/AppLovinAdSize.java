// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): only what the app calls.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
