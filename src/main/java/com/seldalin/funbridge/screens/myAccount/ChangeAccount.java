/*
 * Lists the other accounts saved on the device so the player can switch to one or delete it, or
 * move on to screens that use an existing account or create a new one. onCreateView filters the
 * saved profiles into an AccountAdapter. The adapter forwards row and trash taps through
 * AccountAdapterListener, which is attached in onResume and removed in onPause together with the
 * button listeners and the parent's handle listener. Choosing a classic profile opens a login
 * popup, while a Facebook profile is logged in directly and its reply comes back through onHandle.
 * A successful Facebook login switches the parent to the dashboard, behind the terms-of-use popup
 * when needed.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginParams;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.accounts.LocalUserProfileList;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.LoginResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.popups.ChangeAccountLoginPopup;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.util.ArrayList;

public class ChangeAccount extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener
{
	private View useExistingAccountBtn;
	private View createAccountBtn;
	/**
	 * Built in onCreateView; registerListeners, unregisterListeners and the row handlers all
	 * dereference it, so it must be set before onResume.
	 */
	private AccountAdapter adapter;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		global = inflater.inflate(R.layout.myaccount_change_account, container, false);

		useExistingAccountBtn = global.findViewById(R.id.use_another_account_btn);
		createAccountBtn = global.findViewById(R.id.create_new_account_btn);

		RecyclerView recyclerView = (RecyclerView) global.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		LocalUserProfileList fullList = FunBridgeLoginUtils.loadLocalUserProfiles(getContext());
		LocalUserProfileList list = new LocalUserProfileList();
		// Skips the currently logged-in player and every profile flagged isFakePseudo, so the list
		// shows neither the current account nor fake-pseudo entries.
		for (LocalUserProfile local : fullList.list)
		{
			if (CurrentSession.getPlayerInfo().playerID == local.playerID || local.isFakePseudo)
			{
				continue;
			}
			list.list.add(local);
		}
		LocalUserProfileList.removeProfileForPlayerId(list, CurrentSession.getPlayerInfo().playerID);
		// When server switching is not allowed, only profiles for the current server root remain.
		// When it is allowed, profiles for every server stay and each row shows its server.
		if (!Utils.canChangeServer())
		{
			LocalUserProfileList.removeProfileForServerDifferentFrom(list, URL.getServerRootEnumStr());
		}
		// The adapter stores this ArrayList itself, not a copy.
		recyclerView.setAdapter(adapter = new AccountAdapter(list.list));

		PlayerInfo player = CurrentSession.getPlayerInfo();
		AvatarView avatarView = (AvatarView) global.findViewById(R.id.change_account_avatar);
		avatarView.setPlayerAvatar(new PlayerLight(player), false, false);
		avatarView.setLargeEllipse(isTablette());
		TextView pseudoTextView = (TextView) global.findViewById(R.id.change_account_pseudo);
		pseudoTextView.setText(player.pseudo);

		return global;
	}


	public void onStart()
	{
		super.onStart();
	}


	@Override
	public void onResume()
	{
		super.onResume();
		getParent().registerHandleListener(ChangeAccount.this);
		registerListeners();
	}


	@Override
	public void onPause()
	{
		super.onPause();
		getParent().unregisterHandleListener(ChangeAccount.this);
		unregisterListeners();
	}


	@Override
	public void onStop()
	{
		super.onStop();
	}


	@Override
	public void refreshParentState()
	{
		if (getParent() instanceof MenusActivity)
		{
			MenusActivity menuActyParent = (MenusActivity) getParent();
			menuActyParent.setBackTextVisible(false);
			menuActyParent.setHamburgerVisible(true);
			menuActyParent.setBack(true);
			menuActyParent.setHamburgerBlack(false);
			menuActyParent.setHome(true);
			menuActyParent.set_currentTab(SCREEN.CHANGE_ACCOUNT);
		}
	}


	private void registerListeners()
	{
		useExistingAccountBtn.setOnClickListener(this);
		createAccountBtn.setOnClickListener(this);

		adapter.setListener(new AccountAdapter.AccountAdapterListener()
		{
			@Override
			public void onAccountButtonClicked(int position)
			{
				ChangeAccount.this.onAccountButtonClicked(position);
			}


			@Override
			public void onAccountTrashClicked(int position)
			{
				ChangeAccount.this.onAccountTrashClicked(position);
			}
		});
	}


	private void unregisterListeners()
	{
		useExistingAccountBtn.setOnClickListener(null);
		createAccountBtn.setOnClickListener(null);
		adapter.setListener(null);
	}


	@Override
	public void onClick(View v)
	{
		// Taps that arrive while the fragment is detached or hidden are ignored.
		if (v == null || isAdded() == false || isVisible() == false)
		{
			return;
		}

		final int viewId = v.getId();
		if (viewId == useExistingAccountBtn.getId())
		{
			onBtnUseAnotherExistingAccountClicked();
		}
		else if (viewId == createAccountBtn.getId())
		{
			onBtnCreateNewAccountClicked();
		}
	}


	private void onNestedBackBtnClicked()
	{
		getParent().onBackPressed();
	}


	private void onBtnUseAnotherExistingAccountClicked()
	{
		getParent().switchContent(SCREEN.CHANGE_ACCOUNT_USE_EXISTING_ONE, new Bundle());
	}


	private void onBtnCreateNewAccountClicked()
	{
		getParent().switchContent(SCREEN.CHANGE_ACCOUNT_CREATE_NEW, new Bundle());
	}


	public void onAccountButtonClicked(int position)
	{
		LocalUserProfile profile = adapter.getItem(position);
		FunBridgeLoginParams.LOGIN_TYPES loginType = profile.getLoginType();
		// Set before either login path starts, so it is already true even if the login then fails.
		CurrentSession.homeDirty = true;

		// Only CLASSIC and FACEBOOK are handled; any other login type does nothing beyond setting
		// homeDirty.
		switch (loginType)
		{
			case CLASSIC:
				// The popup is shown on the activity's fragment manager. This fragment's onHandle
				// has no LOGIN case, so a classic login result is not processed here.
				ChangeAccountLoginPopup
						.newInstance(profile)
						.show(getParent().getSupportFragmentManager(), "change_account_popup");
				break;

			case FACEBOOK:
				splashON();
				if (Utils.canChangeServer())
				{
					// With server switching allowed, the profile's server becomes active before
					// logging in. A profile with a null serverRoot falls back to
					// URL.URLroot.PROD.name().
					URL.setUrlFromString(profile.serverRoot == null ? URL.URLroot.PROD.name() : profile.serverRoot);
				}
				FunBridgeLoginParams loginParams = profile.toLoginParams();
				FunBridgeLoginManager.doLogin(getParent(), loginParams, getHandler());
				break;
		}
	}


	public void onAccountTrashClicked(int position)
	{
		Context context = getContext();
		LocalUserProfile profile = adapter.getItem(position);

		// Nothing is removed when the fragment has no context or the row holds no profile.
		if (context == null || profile == null)
		{
			return;
		}

		// Removes the profile from the stored list and saves it, and from a new list built from the
		// adapter profiles that is given back to the adapter, so storage and display match.
		LocalUserProfileList allProfiles = adapter.getItemList();
		LocalUserProfileList.removeProfileForPlayerId(allProfiles, profile.playerID);
		LocalUserProfileList storedProfiles = FunBridgeLoginUtils.loadLocalUserProfiles(context);
		LocalUserProfileList.removeProfileForPlayerId(storedProfiles, profile.playerID);
		FunBridgeLoginUtils.saveLocalUserProfiles(context, storedProfiles);
		// setProfileList calls notifyDataSetChanged, which rebinds the rows so that each click
		// listener receives its new position after the removal.
		adapter.setProfileList(allProfiles.list);
	}


	@Override
	public void onHandle(Message msg)
	{
		// Only the Facebook login and three failure types are handled; any other message type is
		// ignored.
		INTERNAL_MESSAGES responseType = INTERNAL_MESSAGES.parseInt(msg.what);
		switch (responseType)
		{
			case LOGIN_FACEBOOK:
				LoginResponse response = (LoginResponse) msg.getData().getSerializable("RSP");
				if (response == null)
				{
					return;
				}
				onLoginFacebookSuccess(response, msg);
				break;

			case FACEBOOK_LOGIN_ERROR:
			case FAIL_ALREADY_USED_LOGIN:
			case FAIL_INVALID_PASSWORD:
				// These failures only end the splash and show no message.
				onLoginFailed();
				break;
		}
	}


	private void onLoginFacebookSuccess(LoginResponse response, Message msg)
	{
		splashOFF();

		Constants.CONVENTION_STATE convStatus = FunBridgeLoginManager.onLoginResponseReceived(getContext(), getFBApplication(), response, msg, getHandler(), false);
		// The shared CommunicatorWS instance is disconnected after the login manager has processed
		// the response and before the screen changes.
		CommunicatorWS.getInstance().disconnect();

		// NOT_SET sets the first flag and ERROR_DETECTED the second; any other state leaves both
		// false.
		boolean hasToShowChooseConvention = convStatus.equals(Constants.CONVENTION_STATE.NOT_SET);
		boolean errorOnConventionState = convStatus.equals(Constants.CONVENTION_STATE.ERROR_DETECTED);

		Bundle data = new Bundle();
		// These keys match the intent extras the first-launch screen sends to MenusActivity.
		data.putBoolean("hasToShowChooseConvention", hasToShowChooseConvention);
		data.putBoolean("errorOnConventionState", errorOnConventionState);

		if (response.playerInfo.termsOfUseAccepted)
		{
			getParent().switchContent(SCREEN.DASHBOARD, data);
		}
		else
		{
			final String CHILD_FRAGMENT_TAG = "CGU";
			// The terms popup is skipped when a child fragment tagged "CGU" is already attached;
			// its callback switches to the dashboard with the same data.
			if (getChildFragmentManager().findFragmentByTag(CHILD_FRAGMENT_TAG) == null)
			{
				displayCGUPopup(() -> getParent().switchContent(SCREEN.DASHBOARD, data));
			}
		}
	}


	private void onLoginFailed()
	{
		splashOFF();
	}


	/**
	 * Shows an ArrayList of profiles and routes row and trash taps to a single listener that may
	 * be null. Each bind creates listeners that hold the row's position at that moment, so the
	 * list must be rebound, as setProfileList does, whenever rows move.
	 */
	private static class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder>
	{
		private ArrayList<LocalUserProfile> profiles;
		private AccountAdapterListener listener = null;


		public AccountAdapter(ArrayList<LocalUserProfile> profiles)
		{
			this.profiles = profiles;
		}


		@Override
		public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			return new AccountViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(R.layout.change_account_line, parent, false)
			);
		}


		@Override
		public void onBindViewHolder(AccountViewHolder holder, int position)
		{
			LocalUserProfile local = profiles.get(position);

			String pseudoStr = local.pseudo + "";
			FunBridgeLoginParams.LOGIN_TYPES loginType = local.getLoginType();
			if (Utils.LOGD && loginType.equals(FunBridgeLoginParams.LOGIN_TYPES.FACEBOOK))
			{
				pseudoStr += " (facebook)";
			}
			// With server switching allowed, a profile "ace" on server "PROD" shows as "ace
			// {PROD}", or as "ace (facebook) {PROD}" for a Facebook profile when Utils.LOGD is
			// set.
			pseudoStr = Utils.canChangeServer() ? String.format("%s {%s}", pseudoStr, local.serverRoot) : pseudoStr;
			holder.pseudo.setText(pseudoStr);

			holder.avatar.setPlayerAvatar(new PlayerLight(local), false, false);
			holder.bindLineListener(new AccountLineClickedListener(position));
			holder.bindTrashListener(new AccountTrashClickedListener(position));
		}


		public LocalUserProfile getItem(int position)
		{
			return profiles.get(position);
		}


		public LocalUserProfileList getItemList()
		{
			// Wraps the adapter's current list in a LocalUserProfileList for the trash handler to
			// edit.
			return new LocalUserProfileList(profiles);
		}


		@Override
		public int getItemCount()
		{
			return profiles.size();
		}


		@Override
		public long getItemId(int position)
		{
			// The profile's playerID serves as the row id.
			return getItem(position).playerID;
		}


		public void setListener(AccountAdapterListener listener)
		{
			this.listener = listener;
		}


		public void setProfileList(ArrayList<LocalUserProfile> list)
		{
			// The list swap and the change notification happen together under the adapter's own
			// lock.
			synchronized (AccountAdapter.this)
			{
				this.profiles = list;
				notifyDataSetChanged();
			}
		}


		public interface AccountAdapterListener
		{
			void onAccountButtonClicked(int position);

			void onAccountTrashClicked(int position);
		}


		public class AccountLineClickedListener implements View.OnClickListener
		{
			private int position;


			public AccountLineClickedListener(int position)
			{
				this.position = position;
			}


			@Override
			public void onClick(View v)
			{
				// Taps are dropped while no listener is set, as between onPause and the next
				// onResume.
				if (listener != null)
				{
					listener.onAccountButtonClicked(position);
				}
			}
		}


		public class AccountTrashClickedListener implements View.OnClickListener
		{
			private int position;


			public AccountTrashClickedListener(int position)
			{
				this.position = position;
			}


			@Override
			public void onClick(View v)
			{
				if (listener != null)
				{
					listener.onAccountTrashClicked(position);
				}
			}
		}
	}


	protected static class AccountViewHolder extends RecyclerView.ViewHolder
	{
		public View clickZone;
		public AvatarView avatar;
		public TextView pseudo;
		public View trashBtn;


		public AccountViewHolder(View itemView)
		{
			super(itemView);
			clickZone = itemView.findViewById(R.id.click_zone);
			avatar = (AvatarView) itemView.findViewById(R.id.avatar);
			pseudo = (TextView) itemView.findViewById(R.id.pseudo);
			trashBtn = itemView.findViewById(R.id.trash_btn);
		}


		public void bindLineListener(AccountAdapter.AccountLineClickedListener listener)
		{
			clickZone.setOnClickListener(listener);
		}


		public void bindTrashListener(AccountAdapter.AccountTrashClickedListener listener)
		{
			// When the row layout has no trash view, the row simply offers no delete action.
			if (trashBtn != null)
			{
				trashBtn.setOnClickListener(listener);
			}
		}
	}
}
