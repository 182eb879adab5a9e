/*
 * Shows the player's duel opponents in a dialog fragment, with a header row that starts or cancels
 * a search for a random opponent. Rows are read straight from CacheDuels by the anonymous adapter.
 * Row and header buttons post web requests through Communicator with the parent activity's
 * handler. Messages that reach onHandle redraw the list, rebuild the search countdown and hide the
 * splash. The fragment registers with the parent in onResume and unregisters in onPause, so it
 * only reacts while in front; per-row timers and the search timer reload duels or reset the search
 * when they run out.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CacheDuels;

import common.Communicator;
import common.CurrentSession;
import common.Duels;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.ResultScreenDuels;
import common.URL;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.type.TypeReference;

import responses.AnswerDuelRequestResponse;
import responses.AnswerDuelResetResponse;
import responses.RequestDuelResponse;
import responses.SetMatchMakingEnabledResponse;

import webservices.DuelHistory;

public class Defis extends FunBridgeDialogFragment implements AdapterView.OnItemClickListener, FunBridgeActivity.OnHandleListener {

    private ListView listView;
    private TextView matchMakingButton;
    private View matchMakingProgress;
    /**
     * The one timer for the search countdown. refreshTimer and onPause cancel it and set it to
     * null before anything else, so at most one runs at a time.
     */
    private CountDownTimer countDownTimerMatchMaking;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global =  inflater.inflate(R.layout.defis, container, false);
		
		_mContext = getActivity();
        // Kept in the inherited field because the adapter's getView inflates every row with it.
        _mInflater = inflater;
        global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
        
        listView = (ListView) global.findViewById(R.id.defis_list);
        // The header is inflated against the list, without attaching it, so it gets list layout
        // params; it then scrolls as the list's first row.
        View header = inflater.inflate(R.layout.defis_matchmaking_line, listView, false);
        matchMakingButton = (TextView) header.findViewById(R.id.defis_matchmaking_line_button);
        matchMakingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Asks the server for the opposite of the current search flag. For example, it
				// sends enabled=false while a search runs. The flag itself is not changed here;
				// the button follows it once refreshTimer runs from onHandle.
				Bundle data = new Bundle();
  				data.putString("sessionId",CurrentSession.getSessionID());
  				data.putBoolean("enabled", !CurrentSession.setMatchMakingEnabled);
  				
  		        new Communicator<SetMatchMakingEnabledResponse>(false,data,getParent().getHandler(),
				          URL.Url.SETMATCHMAKINGENABLED,INTERNAL_MESSAGES.SET_MATCH_MAKING_ENABLED,_mContext,
				          new TypeReference<Response<SetMatchMakingEnabledResponse>>() {}).start();
			}
		});
        matchMakingProgress = header.findViewById(R.id.defis_matchmaking_line_progress);

        // addHeaderView is called before setAdapter, which older Android versions require.
        listView.addHeaderView(header);
		
		listView.setAdapter(defisAdapter);
		listView.setOnItemClickListener(this);
		
		return global;
	}
	
    @Override
    public void onResume() {
        super.onResume();

        log("on resume Defis");
        
		getParent().registerHandleListener(this);
        
		// GetDuels reloads the cache and the splash stays up until onHandle calls splashOFF. With
		// a fresh cache the rows are only redrawn.
		if(CacheDuels.hasToRefreshGetDuels) {
			getParent().new GetDuels().start();
			getParent().splashON();
		}
		else
			defisAdapter.notifyDataSetChanged();

        // Rebuilds the search countdown, since onPause dropped it.
        refreshTimer();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
		getParent().unregisterHandleListener(this);
		// Stops the search timer from ticking into the header while paused; onResume starts a new
		// one through refreshTimer.
		if(countDownTimerMatchMaking!=null) {
            countDownTimerMatchMaking.cancel();
            countDownTimerMatchMaking = null;
        }

    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent.getId()==listView.getId()) {
			
			// Header rows take list positions before the cache entries. With the single header,
			// tapping list position 1 reads cache entry 0.
			DuelHistory dh = (DuelHistory) defisAdapter.getItem(position - listView.getHeaderViewsCount() - listView.getFooterViewsCount());
			
			// Only another player's account is opened, never the current player's own.
			if(dh!=null && dh.player2.playerID!=CurrentSession.getPlayerInfo().playerID) {
				Intent intent = new Intent(getActivity(), ViewAccount.class);
		        intent.putExtra("playerID", dh.player2.playerID);
		        intent.putExtra("pseudo", dh.player2.pseudo);
		        startActivityForResult(intent,42);	
			}
		}
	}
	
	private abstract class MyAdapter extends BaseAdapter {
		
	}

	/**
	 * Every call reads CacheDuels directly, so notifyDataSetChanged is enough to show a reloaded
	 * cache.
	 */
	private MyAdapter defisAdapter = new MyAdapter() {

		@Override
		public int getCount() {
			int size = CacheDuels.getSize();
	        return size;
		}

		@Override
		public Object getItem(int location) {
			return CacheDuels.get(location);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int location, View convertView, ViewGroup parent) {
			DuelHistory dh = (DuelHistory) getItem(location);
			
			ViewHolderFriends vh;
			if (convertView == null) {
				convertView = _mInflater.inflate(R.layout.defis_line, parent, false);
				
				vh = new ViewHolderFriends();
				
				vh.avatar = (ImageView) (convertView.findViewById(R.id.defis_line_avatar));
				vh.pseudo = (TextView) convertView.findViewById(R.id.defis_line_pseudo);
				vh.connected = convertView.findViewById(R.id.defis_line_connected);
				vh.defisZone = convertView.findViewById(R.id.defis_line_defiszone);
				vh.defisButtonleft = (TextView) convertView.findViewById(R.id.defis_line_buttonleft);
				vh.defisButtonright = (TextView) convertView.findViewById(R.id.defis_line_buttonright);
		        vh.defisDefaites = (TextView) convertView.findViewById(R.id.defis_line_defaites);
		        vh.defisNuls = (TextView) convertView.findViewById(R.id.defis_line_nuls);
		        vh.defisVictoires = (TextView) convertView.findViewById(R.id.defis_line_victoires);
		        vh.defisStatus = (TextView) convertView.findViewById(R.id.defis_line_status);
		        vh.country = (ImageView) convertView.findViewById(R.id.defis_line_country);

		        convertView.setTag(vh);
			} else {
				vh = (ViewHolderFriends) convertView.getTag();
			}
			
			CacheAvatar.loadBitmap(_mContext,dh.player2.playerID,vh.avatar, dh.player2.avatar);
			CacheDrapeau.loadBitmap(_mContext,dh.player2.countryCode, vh.country);
			vh.pseudo.setText(dh.player2.pseudo);
			
			// A recycled row may still hold the timer of the duel it showed before; without
			// cancelling, that timer would keep writing into this row's status text.
			if(vh.countDown!=null) {
				vh.countDown.cancel();
				vh.countDown = null;
			}

			// Every bound value is reset to its default first, because convertView may carry
			// buttons, listeners and text set for a different duel.
			vh.defisButtonleft.setVisibility(View.INVISIBLE);
			vh.defisButtonleft.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
			vh.defisButtonright.setVisibility(View.GONE);
			vh.defisStatus.setText("");
			
			vh.defisButtonleft.setOnClickListener(null);
			vh.defisButtonright.setOnClickListener(null);

			if(dh.player2.connected) {
				
				vh.connected.setVisibility(View.VISIBLE);

			} 
			else 
				vh.connected.setVisibility(View.GONE);
			
			// The zone opening the duel list is clickable only once at least one game was drawn or
			// won.
			if(dh.nbDraw+dh.nbWinPlayer1+dh.nbWinPlayer2 > 0)
				vh.defisZone.setOnClickListener(new LaunchDuels(dh.playerDuelIDstr));
			else
				vh.defisZone.setOnClickListener(null);

			// Player1's wins fill the victories field and player2's wins fill the defeats field.
			vh.defisDefaites.setText("" + dh.nbWinPlayer2);
			vh.defisNuls.setText("" + dh.nbDraw);
			vh.defisVictoires.setText("" + dh.nbWinPlayer1);

			
			// A pending reset request overrides the duel status. The early return skips the
			// switch, so such a row never gets a countdown.
			if(dh.resetRequest==2) {
				vh.defisStatus.setText(dh.player2.pseudo+" "+getString(R.string.wantsToResetDuelHistory));
				vh.defisButtonleft.setVisibility(View.VISIBLE);
				vh.defisButtonright.setVisibility(View.VISIBLE);
				vh.defisButtonright.setText(getString(R.string.Refuse));
				vh.defisButtonright.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr,false));
				vh.defisButtonleft.setText(getString(R.string.accept));
				vh.defisButtonleft.setOnClickListener(new AnswerDuelReset(dh.playerDuelIDstr,true));
				
				return convertView;
			}
			switch(dh.status) {
					// Status 0 shows a challenge button and is the only case that swaps the
					// default background set above.
					case 0:
						vh.defisButtonleft.setVisibility(View.VISIBLE);
						vh.defisButtonleft.setText(getString(R.string.Defier));
						vh.defisButtonleft.setOnClickListener(new RequestDuel(dh.player2.playerID));
						vh.defisButtonleft.setBackgroundResource(R.drawable.rectangle_violet_with_shadow);

						break;
					// Status 3 offers accept and refuse, each sending the matching answer through
					// ResponseInvitation.
					case 3:
						vh.defisStatus.setText(dh.player2.pseudo+" "+getString(R.string.isRequestingDuel));
						vh.defisButtonleft.setVisibility(View.VISIBLE);
						vh.defisButtonright.setVisibility(View.VISIBLE);
						vh.defisButtonright.setText(getString(R.string.Refuse));
						vh.defisButtonright.setOnClickListener(new ResponseInvitation(false,dh.playerDuelIDstr));
						vh.defisButtonleft.setText(getString(R.string.accept));
						vh.defisButtonleft.setOnClickListener(new ResponseInvitation(true, dh.playerDuelIDstr));
						break;
	
					case 2:
						vh.defisStatus.setText(getString(R.string.pendingChallenge));
						// The duration is the expiry minus the server clock. If the expiry has
						// already passed, the duration is not positive and CountDownTimer calls
						// onFinish right away, which reloads the duels.
						vh.countDown = new CountDown(dh.expirationDate-CurrentSession.getServerTime(),1000,vh.defisStatus) {
							@Override
							public void onTick(long millisUntilFinished) {
								try {
									// remaining time split into days / hours / minutes / seconds
									Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
									cal.setTimeInMillis(millisUntilFinished);
									// Reading the remaining milliseconds as a UTC instant makes
									// DAY_OF_YEAR minus one the number of whole days. For
									// 90,061,000 ms (1 day 1 h 1 min 1 s) this gives jour 1,
									// heures 1, minutes 1, secondes 1. It holds only while less
									// than a year remains.
									int jour = cal.get(Calendar.DAY_OF_YEAR) - 1;
									int heures = cal.get(Calendar.HOUR_OF_DAY);
									int minutes = cal.get(Calendar.MINUTE);
									int secondes = cal.get(Calendar.SECOND);

									String textAAfficher = "";
									if (jour > 0)
										textAAfficher += jour + getString(R.string.d)+" ";
									// Fields are not zero-padded: 330,000 ms shows as "0:5:30".
									textAAfficher += heures + ":" + minutes + ":" + secondes;

									text.setText(getString(R.string.pendingChallenge)+", "+getString(R.string.Remainingtime).toLowerCase(Locale.getDefault())+" "+textAAfficher);
								} catch (Exception e) {
								}
							}

							@Override
							public void onFinish() {
								try {
									// The exception is swallowed, so a tick-out after the parent
									// has gone does nothing.
									getParent().new GetDuels().start();
								} catch (Exception e) {
								}
							}
						};
						vh.countDown.start();	
						break;

					// Status 1 shows a bold Play button leading to the result screen, with a
					// countdown labelled as a duel in progress.
					case 1:
						vh.defisButtonleft.setVisibility(View.VISIBLE);
						vh.defisButtonleft.setText(Html.fromHtml("<strong>"+getString(R.string.Play)+"</strong>"));
						vh.countDown = new CountDown(dh.expirationDate-CurrentSession.getServerTime(),1000,vh.defisStatus) {
							@Override
							public void onTick(long millisUntilFinished) {
								try {
									Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
									cal.setTimeInMillis(millisUntilFinished);
									int jour = cal.get(Calendar.DAY_OF_YEAR) - 1;
									int heures = cal.get(Calendar.HOUR_OF_DAY);
									int minutes = cal.get(Calendar.MINUTE);
									int secondes = cal.get(Calendar.SECOND);

									String textAAfficher = "";
									if (jour > 0)
										textAAfficher += jour + getString(R.string.d)+" ";
									textAAfficher += heures + ":" + minutes + ":"
											+ secondes;

									text.setText(getString(R.string.Undefiencours)+", "+getString(R.string.Remainingtime).toLowerCase(Locale.getDefault())+" "+textAAfficher);
								} catch (Exception e) {
								}
							}

							@Override
							public void onFinish() {
								try {				
									getParent().new GetDuels().start();
								} catch (Exception e) {
								}
							}
						};
						vh.countDown.start();
						vh.defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(dh));
						break;
					// Status 4 shows a button to view results and a bare remaining-time countdown.
					case 4:
						vh.defisButtonleft.setText(getString(R.string.Voir));
						vh.defisButtonleft.setVisibility(View.VISIBLE);
						vh.defisButtonleft.setOnClickListener(new LaunchResultScreenDuels(dh));
						vh.countDown = new CountDown(dh.expirationDate-CurrentSession.getServerTime(),1000,vh.defisStatus) {
							@Override
							public void onTick(long millisUntilFinished) {
								try {
									Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
									cal.setTimeInMillis(millisUntilFinished);
									int jour = cal.get(Calendar.DAY_OF_YEAR) - 1;
									int heures = cal.get(Calendar.HOUR_OF_DAY);
									int minutes = cal.get(Calendar.MINUTE);
									int secondes = cal.get(Calendar.SECOND);

									String textAAfficher = "";
									if (jour > 0)
										textAAfficher += jour + getString(R.string.d)+" ";
									textAAfficher += heures + ":" + minutes + ":" + secondes;

									text.setText(getString(R.string.Remainingtime)+" "+textAAfficher);
								} catch (Exception e) {
								}
							}

							@Override
							public void onFinish() {
								// Unlike the other two cases, this one guards against a missing
								// parent with a null check instead of catching the exception.
								if(getParent()!=null)
									getParent().new GetDuels().start();	
							}
						};
						vh.countDown.start();
						break;
					// Any other status leaves the row in the reset state: hidden left button, no
					// right button, empty status.
					default:
						break;

			}
			
			return convertView;
		}
		
	};

	/**
	 * Gives the anonymous row timers the status TextView their onTick writes into.
	 */
	private abstract class CountDown extends CountDownTimer {
		protected TextView text;

		public CountDown(long millisInFuture, long countDownInterval, TextView text) {
			super(millisInFuture, countDownInterval);
			this.text = text;

		}
	}

	/**
	 * Stored as the row's tag so views are looked up once per inflated row. countDown ties the
	 * running timer to its row so that rebinding can cancel it.
	 */
	private static class ViewHolderFriends {

		private ImageView avatar;
		private TextView pseudo;
		private View connected;
		private TextView defisButtonleft;
		private TextView defisButtonright;
		private TextView defisDefaites;
		private TextView defisNuls;
		private TextView defisVictoires;
		private View defisZone;
		private TextView defisStatus;
		private CountDownTimer countDown;
        private ImageView country;

		
	}

	/**
	 * Answers a duel invitation, with answer true to accept and false to refuse. The reply goes to
	 * the parent's handler with the ANSWER_DUEL_REQUEST code.
	 */
	private class ResponseInvitation implements View.OnClickListener {
		private String playerDuelIDstr;
		private boolean answer;

		public ResponseInvitation(boolean answer, String playerDuelIDstr) {
			this.answer = answer;
			this.playerDuelIDstr = playerDuelIDstr;
		}

		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putBoolean("answer", answer);
			data.putString("playerDuelIDstr", playerDuelIDstr);

			new Communicator<AnswerDuelRequestResponse>(
					false,
					data,
					getParent().getHandler(),
					URL.Url.ANSWERDUELREQUEST,INTERNAL_MESSAGES.ANSWER_DUEL_REQUEST,getActivity(),
					new TypeReference<Response<AnswerDuelRequestResponse>>() {
					}).start();
		}

	}
	
	/**
	 * Opens the Duels activity for one opponent pairing, identified by its duel id string.
	 */
	private class LaunchDuels implements View.OnClickListener {
		private String playerDuelIDstr;
		
		public LaunchDuels(String playerDuelIDstr) {
			this.playerDuelIDstr = playerDuelIDstr;
		}


			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), Duels.class);
				intent.putExtra("playerDuelIDstr", playerDuelIDstr);
				startActivityForResult(intent,42);
			}
		
	}
	
	/**
	 * Sends a new duel request to the given player id; it is used for rows with status 0.
	 */
	private class RequestDuel implements View.OnClickListener {

		private long playerID;

		public RequestDuel(long playerID) {
			this.playerID = playerID;
		}

		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putLong("playerID", playerID);

			new Communicator<RequestDuelResponse>(
					false,
					data,
					getParent().getHandler(),
					URL.Url.REQUESTDUEL,INTERNAL_MESSAGES.REQUEST_DUEL,getActivity(),
					new TypeReference<Response<RequestDuelResponse>>() {
					}).start();
		}
	}

	/**
	 * Passes the whole DuelHistory as a Serializable argument to ResultScreenDuels.
	 */
	private class LaunchResultScreenDuels implements View.OnClickListener {
		private DuelHistory dh;
		
		public LaunchResultScreenDuels(DuelHistory dh) {
			this.dh = dh;
		}

			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				data.putSerializable("duelHistory", dh);
				
				ResultScreenDuels newFragment = new ResultScreenDuels();
				newFragment.setArguments(data);
				// Replaces the activity's content view and adds the step to the back stack, so
				// Back returns to this screen.
				getFragmentManager().beginTransaction().replace(android.R.id.content, newFragment).addToBackStack(null).commit();
				
			}
		
	}

	/**
	 * Accepts or refuses the other player's request to reset the shared duel history.
	 */
	private class AnswerDuelReset implements View.OnClickListener {
		private String playerDuelIDstr;
		private boolean answer;

		public AnswerDuelReset(String playerDuelIDstr,boolean answer) {
			this.playerDuelIDstr = playerDuelIDstr;
			this.answer = answer;
		}

		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
			data.putString("sessionId", CurrentSession.getSessionID());
			data.putString("playerDuelIDstr", playerDuelIDstr);
			data.putBoolean("answer", answer);

			new Communicator<AnswerDuelResetResponse>(
					false,
					data,
					getParent().getHandler(),
					URL.Url.ANSWERDUELRESET,INTERNAL_MESSAGES.ANSWER_DUEL_RESET,getActivity(),
					new TypeReference<Response<AnswerDuelResetResponse>>() {
					}).start();
		}

	}
	
	@Override
	public void onHandle(Message msg) {
		// msg.what is used as an ordinal of INTERNAL_MESSAGES, so it has to lie inside that enum's
		// range.
		switch(INTERNAL_MESSAGES.values()[msg.what]) {
		case PLAY_TOURNAMENT_DUEL:
			 // Only a tournament duel message flagged as coming from matchmaking opens the result
			 // screen. Without the flag it falls back to the same refresh as every other message.
			 if(msg.getData().containsKey("internalMatchMaking") && msg.getData().getBoolean("internalMatchMaking")) {
		              Bundle data = new Bundle();
                      
                      data.putSerializable("duelHistory", msg.getData().getSerializable("duelHistory"));
                      ResultScreenDuels newFragment = new ResultScreenDuels();
                      newFragment.setArguments(data);
                      getFragmentManager().beginTransaction().replace(android.R.id.content, newFragment).addToBackStack(null).commit();
		        }
            else {
			refreshTimer();
			defisAdapter.notifyDataSetChanged();
			getParent().splashOFF();
            }
			break;
		default:
            // Refreshing the timer first lets the header follow any change to the search flag or
            // its expiry before the rows are redrawn.
            refreshTimer();
			defisAdapter.notifyDataSetChanged();
			getParent().splashOFF();
		}
		
	}
	
	/**
	 * Rebuilds the header from CurrentSession, starting a countdown while a search runs and
	 * restoring the idle button otherwise.
	 */
	private void refreshTimer() {
	    
	    if(countDownTimerMatchMaking != null) {
	        countDownTimerMatchMaking.cancel();
	        countDownTimerMatchMaking = null;
	    }
	    // An expired search is turned off here, so a stale flag never starts a countdown with a
	    // negative duration.
	    if(CurrentSession.dateExpirationMatchMaking < CurrentSession.getServerTime()) {
	        CurrentSession.setMatchMakingEnabled = false;
	    }
	    if(CurrentSession.setMatchMakingEnabled) {
	        matchMakingProgress.setVisibility(View.VISIBLE);
	        
	        // Remaining time of the search in ms, counted against the server clock.
	        long timer = CurrentSession.dateExpirationMatchMaking - CurrentSession.getServerTime();
	        log("timer of "+timer);
	        countDownTimerMatchMaking = new CountDownTimer(timer, 1000) {
	            
	            @Override
	            public void onTick(long millisUntilFinished) {
	                try {
	                    
	                    log("timer finish in "+millisUntilFinished);
	                    // For example, 125,000 ms gives minutes 2 and secondes 5, shown as 2 min 5
	                    // s inside the cancel text; 45,000 ms gives minutes 0 and only the 45 s
	                    // part.
	                    int minutes = Long.valueOf(millisUntilFinished / (1000 * 60)).intValue();
	                    int secondes = Long.valueOf(((millisUntilFinished / 1000) % 60)).intValue();
	                    String timeToDisplay;
	                    if(minutes > 0) {
	                        timeToDisplay = minutes + getString(R.string.min) + " " + secondes + getString(R.string.sec);
	                    }
	                    else {
	                        timeToDisplay = secondes + getString(R.string.sec);
	                    }
	                    matchMakingButton.setText(getString(R.string.CancelSearch,timeToDisplay));
	                } catch(Exception e) {
	                    e.printStackTrace();
	                }
	            }

	            @Override
	            public void onFinish() {
	                try {
	                    log("timer finished");
	                    // If the search was switched off before the end, nothing is shown.
	                    // Otherwise the flag is cleared first, so the nested refreshTimer takes
	                    // the idle branch and resets the header before the no-partner message is
	                    // shown.
	                    if(CurrentSession.setMatchMakingEnabled) {
	                        CurrentSession.setMatchMakingEnabled = false;
	                        refreshTimer();
	                        
	                        getParent().info(getString(R.string.noPartnerFound), getString(R.string.noPartnerFoundMessage));
	                    }
	                    
	                }
	                catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        };
	        countDownTimerMatchMaking.start();
	    }
	    else {
	        // Idle state: the button offers a new search and the progress view is removed from
	        // layout.
	        matchMakingButton.setText(R.string.FindRandomPlayer);
	        matchMakingProgress.setVisibility(View.GONE);
	    }
	}
}
