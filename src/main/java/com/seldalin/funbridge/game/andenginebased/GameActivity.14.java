package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse;
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB;
import com.seldalin.funbridge.screens.settings.Reglages;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.TableTournament;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

	private TableTournament tableTournament = null;
	private ResultDeal currentResultDeal;

	private RightPanel rightPanel;
	private Reglette reglette;

	private char declarer;
	private char currentPlayer;
	private String contract;

	private AndEngineHand handNorth;
	private AndEngineHand handEast;
	private AndEngineHand handSouth;
	private AndEngineHand handWest;

	protected AlertDialog alertR;
	private LastNorthBid lastNorthBid = new LastNorthBid();

	// 1 = bidding phase, 2 = card play phase
	private int etatDuPlateau = 1;
		
	private class OnClaimNbTricksBtnClicked implements View.OnClickListener {
		private int nbTricksToClaim;
		private boolean showConfirmPopUp;

		public OnClaimNbTricksBtnClicked(int nbTricksToClaim, boolean showConfirmPopUp) {
			super();
			this.nbTricksToClaim = nbTricksToClaim;
			this.showConfirmPopUp = showConfirmPopUp;
		}  
		
		@Override
        public void onClick  (View v) {
			// Both paths close the claim dialog first; only the direct path marks
			// resultRevendiquer before claiming.
			if (showConfirmPopUp) {
				alertR.cancel();
				demandeRevendiquer(nbTricksToClaim);
			} else {
				alertR.cancel();
				resultRevendiquer = true;
				claim(nbTricksToClaim);
			}
        }
    }
	
	private class RightPanel extends Sprite implements View.OnClickListener {   
		private View rightPanel = findViewById(R.id.game_rightpanel);

		private View button1 = findViewById(R.id.game_button1);
		private View button2;
		private View button3;
		private View quit;

		private ViewFlipper viewFlipper;

		private TextView withdraw;
		private TextView withdrawTournament;
		private TextView restart;
		private TextView signalerDonne;

		private TextView revendique;

		private boolean settingsHasBeenInitialized = false;

		@Override
		public void onClick(View view) {
			ViewGroup.LayoutParams params = this.viewFlipper.getLayoutParams();

			if(view.getId() == button1.getId()) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				viewFlipper.setLayoutParams(params);
				viewFlipper.setDisplayedChild(0);
				button1.setBackgroundColor(getResources().getColor(R.color.MenuBackgroundSelected));
				button2.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button3.setBackgroundColor(getResources().getColor(R.color.Transparent));
			} else if(view.getId() == button2.getId()) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				viewFlipper.setLayoutParams(params);
				viewFlipper.setDisplayedChild(1);
				button1.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button2.setBackgroundColor(getResources().getColor(R.color.MenuBackgroundSelected));
				button3.setBackgroundColor(getResources().getColor(R.color.Transparent));
			} else if(view.getId() == button3.getId()) {
				// The settings tab fills the full height, while the other two tabs wrap their
				// content.
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				viewFlipper.setLayoutParams(params);
				// The settings fragment is added to game_panel2 only the first time the third tab
				// is opened, so repeated clicks do not stack several Reglages fragments.
				if(!settingsHasBeenInitialized) {
					settingsHasBeenInitialized = true;
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment fragment2 = new Reglages(); // Create a new Fragment to be placed in the activity layout
                            Bundle args = new Bundle();
                            // These arguments open Reglages on its menu tab in its in-game, thin
                            // layout.
                            args.putInt("mMyAccount", REGLAGES_TAB.MENU.ordinal());
                            args.putBoolean("hasToGoToTheMenu", true);
                            args.putBoolean("from_game", true);
                            args.putBoolean("isThin", true);
                            fragment2.setArguments(args);
                            fragmentManager.beginTransaction().add(R.id.game_panel2, fragment2).commit();
                        }
                    });
				} 

				viewFlipper.setDisplayedChild(2);
				button1.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button2.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button3.setBackgroundColor(getResources().getColor(R.color.MenuBackgroundSelected));
			} else if(view.getId() == withdraw.getId()) {
				withdrawConfirmation();
			} else if(view.getId() == withdrawTournament.getId()) {
				withdrawTournamentConfirmation();
			} else if(view.getId() == restart.getId()) {
				// Category 43 restarts the deal straight away without asking for confirmation.
				if (tableTournament.tournament.categoryID == 43L) {
					restartDeal(false);
				} else {
					restartConfirmation(false);
				}
			} else if(view.getId() == revendique.getId()){
				afficheChoixRevendiquer();
			} else if(view.getId() == signalerDonne.getId()){
				// Category 5 reports the deal from the current deal index, game id and contract;
				// every other category asks the server for a deal result summary of up to 5 most
				// played contracts and shows the splash screen while waiting.
				if (tableTournament.tournament.categoryID == 5) {
					currentResultDeal = new ResultDeal();
					currentResultDeal.dealIndex = tableTournament.currentDeal.index;
					currentResultDeal.gameIDstr = tableTournament.gameIDstr;
					currentResultDeal.contract = contract;
					reportDeal();
				} else {
                    Bundle b = new Bundle();
                    b.putString("sessionId", CurrentSession.getSessionID());
                    b.putString("dealID", tableTournament.currentDeal.dealIDstr);
                    b.putLong("categoryID", tableTournament.tournament.categoryID);
                    b.putInt("nbMaxMostPlayedContracts", 5);
                    new Communicator<>(false, b, getHandler(), URL.Url.GETDEALRESULTSUMMARY, INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY,
                            GameActivity.this, new TypeReference<FbResponse<GetDealResultSummaryResponse>>(){}).start();
                    splashON();
				}
			} else if(view.getId() == quit.getId()){
                // The deal id is passed to Utils.handleCommentedDealId before the activity
                // finishes.
                Utils.handleCommentedDealId(tableTournament.currentDeal.dealIDstr);
				finish();
			}
		}

        /**
         * The clickable state is set on the UI thread and skipped once the activity is finishing.
         */
        protected void updateClaimBtn() {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (!isFinishing()) {
						revendique.setClickable(isClaimEnabled());
					}
				}
			});
		}

        private boolean isClaimEnabled() {
            // Claiming needs all three: claims enabled in the session context, the card play
            // phase, and the player's turn.
            return CurrentSession.getContextInfo().enableClaim && etatDuPlateau == 2 && isMyTurn();
        }

        /**
		 * Lancement de la boite de popup pour l'annonce des trous revendiqués
		 */
		private void afficheChoixRevendiquer() {
			// Claims are offered only during card play; during bidding the call does nothing.
			if (etatDuPlateau != 2) {
				return;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// North and South are one partnership, so either of them as declarer puts the
					// claim on the player's side.
					boolean isNorthCurrentDeclarer = (declarer == 'N' || declarer == 'S');
					char cardRemaining = currentPlayer;
					// Tricks still to be won: 13 minus tricks already played, e.g. 5 played leaves
					// 8 claimable.
					int maxNbTricksToClaim = (13 - numberOfTrickPlayed());

					// Each hand should still hold at least one card per remaining trick; with 8
					// tricks left, fewer than 28 cards across the four hands is treated as an
					// inconsistent deal and only an error popup is shown.
					if ((handNorth.getChildCount()+handEast.getChildCount()+handSouth.getChildCount()+handWest.getChildCount())
							< (maxNbTricksToClaim-1)*4) {
						Utils.popupInfo(outerActivity(), outerActivity().getString(R.string.errorHasOccured));
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(outerActivity());

						LayoutInflater inflater = outerActivity().getLayoutInflater();
						View dialogView= inflater.inflate(R.layout.popup_revendiquer, null);

						ViewGroup rootNestedContainer = (ViewGroup) dialogView.findViewById(R.id.popup_revendiquer_layout);

						alert.setView(dialogView);

						int loopStart;
						int loopEnd;
						int loopIncrement;

						// For a North/South declarer the buttons run from the maximum claim down
						// to 0; otherwise they run from 0 up to the maximum. Either way every
						// count from 0 to maxNbTricksToClaim inclusive gets one button.
						if (isNorthCurrentDeclarer) {
							loopStart = maxNbTricksToClaim;
							loopEnd = 0;
							loopIncrement = -1;
						} else {
							loopStart = 0;
							loopEnd = maxNbTricksToClaim;
							loopIncrement = 1;
						}

						// The loop test flips with the direction, so loopEnd is reached
						// inclusively in both orders.
						for (int nbTricksToClaim = loopStart;
							 isNorthCurrentDeclarer ? nbTricksToClaim >= loopEnd : nbTricksToClaim <= loopEnd;
							 nbTricksToClaim += loopIncrement) {

                            Button btnNbTricks = new Button(outerActivity());
							btnNbTricks.setTextSize(15);
							btnNbTricks.setTypeface(null, Typeface.BOLD);
							String btnNbTricksText = String.format("%s %s:\t\t%s%s", nbTricksToClaim,
									(((nbTricksToClaim == 0) || (nbTricksToClaim == 1)) ? 
											getString(R.string.trick) : getString(R.string.tricksmin)),
											Utils.getContractString(contract, outerActivity()),
											diffWithContract(outerActivity().winCountForNSTeam() + nbTricksToClaim,
													isNorthCurrentDeclarer));

							btnNbTricks.setText(btnNbTricksText);

							// Claiming every remaining trick goes straight to claim() without a
							// confirmation; any smaller count first asks for confirmation through
							// demandeRevendiquer.
							btnNbTricks.setOnClickListener(nbTricksToClaim == maxNbTricksToClaim ?
									new OnClaimNbTricksBtnClicked(nbTricksToClaim, false) :
									new OnClaimNbTricksBtnClicked(nbTricksToClaim, true));

							rootNestedContainer.addView(btnNbTricks);
						}

						// Ajout du bouton cancel
						alert.setNegativeButton(outerActivity().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
							}
						});

						// Affichage de la boite de popup
						alertR = alert.create();
						alertR.show();
					}
				}
			});
		}
		
		/**
		 * Fonction permettant de calculer le différentiel par rapport au contrat
		 */
		private String diffWithContract(int revendique, boolean isNorthCurrentDeclarer) {
			int c = 0;
			// The level is read from the first character of contract; if that cannot be parsed, c
			// stays 0 and the difference is measured from zero tricks.
			try {
				c = Integer.valueOf(contract.substring(0,1))+6;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (isNorthCurrentDeclarer)
				return Utils.FormatOverTrick(revendique-c);
			else
				return Utils.FormatOverTrick((13-revendique)-c);
		}
		
		/**
		 * The argument is not stored; the call only refreshes the claim button.
		 */
		public void setCurrentPlayer(char currentPlayer) {
			updateClaimBtn();
		}
		
		private void setRevendiquerVisible(boolean visible) {
		}
		
		
		/**
		 * Applies the panel's layout parameters and makes it visible together, as one Runnable.
		 */
		private class ApplyMargin implements Runnable
		{
			public ApplyMargin(RelativeLayout.LayoutParams rlp)
			{
				this.params=rlp;
			}
			@Override
			public void run() 
			{
				rightPanel.setLayoutParams(this.params);
				rightPanel.setVisibility(View.VISIBLE);
			}
			RelativeLayout.LayoutParams params;
		}

		final GameActivity outerActivity() {
			return GameActivity.this;
		}
    }

	private class Reglette {
		private View global = findViewById(R.id.game_reglette);
		private View titleLayout = global.findViewById(R.id.reglette_title_layout);
		private TextView title = (TextView)global.findViewById(R.id.reglette_title);
		private TextView trefles = (TextView)global.findViewById(R.id.reglette_trefles);
		private TextView carreaux = (TextView)global.findViewById(R.id.reglette_carreau);
		private TextView coeurs = (TextView)global.findViewById(R.id.reglette_coeur);
		private TextView piques = (TextView)global.findViewById(R.id.reglette_piques);
		private TextView honneursforcing = (TextView)global.findViewById(R.id.reglette_honneursforcing);
		private TextView signification = (TextView)global.findViewById(R.id.reglette_explanations);

		private TextView playBid = (TextView)global.findViewById(R.id.reglette_play_bid);
		private ImageView enchere = (ImageView)global.findViewById(R.id.reglette_enchere);
		private View nbcarteszone;
		private View stopshemas;

		private View wait;
		private boolean isVisible = false;
		private boolean isBig = false;

		public Reglette() {
			nbcarteszone = global.findViewById(R.id.reglette_nbcarteszone);
			stopshemas = global.findViewById(R.id.reglette_stopshemas);

			// Only the big layout contains reglette_isBig, so its presence is how the size is
			// detected.
			isBig = (global.findViewById(R.id.reglette_isBig)==null?false:true);
			wait = global.findViewById(R.id.reglette_wait);
			final View cancel = global.findViewById(R.id.reglette_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The cancel button acts only during bidding. When zoomed in with the reglette
					// showing, it just hides the reglette; otherwise it also restores the right
					// panel to the last stored North bid.
					if (etatDuPlateau == 1) {
						if (mSmoothCamera.getZoomFactor() != 1 && reglette.isVisible()) {
							reglette.setVisible(false);
						} else {
							reglette.setVisible(false);
							rightPanel.refreshBidInfo(true, lastNorthBid.bid, lastNorthBid.text, lastNorthBid.forcing, lastNorthBid.alert,
									lastNorthBid.numPointsText, lastNorthBid.clubText, lastNorthBid.diamondText, lastNorthBid.heartText, lastNorthBid.spadeText);
						}
					}
				}
			});
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Failures while setting up the views or loading bid images are logged and
					// never interrupt building the reglette.
					try {
						signification.setMovementMethod(new ScrollingMovementMethod());
						cancel.setVisibility(View.VISIBLE);
						ImageView view1p1 = (ImageView) global.findViewById(R.id.reglette_unpiqueun);
						CacheBids.loadBitmap(getApplicationContext(), "1S", view1p1);
						ImageView view1p2 = (ImageView) global.findViewById(R.id.reglette_unpiquedeux);
						CacheBids.loadBitmap(getApplicationContext(), "1S", view1p2);
						ImageView view2k = (ImageView) global.findViewById(R.id.reglette_deuxk);
						CacheBids.loadBitmap(getApplicationContext(), "2D", view2k);
						ImageView view3k = (ImageView) global.findViewById(R.id.reglette_troisk);
						CacheBids.loadBitmap(getApplicationContext(), "3D", view3k);
					} catch (Exception e) {
						Log.e(this.getClass().getName(), e.getMessage());
					}
				}
			});
		}	
	}
}
