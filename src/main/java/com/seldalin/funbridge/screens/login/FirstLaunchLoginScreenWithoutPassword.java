/*
 * Handles the first-launch sign-in that needs no password. Tapping the connect button reads the
 * last stored login, loads the matching local profile and starts a login whose outcome comes back
 * as a Message to onHandle. onHandle turns msg.what into an INTERNAL_MESSAGES value by ordinal,
 * then either shows an error popup or toast, or passes a successful response to onLoginSuccess. A
 * successful login leads to the menus activity, behind the terms-of-use popup when the player has
 * not accepted them yet. The click listener and the parent's handle listener are attached only
 * between onResume and onPause, so no click or login message is processed while the fragment is
 * paused.
 */
package com.seldalin.funbridge.screens.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.safedk.android.utils.Logger;

public class FirstLaunchLoginScreenWithoutPassword extends FunBridgeFragment implements View.OnClickListener, FunBridgeActivity.OnHandleListener
{
	private View connectBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		global = inflater.inflate(R.layout.funbridge_first_launch_login_screen_without_pwd, container, false);
		// Kept in a field because registerListeners, unregisterListeners and onClick all need the
		// button after the view is built.
		connectBtn = global.findViewById(R.id.connect_btn);

		return global;
	}


	public void onStart()
	{
		super.onStart();
	}


	@Override
	public void refreshParentState()
	{

	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Registering with the parent activity routes its messages to onHandle; the matching
		// unregister in onPause keeps a paused fragment from reacting to a late login result.
		FirstLaunchLoginScreenWithoutPassword.this.getParent().registerHandleListener(FirstLaunchLoginScreenWithoutPassword.this);
		registerListeners();
	}


	@Override
	public void onPause()
	{
		super.onPause();
		FirstLaunchLoginScreenWithoutPassword.this.getParent().unregisterHandleListener(FirstLaunchLoginScreenWithoutPassword.this);
		unregisterListeners();
	}


	@Override
	public void onStop()
	{
		super.onStop();
	}


	private void registerListeners()
	{
		connectBtn.setOnClickListener(this);
	}


	private void unregisterListeners()
	{
		connectBtn.setOnClickListener(null);
	}


	@Override
	public void onClick(View v)
	{
		if (v == null)
		{
			return;
		}

		final int viewId = v.getId();
		if (viewId == connectBtn.getId())
		{
			onConnectButtonClicked();
		}
	}


	/**
	 * The splash stays up until onHandle ends it.
	 */
	private void onConnectButtonClicked()
	{
		splashON();

		// The login saved in shared preferences picks which locally stored profile supplies the
		// parameters for the login request.
		String lastPseudo = FunBridgeLoginManager.getLoginFromSharedPreferences(getContext());

		FunBridgeLoginParams loginParams = FunBridgeLoginUtils
				.loadLocalUserProfileForPseudo(getContext(), lastPseudo)
				.toLoginParams();

		// The outcome arrives later as a Message processed in onHandle, which is where the splash
		// is turned off for each handled case.
		FunBridgeLoginManager.doLogin(getParent(), loginParams, getHandler());
	}


	@Override
	public void onHandle(Message msg)
	{
		try
		{
			// Logging sits in its own try block so that a failure while building the log line only
			// prints a stack trace.
			log("HANDLE (" + INTERNAL_MESSAGES.values()[msg.what].toString() + ")");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// msg.what is an ordinal: a value of 0 selects the first declared INTERNAL_MESSAGES
		// constant, so the sender and this switch must agree on the enum order. Constants without
		// a case fall through the switch and are ignored.
		final INTERNAL_MESSAGES responseReceived = INTERNAL_MESSAGES.values()[msg.what];
		switch (responseReceived)
		{
			case LOGIN:
			case LOGIN_FACEBOOK:
				// The login response travels as a Serializable under the key "RSP"; plain and
				// Facebook login messages share this success path.
				LoginResponse response = (LoginResponse) msg.getData().getSerializable("RSP");
				if (response == null)
				{
					return;
				}
				onLoginSuccess(response, msg);
				break;

			case FACEBOOK_LOGIN_ERROR:
			case FAIL_ALREADY_USED_LOGIN:
				// These outcomes end the splash, and the error name is shown only when Utils.LOGD
				// is set.
				onLoginFailed(responseReceived);
				break;

			case FAIL_INVALID_PASSWORD:
				splashOFF();
				toast(getString(R.string.InvalidPassword));
				break;

			case FAIL_PLAYER_NOT_FOUND:
				splashOFF();
				Utils.popupInfo(getParent(), getString(R.string.Playernotfound));
				break;

			case FAIL_FACEBOOK_PLAYER_NOT_FOUND:
				splashOFF();
				Utils.popupInfo(getParent(), getString(R.string.errorNoFacebookAccountFound));
				break;

			case FAIL_FACEBOOK_EMAIL:
				Utils.popupInfo(getActivity(), getString(R.string.errorNoEmailOnFacebookAccountTitle), getString(R.string.errorNoEmailOnFacebookAccount));
				splashOFF();
				break;

			case FAIL_INFO:
				// FunBridgeException transported by a serializable in the corresponding message data.
				FunBridgeException infoException = (FunBridgeException) (msg.getData().getSerializable("exception"));
				// When no exception was attached, the missingExceptionText string is shown in
				// place of the exception's readable text.
				Utils.popupInfo(getActivity(), getString(R.string.Information), (infoException == null ? getString(R.string.missingExceptionText) : infoException.exceptionReadable));
				splashOFF();
				break;

			case FAIL_BAD_FORMAT_PSEUDO:
				Utils.popupInfo(this.getActivity(), getString(R.string.creationImpossible), getString(R.string.InvalidNicknameFormat));
				splashOFF();
				break;

			case FAIL_ALREADY_USED_PSEUDO:
				Utils.popupInfo(this.getActivity(), getString(R.string.creationImpossible), getString(R.string.pseudoalreadyused));
				splashOFF();
				break;
		}
	}


	private void onLoginSuccess(LoginResponse response, Message msg)
	{
		splashOFF();

		// The login manager processes the response and returns the convention state from which the
		// two flags below are built.
		Constants.CONVENTION_STATE convStatus = FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(), response, msg, getHandler(), false);

		// At most one flag is true: NOT_SET gives (true, false), ERROR_DETECTED gives (false,
		// true), and any other state gives (false, false).
		boolean toShowConvention = convStatus.equals(Constants.CONVENTION_STATE.NOT_SET);
		boolean errorDetected = convStatus.equals(Constants.CONVENTION_STATE.ERROR_DETECTED);

		if (response.playerInfo.termsOfUseAccepted)
		{
			// With terms already accepted, the convention and error flags are passed on directly.
			goToHomeScreen(toShowConvention, errorDetected);
		}
		else
		{
			final String CHILD_FRAGMENT_TAG = "CGU";
			// The terms popup is skipped when a child fragment tagged "CGU" is already attached;
			// otherwise the home screen is reached from the popup's callback.
			if (getChildFragmentManager().findFragmentByTag(CHILD_FRAGMENT_TAG) == null)
			{
				displayCGUPopup(() -> goToHomeScreen(toShowConvention, errorDetected));
			}
		}
	}


	private void onLoginFailed(INTERNAL_MESSAGES errorType)
	{
		splashOFF();
		// Without Utils.LOGD, the user sees only the splash disappear, with no message.
		if (Utils.LOGD)
		{
			Utils.popupInfo(getActivity(), "LOGIN FAILED : " + errorType.toString());
		}
	}


	private void goToHomeScreen(boolean hasToShowChooseConvention, boolean errorOnConventionState)
	{
		Intent i = new Intent(getContext(), MenusActivity.class);
		// These are the same keys ChangeAccount puts in the Bundle it passes to the dashboard,
		// carrying the two convention flags.
		i.putExtra("hasToShowChooseConvention", hasToShowChooseConvention);
		i.putExtra("errorOnConventionState", errorOnConventionState);
		safedk_FirstLaunchLoginScreenWithoutPassword_startActivityForResult_c61ba578fb3abd44fc501b13f9680246(this, i, 42);
	}


	/**
	 * Writes a debug log line naming the startActivityForResult call, then launches the intent
	 * from the given fragment with the given request code. A null intent is ignored and nothing is
	 * started.
	 */
	public static void safedk_FirstLaunchLoginScreenWithoutPassword_startActivityForResult_c61ba578fb3abd44fc501b13f9680246(FirstLaunchLoginScreenWithoutPassword fragment, Intent intent, int requestCode)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/login/FirstLaunchLoginScreenWithoutPassword;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null)
		{
			return;
		}
		fragment.startActivityForResult(intent, requestCode);
	}
}
