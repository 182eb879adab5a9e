/*
 * Shows the number of connected players in a box that opens the community menu when tapped. Each
 * resume registers the box for handler messages and starts a context-info request. onHandle reacts
 * to every message, whatever its type, by refreshing the count from CurrentSession's context info.
 * The last known count is kept in a static field, so it is shown again when the session has no
 * context info.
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
import common.Communaute;
import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

import responses.GetContextInfoResponse;

import webservices.ContextInfo;

public class BoxCommunityLight extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener
{	private TextView connectedPlayers;
	private final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
    private final DecimalFormat format = new DecimalFormat("#,###", symbols);
	/**
	 * Static, so the count is shared by all instances and outlives any single fragment.
	 */
	private static int nbPlayerConnected = 0;
	
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	global =  inflater.inflate(R.layout.boxcommunitylight, container, false); 

		global.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v)
		  {	final View tmp = v;
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.clic);
			animation.setAnimationListener(new AnimListener()
			{
				@Override
				public void onAnimationEnd(Animation animation)
				{	Bundle data = new Bundle();
					// Opens the community screen on its MENU tab, passed as an ordinal under the
					// key "mMyAccount".
					data.putInt("mMyAccount",Communaute.COMMUNAUTE_TABS.MENU.ordinal());
					getParent().switchContent(TABS.COMMUNAUTE,data);
				}	
			});	
			tmp.startAnimation(animation);
		  } 
		});
		
		connectedPlayers = (TextView)global.findViewById(R.id.boxcommunitylight_connectedPlayers);
		
		return(global);	
	}
    
    public void onResume() 
    {	super.onResume();
    	this.getParent().registerHandleListener(this);
    	
    	Bundle data = new Bundle();
    	data.putString("sessionId",CurrentSession.getSessionID());
		Communicator<Response<GetContextInfoResponse>> comm =
					new Communicator<Response<GetContextInfoResponse>> (
							true,
							data,
							this.getParent().getHandler(),
							URL.Url.GETCONTEXTINFO,
							INTERNAL_MESSAGES.GET_CONTEXT_INFO,
							this.getActivity(),
							new TypeReference<Response<GetContextInfoResponse>> ()
							{});
		comm.start();
    }
    
    public void onPause() 
    {	super.onPause();
    	this.getParent().unregisterHandleListener(this);
    }
    
    /**
     * Formats a count with the "#,###" pattern, grouping thousands.
     */
    private String format(int value)
    {   symbols.setGroupingSeparator(' ');
        return format.format(value);
    }
    
    @Override
	public void onHandle(Message msg) 
    {	switch(INTERNAL_MESSAGES.values()[msg.what])
	    {
			default:
				break;	
		}
		// The count is read from CurrentSession, not from msg. The stored value is kept when no
		// context info is available.
		ContextInfo ci =CurrentSession.getContextInfo(); 
		if (ci != null)
			nbPlayerConnected = ci.nbPlayerConnected;
		connectedPlayers.setText(format(nbPlayerConnected));
	}
}
