/*
 * Shows the training tile: a line graph of the player's recent training results that opens the
 * training tab when tapped. Each resume registers for the parent activity's messages and requests
 * a summary of the last 10 tournaments for the session's result type. The GET_TRAINING_SUMMARY
 * reply is handled in onHandle, which rebuilds the graph from scratch. Listening stops in onPause.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import common.AnimListener;
import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.LineGraphView;
import common.Response;
import common.TABS;
import common.URL;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetTrainingSummaryResponse;

import webservices.Tournament;

public class BoxTrainingLight extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.boxtraininglight, container, false);
		// The activity is stored here so that the click listener and the graphs built from later
		// replies use the same context.
		this._mContext = getActivity();
		global.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(_mContext, R.anim.clic);
				animation.setAnimationListener(new AnimListener() {
					public void onAnimationEnd(Animation animation) {
						getParent().switchContent(TABS.TRAINING,null);		
					}
				});
				v.startAnimation(animation);
			}
		});
		return global;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getParent().registerHandleListener(this);
		Bundle bTraing = new Bundle();
		bTraing.putString("sessionId", CurrentSession.getSessionID());
		bTraing.putInt("resultType", CurrentSession.trainingResultType);
		bTraing.putInt("nbLastTournament", 10);
		Communicator<GetTrainingSummaryResponse> com = new Communicator<GetTrainingSummaryResponse>(false, bTraing, getParent().getHandler(), URL.Url.GETTRAININGSUMMARY, INTERNAL_MESSAGES.GET_TRAINING_SUMMARY, this._mContext, new TypeReference<Response<GetTrainingSummaryResponse>>(){});
		com.start();	
	}
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);	
	}

	@Override
	public void onHandle(Message msg) {
		switch(INTERNAL_MESSAGES.values()[msg.what]) {
			
			case GET_TRAINING_SUMMARY:
				// The reply is read from the RSP entry of the message data; a null reply leaves
				// the current graph in place.
				GetTrainingSummaryResponse gtsr = (GetTrainingSummaryResponse) msg.getData().getSerializable("RSP");
				if( gtsr != null ) {
					ViewGroup container = (ViewGroup) global.findViewById(R.id.boxtraininglight_container);
			    	// Old graphs are removed first so that each reply leaves one graph in the
			    	// container rather than stacking them.
			    	container.removeAllViews();
			    	if( gtsr.trainingSummary.listLastTournament != null && gtsr.trainingSummary.listLastTournament.size() > 0 ) {
			    		Tournament currentTournament = null;
			    		int i=0;
			    		// This loop keeps the first tournament as the reference for the result
			    		// type and leaves i equal to the list size, which the next loop counts
			    		// down from.
			    		for(Tournament t : gtsr.trainingSummary.listLastTournament ) {
			    			if( i == 0 ) {
			    				currentTournament = t;    				
			    			}
			    			i++;
			    		}
			    		if( gtsr.trainingSummary.listLastTournament != null && gtsr.trainingSummary.listLastTournament.size() > 0 ) {
			    			List<LineGraphView.LineGraphViewData> listLineGraphViewDatas = new ArrayList<LineGraphView.LineGraphViewData>();  	
			    			// Points are indexed downward from the tournament count, keeping only those of the first tournament's result type
			    			for(Tournament t : gtsr.trainingSummary.listLastTournament ) {
			    				// Entries of another result type, or with no player result, are
			    				// skipped without using an index. With 10 tournaments of which 8
			    				// match, the points get x values 9 down to 2, in list order.
			    				if (currentTournament != null && t.resultType==currentTournament.resultType && t.resultPlayer != null) {
			    					i--;
			    					listLineGraphViewDatas.add(new LineGraphView.LineGraphViewData(i, t.resultPlayer.result,true));	
			    				}    				
			    			}
			    			LineGraphView graphView;
			    			// The graph uses the session's result type, the same type the request
			    			// asked for.
			    			graphView = new LineGraphView(this._mContext,CurrentSession.trainingResultType,
				    			new LineGraphView.LineGraphViewSeries(
				    					listLineGraphViewDatas.toArray(new LineGraphView.LineGraphViewData[listLineGraphViewDatas.size()])));
			    			container.addView(graphView);
			    		}
			    		else {
			    			List<LineGraphView.LineGraphViewData> listLineGraphViewDatas = new ArrayList<LineGraphView.LineGraphViewData>();  			    			
			    			listLineGraphViewDatas.add(new LineGraphView.LineGraphViewData(0, 0.0,true));
			    			LineGraphView graphView = new LineGraphView(this._mContext,CurrentSession.trainingResultType,
			    			new LineGraphView.LineGraphViewSeries(
				    					listLineGraphViewDatas.toArray(new LineGraphView.LineGraphViewData[listLineGraphViewDatas.size()])));
			    			container.addView(graphView);
			    		}		    	
			    	}
					
			    	else {		    		
		    			// With no tournaments at all, a single point at (0, 0.0) is plotted so the
		    			// tile still shows a graph. This branch passes the fixed type value 2
		    			// instead of the session's type.
		    			List<LineGraphView.LineGraphViewData> listLineGraphViewDatas = new ArrayList<LineGraphView.LineGraphViewData>();  			    			
		    			listLineGraphViewDatas.add(new LineGraphView.LineGraphViewData(0, 0.0,true));
		    			LineGraphView graphView = new LineGraphView(this._mContext,2,
		    			new LineGraphView.LineGraphViewSeries(
			    					listLineGraphViewDatas.toArray(new LineGraphView.LineGraphViewData[listLineGraphViewDatas.size()])));
		    			container.addView(graphView);
			    	}
				}
				break;
			
			default:
				break;
		}
		
	}

}
