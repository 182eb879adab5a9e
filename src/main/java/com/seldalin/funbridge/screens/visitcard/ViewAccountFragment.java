/*
 * Shows one player's profile card: identity, relation actions (friend, follow, block), the duel
 * record and any live duel, series, rankings, team, federation, club and a way into chat.
 * onCreateView inflates the layout, findViews caches every widget, and initViews works out the
 * target playerID from the arguments or the session. onResume registers the fragment as the
 * activity's message listener and fetches the player. Each network action starts a Communicator
 * whose reply comes back as an INTERNAL_MESSAGES code in onHandle, which stores the data in the
 * shared player field and redraws through updateProfile, updateDefi, updateUnread and
 * updateFederationAndClub. Widget fields are stale after any re-inflation until findViews runs
 * again.
 */
package com.seldalin.funbridge.screens.visitcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.AnswerDuelRequestResponse;
import com.seldalin.funbridge.responses.AnswerDuelResetResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.RequestDuelResponse;
import com.seldalin.funbridge.responses.SendRequestToPlayerResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.ViewAvatarDialog;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.screens.popups.historySerieDialog.HistorySerieDialogFragment;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.UtilsKT;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.Federation;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.safedk.android.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registered with the parent activity as a message listener in onResume and unregistered in
 * onStop; every reply from the requests started here is dispatched through onHandle.
 */
