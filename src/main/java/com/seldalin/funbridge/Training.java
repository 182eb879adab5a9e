/*
 * Shows the player's training results and lets them play a new training deal or reset their
 * results. On resume it re-selects the stored result type tab, and selectTab calls refresh, which
 * shows nothing while a Communicator asks the server for a summary of the last 20 tournaments.
 * Each server reply comes back on the parent activity's handler and reaches onHandle, which fills
 * arraylistTournaments for the list adapter, draws a line graph and sets the result texts. The
 * play and reset buttons post requests the same way: a play reply opens the game, and a reset
 * reply fetches the summary again. CurrentSession.trainingResultType is shared state that the tabs
 * write and that the requests and summary display read.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.LineGraphView;
import common.Response;
import common.SelectorModeDeJeuSelected;
import common.TutosTraining;
import common.URL;
import common.Utils;
import common.WebViewActivity;

import game.GameActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetTrainingSummaryResponse;
import responses.PlayTournamentResponse;
import responses.ResetLastResultForPlayerResponse;

import webservices.Tournament;

public class Training extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {

	private ListView listTournaments;
	private TextView resultTitle;
	private TextView resultSubtitle;
	private TextView result;
	private View imp;
	private View pp;
	
	
	/**
	 * Backing list for adapterTournaments. refresh clears it and the GET_TRAINING_SUMMARY reply
	 * appends to it, and each change is followed by notifyDataSetChanged.
	 */
	private List<Tournament> arraylistTournaments = new ArrayList<Tournament>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // global, _mContext and _mInflater are not declared here, so they come from
        // FunBridgeDialogFragment; the adapter's getView depends on _mInflater being set here.
        global = inflater.inflate(R.layout.training, container, false);
		_mContext = this.getActivity();
		_mInflater = inflater;
		// Not every layout has a cancel button, hence the null check.
		if(global.findViewById(R.id.cancel)!=null) {
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancel();
				}
			});
		}
		
		listTournaments = (ListView)global.findViewById(R.id.training_tournaments);
		// adapterTournaments is a field initializer, so it is already built when onCreateView
		// runs.
		listTournaments.setAdapter(adapterTournaments);
		listTournaments.setEmptyView(global.findViewById(R.id.training_emptylist));
		
		
		
		resultTitle = (TextView)global.findViewById(R.id.training_result_title);
		resultSubtitle = (TextView)global.findViewById(R.id.training_result_subtitle);
		result = (TextView)global.findViewById(R.id.training_result);


		
 		
		
		
		
		// Both tabs contain views with the same ids, so each lookup is scoped to its tab view.
		View vSwitch = global.findViewById(R.id.training_tabbar);
		imp = vSwitch.findViewById(R.id.training_tab_imp);
		SelectorModeDeJeuSelected selectorImp = (SelectorModeDeJeuSelected)imp.findViewById(R.id.training_tab_select);
		selectorImp.setColor(getResources().getColor(R.color.White));
		imp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The IMP tab passes 2 and the per peer tab passes 1, matching the values
				// selectTab stores.
				selectTab(2);
			}
		});
		
		pp = vSwitch.findViewById(R.id.training_tab_pp);
		SelectorModeDeJeuSelected selectorPp = (SelectorModeDeJeuSelected)pp.findViewById(R.id.training_tab_select);
		selectorPp.setColor(getResources().getColor(R.color.White));
		pp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});
		
		
		
		TextView play = (TextView)global.findViewById(R.id.training_play);
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The splash stays up until onHandle gets PLAY_TOURNAMENT_TRAINING, which hides it
				// even when the response is null.
				getParent().splashON();
				Bundle data = new Bundle();
				data.putString("sessionId", CurrentSession.getSessionID());
				// Convention settings come from the "FunBridgePreferences" file and fall back to 0
				// or "" when they were never stored.
				SharedPreferences sp = Training.this.getActivity().getSharedPreferences("FunBridgePreferences", 0);
				data.putInt("conventionProfil", sp.getInt("convention", 0));
				data.putString("conventionValue", sp.getString("conventionFreeProfile", ""));
				data.putInt("cardsConventionProfil", sp.getInt("cardsConventionProfile", 0));
				data.putString("cardsConventionValue", sp.getString("cardsConvValue", ""));
				data.putInt("resultType", CurrentSession.trainingResultType);
				// The request runs asynchronously. Its reply is posted to the parent handler and
				// tagged so that onHandle's PLAY_TOURNAMENT_TRAINING case picks it up.
				new Communicator<PlayTournamentResponse>(false, data, getParent().getHandler(), URL.Url.PLAYTOURNAMENTTRAINING,INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,Training.this.getActivity(), new TypeReference<Response<PlayTournamentResponse>>() {}).start();

			}
		});
		
		
		global.findViewById(R.id.training_clear).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder b = new AlertDialog.Builder(Training.this.getActivity());
				// The negative button has no listener, so Cancel only closes the dialog.
				b.setTitle(Training.this.getString(R.string.Warning)).setMessage(Training.this.getString(R.string.Doyoureallywanttoresetyourresults)).setNegativeButton(Training.this.getString(R.string.Cancel), null)
	            .setPositiveButton(Training.this.getString(R.string.Yes), new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	Training.this.getParent().splashON();
	    				Bundle data = new Bundle();
						data.putString("sessionId", CurrentSession.getSessionID());
						data.putLong("categoryID", 1);
						data.putInt("resultType", CurrentSession.trainingResultType);
						// The RESET_LAST_RESULT_FOR_PLAYER reply hides the splash and calls
						// refresh, so the cleared results are reloaded.
						new Communicator<ResetLastResultForPlayerResponse>(false, data, getParent().getHandler(), URL.Url.RESETLASTRESULTFORPLAYER, INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER,Training.this.getActivity(), new TypeReference<Response<ResetLastResultForPlayerResponse>>() {}).start();
	                }
	
	
	            })
	            .setCancelable(true).show();
			}
		});
		global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Training.this.getActivity(), WebViewActivity.class);
				// The anchor "#2c" is appended after the language is formatted into the help URL.
				intent.putExtra("url", String.format(URL.getUrl(URL.Url.HELP_TOUCH), Utils.getLocalLanguage().toString()) +"#2c");
				Training.this.startActivityForResult(intent, 42);
				
			}
		}); 
		
		return global;
	}
	
	// 1 = per peer, anything else = IMP
	private void selectTab(int resultType) {
		// Both tabs are cleared before one is marked. Any value other than 1 is stored as 2: for
		// example, selectTab(0) stores 2 and highlights IMP. The splash is hidden when the summary
		// reply arrives.
		getParent().splashON();
		unselect(imp, getResources().getColor(R.color.White));
		unselect(pp, getResources().getColor(R.color.White));
		switch(resultType) {
		case 1:
			CurrentSession.trainingResultType = 1;
			select(pp,getResources().getColor(R.color.White));
			break;
		default:
			CurrentSession.trainingResultType = 2;
			select(imp,getResources().getColor(R.color.White));
			break;
		}
		refresh();
	}
	
	
	/**
	 * Shows and tints the selection indicator and turns the tab text yellow.
	 */
	private void select(View view, int color) {
		view.findViewById(R.id.training_tab_select).setVisibility(View.VISIBLE);
		((SelectorModeDeJeuSelected)view.findViewById(R.id.training_tab_select)).setColor(color);
		TextView tv = (TextView)view.findViewById(R.id.training_tab_text);
		tv.setTextColor(getResources().getColor(R.color.FunBridgeJaune));
	}

	/**
	 * Here the color applies only to the text; the indicator is just hidden.
	 */
	private void unselect(View view, int color) {
		view.findViewById(R.id.training_tab_select).setVisibility(View.INVISIBLE);
		TextView tv = (TextView)view.findViewById(R.id.training_tab_text);
		tv.setTextColor(color);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registering before selectTab means this fragment is already listening when the summary
		// request it starts gets its reply.
		getParent().registerHandleListener(this);
		selectTab(CurrentSession.trainingResultType);
		SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", 0);
		// The tutorial dialog appears on every resume until the stored flag is true.
		if(!preferences.getBoolean("tutoTrainingAlreadyShown", false)) {		
			DialogFragment dialogFragment = new TutosTraining();
			dialogFragment.show(getFragmentManager(), "tutos");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume.
		getParent().unregisterHandleListener(this);
	}
	
	@Override
	public void onHandle(Message msg) {
		// msg.what is read as an enum ordinal, so a value outside the enum's range throws
		// ArrayIndexOutOfBoundsException.
		INTERNAL_MESSAGES im = INTERNAL_MESSAGES.values()[msg.what];
		switch(im) {
		case PLAY_TOURNAMENT_TRAINING:
			// The response is carried under the key "RSP". If it is null, no game is started.
			PlayTournamentResponse ptcr = (PlayTournamentResponse)msg.getData().getSerializable("RSP");
			if(ptcr!=null) {
				Intent intentPlay = new Intent(Training.this.getActivity(), GameActivity.class);
				intentPlay.putExtra("isFromResults", false);
				intentPlay.putExtra("tableTournament", ptcr.tableTournament);
				startActivityForResult(intentPlay,42);
			}
			getParent().splashOFF();
			break;
		case GET_TRAINING_SUMMARY:
			GetTrainingSummaryResponse gtsr = (GetTrainingSummaryResponse)msg.getData().getSerializable("RSP");
			if(gtsr!=null) {
				// The container is emptied first so that only one graph is ever shown.
				ViewGroup container = (ViewGroup)global.findViewById(R.id.training_first);
				container.removeAllViews();
				if(gtsr.trainingSummary.listLastTournament!= null&&gtsr.trainingSummary.listLastTournament.size()>0) {
					// j ends up equal to the number of tournaments appended. The graph loop then
					// counts down from it, so earlier list entries get higher x values.
					int j = 0;
					for(Tournament t : gtsr.trainingSummary.listLastTournament) {
						arraylistTournaments.add(t);
						j++;
					}
					
					//graphique
					if(gtsr.trainingSummary.listLastTournament!= null && gtsr.trainingSummary.listLastTournament.size()>0) {
						List<LineGraphView.LineGraphViewData> listLineGraphViewDatas = new ArrayList<LineGraphView.LineGraphViewData>();
						for(Tournament t : arraylistTournaments) {
							// Only tournaments of the current result type that have a player
							// result are plotted. For example, with three matching tournaments the
							// x values are 2, 1 and 0. With only two matching out of three, they
							// are 2 and 1, because skipped tournaments use up no index.
							if(t.resultType == CurrentSession.trainingResultType && t.resultPlayer != null) {
								j--;
								listLineGraphViewDatas.add(new LineGraphView.LineGraphViewData(j, t.resultPlayer.result,true));
							}
						}
						
						LineGraphView lgv = new LineGraphView(getActivity(), CurrentSession.trainingResultType, new LineGraphView.LineGraphViewSeries(listLineGraphViewDatas.toArray(new LineGraphView.LineGraphViewData[listLineGraphViewDatas.size()]))); 
						container.addView(lgv);
					} else {
						List<LineGraphView.LineGraphViewData> listLineGraphViewDatas = new ArrayList<LineGraphView.LineGraphViewData>();
						listLineGraphViewDatas.add(new LineGraphView.LineGraphViewData(0, CurrentSession.trainingResultType==1?0.5:0,true));
						LineGraphView lgv = new LineGraphView(getActivity(), 2, new LineGraphView.LineGraphViewSeries(listLineGraphViewDatas.toArray(new LineGraphView.LineGraphViewData[listLineGraphViewDatas.size()]))); 
						container.addView(lgv);
					}
				} else {

					// With no tournaments, a single placeholder point is plotted at x 0, with y
					// 0.5 for per peer and 0 otherwise.
					container.removeAllViews();
					List<LineGraphView.LineGraphViewData> listLineGraphViewDatas = new ArrayList<LineGraphView.LineGraphViewData>();
					listLineGraphViewDatas.add(new LineGraphView.LineGraphViewData(0, CurrentSession.trainingResultType==1?0.5:0,true));
					LineGraphView lgv = new LineGraphView(getActivity(), CurrentSession.trainingResultType, new LineGraphView.LineGraphViewSeries(listLineGraphViewDatas.toArray(new LineGraphView.LineGraphViewData[listLineGraphViewDatas.size()]))); 
					container.addView(lgv);
				}
				
				// Called after the appends so the list shows the new rows.
				adapterTournaments.notifyDataSetChanged();
				result.setText(Utils.formatResult(CurrentSession.trainingResultType, gtsr.trainingSummary.cumulResult,true,1));
				// The title wording depends on whether any deal was played. For example, 5 deals
				// gives "5 " plus the Deals string, and 1 deal uses DealMin.
				if(gtsr.trainingSummary.nbPlayedDeal>0) {
					switch(CurrentSession.trainingResultType) {
					case 1:
						resultTitle.setText(getString(R.string.Moyennesur));
						break;
					default:
						resultTitle.setText(getString(R.string.Cumulsur));
						break;
					}
					resultSubtitle.setText(""+gtsr.trainingSummary.nbPlayedDeal+" "+(gtsr.trainingSummary.nbPlayedDeal > 1? getString(R.string.Deals) : getString(R.string.DealMin)));
				} else {
					switch(CurrentSession.trainingResultType) {
					case 1:
						resultTitle.setText(getString(R.string.Average));
						break;
					default:
						resultTitle.setText(getString(R.string.Total_IMP));
						break;
					}
					resultSubtitle.setText("");
				}
				
				

				
			}
			// Hidden whether or not the response was null.
			getParent().splashOFF();
			break;
		case RESET_LAST_RESULT_FOR_PLAYER:
			getParent().splashOFF();
			refresh();
			break;
		}
	}

	
	private void refresh() {
		// Clearing and notifying first removes old rows, for example the other result type's,
		// while the new request is pending.
		arraylistTournaments.clear();
		adapterTournaments.notifyDataSetChanged();
		Bundle bTraing = new Bundle();
		bTraing.putString("sessionId", CurrentSession.getSessionID());
		// Asks the server for the last 20 tournaments.
		bTraing.putInt("nbLastTournament", 20);
		bTraing.putInt("resultType", CurrentSession.trainingResultType);
		new Communicator<GetTrainingSummaryResponse>(false, bTraing, getParent().getHandler(), URL.Url.GETTRAININGSUMMARY, INTERNAL_MESSAGES.GET_TRAINING_SUMMARY,getActivity(), new TypeReference<Response<GetTrainingSummaryResponse>>() {}).start();
	}
	


	
	/**
	 * Row click handler that opens FinDeDonne for one deal id, passing category 1 and the current
	 * result type.
	 */
	private class OpenFinDeDonne implements View.OnClickListener {
		private String dealIDstr;
		public OpenFinDeDonne(String dealIDstr) {
			this.dealIDstr = dealIDstr;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(_mContext, FinDeDonne.class);
			intent.putExtra("dealIDstr", dealIDstr);
			intent.putExtra("categoryID", 1L);
			intent.putExtra("resultType", CurrentSession.trainingResultType);
			intent.putExtra("isFromArchives", false);
			startActivityForResult(intent,42);
		}
	}

	/**
	 * Short date format for the default locale, shared by all rows.
	 */
	private final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
	/**
	 * List adapter over arraylistTournaments; each row's views are cached in a
	 * ViewHolderTournament stored as the row's tag.
	 */
	private BaseAdapter adapterTournaments = new BaseAdapter() {
		
		

		

		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Tournament t = (Tournament)getItem(position);
			
			ViewHolderTournament vht;

			if(convertView==null) {
				convertView = _mInflater.inflate(R.layout.training_element_grdft, parent,false);
				vht = new ViewHolderTournament();
				vht.date = (TextView)convertView.findViewById(R.id.training_element_tournament_date);
				vht.rank = (TextView)convertView.findViewById(R.id.training_element_tournament_rank);
				vht.score = (TextView)convertView.findViewById(R.id.training_element_tournament_score);
				vht.container = convertView.findViewById(R.id.training_element_tournament_container);
				convertView.setTag(vht);
			} else
				vht = (ViewHolderTournament)convertView.getTag();
			
			// A tournament without a player result is returned without being filled, whether the
			// view was just inflated or recycled.
			if(t.resultPlayer==null)
				return convertView;
			
			// dateLastPlay goes to the Date constructor, so it is read as epoch milliseconds.
			vht.date.setText(df.format(new Date(t.resultPlayer.dateLastPlay)));
			
			vht.rank.setText(Utils.formatRank(_mContext, t.resultPlayer.rank, t.nbTotalPlayer));
			
			vht.score.setText(Utils.formatResult(t.resultType, t.resultPlayer.result, true, t.resultPlayer.nbDealPlayed));
			
			// Only the first deal id is used, so arrayDealIDstr must contain at least one entry.
			vht.container.setOnClickListener(new OpenFinDeDonne(t.arrayDealIDstr[0]));
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return arraylistTournaments.get(position);
		}
		
		@Override
		public int getCount() {
			return arraylistTournaments.size();
		}
	};

	private class ViewHolderTournament {
		View container;
		TextView date;
		TextView rank;
		TextView score;
	}
	

}
