/*
 * Shows one player's profile: identity, series standing and history, duel record with its current
 * state, two-player training status and the relation actions (follow, friend, block), and opens
 * chat, duel and training screens from it. onResume draws any cached Player at once and asks for a
 * fresh one; replies come back through handle, which stores the Player and redraws through
 * updateProfile, updateDefi and updateUnread. The click listeners below send requests carrying the
 * session id, and each tags its request with an INTERNAL_MESSAGES value that handle switches on.
 * The shared state is the player field and the single duel countdown, which every redraw rebuilds
 * from scratch.
 */
package com.seldalin.funbridge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CacheDuels;
import cache.CachePlayer;
import cache.CacheSerie;

import common.Chat;
import common.Communicator;
import common.CurrentSession;
import common.Duels;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.ResultScreenDuels;
import common.TABS;
import common.TwoPlayersTraining;
import common.URL;
import common.Utils;
import common.ViewAvatar;

import it.sephiroth.android.library.widget.HListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.type.TypeReference;

import responses.AnswerDuelRequestResponse;
import responses.AnswerDuelResetResponse;
import responses.GetPlayerResponse;
import responses.IsSessionValidResponse;
import responses.RequestDuelResponse;
import responses.SetLinkResponse;

import webservices.DuelHistory;
import webservices.Player;

/**
 * The gesture callbacks at the end of the class flip the presentation ViewFlipper between its two
 * pages; the detector built in onCreate only receives touches once updateProfile attaches it to
 * the flipper.
 */
