/*
 * Shows the splash layout and sets up the ActiveAndroid database under a fixed file name. After
 * AppConstantes.SPLASH_WAIT_TIME it opens MainActivity and finishes itself, so back from
 * MainActivity does not return here.
 */
package com.valtetor.usb.mouse.settings.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.valtetor.usb.mouse.settings.commun.AppConstantes;
import com.watchme.Face.Screen.Lock.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash Screen Activity
 */
public class SplashScreenActivity extends Activity {
	private Timer waitTimer;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		
	    // The database is initialized here, before MainActivity starts.
	    Configuration configuration = new Configuration.Builder(this)
	    .setDatabaseName("lovescannerdata.db")
	    .create();

	    ActiveAndroid.initialize(configuration);

		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			public void run() {
				// TimerTask.run executes on the Timer's own background thread, so the activity
				// start is posted to the UI thread.
				SplashScreenActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						startMainActivity();
					}
				});
			}
		}, AppConstantes.SPLASH_WAIT_TIME);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early must not still open MainActivity, and the timer thread ends.
		waitTimer.cancel();
		super.onDestroy();
	}

	/**
	 * Start main activity
	 */
	private void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

}
