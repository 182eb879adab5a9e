/*
 * Runs the screen for inviting one other player to a two-player training challenge. It shows the
 * user's saved bidding-convention profile from a bundled JSON resource and lists game modes
 * followed by themes for one pick. It opens a chat with the invited player and sends a
 * create-challenge request. Network calls go through Communicator objects that reply to the
 * activity handler, and handle() acts on each reply by message type. A create or reset reply
 * starts a countdown whose ticks come back through the same handler, while isWaiting swaps the
 * setup zone for the wait zone.
 */
package com.seldalin.funbridge.screens.training;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsArgine;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.CreateChallengeResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.responses.ResetGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.EventChallengeResponse;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.TournamentSettings;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TwoPlayersTraining extends FunBridgeActivity 
{	
	private int colorText;
	
	private int colorBack;
	
	private int colorSelected;
	
	private Player player;
	
	/**
	 * Partner id read from the intent, or -1 when the extra is absent; it is sent with both the
	 * challenge and the chatroom request.
	 */
	public long playerID;
	
	private TextView tvMode;
	
	/**
	 * Index into the combined list: values below the game-mode count pick a mode, and higher
	 * values pick a theme offset by that count.
	 */
	private int iMode;
			
	private TextView tvCompteArebours;
	
	/**
	 * Formats the remaining seconds as if they were a time of day. With the zone set to UTC in
	 * onCreate, 125 seconds prints as 00:02:05 with no local offset added.
	 */
	private final DateFormat dfMedium = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.FRENCH);
	
	/**
	 * Reused on every tick instead of allocating a new Date.
	 */
	private Date date = new Date();

	/**
	 * Countdown started by a create or reset reply; it is cancelled before being replaced and when
	 * the screen pauses.
	 */
	private CompteARebours car;
		
	private TextView tvConvention;
	
	private ListView lvMode;
	
	/**
	 * Stays null if the raw resource fails to parse, and then the profile labels are left unset.
	 */
	private ConventionsArgine argine = null;
	
	/** Date format */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM",Locale.FRANCE);

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		setContentView(R.layout.twoplayerstraining);
		
		if(findViewById(R.id.cancel)!=null)
		{
			findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() 
			{				  
				public void onClick(View v) 
				{
					TwoPlayersTraining.this.finish();
				}
			});		
		}
		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() 
		{				  
			public void onClick(View v) 
			{
				TwoPlayersTraining.this.setResult(456);
				TwoPlayersTraining.this.finish();
			}
		});		
			
		playerID = getIntent().getLongExtra("playerID",-1);		
		player  = (Player)getIntent().getSerializableExtra("player");	
	     
	    ObjectMapper mapper = new ObjectMapper(); 		
		// Unknown JSON properties are ignored, so extra fields in the resource do not abort the
		// parse.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JsonFactory f = new JsonFactory();
		try 
		{
			argine = mapper.readValue(f.createJsonParser(getResources().openRawResource(R.raw.conventions_bids))  , ConventionsArgine.class);
		} catch (JsonParseException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		if(argine!=null)
		{
			TextView tvConvProfil = (TextView) findViewById(R.id.twoplayerstraining_currentprofile);
			TextView tvConvAbout = (TextView) findViewById(R.id.twoplayerstraining_currentpresentation);
			
			SharedPreferences settings = getSharedPreferences( "FunBridgePreferences", 0 );			
			// Saved convention id, defaulting to 4; getItemPositionFromConv turns it into an index
			// into argine.profiles.
			int convention = settings.getInt("convention",4);
			tvConvProfil.setText(getString(R.string.myconvprofil)+getString(R.string.FBdeuxpoints)+argine.profiles.get(getItemPositionFromConv(convention)).name);	
			tvConvAbout.setText(argine.profiles.get(getItemPositionFromConv(convention)).description);				
		}
		// Two layout variants: if a chat container exists, the chat is requested at once and
		// embedded; otherwise a button requests it on demand.
		if(findViewById(R.id.twoplayerstraining_chat)!=null)
		{		
			callChatroomWithPlayer(this.playerID);	
		}
		else
		{
			findViewById(R.id.twoplayerstraining_launchchat).setOnClickListener(new View.OnClickListener() 
			{				  
				public void onClick(View v) 
				{					
					callChatroomWithPlayer(playerID);
				}
			});
		}		
		lvMode = (ListView) findViewById(R.id.twoplayerstraining_gamemode);	
		
		tvConvention = (TextView) findViewById(R.id.twoplayerstainingwait_convention);		
		tvMode = (TextView) findViewById(R.id.twoplayerstainingwait_mode);			
		
		// The title names the invitee only when that player is already in the cache.
		if(CachePlayer.hasElement(playerID))
		{
			TextView tvTitle = (TextView) findViewById(R.id.twoplayerstraining_title);	
			tvTitle.setText(getString(R.string.Invite)+" "+CachePlayer.getPlayerWithID(playerID).pseudo);			
		}
		
		tvCompteArebours = (TextView) findViewById(R.id.twoplayerstainingwait_countdown);
		
		colorText=getResources().getColor(R.color.textcolor);
		colorBack=getResources().getColor(R.color.FunBridgeJauneUltraTransparent);
		colorSelected = getResources().getColor(R.color.FunBridgeJaune);
		
		lvMode.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			// Storing the index and redrawing the list moves the radio highlight, and getView also
			// refreshes the mode label.
			public void onItemClick( AdapterView<?> adapter, View button, int iSelection, long arg3 ) 
			{		
				iMode = iSelection;
				adapteurMode.notifyDataSetChanged();
			}
		});		
		lvMode.setAdapter(adapteurMode);
		findViewById(R.id.twoplayerstraining_invite).setOnClickListener( new View.OnClickListener() 
		{				  
			public void onClick(View v) 
			{
				callCreateChallenge();
			}
		});	
		dfMedium.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	public void callCreateChallenge()
	{

		SharedPreferences settings = getSharedPreferences( "FunBridgePreferences", 0 );
		Bundle p = new Bundle();
		p.putString("sessionId", CurrentSession.getSessionID());	
		// The category id is fixed at 4 for this challenge type.
		p.putLong("categoryID",4L);
		p.putLong("partnerID",playerID);
		TournamentSettings ts =new TournamentSettings();
		ts.convention = settings.getInt("convention",4);
		ts.conventionValue = settings.getString("conventionFreeProfile","");	
		ts.conventionCards =settings.getInt("cardsConventionProfile",1);	
		ts.conventionValueCards = settings.getString("cardsConvValue","");	
		// Theme rows always use the TrainingMode entry at index equal to the game-mode count, so
		// TrainingMode needs one more entry than that array. Example: with 3 modes and iMode 4,
		// mode is TrainingMode[3] and theme is TrainingTheme[1].
		if(iMode>=getResources().getStringArray(R.array.twoplayerstraining_gamemode).length)
		{
			ts.mode = getResources().getStringArray(R.array.TrainingMode)[getResources().getStringArray(R.array.twoplayerstraining_gamemode).length];	
			ts.theme = getResources().getStringArray(R.array.TrainingTheme)[iMode-getResources().getStringArray(R.array.twoplayerstraining_gamemode).length];			
		}
		else
		{
			ts.mode = getResources().getStringArray(R.array.TrainingMode)[iMode];			
			ts.theme = "";			
		}
		p.putString( "settings", Utils.serializeObject(ts)  );
		Communicator<CreateChallengeResponse> com = new Communicator<CreateChallengeResponse>( false, p, getHandler(), URL.Url.CREATECHALLENGE, INTERNAL_MESSAGES.CREATE_CHALLENGE, getApplicationContext(), new TypeReference<FbResponse<CreateChallengeResponse>>() {} ); 					
		com.start();
		// Keeps the request parameters in createChallengeForAdSettings once the request thread has
		// started.
		this.createChallengeForAdSettings = p;


	}
	
	/**
	 * The reply arrives in handle() as GET_CHATROOM_WITH_PLAYER, which builds the chat fragment.
	 */
	private void callChatroomWithPlayer( long playerID )
	{
		Bundle p = new Bundle();
		p.putString("sessionId", CurrentSession.getSessionID());		
		p.putLong("playerID", playerID);
		Communicator<GetChatroomWithPlayerResponse> com = new Communicator<GetChatroomWithPlayerResponse>( false, p, getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, getApplicationContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>(){} ); 					
		com.start();
	}
	
	/**
	 * Linear scan by profile id. It returns 1 when no id matches, so the fallback needs at least
	 * two profiles.
	 */
	private int getItemPositionFromConv(int convID)
	{
		for(int i=0;i<argine.profiles.size();i++)
		{
			if(argine.profiles.get(i).id==convID)
				return i;
		}
		return 1;
	}
	
	@Override
	protected void newChallengeResponse(String response)
	{
		this.log("NCR"+getClass().getName());
		EventChallengeResponse resp = Utils.deserializeString( response, EventChallengeResponse.class );		
		toast(resp.message);
		if(resp.response)
		{
			// redirect to tournamentTable
			PlayTournamentChallenge t = new PlayTournamentChallenge(resp.challengeID,resp.partnerID);
			t.start();			
		}
		else
		{
			isWaiting(false);
		}
	}
	
	/**
	 * The wait zone and the setup zone plus invite button are always in opposite visibility
	 * states.
	 */
	private void isWaiting(boolean wait)
	{
		View vgWait = findViewById(R.id.twoplayerstraining_waitzone);
		View vgStart = findViewById(R.id.twoplayerstraining_setzone);
		View vInvite =  findViewById(R.id.twoplayerstraining_invite);
		if(wait)
		{
			vgWait.setVisibility(View.VISIBLE);
			vgStart.setVisibility(View.GONE);
			vInvite.setVisibility(View.GONE);
		}
		else
		{
			vgWait.setVisibility(View.GONE);
			vgStart.setVisibility(View.VISIBLE);
			vInvite.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * Inflates a fresh row on every call, with no view reuse. The selected row gets the on radio
	 * icon and a green background, and other rows get the off icon and a transparent background.
	 */
	private View formatTV( String value, ViewGroup parent, int position,int positionSelected )
	{
		LayoutInflater inflater=getLayoutInflater();
		View view=inflater.inflate(R.layout.linelist,parent,false);		
		TextView tvTitleRubrique = (TextView)view.findViewById(R.id.linelist_name);		
		ImageView ivIcon  = (ImageView)view.findViewById(R.id.linelist_radio);	
		View vContainer = view.findViewById(R.id.linelist_container);
		tvTitleRubrique.setText(value);		
		if(position == positionSelected)
		{
			ivIcon.setImageResource(com.seldalin.funbridge.R.drawable.radio_on);
			tvTitleRubrique.setTextColor(getResources().getColor(R.color.textcolor));
			vContainer.setBackgroundColor(getResources().getColor(R.color.FunBridgeVert));
		}
		else
		{
			ivIcon.setImageResource(com.seldalin.funbridge.R.drawable.radio_off); 
			tvTitleRubrique.setTextColor(getResources().getColor(R.color.textcolor_invert));
			vContainer.setBackgroundColor(getResources().getColor(R.color.Transparent));
		}
		return view;
	}
	
	/**
	 * Rows are the game-mode strings followed by the theme strings. As a side effect, drawing the
	 * selected row copies its text into tvMode.
	 */
	private BaseAdapter adapteurMode = new BaseAdapter()
	{
		public View getView(int position, View convertView, ViewGroup parent)	
		{				 
			String value;
			value = (String) getItem(position);
			if(position == iMode)
			{
				tvMode.setText(value);
			}
			return(formatTV(value, parent,position,iMode));
		}	
		
		public Object getItem(int position) 
		{
			int nombreGameMode = getResources().getStringArray(R.array.twoplayerstraining_gamemode).length;
			if(position<nombreGameMode)
			return getResources().getStringArray(R.array.twoplayerstraining_gamemode)[position];
			return getResources().getStringArray(R.array.twoplayerstraining_gamethemes)[position-nombreGameMode];
		}	
	
		public long getItemId(int arg0) 
		{
			// Every row reports id 0; selection relies only on the position.
			return(0);
		}
	
		public int getCount()		
		{
			return getResources().getStringArray(R.array.twoplayerstraining_gamemode).length+getResources().getStringArray(R.array.twoplayerstraining_gamethemes).length;
		}
	};
	
	@Override
    protected void onResume() 
	{
		super.onResume();  
		// Each time the screen returns, it shows the setup view again, whatever wait was in
		// progress.
		isWaiting(false);		
	}
	
	@Override
    protected void onPause() 
	{		
		super.onPause();
		if(car!=null)
		{
			// The timer is stopped so it does not keep posting ticks while the screen is in the
			// background.
			car.cancel();
		}
	}
	
	@Override 
	public void handle( Message msg )
	{
		// msg.what carries the ordinal of an INTERNAL_MESSAGES value.
		switch( INTERNAL_MESSAGES.values()[msg.what] )
		{
		
		case IS_SESSION_VALID:
			{
				IsSessionValidResponse re = (IsSessionValidResponse)msg.getData().getSerializable("RSP");

				// A valid session resumes event polling; a null or negative answer goes to the
				// reconnect path.
				if( (re!=null)&&(re.result==true) )
				{
					startGetEvents();
				}
				else
				{
					errorAndTryToReconnect(null);
				}
			}		
			break;	
			
		case CREATE_CHALLENGE:
		{
			CreateChallengeResponse re = (CreateChallengeResponse)msg.getData().getSerializable("RSP");
			if( re!=null )
			{	
				// Syncs server time, then runs the countdown for the offer's remaining lifetime in
				// milliseconds. Example: expirationTS 1,060,000 and currentTS 1,000,000 give
				// 60,000 ms, ticking each second.
				CurrentSession.setServerTime(re.currentTS);
				if(car!=null)
				{
					car.cancel();
				}
				car = new CompteARebours(re.expirationTS-re.currentTS, 1000);
				car.start();
				isWaiting(true);
			}
		}		
		break;	
		
		case INTERNAL_TICK:
			// arg1 holds whole seconds, scaled back to milliseconds for the formatter.
			date.setTime(msg.arg1*1000);
			tvCompteArebours.setText(dfMedium.format(date));
			break;
		
		// Handled like CREATE_CHALLENGE, except that the server time is not updated.
		case RESET_GAME:
		{
			ResetGameResponse re = (ResetGameResponse)msg.getData().getSerializable("RSP");
			if( re!=null )
			{	
				if(car!=null)
				{
					car.cancel();
				}
				car = new CompteARebours(re.expirationTS-re.currentTS, 1000);
				car.start();
				isWaiting(true);
			}
		}		
		break;	
		
		case GET_CHATROOM_WITH_PLAYER:
			
			GetChatroomWithPlayerResponse re = (GetChatroomWithPlayerResponse)msg.getData().getSerializable("RSP");
			if( re!=null )
			{
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ChatRoomConversationFragment chatRoomFragment = new ChatRoomConversationFragment();
				Bundle args = new Bundle();
				args.putSerializable("chatroom", re.getChatroom());
				args.putBoolean("hideOption", true);
				args.putSerializable("player", new TempPlayer(this.player));
				chatRoomFragment.setArguments(args);
				// Embedded chat replaces the container without a back-stack entry; the full-screen
				// variant is added to the back stack so Back returns to this screen.
				if(findViewById(R.id.twoplayerstraining_chat)!=null)
				{
					ft.replace(findViewById(R.id.twoplayerstraining_chat).getId(), chatRoomFragment ).commit();	
				}
				else
				{
					ft.replace(android.R.id.content, chatRoomFragment ).addToBackStack(null).commit();					
				}			
			}
			break;
		default:
			break;
		}				
	}

	@Override
	public void switchContent( SCREEN screen, Bundle b, int layout )
	{
		
		// Account screens close this activity with result code 123, while the home button uses
		// 456; other screens are ignored.
		switch( SCREEN.values()[screen.ordinal()] )
		{
		case MY_ACCOUNT_EDIT:
		case MY_ACCOUNT_HOME:
			setResult(123);
			finish();
			break;
		default:

			break;	
		}
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		// Stops the event polling that a valid session check started.
		killGetEvents();
	}
	
	/**
	 * Posts ticks through the activity handler so the label is updated by handle() rather than
	 * inside the timer callbacks.
	 */
	private class CompteARebours extends CountDownTimer
	{
		public CompteARebours(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() 
		{
			// A final tick of 0 shows a zeroed time before the view returns to setup.
			Message msg = getHandler().obtainMessage();
			msg.what = INTERNAL_MESSAGES.INTERNAL_TICK.ordinal();
			msg.arg1 = 0;
			getHandler().sendMessage(msg);
			isWaiting(false);
		}

		@Override
		public void onTick(long millisUntilFinished) 
		{
			Message msg = getHandler().obtainMessage();
			msg.what = INTERNAL_MESSAGES.INTERNAL_TICK.ordinal();
			// Remaining milliseconds are truncated to whole seconds, so 59,999 ms shows as 59.
			msg.arg1 = Long.valueOf(millisUntilFinished/1000).intValue();
			getHandler().sendMessage(msg);
		}
	}
}
