/*
 * Hosts the app's main menu: one activity that shows each full-screen page as a fragment in a
 * single content container, picked by a SCREEN value. onCreate builds the header, opens the
 * dashboard, registers the push token and may start the ad SDK. Navigation goes through
 * switchContent, which runs execSwitchContent either at once or posted to the handler;
 * execSwitchContent sets the header flags, builds the fragment, records _currentTab and pushes the
 * fragment onto the back stack under the screen's name. Server replies come back as Messages in
 * handle(), and the header flags, held as fields, are drawn onto the views by updateHamburger
 * after messages, back presses and back-stack changes. Back presses go first to the current
 * fragment, then pop the stack or finish the activity once the dashboard is reached.
 */
package com.seldalin.funbridge.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import biling.BillingManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.seldalin.funbridge.FunBridgeLoginActivity;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.ad.AdManager;
import com.seldalin.funbridge.cache.CacheDuels;
import com.seldalin.funbridge.cache.CacheMessage;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.FederationAndClubResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.responses.InProgressResponse;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.archives.ArchivesLightFragment;
import com.seldalin.funbridge.screens.chat.ChatFragment;
import com.seldalin.funbridge.screens.chat.ChatroomsList;
import com.seldalin.funbridge.screens.chat.TournamentChatroom;
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment;
import com.seldalin.funbridge.screens.chatroom.ChatRoomFragment;
import com.seldalin.funbridge.screens.chatroom.ChatRoomOptionsFragment;
import com.seldalin.funbridge.screens.chatroom.ConfirmGroupCreationFragment;
import com.seldalin.funbridge.screens.chatroom.NewConversationFragment;
import com.seldalin.funbridge.screens.chatroom.NewConversationGroupFragment;
import com.seldalin.funbridge.screens.community.Communaute;
import com.seldalin.funbridge.screens.contact.ContactFragment;
import com.seldalin.funbridge.screens.duels.DefisFragment;
import com.seldalin.funbridge.screens.duels.DuelsFragment;
import com.seldalin.funbridge.screens.duels.DuelsHistoryFragment;
import com.seldalin.funbridge.screens.duels.ResultScreenDuelsFragment;
import com.seldalin.funbridge.screens.friends.MyFriends;
import com.seldalin.funbridge.screens.friends.MyFriendsRequest;
import com.seldalin.funbridge.screens.friends.MyFriendsSuggestions;
import com.seldalin.funbridge.screens.friends.MyFriendsTablette;
import com.seldalin.funbridge.screens.friends.SearchUser;
import com.seldalin.funbridge.screens.home.DashboardFragment;
import com.seldalin.funbridge.screens.home.HomeSubMenuFragment;
import com.seldalin.funbridge.screens.home.RewardFragment;
import com.seldalin.funbridge.screens.login.CreateAccountStepEnum;
import com.seldalin.funbridge.screens.login.FirstLaunchCreateAccountScreenFragment;
import com.seldalin.funbridge.screens.login.FirstLaunchLoginScreenFragment;
import com.seldalin.funbridge.screens.login.ForgotPasswordFragment;
import com.seldalin.funbridge.screens.multiplayer.MultiplayerHomeFragment;
import com.seldalin.funbridge.screens.multiplayer.PlayWithPartnerFragment;
import com.seldalin.funbridge.screens.multiplayer.history.MultiplayerHistoryFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairChatFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairDealRankingFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairListFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairRankingFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentDetailFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentHomeFragment;
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.PairTournamentInvitationsFragment;
import com.seldalin.funbridge.screens.myAccount.ChangeAccount;
import com.seldalin.funbridge.screens.myAccount.MyAccountEditProfile;
import com.seldalin.funbridge.screens.myAccount.MyAccountHome;
import com.seldalin.funbridge.screens.myAccount.stats.StatsFragment;
import com.seldalin.funbridge.screens.notifications.Notifications;
import com.seldalin.funbridge.screens.popups.InvitationDialogFragment;
import com.seldalin.funbridge.screens.rankings.RankingsScreenFragment;
import com.seldalin.funbridge.screens.results.EndOfDealAllContractsFragment;
import com.seldalin.funbridge.screens.results.EndOfDealFragment;
import com.seldalin.funbridge.screens.results.ResultScreenFragment;
import com.seldalin.funbridge.screens.results.ResultScreenRankingFragment;
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB;
import com.seldalin.funbridge.screens.settings.Reglages;
import com.seldalin.funbridge.screens.shop.ShopFragment;
import com.seldalin.funbridge.screens.tournaments.daily.DailyHomeFragment;
import com.seldalin.funbridge.screens.tournaments.elimination.KnockoutDefisFragment;
import com.seldalin.funbridge.screens.tournaments.elimination.KnockoutHomeFragment;
import com.seldalin.funbridge.screens.tournaments.elimination.KnockoutListFragment;
import com.seldalin.funbridge.screens.tournaments.elimination.KnockoutRankingFragment;
import com.seldalin.funbridge.screens.tournaments.elimination.KnockoutTableFragment;
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtDetailFragment;
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtHomeFragment;
import com.seldalin.funbridge.screens.tournaments.federations.LicenceFormFragment;
import com.seldalin.funbridge.screens.tournaments.iobc.IOBCFragment;
import com.seldalin.funbridge.screens.tournaments.iobc.IOBCRankingFragment;
import com.seldalin.funbridge.screens.tournaments.iobc.IOBCTournamentsPlayedFragment;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.MyPrivateTournamentFragment;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateTournamentFilterFragment;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateTournamentsCreateFragment;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateTournamentsDetailFragment;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateTournamentsHomeFragment;
import com.seldalin.funbridge.screens.tournaments.series.SeriesArchivesFragment;
import com.seldalin.funbridge.screens.tournaments.series.SeriesFragment;
import com.seldalin.funbridge.screens.tournaments.series.SeriesPreviousFragment;
import com.seldalin.funbridge.screens.tournaments.series.SeriesRankingFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentAllTeamsFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentCreateFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentDivisionHistoryFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentHomeFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentInvitesFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentManageMyTeamFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentMyTeamFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentRankingsFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentRecapFragment;
import com.seldalin.funbridge.screens.tournaments.teams.TeamTournamentResearchPlayerFragment;
import com.seldalin.funbridge.screens.tournaments.teams.interclubs.InterclubMyTourPlayedFragment;
import com.seldalin.funbridge.screens.training.SerieTopEasyChallengeHome;
import com.seldalin.funbridge.screens.training.commented.CommentedDealFragment;
import com.seldalin.funbridge.screens.training.commented.CommentedDealHomeFragment;
import com.seldalin.funbridge.screens.training.commented.CommentedFilterFragment;
import com.seldalin.funbridge.screens.training.commented.CommentedResultFragment;
import com.seldalin.funbridge.screens.training.lin.LinCommentedFragment;
import com.seldalin.funbridge.screens.training.lin.LinDetailFragment;
import com.seldalin.funbridge.screens.training.lin.LinHomeFragment;
import com.seldalin.funbridge.screens.training.lin.LinIntroductionFragment;
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDetailFragment;
import com.seldalin.funbridge.screens.training.minibridge.home.MiniBridgeHomeFragment;
import com.seldalin.funbridge.screens.training.training.ClassicTrainingHome;
import com.seldalin.funbridge.screens.visitcard.ViewAccountFragment;
import com.seldalin.funbridge.screens.visitcard.federationandclub.FederationAndClubFragment;
import com.seldalin.funbridge.screens.visitcard.federationandclub.SuggestClubFragment;
import com.seldalin.funbridge.tracking.DataDogManager;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.GamePlayer;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.ReadyResponse;

