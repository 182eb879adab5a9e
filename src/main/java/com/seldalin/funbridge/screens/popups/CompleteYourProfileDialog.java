/*
 * Prompts the player to complete their profile. The positive button switches the parent activity
 * to the account edit screen and dismisses; the negative and close buttons only dismiss. Click
 * listeners are attached in onResume and removed in onPause.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.TextUtils;

public class CompleteYourProfileDialog extends FunBridgeDialogFragment implements View.OnClickListener
{
	private View closeBtn;
	private View negativeBtn;
	private View positiveBtn;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The dialog window's default background is made transparent so only the inflated layout
		// shows.
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			Window window = dialog.getWindow();
			if (window != null)
			{
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
		}

		// Defines the xml file for the fragment
		global = inflater.inflate(R.layout.complete_your_profile_dialog, container, false);

		closeBtn		= global.findViewById(R.id.close_button);
		negativeBtn		= global.findViewById(R.id.negative_btn);
		positiveBtn		= global.findViewById(R.id.positive_btn);

		TextView mainText = (TextView)global.findViewById(R.id.main_text);
		mainText.setText(TextUtils.fromHtml(getString(R.string.completeYourProfileDescr)));

		return global;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		registerListeners();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		unregisterListeners();
	}

	@Override
	public void onStop () {
		super.onStop();
	}

	private void registerListeners()
	{
		if (closeBtn != null){
			closeBtn.setOnClickListener(this);
		}

		// The negative and positive buttons are assumed present in the layout; only the close
		// button is null-checked.
		negativeBtn.setOnClickListener(this);

		positiveBtn.setOnClickListener(this);
	}
	
	private void unregisterListeners()
	{
		if (closeBtn != null){
			closeBtn.setOnClickListener(null);
		}
		
		negativeBtn.setOnClickListener(null);

		positiveBtn.setOnClickListener(null);
	}
	
	//---------------------------------------------------
	// OnClickListener interface callback
	//---------------------------------------------------	
	@Override
	public void onClick(View v) 
	{
		// Clicks that arrive after the fragment has been detached, or with no view, are ignored.
		if( !this.isAdded() || v == null )
			return;

        int viewID = v.getId();
		if (viewID == negativeBtn.getId()){
			onNegativeBtnClicked();
		}else if (viewID == positiveBtn.getId()){
			onPositiveBtnClicked();
		}else if (viewID == closeBtn.getId()){
			onCloseBtnPressed();
		}
	}
	
	private void onPositiveBtnClicked()
	{
		Bundle args = new Bundle();
		// The parent switches to the edit screen with empty arguments before this dialog dismisses
		// itself.
		getParent().switchContent(SCREEN.MY_ACCOUNT_EDIT, args);

		this.dismiss();
	}
	
	private void onNegativeBtnClicked()
	{
		this.dismiss();
	}

	private void onCloseBtnPressed()
	{
		this.dismiss();
	}

	@Override
	public void refreshParentState() {

	}
}
