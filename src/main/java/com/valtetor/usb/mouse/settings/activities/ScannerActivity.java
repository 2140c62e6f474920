/*
 * Runs a fake scan over all active friends. In onCreate each friend gets random results from
 * completeInfo and a random delay of 1 to 10 seconds. Each friend's own CountDownTimer shows a
 * ResultFragment for it when that delay ends, and all these timers run at once from the start. A
 * separate timer for the sum of all delays then reveals the new-search button, which restarts the
 * activity with its own intent. Every timer is kept in allCountDownTimer so onBackPressed can
 * cancel them.
 */
package com.valtetor.usb.mouse.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.valtetor.usb.mouse.settings.models.DataManager;
import com.valtetor.usb.mouse.settings.models.Myfriend;
import com.watchme.Face.Screen.Lock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScannerActivity extends FragmentActivity {
	private Button btnNewSearch;
	private List<CountDownTimer> allCountDownTimer;
	private long fullTime = 0;
	private DataManager dataManager;
	
	private AppLovinInterstitialAdDialog interstitialAd;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_activity);
		dataManager = new DataManager();
		allCountDownTimer = new ArrayList<CountDownTimer>();
		
		AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
		
		// Load the first ad.
		adView.loadNextAd();
				
		interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

		// Show the first ad
		interstitialAd.show();

		btnNewSearch = (Button) findViewById(R.id.btnNewSearch);
		btnNewSearch.setVisibility(View.INVISIBLE);
		// We are going to take all active friends here
		List<Myfriend> allFriends = dataManager.findAllActiveFriends();
		// With no active friends no timer starts and the new-search button stays invisible.
		if(allFriends != null && !allFriends.isEmpty()){
			fullTime = 0;
			for (Myfriend myfriend : allFriends) { 
				// random1to10 gives 1 to 10, so the delay is 1000 to 10000 ms. fullTime sums them:
				// delays of 3, 7 and 2 s show results at 3, 7 and 2 s, while the button waits for
				// 12 s.
				long value = random1to10() * 1000;
				
				fullTime += value;
				// completeInfo fills in the friend object itself. The per-friend timer shows
				// that friend's result when it ends, and is kept so a back press cancels it.
				addAfterTime(value, completeInfo(myfriend));
			}
			
			showScanningMessage();
		}
		
		btnNewSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			     // Finishing and restarting with the same intent reruns onCreate, so new delays
			     // and results are drawn.
			     Intent intent = getIntent();
			     ScannerActivity.this.finish();
			     ScannerActivity.this.startActivity(intent);
			}
		});
	}
	
	/**
	 * Complete Myfriend information
	 */
	private Myfriend completeInfo(Myfriend thisFriend){
		String yes = getResources().getString(R.string.terrorist_popup_yes);
		String no = getResources().getString(R.string.terrorist_popup_no);
		
		// Integer division maps 1..10 to 0..5, e.g. 1 gives 0/5 and 7 gives 3/5.
		thisFriend.setViolence(random1to10()/2 + "/5");
		// Each yes/no is an even/odd draw, so each answer comes from 5 of the 10 values.
		thisFriend.setBomb(random1to10() %2 == 0 ? yes : no);
		thisFriend.setKill(random1to10() %2 == 0 ? yes : no);
		
		return thisFriend;
	}
	
	private void showScanningMessage(){
		CountDownTimer mtimer = new CountDownTimer(fullTime, 250) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
					btnNewSearch.setVisibility(View.VISIBLE);
			}
		};
		mtimer.start();
		allCountDownTimer.add(mtimer);				
	}
	private void addAfterTime(long time, final Myfriend myfriend) {
		CountDownTimer mtimer = new CountDownTimer(time, 250) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Bundle bundle = new Bundle();
				bundle.putSerializable("myfriend", myfriend);

				DialogFragment dialog = new ResultFragment();
				dialog.setArguments(bundle);
				dialog.show(getSupportFragmentManager(), "TAG");
			}
		};
		mtimer.start();
		allCountDownTimer.add(mtimer);		
	}

	public RelativeLayout.LayoutParams randomPosition(int width, int height) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = findAWidth(width);
		layoutParams.topMargin = findAHeight(height);

		return layoutParams;
	}

	public int findAWidth(int width) {
		Random r = new Random();
		// The divisor is 2 to 11, so a width of 1100 gives a margin between 100 and 550;
		// findAHeight works the same way.
		int horizontalValue = r.nextInt(10) + 2;
		return width / horizontalValue;
	}

	public int findAHeight(int height) {
		Random r = new Random();
		int verticalValue = r.nextInt(10) + 2;
		return height / verticalValue;
	}

	@Override
	public void onBackPressed() {
		// Cancelling keeps any pending result dialog or button reveal from firing after the user
		// leaves.
		for (CountDownTimer timer : allCountDownTimer) {
			timer.cancel();
		}
		super.onBackPressed();
	}
	/**
	 * Random a number
	 */
	private int random1to10(){
		Random r = new Random();
		return r.nextInt(10) + 1;
	}
	
}