public class ViewAccount extends FunBridgeActivity implements GestureDetector.OnGestureListener{
	/**
	 * dfDateShort formats the member-since date and dfDate the end date of the best series; both
	 * use the default locale's SHORT style.
	 */
	private static final DateFormat dfDateShort = DateFormat.getDateInstance(DateFormat.SHORT);
	/**
	 * Day and month name only, with no year, so the birthday line shows the date without revealing
	 * age.
	 */
	private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());
	private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.SHORT);
	/**
	 * The profile being shown; it comes from the "playerID" extra (-1 if that extra holds no long)
	 * or falls back to the logged-in player, and it filters which server replies may replace
	 * player.
	 */
	private long playerID;
	/**
	 * The only live duel timer; updateDefi and onPause cancel it before it is replaced or left, so
	 * two timers never write to defisStatus at once.
	 */
	private CountDownTimer countDown;
	/**
	 * Index of the visible presentation page, kept at 0 or 1 by next, previous and
	 * afficheCurrentPage.
	 */
	private int currentPage = 0;
	private GestureDetector gestureScanner;
	private ViewFlipper flipperPresentation;
	private ImageView boule1, boule2;
	private ImageView interactImage;
	private TextView defisButtonleft;
	private TextView defisButtonright;
	private TextView defisStatus;
	private TextView defisVictoires;
	private TextView defisNuls;
	private TextView defisDefaites;
	private TextView dealsPlayed;
	private TextView memberSince;
	private TextView birthday;
	private TextView nbfriends;
	private TextView nbfollowers;
	private TextView pseudo;
	private TextView firstlastname;
	private TextView villepays;
	private ImageView serie;
	private ImageView drapeau;
	private ImageView avatar;
	private TextView interactText;
	private TextView presentation;
	private TextView serieRankTotalPlayers;
	private TextView serieScore;
	private View interactZone;
	private View defisNotif;
	private View twoPlayersTrainingNotifs;
	private View twoPlayersTrainingDonneEnCours;
	private View twoplayerstrainingWait;
	private View connected;
	private View chatzone;
	private View defisZone1;
	private View defisZone2;
	private View twoplayerstrainingZone;
	private ImageView unreadimage;
	private TextView unreadcount;
	private TextView twoplayerstrainingButton;
	private TextView totalDefisDefaites;
	private TextView totalDefisNuls;
	private TextView totalDefisVictoires;
	private TextView convention;
	private TextView conventionCard;
	private HListView hListView;
	private TextView bestSeriePeriod;
	private ImageView currentSerie;
	/**
	 * Last Player received for playerID, or null until the cache or the server provides one; most
	 * drawing code reads it directly.
	 */
	private Player player;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opening without a "playerID" extra shows the logged-in player's own profile.
		if( getIntent() != null && getIntent().hasExtra("playerID") ){
			playerID = getIntent().getLongExtra("playerID", -1);
		}else{
			playerID = CurrentSession.getPlayerInfo().playerID;
		}

		setContentView(R.layout.viewaccount);
		
		pseudo = (TextView) findViewById(R.id.viewaccount_pseudo);
		// Shows the pseudo passed by the caller right away, before any Player data has arrived.
		if( getIntent() != null && getIntent().hasExtra("pseudo") )
			pseudo.setText(getIntent().getStringExtra("pseudo"));
		firstlastname = (TextView) findViewById(R.id.viewaccount_firstlastname);
		villepays = (TextView) findViewById(R.id.viewaccount_villepays);
		serie = (ImageView) findViewById(R.id.viewaccount_serie);
		drapeau = (ImageView) findViewById(R.id.viewaccount_drapeau);
		avatar = (ImageView) findViewById(R.id.viewaccount_avatar);
		dealsPlayed = (TextView) findViewById(R.id.viewaccount_dealsplayed);
		memberSince = (TextView) findViewById(R.id.viewaccount_membersince);
		nbfriends = (TextView) findViewById(R.id.viewaccount_friends);
		nbfollowers = (TextView) findViewById(R.id.viewaccount_followers);
		defisDefaites = (TextView) findViewById(R.id.viewaccount_defis_defaites);
		defisNuls = (TextView) findViewById(R.id.viewaccount_defis_nuls);
		defisVictoires = (TextView) findViewById(R.id.viewaccount_defis_victoires);
		defisStatus = (TextView) findViewById(R.id.viewaccount_defis_status);
		defisButtonleft = (TextView) findViewById(R.id.viewaccount_defis_buttonleft);
		defisButtonright = (TextView) findViewById(R.id.viewaccount_defis_buttonright);
		twoplayerstrainingZone = findViewById(R.id.viewaccount_twoplayerstrainingzone);
		defisZone1 = findViewById(R.id.viewaccount_defiszone1);
		defisZone2 = findViewById(R.id.viewaccount_defiszone2);
		twoplayerstrainingButton = (TextView) findViewById(R.id.viewaccount_twoplayers_button);
		twoPlayersTrainingDonneEnCours = (View)findViewById(R.id.viewaccount_twoplayers_status);
		twoplayerstrainingWait = findViewById(R.id.viewaccount_twoplayers_waiting);
		presentation = (TextView) findViewById(R.id.viewaccount_presentation);
		interactImage = (ImageView) findViewById(R.id.viewaccount_interactzone_image);
		interactZone = findViewById(R.id.viewaccount_interactzone);
		interactText = (TextView) findViewById(R.id.viewaccount_interactzone_text);
		serieRankTotalPlayers = (TextView) findViewById(R.id.viewaccount_ranktotalplayers);
		serieScore = (TextView) findViewById(R.id.viewaccount_score);
		birthday = (TextView) findViewById(R.id.viewaccount_birthday);
		defisNotif = findViewById(R.id.viewaccount_defisnotifs);
		twoPlayersTrainingNotifs = findViewById(R.id.viewaccount_twoplayerstrainingnotifs);
		connected = findViewById(R.id.viewaccount_connected);
		totalDefisDefaites = (TextView) findViewById(R.id.viewaccount_totaldefisdefaites);
		totalDefisNuls = (TextView) findViewById(R.id.viewaccount_totaldefisnuls);
		totalDefisVictoires = (TextView) findViewById(R.id.viewaccount_totaldefisvictoires);
		chatzone = findViewById(R.id.viewaccount_chatzone);
		bestSeriePeriod = (TextView) findViewById(R.id.viewaccount_bestserieperiod);
		
		// The activity is its own OnGestureListener, so flings and taps on the flipper land in
		// onFling and onSingleTapUp below.
		gestureScanner = new GestureDetector(this);
		flipperPresentation = (ViewFlipper) findViewById(R.id.viewaccount_viewFlipper);
		boule1 = (ImageView)findViewById(R.id.viewaccount_tab_boule1);
		boule2 = (ImageView)findViewById(R.id.viewaccount_tab_boule2);
		currentSerie = (ImageView) findViewById(R.id.viewaccount_currentserie);

		
		hListView = (HListView) findViewById(R.id.viewaccount_hListView1);
		hListView.setEmptyView(findViewById(R.id.viewaccount_hListView1_emptyview));
		// The adapter reads player on every call, so the strip stays empty until a Player is set
		// and notifyDataSetChanged is called in updateProfile.
		hListView.setAdapter(adapterHistoriqueSeries);
		
		convention = (TextView) findViewById(R.id.viewaccount_convention);
		conventionCard = (TextView) findViewById(R.id.viewaccount_conventionCard);
		unreadcount = (TextView) findViewById(R.id.viewaccount_unreadcount);
		unreadimage = (ImageView) findViewById(R.id.viewaccount_unreadimage);
		chatzone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checked in order: a player who takes messages only from friends, then bit 8 of
				// the other side's relation mask; only when neither holds is the chat opened.
				if( player != null && player.messageOnlyFriend ){
					info(getString(R.string.Information), getString(R.string.errorPlayerDoesNotAcceptMessages));
				}else if( player != null && (player.relationMaskOther & 8 ) == 8 ){
					// le joueur est bloqué, on ne peut pas chatter
					info(getString(R.string.Information), getString(R.string.playerBlocked));
				}else{				
					// The chat fragment replaces the whole content view and goes on the back
					// stack, so Back returns to this profile.
					DialogFragment chat = new Chat();
					Bundle chatData = new Bundle();
					chatData.putLong("playerID",playerID);
					chatData.putBoolean("isFullScreen", false);
					chat.setArguments(chatData);
	
					getSupportFragmentManager().beginTransaction().replace(android.R.id.content, chat).addToBackStack(null).commit();
				}
			}
		});
		findViewById(R.id.viewaccount_back_friend).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		CacheAvatar.refreshAvatar(this, playerID);

		// With "gotoChat" set, a simulated click on the chat zone half a second later opens the
		// chat through the same checks a real tap would go through.
		if( getIntent().hasExtra("gotoChat") && getIntent().getBooleanExtra("gotoChat", false) ){
			chatzone.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					chatzone.performClick();
				}
			}, 500);
		}
	}
	
    @Override
    public void onResume(){
    	super.onResume();
    	// Asks the server for a fresh Player; the reply reaches handle as GET_PLAYER and triggers
    	// a second redraw.
    	new GetPlayer(playerID).start();
		// Meanwhile a cached copy, if any, is drawn at once so the screen is not blank while the
		// request is pending.
		if( CachePlayer.getPlayerWithID(playerID) != null ){
			player = CachePlayer.getPlayerWithID(playerID).getPlayer();
			updateProfile();
		}

    }
    
	@Override
	public void onPause(){
		super.onPause();
		// Stops the duel countdown so it does not tick or refetch while the screen is hidden;
		// updateDefi starts a new one on the next redraw.
		if( countDown != null )
			countDown.cancel();
		// Hides the soft keyboard using the scroll view's window token; any failure is only
		// printed, so leaving the screen never throws from here.
		try{
			InputMethodManager imm = (InputMethodManager)getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(findViewById(R.id.viewaccount_scrollview).getWindowToken(), 0);

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onStop(){
		super.onStop();
		killGetEvents();
	}
	/**
	 * Reads player's unread message count, so player must already be set when this runs; a count
	 * above zero shows the number on a red bubble and makes the chat zone blink, zero shows a grey
	 * bubble with no number and stops the blink.
	 */
	private void updateUnread(){
		if( unreadcount != null ){
			int unread = player.nbMessageNotRead;
			if( unread > 0 ){
				unreadcount.setText(""+unread);
				unreadimage.setImageResource(R.drawable.icon_bulle_red);
			}else{
				unreadcount.setText("");
				unreadimage.setImageResource(R.drawable.icon_bulle_grey);
			}
		}
		if( chatzone != null ){
			if( player.nbMessageNotRead > 0 ){
				chatzone.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));				
			}else{
				chatzone.clearAnimation();
			}
		}
	}


	/**
	 * Redraws everything that depends on player; safe to call repeatedly because each branch sets
	 * or clears every listener and visibility it touches.
	 */
	private void updateProfile(){
		adapterHistoriqueSeries.notifyDataSetChanged();
		// Training zone starts hidden and is shown again only for friends, and the chat zone is
		// reset to visible on every redraw.
		twoplayerstrainingZone.setVisibility(View.GONE);
		chatzone.setVisibility(View.VISIBLE);
		updateDefi();
		// A missing player is treated as mask 0, meaning no relation at all.
		int mask = player != null ? player.relationMask : 0;
		log("mask:"+mask);
		if( player != null ){
			// Bit 2 means friends; the only action offered is removal, which asks for confirmation
			// before sending mask 0.
			if( ( player.relationMask & 2 ) == 2 ){
				interactText.setText(getString(R.string.Friend));
				interactImage.setImageResource(R.drawable.icon_ami);				
				
				List<Choix> listRetirer = new ArrayList<Choix>();
				Choix choixRetirer = new Choix(getString(R.string.removeFromFriends),new RemoveView());
				listRetirer.add(choixRetirer);
				interactZone.setOnClickListener(new AfficherChoix(listRetirer));
				updateTrainingPartner(); // partenaire d'entrainement possible
				twoplayerstrainingZone.setVisibility(View.VISIBLE);
			
			}else if( ( player.relationMask & 8 ) == 8 ){
				// le joueur est bloqué
				interactText.setText(getString(R.string.Blocked));
				interactImage.setImageResource(R.drawable.icon_bloque);
				List<Choix> list = new ArrayList<Choix>();
				Choix choix = new Choix(getString(R.string.unblock),new SetLink(0,null));
				list.add(choix);
				interactZone.setOnClickListener(new AfficherChoix(list));
				
			}else{
				// pas bloqué et pas ami
				interactText.setText(getString(R.string.add));				
				interactImage.setImageResource(R.drawable.icon_ajouter);
				List<Choix> list = new ArrayList<Choix>();
				boolean addBloquer = true;

				// Bit 4 marks a pending friend request; with bit 16 as well the text shows pending
				// and the action cancels with mask 0, otherwise the request awaits an answer from
				// this side.
				if( (mask & 4) == 4 ){
					if( (mask & 16) == 16){
						interactText.setText(getString(R.string.pending));
						Choix annuler = new Choix(getString(R.string.Cancel),new SetLink(0,null));
						list.add(annuler);
					}else{
						interactImage.setImageResource(R.drawable.icon_repondre);
						interactText.setText(getString(R.string.demandeEnAttente));
						// Accepting sets bit 2 and clears bit 4 while keeping the rest: mask 5
						// (bits 1 and 4) becomes 5|2 = 7, then 7 & ~4 = 3.
						int newmask = mask;
						newmask |= 2;
						newmask &= ~4;
						Choix accepter = new Choix(getString(R.string.accept),new SetLink(newmask,null));
						list.add(accepter);
						// Refusing only clears bit 4: mask 5 becomes 1, so a follow bit survives
						// the refusal.
						int newmaskNOK = mask;
						newmaskNOK &= ~4;
						Choix refuser = new Choix(getString(R.string.Refuse),new SetLink(newmaskNOK,null));
						list.add(refuser);
					}
				}else{					
					// With no pending request, adding a friend is always offered and goes through
					// a dialog that lets the user type a message.
					Choix ajouter = new Choix(getString(R.string.add),new AddFriend(mask));  // ajouter en ami
					list.add(ajouter);
					// Bit 1 is the follow bit; unfollowing clears it (mask 1 becomes 0), following
					// sets it (mask 0 becomes 1).
					if( ( player.relationMask & 1 ) == 1 ){
						interactText.setText(getString(R.string.Suivi));
						int newmask = mask;
						newmask &= ~1;  // je n'aime plus le joueur
						Choix neplussuivre = new Choix(getString(R.string.unfollow),new SetLink(newmask,null));
						list.add(neplussuivre);
						addBloquer = false;
					}else{
						int newmask = mask;
						newmask |= 1;  // j'aime le joueur
						Choix suivre = new Choix(getString(R.string.follow),new SetLink(newmask,null));
						list.add(suivre);							
					}
				}

				// The block choice is left out when the player is followed, so a followed player
				// must be unfollowed before blocking.
				if( addBloquer ){
					// pas de notion de bloquage pour les joueurs suivi
					Choix bloquer = new Choix(getString(R.string.block),new SetLink(8,null));
					list.add(bloquer);
				}
				
				// AfficherChoix copies the list when built, so the choices shown are those for
				// this redraw even though list is rebuilt next time.
				interactZone.setOnClickListener(new AfficherChoix(list));
			}
			
			pseudo.setText(player.pseudo);
			CacheAvatar.loadBitmap(ViewAccount.this, playerID, avatar, player.avatar);
			// Tapping the avatar opens a full view only when the player has one; otherwise any
			// earlier listener is removed so recycled state does not linger.
			if( player.avatar ){
				avatar.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle data = new Bundle();
						data.putLong("playerID", playerID);
						DialogFragment newFragment = new ViewAvatar();
						newFragment.setArguments(data);
						newFragment.show(getSupportFragmentManager(), "viewAvatar");
					}
				});
			}else{
				avatar.setOnClickListener(null);
			}
			if(player.profile != null){
				// Names are trimmed and joined with one space only when both exist: first " Ann "
				// and last null give "Ann".
				String sfirstlastname = "";
				if( player.profile.firstName != null )
					sfirstlastname += player.profile.firstName.trim();
				if( player.profile.firstName != null && player.profile.lastName != null )
					sfirstlastname += " ";
				if( player.profile.lastName != null )
					sfirstlastname += player.profile.lastName.trim();
				firstlastname.setText(sfirstlastname.trim());
				
				// Town and country name are joined the same way; an empty town or country code is
				// skipped, so only the present part is shown with no stray space.
				String svillepays = "";
				if( player.profile.town != null && player.profile.town.length()>0 )
					svillepays += player.profile.town.trim();
				if( player.profile.town != null && player.profile.town.length()>0 && player.profile.countryCode != null && player.profile.countryCode.length() > 0 )
					svillepays += " ";
				if( player.profile.countryCode != null && player.profile.countryCode.length() > 0 )
					svillepays += Utils.getLongCountryName(player.profile.countryCode, getResources());
				villepays.setText(svillepays);
	
				// Only a non-blank description enables swiping between the two presentation pages
				// and shows the two page dots; otherwise gestures are detached and the dots
				// hidden.
				if( player.profile.description != null && player.profile.description.trim().length() > 0 ){
					presentation.setText("\""+player.profile.description.trim()+"\"");
					flipperPresentation.setOnTouchListener(new View.OnTouchListener() {
						@Override
						@SuppressLint("ClickableViewAccessibility")
						public boolean onTouch(View v, MotionEvent event) {
							return gestureScanner.onTouchEvent(event);
						}
					});
					boule1.setVisibility(View.VISIBLE);
					boule2.setVisibility(View.VISIBLE);					
				}else{
					flipperPresentation.setOnTouchListener(null);
					boule1.setVisibility(View.GONE);
					boule2.setVisibility(View.GONE);					
				}
	
				// A birthdate of 0 is taken as unset and the birthday line is left as it was.
				if( player.profile.birthdate != 0 )
					birthday.setText(getString(R.string.born)+" "+simpleDateFormat.format(new Date(player.profile.birthdate)));
				memberSince.setText(getString(R.string.memberSince)+getString(R.string.FBdeuxpoints)+dfDateShort.format(new Date(player.profile.dateCreation)));
				
				dealsPlayed.setText(""+player.nbDealPlayed);
				nbfriends.setText(""+player.nbFriends);
				nbfollowers.setText(""+player.nbFollowers);
				totalDefisDefaites.setText(""+player.nbDuelLost);
				totalDefisNuls.setText(""+player.nbDuelDraw);
				totalDefisVictoires.setText(""+player.nbDuelWin);
				// The best series line is built only when serieBest is non-empty; otherwise it
				// shows a single dash.
				if( player.serieBest != null && player.serieBest.length() > 0 && player.serieBest.length() > 0 ){
					// The three trailing spaces reserve room for the series image: for a
					// 20-character string the image span covers index 18, leaving one space on
					// each side of it.
					String s = getString(R.string.best_serie_rank,Utils.formatRank(getApplicationContext(), player.serieBestRank, 0, true, false))+"   ";
					SpannableStringBuilder spannable = new SpannableStringBuilder(s);
	
		    		Bitmap bitmap = CacheSerie.loadBitmap(getApplicationContext(), player.serieBest,null,false);
		    		// The series bitmap is scaled to 40×40 before being placed in the text span.
		    		bitmap = Bitmap.createScaledBitmap(bitmap, 40, 40,true);
		    		Context applicationContext = getApplicationContext();
		    		spannable.setSpan(new ImageSpan(applicationContext,bitmap), spannable.length()-2, spannable.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				        long serieBestPeriodEnd = player.serieBestPeriodEnd;
				        Date dEnd = new Date(serieBestPeriodEnd);
					// The end date of the best period is appended after the image, in the short
					// date format.
					spannable.append(getString(R.string.le)+" "+dfDate.format(dEnd)+" ");
					bestSeriePeriod.setText(spannable, TextView.BufferType.SPANNABLE);
				}else{
					bestSeriePeriod.setText("-"); 
				}
				CacheDrapeau.loadBitmap(getApplicationContext(),
		                player.profile.countryCode, drapeau);
			}
			
			// The same series is drawn twice: greyed in the header image and in full colour in
			// currentSerie.
			if( player.serieStatus != null ){
			    CacheSerie.loadBitmap(ViewAccount.this, player.serieStatus.serie,
			            serie,true);
			    // on place la meme serie mais non grise
			    CacheSerie.loadBitmap(getApplicationContext(), player.serieStatus.serie,
			            currentSerie,false);

				serieRankTotalPlayers.setText(Utils.formatRank(ViewAccount.this, player.serieStatus.rank, player.serieStatus.nbPlayerInSerie, true,true));
				serieScore.setText(Utils.formatResult(1, player.serieStatus.result,true, player.serieStatus.nbTournamentPlayed));
				// With no tournament played the rank and score just computed are replaced by NC
				// and a dash.
				if( player.serieStatus.nbTournamentPlayed == 0 ){
					serieRankTotalPlayers.setText(getString(R.string.NC));
					serieScore.setText("-");
				}
			}
			if( player.connected ){
				connected.setVisibility(View.VISIBLE);
			}else{
				connected.setVisibility(View.GONE);
			}
			convention.setText(Utils.getConventionsStringFromInt(getApplicationContext(),player.conventionProfil));
			conventionCard.setText(Utils.getConventionsCardStringFromInt(getApplicationContext(),player.cardsConventionProfil));
		}
		// Requests the largest possible position so the history strip is aimed at its last
		// entries.
		hListView.setSelection(Integer.MAX_VALUE);
	}
	
	/**
	 * Rebuilds the training zone from player.trainingPartnerStatus; it first clears listener,
	 * notifications, waiting view and blink so each state below starts from the same base.
	 */
	private void updateTrainingPartner(){
		twoplayerstrainingZone.setOnClickListener(null);
		twoPlayersTrainingNotifs.setVisibility(View.INVISIBLE);	
		twoPlayersTrainingDonneEnCours.setVisibility(View.INVISIBLE);
		twoplayerstrainingWait.setVisibility(View.GONE);	
		twoPlayersTrainingNotifs.clearAnimation();
		twoplayerstrainingButton.setVisibility(View.VISIBLE);
		
		// A challengeID of -1 or a missing status means no training challenge exists with this
		// player.
		if( player.trainingPartnerStatus != null && player.trainingPartnerStatus.challengeID != -1 ){
			// Status 1 or 2 lets the user resume the challenge: the button reads Resume, the
			// notification blinks and a tap starts it.
			if( player.trainingPartnerStatus.challengeStatus == 1 || player.trainingPartnerStatus.challengeStatus == 2 ){
				twoplayerstrainingButton.setText(getString(R.string.Resume));
				twoPlayersTrainingNotifs.setVisibility(View.VISIBLE);	
				twoPlayersTrainingDonneEnCours.setVisibility(View.VISIBLE);	
				twoPlayersTrainingNotifs.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
				twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {		
					@Override
					public void onClick(View v) {
						new PlayTournamentChallenge(player.trainingPartnerStatus.challengeID,playerID).start();
					}
				});

			}else if( player.trainingPartnerStatus.challengeStatus == 0 ){
				// For status 0 the creator only sees the waiting indicator with no button, while
				// the other player gets Join.
				if( player.trainingPartnerStatus.creatorID == CurrentSession.getPlayerInfo().playerID){
					twoplayerstrainingButton.setVisibility(View.GONE);
					twoplayerstrainingWait.setVisibility(View.VISIBLE);					
				}else{
					twoplayerstrainingButton.setText(getString(R.string.Join));
					twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {		
						@Override
						public void onClick(View v) {
							// The dialog-style listener is invoked directly with a null dialog and
							// index 0, as if the user had answered yes.
							new SetChallengeResponse(player.trainingPartnerStatus.challengeID,true,player.trainingPartnerStatus.creatorID).onClick(null, 0);							
						}
					});					
				}
			}
		}else{
			twoplayerstrainingButton.setText(getString(R.string.Invite));
			// Invites open the training screen only when the player is connected; offline players
			// get an information dialog instead.
			if( player.connected){
				twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ViewAccount.this, TwoPlayersTraining.class);
						intent.putExtra("playerID", playerID);
						startActivityForResult(intent, 42);
					}
				});					
			}else{
				twoplayerstrainingZone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						info(getString(R.string.Information),getString(R.string.invitationImpossible));												
					}
				});									
			}
		}
	}
	
	/**
	 * Rebuilds the duel area from a DuelHistory, taken from the duel cache first and from player
	 * only when the cache has none; with neither, the area is left untouched.
	 */
	private void updateDefi(){
		DuelHistory dh = CacheDuels.getDHwithPlayerID(playerID);
		if( dh == null && player != null )
			dh = player.duelHistory;
		if( dh != null ){
			// The duel zones open the duel list only when at least one duel has ended, as a draw
			// or a win for either side; for example 0 + 2 + 1 = 3 enables them.
			if( dh.nbDraw + dh.nbWinPlayer1 + dh.nbWinPlayer2 > 0 ){
				defisZone1.setOnClickListener(new LaunchDuels(dh.playerDuelIDstr));
				defisZone2.setOnClickListener(new LaunchDuels(dh.playerDuelIDstr));
			}else{
				defisZone1.setOnClickListener(null);
				defisZone2.setOnClickListener(null);
			}
			// The previous timer is cancelled and dropped before a new state is drawn, so at most
			// one countdown runs.
			if( countDown != null ){
				countDown.cancel();
				countDown = null;
			}
			// Both buttons, status text, listeners, the left button colour and the notification
			// are reset here so the branches below only set what their state needs.
			defisButtonleft.setVisibility(View.GONE);
			defisButtonright.setVisibility(View.GONE);
			defisStatus.setText("");
			// The losses column shows nbWinPlayer2 and the wins column nbWinPlayer1.
			defisDefaites.setText(""+dh.nbWinPlayer2);
			defisNuls.setText(""+dh.nbDraw);
			defisVictoires.setText(""+dh.nbWinPlayer1);
			defisButtonleft.setOnClickListener(null);
			defisButtonright.setOnClickListener(null);
			defisButtonleft.setBackgroundResource(R.drawable.rectangle_violet_with_shadow);
			defisNotif.setVisibility(View.INVISIBLE);
			defisNotif.clearAnimation();
			// A reset request of 2 takes priority over the duel status: the other player's wish to
			// reset the history is shown with accept and refuse buttons.
			if( dh.resetRequest == 2 ){
				// l'adversaire demande la remise a zero de l'historique
				defisStatus.setText(dh.player2.pseudo+" "+getString(R.string.wantsToResetDuelHistory));
				defisButtonleft.setVisibility(View.VISIBLE);
				defisButtonright.setVisibility(View.VISIBLE);
				defisButtonright.setText(getString(R.string.Refuse));
				defisButtonright.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr,false));
				defisButtonleft.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
				defisButtonleft.setText(getString(R.string.accept));
				defisButtonleft.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr,true));
				defisNotif.setVisibility(View.VISIBLE);
				defisNotif.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
			}else{
			// Statuses 0 to 4 pick the buttons; any other value keeps the reset state drawn above.
			switch(dh.status){
			case 0:
			      // Status 0 offers a single button that sends a duel request to this player.
			      defisButtonleft.setVisibility(View.VISIBLE);
		                defisButtonleft.setText(getString(R.string.Defier));
		                defisButtonleft.setOnClickListener(new RequestDuel(playerID));
				break;
			case 1:
		                defisButtonleft.setVisibility(View.VISIBLE);
		                defisButtonleft.setText(getString(R.string.Play));
				defisNotif.setVisibility(View.VISIBLE);
				defisNotif.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
				// The timer runs for the time left until expirationDate on the server clock and
				// ticks every second.
				countDown = new CountDown(dh.expirationDate - CurrentSession.getServerTime(),1000,defisStatus){
	                			public void onTick(long millisUntilFinished) {
				                        try{
				                            // The remaining milliseconds are read as a UTC
				                            // date-time, so day-of-year minus one counts whole
				                            // days; this holds for spans under a year. 90 061 000
				                            // ms gives 1 day, 1 h, 1 min, 1 s and shows "1" plus
				                            // the day suffix then "1:1:1", with no zero padding.
				                            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				                            cal.setTimeInMillis(millisUntilFinished);
				                            int days    = cal.get(Calendar.DAY_OF_YEAR)-1;
				                            int hours   = cal.get(Calendar.HOUR_OF_DAY);
				                            int minutes = cal.get(Calendar.MINUTE);
				                            int secondes = cal.get(Calendar.SECOND);
	
				                            String textAAfficher = "";
				                            if( days > 0 )
				                                textAAfficher += days+getString(R.string.d)+ " ";
				                            textAAfficher += hours+":"+minutes+":"+secondes;
				                            text.setText(getString(R.string.Undefiencours)+". "+getString(R.string.Remainingtime)+" "+textAAfficher);
				                        }catch(Exception e){}
				                    }
		
				                    public void onFinish() {
				                        // When the time runs out the player is fetched again so
				                        // the new duel state replaces the expired one.
				                        new GetPlayer(playerID).start();
				                    }
		
				                }.start();
		                // Status 1 lets the user play the duel, opening the result screen for this
		                // history.
		                defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(dh));
				break;
			case 2:
				// Status 2 shows only the countdown text, with no button.
				countDown = new CountDown(dh.expirationDate - CurrentSession.getServerTime(),1000,defisStatus){
					public void onTick(long millisUntilFinished) {
						try{
							Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
							cal.setTimeInMillis(millisUntilFinished);
							int days    = cal.get(Calendar.DAY_OF_YEAR)-1;
							int hours   = cal.get(Calendar.HOUR_OF_DAY);
							int minutes = cal.get(Calendar.MINUTE);
							int secondes = cal.get(Calendar.SECOND);

							String textAAfficher = "";
							if( days > 0 ){
								textAAfficher += days+getString(R.string.d)+ " ";
							}
							textAAfficher += hours+":"+minutes+":"+secondes;
							text.setText(getString(R.string.pendingChallenge)+". "+getString(R.string.Remainingtime)+" "+textAAfficher);
						}catch(Exception e){}
					}
					public void onFinish() {
						new GetPlayer(playerID).start();
					}
		
				}.start();
				break;
			// Status 3 is an incoming duel request; accept and refuse send the same request with
			// answer true or false.
			case 3:
				defisStatus.setText(dh.player2.pseudo+" "+getString(R.string.isRequestingDuel));
		                defisButtonleft.setVisibility(View.VISIBLE);
		                defisButtonright.setVisibility(View.VISIBLE);
		                defisButtonright.setText(getString(R.string.Refuse));
		                defisButtonright.setOnClickListener(new ResponseInvitation(false,dh.playerDuelIDstr));
		                defisButtonleft.setText(getString(R.string.accept));
				defisButtonleft.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
		                defisButtonleft.setOnClickListener(new ResponseInvitation(true,dh.playerDuelIDstr));
				defisNotif.setVisibility(View.VISIBLE);
				defisNotif.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
				break;
			// Status 4 offers a view button and a countdown on a new line.
			case 4:
                		defisButtonleft.setText(getString(R.string.Voir));
                		defisButtonleft.setVisibility(View.VISIBLE);
                		defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(dh));
				countDown = new CountDown(dh.expirationDate - CurrentSession.getServerTime(), 1000, defisStatus) {
					public void onTick(long millisUntilFinished) {
						try {
							Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
							cal.setTimeInMillis(millisUntilFinished);
							int days = cal.get(Calendar.DAY_OF_YEAR) - 1;
							int hours = cal.get(Calendar.HOUR_OF_DAY);
							int minutes = cal.get(Calendar.MINUTE);
							int secondes = cal.get(Calendar.SECOND);

							String textAAfficher = "";
							if (days > 0) {
								textAAfficher += days + getString(R.string.d) + " ";
							}
							textAAfficher += hours + ":" + minutes + ":" + secondes;
							text.setText("\n" + getString(R.string.Remainingtime) + " " + textAAfficher);
						} catch (Exception e) {
						}
					}
		
					public void onFinish() {
						new GetPlayer(playerID).start();
					}
		
				}.start();
	               	break;
			}
			}
		}		
	}

	@Override
	public void switchContent(TABS id, Bundle args) {}

	@Override
	public void handle(Message msg){
		// Dispatches on msg.what as an index into INTERNAL_MESSAGES; every reply reads its body
		// from the "RSP" key.
		switch(INTERNAL_MESSAGES.values()[msg.what]){
		case SET_LINK:
			SetLinkResponse slr = (SetLinkResponse) msg.getData().getSerializable("RSP");
			if( slr != null ) {
				// The new mask is applied only when the reply names the displayed player; the
				// screen is redrawn at once and then refetched so every counter matches the
				// server.
				if( player != null && player.playerID == msg.getData().getLong("playerID") ){
					player.relationMask = slr.mask;
				}
				updateProfile();
				new GetPlayer(playerID).start();
			}
			break;
		case GET_PLAYER:
			GetPlayerResponse gpr = (GetPlayerResponse) msg.getData().getSerializable("RSP");
			if( gpr != null ){
				// A Player reply for another id is not stored, but the screen is still redrawn
				// from the current player.
				if( gpr.player.playerID == playerID ){
					player = gpr.player;
				}
				updateProfile();
				updateUnread();
			}
			break;
		case GET_EVENTS:
			updateProfile();
			break;
		case IS_SESSION_VALID:
			IsSessionValidResponse isvr = (IsSessionValidResponse) msg.getData().getSerializable("RSP");
			// A valid session starts event polling; otherwise the inherited error and reconnect
			// path runs.
			if( isvr != null && isvr.result ) {
				startGetEvents();			
			}else{
			    errorAndTryToReconnect(null);
			    
			}
			break;
		// Every duel-related reply only redraws the duel area; the rest of the profile is left
		// alone.
		case GET_DUELS:
                case GET_DUEL:
                case GET_DUEL_HISTORY:
                case ANSWER_DUEL_REQUEST:
                case REQUEST_DUEL:
                case ANSWER_DUEL_RESET:
                case RESET_DUEL_HISTORY:
			updateDefi();
                        break;
              // Any other message refreshes only the unread counter and chat blink.
              default:
			updateUnread();
                        break;
		}
	}	

	/**
	 * Shows the given choices in a list dialog titled with the player's pseudo; picking one runs
	 * its action with the view that opened the dialog.
	 */
	private class AfficherChoix implements View.OnClickListener{
		List<Choix> listActions = new ArrayList<Choix>();
		public AfficherChoix(List<Choix> list){
			listActions.addAll(list);
		}
		
		@Override
		public void onClick(final View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ViewAccount.this);
			String[] array = new String[listActions.size()];
			for( int i = 0 ; i < listActions.size() ; i++ ){
				array[i] = listActions.get(i).title;
			}
			builder.setItems(array, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// A choice without an action just closes the dialog.
					if( listActions.get(which).action != null )
						listActions.get(which).action.onClick(v);
				}
			});
			builder.setNegativeButton(getString(R.string.Cancel), null)
			.setTitle(player.pseudo)
			.setCancelable(true)
			.show();
		}
		
	}
	/**
	 * A label paired with the listener that runs when it is picked.
	 */
	private class Choix{
		private final View.OnClickListener action;
		private final String title;
		public Choix(String title,View.OnClickListener action){
			this.action = action;
			this.title = title;
		}
	}
	
	/**
	 * CountDownTimer that keeps the TextView its onTick writes to; subclasses supply onTick and
	 * onFinish.
	 */
	private abstract class CountDown extends CountDownTimer{
		protected TextView text;
		public CountDown(long millisInFuture, long countDownInterval,TextView text){
			super(millisInFuture,countDownInterval);
			this.text = text;
		}
	}
	


	private class LaunchResultScreenDuels implements View.OnClickListener{
		private DuelHistory duelHistory;
		
		public LaunchResultScreenDuels(DuelHistory duelHistory){
            this.duelHistory   = duelHistory;
		}	
		
		@Override
		public void onClick(View v) {
			// When this screen was opened from the duel result screen, it returns result 1804 and
			// closes instead of stacking another result screen on top.
			if( getIntent() != null && getIntent().hasExtra("isFromAvatarResultScreenDuels") && getIntent().getBooleanExtra("isFromAvatarResultScreenDuels", false) ){
				setResult(1804);
				finish();
			}else{
				Bundle data = new Bundle();
				data.putSerializable("duelHistory", duelHistory);
					
				ResultScreenDuels newFragment = new ResultScreenDuels();
				newFragment.setArguments(data);
					
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, newFragment).addToBackStack(null).commit();
			}
		}
		
	}
	
	private class LaunchDuels implements View.OnClickListener{
		private String playerDuelIDstr;
		
				
		public LaunchDuels(String playerDuelIDstr){
                	this.playerDuelIDstr   = playerDuelIDstr;
		}	
		
		@Override
		public void onClick(View v) {
			// Same shortcut for the duel list: opened from there, it returns 1804 and closes
			// rather than opening Duels again.
			if( getIntent() != null && getIntent().hasExtra("isFromAvatarDuels") && getIntent().getBooleanExtra("isFromAvatarDuels", false) ){
				setResult(1804);
				finish();
			}else{
				Intent intent = new Intent(ViewAccount.this, Duels.class);
				intent.putExtra("playerDuelIDstr", playerDuelIDstr);

				startActivityForResult(intent, 42);	
			}
                }
                
	}

	/**
	 * Sends the user's answer, accept or refuse, to a duel request; the reply returns as
	 * ANSWER_DUEL_REQUEST and redraws the duel area.
	 */
	private class ResponseInvitation implements View.OnClickListener {
		private boolean answer;
		private String playerDuelIDstr;
		public ResponseInvitation(boolean answer,String playerDuelIDstr){
			this.answer = answer;
			this.playerDuelIDstr = playerDuelIDstr;
		}
		
		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("sessionId",CurrentSession.getSessionID());
			data.putBoolean("answer",answer);
			data.putString("playerDuelIDstr",playerDuelIDstr);

			new Communicator<AnswerDuelRequestResponse>(false, data, getHandler(),
					URL.Url.ANSWERDUELREQUEST, INTERNAL_MESSAGES.ANSWER_DUEL_REQUEST, ViewAccount.this, new TypeReference<Response<AnswerDuelRequestResponse>>() {
			}).start();
		}
	}

	/**
	 * Sends a duel request to the given player; the reply returns as REQUEST_DUEL.
	 */
	private class RequestDuel implements View.OnClickListener {
		/**
		 * This field hides the activity's playerID, so the request goes to the id captured when
		 * the listener was built.
		 */
		private long playerID;
		public RequestDuel(long playerID){
			this.playerID = playerID;
		}
		
		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("sessionId",CurrentSession.getSessionID());
			data.putLong("playerID",playerID);

			new Communicator<RequestDuelResponse>(false, data, getHandler(),
					URL.Url.REQUESTDUEL, INTERNAL_MESSAGES.REQUEST_DUEL, ViewAccount.this, new TypeReference<Response<RequestDuelResponse>>() {
			}).start();
		}
	}
	
	/**
	 * Answers the other player's request to reset the duel history; the reply returns as
	 * ANSWER_DUEL_RESET.
	 */
	private class AnswerDuelReset implements View.OnClickListener{
		private String playerDuelIDstr;
		private boolean answer;
		
		public AnswerDuelReset(String playerDuelIDstr,boolean answer){
                	this.playerDuelIDstr   = playerDuelIDstr;
                	this.answer = answer;
		}
			
		@Override
		public void onClick(View v){
			Bundle data = new Bundle();
			data.putString("sessionId",CurrentSession.getSessionID());
			data.putString("playerDuelIDstr", playerDuelIDstr);
			data.putBoolean("answer", answer);

			new Communicator<AnswerDuelResetResponse>(false, data, getHandler(),
					URL.Url.ANSWERDUELRESET, INTERNAL_MESSAGES.ANSWER_DUEL_RESET, ViewAccount.this, new TypeReference<Response<AnswerDuelResetResponse>>() {
			}).start();		
		}
	}
	 
	/**
	 * Sends a new relation mask from a background thread; apart from running through Thread it
	 * builds the same request as SetLink.
	 */
	public class SetLinkThread extends Thread{
		private int mask;
		private String message;
		
		public SetLinkThread(int mask, String message) {
			this.mask = mask;
			this.message = message;
		}
		
		@Override
        public void run() {
			// A null message is sent as an empty string so the "message" key always holds text.
			if( message == null )
				message = "";

	        Bundle data = new Bundle();
	        data.putString("sessionId",CurrentSession.getSessionID());
	        data.putInt("mask",mask);
	        data.putString("message",message);
	        data.putLong("playerID",ViewAccount.this.playerID);
	        
			new Communicator<SetLinkResponse>(false, data, getHandler(),
			        URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, ViewAccount.this, new TypeReference<Response<SetLinkResponse>>() {
			}).start();
		}
	}
	
	/**
	 * Sends the stated relation mask for the displayed player; the SET_LINK reply stores the
	 * returned mask and triggers a refetch.
	 */
	public class SetLink implements View.OnClickListener{
		private int mask;
		private String message;
		
		public SetLink(int mask, String message) {
			this.mask = mask;
			this.message = message;
		}
		
		@Override
		public void onClick(View v) {
			if( message == null )
				message = "";
			
	        Bundle data = new Bundle();
	        data.putString("sessionId",CurrentSession.getSessionID());
	        data.putInt("mask",mask);
	        data.putString("message",message);
	        data.putLong("playerID",playerID);
	        
			new Communicator<SetLinkResponse>(false, data, getHandler(),
			        URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, ViewAccount.this, new TypeReference<Response<SetLinkResponse>>() {
			}).start();
	    }                
	}
	
    /**
     * Opens a dialog where the user types a message to go with a friend request, then sends the
     * mask with bit 4 set.
     */
    private class AddFriend implements View.OnClickListener{
        private int mask;
        /**
         * ad is assigned after both button listeners are attached but before the dialog is shown,
         * so those listeners can always cancel it.
         */
        AlertDialog ad;
        EditText etMessage;

        public AddFriend(int mask) {
                this.mask   = mask;
        }

        @Override
        public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewAccount.this);
                View dialogView = getLayoutInflater().inflate(R.layout.viewaccount_addfriend, null);
                etMessage = (EditText) dialogView.findViewById(R.id.viewaccount_addfriend_message);
                builder.setView(dialogView);

                dialogView.findViewById(R.id.viewaccount_addfriend_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ad.cancel();
                        }
                });

                dialogView.findViewById(R.id.viewaccount_addfriend_send).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The compound assignment also stores the result in mask, e.g. 1
                                // becomes 5; setting bit 4 again leaves it unchanged, so another
                                // send keeps the same value.
                                new SetLink(mask |= 4,etMessage.getText().toString()).onClick(null);
                                ad.cancel();
                        }
                });

                builder.setCancelable(true);
                ad = builder.create();
                ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ad.show();

        }
    }
    
    /**
     * Asks for confirmation before removing the friend; confirming sends mask 0 on a background
     * thread.
     */
    private class RemoveView implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ViewAccount.this);
			String textMessage = getString(R.string.RemoveFriendMessage,player.pseudo);
		    builder.setPositiveButton(getString(R.string.remove), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
						SetLinkThread slt = new SetLinkThread(0,null);
						 slt.start();
		            }
		    }).setNeutralButton(getString(R.string.Cancel), null);
		    builder
		        .setTitle(getString(R.string.Warning))
		        .setMessage(textMessage)
		        .setCancelable(true)
		        .show();
		}    
    }

	/* ***************************** */
    /* slide                         */
	/* ***************************** */	
	@Override
	public boolean onDown(MotionEvent e) { return true;}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
		// A fling to the left (negative x velocity) shows the next page, to the right the previous
		// one; a purely vertical fling is not consumed.
		boolean retour= true;
		if( velocityX < 0){
			next();
		}else if( velocityX > 0){
			previous();
		}else{
			retour= false;
		}
		return retour; 
	} 
	@Override
	public void onLongPress(MotionEvent e) {}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) { return false; }
	@Override
	public void onShowPress(MotionEvent e) {}
	/**
	 * A single tap also moves to the other page.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) { 
		next();
		return true; }
    	private void next(){
    		// With two pages this just toggles: 0 becomes 1 and 1 becomes 0.
    		currentPage = (currentPage + 1) % 2;
		flipperPresentation.setInAnimation(getApplicationContext(), R.anim.flipinprevious);
		flipperPresentation.setOutAnimation(getApplicationContext(), R.anim.flipoutprevious);        		
		afficheCurrentPage();
    	}
    	private void previous(){
    		// Also a toggle: from 0, (-1) % 2 is -1 and its absolute value is 1; from 1 the result
    		// is 0.
    		currentPage= Math.abs((currentPage-1)%2);
            flipperPresentation.setInAnimation(getApplicationContext(), R.anim.flipinnext);
            flipperPresentation.setOutAnimation(getApplicationContext(), R.anim.flipoutnext);        			
            afficheCurrentPage();
    	}
    	private void afficheCurrentPage(){
    		// Clamping keeps the displayed child at 0 or 1 whatever currentPage holds; the dot
    		// matching that page is then lit.
    		if( currentPage < 0 )
    			currentPage = 0;
    		if( currentPage > 1 )
    			currentPage = 1;
    		flipperPresentation.setDisplayedChild(currentPage);
    		if( currentPage == 0 ){
    			boule1.setImageResource(R.drawable.viewaccount_boule_actif);
    			boule2.setImageResource(R.drawable.viewaccount_boule_inactif);
    		}else{
    			boule1.setImageResource(R.drawable.viewaccount_boule_inactif);
    			boule2.setImageResource(R.drawable.viewaccount_boule_actif);
    		}
    	}
    	
	/**
	 * Draws the series history strip from player.serieStatus.historic, a ";"-separated list whose
	 * entries read "serie-occurence", as the code's own comment says.
	 */
	private BaseAdapter adapterHistoriqueSeries = new BaseAdapter() {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String historiqueSerie = (String) getItem(position);
            if (historiqueSerie != null) {
                // format "serie-occurence"
                final String historiqueSerieTab[] = historiqueSerie.split("-");
                ViewHolderHistoriqueSerie vhhs = null;
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(
                            R.layout.viewaccount_historiqueserie, parent, false);
                    vhhs = new ViewHolderHistoriqueSerie();
                    vhhs.fleche = (ImageView) convertView
                            .findViewById(R.id.viewaccount_historiqueserie_fleche);
                    vhhs.seriesContainer = (RelativeLayout) convertView
                            .findViewById(R.id.viewaccount_historiqueserie_seriescontainer);
                    convertView.setTag(vhhs);
                } else {
                    vhhs = (ViewHolderHistoriqueSerie) convertView.getTag();
                }
                // A missing or unparsable count falls back to 1 image.
                int occurence = 1;
                if (historiqueSerieTab.length > 1)
	                try {
	                    occurence = Integer.valueOf(historiqueSerieTab[1]);
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }

                // The container is emptied first, since a recycled row still holds the images of
                // its earlier entry.
                vhhs.seriesContainer.removeAllViews();
                // Each occurrence adds one series image shifted 33 px right of the previous: a
                // count of 2 puts images at left margins 33 and 0.
                for (int i = occurence; i > 0; i--) {
                    ImageView iv = new ImageView(getApplicationContext());
                    CacheSerie.loadBitmap(getApplicationContext(), historiqueSerieTab[0], iv, false, false);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(vhhs.seriesContainer.getLayoutParams());
                    final int MARGE = 33;
                    lp.leftMargin = MARGE * (i-1);
                    vhhs.seriesContainer.addView(iv, lp);
                }
	            // Every row after the first gets an arrow comparing its series with the one before
	            // it; the first row has none.
	            if (position > 0&& position - 1 != getCount()) {                
	                String previous = (String) getItem(position - 1);
	                if (previous != null) {
	                    String previousTab[] = previous.split("-");
	                    int diff = Utils.compareSerieToOtherSerie(historiqueSerieTab[0], previousTab[0]);
	                    // Equal series give a flat arrow, a positive comparison tilts it 45
	                    // degrees and a negative one -45.
	                    if (diff == 0) {
	                        rotate(0f, vhhs.fleche);
	                    } else if (diff > 0) {
	                        rotate(45f, vhhs.fleche);
	                    } else {
	                        rotate(-45f, vhhs.fleche);
	                    }
	                    vhhs.fleche.setColorFilter(Color.rgb(85, 85, 85));
	                    vhhs.fleche.setVisibility(View.VISIBLE);
	                }
	            } else {
	                vhhs.fleche.setVisibility(View.GONE);
	            }
            }
            return convertView;
        }
        
        // Decodes the arrow drawable and hands the view a new rotated copy, so the source image is
        // never changed.
        private void rotate(float angle,ImageView iv){
        	final Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
        			R.drawable.arrow);  
        	Matrix matrix = new Matrix();
        	matrix.postRotate(angle);
        	Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    		iv.setImageBitmap(rotatedBitmap);
        }

        private class ViewHolderHistoriqueSerie {
            ImageView fleche;
            RelativeLayout seriesContainer;
        }


        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Splits the history string again on each call and returns the entry at position, or
            // null when the position is out of range or no history exists.
            return position >= 0 && position < getCount()
                    && player != null && player.serieStatus != null
                    && player.serieStatus.historic != null ? player.serieStatus.historic
                    .split(";")[position] : null;

        }

        @Override
        public int getCount() {
            // An empty or missing history counts as zero rows, so the empty view set in onCreate
            // is shown.
            int res = player != null && player.serieStatus != null
                    && player.serieStatus.historic != null
                    && player.serieStatus.historic.length() > 0 ? player.serieStatus.historic
                    .split(";").length : 0;
                    return res;
        }
    };

	
}
