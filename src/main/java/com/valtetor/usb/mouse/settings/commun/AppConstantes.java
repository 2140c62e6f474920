package com.valtetor.usb.mouse.settings.commun;

public class AppConstantes {

	/**
	 * Splash screen duration; 3000 ms is three seconds.
	 */
	public static final int SPLASH_WAIT_TIME = 3000; // Millisecondes
    public static final int timeToShowAds = 40000; // time in millisecundes to show ads
    public static final int numberOfTimeToShowAds = 10; // number of time to show the new Ads
}
