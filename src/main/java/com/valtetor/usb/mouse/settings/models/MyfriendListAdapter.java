/*
 * Shows each Myfriend as a row with its full name and a favourite button. Tapping the button flips
 * the friend's active flag, saves it through DataManager, shows a toast and changes the button
 * image. Each getView call inflates a fresh row and does not reuse convertView.
 * notifyDataSetChanged then makes the list rebuild its rows, and each rebuilt row reads its
 * friend's current flag.
 */
package com.valtetor.usb.mouse.settings.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.watchme.Face.Screen.Lock.R;

import java.util.List;

/**
 * this is the list of my Friend
 * 
 */
public class MyfriendListAdapter extends ArrayAdapter<Myfriend>
{
	private final Context context;
	private final List<Myfriend> values;
	/**
	 * Each getView call reassigns these fields, so they hold the views of the most recently built
	 * row.
	 */
	private TextView friendNameText;
	private Button btnFavori;
	
	public MyfriendListAdapter(Context context, List<Myfriend> values) 
	{
		super(context, R.layout.friend_row, values);
		this.context = context;
		this.values = values;
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.friend_row, parent, false);
		
		friendNameText = (TextView) rowView.findViewById(R.id.tvFriendName);
		btnFavori = (Button) rowView.findViewById(R.id.btnFriendFavori);

		// The friend is final so the click listener can capture this same object and change it in
		// place.
		final Myfriend friend = values.get(position);
		friendNameText.setText(friend.firstname + " " + friend.lastname);
		friendNameText.setSingleLine();
		favoriButton(friend.active);

		btnFavori.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				manageFavoriButton(friend);
			}
		});
		return rowView;
	}

	/**
	 * The changed object is the element held in values, so the in-memory list and the saved row
	 * match without a reload.
	 */
	private void manageFavoriButton (Myfriend friend) {
		
		
		if (friend.active) {
			friend.active = false;
			DataManager  dataManager = new DataManager();
			dataManager.saveMyFriend(friend);
			Toast.makeText(context, context.getResources().getString(R.string.message_friend_removed), Toast.LENGTH_SHORT).show() ;
			
		} else {
			friend.active = true;
			DataManager  dataManager = new DataManager();
			dataManager.saveMyFriend(friend);
			Toast.makeText(context, context.getResources().getString(R.string.message_friend_added), Toast.LENGTH_SHORT).show() ;
		}
		
		favoriButton (friend.active);
	}
	
	private void favoriButton (boolean isFavori) {
		
		if (isFavori) 
			btnFavori.setBackgroundResource(R.drawable.favori_on);
		else 
			btnFavori.setBackgroundResource(R.drawable.favori_off);
		notifyDataSetChanged(); 
	}

}
