/*
 * Lists the stored friends and opens an add/edit dialog for them, with AppLovin banner and
 * interstitial ads. onCreate and every onDialogClick start a loadData task. That task shows a
 * progress dialog, fetches all friends off the UI thread and then rebuilds the list adapter.
 * Tapping the menu add item or a list row opens SaveFriendFragment with a friend id. That fragment
 * calls onDialogClick back after a save or delete, which may show an interstitial and reloads the
 * list.
 */
package com.valtetor.usb.mouse.settings.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.valtetor.usb.mouse.settings.models.DataManager;
import com.valtetor.usb.mouse.settings.models.Myfriend;
import com.valtetor.usb.mouse.settings.models.MyfriendListAdapter;
import com.watchme.Face.Screen.Lock.R;

import java.util.ArrayList;
import java.util.List;

public class MyfriendsActivity extends FragmentActivity implements
		SaveFriendFragment.SaveFriendListener {
	private Context context;
	private ListView listView;
	private List<Myfriend> friends = new ArrayList<Myfriend>();
	private MyfriendListAdapter adapter;
	private DataManager dataManager;
	private ProgressDialog dialog;

	private AppLovinInterstitialAdDialog interstitialAd;
	/**
	 * Counts save/delete callbacks. With adsNumber 3, an interstitial shows when the count before
	 * incrementing is 0, 3 or 6, that is on the 1st, 4th and 7th callback.
	 */
	private int adsCounter = 0;
	private int adsNumber = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		context = this;
		dataManager = new DataManager();
		dialog = new ProgressDialog(context);

		AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

		// Load the first ad.
		adView.loadNextAd();

		interstitialAd = AppLovinInterstitialAd.create(
				AppLovinSdk.getInstance(this), this);

		// Show the first ad
		interstitialAd.show();

		listView = (ListView) findViewById(R.id.lvShowFriendElement);

		new loadData().execute("");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.friends, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_add_friend) {
			Bundle arguments = new Bundle();
			// Id 0 asks for a new friend: SaveFriendFragment switches to add mode when its lookup
			// for the id returns null.
			arguments.putLong("friend_id", 0);

			DialogFragment dialog = new SaveFriendFragment();
			dialog.setArguments(arguments);
			dialog.show(getSupportFragmentManager(), "TAG");

			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class loadData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			// Reuses the single activity-wide progress dialog, so onPostExecute and onCancelled
			// must both dismiss it.
			dialog.setMessage(MyfriendsActivity.this.getResources().getString(
					R.string.loading_message));
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread and replaces the friends reference, which onPostExecute
			// then reads on the UI thread.
			friends = dataManager.findAllFriends();
			return null;
		}

		@Override
		protected void onCancelled() {
			dialog.dismiss();
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// The adapter and click listener are set whenever the list came back, also empty, so the
			// list no longer shows a friend that was just deleted.
			if (friends != null) {

				// A new adapter is built over the freshly fetched list on each load instead of
				// updating the old one.
				adapter = new MyfriendListAdapter(context, friends);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> adapter, View v,
							int thisPosition, long id) {
						// Takes the row's friend by position from the adapter and passes its id,
						// so the dialog opens in edit mode.
						Myfriend theMyfriend = (Myfriend) listView
								.getItemAtPosition(thisPosition);

						Bundle arguments = new Bundle();
						arguments.putLong("friend_id", theMyfriend.getId());

						DialogFragment dialog = new SaveFriendFragment();
						dialog.setArguments(arguments);
						dialog.show(getSupportFragmentManager(), "TAG");
					}
				});
			}
		}
	}

	@Override
	public void onDialogClick(DialogFragment dialog) {
		// Runs only after a save or delete, not on cancel, and the reload that follows picks up
		// the change.
		if (adsCounter % adsNumber == 0) {
			interstitialAd.show();
		}
		adsCounter++;
		new loadData().execute("");

	}

}
