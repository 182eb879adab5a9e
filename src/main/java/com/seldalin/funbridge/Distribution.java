/*
 * Shows a bridge deal as sixteen text views, one per hand and suit. onCreate reads a 52-character
 * string from the "distribution" intent extra, or a built-in default, in which each character
 * names the hand (S, W, E or N) holding one card. It walks each 13-character suit block from high
 * index to low, appending the rank text from getValueFromPosition to that hand's string for the
 * suit, then copies all sixteen strings into their views. handle reacts to a session check by
 * calling startGetEvents or errorAndTryToReconnect, and onStop calls killGetEvents.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.TABS;

import responses.IsSessionValidResponse;

public class Distribution extends FunBridgeActivity 
{
	/**
	 * Field names give the hand first and the suit last: P is pique, C coeur, K carreau and T
	 * trefle, as the view ids bound in onCreate show.
	 */
	private TextView nP, eP, sP, wP;
	private TextView nC, eC, sC, wC;	
	private TextView nK, eK, sK, wK;	
	private TextView nT, eT, sT, wT;	
	/**
	 * Text built for each hand and suit, one "rank " piece per card, highest rank first.
	 */
	private String sNP, sNC, sNK, sNT;
	private String sWP, sWC, sWK, sWT;	
	private String sEP, sEC, sEK, sET;
	private String sSP, sSC, sSK, sST;
	
   /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		// Without this reset the fields would be null, and the first += would produce text
		// starting with "null".
		sNP = sNC = sNK = sNT = "";
		sWP = sWC = sWK = sWT = "";
		sEP = sEC = sEK = sET = "";
		sSP = sSC = sSK = sST = "";
        
        setContentView(R.layout.distribution);
       
        nP = (TextView)findViewById(R.id.distribution_n_pique); 
        nC = (TextView)findViewById(R.id.distribution_n_coeur); 
        nK = (TextView)findViewById(R.id.distribution_n_carreau); 
        nT = (TextView)findViewById(R.id.distribution_n_trefle); 
        wP = (TextView)findViewById(R.id.distribution_w_pique); 
        wC = (TextView)findViewById(R.id.distribution_w_coeur); 
        wK = (TextView)findViewById(R.id.distribution_w_carreau); 
        wT = (TextView)findViewById(R.id.distribution_w_trefle); 
        eP = (TextView)findViewById(R.id.distribution_e_pique);
        eC = (TextView)findViewById(R.id.distribution_e_coeur); 
        eK = (TextView)findViewById(R.id.distribution_e_carreau); 
        eT = (TextView)findViewById(R.id.distribution_e_trefle); 
        sP = (TextView)findViewById(R.id.distribution_s_pique);
        sC = (TextView)findViewById(R.id.distribution_s_coeur); 
        sK = (TextView)findViewById(R.id.distribution_s_carreau); 
        sT = (TextView)findViewById(R.id.distribution_s_trefle);
        
        // Every character from index 0 to 51 is read, so the string must hold at least 52
        // characters.
        String distribution = "SWESSEEWNESWNEWSSESNSENSSEEEWWENWWWSNNNNWWNNWNSEWENS";
    	if ((getIntent() != null) && (getIntent().hasExtra("distribution")))
    		distribution = getIntent().getStringExtra("distribution");
        
        int i;
    
    	// trefle
    	for (i=12 ; i>=0 ; i--)
    	{
    		// Any character other than S, W, N or E matches no case, so that card appears in no
    		// hand.
    		switch(distribution.charAt(i))
    		{
    			case 'S':sST += getValueFromPosition(i); break;				
    			case 'W':sWT += getValueFromPosition(i); break;				
    			case 'N':sNT += getValueFromPosition(i); break;				
    			case 'E':sET += getValueFromPosition(i); break;				
    		}
    	}
    	
    	// Indices 13 to 25 are the carreau cards, ranked the same way as the trefle block.
    	for (i=25 ; i>=13 ; i--)
    	{
    		switch(distribution.charAt(i))
    		{
    			case 'S':sSK += getValueFromPosition(i); break;				
    			case 'W':sWK += getValueFromPosition(i); break;				
    			case 'N':sNK += getValueFromPosition(i); break;				
    			case 'E':sEK += getValueFromPosition(i); break;				
    		}
    	}
    	
       	// Indices 26 to 38 are the coeur cards.
       	for (i=38 ; i>=26 ; i--)
    	{
    		switch(distribution.charAt(i))
    		{
    			case 'S':sSC += getValueFromPosition(i); break;				
    			case 'W':sWC += getValueFromPosition(i); break;				
    			case 'N':sNC += getValueFromPosition(i); break;				
    			case 'E':sEC += getValueFromPosition(i); break;				
    		}
    	}
    	
       	// Indices 39 to 51 are the pique cards.
       	for (i=51 ; i>=39 ; i--)
    	{
    		switch(distribution.charAt(i))
    		{
    			case 'S':sSP += getValueFromPosition(i); break;				
    			case 'W':sWP += getValueFromPosition(i); break;				
    			case 'N':sNP += getValueFromPosition(i); break;				
    			case 'E':sEP += getValueFromPosition(i); break;				
    		}
    	}    	
        
       sT.setText(sST); sK.setText(sSK); sC.setText(sSC); sP.setText(sSP);
       wT.setText(sWT); wK.setText(sWK); wC.setText(sWC); wP.setText(sWP);
       eT.setText(sET); eK.setText(sEK); eC.setText(sEC); eP.setText(sEP);
       nT.setText(sNT); nK.setText(sNK); nC.setText(sNC); nP.setText(sNP);
    }
   
   /**
    * Turns a deal index into rank text with a trailing space, using only the index within its
    * 13-card block. For example 5 gives 5 % 13 = 5, so "7 "; 22 gives 9, so the JACK string plus "
    * "; 51 gives 12, so the AS string plus " ".
    */
   private String getValueFromPosition(int position)
   {
	   String s;
	   int reste = position%13;
	   switch(reste)
	   {
	   	case 8:s = "10 ";break;
	   	case 9:s = getString(R.string.JACK) + " ";break;	   		
	   	case 10:s = getString(R.string.QUEEN) + " ";break;	   		
	   	case 11:s = getString(R.string.KING) + " ";break;	   		
	   	case 12:s = getString(R.string.AS) + " ";break;
	   	default: s = (reste+2)+" ";
	   }	   
	   
	   return s;
   }
    
    @Override
	public void switchContent(TABS id, Bundle args) 
	{		
	}   

    @Override
    protected void onResume() 
    {
		super.onResume();
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    	
    	killGetEvents();
    }
    
    @Override
	public void handle(Message msg) 
	{
		// msg.what is used as an ordinal of INTERNAL_MESSAGES.
		switch(INTERNAL_MESSAGES.values()[msg.what])
		{
			case IS_SESSION_VALID:
				splashOFF();
				IsSessionValidResponse isvr = (IsSessionValidResponse)msg.getData().getSerializable("RSP");
				// A missing response is handled like a failed check.
				if ((isvr != null) && (isvr.result))
				{
					startGetEvents();
				}
				else
					errorAndTryToReconnect(null);
				break;
			default:
				splashOFF();
				break;
		}		
	}	
}
