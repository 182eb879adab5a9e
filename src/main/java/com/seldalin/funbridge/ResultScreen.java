/*
 * Shows a tournament's results: a summary header and one list row per deal, with actions to open a
 * deal, open the ranking or start playing. A valid-session reply to handle starts event polling
 * and calls refresh, which sends a result request; its reply comes back to handle, which refills
 * the deal list, sets the header and sets up the resume button. A resume or next-tournament click
 * sends a play request, and that reply starts GameActivity. The fields categoryID, resultType and
 * tournament are overwritten from each result reply, then read by the ranking click, the deal rows
 * and the play requests.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheBids;

import common.AnimListener;
import common.Communicator;
import common.Constants;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;
import common.Utils;

import game.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultDealForTournamentResponse;
import responses.IsSessionValidResponse;
import responses.PlayTournamentResponse;

import webservices.ResultDeal;
import webservices.Tournament;

/**
 * Affiche les résultats d'un tournoi.
 */
public class ResultScreen extends FunBridgeActivity {
	
	/**
	 * Backing list for adapterDeals, refilled in handle; notifyDataSetChanged must follow any
	 * change so the ListView does not read a stale count.
	 */
	private List<ResultDeal> arrayListDeals 		= new ArrayList<>();
	private ListView listDeals ;
	private TextView title;
	private TextView rank;
	private TextView myResult;
	private TextView dealPlayed;
	private TextView resume;
	private TextView ranking;
	private Tournament tournament;
	/**
	 * Read from the intent extra in onCreate, default true; passed on to the ranking fragment and
	 * the game, and stops the next-tournament button from appearing.
	 */
	private boolean isFromArchives = true;
	private boolean isFromResults = false;
	
	/**
	 * Binds each deal to a recycled row view; both branches reset visibility and click listener
	 * because a row view can be reused from a deal in the other state.
	 */
	private BaseAdapter adapterDeals = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 
			ResultDeal rd = (ResultDeal)getItem(position);
			
