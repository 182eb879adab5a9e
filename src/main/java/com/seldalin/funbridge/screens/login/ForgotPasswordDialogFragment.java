/*
 * Collects an e-mail address in a cancelable, untitled dialog and asks the server to send a
 * password for it. The send button is clickable only while the field holds text, and this is
 * rechecked after every edit. A click shows the splash and starts a Communicator request to the
 * SENDPASSWORD URL, whose reply is posted to the parent activity's handler. While resumed, the
 * dialog listens to that handler, and a SEND_PASSWORD message ends the splash, shows a toast and
 * dismisses the dialog.
 */
package com.seldalin.funbridge.screens.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SendPasswordResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;

public class ForgotPasswordDialogFragment extends FunBridgeDialogFragment implements View.OnClickListener, TextWatcher, FunBridgeActivity.OnHandleListener
{
	private EditText email;
	private View receive;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		global = inflater.inflate(R.layout.forgotpassword, container, false);
		email = (EditText) global.findViewById(R.id.forgotpassword_mail);
		receive = global.findViewById(R.id.forgotpassword_receivepassword);
		receive.setOnClickListener(this);
		setCancelable(true);
		// Must run after setOnClickListener, which makes the view clickable; otherwise the send
		// button would start clickable even with an empty field.
		check();
		View cancel = global.findViewById(R.id.forgotpassword_cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		email.addTextChangedListener(this);
		return global;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
		// Cancel happens on back or on a touch outside, both enabled here; in either case the
		// keyboard opened for the e-mail field is hidden.
		closeKeyboard(email);
	}

	@Override
	public void refreshParentState()
	{

	}


	@Override
	public void onResume()
	{
		super.onResume();
		ForgotPasswordDialogFragment.this.getParent().registerHandleListener(ForgotPasswordDialogFragment.this);
	}


	@Override
	public void onPause()
	{
		super.onPause();
		ForgotPasswordDialogFragment.this.getParent().unregisterHandleListener(ForgotPasswordDialogFragment.this);
	}


	@Override
	public void onClick(View v)
	{
		if (v.getId() == receive.getId())
		{
			splashON();
			Bundle p = new Bundle();
			// The typed text is sent as-is under the "login" parameter; the only check before this
			// is the non-empty test in check().
			p.putString("login", email.getText().toString());
			// Tagging the request with SEND_PASSWORD makes its reply land in the matching case of
			// onHandle; the body is parsed as FbResponse of SendPasswordResponse.
			new Communicator<>(false, p, getParent().getHandler(), URL.Url.SENDPASSWORD, INTERNAL_MESSAGES.SEND_PASSWORD, getActivity(), new TypeReference<FbResponse<SendPasswordResponse>>(){}).start();
		}
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}


	@Override
	public void afterTextChanged(Editable s)
	{
		check();
	}


	private void check()
	{
		if (email.getText().toString() != null && email.getText().toString().length() > 0)
		{
			receive.setClickable(true);
		}
		else
		{
			receive.setClickable(false);
		}
	}


	@Override
	public void onHandle(Message msg)
	{
		// msg.what is read as an INTERNAL_MESSAGES ordinal; any other message type reaching the
		// parent's handler is ignored here.
		final INTERNAL_MESSAGES type = INTERNAL_MESSAGES.values()[msg.what];
		switch(type)
		{
			case SEND_PASSWORD :
				splashOFF();
				Toast.makeText(getActivity(), getString(R.string.passwordSent), Toast.LENGTH_LONG).show();
				dismiss();
				break;
		}
	}
}