import io.didomi.sdk.Didomi;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MenusActivity
	extends FunBridgeActivity
{
	/**
	 * Rating prompt built by showSharePopupIfNeeded; every dismiss or cancel path sets it back to
	 * null, so onStop only dismisses a dialog that is still live.
	 */
	private AlertDialog	    adShare				       	= null;
	/**
	 * Set the first time the prompt decision runs, whether or not a dialog is shown, so later
	 * player-info replies in the same activity instance never show it again; onCreate clears it.
	 */
	private boolean		    shareDialogDone		    	= false;

	private final DecimalFormatSymbols symbols			= new DecimalFormatSymbols(Locale.getDefault());
	/**
	 * The "#,###" pattern groups the integer part in threes with no decimals, e.g. 1234567 becomes
	 * 1,234,567 with the locale's separator.
	 */
	private final DecimalFormat	format			    	= new DecimalFormat("#,###", symbols);
	private final DateFormat df		    				= DateFormat.getDateInstance(DateFormat.SHORT);

	/**
	 * Screen most recently switched to, and also the tag of its fragment; back handling,
	 * target-fragment wiring, the dashboard check in handle() and matchMaking all read it. It
	 * stays null until the first switch records a screen.
	 */
	private SCREEN _currentTab;


	/**
	 * Drives backIcon visibility in updateHamburger; getBackIcon returns it.
	 */
	private boolean isHamburger = true;
	/**
	 * Chooses the black or white tint for the header icons and back text.
	 */
	private boolean isHamburgerBlack = false;
	/**
	 * Gates the back button's click handler, and also decides whether backIcon may take the black
	 * tint.
	 */
	private boolean isBack = false;
	private boolean isBackTextVisible = false;
	/**
	 * Controls whether the dashboard shortcut is shown.
	 */
	private boolean isHome = true;
	/**
	 * True only while updateHamburger's runnable is applying the flags to the views.
	 */
	private boolean isHamburgerThreadBusy = false;

	private ImageView backIcon;
	private TextView backText;
	private ImageView gotoDashboard;

	private LinearLayoutButton backIconLayout;

	/**
	 * Setup order matters: the layout must be inflated before any findViewById, and the dashboard
	 * is opened before any extra tab from the intent, so that tab ends up stacked on top of it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		shareDialogDone = false;

		setContentView(R.layout.main);
		// Billing is set up here; onDestroy ends the billing client connection.
		initGoogleBilling();

		log("Main : onCreate(" + savedInstanceState+")");

		// The consent UI is attached only if the consent SDK has already finished loading;
		// otherwise this step is skipped for this creation.
		if(Didomi.getInstance().isReady()){
			Didomi.getInstance().setupUI(this);
		}

		backIconLayout = findViewById(R.id.menu_back);

		backIcon = findViewById(R.id.menu_back_icon);
		backText = findViewById(R.id.menu_back_text);
		gotoDashboard = findViewById(R.id.menu_gotodashboard);
		// The shortcut always goes to the dashboard with no arguments, so execSwitchContent's
		// default branch pops back to the DASHBOARD entry when one exists.
		gotoDashboard.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				switchContent (SCREEN.DASHBOARD, null);
			}
		});

		//Open the dashboard and manage push data if needed
		if(getIntent() != null && getIntent().getExtras() != null
				&& (getIntent().getExtras().containsKey("fcmData") || getIntent().getExtras().containsKey("appsflyerData"))){
			// The whole extras bundle becomes the dashboard's arguments so it can read the push
			// payload; the two keys are then removed from the extras.
			switchContent(SCREEN.DASHBOARD, getIntent().getExtras());
			getIntent().getExtras().remove("fcmData");
			getIntent().getExtras().remove("appsflyerData");
		}else {
			// On a fresh start savedInstanceState is null, and execSwitchContent replaces a null
			// bundle with an empty one.
			switchContent(SCREEN.DASHBOARD, savedInstanceState);
		}

		// Runs on every creation, so the server and the local preference get the current token
		// even when it hasn't changed.
		startPushTokenRegistration();

		// The click does nothing unless isBack is set; when it is, back handling is posted to the
		// icon so it runs after the current click event finishes.
		backIconLayout.setOnClickListener(v -> {
			if(isBack) {
				backIcon.post(this::onBackPressed);
			}
		});

		Intent bridgeIntent = getIntent();
		// When the game screen reports a problem with the bidding conventions, a warning offers to
		// open the settings. On tablets the conventions tab opens directly; on phones the settings
		// menu opens with hasToGoToTheMenu set.
		if (bridgeIntent.getBooleanExtra("errorOnConventionState", false)){

			View.OnClickListener lstBtnOK = new View.OnClickListener() {
				public void onClick(View v) {
					Bundle args = new Bundle();
					if(isTablette()) {
						args.putInt("mMyAccount", REGLAGES_TAB.CONVENTIONS_ENCHERES.ordinal());
					} else {
						args.putInt("mMyAccount", REGLAGES_TAB.MENU.ordinal());
					}
					args.putBoolean("hasToGoToTheMenu", !isTablette());
					switchContent(SCREEN.REGLAGES, args);
				}
			};
			Utils.popupDialog(this, getString(R.string.Warning),
					getString(R.string.conventionWarning),
					getString(R.string.checkMyConventions), lstBtnOK,
					getString(R.string.Ok), null);
		}

		if (bridgeIntent.hasExtra("fragmentTab")){
			// SCREEN.valueOf throws IllegalArgumentException if the extra is not an exact constant
			// name; the full extras are forwarded as the screen's arguments.
			switchContent(SCREEN.valueOf(bridgeIntent.getExtras().getString("fragmentTab")), bridgeIntent.getExtras());
		}

		// The ad SDK is started only when a reward id is configured, and AdManager.init waits for
		// the SDK's initialization callback, so ads are never set up on an uninitialized SDK.
		if(AdManager.INSTANCE.getRewardId() != null) {
			AppLovinSdk.getInstance(this).setMediationProvider("max");
			AppLovinSdk.initializeSdk(MenusActivity.this, new com.applovin.sdk.AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
					AdManager.INSTANCE.init(MenusActivity.this);
				}
			});
		}
	}

	/**
	 * Fetches the current push token asynchronously. On success it saves the token to preferences
	 * under "pushToken", sends it to the server on a SetDevicePushToken thread, and hands it to
	 * the CleverTap instance if one exists; on failure it only logs.
	 */
	private void startPushTokenRegistration()
	{
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
			if (!task.isSuccessful()) {
				Log.e("TOKEN Firebase", "Impossible to get FCM token");
				return;
			}

			// Get new FCM registration token
			String token = task.getResult();
			log("TOKEN Firebase : " + token);

			SharedPreferences settings = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
			settings.edit().putString("pushToken", token).apply();

			new SetDevicePushToken(token).start();

			final CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
			if (cleverTapAPI != null) cleverTapAPI.pushFcmRegistrationId(token, true);
		});
	}

	/**
	 * Decides once per activity instance whether to show the store-rating prompt. All of these
	 * must hold: player info with a profile is loaded, the stored launch count is even and greater
	 * than 2, the build is the Play Store release, the player hasn't asked not to be reminded,
	 * more than 200 deals have been played, and the current millisecond clock is even, which gives
	 * about a 50% chance. Example: launchCount 4 with 250 deals passes every fixed test; 3 fails
	 * on parity and 2 fails on the > 2 test.
	 */
	private void showSharePopupIfNeeded()
	{
		PlayerInfo pi = CurrentSession.getPlayerInfo();
		// Returns before setting shareDialogDone, so a later reply that carries a profile can
		// still trigger the decision.
		if((shareDialogDone) || (pi == null) || (pi.profile == null))
			return;

		shareDialogDone = true;
		final SharedPreferences sp = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
		int launchCount =sp.getInt("launchCount", 0);
		int deals = pi.profile.nbDealPlayed;
		LayoutInflater  infl = this.getLayoutInflater();
		View dlgView = null;

		if(launchCount % 2 == 0)
		{
			if(Utils.getRelease() == Constants.RELEASE.GOOGLE_PLAY_STORE && !sp.getBoolean("notRememberMarket", false))
			{
				if(launchCount > 2 && deals > 200)
				{
					if(System.currentTimeMillis()%2 == 0) // si random=vrai 50% de chance
					{	// Google Play
						dlgView = infl.inflate(R.layout.share_playstore, null, false);
						// Not now only closes the dialog, so the prompt can come back on a later
						// qualifying launch.
						dlgView.findViewById(R.id.share_playstore_notnow).setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								adShare.dismiss();
								adShare = null;
							}
						});
						dlgView.findViewById(R.id.share_playstore_share).setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// Opening the store also stores notRememberMarket, so the prompt
								// is not shown again after the player has gone to the store page.
								sp.edit().putBoolean("notRememberMarket", true).apply();
								Intent activityStart=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seldalin.funbridge"));
								startActivity(activityStart);
								adShare.dismiss();
								adShare = null;
							}
						});
						dlgView.findViewById(R.id.share_playstore_dontremind).setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View v)
							{
								// Don't remind stores the same flag without opening the store.
								sp.edit().putBoolean("notRememberMarket", true).apply();
								adShare.dismiss();
								adShare = null;
							}
						});
					}
				}
			}
		}
		// dlgView stays null whenever any condition above fails, and then nothing is shown.
		if(dlgView != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(dlgView);
			adShare = builder.create();
			adShare.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Back or an outside touch cancels the dialog, and the cancel listener clears adShare
			// just as the buttons do.
			adShare.setCancelable(true);
			adShare.setCanceledOnTouchOutside(true);
			adShare.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface di)
				{
					adShare = null;
				}

			});
			adShare.show();
		}

	}

	/**
	 * Tests bit 0x10 of the bonus flags: 0x13 & 0x10 is 16, so true; 0x0F & 0x10 is 0, so false.
	 * Expects player info to be loaded.
	 */
	private boolean isAlreadyGetFacebookBonus()
	{
		PlayerInfo pi = CurrentSession.getPlayerInfo();
		return (pi.bonusCreditFlag & 0x10) == 16;
	}

	/**
	 * Opens the share dialog for the site link, but only if the SDK reports that link content can
	 * be shown; otherwise nothing happens. The callback is registered with the application's
	 * callback manager so that the share result reaches it.
	 */
	private void onShareOnFacebookPressed()
	{
		//after facebook share popup closed
		FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>()
		{
			@Override
			public void onSuccess(Sharer.Result result)
            {
				log("FACEBOOK SHARE SUCCESS " + result);
				// On a successful share, the server is sent the FACEBOOK_SHARE setting only if the
				// bonus bit is still clear; the reply arrives in handle() as
				// SET_PLAYER_INFO_SETTINGS, which falls into the default case there.
				if(!isAlreadyGetFacebookBonus())
				{
					Bundle b = new Bundle();
					b.putString("sessionId", CurrentSession.getSessionID());
					b.putString("key", "FACEBOOK_SHARE");
					b.putString("value", "1");
					new Communicator<>
					(false, b, getHandler(), URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS, MenusActivity.this, new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>(){}).start();
				}
			}

			@Override
			public void onCancel()
            {
				log("FACEBOOK SHARE CANCELLED");
			}

			@Override
			public void onError(FacebookException error)
            {
				log("FACEBOOK SHARE ERROR");
				error.printStackTrace();
				// A share error shows a generic error popup; a cancel only logs.
				Utils.popupInfo(MenusActivity.this, getString(R.string.errorHasOccured));
			}
		};

		//facebook share popup
		ShareLinkContent content;
		ShareDialog dialog = new ShareDialog(this);
		dialog.registerCallback(getFBApplication().getFacebookCallbackManager(),
				callback);
		if(ShareDialog.canShow(ShareLinkContent.class))
		{
			content = new ShareLinkContent.Builder()
			.setContentUrl(Uri.parse(getString(R.string.FBwebsiteURL)))
			.build();
			dialog.show(content);
		}
	}

	/**
	 * Shows the developer commands dialog only when debug logging is on or server switching is
	 * allowed; otherwise it does nothing.
	 */
	private void displayDevCommandsPopUpIfAble()
    {
		if(Utils.LOGD || Utils.canChangeServer())
		{
			DevCommandsDialog dial = new DevCommandsDialog();
			dial.setCancelable(true);
			dial.show(getSupportFragmentManager(), "dev_commands_dialog");
		}
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event)
	{
		// Returning true consumes the hardware menu key so it has no effect; every other key goes
		// to the superclass.
		if(key == KeyEvent.KEYCODE_MENU)
		{
		    return true;
		}
		else
			return super.onKeyDown(key, event);
	}

	/**
	 * format with space between number in group of 3
	 */
	private String format(int value)
	{
		symbols.setGroupingSeparator(' ');
		return format.format(value);
	}

	@Override
	protected void onStop()
	{
		// The rating prompt is dismissed so it doesn't outlive the visible activity. killGetEvents
		// stops the event polling that handle() starts with startGetEvents after a valid session
		// check.
		super.onStop();
		if(adShare!=null)
		{
			adShare.dismiss();
			adShare = null;
		}
		killGetEvents();
	}

	@Override
	public void onDestroy() {
		// The billing connection is ended before the superclass tears the activity down.
		BillingManager.INSTANCE.getBillingClient().endConnection();
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Every resume asks the server whether a game is still in progress; the reply comes back
		// as IN_PROGRESS and may open the resume popup.
		callInProgress();

		// Remote config is fetched and activated on each resume. Only when that succeeds are the
		// DataDog switch updated and the enable_old_table value stored as the local preference
		// enableOptNewTable; on failure both keep their previous state.
		FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				FirebaseRemoteConfig.getInstance().getAll();

				DataDogManager.Companion.enableDataDog(FirebaseRemoteConfig.getInstance().getBoolean("enable_datadog"));

				boolean displayTableOpt = FirebaseRemoteConfig.getInstance().getBoolean("enable_old_table");
				getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)
						.edit()
						.putBoolean("enableOptNewTable", displayTableOpt)
						.apply();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result codes 421 and 123 both open the shop. The switch is posted with a 123 ms delay,
		// so it runs after this callback returns instead of inside it.
		if(resultCode == 421)
		{
			getHandler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Bundle key=new Bundle();
					switchContent(SCREEN.BOUTIQUE, key);
				}
			} , 123L);

		}

		if(resultCode == 123)
		{
			getHandler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Bundle key=new Bundle();
					switchContent(SCREEN.BOUTIQUE, key);
				}
			} , 123L);

		}
		// Result 799 is forwarded through the handler as INTERNAL_DEAL_ENDED, carrying dealIDstr
		// only if the returning intent had it, so it is delivered like any other internal message.
		if(resultCode == 799)
		{
			Message mess = new Message();
			mess.what= INTERNAL_MESSAGES.INTERNAL_DEAL_ENDED.ordinal();
			Bundle values = new Bundle();
			if (data!=null && data.hasExtra("dealIDstr"))
			{
				values.putString("dealIDstr", data.getStringExtra("dealIDstr"));
			}
			mess.setData(values);
			getHandler().sendMessage(mess);
		}
		// The superclass is called after the local handling, so it also sees every result,
		// including the codes handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Receives server replies and internal events. m.what must be the ordinal of an
	 * INTERNAL_MESSAGES constant; any other value throws ArrayIndexOutOfBoundsException at the
	 * lookup. Every message, handled or not, ends with updateHamburger re-applying the header
	 * flags.
	 */
	@Override
	public void handle(Message m)
	{
		INTERNAL_MESSAGES internal = INTERNAL_MESSAGES.values()[m.what];
		switch(internal)
		{
			case OPEN_ALERTESETEMAILS:
			case OPEN_CONFIDENTIALITE:
			case OPEN_CONVENTIONS_CARTE:
			case OPEN_CONVENTIONS_CHANGERSYSTEME:
			case OPEN_CONVENTIONS_DETAIL:
			case OPEN_CONVENTIONS_ENCHERES:
			case OPEN_CONVENTIONS_SOUSCATEGORIES:
			case OPEN_CONVENTIONS_SPECIFICITES:
			case OPEN_OPTIONSDEJEU:
			case OPEN_PUSH:
			case OPEN_SONS:
			case OPEN_COMMUNAUTE_COUNTRIES:
			case OPEN_COMMUNAUTE_MASERIE:
			case OPEN_COMMUNAUTE_MONPAYS:
			case OPEN_COMMUNAUTE_TOUS:
			case OPEN_COMMUNAUTE_FRIENDS:
				// When a settings or community sub-page opens on a phone, the header shows
				// hamburger, back and home; on tablets the flags are left as they were.
				if (!getResources().getBoolean(R.bool.isTablette)){
					this.setHamburgerVisible(true);
					this.setBack(true);
					this.setHome(true);
				}
				break;
			case INTERNAL_MESSAGE_CLIC:
				Bundle menuBundle = m.getData();
				// The message's own data bundle becomes the account screen's arguments.
				switchContent(SCREEN.MY_ACCOUNT_HOME, menuBundle);
				break;
			case IS_SESSION_VALID:
			{

				Bundle values = m.getData();
				IsSessionValidResponse data = (IsSessionValidResponse) values.getSerializable("RSP");
				// A valid session starts event polling, loads the linked players and reloads duels
				// only if the duel cache asks for a refresh; an invalid one goes to the reconnect
				// path instead.
				if (data.result) {
					startGetEvents();
					new GetLinkedPlayersLight().start();
					if(CacheDuels.hasToRefreshGetDuels) {
						new GetDuels().start();
					}
				} else {
					errorAndTryToReconnect(null);
				}
				break;
			}
			case GET_PLAYER_INFO:
			{
				Bundle		values	= m.getData();
				GetPlayerInfoResponse pi	= (GetPlayerInfoResponse) values.getSerializable("RSP");
				// The new player info is stored before the prompt check, because
				// showSharePopupIfNeeded reads it from CurrentSession.
				CurrentSession.setPlayerInfo(pi.playerInfo);

				// The rating prompt is considered only on the dashboard with no unread popup
				// messages, and only when the dashboard fragment is found and its announcement
				// dialog is either absent or not visible; if the fragment can't be found by tag,
				// nothing is shown.
				if((_currentTab == SCREEN.DASHBOARD) && CacheMessage.getUnreadCountForPopup() == 0 ) {
					DashboardFragment requestedFragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(_currentTab.toString());
					if(requestedFragment != null && requestedFragment.getMCommuniqueDialog()==null) {
						showSharePopupIfNeeded();
					}else if(requestedFragment != null && !requestedFragment.getMCommuniqueDialog().isVisible()) {
						showSharePopupIfNeeded();
					}
				}
				break;
			}
			case GET_FEDERATION_AND_CLUB_FOR_PLAYER:
			{
				Bundle	values	= m.getData();
				FederationAndClubResponse	rsp	= (FederationAndClubResponse) values.getSerializable("RSP");
				// A null reply leaves the stored federation and club unchanged.
				if(rsp != null)
					CurrentSession.setPlayerFederationAndClub(rsp.federation, rsp.club);

				break;
			}
			case IN_PROGRESS:
				Bundle inProgress = m.getData();
				InProgressResponse inProgressRsp = (InProgressResponse) inProgress.getSerializable("RSP");
				// Only a category above 0 means a game to resume; a null reply or category 0 shows
				// nothing.
				if (inProgressRsp != null && inProgressRsp.category > 0) {
					openPopupResumeGame(inProgressRsp);
				}
				break;
			default:
				break;
		}
		updateHamburger();

	}

	/**
	 * Draws the header flags onto the views on the UI thread, because handle() and the other
	 * callers may run elsewhere. The fields are read when the runnable runs, so the latest values
	 * win over those at call time. Example: after MY_ACCOUNT_HOME the flags are isBack false and
	 * isHamburger false, so the back icon is white and hidden and the dashboard shortcut is gone.
	 */
	public void updateHamburger(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isHamburgerThreadBusy = true;
				log("isBack:"+isBack);
				log("isHamburger:"+isHamburger);
				log("isHamburgerBlack:"+isHamburgerBlack);
				if (_currentTab != null) log("_currentTab:"+_currentTab.name());

				int nbRequest = CachePlayer.getNbRequest();

				int nbNewMessage = CurrentSession.getContextInfo().nbNewMessage;

				int nbUnreadMessage = CacheMessage.getUnreadCount();

				// The back icon is tinted black only when both isBack and isHamburgerBlack are
				// true; every other combination gives white.
				if(isBack){
					if(isHamburgerBlack){
						backIcon.setColorFilter(getResources().getColor(R.color.Black), android.graphics.PorterDuff.Mode.MULTIPLY);
					} else {
						backIcon.setColorFilter(getResources().getColor(R.color.White), android.graphics.PorterDuff.Mode.MULTIPLY);
					}
				} else {
					backIcon.setColorFilter(getResources().getColor(R.color.White), android.graphics.PorterDuff.Mode.MULTIPLY);
				}

				if(isBackTextVisible){
					backText.setVisibility(View.VISIBLE);
				} else {
					backText.setVisibility(View.GONE);
				}

				if(isHome){
					gotoDashboard.setVisibility(View.VISIBLE);
				} else{
					gotoDashboard.setVisibility(View.GONE);
				}

				// The dashboard shortcut and back text follow isHamburgerBlack alone, independent
				// of isBack.
				if(isHamburgerBlack){
					gotoDashboard.setColorFilter(getResources().getColor(R.color.Black), android.graphics.PorterDuff.Mode.MULTIPLY);
					backText.setTextColor(getResources().getColor(R.color.Black));
				} else {
					gotoDashboard.setColorFilter(getResources().getColor(R.color.White), android.graphics.PorterDuff.Mode.MULTIPLY);
					backText.setTextColor(getResources().getColor(R.color.White));
				}

				if(isHamburger){
					backIcon.setVisibility(View.VISIBLE);
				} else {
					backIcon.setVisibility(View.GONE);
				}
				isHamburgerThreadBusy = false;
			}
		});
	}

	/**
	 * Pops back to the first back-stack entry whose name matches, keeping that entry, because flag
	 * 0 is not inclusive. Entry names are the screen.toString() values given to addToBackStack in
	 * execSwitchContent. If no entry matches, nothing is popped.
	 */
	public void backToSpecificFragment(String fragment) {
		FragmentManager fm = getSupportFragmentManager();
		if(fm != null) {
			for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
				FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
				if (entry.getName().equals(fragment)) {
					fm.popBackStack(entry.getId(), 0);
				}
			}
		}
	}

	/**
	 * The very first dashboard, on an empty back stack, is switched to synchronously with the
	 * default orientation, ignoring the requested one, so it is in place before any posted switch.
	 * Every other switch is posted to the handler and runs after the current callback; e.g. in
	 * onCreate the dashboard is shown at once and the fragmentTab screen is added after it.
	 */
	@Override	
	public void switchContent (final SCREEN screen, final Bundle args, final int requestedOrientation)
	{
		if(screen == SCREEN.DASHBOARD && getSupportFragmentManager().getBackStackEntryCount() <= 0) {
			execSwitchContent(screen, args, getDefaultRequestedOrientation());
		}
		else {
			getHandler().post(new Runnable()
			{
				@Override
				public void run()
				{
					execSwitchContent(screen, args, requestedOrientation);
				}
			});
		}
	}

	/**
	 * Builds and shows the fragment for a screen. A null args becomes an empty bundle so cases can
	 * add defaults to it. Before the switch the header defaults to hamburger visible, black tint,
	 * back on and home off; each case then overrides what it needs.
	 */
	private void execSwitchContent(SCREEN screen, Bundle args, int requestedOrientation)
	{
		Bundle myArgs = args;
		if (myArgs == null){
			myArgs = new Bundle();
		}
		try
		{
			setRequestedOrientation (requestedOrientation);
			FragmentManager	fm		= getSupportFragmentManager();
			int				entries	= fm.getBackStackEntryCount();
			Fragment		newFrag	= null;
			Fragment		frag	= null;

			log ("SWITCH CONTENT (" + screen.name() + ")");
			boolean isTablet = getResources().getBoolean( R.bool.isTablette);
			setHamburgerVisible(true);
			setHamburgerBlack(true);
			setBack(true);
			setHome(false);

			// Looking the constant up by ordinal yields the same constant as screen.
			switch(SCREEN.values()[screen.ordinal()])
			{
				case DASHBOARD_SUB_MENU:
					setHome(true);
					newFrag = new HomeSubMenuFragment();
					break;
				case REWARD:
					setHome(true);
					newFrag = new RewardFragment();
					break;
				case IOBC:
					setHome(true);
					newFrag = new IOBCFragment();
					break;
				case IOBC_PLAYED_TOUR:
					setHome(true);
					newFrag = new IOBCTournamentsPlayedFragment();
					break;
				case IOBC_RANKING:
					setHome(true);
					newFrag = new IOBCRankingFragment();
					break;
				case SERIES:
					setHome(true);
					newFrag = new SeriesFragment();
					break;
				case SERIES_PREVIOUS:
					setHome(true);
					newFrag = new SeriesPreviousFragment();
					break;
				case SERIES_RANKING:
					setHome(true);
					newFrag = new SeriesRankingFragment();
					break;
				case SERIES_ARCHIVES:
					setHome(true);
					newFrag = new SeriesArchivesFragment();
					break;
				case DAY_TOURNAMENT:
					setHome(true);
					newFrag = new DailyHomeFragment();
					break;
				case DONNES_LIBRES:
					setHome(true);
					newFrag = new ClassicTrainingHome();
					break;
				case LIN:
					newFrag = new LinHomeFragment();
					break;
				case LIN_DETAIL:
					newFrag = new LinDetailFragment();
					break;
				case LIN_INTRODUCTION:
					LinIntroductionFragment introductionFragment = new LinIntroductionFragment();
					// The introduction gets the current screen's fragment as its target, with
					// request code 123, so it can report back to it; this needs _currentTab to
					// already name a screen.
					introductionFragment.setTargetFragment(getSupportFragmentManager().findFragmentByTag(_currentTab.toString()), 123);
					newFrag = introductionFragment;
					break;
				case MY_FRIENDS:
					// Tablets and phones get different fragment classes for the friends screen.
					if (isTablet){
						newFrag = new MyFriendsTablette();
					} else {
						newFrag = new MyFriends();
					}
					break;
				case SEARCH_USER:
					setHome(true);
					newFrag = new SearchUser();
					break;
				case MY_FRIENDS_REQUEST:
					setHome(true);
					newFrag = new MyFriendsRequest();
					break;
				case MY_FRIENDS_SUGGESTIONS:
					setHome(true);
					newFrag = new MyFriendsSuggestions();
					break;
				case MAILBOX:
					newFrag = new Notifications();
					break;
				case MY_ACCOUNT_EDIT:
					setHome(true);
					newFrag = new MyAccountEditProfile();
					break;
				case MY_ACCOUNT_HOME:
					// The account, stats and change-account screens hide the whole header: no
					// back, no home, no hamburger.
					setHome(false);
					setBack(false);
					setHamburgerVisible(false);
					newFrag = new MyAccountHome();
					break;
				case STATS:
					setHome(false);
					setBack(false);
					setHamburgerVisible(false);
					newFrag = new StatsFragment();
					break;
				case CHANGE_ACCOUNT:
					setHome(false);
					setBack(false);
					setHamburgerVisible(false);
					newFrag = new ChangeAccount();
					break;
				case CHANGE_ACCOUNT_USE_EXISTING_ONE:
					setHome(true);
					setBack(true);
					setHamburgerBlack(true);
					setBackTextVisible(true);
					setHamburgerVisible(false);
					// Logging in from inside the menus shows the back text and hides the back
					// icon; the constructor flag tells the login fragment it is opened from here.
					newFrag = new FirstLaunchLoginScreenFragment(true);
					break;
				case OPEN_FORGOT_PASSWORD:
					setHome(true);
					setBack(true);
					setHamburgerBlack(true);
					setBackTextVisible(true);
					setHamburgerVisible(true);
					newFrag = new ForgotPasswordFragment();
					break;
				case CHANGE_ACCOUNT_CREATE_NEW:
					setHome(true);
					setBack(true);
					setHamburgerBlack(true);
					setBackTextVisible(true);
					setHamburgerVisible(true);
					newFrag = new FirstLaunchCreateAccountScreenFragment(true);
					break;
				case BOUTIQUE:
					newFrag = new ShopFragment();
					break;
				case REGLAGES:
					setBack(true);
					newFrag = new Reglages();
					break;
				case ARCHIVES_LIGTH:
					setHome(true);
					newFrag = new ArchivesLightFragment();
					break;
				case COMMUNAUTE:
					newFrag = new Communaute();
					break;
				case DEFIS:
					// Clears the friends-duel flag in the session before the duels screen opens.
					CurrentSession.isFriendsDuels = false;;
					newFrag = new DefisFragment();
					break;
				case DUELS:
					setHome(true);
					newFrag = new DuelsFragment();
					break;
				case DUELS_HISTORY:
					setHome(true);
					newFrag = new DuelsHistoryFragment();
					break;
				case CHAT:
					newFrag = new ChatFragment();
					break;
				case CHAT_ROOM:
					newFrag = new ChatRoomFragment();
					break;
				case NEW_CHAT:
					newFrag = new NewConversationFragment();
					break;
				case CHAT_ROOM_CONVERSATION:
					newFrag = new ChatRoomConversationFragment();
					break;
				case NEW_GROUP_CHAT:
					newFrag = new NewConversationGroupFragment();
					break;
				case CONFIRM_GROUP_CHAT:
					newFrag = new ConfirmGroupCreationFragment();
					break;
				case CHAT_ROOM_OPTIONS:
					ChatRoomOptionsFragment opFragment = new ChatRoomOptionsFragment();
					// Same wiring as the introduction screen, with request code 954.
					opFragment.setTargetFragment(getSupportFragmentManager().findFragmentByTag(_currentTab.toString()), 954);
					newFrag = opFragment;
					break;
				case TOURNAMENT_CHATROOMS:
					newFrag = new TournamentChatroom();
					break;
				case CHATROOMS_LIST:
					newFrag = new ChatroomsList();
					break;
				case ELITES_EASY:
					setHome(true);
					newFrag = new SerieTopEasyChallengeHome();
					// A missing categoryID reads as 10 and turns the screen into ELITES, which
					// also changes the fragment tag and back-stack name; any other value keeps
					// ELITES_EASY. Example: no categoryID gives ELITES, categoryID 12 gives
					// ELITES_EASY.
					if(myArgs.getLong("categoryID", 10l) == 10l)
						screen = SCREEN.ELITES;
					else screen = SCREEN.ELITES_EASY;

					break;
				case PE_FFB:
					setHome(true);
					// Every federation screen shares one fragment class and differs only by
					// categoryID; the default is written only when the caller passed none.
					// Example: PE_FFB with empty args gets 11, while PE_FFB with categoryID 5
					// keeps 5.
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 11L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_SUISSE:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 13L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_NORVEGIENS:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 14L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_ACBL:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 28L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_WBF:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 17L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_EBU:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 18L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_TBF:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 19L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_PF:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 20L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_EBL:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 21L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_FPB:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 23L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_AEB:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 25L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_CBS:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 26L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_RBBF:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 24L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_PBU:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 27L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_SBF:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 30L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_DBF:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 31L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_BBOIT:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 36L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_CBAI:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 37L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case PE_NBB:
					setHome(true);
					if (!myArgs.containsKey("categoryID")){
						myArgs.putLong("categoryID", 39L);
					}
					newFrag = new FederationTrnmtHomeFragment();
					break;
				case FEDERATION_DETAIL:
					newFrag = new FederationTrnmtDetailFragment();
					break;
				case LICENCE_FORM:
					setHome(true);
					newFrag = new LicenceFormFragment();
					break;
				case EQUIPES_HOME:
					// When the player already has a team in category 12, the switch is redirected
					// to the my-team screen through another posted switchContent, and no fragment
					// is built on this call.
					if(CacheTeamSummary.hasTeam(12L)){
						switchContent(SCREEN.EQUIPES_MON_EQUIPE, myArgs);
						return;
					} else {
						setHome(true);
						newFrag = new TeamTournamentHomeFragment();
					}
					break;
				case EQUIPES_CREER_EQUIPE:
					setHome(false);
					newFrag = new TeamTournamentCreateFragment();
					break;
				case EQUIPES_MON_EQUIPE:
					setHome(false);
					newFrag = new TeamTournamentMyTeamFragment();
					break;
				case INTERCLUB_HOME:
					setHome(false);
					// Unlike the federation cases, categoryID is overwritten to 38 even if the
					// caller set one, and the my-team fragment is reused.
					myArgs.putLong("categoryID", 38L);
					newFrag = new TeamTournamentMyTeamFragment();
					break;
				case EQUIPES_LISTER_EQUIPES:
					setHome(false);
					newFrag = new TeamTournamentAllTeamsFragment();
					break;
				case EQUIPES_CDV:
					setHome(true);
					// Reuses the my-team fragment with showTeamDetail set, so it opens on the team
					// detail.
					myArgs.putBoolean("showTeamDetail", true);
					newFrag = new TeamTournamentMyTeamFragment();
					break;
				case EQUIPES_MES_INVITATIONS:
					setHome(false);
					newFrag = new TeamTournamentInvitesFragment();
					break;
				case EQUIPES_MANAGER:
					setHome(false);
					newFrag = new TeamTournamentManageMyTeamFragment();
					break;
				case EQUIPES_RECH_JOUEURS:
					setHome(false);
					newFrag = new TeamTournamentResearchPlayerFragment();
					break;
				case EQUIPES_CLASSEMENTS:
					setHome(false);
					newFrag = new TeamTournamentRankingsFragment();
					break;
				case EQUIPES_RECAP:
					setHome(false);
					newFrag = new TeamTournamentRecapFragment();
					break;
				case EQUIPES_DIVISION_HISTORY:
					setHome(false);
					newFrag = new TeamTournamentDivisionHistoryFragment();
					break;
				case INTERCLUB_TOUR_PLAYED:
					setHome(false);
					newFrag = new InterclubMyTourPlayedFragment();
				break;
				case PRIVATE_TOURNAMENTS_HOME:
					setHome(true);
					newFrag = new PrivateTournamentsHomeFragment();
					break;
				case PRIVATE_TOURNAMENTS_CREATE:
					setHome(false);
					newFrag = new PrivateTournamentsCreateFragment();
					break;
				case PRIVATE_TOURNAMENTS_DETAILS:
					setHome(false);
					newFrag = new PrivateTournamentsDetailFragment();
					break;
				case PRIVATE_TOURNAMENTS_MY:
					newFrag = new MyPrivateTournamentFragment();
					break;
				case PRIVATE_TOURNAMENT_FILTER:
					newFrag = new PrivateTournamentFilterFragment();
					break;
				case PLAYER_CDV:
					setHome(true);
					newFrag = new ViewAccountFragment();
					break;
				case END_OF_DEAL:
					setHome(true);
					newFrag = new EndOfDealFragment();
					break;
				case END_OF_DEAL_ALL_CONTRACTS:
					setHome(true);
					newFrag = new EndOfDealAllContractsFragment();
					break;
				case RESULT_SCREEN:
					setHome(true);
					newFrag = new ResultScreenFragment();
					break;
				case RESULT_SCREEN_RANKING:
					setHome(true);
					newFrag = new ResultScreenRankingFragment();
					break;
				case RESULT_SCREEN_DUELS:
					setHome(true);
					newFrag = new ResultScreenDuelsFragment();
					break;
				case RANKINGS:
					newFrag = new RankingsScreenFragment();
					break;
				case CONTACT:
					newFrag = new ContactFragment();
					break;
				case TEST:
					newFrag = new TestScreen();
					break;
				case COMMENT_VIEW:
					newFrag = new LinCommentedFragment();
					break;
				case FEDERATION_AND_CLUB_FRAGMENT:
					newFrag = new FederationAndClubFragment();
					break;
				case SUGGEST_CLUB:
					newFrag = new SuggestClubFragment();
				break;
				case PLAY_WITH_PARTNER:
					newFrag = new PlayWithPartnerFragment();
				break;
				case MULTIPLAYER_HOME:
					newFrag = new MultiplayerHomeFragment();
				break;
				case MULTIPLAYER_HISTORY:
					newFrag = new MultiplayerHistoryFragment();
					break;
				case PAIR_TOUR_HOME:
					newFrag = new PairTournamentHomeFragment();
					break;
				case PAIR_TOUR_DETAIL:
					newFrag = new PairTournamentDetailFragment();
					break;
				case PAIR_TOUR_INVITATIONS:
					newFrag = new PairTournamentInvitationsFragment();
					break;
				case PAIR_LIST:
					newFrag = new PairListFragment();
					break;
				case PAIR_RANKING:
					newFrag = new PairRankingFragment();
					break;
				case PAIR_DEAL_RANKING:
					newFrag = new PairDealRankingFragment();
					break;
				case PAIR_TOUR_CHAT:
					newFrag = new PairChatFragment();
					break;
				case COMMENTED_DEAL_HOME:
					newFrag = new CommentedDealHomeFragment();
					break;
				case COMMENTED_DEAL:
					newFrag = new CommentedDealFragment();
					break;
				case COMMENTED_DEAL_FILTER:
					newFrag = new CommentedFilterFragment();
					break;
				case COMMENTED_DEAL_RESULT:
					newFrag = new CommentedResultFragment();
					break;
				case MINI_BRIDGE:
					newFrag = new MiniBridgeHomeFragment();
					break;
				case MINI_BRIDGE_DETAIL:
					newFrag = new MiniBridgeDetailFragment();
					break;
				case KNOCKOUT_LIST:
					newFrag = new KnockoutListFragment();
					break;
				case KNOCKOUT_HOME:
					newFrag = new KnockoutHomeFragment();
					break;
				case KNOCKOUT_RANKING:
					newFrag = new KnockoutRankingFragment();
					break;
				case KNOCKOUT_TABLE:
					newFrag = new KnockoutTableFragment();
					break;
				case KNOCKOUT_DEFIS:
					newFrag = new KnockoutDefisFragment();
					break;
				default:
					// Covers DASHBOARD and any screen without its own case. With a non-empty back
					// stack, the fragment tagged with this screen gets its existing argument
					// bundle replaced by myArgs (only if it has one), the stack is popped back to
					// the DASHBOARD entry while keeping it, and no new fragment is built. Example:
					// stack [DASHBOARD, DUELS] plus a DASHBOARD switch pops DUELS and hands the
					// dashboard the new arguments.
					setBack(false);
					setHamburgerBlack(false);
					if (entries !=0)
					{
						frag = fm.findFragmentByTag(screen.toString());

						if(frag!=null) {
							Bundle bd = frag.getArguments();
							if(bd!=null)
							{
								bd.clear();
								bd.putAll(myArgs);
							}
						}
						fm.popBackStackImmediate(SCREEN.DASHBOARD.toString(), 0);
						_currentTab = screen;
						return;
					}
					else
						newFrag = new DashboardFragment();
			}
			// The current tab is recorded here once a new fragment is built; the default pop records
			// it before returning, and the EQUIPES_HOME redirect returns before this point, so
			// _currentTab keeps its previous value on that path.
			_currentTab = screen;
			// Arguments are attached before the transaction commits, so the fragment can read them
			// when it is created.
			newFrag.setArguments(myArgs);
			try
			{
				FragmentTransaction	tr		= getSupportFragmentManager().beginTransaction();
				// Enter and exit animations are skipped for the dashboard and whenever the global
				// animation switch is off.
				if((screen != SCREEN.DASHBOARD) && (Utils.ANIM_SWITCH_CONTENT_ACTIVATED))
					tr.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_popenter, R.anim.fragment_popexit) ;
				// The tag and the back-stack name are both screen.toString();
				// findFragmentByTag(_currentTab.toString()), backToSpecificFragment and the
				// DASHBOARD pop above all depend on that.
				tr.replace(R.id.main_content, newFrag, screen.toString());
				tr.addToBackStack(screen.toString());
				// commit() throws IllegalStateException once the activity's state has been saved;
				// that is caught here and only printed, so the switch is dropped.
				tr.commit();
			}
			catch(IllegalStateException error)
			{
				error.printStackTrace();
			}
		}
		catch(IllegalStateException error)
		{
			// The outer catch covers the orientation change and the back-stack work before the
			// transaction; the failure is only logged.
			log ("EXEC SWITCH CONTENT FAILED");
		}
	}

	/**
	 * Sends the session id to the in-progress endpoint; the reply comes back to handle() as
	 * IN_PROGRESS.
	 */
	private void callInProgress() {
		Bundle b = new Bundle();
		b.putString("sessionId", CurrentSession.getSessionID());
		new Communicator<>(false, b, getHandler(),
				URL.Url.INPROGRESS, INTERNAL_MESSAGES.IN_PROGRESS, this,
				new TypeReference<FbResponse<InProgressResponse>>() {
				}).start();
	}

	/**
	 * Shows a non-cancelable back-to-table popup for the game category and tournament from the
	 * reply. Accepting starts the game activity for a result with request code 42, in multiplayer
	 * mode, with the category and tournament id. Declining asks the server to leave the table for
	 * that category, and the reply returns as TABLE_LEAVE.
	 */
	private void openPopupResumeGame(InProgressResponse response) {
		InvitationDialogFragment fragment = InvitationDialogFragment.newInstance(InvitationDialogFragment.InvitationType.BACK_TO_TABLE, null, 0L
				, 0L, response.category, null, response.tournamentId);
		fragment.show(getSupportFragmentManager(), "resume");
		fragment.setCancelable(false);
		fragment.setOnInvitationListener(new InvitationDialogFragment.OnInvitationClickListener() {
			@Override
			public void onAcceptInvitationClick(long id, long category, long tournamentId) {
				Intent nextActivity = new Intent(MenusActivity.this, KTGameActivity.class);
				nextActivity.putExtra("isMultiplayer", true);
				nextActivity.putExtra("isFromResults", false);
				nextActivity.putExtra("categoryID", category);
				nextActivity.putExtra("tournamentId", tournamentId);
				startActivityForResult(nextActivity, 42);
			}

			@Override
			public void onDeclineClick(long id, long category, long tournamentId) {
				Bundle b = new Bundle();
				b.putString("sessionId", CurrentSession.getSessionID());
				b.putLong("category", category);
				new Communicator<>(false, b, getHandler(), URL.Url.TABLELEAVE, INTERNAL_MESSAGES.TABLE_LEAVE, MenusActivity.this, new TypeReference<FbResponse<ReadyResponse>>() {
				}).start();
			}
		});
	}

	/**
	 * Order of back handling: the current fragment, found by the _currentTab tag, may take the
	 * press first; only if none does is the back stack popped or the activity finished, and the
	 * header is then refreshed.
	 */
	@Override
	public void onBackPressed(boolean systemBack) {
		FragmentManager fm = getSupportFragmentManager();
		if(fm.getBackStackEntryCount() > 0)
		{
			Fragment frag = fm.findFragmentByTag(_currentTab.toString());
			// On the LIN home screen, a player with a placeholder pseudo is sent to the login
			// activity, which starts in a fresh task, and the press is consumed.
			if(frag instanceof LinHomeFragment && CurrentSession.getPlayerInfo().isFakePseudo()) {
				Intent next = new Intent(this, FunBridgeLoginActivity.class);
				next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				this.startActivity(next);
				return;
			}
			else if ( frag instanceof FirstLaunchCreateAccountScreenFragment){
				// During account creation, back moves one step back (STEP3 to STEP2, STEP1 to
				// HOME) and is consumed; in HOME or any other step the press continues to the
				// normal back handling.
				CreateAccountStepEnum currentStep  = ((FirstLaunchCreateAccountScreenFragment) frag).getCreateAccountStepEnum();
				switch (currentStep) {
					case STEP1:
						((FirstLaunchCreateAccountScreenFragment) frag).changeStep(CreateAccountStepEnum.HOME);
						break;
					case STEP2:
						((FirstLaunchCreateAccountScreenFragment) frag).changeStep(CreateAccountStepEnum.STEP1);
						break;
					case STEP3:
						((FirstLaunchCreateAccountScreenFragment) frag).changeStep(CreateAccountStepEnum.STEP2);
						break;
					case STEP4:
						((FirstLaunchCreateAccountScreenFragment) frag).changeStep(CreateAccountStepEnum.STEP3);
						break;
					default:
						break;
				}
				if( currentStep == CreateAccountStepEnum.STEP1
						|| currentStep == CreateAccountStepEnum.STEP2
						|| currentStep == CreateAccountStepEnum.STEP3
						|| currentStep == CreateAccountStepEnum.STEP4
				){
					return;
				}

			}
			else if(frag instanceof FunBridgeFragment)
			{
				// A fragment that returns true from its own onBackPressed keeps the press, and the
				// stack is left as it is.
				if(((FunBridgeFragment)frag).onBackPressed())
					return;
			} else if(frag instanceof FunBridgeDialogFragment && ((FunBridgeDialogFragment)frag).onBackPressed())
			{
				return;
			}
		}
		returnOnPreviousScreen(systemBack);
		updateHamburger();
	}

	/**
	 * Finishes the activity when the current tab is the dashboard or at most one entry is left.
	 * Otherwise one screen is popped: by the superclass for a system back, or by popBackStack for
	 * a header back. Example: stack [DASHBOARD, DUELS] on DUELS pops DUELS; on [DASHBOARD] the
	 * activity finishes.
	 */
	private void returnOnPreviousScreen(boolean systemBack)
	{
		if(_currentTab == SCREEN.DASHBOARD || getSupportFragmentManager().getBackStackEntryCount() <= 1)
		{
			// Before finishing, the socket is disconnected and this activity stops listening to
			// back-stack changes; the 1804 result is set before finish() so the caller receives
			// it.
			CommunicatorWS.getInstance().disconnect();
			getSupportFragmentManager().removeOnBackStackChangedListener(this);
			setResult(1804);
			finish();
		}

		else
		{
			if (systemBack)
				super.onBackPressed(systemBack);
			else
				getSupportFragmentManager().popBackStack();
		}
	}


	@Override
	public void matchMaking(com.seldalin.funbridge.webservices.Message data)
	{
		// Match-making messages are ignored on the duels screen; every other screen passes them to
		// the superclass.
		if (_currentTab == SCREEN.DEFIS) return;
		super.matchMaking(data);
	}

	@Override
	public void matchMaking(DuelHistory data)
	{
		// Only on the duels screen does a found opponent open a popup, built on the UI thread; on
		// any other screen this overload does nothing.
		if (_currentTab == SCREEN.DEFIS) {
			this.runOnUiThread(() -> {
				AlertDialog.Builder builder = new AlertDialog.Builder(MenusActivity.this, R.style.RoundedCornersDialog);
				LayoutInflater inflater = MenusActivity.this.getLayoutInflater();
				View view = inflater.inflate(R.layout.popup_defis_search_random_player, null);
				builder.setView(view);
				builder.setCancelable(false);
				final android.app.AlertDialog dialog = builder.create();

				ImageView close = view.findViewById(R.id.popup_defis_search_random_player_picto_close_iv);
				NexaXBold title = view.findViewById(R.id.popup_defis_search_random_player_title_tv);
				NexaXBold nicknamePlayer2 = view.findViewById(R.id.popup_defis_search_random_player_pseudo_tv);
				AvatarView avatar = view.findViewById(R.id.popup_defis_search_random_player_avatar);
				NexaBoldButton button = view.findViewById(R.id.popup_defis_search_random_player_play_btn);
				NexaBold closeText = view.findViewById(R.id.popup_defis_search_random_player_close_tv);
				Group playBtnGroup = view.findViewById(R.id.popup_defis_search_random_player_find_group);
				Group foundPlayerGroup = view.findViewById(R.id.popup_defis_search_random_player_found_group);
				title.setText(getString(R.string.newDuel));

				GamePlayer player2 = data.player2;
				nicknamePlayer2.setText(player2.pseudo);
				avatar.setPlayerAvatar(new PlayerLight(player2), player2.connected, true);

				close.setOnClickListener(v -> dialog.cancel());
				// The underline flag is OR'd into the existing paint flags so the text keeps its
				// other flags.
				closeText.setPaintFlags(closeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				closeText.setOnClickListener(v -> dialog.cancel());
				// The popup layout holds both a search state and a found state; here the found
				// group is shown with the opponent's pseudo and avatar.
				playBtnGroup.setVisibility(View.GONE);
				foundPlayerGroup.setVisibility(View.VISIBLE);

				// Play closes the popup, shows the splash and requests the duel. The request
				// carries the session, the convention profiles from preferences (0 and "" when
				// unset), the tournament id string, the opponent's id and the DuelHistory itself,
				// with internalMatchMaking set; the reply returns as PLAY_TOURNAMENT_DUEL.
				button.setOnClickListener(v -> {
					dialog.cancel();
					splashON();
					Bundle b = new Bundle();
					b.putString("sessionId", CurrentSession.getSessionID());

					SharedPreferences sp = MenusActivity.this.getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
					b.putInt("conventionProfil", sp.getInt("convention", 0));
					b.putString("conventionValue", sp.getString("conventionFreeProfile", ""));
					b.putInt("cardsConventionProfil", sp.getInt("cardsConventionProfile", 0));
					b.putString("cardsConventionValue", sp.getString("cardsConvValue", ""));
					b.putString("tournamentIDstr", data.tourIDstr);
					b.putLong("playerID", data.player2.playerID);
					b.putSerializable("duelHistory", data);
					b.putBoolean("internalMatchMaking", true);
					new Communicator<>(false, b, getHandler(), URL.Url.PLAYTOURNAMENTDUEL, INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL, getParent(), new TypeReference<FbResponse<PlayTournamentResponse>>(){}).start();
				});

				// A transparent window background lets the rounded-corners dialog style show; the
				// no-title feature is requested before show().
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
			});
		}
	}

	/**
	 * Exposes the tab that execSwitchContent records; a screen set from outside is what back
	 * handling and matchMaking will read.
	 */
	public SCREEN get_currentTab() {
		return _currentTab;
	}

	public void set_currentTab(SCREEN _currentTab) {
		this._currentTab = _currentTab;
	}

	public boolean isBack() {
		return isBack;
	}

	/**
	 * These setters only store flags; the header changes on screen when updateHamburger next runs.
	 */
	public void setBack(boolean back) {
		isBack = back;
	}

	public boolean isBackTextVisible() {
		return isBackTextVisible;
	}

	public void setBackTextVisible(boolean isBackTextVisible) {
		this.isBackTextVisible = isBackTextVisible;
	}

	/**
	 * Returns the back-icon visibility flag that setHamburgerVisible writes.
	 */
	public boolean getBackIcon() {
		return isHamburger;
	}

	public void setHamburgerVisible(boolean hamburgerVisible) {
		isHamburger = hamburgerVisible;
	}

	public boolean isHamburgerBlack() {
		return isHamburgerBlack;
	}

	public void setHamburgerBlack(boolean hamburgerBlack) {
		isHamburgerBlack = hamburgerBlack;
	}

	public boolean isHome() {
		return isHome;
	}

	public void setHome(boolean home) {
		isHome = home;
	}

	@Override
	public void onBackStackChanged() {
		super.onBackStackChanged();
		updateHamburger();
	}

	@Override
	public void finish() {
		log("FINISH MENUS ACTIVITY");
		super.finish();
	}

	@Override
	protected void onPause() {
		// Marks the session's home as dirty on every pause, before the superclass handles the
		// pause.
		CurrentSession.homeDirty = true;
		super.onPause();
	}
}
