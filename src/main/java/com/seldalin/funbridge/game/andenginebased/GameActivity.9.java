package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.webservices.TableTournament;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.list.SmartList;

/**
 * Game table screen: holds the four hands, the bidding controls and the turn arrow, and decides
 * which hand may be clicked on each turn.
 */
public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,SharedPreferences.OnSharedPreferenceChangeListener,TextToSpeech.OnInitListener {

	// TABLE GAME
	private TableTournament tableTournament=null; 
	
	// STATUT DU PLATEAU
	private int etatDuPlateau=1;
		
	// BIDS GROUP
	private AndEngineBidsGroup bidsStart;
	private PlayedBidViewGroup playedBidViewGroup;
	private Reglette reglette;
	
	// HANDS
	private AndEngineHand handEast;
	private AndEngineHand handNorth;
	private AndEngineHand handSouth;
	private AndEngineHand handWest;
	
	// PLAYED HAND
	private AndEngineHand handPlayed;
	
	// GENERAL 
	private String contract;
	private char declarer;
	private char vulnerability;
	private char currentPlayer;
	private boolean claimSpread;
	private String tricksWinner;
		
	private boolean resultRevendiquer=false;
	
	//Contient la liste des cartes jouées
	private final ArrayList<String> listCardJouees=new ArrayList<String>();
	
	// CLASS TO DISPLAY INFORMATOR
	private class ShowTutoInfo {
		private final IEntity mEntity;
		private final String prefs;
		private final String text;
		private ShowTutoInfo(IEntity entity, String prefs, String text) {
			this.mEntity = entity;
			this.prefs = prefs;
			this.text = text;
		}
	}
	
	// SQUARE
	private class Square {
		/**
		 * Four labels around the table; each may be a Text, and only Text labels get recoloured by
		 * vulnerability.
		 */
		RectangularShape left,right,top,bottom;
		float leftX,leftY,topY,bottomY,rightX,rightY;
		Sprite sFleche;
		SmartList<Shape> list=new SmartList<Shape>();
		// Ligne pour afficher le donneur 
		Line lDealer;
		Line l1;
		/**
		 * Fixed screen gap divided by generalScale so it stays the same after the scene is scaled.
		 */
		private final float OFFSET=10/generalScale;

		/**
		 * Places the dealer line under the label of the seat after converting the server seat to
		 * its table position; West and East labels are drawn rotated, so their width and height
		 * are swapped in the line coordinates.
		 */
		public void setDealer(char currentPlayer){
			char currentPlayerTable=switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer);
			switch (currentPlayerTable) {
			case 'S':
				lDealer.setPosition(bottom.getX(), bottom.getY() + bottom.getHeightScaled(), bottom.getX() + bottom.getWidthScaled(), bottom.getY() + bottom.getHeightScaled());
				lDealer.setVisible(true);
				break;
			case 'N':
				lDealer.setPosition(top.getX(), top.getY() + top.getHeightScaled(), top.getX() + top.getWidthScaled(), top.getY() + top.getHeightScaled());
				lDealer.setVisible(true);
				break;
			case 'W':
				lDealer.setPosition(leftX + left.getHeightScaled() * 0.5f, leftY - left.getWidthScaled() * 0.5f, leftX + left.getHeightScaled() * 0.5f, leftY + left.getWidthScaled() * 0.5f);
				lDealer.setVisible(true);
				break;
			case 'E':
				lDealer.setPosition(rightX - right.getHeightScaled() * 0.5f, rightY - right.getWidthScaled() * 0.5f, rightX - right.getHeightScaled() * 0.5f, rightY + right.getWidthScaled() * 0.5f);
				lDealer.setVisible(true);
				break;
			}
			//Pour la vulnerabilité
			switch (vulnerability) {
			case 'N':
				if (currentPlayer == 'S' || currentPlayer == 'N') {
					lDealer.setColor(Constants.VULN_RED);
				} else {
					lDealer.setColor(Constants.VULN_GREEN);
				}
				changeTextColor(right, Constants.VULN_GREEN);
				changeTextColor(left, Constants.VULN_GREEN);
				changeTextColor(top, Constants.VULN_RED);
				changeTextColor(bottom, Constants.VULN_RED);
				break;
			case 'A':
				// TOUT EN ROUGE
				lDealer.setColor(Constants.VULN_RED);
				changeTextColor(right, Constants.VULN_RED);
				changeTextColor(left, Constants.VULN_RED);
				changeTextColor(top, Constants.VULN_RED);
				changeTextColor(bottom, Constants.VULN_RED);
				break;
			case 'E':
				if (currentPlayer == 'E' || currentPlayer == 'W') {
					lDealer.setColor(Constants.VULN_RED);
				} else {
					lDealer.setColor(Constants.VULN_GREEN);
				}
				changeTextColor(right, Constants.VULN_RED);
				changeTextColor(left, Constants.VULN_RED);
				changeTextColor(top, Constants.VULN_GREEN);
				changeTextColor(bottom, Constants.VULN_GREEN);
				break;
			case 'L':
				// TOUT EN VERT
				lDealer.setColor(Constants.VULN_GREEN);
				changeTextColor(right, Constants.VULN_GREEN);
				changeTextColor(left, Constants.VULN_GREEN);
				changeTextColor(top, Constants.VULN_GREEN);
				changeTextColor(bottom, Constants.VULN_GREEN);
				break;
			}
		}
		
		/**
		 * Only Text labels are recoloured; other shapes keep their colour.
		 */
		private void changeTextColor(RectangularShape rec, org.andengine.util.color.Color color) {
			if (rec instanceof Text) {
				rec.setColor(color);
			}
		}
		
		/**
		 * Scale is anchored at the top-left so the bid keeps its position while it shrinks or
		 * grows.
		 */
		private void applyScaleIfBid(Shape s,float scale) {
			if (s instanceof AndEngineBid) {
				AndEngineBid bid=(AndEngineBid)s;
				bid.setScale(scale);
				bid.setScaleCenter(0, 0);
			}
		} 
		//GERE LES REGLES POUR DECLENCHEMENT DES EVENTS
		public void setCurrentPlayer(Character currentPlayer) {
			// A null player leaves the table unchanged, without rescheduling the poll.
			if(currentPlayer == null)
				return;

			// Before any card is played, a North declarer's hand is shown face up, since it sits
			// opposite South on screen.
			if(listCardJouees.size() == 0 && switchCurrentPlayerServer2CurrentPlayerTable(declarer) == 'N')
				handNorth.setFront(true);
			// After the opening lead, the dummy (partner of the declarer) is turned face up. For
			// an East declarer, South's hand is re-sorted using the trump character at index 1 of
			// contract, which assumes at least two characters.
			if(listCardJouees.size() == 1){
				switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
				case 'S':
					handNorth.setFront(true);
					break;
				case 'N':
					handSouth.setFront(true);
					break;
				case 'E':
					handSouth.sortBySuitMort(contract.charAt(1),false);
					handWest.setEtat(2);
					handWest.setFront(true);
					break;
				case 'W':
					handEast.setEtat(2);
					handEast.setFront(true);
					break;
				}
			}
			
			// Polling is slow while South is to act outside category 4, or while the connection
			// reports connected; otherwise it polls at the fast rate. Frequencies are in seconds
			// and converted to milliseconds.
			if(switchCurrentPlayerServer2CurrentPlayerTable(GameActivity.this.currentPlayer) == 'S' && GameActivity.this.tableTournament.tournament.categoryID != 4L){
				scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow*1000.0);
			}else{
				if(CommunicatorWS.getInstance().isConnected()){
					scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow*1000.0);
				}else{
					scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast*1000.0);
				}
			}
			// desactivation du mode clic
			handNorth.setClicErrone(CLIC_ERRONE.NONE);
			handSouth.setClicErrone(CLIC_ERRONE.NONE);
			char currentPlayerTable=switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer);
			float x=0;
			float y=0;
			float rot=0;
			boolean blink=false;
			switch (currentPlayerTable) {
			case 'S':
				log("PLAYER SOUTH TURN");
				blink=true;
				x=bottom.getX()-sFleche.getWidthScaled();
				y=bottomY-sFleche.getHeightScaled()*0.5f;
				//SI à l'enchère
				if(etatDuPlateau == 1){
					handSouth.setClicErrone(CLIC_ERRONE.CARTE_AUX_ENCHERES);
					bidsStart.setEnabled(true);
					bidsStart.enableX1(isX1enabled());
					bidsStart.enableX2(isX2enabled());
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				//SI en cours de jeu
				}else{
					if(tableTournament.tournament.categoryID != 4L){
						handNorth.setClicErrone(CLIC_ERRONE.NORD_AULIEUDE_SUD);
						handSouth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
					}
					// In category 4, when the partner declares, the user plays neither hand, so
					// both are locked and the arrow does not blink.
					if(tableTournament.tournament.categoryID == 4L && isMyPartnerIsDeclarer()){
						handNorth.setEnabled(false);
						handSouth.setEnabled(false);
						blink=false;
					}else{
						if(declarer == 'E' && (tricksWinner == null || tricksWinner.length() == 0) && handPlayed.getChildCount() % 4 == 0){
							displayToastPlaySouth(R.string.PLAY_SOUTH);
						}
						handSouth.setEnabled(true);
						handNorth.setEnabled(false);
						// handPlayed keeps every played card, so count/4*4 is the index of the
						// lead of the current trick. Example: 6 cards played means index 4 is the
						// lead and 2 cards are in the trick. Runs only when a trick is in
						// progress.
						if(listCardJouees.size() > 1 && handPlayed.getChildCount() % 4 > 0 && handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 ) != null){
							SharedPreferences prefs=getSharedPreferences("FunBridgePreferences",0);
							boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
							//Si cette option est activé
							if(autoPlaySingleCard){
								// If the hand holds exactly one card of the suit led, it is played
								// automatically.
								AndEngineCard c = handSouth.getSingleton(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )).getCardColor());
								if(c != null){
									cardTouched(c);
								}else{
									// Beyond the first trick, hand cards are flagged by the suit
									// led. A tooltip is shown only on the first game launch and
									// when no claim is in progress.
									if(handPlayed.getChildCount() > 4){
										handSouth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
									}
									if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
										List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
										ShowTutoInfo sTuto=new ShowTutoInfo(handSouth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
										llTuto.add(sTuto);
										runOnUiThread(new ShowTuto(llTuto));
									}
								}
							}else{
								if(handPlayed.getChildCount() > 4){
									handSouth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
								}
								if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
									List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
									ShowTutoInfo sTuto=new ShowTutoInfo(handSouth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
									llTuto.add(sTuto);
									runOnUiThread(new ShowTuto(llTuto));
								}
							}
						}else{
							if(listCardJouees.size() > 1){
								SharedPreferences prefs=getSharedPreferences("FunBridgePreferences",0);
								boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
								if(autoPlaySingleCard){
									// Character 32 is passed when no suit was led, so any sole
									// remaining card can be auto-played.
									AndEngineCard c = handSouth.getSingleton((char)32);
									if(c != null){
										cardTouched(c);
									}
								}
							}
						}
						//Tuto
						if(handPlayed.getChildCount() == 0 && getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
							List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
							ShowTutoInfo sTuto=new ShowTutoInfo(handSouth.getFirstVisible(),"tutoGameSelectSuitAlreadyShown",getString(R.string.tooltipSelectSuit));
							llTuto.add(sTuto);
							runOnUiThread(new ShowTuto(llTuto));
						}

					}
				}
				break;
			case 'N':
				x=top.getX()-sFleche.getWidthScaled();
				y=topY-sFleche.getHeightScaled()*0.5f;
				if(etatDuPlateau == 1){
					bidsStart.setEnabled(false);
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				}else{
					char declarerTable= switchCurrentPlayerServer2CurrentPlayerTable(declarer);
					boolean bSetClickable=false;
					// North is playable by the user only when North is the dummy of a South
					// declarer or is itself the declarer; if East or West declares, both hands are
					// locked.
					switch(declarerTable){
						case 'S':
							bSetClickable=true;
							break;
						case 'N':
							if(tableTournament.tournament.categoryID != 4L){
								handNorth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
								handSouth.setClicErrone(CLIC_ERRONE.SUD_AULIEUDE_NORD);
							}
							if(tableTournament.tournament.categoryID == 4L && isMyPartnerIsDeclarer()){
								handNorth.setEnabled(false);
								handSouth.setEnabled(false);
								blink=false;
							}else{
								bSetClickable=true;
							}
							break;
					}
					if(bSetClickable){
						blink=true;
						handSouth.setClicErrone(CLIC_ERRONE.SUD_AULIEUDE_NORD);
						handNorth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
						handNorth.setEnabled(true);
						if(listCardJouees.size() > 1 && handPlayed.getChildCount() % 4 > 0 && handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 ) != null){
							SharedPreferences prefs=getSharedPreferences("FunBridgePreferences",0);
							boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
							//Si cette option est activé
							if(autoPlaySingleCard){
								AndEngineCard c = handNorth.getSingleton(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )).getCardColor());
								if(c != null){
									cardTouched(c);
								}else{
									if(handPlayed.getChildCount() > 4){
										handNorth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
									}
									if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
										List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
										ShowTutoInfo sTuto=new ShowTutoInfo(handNorth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
										llTuto.add(sTuto);
										runOnUiThread(new ShowTuto(llTuto));
									}
								}
							}else{
								if(handPlayed.getChildCount() > 4){
									handNorth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
								}
								if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
									List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
									ShowTutoInfo sTuto=new ShowTutoInfo(handNorth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
									llTuto.add(sTuto);
									runOnUiThread(new ShowTuto(llTuto));
								}
							}
						}else{
							if(listCardJouees.size() > 1){
								SharedPreferences prefs=getSharedPreferences("FunBridgePreferences",0);
								boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
								if(autoPlaySingleCard){
									AndEngineCard c = handNorth.getSingleton((char)32);
									if(c != null){
										cardTouched(c);
									}
								}
							}
						}
						//Tuto
						if(handPlayed.getChildCount() == 0 && getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
							List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
							ShowTutoInfo sTuto=new ShowTutoInfo(handNorth.getFirstVisible(),"tutoGameSelectSuitAlreadyShown",getString(R.string.tooltipSelectSuit));
							llTuto.add(sTuto);
							runOnUiThread(new ShowTuto(llTuto));
						}
					}else{
						handNorth.setEnabled(false);
						handSouth.setEnabled(false);
					}
				}
				break;
			case 'W':
				// Side seats use a rotated arrow: 270 degrees for West, 90 for East, offset by
				// half the label width.
				x=leftX-sFleche.getWidthScaled()*0.5f;
				y=leftY+left.getWidthScaled()*0.5f;
				rot=270;
				if(etatDuPlateau == 1){
					bidsStart.setEnabled(false);
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				}else{
					handSouth.setEnabled(false);
					handNorth.setEnabled(false);
				}
				break;
			case 'E':
				x=rightX-sFleche.getWidthScaled()*0.5f;
				y=rightY- right.getWidthScaled() * 0.5f - OFFSET - sFleche.getWidthScaled();
				rot=90;
				if(etatDuPlateau == 1){
					bidsStart.setEnabled(false);
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				}else{
					handSouth.setEnabled(false);
					handNorth.setEnabled(false);
				}
				break;
			}
			// on met a jour la fleche qui indique a qui le tour de jeu :)
			sFleche.setVisible(true);
			// Previous moves are cleared so a fast turn change cannot leave two animations
			// fighting over the arrow.
			sFleche.clearEntityModifiers();
			MoveModifier modifierMove = new MoveModifier(0.1f, sFleche.getX(), x, sFleche.getY(), y);
			RotationModifier modifierRot=new RotationModifier(0.1f, sFleche.getRotation(), rot);
			ParallelEntityModifier pem=new ParallelEntityModifier(modifierMove,modifierRot);
			sFleche.registerEntityModifier(pem);
			// Blinking needs both the playerBlink preference (default on) and a user-playable
			// turn; otherwise the arrow stays steady.
			if(getSharedPreferences("FunBridgePreferences",0).getBoolean("playerBlink", true) && blink)
				sFleche.registerEntityModifier(blink());
			else
				sFleche.registerEntityModifier(noblink());
		}
	}
}
