/*
 * Edits one friend in a dialog. The friend_id argument is looked up; when no friend comes back, a
 * blank Myfriend is used, the title reads add and the delete button is hidden, otherwise the title
 * reads update. The form is filled from the friend. Save validates both names, copies the fields
 * back and saves, and Delete removes the friend. Both then notify the host activity through
 * SaveFriendListener before dismissing, while Cancel only dismisses.
 */
package com.valtetor.usb.mouse.settings.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.valtetor.usb.mouse.settings.models.DataManager;
import com.valtetor.usb.mouse.settings.models.Myfriend;
import com.watchme.Face.Screen.Lock.R;

public class SaveFriendFragment extends DialogFragment {

	private EditText etFirstname, etLastname;
	private CheckBox cbActive;
	private Button btnSaveFriend, btnCancel, btnDeleteFriend;
	Myfriend myfriend;
	DialogFragment dialogFragment;
	private Activity activity;
	private DataManager dataManager;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout to use as dialog or embedded fragment
		View view = inflater.inflate(R.layout.fragment_friend, container);
		activity = getActivity();
		dataManager = new DataManager();
		dialogFragment = this;

		etFirstname = (EditText) view.findViewById(R.id.etFirstname);
		etLastname = (EditText) view.findViewById(R.id.etLastname);
		cbActive = (CheckBox) view.findViewById(R.id.cbActivated);
		btnSaveFriend = (Button) view.findViewById(R.id.btnSave);
		btnDeleteFriend = (Button) view.findViewById(R.id.btnDelete);
		btnCancel = (Button) view.findViewById(R.id.btnCancel);

		// getArguments must not be null; MyfriendsActivity always puts friend_id, using 0 for a
		// new friend.
		long friendId = getArguments().getLong("friend_id");
		myfriend = dataManager.findMyFriend(friendId);
		if (myfriend == null) {
			myfriend = new Myfriend();
			// Change the title to Add Friend
			this.getDialog().setTitle(
					getResources().getString(R.string.form_add_friend_title));
			// INVISIBLE keeps the button's space in the layout.
			btnDeleteFriend.setVisibility(View.INVISIBLE);
		} else {
			// Change the title to Update Friend
			this.getDialog()
					.setTitle(
							getResources().getString(
									R.string.form_update_friend_title));
		}
		fillForm();

		btnSaveFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!validate_data_form()) {
					return;
				}
				// Fields are written into the same Myfriend loaded in onCreateView. In edit mode
				// saveMyFriend receives the existing object, and in add mode the blank one.
				myfriend.firstname = etFirstname.getText().toString();
				myfriend.lastname = etLastname.getText().toString();
				if (cbActive.isChecked()) {
					myfriend.active = true;
				} else {
					myfriend.active = false;
				}

				dataManager.saveMyFriend(myfriend);
				// The host reloads its list on this callback, so the callback comes after the
				// save; mListener was set in onAttach.
				mListener.onDialogClick(SaveFriendFragment.this);
				dialogFragment.dismiss();
			}
		});

		btnDeleteFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataManager.deleteMyFriend(myfriend);
				mListener.onDialogClick(SaveFriendFragment.this);
				dialogFragment.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogFragment.dismiss();
			}
		});

		return view;
	}

	/**
	 * Validate data
	 */
	private boolean validate_data_form() {
		boolean success = true;
		// Both fields are checked without returning early, so both errors can show at once. Only
		// an exactly empty string is rejected, so a name of only spaces passes.
		if (etFirstname.getText().toString().equals("")) {
			success = false;
			etFirstname.setError(activity.getResources().getString(
					R.string.invalid_name));
		}
		if (etLastname.getText().toString().equals("")) {
			success = false;
			etLastname.setError(activity.getResources().getString(
					R.string.invalid_name));
		}
		return success;
	}

	private void fillForm() {
		etFirstname.setText(myfriend.firstname);
		etLastname.setText(myfriend.lastname);
		if (myfriend.active) {
			cbActive.setChecked(true);
		} else {
			cbActive.setChecked(false);
		}
	}

	/*
	 * The activity that creates an instance of this dialog fragment must
	 * implement this interface in order to receive event callbacks. Each method
	 * passes the DialogFragment in 'case the host needs to query it.
	 */
	public interface SaveFriendListener {
		public void onDialogClick(DialogFragment dialog);
	}

	// Use this instance of the interface to deliver action events
	SaveFriendListener mListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement SaveFriendListener; otherwise attaching throws a
			// ClassCastException with the host's name in the message.
			mListener = (SaveFriendListener) activity;
		} catch (ClassCastException e) {

			throw new ClassCastException(activity.toString()
					+ " must implement NoticeDialogListener");
		}

	}

}
