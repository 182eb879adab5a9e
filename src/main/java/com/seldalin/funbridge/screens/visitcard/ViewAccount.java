/*
 * Shows a player's profile card and lets the viewer act on that player: friend, follow and block
 * links, chat, duels, two-player training and a gift offer. onCreateView binds the views and wires
 * the listeners that need no data. onResume registers this fragment as the parent activity's
 * message listener and asks for the player. Each network reply then reaches onHandle, keyed by an
 * INTERNAL_MESSAGES ordinal. onHandle stores the reply in the shared player field and redraws
 * through updateProfile, updateDefi, updateUnread and updateFederationAndClub. Most button actions
 * send Communicator requests to the parent's handler, so their results come back through the same
 * onHandle path until onStop unregisters the listener.
 */
package com.seldalin.funbridge.screens.visitcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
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
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.AnswerDuelRequestResponse;
import com.seldalin.funbridge.responses.AnswerDuelResetResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.RequestDuelResponse;
import com.seldalin.funbridge.responses.SendRequestToPlayerResponse;
import com.seldalin.funbridge.responses.SetChallengeResponseResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.ViewAvatarDialog;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.screens.popups.historySerieDialog.HistorySerieDialogFragment;
import com.seldalin.funbridge.screens.training.TwoPlayersTraining;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.Federation;
import com.seldalin.funbridge.webservices.Player;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements OnHandleListener so the hosting FunBridgeActivity can pass it reply messages. It gets
 * them only while registered, which is from onResume to onStop.
 */
