/*
 * Shows one scanned friend's results in a dialog. The friend object arrives serialized under the
 * "myfriend" argument, and its full name goes into the dialog title and the first text view. Its
 * violence, bomb and kill values fill the other views, and OK just dismisses.
 */
package com.valtetor.usb.mouse.settings.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valtetor.usb.mouse.settings.models.Myfriend;
import com.watchme.Face.Screen.Lock.R;

public class ResultFragment extends DialogFragment {

	private Button btnOK;

	Myfriend myfriend;
	DialogFragment dialogFragment;
	private TextView tvFriendName, tvFriendViolence, tvFriendBomb, tvFriendKill;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout to use as dialog or embedded fragment
		View view = inflater.inflate(R.layout.fragment_result, container);
		dialogFragment = this;

		btnOK = (Button) view.findViewById(R.id.btnOK);
		tvFriendName = (TextView) view.findViewById(R.id.tvFriendName);
		tvFriendViolence = (TextView) view.findViewById(R.id.tvFriendViolence);
		tvFriendBomb = (TextView) view.findViewById(R.id.tvFriendBomb);
		tvFriendKill = (TextView) view.findViewById(R.id.tvFriendKill);

		// Requires arguments holding a Myfriend under "myfriend", as ScannerActivity supplies.
		// getDialog below also needs the fragment shown as a dialog, not embedded.
		this.myfriend = (Myfriend) getArguments().getSerializable("myfriend");

		this.getDialog().setTitle(
				getResources().getString(R.string.a_terrorist_found) + " : "
						+ myfriend.fullName());

		tvFriendName.setText(myfriend.fullName());
		tvFriendViolence.setText(myfriend.getViolence());
		tvFriendBomb.setText(myfriend.getBomb());
		tvFriendKill.setText(myfriend.getKill());

		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogFragment.dismiss();
			}
		});

		return view;
	}
}
