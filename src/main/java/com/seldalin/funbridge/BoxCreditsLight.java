/*
 * Shows the player's remaining deal credits, or a subscription expiry date, in a box that opens
 * the shop tab of the account screen when tapped. Each resume registers the box for handler
 * messages and requests player info. onHandle then redraws from CurrentSession's player info and
 * profile for every message type. A non-zero accountExpirationDate switches the box to
 * subscription mode, which shows the expiry date in the credits field and hides the deal label.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import common.AnimListener;
import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.MYACCOUNT_TABS;
import common.Response;
import common.TABS;
import common.URL;

import java.text.DateFormat;
import java.util.Date;

import org.codehaus.jackson.type.TypeReference;

import responses.GetPlayerInfoResponse;

import webservices.PlayerInfo;
import webservices.PlayerProfile;

public class BoxCreditsLight extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener
{	private TextView deal,credits;
	private View abo;
	/**
	 * Short date style, used for the subscription expiry date.
	 */
	private final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	global =  inflater.inflate(R.layout.boxcreditslight, container, false); 

		global.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v)
		  {	final View tmp = v;
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.clic);
			animation.setAnimationListener(new AnimListener()
			{
				@Override
				public void onAnimationEnd(Animation animation)
				{	Bundle data = new Bundle();
					// Opens the account screen on the BOUTIQUE tab, passed as an ordinal, with
					// hasToGoToTheMenu set to false.
					data.putInt("mMyAccount",MYACCOUNT_TABS.BOUTIQUE.ordinal());
					data.putBoolean("hasToGoToTheMenu", false);
					getParent().switchContent(TABS.MY_ACCOUNT,data);
				}	
			});	
			tmp.startAnimation(animation);
		  } 
		});
		
		deal = (TextView)global.findViewById(R.id.boxcreditslight_deal);
		credits = (TextView)global.findViewById(R.id.boxcreditslight_credit);
		abo= global.findViewById(R.id.boxcreditslight_abo);
		
		return(global);	
	}
    
    public void onResume() 
    {	super.onResume();
    	this.getParent().registerHandleListener(this);
    	
    	Bundle data = new Bundle();
    	data.putString("sessionId",CurrentSession.getSessionID());
		Communicator<Response<GetPlayerInfoResponse>> comm =
					new Communicator<Response<GetPlayerInfoResponse>> (
							false,
							data,
							this.getParent().getHandler(),
							URL.Url.GETPLAYERINFO,
							INTERNAL_MESSAGES.GET_PLAYER_INFO,
							this.getActivity(),
							new TypeReference<Response<GetPlayerInfoResponse>> ()
							{});
		comm.start();
    }
    
    public void onPause() 
    {	super.onPause();
    	this.getParent().unregisterHandleListener(this);
    }
 
	public void onHandle(Message msg) 
	{	switch(INTERNAL_MESSAGES.values()[msg.what])
	    {
			default:
				break;	
		}
		
		PlayerInfo pi = CurrentSession.getPlayerInfo();
		PlayerProfile pp = CurrentSession.getPlayerProfile();
		// Nothing is updated unless both player info and profile exist; the views keep whatever
		// they showed before.
		if (pi != null && pp != null)
		{	if (pi.accountExpirationDate != 0)
			{	abo.setVisibility(View.VISIBLE);
				deal.setVisibility(View.GONE);
				credits.setText(df.format(new Date(pi.accountExpirationDate)));
			}
			else
			{	abo.setVisibility(View.GONE);
				deal.setVisibility(View.VISIBLE);
				credits.setText(""+pi.creditAmount); 
				// The plural label is used only above 1: 5 shows "Deals", while 1 and 0 show
				// "Deal".
				if (pi.creditAmount > 1)
					deal.setText(getString(R.string.Deals));
				else
					deal.setText(getString(R.string.Deal)); 
		}	}
	}
}