public class ViewAccount extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Month/year pattern used for the member-since line. It is static, so every instance of the
     * screen shares the same formatter object.
     */
    private static final SimpleDateFormat dfDateShort = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());
    private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.SHORT);
    /**
     * Stays null until the first GET_PLAYER reply whose playerID matches. Most drawing methods
     * read it directly, so their callers either run after that reply or check it for null first.
     */
    private Player player; // le joueur courant
    /**
     * The profile being shown. It is the playerID argument, or the signed-in player's ID when that
     * argument is absent. Every request and navigation on this screen targets it, including those
     * built by the inner listener classes.
     */
    private long playerID;
    private TextView pseudo;
    private TextView dealsPlayed;
    private TextView nbfriends;
    private TextView nbfollowers;
    private  TextView firstlastname;
    private  TextView mVille;
    private AvatarView avatar;
    private TextView memberSince;
    private ImageView currentSerie;
    private ImageView bestSerieImage;
    private ImageView clubImage;
    private TextView convention;
    private TextView conventionCard;
    private TextView unreadcount;
    private View chatzone;
    private TextView totalDefisDefaites;
    private TextView totalDefisNuls;
    private TextView totalDefisVictoires;
    private TextView presentation;
    private TextView presentationArgine;
    /**
     * Rebuilt on every tap of the menu button, and dismissed by each item before or after its
     * action runs.
     */
    private PopupWindow popupMenu;

    private TextView interactText1;
    private ImageView interactImage1;
    private View interactZone1;
    private TextView interactText2;
    private ImageView interactImage2;
    private View interactZone2;

    private View zoneResultatsSerie;
    private TextView serieActualText;
    private TextView serieBestText;
    private TextView historyButton;
    private HistorySerieDialogFragment mHistoryDialog;
    private TextView performanceMoyenne;
	private TextView performanceRank;

    private View classementLayout;
    private TextView pointFunbridge;
    private TextView rankFunbridge;

    private ImageView teamRankImage;
    private TextView teamName;
    private TextView teamRank;

    private View federationLayout;
    private View moreInfoLayout;
    private View communicationFriendLayout;
    private ImageView federationImage;
    private TextView federationTitle;
    private TextView federationSubtitle;
    private TextView clubTitle;
    private TextView clubSubtitle;
    private Group titleGroup;
    private TextView licencedPlayer;

    private TextView twoplayerstrainingButton;
    private View twoplayerstrainingZone;
    private View twoplayerstrainingTitle;
    private View twoPlayersTrainingDonneEnCours;
    private View twoplayerstrainingWait;

    private long timestampCreationHistorique;
    /**
     * At most one duel countdown runs at a time. updateDefi cancels the previous one before
     * drawing, and onPause cancels it too.
     */
    private CountDownTimer countDown;
    private TextView defisButtonleft;
    private TextView defisButtonright;
    private TextView defisStatus;
    private TextView defisHeaderText;
    private TextView defisDefaites;
    private TextView defisNuls;
    private TextView defisVictoires;
    private View defisZoneHeader;
    private View defisZone2;

    private TextView myOurDefisLabel;
    private View myOurDefisArrow;
    private View hisDefisArrow;
    /**
     * True when the card is the signed-in player's own. It hides the friend/follow block and
     * switches the duel block from head-to-head history to the player's own totals.
     */
    private boolean itsMe;
    private Group defisHisDuels;
    private ImageView menuBtn;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(getFragmentManager() != null)
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // global is the root view kept by the parent FunBridgeFragment. Every lookup below, and
        // later ones in the redraw methods, go through it.
        global = inflater.inflate(R.layout.viewaccount,container,false);

        // A playerID argument selects another player's profile. The -1 default only applies if the
        // key holds no long. Without that argument the signed-in player's own card is shown.
        if(getArguments() != null && getArguments().containsKey("playerID")){
            playerID = getArguments().getLong("playerID",-1) ;
        }
        else{
            playerID = CurrentSession.getPlayerInfo().playerID;
        }
        // Computed once per view creation from the resolved ID. Everything below that differs
        // between one's own card and someone else's depends on this flag.
        itsMe = playerID == CurrentSession.getPlayerInfo().playerID;
        pseudo = global.findViewById(R.id.viewaccount_pseudo);

        // A pseudo passed in by the caller fills the header before the player request returns.
        // updateProfile overwrites it with the fetched value.
        if(getArguments() != null && getArguments().containsKey("pseudo")){
            pseudo.setText(getArguments().getString("pseudo"));
        }

        firstlastname = global.findViewById(R.id.viewaccount_firstlastname);
        mVille = global.findViewById(R.id.viewaccount_ville);
        avatar = global.findViewById(R.id.viewaccount_avatar);
        dealsPlayed = global.findViewById(R.id.viewaccount_dealsplayed);
        memberSince = global.findViewById(R.id.viewaccount_membersince);
        nbfriends = global.findViewById(R.id.viewaccount_friends);
        nbfollowers = global.findViewById(R.id.viewaccount_followers);
        myOurDefisArrow = global.findViewById(R.id.viewaccount_my_our_defis_arrow);
        hisDefisArrow = global.findViewById(R.id.viewaccount_his_defis_arrow);
        myOurDefisLabel = global.findViewById(R.id.viewaccount_my_our_defis_label);
        defisDefaites = global.findViewById(R.id.viewaccount_defis_defaites);
        defisNuls = global.findViewById(R.id.viewaccount_defis_nuls);
        defisVictoires = global.findViewById(R.id.viewaccount_defis_victoires);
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
        interactZone2 = global.findViewById(R.id.viewaccount_interactzone2);
        interactImage1 = global.findViewById(R.id.viewaccount_interactzone_image1);
        interactImage2 = global.findViewById(R.id.viewaccount_interactzone_image2);
        interactText1 = global.findViewById(R.id.viewaccount_interactzone_text1);
        interactText2 = global.findViewById(R.id.viewaccount_interactzone_text2);

        serieActualText = global.findViewById(R.id.viewaccount_serie_actual_text);
        serieBestText = global.findViewById(R.id.viewaccount_serie_best_text);
        historyButton = global.findViewById(R.id.viewaccount_see_history_button);
        // The dialog is built from the player field at click time, so it shows the last loaded
        // profile. updateProfile shows this button only when the series status has a non-empty
        // history.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryDialog = HistorySerieDialogFragment.newInstance(player);
                mHistoryDialog.show(getFragmentManager(),null);
            }
        });

        totalDefisDefaites = global.findViewById(R.id.viewaccount_totaldefisdefaites);
        totalDefisNuls = global.findViewById(R.id.viewaccount_totaldefisnuls);
        totalDefisVictoires = global.findViewById(R.id.viewaccount_totaldefisvictoires);
        chatzone = global.findViewById(R.id.viewaccount_chatzone);
        zoneResultatsSerie = global.findViewById(R.id.viewaccount_zone_resultats_serie);
        currentSerie = global.findViewById(R.id.viewaccount_currentserie);
        bestSerieImage = global.findViewById(R.id.viewaccount_best_serie);
        convention = global.findViewById(R.id.viewaccount_convention);
        conventionCard = global.findViewById(R.id.viewaccount_conventionCard);
        unreadcount = global.findViewById(R.id.viewaccount_chatzone_unreadcount);
        performanceMoyenne = global.findViewById(R.id.viewaccount_texte_performances_moyennes);
        performanceRank = global.findViewById(R.id.viewaccount_texte_performances_rank);

        classementLayout = global.findViewById(R.id.viewaccount_classement_layout);
        pointFunbridge = global.findViewById(R.id.viewaccount_point_funbridge);
        rankFunbridge = global.findViewById(R.id.viewaccount_rank_funbridge);
        teamRankImage = global.findViewById(R.id.viewaccount_team_rank_image);
        teamName = global.findViewById(R.id.viewaccount_team_title);
        teamRank = global.findViewById(R.id.viewaccount_equipe_text);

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

        // On one's own card the federation and club come from the session cache at once. onHandle
        // redraws them later from the fetched player.
        if(itsMe) {
            communicationFriendLayout.setVisibility(View.GONE);

            updateFederationAndClub(CurrentSession.getPlayerFederation(), CurrentSession.getPlayerClub());
        }
        // When Utils.isArgine is true for the ID, a reduced card is shown. The name line carries
        // the arginePresentation text, and the series, ranking, training, federation and
        // extra-info blocks are hidden.
        if( Utils.isArgine(playerID)) {
            //Cache bouton contacter des amis, contacter un joueur et offrir 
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


        // Two checks run before a chatroom is asked for: messageOnlyFriend set on the player, or
        // bit 8 set in relationMaskOther. Each shows an info popup and stops. Both checks are
        // skipped while player is still null. Otherwise a GETCHATROOMWITHPLAYER request is sent,
        // and onHandle's GET_CHATROOM_WITH_PLAYER branch opens the conversation.
        chatzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.messageOnlyFriend ) {

                    Utils.popupInfo(getActivity(), getString(R.string.Information), getString(R.string.errorPlayerDoesNotAcceptMessages));

                    return;
                }

                if (player != null && (player.relationMaskOther & 8) == 8 ) {
                    Utils.popupInfo(getActivity(), getString(R.string.Information), getString(R.string.playerBlocked));
                    return;
                }

                Bundle b = new Bundle();
                b.putString("sessionId", CurrentSession.getSessionID());
                b.putLong("playerID", playerID);
                Communicator<GetChatroomWithPlayerResponse> communicator = new Communicator<GetChatroomWithPlayerResponse>(false, b, getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, getContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
                });
                communicator.start();
            }
        });

        CacheAvatar.refreshAvatar(getContext(),playerID);

        // With gotoChat true the screen opens the chat by itself. A simulated tap on the chat zone
        // 500 ms later goes through the same checks as a real one. Those checks run against
        // whatever player has loaded by then, or are skipped if none has.
        if(getArguments() != null && getArguments().containsKey("gotoChat") && getArguments().getBoolean("gotoChat",false))
            chatzone.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatzone.performClick();
                }
            },500);
        // Every view referenced by the defisHisDuels group opens the duel history for this player
        // and passes the loaded player along. When the loaded player has duelsNotPublic set, an
        // info popup naming him is shown instead.
        for (int id : defisHisDuels.getReferencedIds()) {
            global.findViewById(id).setOnClickListener(v -> {

                if (player != null && player.duelsNotPublic) {
                    Utils.popupInfo(getActivity(), getString(R.string.duelsDetailsNotAvailableTitle), getString(R.string.duelsDetailsNotAvailable,player.pseudo));
                    return;
                }
                Bundle b = new Bundle();
                b.putLong("playerID",playerID);
                b.putSerializable("targetPlayer", player);
                getParent().switchContent(SCREEN.DUELS_HISTORY, b);
            });
        }

        // The help icon next to the average performance opens the help page at the avgperf anchor.
        global.findViewById(R.id.viewaccount_perf_moyennes_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("avgperf");
            }
        });


        // The profile menu (block or unblock, and gift) is shown only on another player's card and
        // never when playerID is -2. Its click listener is attached later by setMenuBtn, once the
        // player has been loaded.
        menuBtn = global.findViewById(R.id.viewaccount_profil_menu);
        if (!itsMe && playerID != -2L) {
            menuBtn.setVisibility(View.VISIBLE);
        }

        return global;
    }


    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        getPlayer(playerID);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(countDown != null) {
            countDown.cancel();
        }
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(global.findViewById(R.id.viewaccount_scrollview).getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(){
        super.onStop(); 
        getParent().unregisterHandleListener(this);
    }

    /**
     * Needs player to be loaded; callers check for that. Example: 3 unread messages show the badge
     * with the text "3", while 0 hides the badge.
     */
    private void updateUnread(){
        if ( unreadcount != null ) {
            int nbUnread = player.nbMessageNotRead;
            unreadcount.setText("" + nbUnread);
            if (nbUnread > 0)
                unreadcount.setVisibility(View.VISIBLE);
            else
                unreadcount.setVisibility(View.GONE);
        }
    }
    /**
     * Either argument may be null, and each null shows the generic label with the notspecified
     * subtitle. A federation with a country code gets its flag from the flag cache; without one,
     * the flag resource is looked up by the federation's short name.
     */
    private void updateFederationAndClub(Federation federation, Club club) {
        if (federation!=null) {
            if (federation.getCountryCode() != null) {
                CacheDrapeau.loadBitmap(getContext(), federation.getCountryCode(), federationImage);
            }
            else
                federationImage.setImageResource(FEDERATION.getFlagForFederationList(federation.getShortName()));

            federationTitle.setText(federation.getName());
            federationSubtitle.setText(federation.getShortName());
        }
        else {
            federationTitle.setText(getString(R.string.federation));
            federationSubtitle.setText(getString(R.string.notspecified));
        }
        if (club!=null) {
            // A null city is replaced on the club object itself, so the length arithmetic below
            // always has a string to measure.
            if (club.getCity() == null)
                club.setCity("");
            clubTitle.setText(club.getName());
            // The subtitle is the city, three spaces, then the country's display name. The flag
            // image is placed over the middle space. Example: city "Lyon" (length 4) gives spaces
            // at indices 4, 5 and 6, and the span from 5 to 6 covers index 5. With an empty city
            // the span covers index 1.
            SpannableStringBuilder ssb = new SpannableStringBuilder(club.getCity()+"   "+ CountriesUtils.getDisplayCountryName(getContext(), club.getCountryCode()));
            // The flag is loaded at 40 by 25 with no target view, and wrapped in a
            // baseline-aligned ImageSpan so it sits inside the text like a character.
            ssb.setSpan(new ImageSpan(getContext(),CacheDrapeau.loadBitmap(getContext(), club.getCountryCode(), null, 40, 25, false), DynamicDrawableSpan.ALIGN_BASELINE), club.getCity().length() + 1, club.getCity().length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            clubSubtitle.setText(ssb, TextView.BufferType.SPANNABLE);
        }
        else {
            clubTitle.setText(getString(R.string.club));
            clubSubtitle.setText(getString(R.string.notspecified));
        }

    }

    @Override
    public void refreshParentState(){
        if ( getParent() instanceof MenusActivity) {
            // Initialisation du menu haut
            MenusActivity myActivity = (MenusActivity) getParent();
            myActivity.setBackTextVisible(false);
            myActivity.setHamburgerVisible(true);
            myActivity.setBack(true);
            myActivity.setHamburgerBlack(false);
            myActivity.setHome(true);
            myActivity.set_currentTab(SCREEN.PLAYER_CDV);
        }
    }

    /**
     * Shows the splash and starts the player request. onHandle's GET_PLAYER branch turns the
     * splash off, either after redrawing or when no matching player was stored.
     */
    private void getPlayer(long playerID) {
        splashON();
        GetPlayer gp = new GetPlayer(playerID);
        gp.start();

    }

    /**
     * Asks for confirmation before sending mask 8. Only a mask equal to exactly 8 takes the
     * unblock path, which sends mask 0 with no dialog. setMenuBtn calls this only when bit 8 is
     * clear, so from the menu the confirmation path is the one taken.
     */
    private void block2(final int relationMask) {
        if ( relationMask !=  8 ) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String msg = getString(R.string.blockMessage);
            builder.setPositiveButton(getString(R.string.block), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    (new SetLinkThread(8, null)).start();
                }
            }).setNeutralButton(getString(R.string.Cancel), null);
            builder.setTitle(getString(R.string.blockTitle))
                    .setMessage(msg)
                    .setCancelable(true)
                    .show();
        }
        else {
            // unblock
            (new SetLinkThread(0, null)).start();
        }
    }

    /**
     * Redraws the whole card from player. When the fragment is not attached, it only re-arms the
     * menu button, because getString and resources need an attached fragment. Otherwise it draws
     * the duel block first, then the friend/follow actions from relationMask bits, then the
     * identity, stats, series, ranking and team texts, and re-arms the menu last.
     */
    private void updateProfile() {

        if (!isAdded()) {
            setMenuBtn();
            return;
        }
        log("remise a zero de timestampCreationHistorique") ;
        timestampCreationHistorique = System.currentTimeMillis();;
        // The training block is hidden by default. It is shown again below only for a friend whose
        // ID is not matched by Utils.isArgine.
        twoplayerstrainingZone.setVisibility(View.GONE);
        twoplayerstrainingTitle.setVisibility(View.GONE);

        updateDefi();

        int relationMask = player.relationMask;
        log("mask:"+relationMask);

        if (player!=null) {

            if (player.serieStatus != null && player.serieStatus.historic != null && !player.serieStatus.historic.isEmpty())
                historyButton.setVisibility(View.VISIBLE);
            else
                historyButton.setVisibility(View.GONE);
            // Bit 2 set: the first zone removes the friendship after a confirmation, while the
            // second zone gets no listener and just shows the follow label. For example, masks 2
            // and 3 both land here whatever the follow bit holds.
            if ((player.relationMask & 2) == 2) {
                interactText1.setText(getString(R.string.Friend));
                interactImage1.setImageResource(R.drawable.added);
                interactZone1.setOnClickListener(new RemoveView());
                interactZone2.setOnClickListener(null);
                interactText2.setText(getString(R.string.follow));
                interactImage2.setImageResource(R.drawable.follow);
                if (!Utils.isArgine(player.playerID)) {
                    updateTrainingPartner();
                    twoplayerstrainingZone.setVisibility(View.VISIBLE);
                    twoplayerstrainingTitle.setVisibility(View.VISIBLE);
                }
            } else {
                // Bit 8 set without bit 2: neither zone gets a listener, so neither friendship nor
                // following can be changed from here until the block is lifted through the menu.
                if ((player.relationMask & 8) == 8) {
                    interactText1.setText(getString(R.string.askAsFriend));
                    interactImage1.setImageResource(R.drawable.remove);
                    interactZone1.setOnClickListener(null);
                    interactZone2.setOnClickListener(null);
                    interactText2.setText(getString(R.string.follow));
                    interactImage2.setImageResource(R.drawable.search);

                } else {
                    interactText1.setText(getString(R.string.add));
                    interactImage1.setImageResource(R.drawable.add_friend);
                    // Collects the choices for a pending request. When the list is not empty, a
                    // dialog listing these choices replaces the zone's click listener at the end
                    // of this branch.
                    List<Choix> listActions = new ArrayList<Choix>();
                    // Bit 4 marks a pending request. With bit 0x10 also set, the only choice
                    // cancels it by sending mask 0. Without bit 0x10 the viewer may accept or
                    // refuse. Example: mask 5 (bits 1 and 4) gives accept = (5 | 2) & ~4 = 3 and
                    // refuse = 5 & ~4 = 1, both keeping the follow bit.
                    if ((relationMask & 4) == 4) {
                        interactImage1.setImageResource(R.drawable.unknow2);
                        interactText1.setText(getString(R.string.demandeEnAttente));
                        if ((relationMask & 0x10) == 0x10) {
                            // attente de la réponse de xxx
                            Choix c = new Choix(getString(R.string.CancelRequest), new SetLink(0, null));
                            listActions.add(c);
                        } else {
                            // attente de notre réponse
                            Choix c = new Choix(getString(R.string.accept), new SetLink((relationMask | 2) & ~4, null));
                            listActions.add(c);
                            c = new Choix(getString(R.string.Refuse), new SetLink(relationMask & ~4, null));
                            listActions.add(c);
                        }
                    } else {
                        // With no pending request, a tap opens the add-friend dialog. That dialog
                        // sends the current mask with bits 2 and 4 added, so mask 1 becomes 7.
                        interactZone1.setOnClickListener(new AddFriend(relationMask));
                    }
                    // Bit 1 drives following. The listener sends the mask with bit 1 cleared when
                    // it is set, and added when it is clear; for example, mask 0 sends 1 and mask
                    // 1 sends 0. The mask is captured now, so a tap uses the state from this
                    // redraw.
                    if ((player.relationMask & 1) == 1) {
                        interactImage2.setImageResource(R.drawable.follow);
                        interactText2.setText(getString(R.string.Suivi));
                        interactZone2.setOnClickListener(new SetLink(relationMask & ~1, null));
                    } else {
                        interactImage2.setImageResource(R.drawable.search);
                        interactText2.setText(getString(R.string.follow));
                        interactZone2.setOnClickListener(new SetLink(relationMask | 1, null));
                    }

                    if (!listActions.isEmpty())
                        interactZone1.setOnClickListener(new AfficherChoix(listActions));
                }
            }

            pseudo.setText(player.pseudo);

            // Outline clipping only exists from Lollipop. Turning it off on the card lets content
            // reach past the card's outline.
            if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View card = global.findViewById(R.id.viewaccount_card_profil);
                card.setClipToOutline(false);
            }
            avatar.setPlayerAvatar(new com.seldalin.funbridge.webservices.PlayerLight(player), false, true);
            avatar.setVisibility(View.VISIBLE);
            // The full-size avatar dialog opens only when the player has an avatar. Otherwise any
            // listener left from an earlier redraw is removed.
            if(player.avatar){
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putLong("playerID", playerID);

                        ViewAvatarDialog viewAvatarDialog = new ViewAvatarDialog();

                        viewAvatarDialog.setArguments(b);

                        viewAvatarDialog.show(getActivity().getSupportFragmentManager(), "viewAvatar");

                    }
                }) ;
            }
            else {
                avatar.setOnClickListener(null);
            }
            if (player.profile!=null) {
               // Joins the trimmed first and last names with one space, only when both exist.
               // Example: first " Ann " and last null give "Ann"; both null give an empty string,
               // which hides the line.
               String firstname = "";
               if (player.profile.firstName!=null) {
                   firstname += player.profile.firstName.trim();
               }
               if (player.profile.firstName!=null && player.profile.lastName!=null) {
                   firstname += " ";
               }
               if (player.profile.lastName!=null)
                   firstname += player.profile.lastName.trim();

               firstlastname.setText(firstname.trim());
               if(firstname.trim().length() == 0)
                   firstlastname.setVisibility(View.GONE);

                // Town and country are joined with ", ". Either part is left out when null or
                // empty. Example: a town with no country code shows just the trimmed town.
                StringBuilder ville = new StringBuilder();
                if ( player.profile.town != null && player.profile.town.length()>0 ) {
                    ville.append(player.profile.town.trim());
                }
                if ( player.profile.countryCode != null && player.profile.countryCode.length()>0 ) {
                    if ( ville.length()>0 )
                        ville.append(", ");
                    ville.append(CountriesUtils.getDisplayCountryName(getContext(),player.profile.countryCode));
                }
                mVille.setText(ville);

                // For a profile matched by Utils.isArgine, every view referenced by titleGroup is
                // hidden, and the presentation text is left untouched.
                if(Utils.isArgine(player.playerID)) {

                    firstlastname.setText(getString(R.string.arginePresentation));

                    firstlastname.setVisibility(View.VISIBLE);
                    mVille.setVisibility(View.GONE);

                    for(int id : titleGroup.getReferencedIds()) {
                        View view = global.findViewById(id);
                        view.setVisibility(View.GONE);
                    }
                }
                else {
                    // A non-blank description is shown trimmed and wrapped in double quotes; a
                    // blank or null one shows the noDescriptionForPlayer text.
                    if (player.profile.description != null && player.profile.description.trim().length() > 0)
                        presentation.setText("\"" + player.profile.description.trim() + "\"");
                    else
                        presentation.setText(getString(R.string.noDescriptionForPlayer));
                }
                // dateCreation is read as epoch milliseconds and shown in the month/year pattern.
                memberSince.setText(dfDateShort.format(new Date(player.profile.dateCreation)));

                String licences = "";
                if ( (player.licences & 1) != 0 )
                    licences += getString(R.string.FFBRegistered);
                if ( (player.licences & 4) != 0 ) {
                    licences += licences.isEmpty() ? "" : "\n";
                    licences += getString(R.string.FSBRegistered);
                }
                if ( (player.licences & 8) != 0 ) {
                    licences += !licences.isEmpty() ? "\n" : "";
                    licences += getString(R.string.NBFRegistered);
                }


                // Counts are widened to double so they go through the same number formatter as the
                // other figures on the card.
                dealsPlayed.setText(getString(R.string.playedDealNumber, Utils.getDoubleFormat((double)player.nbDealPlayed)));
                nbfriends.setText(Utils.getDoubleFormat((double) player.nbFriends));
                nbfollowers.setText(Utils.getDoubleFormat((double) player.nbFollowers));

                // The arrow on the other player's totals appears when he has more than one duel in
                // all. It never appears on one's own card, and it is never hidden again within a
                // redraw.
                if ( player.nbDuelLost + player.nbDuelDraw + player.nbDuelWin > 1 && ! itsMe)
                    hisDefisArrow.setVisibility(View.VISIBLE);

                totalDefisDefaites.setText(Utils.getDoubleFormat((double) player.nbDuelLost));
                totalDefisNuls.setText(Utils.getDoubleFormat((double) player.nbDuelDraw));
                totalDefisVictoires.setText(Utils.getDoubleFormat((double) player.nbDuelWin));
            }

            if ( player.serieStatus != null ) {
                // The current series image always comes from serieStatus. The best-series image
                // falls back to a fixed series code when serieBest is null.
                CacheSerie.loadBitmap(getContext(),player.serieStatus.serie,currentSerie,false);
                if ( player.serieBest != null )
                    CacheSerie.loadBitmap(getContext(),player.serieBest,bestSerieImage,false);
                else
                    CacheSerie.loadBitmap(getContext(), "SNC",bestSerieImage,false);

                StringBuilder sb = new StringBuilder();;
                sb.append(TextUtils.getSerieString(getContext(),player.serieStatus.serie));
                // The result and the rank are added only when they carry data. A result of 0, or a
                // rank of 0 or -1, leaves that part out, so the line can be just the series name.
                if ( player.serieStatus.result != 0 ) {
                    sb.append("  -  ");
                    sb.append(Utils.formatResult(1, player.serieStatus.result, true, player.serieStatus.nbTournamentPlayed));
                }
                if ( player.serieStatus.rank != 0 && player.serieStatus.rank != -1 ) {
                    sb.append("  -  ");
                    sb.append(Utils.formatRank(getContext(), player.serieStatus.rank, player.serieStatus.nbPlayerInSerie, true, true));
                }
                serieActualText.setText(sb.toString());
                // The template's %RANK% and %SERIE% placeholders are replaced with the ordinal of
                // serieBestRank and the series label. With no best series the text is just "-".
                if ( player.serieBest != null ) {
                    String txt = getString(R.string.bestResultInSeries);
                    txt = txt.replace("%RANK%",Utils.getNumberOrdinal(player.serieBestRank));
                    txt = txt.replace("%SERIE%",TextUtils.getSerieString(getContext(),player.serieBest));
                    serieBestText.setText(txt);
                }
                else
                    serieBestText.setText("-");

                // A player with no tournament played and an empty or null series gets the serieSNC
                // text in place of the line built above.
                if ( player.serieStatus.nbTournamentPlayed == 0 && (player.serieStatus.serie ==null || player.serieStatus.serie.isEmpty()) ) {
                    serieActualText.setText(getString(R.string.serieSNC));
                }
            }
            else
                serieBestText.setText("-");
            // Both convention texts are derived from integer codes in the profile through
            // ConventionsUtils.
            convention.setText(ConventionsUtils.getCurrentBidsConventionFullName(getContext(),player.conventionProfil));
            conventionCard.setText(ConventionsUtils.getConventionsCardStringFromInt(getContext(),player.cardsConventionProfil));
        }

        // The plural form is picked from the raw point count, so 1 and 0 can take different word
        // forms.
        pointFunbridge.setText(String.format("%s %s",Utils.getDoubleFormat((double) player.funbridgePoints),getResources().getQuantityString(R.plurals.plural_point, player.funbridgePoints)));

        // The rank is hidden at zero points. Otherwise it reads as ordinal over total, for example
        // rank 12 of 3400 players gives the ordinal of 12, " / " and 3400 formatted.
        if ( player.funbridgePoints == 0 )
            rankFunbridge.setVisibility(View.GONE);
        else
            rankFunbridge.setText(String.format("%s / %s",Utils.getNumberOrdinal(player.funbridgePointsRank),Utils.getDoubleFormat((double) player.funbridgePointsNbPlayers)));

        String result;
        // The global average comes first, followed by the MP and IMP averages in parentheses.
        // Format type 1 is used for the global and MP figures and type 2 for IMP.
        String resultMp = TextUtils.formatAveragePerformance(1,player.averagePerformanceGlobal,true);
        String resultMp2 = TextUtils.formatAveragePerformance(1,player.averagePerformanceMP,true);
        String resultImp2 = TextUtils.formatAveragePerformance(2,player.averagePerformanceIMP,true);
        result = resultMp+" ("+resultMp2+" / "+resultImp2+")";
        performanceMoyenne.setText(result);

        // A rank of 0 hides the line; any other value shows ordinal over player count.
        if ( player.averagePerformanceRank != 0 )
            performanceRank.setText(String.format("%s / %s",Utils.getNumberOrdinal(player.averagePerformanceRank),Utils.getDoubleFormat((double) player.averagePerformanceNbPlayers)));
        else
            performanceRank.setVisibility(View.GONE);

        // The division icon is chosen from the raw teamDivision string before it is parsed below.
        if ( player.teamName != null ) {
            teamRankImage.setImageResource(Utils.getTeamDivisionResID(player.teamDivision));
            teamName.setText(String.format("%s : %s",getString(R.string.team),player.teamName));
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.Division));
            // The line starts with the Division label. A parseable division adds " " and its
            // number; an unparseable one (-1) adds "  -  ". Example: division 3, rank 5 of 40
            // teams gives Division, " 3", "  -  ", the ordinal of 5, then " / 40".
            if ( player.teamDivision != null && !player.teamDivision.isEmpty() ) {
                int div = Utils.getDivisionIntFromString(player.teamDivision);
                if ( div != -1 ) {
                    sb.append(" ");
                    sb.append(div);
                }
                else
                    sb.append("  -  ");
            }
            // The team count is shown only when both rank and team count are positive.
            if ( player.teamRank > 0 ) {
                sb.append("  -  ");
                sb.append(Utils.getNumberOrdinal(player.teamRank));
                if ( player.teamNbTeams > 0 ) {
                    sb.append(" / ").append(Utils.getDoubleFormat((double) player.teamNbTeams));
                }
            }
            teamRank.setText(sb);

        }
        else {
            teamName.setText(getString(R.string.teamChampionship));
            teamRank.setText(getString(R.string.notATeamMember));
        }
        setMenuBtn();
    }

    private void setMenuBtn() {
        // The popup is inflated again on each tap, so the block label and the gift target always
        // follow the player as it stands at tap time.
        menuBtn.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popup = inflater.inflate(R.layout.viewaccount_popup_menu, null);

            TextView block = popup.findViewById(R.id.viewaccount_popup_block);
            TextView offer = popup.findViewById(R.id.viewaccount_popup_offer);

            // Bit 8 decides the first item. When it is set, the item unblocks at once by sending
            // mask 0 through setLink2. Otherwise the item goes through block2's confirmation.
            if ((player.relationMask & 8) == 8) {
                block.setText(getString(R.string.unblock));
                block.setOnClickListener(v1 -> {
                    setLink2(0, null);
                    popupMenu.dismiss();
                });
            } else {
                block.setText(getString(R.string.block));
                block.setOnClickListener(v1 -> {
                    block2(player.relationMask);
                    popupMenu.dismiss();
                });
            }
            // The gift target is passed as string extras: the player ID as text, plus the pseudo.
            // The shop screen is opened through the parent activity.
            offer.setOnClickListener(v1 -> {
                popupMenu.dismiss();

                Bundle b = new Bundle();
                b.putString("giftTargetPlayerId", "" + playerID);
                b.putString("giftTargetPlayerPseudo", player.pseudo);
                getParent().switchContent(SCREEN.BOUTIQUE, b);
            });
            // Measuring the content with unspecified bounds before building the window gives popup
            // a measured width, which is used for the horizontal offset.
            popup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The final true makes the window focusable, so a touch outside closes it.
            popupMenu = new PopupWindow(popup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            if ( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                popupMenu.setElevation(5.0f);
            Drawable background = ContextCompat.getDrawable(requireContext(),R.drawable.rectangle_white_16_rounded);
            popupMenu.setBackgroundDrawable(background);
            int offset_x = (popupMenu.getWidth() - popup.getMeasuredWidth() )/2;

            popupMenu.showAsDropDown(menuBtn,offset_x,0);

        });
    }

    private void envoyerInvitationEquipe(final long targetPlayerId) {
        String msg = getString(R.string.inviteConfirmation, player.pseudo);
        Utils.popupDialog(getActivity(), msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTeamRequestToPlayer(player.playerID);
            }
        });
    }

    private void sendTeamRequestToPlayer(long targetPlayerID) {
        getParent().splashON();

        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putLong("playerID", targetPlayerID);
        Communicator<SendRequestToPlayerResponse> communicator = new Communicator<>(false, b, getParent().getHandler(), URL.Url.SENDREQUESTTOPLAYER, INTERNAL_MESSAGES.SEND_REQUEST_TO_PLAYER, getContext(), new TypeReference<FbResponse<SendRequestToPlayerResponse>>() {});
        communicator.start();
    }

    private void ouvrirCdvEquipe(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("teamID", id);
        FunBridgeActivity activity = getParent();
        if ( activity != null )
            activity.switchContent(SCREEN.EQUIPES_CDV, bundle);
    }

    /**
     * Sends the same SETLINK request as SetLink, with the splash shown. A null message is sent as
     * "". The reply goes to the parent's handler, and onHandle's SET_LINK branch updates the mask
     * and refetches.
     */
    private void setLink2(int mask, String message) {
        splashON();
        if (message == null)
            message = "";
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putInt("mask", mask);
        b.putString("message", message);
        b.putLong("playerID", playerID);
        Communicator<SetLinkResponse> communicator = new Communicator<SetLinkResponse>(false, b, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {
        });
        communicator.start();
    }

    /**
     * Resets the listener and the two status views first, so a state drawn on an earlier redraw
     * does not linger.
     */
    private void updateTrainingPartner() {
        twoplayerstrainingZone.setOnClickListener(null);
        twoPlayersTrainingDonneEnCours.setVisibility(View.GONE);
        twoplayerstrainingWait.setVisibility(View.GONE);
        twoplayerstrainingButton.setVisibility(View.VISIBLE);

        // No training status, or a challengeID of -1, means no challenge exists. An offline player
        // gets an info popup on tap; an online one opens the training setup screen, started for a
        // result with request code 42.
        if (player.trainingPartnerStatus == null || player.trainingPartnerStatus.challengeID == -1) {
            // pas d entrainement en cours
            twoplayerstrainingButton.setText(getString(R.string.Invite));
            if (!player.connected) {
                twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.popupInfo(getActivity(), getString(R.string.Information), getString(R.string.invitationImpossible));
                    }
                });
            } else {
                twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(getContext(), TwoPlayersTraining.class).putExtra("playerID",playerID).putExtra("player",player),42);
                    }
                });
            }
        } else {
            // une demande en cours
            if (player.trainingPartnerStatus.challengeStatus == 1
                    || player.trainingPartnerStatus.challengeStatus == 2) {
                // donne en cours
                twoplayerstrainingButton.setText(getString(R.string.Resume));
                // Statuses 1 and 2 show the in-progress marker. A Resume tap asks the server to
                // play that challenge's tournament with this player.
                twoPlayersTrainingDonneEnCours.setVisibility(View.VISIBLE);
                twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playTournamentChallenge(player.trainingPartnerStatus.challengeID, playerID);
                    }
                });
            } else if (player.trainingPartnerStatus.challengeStatus == 0) {
                // challenge en attente d'une reponse d'un joueur
                if (player.trainingPartnerStatus.creatorID == CurrentSession.getPlayerInfo().playerID) {
                    // c'est moi qui ai envoyé la demande
                    twoplayerstrainingButton.setVisibility(View.GONE);
                    // Status 0 created by the signed-in player: the button is replaced by the
                    // waiting view, and the zone stays without a listener.
                    twoplayerstrainingWait.setVisibility(View.VISIBLE);
                } else {
                    // le joueur nous a envoyé une demande.
                    twoplayerstrainingButton.setText(getString(R.string.Join));
                    // Status 0 created by the other player: Join accepts the challenge, passing
                    // its creator as the partner.
                    twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setChallengeResponse(player.trainingPartnerStatus.challengeID, true, player.trainingPartnerStatus.creatorID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the splash and sends a PLAYTOURNAMENTTRAININGPARTNER request to the parent's handler.
     * onHandle has no case of its own for that message, so if the reply is routed here it falls
     * into the default branch.
     */
    private void playTournamentChallenge(long challengeID, long playerID) {
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putLong("challengeID", challengeID);
        b.putLong("playerID", playerID);
        Communicator<PlayTournamentResponse> com = new Communicator<>(false, b, getParent().getHandler(), URL.Url.PLAYTOURNAMENTTRAININGPARTNER, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING_PARTNER, getContext(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
        });
        com.start();
    }

    /**
     * Answers a pending training challenge with no splash. partnerID is the player who created the
     * challenge.
     */
    private void setChallengeResponse(long challengeID, boolean response, long partnerID) {
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putLong("challengeID", challengeID);
        b.putBoolean("response", response);
        b.putLong("partnerID", partnerID);
        Communicator<SetChallengeResponseResponse> communicator = new Communicator<>(false, b, getParent().getHandler(), URL.Url.SETCHALLENGERESPONSE, INTERNAL_MESSAGES.SET_CHALLENGE_RESPONSE, getContext(), new TypeReference<FbResponse<SetChallengeResponseResponse>>() {
        });
        communicator.start();
    }

    /**
     * Draws the duel block. On one's own card it shows own totals. On another player's card it
     * shows the head-to-head record and the actions allowed by the shared duel's status.
     */
    private void updateDefi(){
        if(itsMe) {
            myOurDefisLabel.setText(R.string.MyDuels);
            defisHisDuels.setVisibility(View.GONE);
            defisVictoires.setText(Utils.getDoubleFormat((double) player.nbDuelWin));
            defisNuls.setText(Utils.getDoubleFormat((double) player.nbDuelDraw));
            defisDefaites.setText(Utils.getDoubleFormat((double) player.nbDuelLost));

            // The arrow and the link to the full history appear only when there is at least one
            // duel.
            if ( player.nbDuelWin + player.nbDuelDraw + player.nbDuelLost > 0 ) {
                myOurDefisArrow.setVisibility(View.VISIBLE);
                defisZone2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putLong("playerID", playerID);
                        b.putSerializable("targetPlayer", player);
                        getParent().switchContent(SCREEN.DUELS_HISTORY, b);
                    }
                });
            }
        }
        else {
            defisHisDuels.setVisibility(View.VISIBLE);
            DuelHistory dh = player.duelHistory;
            // With no shared duel history nothing below runs, so the buttons, status text and
            // countdown are left as they were.
            if (dh == null) {
                // pas d'affichage
                return;
            }

            // The head-to-head block opens the duels screen for this pairing when at least one
            // duel ended. Otherwise the link is removed.
            if (dh.nbDraw + dh.nbWinPlayer1 + dh.nbWinPlayer2 > 0) {
                myOurDefisArrow.setVisibility(View.VISIBLE);
                defisZone2.setOnClickListener(new LaunchDuels(dh.playerDuelIDstr));
                myOurDefisArrow.setVisibility(View.VISIBLE);
            }
            else {
                defisZone2.setOnClickListener(null);
            }

            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }
            // All duel buttons, the header and the status are reset first so a state drawn on an
            // earlier refresh does not linger into the new one.
            defisButtonleft.setVisibility(View.GONE);
            defisButtonright.setVisibility(View.GONE);
            defisZoneHeader.setOnClickListener(null);
            defisHeaderText.setText("");
            defisStatus.setText("");
            defisStatus.setVisibility(View.GONE);

            // player1's wins are shown as victories and player2's as defeats. The status texts
            // below name player2 as the other player.
            defisDefaites.setText(Utils.getDoubleFormat((double) dh.nbWinPlayer2));
            defisNuls.setText(Utils.getDoubleFormat((double) dh.nbDraw));
            defisVictoires.setText(Utils.getDoubleFormat((double) dh.nbWinPlayer1));

            defisButtonleft.setOnClickListener(null);
            defisButtonright.setOnClickListener(null);
            // A resetRequest of 2 takes precedence over the duel status. The header and the left
            // button both accept the reset, and the right button refuses it.
            if (dh.resetRequest == 2) {
                defisStatus.setText(dh.player2.pseudo + " " + getString(R.string.wantsToResetDuelHistory));
                defisStatus.setVisibility(View.VISIBLE);
                defisButtonleft.setVisibility(View.VISIBLE);
                defisButtonright.setVisibility(View.VISIBLE);

                defisHeaderText.setText(getString(R.string.accept));
                defisZoneHeader.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr, true));

                defisButtonright.setText(getString(R.string.Refuse));
                defisButtonright.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr, false));

                defisButtonleft.setText(getString(R.string.accept));
                defisButtonleft.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr, true));
            } else {


                // Only statuses 0 to 4 draw something. Any other value leaves the reset state from
                // above, with hidden buttons and empty texts.
                switch (dh.status) {
                    // Status 3: the other player has asked for a duel. Accept and refuse send
                    // answer true or false through ResponseInvitation.
                    case 3:
                        defisStatus.setText(dh.player2.pseudo+ " "+getString(R.string.isRequestingDuel));
                        defisStatus.setVisibility(View.VISIBLE);
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonright.setVisibility(View.VISIBLE);
                        defisButtonright.setText(getString(R.string.Refuse));
                        defisButtonright.setOnClickListener(new ResponseInvitation(false, dh.playerDuelIDstr));
                        defisButtonleft.setText(getString(R.string.accept));
                        defisButtonleft.setOnClickListener(new ResponseInvitation(true, dh.playerDuelIDstr));

                        break;

                    // Status 1: a duel is running. The header and the Play button open the result
                    // screen for this duel history, and the status line counts down to its expiry.
                    case 1:
                        defisButtonleft.setVisibility(View.VISIBLE);

                        defisButtonleft.setText(getString(R.string.Play));

                        defisHeaderText.setText(R.string.Undefiencours);
                        defisZoneHeader.setOnClickListener(new LaunchResultScreenDuels(dh));

                        defisStatus.setVisibility(View.VISIBLE);

                        // The timer runs for expirationDate minus the server time and ticks each
                        // second. A negative span finishes at once, which triggers the refetch.
                        countDown = new CountDown(dh.expirationDate - CurrentSession.getServerTime(), 1000, defisStatus) {
                            @Override
                            public void onTick(long ms) {
                                try {
                                    // The remaining milliseconds are read as a UTC date from epoch
                                    // zero, so DAY_OF_YEAR - 1 gives whole days. Example:
                                    // 90,061,000 ms is 2 January 01:01:01, which gives day 1 and
                                    // "1" + d + " 1:1:1". Fields are not zero-padded. Any error in
                                    // formatting leaves the last text in place.
                                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    cal.setTimeInMillis(ms);
                                    int day = cal.get(Calendar.DAY_OF_YEAR) - 1;
                                    int h = cal.get(Calendar.HOUR_OF_DAY);
                                    int m = cal.get(Calendar.MINUTE);
                                    int s = cal.get(Calendar.SECOND);
                                    String status = (day > 0 ? day + getString(R.string.d) + " " : "") + h + ":" + m + ":" + s;

                                    text.setText(getString(R.string.Undefiencours)+". " + getString(R.string.Remainingtime) + " " + status);
                                } catch (Exception e) {
                                }
                            }

                            // Expiry triggers a fresh player fetch, and its reply redraws the duel
                            // block in the new state.
                            @Override
                            public void onFinish() {
                                getPlayer(playerID);
                            }
                        }.start();
                        defisButtonleft.setOnClickListener((new LaunchResultScreenDuels(dh)));
                        break;
                    // Status 2: waiting. Only the countdown is shown, and no action button is
                    // offered.
                    case 2:
                        defisStatus.setVisibility(View.VISIBLE);

                        countDown = new CountDown(dh.expirationDate - CurrentSession.getServerTime(), 1000, defisStatus) {
                            @Override
                            public void onTick(long ms) {
                                try {
                                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    cal.setTimeInMillis(ms);
                                    int day = cal.get(Calendar.DAY_OF_YEAR) - 1;
                                    int h = cal.get(Calendar.HOUR_OF_DAY);
                                    int m = cal.get(Calendar.MINUTE);
                                    int s = cal.get(Calendar.SECOND);
                                    String status = (day > 0 ? day + getString(R.string.d) + " " : "") + h + ":" + m + ":" + s;

                                    text.setText(getString(R.string.pendingChallenge)+". " + getString(R.string.Remainingtime) + " " + status);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                                getPlayer(playerID);
                            }
                        }.start();
                        break;
                    // Status 0: no active duel. The header and the left button both send a duel
                    // request for this player.
                    case 0:
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonleft.setText(getString(R.string.Defier));

                        defisHeaderText.setText(getString(R.string.Defier));
                        defisZoneHeader.setOnClickListener(new RequestDuel(playerID));

                        defisButtonleft.setOnClickListener(new RequestDuel(playerID));
                        break;
                    // Status 4: a result can be viewed. The header and button open the result
                    // screen, and the countdown shows only the remaining time on a new line.
                    case 4:
                        defisHeaderText.setText(getString(R.string.Voir));
                        defisZoneHeader.setOnClickListener(new LaunchResultScreenDuels(dh));

                        defisButtonleft.setText(getString(R.string.Voir));
                        defisButtonleft.setVisibility(View.VISIBLE);
                        defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(dh));

                        defisStatus.setVisibility(View.VISIBLE);

                        countDown = new CountDown(dh.expirationDate - CurrentSession.getServerTime(), 1000, defisStatus) {
                            @Override
                            public void onTick(long ms) {
                                try {
                                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                    cal.setTimeInMillis(ms);
                                    int day = cal.get(Calendar.DAY_OF_YEAR) - 1;
                                    int h = cal.get(Calendar.HOUR_OF_DAY);
                                    int m = cal.get(Calendar.MINUTE);
                                    int s = cal.get(Calendar.SECOND);
                                    String status = (day > 0 ? day + getString(R.string.d) + " " : "") + h + ":" + m + ":" + s;

                                    text.setText("\n" + getString(R.string.Remainingtime) + " " + status);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                                getPlayer(playerID);
                            }
                        }.start();
                        break;
                }
            }
        }
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what must be an INTERNAL_MESSAGES ordinal. Every reply payload is read from the
        // "RSP" serializable extra.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_PLAYER:
                GetPlayerResponse gp = (GetPlayerResponse) msg.getData().getSerializable("RSP");
                if (gp==null)
                    return;
                // A reply for a different player leaves player unchanged, so the redraw below uses
                // the previous profile, or stops when there is none.
                if ( gp.player.playerID == playerID )
                    player = gp.player;
                if (player == null) {
                    splashOFF();
                    return;
                }
                // The profile is drawn before the unread badge and the federation/club block. The
                // splash is turned off last.
                updateProfile();
                updateUnread();
                updateFederationAndClub(player.federation, player.club);
                splashOFF();
                return;
            case GET_EVENTS:
                // An events message only redraws when a profile is already loaded.
                if (player != null)
                    updateProfile();
                return;
            case SET_LINK:
                SetLinkResponse sl = (SetLinkResponse) msg.getData().getSerializable("RSP");
                if (sl==null)
                    return;
                // The returned mask is applied at once, but only when the reply's playerID matches
                // the loaded player. The card is redrawn immediately, and a full refetch follows
                // to bring in the server's other fields.
                if ( player != null && player.playerID == msg.getData().getLong("playerID") ) {
                    player.relationMask = sl.mask;
                }
                updateProfile(); // on met à jour immédiatement 
                getPlayer(playerID); // et ensuite par synchro
                return;
            // These five cases read the reply as a RequestDuelResponse and then fall through into
            // the two cases below. Their break leaves the switch, so the code after it runs for
            // all seven.
            case REQUEST_DUEL:
            case ANSWER_DUEL_REQUEST:
            case GET_DUEL_HISTORY:
            case GET_DUEL:
            case GET_DUELS:

                try {
                    // A reply of another type, a null payload or a null player throws here. The
                    // exception is only logged, and duelHistory keeps its old value.
                    RequestDuelResponse duelResponse = (RequestDuelResponse) msg.getData().getSerializable("RSP");

                    player.duelHistory = duelResponse.duelHistory;

                } catch (Exception e) {
                    Log.e(getClass().getName(), "onHandle: " + e.getMessage());

                }
            case ANSWER_DUEL_RESET:
            case RESET_DUEL_HISTORY:
                break;
            // A team request only needs the splash cleared; the card is not redrawn.
            case SEND_REQUEST_TO_PLAYER:
                splashOFF();
                return;
            case GET_CHATROOM_WITH_PLAYER:
                GetChatroomWithPlayerResponse getChatroomResponse = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                // A null chatroom is still sent on, together with a TempPlayer built from the
                // profile; a found chatroom is sent alone. Either way the conversation opens full
                // screen.
                if ( getChatroomResponse != null ) {
                    Bundle b = new Bundle();
                    if ( getChatroomResponse.getChatroom() == null )
                        b.putSerializable("player", new TempPlayer(player));
                    b.putSerializable("chatroom", getChatroomResponse.getChatroom());
                    b.putBoolean("isFullScreen", true);
                    getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, b);
                }
                return;
            default:
                // Any message without its own case only refreshes the unread badge, provided a
                // player is loaded.
                if (player != null)
                    updateUnread();
                return;
        }
        // Reached only through the break above. The payload is read again, this time as an
        // AnswerDuelRequestResponse, and a failed cast is just logged. updateDefi then redraws the
        // duel block from whatever duelHistory now holds.
        try {
            AnswerDuelRequestResponse answerResponse = (AnswerDuelRequestResponse) msg.getData().getSerializable("RSP");
            player.duelHistory = answerResponse.duelHistory;
        } catch (Exception e) {
            Log.e(getClass().getName(), "onHandle: " + e.getMessage());
        }
        updateDefi();
    }

    /**
     * Base for the three duel countdowns in updateDefi. It keeps the status view in text, which
     * the onTick overrides write to.
     */
    private abstract class CountDown extends CountDownTimer {
        protected TextView text;

        public CountDown(long allMs, long perMs, TextView view) {

            super(allMs, perMs);
            text = view;
        }
    }

    /**
     * Sends a duel request to the given player. The reply comes back as REQUEST_DUEL and is
     * handled with the other duel messages in onHandle.
     */
    private class RequestDuel implements View.OnClickListener {
        private long playerID;

        public RequestDuel(long playerIDI) {

            this.playerID = playerIDI;
        }

        @Override
        public void onClick(View v) {
            // Records a challenge event with AppsFlyer before the request is sent.
            AppsFlyerManager.Companion.tagChallenge();
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putLong("playerID", playerID);
            Communicator<RequestDuelResponse> communicator = new Communicator<RequestDuelResponse>(false, b, getParent().getHandler(), URL.Url.REQUESTDUEL, INTERNAL_MESSAGES.REQUEST_DUEL, getContext(), new TypeReference<FbResponse<RequestDuelResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Opens the duel result screen for the duel history captured when updateDefi drew the block.
     */
    private class LaunchResultScreenDuels implements View.OnClickListener {
        private DuelHistory duelHistory;

        public LaunchResultScreenDuels(DuelHistory duelHistory) {
            this.duelHistory = duelHistory;
        }

        @Override
        public void onClick(View v) {
            // Does nothing when this screen was opened with isFromAvatarResultScreenDuels set to
            // true.
            if(getArguments()!= null && getArguments().containsKey("isFromAvatarResultScreenDuels") && getArguments().getBoolean("isFromAvatarResultScreenDuels", false)){
                return;
            }

            Bundle b = new Bundle();
            b.putSerializable("duelHistory", this.duelHistory);
            getParent().switchContent(SCREEN.RESULT_SCREEN_DUELS, b);
        }
    }

    /**
     * Sends the answer to a duel-history reset request. The constructor takes the duel ID first
     * and the answer second, which is the reverse of ResponseInvitation.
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
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putString("playerDuelIDstr", playerDuelIDstr);
            b.putBoolean("answer", answer);
            Communicator<AnswerDuelResetResponse> communicator = new Communicator<AnswerDuelResetResponse>(false, b, getParent().getHandler(), URL.Url.ANSWERDUELRESET, INTERNAL_MESSAGES.ANSWER_DUEL_RESET, getContext(), new TypeReference<FbResponse<AnswerDuelResetResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Answers a duel invitation. The constructor takes the answer first and the duel ID second.
     * The reply comes back as ANSWER_DUEL_REQUEST.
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
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putBoolean("answer", answer);
            b.putString("playerDuelIDstr", playerDuelIDstr);
            Communicator<AnswerDuelRequestResponse> communicator = new Communicator<AnswerDuelRequestResponse>(false, b, getParent().getHandler(), URL.Url.ANSWERDUELREQUEST, INTERNAL_MESSAGES.ANSWER_DUEL_REQUEST, getContext(), new TypeReference<FbResponse<AnswerDuelRequestResponse>>() {
            });
            communicator.start();
        }
    }

    /**
     * Confirms removal with a dialog naming the player, then sends mask 0, which clears every link
     * bit, including follow.
     */
    private class RemoveView implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String msg = getString(R.string.RemoveFriendMessage, player.pseudo);
            builder.setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    (new SetLinkThread(0, null)).start();
                }
            }).setNeutralButton(getString(R.string.Cancel), null);
            builder.setTitle(getString(R.string.Warning))
                    .setMessage(msg)
                    .setCancelable(true)
                    .show();
        }
    }

    /**
     * Shows a custom dialog where the viewer can type a message, then sends the captured mask with
     * bits 2 and 4 added, together with that text.
     */
    class AddFriend implements View.OnClickListener {
        int mask;
        EditText etMessage;
        AlertDialog ad;

        public AddFriend(int mask) {

            this.mask = mask;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            LayoutInflater inflater = getLayoutInflater();

            View view = inflater.inflate(R.layout.viewaccount_addfriend, null);
            etMessage = view.findViewById(R.id.viewaccount_addfriend_message);

            builder.setView(view);

            view.findViewById(R.id.viewaccount_addfriend_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ad is assigned after these listeners are built. They read it only when
                    // tapped, which happens after show, so by then it is set.
                    ad.cancel();
                }
            });
            // The typed text is turned into a string by concatenation, so an empty field sends "".
            view.findViewById(R.id.viewaccount_addfriend_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new SetLinkThread(mask | 2 | 4, "" + etMessage.getText())).start();
                    ad.dismiss();
                }
            });
            builder.setCancelable(true);
            ad = builder.create();
            ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ad.show();
        }

    }
    /**
     * Click listener that sends a SETLINK request. The mask is captured at construction, and the
     * reply updates the card through onHandle's SET_LINK branch.
     */
    public class SetLink implements View.OnClickListener {
        private int mask;
        private String message;

        public SetLink(int mask, String message) {
            this.mask = mask;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // A null message is replaced on the field itself before sending, so later taps send ""
            // as well.
            if (message == null)
                message = "";
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putInt("mask", mask);
            b.putString("message", message);

            b.putLong("playerID", playerID);
            Communicator<SetLinkResponse> communicator = new Communicator<SetLinkResponse>(false, b, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {
            });
            communicator.start();

        }
    }

    /**
     * Builds and starts the same SETLINK request as SetLink, but from a new thread. The dialog
     * callbacks use it.
     */
    public class SetLinkThread extends Thread {
        private int mask;
        private String message;

        public SetLinkThread(int mask, String message) {
            this.mask = mask;
            this.message = message;
        }

        @Override
        public void run() {
            if (message == null)
                message = "";
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putInt("mask", mask);
            b.putString("message", message);
            b.putLong("playerID", playerID);
            Communicator<SetLinkResponse> communicator = new Communicator<SetLinkResponse>(false, b, getParent().getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {
            });
            communicator.start();
        }
    }

    private class AfficherChoix implements View.OnClickListener {
        List<Choix> listActions;

        public AfficherChoix(List<Choix> listActions) {
            // Copies the list, so later changes to the caller's list do not alter the choices
            // shown.
            this.listActions = new ArrayList<Choix>();
            this.listActions.addAll(listActions);
        }

        @Override
        public void onClick(View v) {
            if (listActions.isEmpty())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Builds the item labels in list order, so the index the dialog reports maps straight
            // back to the matching Choix.
            String[] choix = new String[listActions.size()];
            for (int i = 0; i < listActions.size(); i++) {
                choix[i] = listActions.get(i).title;
            }
            builder.setItems(choix, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The chosen action gets the originally tapped view. A null action makes that
                    // item close the dialog without doing anything.
                    if (listActions.get(which).action != null)
                        listActions.get(which).action.onClick(v);
                }

            });
            builder.setNegativeButton(getString(R.string.Close), null)
                    .setTitle(player.pseudo)
                    .setCancelable(true)
                    .show();

        }

    }

    /**
     * A label paired with the click listener to run when that label is picked.
     */
    private class Choix {
        private final View.OnClickListener action;
        private final String title;

        public Choix(String title, View.OnClickListener action) {

            this.action = action;
            this.title = title;
        }


    }

    private class Block implements View.OnClickListener {

        private int relationMask;

        public Block(int relationMask) {

            this.relationMask = relationMask;
        }

        @Override
        public void onClick(View v) {
            if (relationMask != 8) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                String msg = getString(R.string.blockMessage);
                builder.setPositiveButton(getString(R.string.block), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        (new SetLinkThread(8, null)).start();
                    }
                }).setNeutralButton(getString(R.string.Cancel), null);
                builder.setTitle(getString(R.string.blockTitle))
                        .setMessage(msg)
                        .setCancelable(true)
                        .show();
            } else {
                // déja bloqué.
                (new SetLinkThread(0, null)).start();
            }
        }
    }

    /**
     * Opens the duels screen for one head-to-head pairing, identified by its duel ID string.
     */
    private class LaunchDuels implements View.OnClickListener{

        private String playerDuelIDstr;

        public LaunchDuels(String playerDuelIDstr){
            this.playerDuelIDstr = playerDuelIDstr;
        }

        @Override
        public void onClick(View view) {
            // Does nothing when this screen was opened with isFromAvatarDuels set to true.
            if(getArguments()!= null && getArguments().containsKey("isFromAvatarDuels") && getArguments().getBoolean("isFromAvatarDuels", false)){
                return;
            }
            Bundle b = new Bundle();
            b.putString("playerDuelIDstr",this.playerDuelIDstr);
            getParent().switchContent(SCREEN.DUELS,b);
        }
    }
}