			ViewHolderDeals vhd;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.resultscreen_element_grdft, parent, false);
				// The holder is stored as the view tag so later binds of a recycled view skip the
				// findViewById lookups.
				convertView.setTag(vhd = new ViewHolderDeals());
				vhd.contract = (ImageView)convertView.findViewById(R.id.resultscreen_element_deals_contract);
				vhd.dealNumber = (TextView)convertView.findViewById(R.id.resultscreen_element_deals_dealNumber);
				vhd.declarer = (TextView)convertView.findViewById(R.id.resultscreen_element_deals_declarer);
				vhd.rank = (TextView)convertView.findViewById(R.id.resultscreen_element_deals_rank);
				vhd.score = (TextView)convertView.findViewById(R.id.resultscreen_element_deals_score);
				vhd.tricks = (TextView)convertView.findViewById(R.id.resultscreen_element_deals_tricks);
				vhd.next = (View)convertView.findViewById(R.id.resultscreen_element_deals_view);
				
			}
			else {
				vhd = (ViewHolderDeals) convertView.getTag();
			}
			
			vhd.dealNumber.setText(""+rd.dealIndex);
			// Cleared first so a recycled row never shows the previous deal's tricks;
			// formatNbTricks fills it again for played deals.
			vhd.tricks.setText("");
			if (rd.played) {
				vhd.contract.setVisibility(View.VISIBLE);
				CacheBids.loadBitmap(getApplicationContext(), rd.contract, vhd.contract);
				vhd.declarer.setVisibility(View.VISIBLE);
				vhd.rank.setText(Utils.formatRank(getApplicationContext(), rd.rank, rd.nbTotalPlayer));
				// A new listener carrying this deal's id is set on each bind, replacing any
				// listener left by an earlier deal.
				convertView.setOnClickListener(new OpenFinDeDonne(rd.dealIDstr));
				vhd.tricks.setVisibility(View.VISIBLE);
				Utils.formatNbTricks(getApplicationContext(), vhd.tricks, rd.nbTricks, rd.declarer, rd.contract);

				vhd.next.setVisibility(View.VISIBLE);
				vhd.score.setText(Utils.formatResult(rd.resultType, rd.result, true, 1));
				vhd.score.setVisibility(View.VISIBLE);
				// A score equal to -32000 leaves the declarer text empty; any other score shows
				// the formatted declarer.
				if (rd.score == -32000) {
					vhd.declarer.setText("");
				}
				else {
					vhd.declarer.setText(Utils.formatDeclarer(rd.declarer, getApplicationContext()));
				}
			}
			else {
				vhd.contract.setVisibility(View.INVISIBLE);
				vhd.declarer.setVisibility(View.INVISIBLE);
				vhd.tricks.setVisibility(View.INVISIBLE);
				vhd.rank.setText(getString(R.string.unplayed));
				// Removes a listener that a recycled played row may still hold, so unplayed deals
				// cannot be opened.
				convertView.setOnClickListener(null);
				vhd.next.setVisibility(View.INVISIBLE);
				vhd.score.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}
		
	
		 
		@Override
		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}
	 
		@Override
		public Object getItem(int position) {
			return arrayListDeals.get(position);
		}
	 
		@Override
		public int getCount() {
			return arrayListDeals.size();
		}
	};

	/**
	 * Default values until a result reply arrives; handle then sets both from the tournament.
	 */
	private int resultType = 1;
	private long categoryID = 1L;
	
	////////////////////////////////////////////////////////


	/**
	 * Appelé à la création de la classe.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// look
		setContentView(R.layout.resultscreen);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Result code 1804 tells the caller that the cancel button closed this screen.
				setResult(1804);
				finish();
			}
		});
		// Starting category, used by the first refresh before the server's value replaces it.
		categoryID = getIntent().getLongExtra("categoryID", 1L);
		isFromArchives = getIntent().getBooleanExtra("isFromArchives", true);
		listDeals = (ListView)findViewById(R.id.resultscreen_deals);
		listDeals.setAdapter(adapterDeals);
		title = (TextView)findViewById(R.id.resultscreen_title);
		rank = (TextView)findViewById(R.id.resultscreen_rank);
		myResult = (TextView)findViewById(R.id.resultscreen_myresult);
		dealPlayed = (TextView)findViewById(R.id.resultscreen_dealsplayed);
		resume = (TextView)findViewById(R.id.resultscreen_resume);
		ranking = (TextView)findViewById(R.id.resultscreen_ranking);
		ranking.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Fragment f = new ResultScreenRanking();
				Bundle data = new Bundle();
				data.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr);
				data.putLong("categoryID", categoryID);
				data.putInt("resultType", resultType);
				data.putBoolean("isFromArchives", isFromArchives);
				if (tournament!=null && tournament.resultPlayer!=null) {
					// Start of the 100-rank page that holds the player's rank, using integer
					// division: rank 250 gives (349/100)*100-100 = 200, ranks 1 to 100 give 0, 101
					// gives 100, and rank 0 gives -100.
					int myoffset = ((tournament.resultPlayer.rank + 99) / 100) * 100 - 100;
					data.putInt("offset", myoffset);
				}
				data.putSerializable("tournament", tournament);
				f.setArguments(data);
				// The fragment replaces the whole content view and is put on the back stack, so
				// Back returns to this list.
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).addToBackStack(null).commit();	
			}
		});
	}

	
	/**
	 * Appelé quand les résultats d'une activité sont disponibles.
	 * @param requestCode : requestCode
	 * @param resultCode : resultCode
	 * @param data : les données.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from a child screen is passed up with the same code, and this screen
		// closes, so the signal travels back through each screen in the chain.
		if (resultCode==123) {
			setResult(123);
			finish();
		}
	}
	
	
	/**
	 * Appelé quand l'activité est resumée.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 * Appelé quand l'activité est stoppée.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Stops event polling when the screen is no longer visible; the next valid-session reply
		// starts it again.
		killGetEvents();
	}


	/**
	 * gestion des messages
	 */
	@Override
	public void handle(Message msg) {
		// msg.what is used as an ordinal of INTERNAL_MESSAGES, so a value outside the enum throws
		// ArrayIndexOutOfBoundsException.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		
		/* reception d'un callback pour un appel à GET_RESULT_DEAL_FOR_TOURNAMENT */
		case GET_RESULT_DEAL_FOR_TOURNAMENT:
			splashOFF();
			GetResultDealForTournamentResponse grdftr = (GetResultDealForTournamentResponse) msg.getData().getSerializable("RSP");
			if (grdftr != null && grdftr.resultDealTournament != null) {
				// Cleared only once a usable reply is in hand, so a null or empty reply leaves the
				// previous rows shown; the clear also keeps a second refresh from adding duplicate
				// rows.
				arrayListDeals.clear();
				int lastPlayed = -1;
				int size = 0;
				if (grdftr.resultDealTournament.listResultDeal!=null) {
					size = grdftr.resultDealTournament.listResultDeal.size();
					for (ResultDeal rd : grdftr.resultDealTournament.listResultDeal) {
						arrayListDeals.add(rd);
						// lastPlayed ends as the highest dealIndex among played deals, or -1 when
						// none are played.
						if (rd.played && rd.dealIndex>lastPlayed) {
							lastPlayed = rd.dealIndex;
						}
					}
				}
				if (grdftr.resultDealTournament.tournament!=null) {
					// From here on the server's category replaces the intent value, so colours,
					// title, play route, ranking and deal clicks all follow the tournament.
					categoryID = grdftr.resultDealTournament.tournament.categoryID;
					resultType = grdftr.resultDealTournament.tournament.resultType;
					tournament = grdftr.resultDealTournament.tournament;
					Tournament t = grdftr.resultDealTournament.tournament;
					// The player fields are filled only when t.resultPlayer is present. A player
					// count of zero or less replaces the formatted rank with the "not ranked" text.
					if (t.resultPlayer!=null) {
						rank.setText(Utils.formatRank(getApplicationContext(),t.resultPlayer.rank, t.resultPlayer.nbTotalPlayer, false, true));
						if (t.resultPlayer.nbTotalPlayer<=0) {
							rank.setText(getString(R.string.FBnotrankingshort));
						}
						myResult.setText(Utils.formatResult(t.resultType, t.resultPlayer.result, true, t.resultPlayer.nbDealPlayed));
						// Shows the player's deal count over the tournament's deal count, for
						// example "Playeddeals 3/10 ".
						dealPlayed.setText(getString(R.string.Playeddeals)+" "+t.resultPlayer.nbDealPlayed+"/"+t.countDeal+" ");
					}
					final View top = (View)findViewById(R.id.resultscreen_top);
					// Category 1, 6 and 8 each get their own colour, card background and title;
					// any other value falls to the red "Tournament" style.
					switch ((int)categoryID) {
					case 1 :
						top.setBackgroundColor(Constants.COLOR_FUNBRIDGE_JAUNE);
						resume.setBackgroundResource(R.drawable.rectangle_jaune_with_shadow);
						title.setText(getString(R.string.training));
						break;
					case 6:
						top.setBackgroundColor(Constants.COLOR_FUNBRIDGE_BLEU_CLAIR);
						resume.setBackgroundResource(R.drawable.rectangle_bleuclair_with_shadow);
						title.setText(getString(R.string.DayTournament));
						break;
					case 8 :
						top.setBackgroundColor(Constants.COLOR_FUNBRIDGE_VERT);
						resume.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
						title.setText(getString(R.string.TournoiDeSerie));
						break;
					default :
						top.setBackgroundColor(Constants.COLOR_FUNBRIDGE_ROUGE);
						resume.setBackgroundResource(R.drawable.rectangle_rouge_with_shadow);
						title.setText(getString(R.string.Tournament));
						break;
					}
					// Resume appears only when the player has results and has played fewer deals
					// than the tournament holds.
					if (tournament.resultPlayer!=null && tournament.resultPlayer.nbDealPlayed<tournament.countDeal) {
						resume.setVisibility(View.VISIBLE);
						resume.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								splashON();
								Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clic);
								// The play request is sent from onAnimationEnd, so the click
								// animation finishes before the request goes out; the splash is
								// shown at once.
								animation.setAnimationListener(new AnimListener() {
									
									@Override
									public void onAnimationEnd(Animation animation) {
										Bundle data = new Bundle();
										data.putString("sessionId", CurrentSession.getSessionID());
											
										// Bidding and card conventions come from shared
										// preferences, with 0 and "" when nothing is stored.
										SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
										data.putInt("conventionProfil", prefs.getInt("convention", 0));
										data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
											
										data.putInt("cardsConventionProfil",prefs.getInt("cardsConventionProfile", 0));
										data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
										
										URL.Url url;
										INTERNAL_MESSAGES im;
										// Picks the play endpoint and reply message by category;
										// only category 6 also sends the tournament id, while
										// categories 8 and others send only session and
										// conventions.
										switch ((int)categoryID) {
										case 6:
											data.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr);
											url = URL.Url.PLAYTOURNAMENTTIMEZONE;
											im = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE;
											break;
										case 8 :
											url = URL.Url.PLAYTOURNAMENTSERIE2;
											im = INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2;
											break;
										default :
											url = URL.Url.PLAYTOURNAMENTTRAINING;
											im = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING;
											break;
										}
										Communicator<PlayTournamentResponse> comm = 
												new Communicator<PlayTournamentResponse>(false, data, getHandler(), url , im,
														getApplicationContext(), new TypeReference<Response<PlayTournamentResponse>>() {});
										comm.start();
									}
								});
								v.startAnimation(animation);
							}
						});	
					}
					else if (categoryID==8L && !isFromArchives) {
						// For a series tournament opened outside the archives with all deals
						// played, the same button is relabelled to start the next series
						// tournament at once, without the click animation.
						resume.setText(getString(R.string.NextTournament));
						resume.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								splashON();
								isFromResults = false;
								Bundle data = new Bundle();
								data.putString("sessionId", CurrentSession.getSessionID());
									
								SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
								data.putInt("conventionProfil", prefs.getInt("convention", 0));
								data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
									
								data.putInt("cardsConventionProfil",prefs.getInt("cardsConventionProfile", 0));
								data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
								
								Communicator<PlayTournamentResponse> comm = 
										new Communicator<PlayTournamentResponse>(false, data, getHandler(), URL.Url.PLAYTOURNAMENTSERIE2 , INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2,
												getApplicationContext(), new TypeReference<Response<PlayTournamentResponse>>() {});
								comm.start();
							}
						});	
						resume.setVisibility(View.VISIBLE);
					}
					else {
						// Hidden and listener removed so a previous reply's action cannot be
						// triggered.
						resume.setVisibility(View.GONE);
						resume.setOnClickListener(null);
					}
				}
				adapterDeals.notifyDataSetChanged();
				// Scrolls so the last played deal is near the visible rows; with 20 deals and
				// lastPlayed 10 it selects row 5, while lastPlayed 19 first selects 14 and then,
				// since 19 > 17, row 18 replaces it.
				if (lastPlayed>5) {
					listDeals.setSelection(lastPlayed-5);
				}
				if (lastPlayed>size-3) {
					listDeals.setSelection(lastPlayed-1);
				}
			}
			break;
			
			
		/* reception d'une réponse pour l'appel isSessionValid. */
		case IS_SESSION_VALID :
			splashOFF();
			log("issessionsvalid "+CurrentSession.resultScreenTournamentIDstr);
			IsSessionValidResponse isvr = (IsSessionValidResponse) msg.getData().getSerializable("RSP");
			// A null reply counts as an invalid session and triggers errorAndTryToReconnect.
			if (isvr!=null && isvr.result) {
				startGetEvents();
				refresh();
			}
			else {
				errorAndTryToReconnect(null);
			}
			break;
			
		/* reception d'un callback pour appel à PLAY_TOURNAMENT */
		case PLAY_TOURNAMENT_DUEL :
		case PLAY_TOURNAMENT_SERIE2 :
		case PLAY_TOURNAMENT_TRAINING :
		case PLAY_TOURNAMENT_TIMEZONE :
			// The four play replies are handled alike; a null reply starts no game and only
			// removes the splash.
			PlayTournamentResponse ptr = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
			if (ptr!=null) {
				Intent intentDay = new Intent(getApplicationContext(),GameActivity.class);
				intentDay.putExtra("isFromResults", false);
				intentDay.putExtra("tableTournament", ptr.tableTournament);
				intentDay.putExtra("isFromArchives", isFromArchives);
				startActivityForResult(intentDay, 42);
				// The screen closes after launching the game unless isFromResults is true; both
				// clicks here set or leave it false.
				if(!isFromResults){
					finish();
				}
			}
			splashOFF();
			break;
		default :
			splashOFF();
			break;
		}
	}

	
	/**
	 * Lance l'appel à GET_RESULT_DEAL_FOR_TOURNAMENT
	 */
	private void refresh() {
		// With no tournament id in CurrentSession nothing is sent and no splash is shown.
		if (CurrentSession.resultScreenTournamentIDstr!=null) {
			splashON();
			Bundle dT = new Bundle();
			dT.putString("sessionId", CurrentSession.getSessionID());
			dT.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr);
			// Sends the current categoryID: the intent value on the first call, the server's value
			// afterwards.
			dT.putLong("categoryID", categoryID);
			Communicator<GetResultDealForTournamentResponse> comm = 
					new Communicator<GetResultDealForTournamentResponse>(false, dT, getHandler(), URL.Url.GETRESULTDEALFORTOURNAMENT , INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT,
							this, new TypeReference<Response<GetResultDealForTournamentResponse>>() {});
			comm.start();
		}
	}

	
	/**
	 * Changement d'onglet : "mon compte" ferme l'écran en le signalant à l'appelant.
	 */
	@Override
	public void switchContent(TABS tab, Bundle args) {
		switch (tab) {
		case MY_ACCOUNT :
			setResult(123);
			finish();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Enregistreur de clic sur un item
	 */
	private class OpenFinDeDonne implements View.OnClickListener {
		/**
		 * Deal id captured when the row was bound, so a click opens that deal even if the list
		 * changes later.
		 */
		private String dealIDstr;
		public OpenFinDeDonne(String dealIDstr) {
			this.dealIDstr = dealIDstr;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(), FinDeDonne.class);
			intent.putExtra("dealIDstr", dealIDstr);
			// Uses the screen's category and result type, which hold the tournament's values once
			// a tournament has been received.
			intent.putExtra("categoryID", categoryID);
			intent.putExtra("resultType", resultType);
			// The deal screen always receives isFromArchives false, whatever this screen's own
			// flag holds.
			intent.putExtra("isFromArchives", false);
			startActivityForResult(intent, 42);
		}	
	}
	
	
	/**
	 * Classe enregistrant la vue de l'item
	 */
	private class ViewHolderDeals {
		/**
		 * Cached child views of one row, filled once when the row view is inflated.
		 */
		ImageView contract;
		TextView dealNumber;
		TextView declarer;
		TextView tricks;
		TextView score;
		TextView rank;
		View next;
	}
}
