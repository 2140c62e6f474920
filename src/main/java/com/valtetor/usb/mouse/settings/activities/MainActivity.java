/*
 * Inflates the home layout and gives its two buttons click listeners, each starting a new activity
 * on top of this one. Because this activity never finishes itself, it stays on the back stack, so
 * Back from either screen returns here.
 */
package com.valtetor.usb.mouse.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.watchme.Face.Screen.Lock.R;

/**
 * Home screen, opened by the splash screen: one button to the friends list, one to the scanner.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first: before it, findViewById returns null and setting a
		// listener would throw.
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnMyfriends).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyfriendsActivity.class));
			}
		});
		findViewById(R.id.btnScanner).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ScannerActivity.class));
			}
		});
	}
}