public class ViewAccountFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * The one running duel timer. updateDefi cancels it before creating another and onPause
     * cancels it. The re-fetch that onResume starts passes through updateDefi, which builds a new
     * timer when the duel status needs one.
     */
    private CountDownTimer countDown;
    /**
     * Block/gift popup, built again on every menu tap; the popup's own click lambdas reach it
     * through this field to dismiss it.
     */
    private PopupWindow popupMenu;
    private ImageView menuBtn;
    private View chatzone,zoneResultatsSerie;
    /**
     * Text widgets filled by updateProfile, updateDefi, updateUnread and updateFederationAndClub;
     * findViews reassigns all of them after each re-inflation.
     */
    private TextView serieActualText,serieBestText,pseudo, firstlastname,mVille,memberSince,dealsPlayed,nbfriends,nbfollowers,
    myOurDefisLabel,defisVictoires,defisNuls,defisDefaites,defisStatus,defisHeaderText,defisButtonleft,defisButtonright,presentation,
            convention,conventionCard,
            unreadcount, //nombre de msg non lu dans le chat
            performanceMoyenne,
            performanceMoyenneImp,performanceRank, //2e ligne du tableau des performances
            performanceImpRank, //2e ligne du tableau des performances IMP
            pointFunbridge, rankFunbridge,
            teamRank, teamName,
    //Texte dans le CDV de jeux à deux
            twoplayerstrainingButton,
            clubTitle,clubSubtitle,
            totalDefisVictoires,totalDefisNuls,totalDefisDefaites,
            federationSubtitle,
            federationTitle;

    private ImageView currentSerie,bestSerieImage,interactImage1,interactImage2,federationImage,clubImage,
            teamRankImage,badgePremium,
            crownBadgePremium;

    private View badgeEmptyView;

    private View teamClickZone;
    private View hisDefisArrow,myOurDefisArrow;
    /**
     * Player whose card is shown: the playerID argument when present, otherwise the session
     * player's own ID. Bundle.getLong returns -1 when the key holds no long.
     */
    private long playerID;
    /**
     * Last profile received for playerID; null until the first GET_PLAYER reply. Several click
     * handlers set up in initViews read it only when tapped, so before loading they see null.
     */
    private Player player;
    private AvatarView avatar;
    private View defisZoneHeader,defisZone2,twoPlayersTrainingDonneEnCours,twoplayerstrainingTitle,classementLayout,
    communicationFriendLayout, federationLayout, moreInfoLayout;

    private View interactZone1,interactZone2;
    private TextView interactText1,interactText2;

    private View twoplayerstrainingWait, twoplayerstrainingZone;
    /**
     * Reset to the current time at the start of every updateProfile that reaches its main body.
     */
    private long timestampCreationHistorique;
    /**
     * True when the card is the session player's own: friend actions are hidden, the header says
     * My Profile and the duel zone shows personal totals instead of the head-to-head record.
     */
    private boolean itsMe;
    private HistorySerieDialogFragment mHistoryDialog;
    /**
     * titleGroup's referenced views are hidden for the Argine profile; every view referenced by
     * defisHisDuels opens the duel history, and the group is hidden on one's own card.
     */
    private Group titleGroup, defisHisDuels;
    private TextView historyButton;

    /**
     * Month/year pattern for the member-since line: month 3 prints as 03, then a slash and the
     * four-digit year.
     */
    private static final SimpleDateFormat dfDateShort = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());
    private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.SHORT);
    private HeaderView headerView;



    /**
     * Inflates into the global field shared with the base fragment; findViews has to run before
     * initViews, which dereferences the widgets it finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.viewaccount, container, false);
        findViews();
        initViews();
        return global;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an orientation change rebuilds the screen; any other configuration change keeps the
        // current views. currentOrientation is refreshed inside initViews, so the same orientation
        // arriving twice rebuilds only once.
        if (currentOrientation != newConfig.orientation) {
            ViewGroup _parent = (ViewGroup) getView();
            if(_parent!=null) {
                // The old children are dropped and a fresh layout is added into the same root, so
                // every widget reference held so far points at detached views until findViews
                // runs.
                _parent.removeAllViewsInLayout();
                global = getLayoutInflater().inflate(R.layout.viewaccount, _parent, false);
                _parent.addView(global);
            }
            findViews();
            initViews();
            // The new views are blank. Posting onResume re-registers the listener and re-fetches
            // the player, whose reply repaints everything. The second isAdded/isVisible check runs
            // when the post executes, when the fragment may already be detached or hidden.
            if (isAdded()) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && isVisible()) {
                            onResume();
                        }
                    }
                });
            }
        }
    }

    /**
     * Orientation seen at the last initViews. It stays UNDEFINED if reading the activity
     * configuration throws, and then the next configuration change of any orientation rebuilds the
     * views.
     */
    protected int currentOrientation = Configuration.ORIENTATION_UNDEFINED;

    /**
     * Looks up every widget in the current global view. It must run again after each re-inflation,
     * because the earlier references belong to the removed layout.
     */
    private void findViews() {
        headerView = global.findViewById(R.id.viewaccount_header);
        pseudo = global.findViewById(R.id.viewaccount_pseudo);
        firstlastname = global.findViewById(R.id.viewaccount_firstlastname);
        mVille = global.findViewById(R.id.viewaccount_ville);
        avatar = global.findViewById(R.id.viewaccount_avatar);
        crownBadgePremium = global.findViewById(R.id.viewaccount_crown_badge);
        badgePremium = global.findViewById(R.id.viewaccount_badge);
        badgeEmptyView = global.findViewById(R.id.viewaccount_empty_view);
        dealsPlayed = global.findViewById(R.id.viewaccount_dealsplayed);
        memberSince = global.findViewById(R.id.viewaccount_membersince);
        nbfriends = global.findViewById(R.id.viewaccount_friends);
        nbfollowers = global.findViewById(R.id.viewaccount_followers);
        myOurDefisArrow = global.findViewById(R.id.viewaccount_my_our_defis_arrow);
        hisDefisArrow = global.findViewById(R.id.viewaccount_his_defis_arrow);
        myOurDefisLabel = global.findViewById(R.id.viewaccount_my_our_defis_label);
        defisVictoires = global.findViewById(R.id.viewaccount_defis_victoires);
        defisNuls = global.findViewById(R.id.viewaccount_defis_nuls);
        defisDefaites = global.findViewById(R.id.viewaccount_defis_defaites);
        defisStatus = global.findViewById(R.id.viewaccount_defis_status);
        defisHeaderText = global.findViewById(R.id.viewaccount_interactzone_text4);
        defisButtonleft = global.findViewById(R.id.viewaccount_defis_buttonleft);
        defisButtonright = global.findViewById(R.id.viewaccount_defis_buttonright);
        defisZoneHeader = global.findViewById(R.id.viewaccount_defy_zone);
        defisZone2 = global.findViewById(R.id.viewaccount_defiszone2);
        defisHisDuels = global.findViewById(R.id.viewaccount_layout_duels);

        twoplayerstrainingZone = global.findViewById(R.id.viewaccount_twoplayerstrainingzone);
        twoplayerstrainingTitle = global.findViewById(R.id.viewaccount_twoplayerstraining_title);
        twoplayerstrainingButton = global.findViewById(R.id.viewaccount_twoplayers_button);
        twoPlayersTrainingDonneEnCours = global.findViewById(R.id.viewaccount_twoplayers_status);
        twoplayerstrainingWait = global.findViewById(R.id.viewaccount_twoplayers_waiting);
        presentation = global.findViewById(R.id.viewaccount_presentation);
        interactZone1 = global.findViewById(R.id.viewaccount_interactzone1);
        interactZone2 =  global.findViewById(R.id.viewaccount_interactzone2);
        interactImage1 =  global.findViewById(R.id.viewaccount_interactzone_image1);
        interactImage2 =  global.findViewById(R.id.viewaccount_interactzone_image2);
        interactText1 =  global.findViewById(R.id.viewaccount_interactzone_text1);
        interactText2 =  global.findViewById(R.id.viewaccount_interactzone_text2);
        serieActualText = global.findViewById(R.id.viewaccount_serie_actual_text);
        serieBestText = global.findViewById(R.id.viewaccount_serie_best_text);
        historyButton = global.findViewById(R.id.viewaccount_see_history_button);
        totalDefisDefaites = global.findViewById(R.id.viewaccount_totaldefisdefaites);
        totalDefisNuls = global.findViewById(R.id.viewaccount_totaldefisnuls);
        totalDefisVictoires =  global.findViewById(R.id.viewaccount_totaldefisvictoires);
        chatzone = global.findViewById(R.id.viewaccount_chatzone);
        zoneResultatsSerie = global.findViewById(R.id.viewaccount_zone_resultats_serie);
        currentSerie = global.findViewById(R.id.viewaccount_currentserie);
        bestSerieImage = global.findViewById(R.id.viewaccount_best_serie);
        convention = global.findViewById(R.id.viewaccount_convention);
        conventionCard = global.findViewById(R.id.viewaccount_conventionCard);
        unreadcount = global.findViewById(R.id.viewaccount_chatzone_unreadcount);
        performanceMoyenne = global.findViewById(R.id.viewaccount_texte_performances_moyennes);
        performanceRank = global.findViewById(R.id.viewaccount_texte_performances_rank);
        performanceMoyenneImp = global.findViewById(R.id.viewaccount_texte_performances_moyennes_imp);
        performanceImpRank = global.findViewById(R.id.viewaccount_texte_performances_imp_rank);

        classementLayout = global.findViewById(R.id.viewaccount_classement_layout);

        pointFunbridge = global.findViewById(R.id.viewaccount_point_funbridge);
        rankFunbridge = global.findViewById(R.id.viewaccount_rank_funbridge);

        teamRankImage = global.findViewById(R.id.viewaccount_team_rank_image);
        teamName = global.findViewById(R.id.viewaccount_team_title);
        teamRank = global.findViewById(R.id.viewaccount_equipe_text);
        teamClickZone = global.findViewById(R.id.viewaccount_team_click_zone);



        federationLayout = global.findViewById(R.id.viewaccount_zone_federation);
        moreInfoLayout = global.findViewById(R.id.viewaccount_more_information_layout);
        communicationFriendLayout = global.findViewById(R.id.viewaccount_add_follow_block_layout);

        federationImage = global.findViewById(R.id.viewaccount_federation_image);
        federationTitle = global.findViewById(R.id.viewaccount_federation_title);
        federationSubtitle = global.findViewById(R.id.viewaccount_federation_subtitle);

        clubImage = global.findViewById(R.id.viewaccount_club_image);
        clubTitle = global.findViewById(R.id.viewaccount_club_title);
        clubSubtitle = global.findViewById(R.id.viewaccount_club_subtitle);

        titleGroup = global.findViewById(R.id.viewaccount_title_group);
    }

    /**
     * Sets up the state that does not depend on the fetched player: target ID, itsMe, click
     * handlers, Argine-only hiding, menu visibility and header sizing. Handlers that need player
     * read it at tap time.
     */
    void initViews() {
        try{
            // A failure here is only logged and currentOrientation keeps its previous value.
            currentOrientation = getParent().getResources().getConfiguration().orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No arguments, or no playerID key, means the session player's own card. itsMe compares
        // the result with the session ID, so passing one's own ID explicitly gives the same result
        // as passing nothing.
        if (getArguments() != null && getArguments().containsKey("playerID")) {
            playerID = getArguments().getLong("playerID",-1);
        } else {
            playerID = CurrentSession.getPlayerInfo().playerID;
        }
        itsMe = playerID == CurrentSession.getPlayerInfo().playerID;

        // Shows the pseudo from the arguments at once, before the fetch; updateProfile overwrites
        // it with player.pseudo when the reply arrives.
        if(getArguments()!=null && getArguments().containsKey("pseudo")){
            pseudo.setText(getArguments().getString("pseudo"));
        }

        // The dialog gets player as it is at tap time. The button itself is shown only by
        // updateProfile when the loaded series history is non-empty.
        historyButton.setOnClickListener(view -> {
            mHistoryDialog = HistorySerieDialogFragment.newInstance(player);
            mHistoryDialog.show(getFragmentManager(), null);
        });

        // On one's own card, federation and club come from the session right away; for other
        // players they are filled from the GET_PLAYER reply in onHandle.
        if(itsMe) {
            communicationFriendLayout.setVisibility(View.GONE);

            updateFederationAndClub(CurrentSession.getPlayerFederation(), CurrentSession.getPlayerClub());
        }


        // The Argine profile keeps only its identity block: friend actions, member date, series,
        // rankings, two-player training, federation and extra info are all hidden, and the name
        // line shows a fixed presentation text.
        if(Utils.isArgine(playerID)) {
            communicationFriendLayout.setVisibility(View.GONE);

            firstlastname.setText(getString(R.string.arginePresentation));
            firstlastname.setVisibility(View.VISIBLE);
            memberSince.setVisibility(View.GONE);
            communicationFriendLayout.setVisibility(View.GONE);
            zoneResultatsSerie.setVisibility(View.GONE);
            classementLayout.setVisibility(View.GONE);
            twoplayerstrainingZone.setVisibility(View.GONE);
            twoplayerstrainingTitle.setVisibility(View.GONE);

            federationLayout.setVisibility(View.GONE);
            moreInfoLayout.setVisibility(View.GONE);
        }

        chatzone.setOnClickListener(v -> {
            // Both refusals apply only once player is loaded; a tap before that sends the chatroom
            // request without these checks.
            if (player != null && player.messageOnlyFriend) {
                Utils.popupInfo(getActivity(), getString(R.string.Information), getString(R.string.errorPlayerDoesNotAcceptMessages));

                return;
            }
            // 8 = blocked
            if (player != null && ((player.relationMaskOther & 8) == 8)) {
                Utils.popupInfo(getActivity(), getString(R.string.Information), getString(R.string.playerBlocked));
                return;
            }
            // Asks the server for the chatroom with this player. The reply arrives as
            // GET_CHATROOM_WITH_PLAYER, where onHandle opens the conversation. This request uses
            // the fragment's own handler, while the other requests in this class use the parent
            // activity's.
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putLong("playerID", playerID);
            new Communicator<>(false, args, ViewAccountFragment.this.getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, getContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
            }).start();
        });


        // Refreshes the cached avatar for this player before the profile arrives.
        CacheAvatar.refreshAvatar(getContext(), playerID);

        // gotoChat opens the chat automatically 500 ms after setup by simulating a tap, so the
        // same checks and the same request run as for a real tap.
        if (getArguments() != null && getArguments().containsKey("gotoChat")
                && getArguments().getBoolean("gotoChat", false)) {
            chatzone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatzone.performClick();
                }
            }, 500);
        }

        // Each view in the duel group gets the same handler: when the player's duels are not
        // public an info popup names the player; otherwise the duel history screen opens with the
        // ID and the whole player object.
        for(int id : defisHisDuels.getReferencedIds()) {
            global.findViewById(id).setOnClickListener((view)->{
                if(player!= null && player.duelsNotPublic) {
                    Utils.popupInfo(getActivity(),getString(R.string.duelsDetailsNotAvailableTitle),getString(R.string.duelsDetailsNotAvailable,player.pseudo));
                } else {
                    Bundle args = new Bundle();
                    args.putLong("playerID", playerID);
                    args.putSerializable("targetPlayer", player);
                    getParent().switchContent(SCREEN.DUELS_HISTORY,args);
                }
            });
        }


        // Both average-performance help buttons open the same help anchor, avgperf.
        global.findViewById(R.id.viewaccount_perf_moyennes_help).setOnClickListener(v -> openHelpForAncre("avgperf"));
        global.findViewById(R.id.viewaccount_perf_moyennes_imp_help).setOnClickListener(v -> openHelpForAncre("avgperf"));

        menuBtn = global.findViewById(R.id.viewaccount_profil_menu);

        // The block/gift menu appears only on other players' cards and never for playerID -2; it
        // starts hidden in the layout and nothing here hides it again.
        if (!itsMe && playerID != -2) {
            menuBtn.setVisibility(View.VISIBLE);
        }


        //adapt header to current context
        if(itsMe){
            headerView.setTitle(getString(R.string.MyProfile));
            headerView.setIcon(R.drawable.account, null);
        }else{
            // Other players' cards get a fixed header height from the dp54 dimension. The cast
            // requires the header's parent to be a LinearLayout.
            int newHeight = (int) getResources().getDimension(R.dimen.dp54);
            LinearLayout.LayoutParams headerViewParams = (LinearLayout.LayoutParams)headerView.getLayoutParams();
            headerViewParams.height = newHeight;
            headerView.setLayoutParams(headerViewParams);
        }
    }

    /**
     * Every resume re-fetches the player, so coming back from chat, duels or the shop shows fresh
     * relation and duel data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        getPlayer(playerID);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the duel countdown's ticks while paused; a new one is created when the re-fetch
        // started by onResume reaches updateDefi.
        if (this.countDown != null) countDown.cancel();
        // Closes the soft keyboard using the scroll view's window token; any failure, for example
        // no context, is only logged.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(global.findViewById(R.id.viewaccount_scrollview).getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops receiving handler messages; replies that arrive from here on are not handled by
        // this fragment.
        getParent().unregisterHandleListener(this);

    }

    /**
     * Shows the unread message count only when it is positive: 0 hides the badge, 3 shows "3".
     * Does nothing before the player is loaded.
     */
    private void updateUnread() {
        if (unreadcount != null && player != null) {
            int value = player.nbMessageNotRead;
            unreadcount.setText(value + "");
            if (value > 0) {
                unreadcount.setVisibility(View.VISIBLE);
            } else {
                unreadcount.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the federation and club rows, or each row's generic title with a "not specified"
     * subtitle when the object is null. Called from initViews with session data on one's own card
     * and from onHandle with the fetched player's data.
     */
    private void updateFederationAndClub(Federation federation, Club club) {
        if(federation != null) {
            // Flag comes from the country-code cache when the federation has a country code,
            // otherwise from the fixed federation list keyed by short name.
            if(federation.getCountryCode() != null) {
                CacheDrapeau.loadBitmap(getContext(), federation.getCountryCode(), federationImage);

            } else {
                federationImage.setImageResource(FEDERATION.getFlagForFederationList(federation.getShortName()));
            }
            federationTitle.setText(federation.getName());
            federationSubtitle.setText(federation.getShortName());

        } else {
            federationTitle.setText(getString(R.string.federation));
            federationSubtitle.setText(getString(R.string.notspecified));
        }

        if(club != null) {
            // A null city is replaced with an empty string so the span offsets below stay in
            // range.
            if(club.getCity() == null) {
                club.setCity("");
            }
            clubTitle.setText(club.getName());
            // City, three spaces, then the display name of the club's country. The flag image
            // replaces the middle space.
            SpannableStringBuilder sb = new SpannableStringBuilder(club.getCity() + "   " + CountriesUtils.getDisplayCountryName(getContext(), club.getCountryCode()));
            // The flag bitmap is requested at 40 by 25 with no target view and then embedded in
            // the text as an image span.
            Bitmap b = CacheDrapeau.loadBitmap(getContext(), club.getCountryCode(), null, 40,25,false);
            ImageSpan span = new ImageSpan(getContext(), b, ImageSpan.ALIGN_BASELINE);
            // The span covers one character just after the city. With a four-letter city the text
            // is city plus three spaces, and the span covers index 5 to 6, the middle space, so
            // the flag sits between two single spaces. With an empty city it covers index 1 to 2.
            sb.setSpan(span, club.getCity().length() + 1, club.getCity().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            clubSubtitle.setText(sb, TextView.BufferType.SPANNABLE);
        } else {
            clubTitle.setText(getString(R.string.club));
            clubSubtitle.setText(getString(R.string.notspecified));
        }
    }

    /**
     * Sets the menu activity's bar for this screen: back and hamburger on, back text off, home on,
     * and the current tab set to the player card. Other parent types are left unchanged.
     */
    @Override
    public void refreshParentState() {
        if(getParent() instanceof MenusActivity){
            MenusActivity activity = (MenusActivity)getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(false);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.PLAYER_CDV);
        }
    }

    /**
     * Shows the loading splash, then starts the fetch; the GET_PLAYER branch of onHandle clears
     * the splash after redrawing.
     */
    private void getPlayer(long playerID) {
        splashON();
        {
            new GetPlayer(playerID).start();
        }
    }


    /**
     * Click handler that blocks with mask 8 after a confirmation dialog, or unblocks by sending
     * mask 0 without asking. It compares the whole stored mask with 8.
     */
    private class Block implements View.OnClickListener {
        private int relationMask; //mask du joueur en cours de visualisation

        public Block(int relationMask) {
            this.relationMask = relationMask;
        }

        @Override
        public void onClick(View v) {
            if (relationMask != 8) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String message = getString(R.string.blockMessage);
                builder.setPositiveButton(getString(R.string.block),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                SetLinkThread temp = new SetLinkThread(8,null);
                                temp.start();
                            }
                        })
                        .setNeutralButton(getString(R.string.Cancel), null);
                builder.setTitle(getString(R.string.blockTitle)).setMessage(message).setCancelable(true).show();
            } else {
                SetLinkThread temp = new SetLinkThread(0, null);
                temp.start();
            }
        }
    }

    /**
     * Sends a new relation mask for the shown playerID from a background thread. A null message is
     * sent as an empty string. The reply goes to the parent activity's handler as SET_LINK, where
     * onHandle copies the returned mask into player and re-fetches.
     */
    public class SetLinkThread extends Thread {
        private int mask;
        private String message;

        public SetLinkThread(int mask, String message) {
            this.mask = mask;
            this.message = message;
        }

        public void run() {
            if (message == null) {
                message = "";
            }
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putInt("mask", mask);
            args.putString("message", message);
            args.putLong("playerID",playerID);
            Communicator<SetLinkResponse> communicator = new Communicator<SetLinkResponse>(false, args, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Same SETLINK request as SetLinkThread, sent straight from the click callback. The mask is
     * fixed when the listener is built, so updateProfile rebuilds these listeners after every
     * SET_LINK reply.
     */
    public class SetLink implements View.OnClickListener {
        private int mask;
        private String message;

        public SetLink(int mask, String message) {
            this.mask = mask;
            this.message = message;
        }

        public void onClick(View v) {
            if (message == null) {
                message = "";
            }
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putInt("mask", mask);
            args.putString("message", message);
            args.putLong("playerID",playerID);
            Communicator<SetLinkResponse> communicator = new Communicator<SetLinkResponse>(false, args, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Method form of Block used by the popup menu, which passes player's current mask: 8 unblocks
     * at once, any other value asks before blocking.
     */
    private void block2(int relationMask) {
        if (relationMask != 8) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String message = getString(R.string.blockMessage);
            builder.setPositiveButton(getString(R.string.block),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SetLinkThread temp = new SetLinkThread(8,null);
                            temp.start();
                        }
                    })
                    .setNeutralButton(getString(R.string.Cancel), null);
            builder.setTitle(getString(R.string.blockTitle)).setMessage(message).setCancelable(true).show();
        } else {
            SetLinkThread temp = new SetLinkThread(0, null);
            temp.start();
        }
    }

    /**
     * Unlike SetLink and SetLinkThread, turns the splash on first. The SET_LINK reply calls
     * getPlayer, and its GET_PLAYER reply clears the splash.
     */
    private void setLink2(int mask,String _message) {
        splashON();
        String message = _message;
        if (message == null) {
            message = "";
        }
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putInt("mask", mask);
        args.putString("message", message);
        args.putLong("playerID",playerID);
        Communicator<SetLinkResponse> c = new Communicator<SetLinkResponse>(false, args, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {
        });
        c.start();
    }

    /**
     * Opens a small custom dialog for an optional message sent with a friend request. ad and
     * etMessage are fields so that the button callbacks, created before ad is assigned, can reach
     * both when tapped.
     */
    class AddFriend implements View.OnClickListener {
        AlertDialog ad;
        int mask;
        EditText etMessage;


        public AddFriend(int mask) {
            this.mask = mask;
        }


        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View _view = getLayoutInflater().inflate(R.layout.viewaccount_addfriend, null);
            etMessage = _view.findViewById(R.id.viewaccount_addfriend_message);
            builder.setView((_view));
            _view.findViewById(R.id.viewaccount_addfriend_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.cancel();
                }
            });
            // Send adds bit 4 to the mask captured when the listener was built and passes the
            // typed text; for example, a followed player with mask 1 becomes 1 | 4 = 5, keeping
            // the follow bit. Both buttons close the dialog themselves.
            _view.findViewById(R.id.viewaccount_addfriend_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 4 = friend request pending
                    SetLinkThread temp = new SetLinkThread((mask | 4), etMessage.getText().toString());
                    temp.start();
                    ad.cancel();
                }
            });
            builder.setCancelable(true);
            ad = builder.create();
            // The title bar is removed before show, since window features have to be requested
            // before the dialog's content is set up.
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.show();
        }
    }

    /**
     * Confirms unfriending by pseudo, then sends mask 0, which clears every relation bit,
     * including follow. It reads player.pseudo when tapped and is attached only after the player
     * has loaded.
     */
    private class RemoveView implements View.OnClickListener {
        public RemoveView() {
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String message = getString(R.string.RemoveFriendMessage, player.pseudo);
            builder.setPositiveButton(getString(R.string.remove),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SetLinkThread temp = new SetLinkThread(0,null);
                            temp.start();
                        }
                    })
                    .setNeutralButton(getString(R.string.Cancel), null);
            builder.setTitle(getString(R.string.Warning)).setMessage(message).setCancelable(true).show();
        }
    }

    /**
     * Opens the duel result screen for the given history. When the fragment was opened with
     * isFromAvatarResultScreenDuels true, the tap does nothing.
     */
    private class LaunchResultScreenDuels implements View.OnClickListener {
        private DuelHistory history;

        public LaunchResultScreenDuels(DuelHistory history) {
            this.history = history;
        }

        @Override
        public void onClick(View v) {
            if(getArguments() != null && getArguments().containsKey("isFromAvatarResultScreenDuels") &&
                    getArguments().getBoolean("isFromAvatarResultScreenDuels", false)){
                return;
            }
            Bundle args = new Bundle();
            args.putSerializable("duelHistory", history);
            getParent().switchContent(SCREEN.RESULT_SCREEN_DUELS, args);
        }
    }

    /**
     * Tags a challenge on the tracking manager and then requests a duel with the ID given at
     * construction; that ID shadows the fragment's playerID. The reply arrives as REQUEST_DUEL,
     * and onHandle stores its duelHistory and redraws the duel zone.
     */
    private class RequestDuel implements View.OnClickListener {
        private long playerID;

        public RequestDuel(long playerID) {
            this.playerID = playerID;
        }

        @Override
        public void onClick(View v) {
            AppsFlyerManager.Companion.tagChallenge();
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putLong("playerID", playerID);
            Communicator<RequestDuelResponse> communicator = new Communicator<RequestDuelResponse>(false, args, getParent().getHandler(), URL.Url.REQUESTDUEL, INTERNAL_MESSAGES.REQUEST_DUEL, getContext(), new TypeReference<FbResponse<RequestDuelResponse>>() {
            });
            communicator.start();
        }
    }

    //Voir l'écran des duels
    private class LaunchDuels implements View.OnClickListener {
        private String playerDuelIDstr;

        public LaunchDuels(String playerDuelIDstr) {
            this.playerDuelIDstr = playerDuelIDstr;
        }

        /**
         * Opens the duels screen for this duel ID, unless the fragment was opened with
         * isFromAvatarDuels true, in which case the tap does nothing.
         */
        @Override
        public void onClick(View view) {
            if(getArguments() != null && getArguments().containsKey("isFromAvatarDuels") &&
                    getArguments().getBoolean("isFromAvatarDuels", false)){
                return;
            }
            Bundle args = new Bundle();
            args.putString("playerDuelIDstr", playerDuelIDstr);
            getParent().switchContent(SCREEN.DUELS, args);
        }
    }


    /**
     * CountDownTimer base class that stores the TextView its ticks write to; the anonymous
     * subclasses in updateDefi supply onTick and onFinish.
     */
    private abstract class CountDown extends CountDownTimer {
        protected TextView text;

        public CountDown(long millisInFuture, long countDownInterval,TextView _text) {
            super(millisInFuture, countDownInterval);
            this.text = _text;
        }
    }

    /**
     * Accepts or refuses an incoming duel request identified by playerDuelIDstr. The reply comes
     * back as ANSWER_DUEL_REQUEST, which updates player.duelHistory and redraws the duel zone.
     */
    private class ResponseInvitation implements View.OnClickListener {
        private boolean answer;
        private String playerDuelIDstr;

        public ResponseInvitation(boolean answer, String playerDuelIDstr) {
            this.answer = answer;
            this.playerDuelIDstr = playerDuelIDstr;
        }

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putBoolean("answer", answer);
            args.putString("playerDuelIDstr", playerDuelIDstr);
            Communicator<AnswerDuelRequestResponse> communicator = new Communicator<AnswerDuelRequestResponse>(false, args, getParent().getHandler(), URL.Url.ANSWERDUELREQUEST, INTERNAL_MESSAGES.ANSWER_DUEL_REQUEST, getContext(), new TypeReference<FbResponse<AnswerDuelRequestResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Answers the other player's request to reset the shared duel record; the reply arrives as
     * ANSWER_DUEL_RESET and ends in updateDefi.
     */
    private class AnswerDuelReset implements View.OnClickListener {
        private boolean answer;
        private String playerDuelIDstr;

        public AnswerDuelReset(String playerDuelIDstr, boolean answer) {
            this.playerDuelIDstr = playerDuelIDstr;
            this.answer = answer;
        }

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            args.putString("sessionId", CurrentSession.getSessionID());
            args.putString("playerDuelIDstr", playerDuelIDstr);
            args.putBoolean("answer", answer);
            Communicator<AnswerDuelResetResponse> communicator = new Communicator<AnswerDuelResetResponse>(false, args, getParent().getHandler(), URL.Url.ANSWERDUELRESET, INTERNAL_MESSAGES.ANSWER_DUEL_RESET, getContext(), new TypeReference<FbResponse<AnswerDuelResetResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Shows the given actions as a list dialog titled with the player's pseudo. The list is
     * copied, so later changes to the caller's list have no effect; an empty list turns the tap
     * into a no-op.
     */
    private class AfficherChoix implements View.OnClickListener {
        List<Choix> listActions;

        public AfficherChoix(List<Choix> listActions) {
            this.listActions = new ArrayList<Choix>();
            this.listActions.addAll(listActions);
        }

        @Override
        public void onClick(View v) {
            if(listActions.isEmpty())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String[] choix = new String[listActions.size()];
            for (int i = 0; i < listActions.size(); i++) {
                choix[i] = listActions.get(i).title;
            }
            // A tapped entry runs its action with the view that opened the dialog; an entry with a
            // null action just closes the list.
            builder.setItems(choix, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (listActions.get(which).action != null)
                        listActions.get(which).action.onClick(v);
                }
            });
            builder.setNegativeButton(getString(R.string.Close), null).setTitle(player.pseudo).setCancelable(true).show();
        }
    }

    /**
     * One entry of AfficherChoix: the label shown in the list and the click action run when it is
     * picked.
     */
    private class Choix {
        private final View.OnClickListener action;
        private final String title;

        public Choix(String title, View.OnClickListener action) {
            super();
            this.action = action;
            this.title = title;
        }

    }

    /**
     * Redraws everything that depends on player. When the fragment is not attached, only the menu
     * button is rewired. The training zone is hidden first and shown again only in the friend
     * branch, so losing friend status hides it on the next redraw.
     */
    private void updateProfile() {
        if(!isAdded()) {
            setMenuBtn();
            return;
        }
        timestampCreationHistorique = System.currentTimeMillis();
        log("remise a zero de timestampCreationHistorique");
        twoplayerstrainingZone.setVisibility(View.GONE);
        twoplayerstrainingTitle.setVisibility(View.GONE);


        // With no player, the training zone stays hidden and every other widget keeps its previous
        // content.
        if (player == null) return;
        // The duel zone is drawn first; an early return inside updateDefi does not stop the rest
        // of this method.
        updateDefi();
        // Reads player.relationMask before the null check below; a null player has already
        // returned above. Everything after the check also assumes non-null.
        int relationMask = player.relationMask;
        log("mask:" + relationMask);
        String singleElement;
        if (player != null) {

            // The history button appears only when the series status has a non-empty history list;
            // HistorySerieDialogFragment receives that player when tapped.
            if (player.serieStatus != null && player.serieStatus.historic != null && !player.serieStatus.historic.isEmpty()) {
                historyButton.setVisibility(View.VISIBLE);
            } else{
                historyButton.setVisibility(View.GONE);
            }

            // relation mask bits: 1 = followed, 2 = friend, 4 = friend request pending, 8 = blocked, 16 = request sent by me
            if ((player.relationMask & 2) == 2) {
                interactText1.setText(getString(R.string.Friend));
                interactImage1.setImageResource(R.drawable.added);
                interactZone1.setOnClickListener(new RemoveView());
                interactZone2.setOnClickListener(null);
                interactText2.setText(getString(R.string.follow));
                interactImage2.setImageResource(R.drawable.follow);
                //les boutons jeux ensemble
                singleElement = Utils.isArgine(player.playerID) ? "argine" : "friend";
                if (!singleElement.equals("argine")) {
                    updateTrainingPartner();
                    twoplayerstrainingZone.setVisibility(View.VISIBLE);
                    twoplayerstrainingTitle.setVisibility(View.VISIBLE);
                }
            }
            else if ((player.relationMask & 8) == 8) {
                // Blocked players get inert interaction zones. The friend test above comes first,
                // so a mask with both bit 2 and bit 8 shows the friend state.
                interactText1.setText(getString(R.string.askAsFriend));
                interactImage1.setImageResource(R.drawable.remove);
                interactZone1.setOnClickListener(null);
                interactZone2.setOnClickListener(null);
                interactText2.setText(getString(R.string.follow));
                interactImage2.setImageResource(R.drawable.search);
            } else {
                // Neither friend nor blocked: zone 1 offers adding, or the choices for a pending
                // request, and zone 2 toggles follow.
                interactText1.setText(getString(R.string.add));
                interactImage1.setImageResource(R.drawable.add_friend);
                List<Choix> listActions = new ArrayList<Choix>();
                // With a pending request (bit 4): if the session player sent it (bit 16), the only
                // choice cancels with mask 0. Otherwise accept sets bit 2 and clears bit 4, and
                // refuse only clears bit 4. For mask 5, accept sends (5|2)&~4 = 3 and refuse sends
                // 5&~4 = 1.
                if ((relationMask & 4) == 4) {
                    interactImage1.setImageResource(R.drawable.unknow2);
                    interactText1.setText(getString(R.string.demandeEnAttente));
                    if ((relationMask & 16) == 16) {
                        listActions.add(new Choix(getString(R.string.CancelRequest), new SetLink(0, null)));
                    } else {
                        listActions.add(new Choix(getString(R.string.accept), new SetLink((relationMask | 2) & ~4, null)));
                        listActions.add(new Choix(getString(R.string.Refuse), new SetLink(relationMask & ~4, null)));
                    }
                } else {
                    // No pending request: the add dialog starts from the current mask, so existing
                    // bits such as follow are kept.
                    interactZone1.setOnClickListener(new AddFriend(relationMask));
                }

                setOnClickListenerFollow(player);

                // When there are pending-request choices, the choice dialog becomes zone 1's
                // listener.
                if (!listActions.isEmpty()) {
                    interactZone1.setOnClickListener(new AfficherChoix(listActions));
                }
            }
            // Header art has a fixed order: ambassador, staff or team status first, then premium,
            // then premium-plus, then the standard card.
            if(player.userStatus !=null &&
                    (player.userStatus.equals(PlayerLight.UserStatus.AMBASSADOR.name())
                            || player.userStatus.equals(PlayerLight.UserStatus.STAFF.name())
                            || player.userStatus.equals(PlayerLight.UserStatus.TEAM.name()))
            ){
                headerView.setImageResource(R.drawable.img_account_status);
            }else if(player.isPremium())
                headerView.setImageResource(R.drawable.img_premium_card);
            else if(player.isPremiumPlus())
                headerView.setImageResource(R.drawable.img_premium_plus_card);
            else
                headerView.setImageResource(R.drawable.img_account_card);

            pseudo.setText(player.pseudo);

            // don't clip the header card to its outline
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                global.findViewById(R.id.viewaccount_card_profil).setClipToOutline(false);
            }

            // The avatar is drawn from a PlayerLight made from the full player.
            avatar.setPlayerAvatar(new PlayerLight(player),false, true);
            avatar.setVisibility(View.VISIBLE);
            // The crown appears only for premium or premium-plus players without a special status.
            // Its icon is the premium crown when isPremium is true and the plus crown otherwise.
            crownBadgePremium.setVisibility(((player.isPremium() || player.isPremiumPlus()) && player.userStatus == null)?View.VISIBLE:View.GONE);
            crownBadgePremium.setImageResource(player.isPremium()
                    ? R.drawable.ic_premium_crown_badge
                    : R.drawable.ic_premium_plus_crown_badge);
            // Badge and empty placeholder are exact opposites: the badge shows for premium,
            // premium-plus or any status, and the placeholder shows in every other case.
            badgePremium.setVisibility(((player.isPremium() || player.isPremiumPlus()) || (player.userStatus != null))?View.VISIBLE:View.GONE);
            if(badgeEmptyView != null) {
                badgeEmptyView.setVisibility(((player.isPremium() || player.isPremiumPlus()) || (player.userStatus != null)) ? View.GONE : View.VISIBLE);
            }
            badgePremium.setImageResource(UtilsKT.Companion.getBadgeIcon(player.userStatus, player.subscriptionPlan));
            // Tapping the avatar opens the full-size avatar dialog only when the player has one;
            // otherwise any earlier listener is removed.
            if(player.avatar){
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putLong("playerID",playerID);
                        ViewAvatarDialog dialog=new ViewAvatarDialog();
                        dialog.setArguments(args);
                        dialog.show(getActivity().getSupportFragmentManager(), "viewAvatar");
                    }
                });

            } else {
                avatar.setOnClickListener(null);
            }


            // Everything that needs the profile block is skipped when profile is null, including
            // the member date, counts and duel totals.
            if(player.profile != null) {
                // First and last names are trimmed and joined by one space only when both exist.
                // First " X " with no last name gives "X"; both null gives an empty line, which is
                // then hidden.
                StringBuilder firstLinkName = new StringBuilder();
                if(player.profile.firstName != null) {
                    firstLinkName.append(player.profile.firstName.trim());
                }
                if(player.profile.firstName != null && player.profile.lastName != null) {
                    firstLinkName.append(" ");
                }
                if(player.profile.lastName != null) {
                    firstLinkName.append(player.profile.lastName.trim());
                }
                firstlastname.setText(firstLinkName.toString().trim());
                if(firstLinkName.toString().trim().length() == 0) {
                    firstlastname.setVisibility(View.GONE);
                }

                // Town, then ", " and the country's display name. Either part may be missing: a
                // country alone shows just its name, and neither leaves the line empty.
                StringBuilder areaAndCountry = new StringBuilder();
                if(player.profile.town != null && player.profile.town.length() > 0) {
                    areaAndCountry.append(player.profile.town.trim());
                }
                if(player.profile.countryCode != null && player.profile.countryCode.length() > 0) {
                    if(areaAndCountry.length() > 0) {
                        areaAndCountry.append(", ");
                    }
                    areaAndCountry.append(CountriesUtils.getDisplayCountryName(getContext(), player.profile.countryCode));
                }
                mVille.setText(areaAndCountry);

                // For Argine, the name line shows the fixed presentation text and the location and
                // title group are hidden. Other players get their trimmed description in quotes,
                // or a placeholder when it is blank.
                if(Utils.isArgine(player.playerID)) {
                    firstlastname.setText(getString(R.string.arginePresentation));
                    firstlastname.setVisibility(View.VISIBLE);
                    mVille.setVisibility(View.GONE);
                    for(int id : titleGroup.getReferencedIds()) {
                        global.findViewById(id).setVisibility(View.GONE);
                    }
                } else {
                    if (player.profile.description != null && player.profile.description.trim().length() > 0) {
                        presentation.setText("\"" + player.profile.description.trim() + "\"");
                    } else {
                        presentation.setText(getString(R.string.noDescriptionForPlayer));
                    }
                }

                // The creation time in milliseconds is formatted as month/year with the shared
                // static formatter.
                memberSince.setText(dfDateShort.format(new Date(this.player.profile.dateCreation)));

                singleElement = "";
                //Statut de la licence
                if ((this.player.licences & 1) == 1) {
                    singleElement = singleElement + getString(R.string.FFBRegistered);
                }
                if ((this.player.licences & 4) == 4) {
                    singleElement = singleElement + ((singleElement.isEmpty()) ? "" : "\n") + getString(R.string.FSBRegistered);
                }
                if ((this.player.licences & 8) == 8) {
                    singleElement = singleElement + ((singleElement.isEmpty()) ? "" : "\n") + getString(R.string.NBFRegistered);
                }

                // Deal, friend and follower counts all go through the same number formatter after
                // being widened to double.
                dealsPlayed.setText(getString(R.string.playedDealNumber, Utils.getDoubleFormat((double) player.nbDealPlayed)));
                nbfriends.setText(Utils.getDoubleFormat((double) player.nbFriends));
                nbfollowers.setText(Utils.getDoubleFormat((double) player.nbFollowers));

                // The other player's duel arrow appears only with more than one duel in total: 1
                // win and 1 draw make 2 and show it, a single duel does not.
                if ((player.nbDuelLost + player.nbDuelDraw + player.nbDuelWin) > 1 && !itsMe) {
                    hisDefisArrow.setVisibility(View.VISIBLE);
                }
                totalDefisDefaites.setText(Utils.getDoubleFormat((double) player.nbDuelLost));
                totalDefisNuls.setText(Utils.getDoubleFormat((double) player.nbDuelDraw));
                totalDefisVictoires.setText(Utils.getDoubleFormat((double) player.nbDuelWin));
            }
            // Series icons: the current series from serieStatus, and the best series or the fixed
            // code "SNC" when none is recorded.
            if (player.serieStatus != null) {
                CacheSerie.loadBitmapWithNewIcon(getContext(), player.serieStatus.serie, currentSerie);
                if(this.player.serieBest != null) {
                    CacheSerie.loadBitmapWithNewIcon(getContext(),player.serieBest, bestSerieImage);
                } else {
                    CacheSerie.loadBitmapWithNewIcon(getContext(),"SNC", bestSerieImage);
                }
                //Dans la série... - 43.7  -  Xème
                StringBuilder historicSerie = new StringBuilder();
                historicSerie.append(TextUtils.getSerieString(getContext(), this.player.serieStatus.serie));
                // Parts are joined by two spaces, a dash and two spaces. A result of 0 and a rank
                // of 0 or -1 are left out, so a player with neither sees only the series name.
                if(player.serieStatus.result != 0){
                    historicSerie.append("  -  ");
                    historicSerie.append(Utils.formatResult(1,
                            player.serieStatus.result, true, player.serieStatus.nbTournamentPlayed));
                }
                if(player.serieStatus.rank != 0 && player.serieStatus.rank != -1){
                    historicSerie.append("  -  ");
                    historicSerie.append(Utils.formatRank(getContext(), player.serieStatus.rank, player.serieStatus.nbPlayerInSerie, true, true));
                }

                serieActualText.setText(historicSerie.toString());
                //Meilleur classement dans la série
                if(this.player.serieBest != null) {
                    // The %RANK% and %SERIE% placeholders in the string resource are replaced by
                    // the ordinal of the best rank and the name of the best series.
                    String bestInSeries = getString(R.string.bestResultInSeries)
                            .replace("%RANK%", Utils.getNumberOrdinal(player.serieBestRank))
                            .replace("%SERIE%",TextUtils.getSerieString(getContext(), player.serieBest));
                    serieBestText.setText(bestInSeries);
                } else {
                    serieBestText.setText("-");
                }

                // A player with no tournaments and no series code gets the fixed serieSNC text
                // instead of the line built above.
                if(player.serieStatus.nbTournamentPlayed == 0 && (player.serieStatus.serie == null || player.serieStatus.serie.isEmpty())){
                    serieActualText.setText(getString(R.string.serieSNC));
                }

            } else {
                serieBestText.setText("-");
            }
            // Bidding and card convention names are decoded from the player's stored profile
            // values.
            convention.setText(ConventionsUtils.getCurrentBidsConventionFullName(getContext(), player.conventionProfil));
            conventionCard.setText(ConventionsUtils.getConventionsCardStringFromInt(getContext(), player.cardsConventionProfil));
        }
        // The points count followed by the plural form chosen for that same count.
        singleElement = String.format("%s %s",Utils.getDoubleFormat((double) this.player.funbridgePoints),getResources().getQuantityString(R.plurals.plural_point,this.player.funbridgePoints));
        pointFunbridge.setText(singleElement);
        // Zero points hide the rank line. Otherwise it reads ordinal rank, " / ", then the
        // formatted player count; rank 12 out of 3400 combines getNumberOrdinal(12) and
        // getDoubleFormat(3400).
        if(this.player.funbridgePoints == 0){
            rankFunbridge.setVisibility(View.GONE);
        } else {
            singleElement = String.format("%s / %s",Utils.getNumberOrdinal(this.player.funbridgePointsRank),Utils.getDoubleFormat((double) this.player.funbridgePointsNbPlayers));
            rankFunbridge.setText(singleElement);
        }
        // The first argument selects the scoring kind: 1 for the matchpoint average and 2 for the
        // IMP average.
        performanceMoyenne.setText(TextUtils.formatAveragePerformance(1, this.player.averagePerformanceMP, true));
        performanceMoyenneImp.setText(TextUtils.formatAveragePerformance(2, this.player.averagePerformanceIMP, true));

        // A rank of 0 hides the corresponding rank line instead of printing "0 / n".
        if(this.player.averagePerformanceRank != 0) {
            singleElement =  String.format("%s / %s",Utils.getNumberOrdinal(this.player.averagePerformanceRank),Utils.getDoubleFormat((double) this.player.averagePerformanceNbPlayers));
            performanceRank.setText(singleElement);
        } else {
            performanceRank.setVisibility(View.GONE);
        }

        if(this.player.averagePerformanceIMPRank != 0) {
            singleElement =  String.format("%s / %s",Utils.getNumberOrdinal(this.player.averagePerformanceIMPRank),Utils.getDoubleFormat((double) this.player.averagePerformanceIMPNbPlayers));
            performanceImpRank.setText(singleElement);
        } else {
            performanceImpRank.setVisibility(View.GONE);
        }

        // Team row: division icon, "Team : name" and a division/rank line. Without a team, fixed
        // texts say the player is not a member and no click handler is set.
        if(this.player.teamName != null){
            teamRankImage.setImageResource(Utils.getTeamDivisionResID(this.player.teamDivision));
            teamName.setText(String.format("%s : %s",getString(R.string.team), this.player.teamName));
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.Division));
            // A parsable division adds its number and an unparsable one adds a dash. A null or
            // empty division adds nothing. The rank and team count follow only when positive; rank
            // 4 with 0 teams adds just the ordinal of 4.
            if(this.player.teamDivision != null && !this.player.teamDivision.isEmpty()) {
                int intDiv = Utils.getDivisionIntFromString(this.player.teamDivision);
                if(intDiv != -1){
                    builder.append(" ");
                    builder.append(intDiv);
                } else {
                    builder.append("  -  ");
                }
            }
            if(player.teamRank>0) {
                builder.append("  -  ");
                builder.append(Utils.getNumberOrdinal(this.player.teamRank));
                if(this.player.teamNbTeams>0){
                    builder.append(" / ");
                    builder.append(Utils.getDoubleFormat((double) this.player.teamNbTeams));
                }
            }
            teamRank.setText(builder);

            // Tapping the team zone opens that team's card through ouvrirCdvEquipe.
            teamClickZone.setOnClickListener((view)->{
                ouvrirCdvEquipe(this.player.teamID);
            });
        } else {
            teamName.setText(getString(R.string.teamChampionship));
            teamRank.setText(getString(R.string.notATeamMember));
        }
        // The menu button is wired last, after player has been drawn.
        setMenuBtn();
    }

    /**
     * Wires the menu button to build a fresh popup on every tap, so the block/unblock label
     * matches player's mask at that moment. The handler reads player without a null check and
     * depends on it having been loaded.
     */
    private void setMenuBtn(){
        menuBtn.setOnClickListener(v -> {

            // inflate the layout of the popup window
            LayoutInflater inflater = (LayoutInflater)
                    getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myView = inflater.inflate(R.layout.viewaccount_popup_menu, null);

            TextView block_tv = (TextView) myView.findViewById(R.id.viewaccount_popup_block);
            TextView offer_tv = (TextView) myView.findViewById(R.id.viewaccount_popup_offer);

            // Bit 8 set: the item unblocks by sending mask 0 with the splash. Otherwise block2
            // asks for confirmation before blocking.
            if ((player.relationMask & 8) == 8) {
                block_tv.setText(getString(R.string.unblock));
                block_tv.setOnClickListener(v1 -> {
                    setLink2(0,null);
                    popupMenu.dismiss();
                });
            } else {
                block_tv.setText(getString(R.string.block));
                block_tv.setOnClickListener(v1 -> {
                    block2(player.relationMask);
                    popupMenu.dismiss();
                });
            }
            // The gift option opens the shop with the target's ID, as a string, and its pseudo.
            offer_tv.setOnClickListener(v12 -> {
                popupMenu.dismiss();
                Bundle args = new Bundle();
                args.putString("giftTargetPlayerId", playerID + "");
                args.putString("giftTargetPlayerPseudo", player.pseudo);
                getParent().switchContent(SCREEN.BOUTIQUE, args);
            });

            // measure the popup content
            myView.measure( View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED));
            // create the popup window
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;

            boolean focusable = true; // lets taps outside the popup also dismiss it
            popupMenu = new PopupWindow(myView, width, height, focusable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupMenu.setElevation(5.0f);
            }
            popupMenu.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.rectangle_neutral25_16_rounded));

            // getWidth returns the WRAP_CONTENT constant -2 given to the constructor. With 300 px
            // of measured content, posX is (-2 - 300) / 2 = -151, which shifts the drop-down left
            // of the button by about half its width.
            int posX = (popupMenu.getWidth() - myView.getMeasuredWidth()) / 2;

            // show the popup window
            popupMenu.showAsDropDown(menuBtn,posX,0);
        });
    }

    /**
     * Toggles only bit 1 and keeps the others. Mask 3 (followed friend) shows Followed, and a tap
     * sends 3 & ~1 = 2; mask 0 shows Follow, and a tap sends 0 | 1 = 1.
     */
    private void setOnClickListenerFollow(final Player player){
        int relationMask = player.relationMask;

        // 1 = followed
        if ((relationMask & 1) == 1) {
            interactImage2.setImageResource(R.drawable.follow);
            interactText2.setText(getString(R.string.Suivi));
            interactZone2.setOnClickListener(new SetLink(relationMask & ~1, null));

        } else {
            interactImage2.setImageResource(R.drawable.search);
            interactText2.setText(getString(R.string.follow));
            interactZone2.setOnClickListener(new SetLink(relationMask | 1, null));
        }
    }

    /**
     * Asks for confirmation naming the shown player, then sends the team request for
     * player.playerID.
     */
    private void envoyerInvitationEquipe(long playerId) {
        Utils.popupDialog(getActivity(), getString(R.string.inviteConfirmation, this.player.pseudo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTeamRequestToPlayer(player.playerID);
            }
        });
    }

    /**
     * Shows the splash through the parent and sends the request; the SEND_REQUEST_TO_PLAYER branch
     * of onHandle only turns the splash off.
     */
    private void sendTeamRequestToPlayer(long playerId) {
        getParent().splashON();
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putLong("playerID", playerId);
        Communicator<SendRequestToPlayerResponse> comm = new Communicator<SendRequestToPlayerResponse>(false, args, getParent().getHandler(), URL.Url.SENDREQUESTTOPLAYER, INTERNAL_MESSAGES.SEND_REQUEST_TO_PLAYER, getContext(), new TypeReference<FbResponse<SendRequestToPlayerResponse>>() {
        });
        comm.start();
    }

    /**
     * Opens the team card for the given team ID; nothing happens when the fragment has no parent
     * activity.
     */
    private void ouvrirCdvEquipe(String id) {
        Bundle args = new Bundle();
        args.putString("teamID", id);
        FunBridgeActivity activity = getParent();
        if(activity != null){
            activity.switchContent(SCREEN.EQUIPES_CDV, args);
        }
    }

    /**
     * Resets the training zone to the invite state and attaches a single handler; the status and
     * waiting views stay hidden.
     */
    private void updateTrainingPartner() {
        twoplayerstrainingZone.setOnClickListener(null);
        twoPlayersTrainingDonneEnCours.setVisibility(View.GONE);
        twoplayerstrainingWait.setVisibility(View.GONE);
        twoplayerstrainingButton.setVisibility(View.VISIBLE);
        twoplayerstrainingButton.setText(getString(R.string.Invite));
        twoplayerstrainingZone.setOnClickListener(view -> {
            // An invite starts only while the player is online, checked with the connected flag at
            // tap time; otherwise an info popup explains the invite cannot be made.
            if (player.connected) {
                Intent intent = new Intent(getContext(), KTGameActivity.class);
                intent.putExtra("isMultiplayer", true);
                // The game activity receives multiplayer mode, category 35, a not-from-results
                // flag and the partner's ID.
                intent.putExtra("categoryID", 35L);
                intent.putExtra("isFromResults", false);
                intent.putExtra("playerID", playerID);
                // Started with request code 42 through the static wrapper at the end of the class,
                // which ignores a null intent.
                safedk_ViewAccountFragment_startActivityForResult_64c54cb05b6c40189107e5ba6cea0417(this, intent, 42);
            } else {
                Utils.popupInfo(getActivity(), getString(R.string.Information), getString(R.string.invitationImpossible));
            }
        });
    }

    /**
     * Draws the duel zone. On one's own card it shows personal win/draw/loss totals. On another
     * player's card it shows the shared record and builds the action buttons and any countdown
     * from duelHistory's resetRequest and status.
     */
    private void updateDefi() {
        if (itsMe) {
            myOurDefisLabel.setText(R.string.MyDuels);
            defisHisDuels.setVisibility(View.GONE);
            defisVictoires.setText(Utils.getDoubleFormat((double) player.nbDuelWin));
            defisNuls.setText(Utils.getDoubleFormat((double) player.nbDuelDraw));
            defisDefaites.setText(Utils.getDoubleFormat((double) player.nbDuelLost));
            // The own-duel arrow and history link appear once at least one duel has been played.
            if ((player.nbDuelWin + player.nbDuelDraw + player.nbDuelLost) > 0) {
                myOurDefisArrow.setVisibility(View.VISIBLE);
                defisZone2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putLong("playerID", playerID);
                        args.putSerializable("targetPlayer", player);
                        getParent().switchContent(SCREEN.DUELS_HISTORY, args);
                    }
                });
            }
        } else {
            defisHisDuels.setVisibility(View.VISIBLE);
            DuelHistory duelHistory = player.duelHistory;
            // Without a duel history, the group stays visible but the counts, buttons and timer
            // keep whatever they held before.
            if (duelHistory == null) {
                return;
            }
            // Any past duel between the two makes the zone open the duels screen for this duel ID;
            // with none, the zone is not clickable.
            if ((duelHistory.nbDraw + duelHistory.nbWinPlayer1 + duelHistory.nbWinPlayer2) > 0) {
                myOurDefisArrow.setVisibility(View.VISIBLE);
                defisZone2.setOnClickListener(new LaunchDuels(duelHistory.playerDuelIDstr));
                myOurDefisArrow.setVisibility(View.VISIBLE);
            } else {
                defisZone2.setOnClickListener(null);
            }
            // The previous timer and all buttons, texts and listeners are cleared first, so each
            // status below starts from an empty zone.
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }
            defisButtonleft.setVisibility(View.GONE);
            defisButtonright.setVisibility(View.GONE);
            defisZoneHeader.setOnClickListener(null);
            defisHeaderText.setText("");
            defisStatus.setText("");
            defisStatus.setVisibility(View.GONE);
            // nbWinPlayer2 fills the defeats field and nbWinPlayer1 the victories field.
            defisDefaites.setText(Utils.getDoubleFormat((double) duelHistory.nbWinPlayer2));
            defisNuls.setText(Utils.getDoubleFormat((double) duelHistory.nbDraw));
            defisVictoires.setText(Utils.getDoubleFormat((double) duelHistory.nbWinPlayer1));
            defisButtonleft.setOnClickListener(null);
            defisButtonright.setOnClickListener(null);
            // 2 = reset requested by the other player
            if (duelHistory.resetRequest == 2) {
                // The header and the left button both accept the reset and the right button
                // refuses; all three send the same duel ID.
                defisStatus.setText(duelHistory.player2.pseudo + " " + getString(R.string.wantsToResetDuelHistory));
                defisStatus.setVisibility(View.VISIBLE);
                defisButtonleft.setVisibility(View.VISIBLE);
                defisButtonright.setVisibility(View.VISIBLE);
                defisHeaderText.setText(getString(R.string.accept));
                defisZoneHeader.setOnClickListener(new AnswerDuelReset(duelHistory.playerDuelIDstr,true));
                defisButtonright.setText(getString(R.string.Refuse));
                defisButtonright.setOnClickListener(new AnswerDuelReset(duelHistory.playerDuelIDstr,false));
                defisButtonleft.setText(getString(R.string.accept));
                defisButtonleft.setOnClickListener(new AnswerDuelReset(duelHistory.playerDuelIDstr,true));
            } else { // statut du défi
                // Status 0 offers a challenge, 1 and 2 show a running countdown, 3 shows
                // accept/refuse for an incoming request, and 4 shows a finished duel with a
                // countdown. Any other value leaves the zone cleared.
                switch (duelHistory.status) {
                    case 0: //Aucun défi en cours
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonleft.setText(getString(R.string.Defier));
                        defisHeaderText.setText(getString(R.string.Defier));
                        defisZoneHeader.setOnClickListener(new RequestDuel(playerID));
                        defisButtonleft.setOnClickListener(new RequestDuel(playerID));
                        break;
                    case 2: //Défi proposé, en attente
                        defisStatus.setVisibility(View.VISIBLE);
                        // The duration is the expiration time minus the server clock, not the
                        // device clock. A zero or negative value makes CountDownTimer finish at
                        // once, which triggers the re-fetch.
                        countDown = new CountDown((duelHistory.expirationDate - CurrentSession.getServerTime()), 1000,defisStatus) { // adjust countup to server time
                            public void onTick(long millisUntilFinished) {
                                try {

                                    // The remaining time is read as a UTC date counted from the
                                    // epoch. 90,061,000 ms lands on day 2 at 01:01:01, so day = 2
                                    // - 1 = 1 and the text is "1", the day suffix, then " 1:1:1".
                                    Calendar chrono = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    chrono.setTimeInMillis(millisUntilFinished);
                                    int day = chrono.get(Calendar.DAY_OF_YEAR)-1;
                                    int hours= chrono.get(Calendar.HOUR_OF_DAY);
                                    int minutes= chrono.get(Calendar.MINUTE);
                                    int seconds= chrono.get(Calendar.SECOND);
                                    // Fields are not zero-padded, so 5 minutes and 7 seconds under
                                    // an hour read 0:5:7; the day part is omitted when it is 0.
                                    String timeLeft = ((day > 0) ? (day+getString(R.string.d)+" " ) : "") + hours + ":" + minutes + ":" + seconds;

                                    text.setText(getString(R.string.pendingChallenge) + ". " + getString(R.string.Remainingtime) + " " + timeLeft);
                                } catch (Exception e) {
                                }
                            }

                            // When the time runs out, the player is fetched again so the duel zone
                            // redraws with the server's new status.
                            public void onFinish() {
                                getPlayer(playerID);
                            }
                        }.start();
                        break;
                    // A running duel: the header and the Play button both open the result screen
                    // for this history, and the status line counts down to expiration.
                    case 1: //Duel en cours.
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonleft.setText(getString(R.string.Play));
                        defisHeaderText.setText(R.string.Undefiencours);
                        defisZoneHeader.setOnClickListener(new LaunchResultScreenDuels(duelHistory));
                        defisStatus.setVisibility(View.VISIBLE);
                        countDown = new CountDown((duelHistory.expirationDate - CurrentSession.getServerTime()), 1000,defisStatus) { // adjust countup to server time
                            public void onTick(long millisUntilFinished) {
                                try {

                                    Calendar chrono = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    chrono.setTimeInMillis(millisUntilFinished);
                                    int day = chrono.get(Calendar.DAY_OF_YEAR)-1;
                                    int hours= chrono.get(Calendar.HOUR_OF_DAY);
                                    int minutes= chrono.get(Calendar.MINUTE);
                                    int seconds= chrono.get(Calendar.SECOND);
                                    String timeLeft = ((day > 0) ? (day+getString(R.string.d)+" " ) : "") + hours + ":" + minutes + ":" + seconds;

                                    text.setText(getString(R.string.Undefiencours) + ". " + getString(R.string.Remainingtime) + " " + timeLeft);
                                } catch (Exception e) {
                                }
                            }

                            public void onFinish() {
                                getPlayer(playerID);
                            }
                        }.start();
                        defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(duelHistory));

                        break;
                    // A finished duel: the header and the left button open the results, and the
                    // countdown shows only the remaining time.
                    case 4: //Défi terminé.
                        defisHeaderText.setText(getString(R.string.Voir));
                        defisZoneHeader.setOnClickListener(new LaunchResultScreenDuels(duelHistory));
                        defisButtonleft.setText(getString(R.string.Voir));
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(duelHistory));
                        defisStatus.setVisibility(View.VISIBLE);
                        countDown = new CountDown((duelHistory.expirationDate - CurrentSession.getServerTime()), 1000,defisStatus) { // adjust countup to server time
                            public void onTick(long millisUntilFinished) {
                                try {
                                    Calendar chrono = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    chrono.setTimeInMillis(millisUntilFinished);
                                    int day = chrono.get(Calendar.DAY_OF_YEAR)-1;
                                    int hours= chrono.get(Calendar.HOUR_OF_DAY);
                                    int minutes= chrono.get(Calendar.MINUTE);
                                    int seconds= chrono.get(Calendar.SECOND);
                                    String timeLeft = ((day > 0) ? (day+getString(R.string.d)+" " ) : "") + hours + ":" + minutes + ":" + seconds;


                                    // Starts with a line break, so the remaining time sits on its
                                    // own line in the status view.
                                    text.setText("\n" + getString(R.string.Remainingtime) + " " + timeLeft);
                                } catch (Exception e) {
                                }
                            }

                            public void onFinish() {
                                getPlayer(playerID);
                            }
                        }.start();
                        break;
                    // An incoming request names the other player; the left button accepts and the
                    // right one refuses through ResponseInvitation.
                    case 3: //Demande de défi en cours -> Accepte ? `Accepter` / `Refuser`
                        defisStatus.setText(duelHistory.player2.pseudo + " " + getString(R.string.isRequestingDuel));
                        defisStatus.setVisibility(View.VISIBLE);
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonright.setVisibility(View.VISIBLE);
                        defisButtonright.setText(getString(R.string.Refuse));
                        defisButtonright.setOnClickListener(new ResponseInvitation(false, duelHistory.playerDuelIDstr));
                        defisButtonleft.setText(getString(R.string.accept));
                        defisButtonleft.setOnClickListener(new ResponseInvitation(true, duelHistory.playerDuelIDstr));

                        break;
                }
            }
        }


    }

    /**
     * Receives every reply addressed to this fragment. msg.what holds an INTERNAL_MESSAGES
     * ordinal, and the response object is in the data bundle under "RSP".
     */
    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an index into values(), so it has to be a valid ordinal of
        // INTERNAL_MESSAGES.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_PLAYER:
                GetPlayerResponse ret = (GetPlayerResponse) msg.getData().getSerializable("RSP");
                if (ret == null)
                    return;

                // A reply for another player ID is not stored, but the screen is still redrawn
                // from the current player.
                if(ret.player.playerID == playerID) {
                    player = ret.player;
                }
                updateProfile();
                updateUnread();

                // Federation and club are redrawn from the fetched player; on one's own card this
                // replaces the session values set in initViews.
                if (this.player != null) {
                    updateFederationAndClub(this.player.federation, this.player.club);
                }
                splashOFF();

                break;
            case GET_EVENTS:
                updateProfile();
                break;
            // Duel replies fall through: the first try reads the response as a
            // RequestDuelResponse, the second reads it as one of the two answer types, and each
            // failure is only logged. Either way updateDefi then redraws the zone.
            case GET_DUELS:
            case GET_DUEL:
            case GET_DUEL_HISTORY:
            case ANSWER_DUEL_REQUEST:
            case REQUEST_DUEL:
                try {
                    RequestDuelResponse ret2 = (RequestDuelResponse) msg.getData().getSerializable("RSP");
                    player.duelHistory = ret2.duelHistory;
                } catch (Exception e) {
                    Log.e(this.getClass().getName(), "onHandle: " + e.getMessage());
                }
                // fall through
            case RESET_DUEL_HISTORY:
            case ANSWER_DUEL_RESET:
                try {
                    // A reset's answer comes as an AnswerDuelResetResponse.
                    Object ret3 = msg.getData().getSerializable("RSP");
                    player.duelHistory = ret3 instanceof AnswerDuelResetResponse ? ((AnswerDuelResetResponse) ret3).duelHistory : ((AnswerDuelRequestResponse) ret3).duelHistory;
                } catch (Exception e) {
                    Log.e(this.getClass().getName(), "onHandle: " + e.getMessage());
                }
                updateDefi();
                break;
            // The returned mask is applied only when the bundle's playerID matches the shown
            // player. The screen redraws at once, and a full re-fetch follows to refresh counts
            // and the other relation fields.
            case SET_LINK:
                SetLinkResponse setlinkret = (SetLinkResponse) msg.getData().getSerializable("RSP");
                if(setlinkret == null)
                    return;

                if(player != null) {
                    if(player.playerID == msg.getData().getLong("playerID")) {
                        this.player.relationMask = setlinkret.mask;
                    }
                }
                updateProfile();
                getPlayer(playerID);
                break;
            case SEND_REQUEST_TO_PLAYER:
                splashOFF();
                break;
            // With no existing chatroom, a TempPlayer built from player is passed so the
            // conversation screen can start one. The chatroom key is set in both cases and the
            // conversation opens full screen.
            case GET_CHATROOM_WITH_PLAYER:
                GetChatroomWithPlayerResponse response = (GetChatroomWithPlayerResponse)msg.getData().getSerializable("RSP");
                if(response != null){
                    Bundle args = new Bundle();
                    if(response.getChatroom() == null) {
                        args.putSerializable("player",new TempPlayer(this.player));
                    }
                    args.putSerializable("chatroom", response.getChatroom());
                    args.putBoolean("isFullScreen",true);
                    getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, args);
                }
                break;
            // Any other message only refreshes the unread badge from the current player.
            default:
                updateUnread();
                break;
        }
    }

    /**
     * Logs a fixed call descriptor through Logger.d, returns without doing anything for a null
     * intent, and otherwise starts the activity for a result from the given fragment with the
     * given request code.
     */
    public static void safedk_ViewAccountFragment_startActivityForResult_64c54cb05b6c40189107e5ba6cea0417(ViewAccountFragment fragment,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/visitcard/ViewAccountFragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
