/*
 * Shows the signed-in player's own account screen: profile, duel totals, current and best serie,
 * and a horizontal history of past series. onCreate binds the views and the history adapter.
 * onResume draws everything from CurrentSession through updateProfile, then starts a GetPlayer
 * request. handle later receives that response and the session check as messages, stores the
 * returned serieStatus for the adapter and redraws the profile. A gesture detector fed by the
 * presentation flipper switches between two pages and updates two dot indicators.
 */
package com.seldalin.funbridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cache.CacheAvatar;
import cache.CacheDrapeau;
import cache.CachePlayer;
import cache.CacheSerie;

import common.CurrentSession;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.TABS;
import common.Utils;
import common.ViewAvatar;

import it.sephiroth.android.library.widget.HListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import responses.GetPlayerResponse;
import responses.IsSessionValidResponse;

import webservices.PlayerInfo;
import webservices.PlayerProfile;
import webservices.SerieStatus;

public class ViewMyAccount extends FunBridgeActivity implements GestureDetector.OnGestureListener {
	private TextView pseudo;
	private TextView villepays;
	private TextView firstlastname;
	private TextView birthday;
	private TextView memberSince;
	private TextView nbfriends;
	private TextView nbfollowers;
	private TextView presentation;
	private TextView totalDefisVictoires;
	private TextView totalDefisNuls;
	private TextView totalDefisDefaites;
	private TextView serieRankTotalPlayers;
	private TextView serieScore;
	private ImageView serie;
	private ImageView currentSerie;
	private ImageView avatar;
	private ImageView drapeau;
	private ImageView boule1;
	private ImageView boule2;
	private GestureDetector gestureScanner;
	private ViewFlipper flipperPresentation;
	private TextView bestSeriePeriod;
	private HListView hListView;
	private TextView dealsPlayed;
	/**
	 * Stays null until a GET_PLAYER response for the current player arrives, and while null the
	 * history adapter reports no items.
	 */
	private SerieStatus serieStatus;
	/**
	 * Short date with year, used for the member-since line; dfDate below is built the same way and
	 * used for the best-serie end date.
	 */
	private static final DateFormat dfDateShort=DateFormat.getDateInstance(DateFormat.SHORT);
	/**
	 * Day and full month name with no year, used for the birthday; the locale is read once, when
	 * the class loads.
	 */
	private static final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd MMMM",Locale.getDefault());
	private static final DateFormat dfDate=DateFormat.getDateInstance(DateFormat.SHORT);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewmyaccount);
        pseudo=(TextView)findViewById(R.id.viewmyaccount_pseudo);
        pseudo.setText(CurrentSession.getPlayerInfo().pseudo);
        firstlastname=(TextView)findViewById(R.id.viewmyaccount_firstlastname);
        villepays=(TextView)findViewById(R.id.viewmyaccount_villepays);
        serie=(ImageView)findViewById(R.id.viewmyaccount_serie);
        avatar=(ImageView)findViewById(R.id.viewmyaccount_avatar);
        dealsPlayed=(TextView)findViewById(R.id.viewmyaccount_dealsplayed);
        memberSince=(TextView)findViewById(R.id.viewmyaccount_membersince);
        nbfriends=(TextView)findViewById(R.id.viewmyaccount_friends);
        nbfollowers=(TextView)findViewById(R.id.viewmyaccount_followers);
        presentation=(TextView)findViewById(R.id.viewmyaccount_presentation);
    	serieRankTotalPlayers=(TextView)findViewById(R.id.viewmyaccount_ranktotalplayers);
    	serieScore=(TextView)findViewById(R.id.viewmyaccount_score);
        birthday=(TextView)findViewById(R.id.viewmyaccount_birthday);
        totalDefisDefaites=(TextView)findViewById(R.id.viewmyaccount_totaldefisdefaites);
        totalDefisNuls=(TextView)findViewById(R.id.viewmyaccount_totaldefisnuls);
        totalDefisVictoires=(TextView)findViewById(R.id.viewmyaccount_totaldefisvictoires);
        bestSeriePeriod=(TextView)findViewById(R.id.viewmyaccount_bestserieperiod);
        drapeau=(ImageView)findViewById(R.id.viewmyaccount_drapeau);
        // The activity itself is the gesture listener, but it only sees events that the flipper's
        // touch listener forwards, and updateProfile installs that listener only when there is a
        // description.
        gestureScanner=new GestureDetector(this);
        flipperPresentation=(ViewFlipper)findViewById(R.id.viewmyaccount_viewFlipper);
        boule1=(ImageView)findViewById(R.id.viewmyaccount_tab_boule1);
        boule2=(ImageView)findViewById(R.id.viewmyaccount_tab_boule2);
		currentSerie=(ImageView)findViewById(R.id.viewmyaccount_currentserie);
		hListView=(HListView)findViewById(R.id.viewmyaccount_hListView1);
		hListView.setEmptyView(findViewById(R.id.viewmyaccount_hListView1_emptyview));
		// The adapter is an initialized field, so it already exists here; it stays empty until
		// serieStatus is set.
		hListView.setAdapter(adapterHistoriqueSeries);
		findViewById(R.id.viewmyaccount_back_friend).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		CacheAvatar.refreshAvatar(this,CurrentSession.getPlayerInfo().playerID);	
		// When the caller passes isFromAvatar=true, the interact zone is shown and tapping it
		// returns result code 421 to the caller and closes the screen.
		if (getIntent()!=null && getIntent().hasExtra("isFromAvatar") && getIntent().getBooleanExtra("isFromAvatar", false))	{
			View edit=findViewById(R.id.viewmyaccount_interactzone);
			edit.setVisibility(View.VISIBLE);
			edit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setResult(421);
					finish();
				}
			});
		}
    }
    @Override
    public void onResume() {
    	super.onResume();
    	// Draws at once from cached session data; the GetPlayer reply reaches handle later, which
    	// redraws with fresher data.
    	updateProfile();
    	new GetPlayer(CurrentSession.getPlayerInfo().playerID).start();
    }
	@Override
	protected void onStop() {
		super.onStop();
		// Stops what startGetEvents started in handle after a valid session check.
		killGetEvents();
	}
	private void updateProfile() 	{
		PlayerInfo info=CurrentSession.getPlayerInfo();
		PlayerProfile profile=CurrentSession.getPlayerProfile();
        pseudo.setText(info.pseudo);
        CacheAvatar.loadBitmap(this, info.playerID, avatar,info.avatar);
        // updateProfile runs on every resume and every handled message, so the click listener must
        // also be cleared when the player has no avatar, or a stale one would remain.
        if (info.avatar) {
        	avatar.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Bundle data=new Bundle();
					data.putLong("playerID", info.playerID);
					DialogFragment newFragment =new ViewAvatar();
					newFragment.setArguments(data);
					newFragment.show(getSupportFragmentManager(), "viewAvatar");				
				}
        	});
        }
        else {
        	avatar.setOnClickListener(null);
        }
        // Each part is trimmed and the space is added only when both names are non-null; the final
        // trim drops the space left by an empty part, e.g. "Ann" and "" give "Ann " and then
        // "Ann".
        String sfirstlastname="";
        if (profile.firstName!=null) sfirstlastname+=profile.firstName.trim();
        if (profile.firstName!=null&&profile.lastName!=null) sfirstlastname+=" ";
        if (profile.lastName!=null) sfirstlastname+=profile.lastName.trim();
		firstlastname.setText(sfirstlastname.trim());
		String svillepays="";
		// Town first, then the long country name from Utils; the separating space is added only
		// when both are non-empty, e.g. "Lyon" and a non-empty code give "Lyon " followed by that
		// name.
		if (profile.town!=null &&profile.town.length()>0) svillepays+=profile.town.trim();
		if (profile.town!=null &&profile.town.length()>0&&profile.countryCode!=null&&profile.countryCode.length()>0) svillepays+=" ";	
		if (profile.countryCode!=null&&profile.countryCode.length()>0) svillepays+=Utils.getLongCountryName(profile.countryCode,getResources());
		villepays.setText(svillepays);		
		// Only a non-blank description enables swiping between the two flipper pages and shows the
		// page dots; otherwise the touch listener is removed and the dots are hidden.
		if (profile.description!=null && profile.description.trim().length()>0) {
			presentation.setText("\""+profile.description.trim()+"\"");
	        flipperPresentation.setOnTouchListener(new View.OnTouchListener() {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                return gestureScanner.onTouchEvent(event);
	            }
	        });
			boule1.setVisibility(View.VISIBLE);
			boule2.setVisibility(View.VISIBLE);
		}
		else {
			flipperPresentation.setOnTouchListener(null);
			boule1.setVisibility(View.GONE);
			boule2.setVisibility(View.GONE);
		}
		// A birthdate of 0 means none; the field then keeps whatever text it already had.
		if (profile.birthdate!=0) birthday.setText(simpleDateFormat.format(new Date(profile.birthdate)));
		memberSince.setText(getString(R.string.memberSince) + getString(R.string.FBdeuxpoints) + dfDateShort.format(new Date(profile.dateCreation)));
		dealsPlayed.setText(""+profile.nbDealPlayed);
        // Counts come from the local player cache, not from the server; the first flag selects
        // friends and the second selects followers.
        int nbFriends=CachePlayer.getSize(true, false, false);
        int nbFollowers=CachePlayer.getSize(false, true, false);
		nbfriends.setText(""+nbFriends);
		nbfollowers.setText(""+nbFollowers);
		// With no stats, the three duel counters keep their previous text.
		if (info.stat!=null) {
			totalDefisDefaites.setText(""+info.stat.nbDuelLost);
			totalDefisNuls.setText(""+info.stat.nbDuelDraw);
			totalDefisVictoires.setText(""+info.stat.nbDuelWin);			
		}
    	if (CurrentSession.getSerieSummary()!=null) {
    		CacheSerie.loadBitmap(this, CurrentSession.getSerieSummary().playerSerie, serie,true);
    		CacheSerie.loadBitmap(getApplicationContext(), CurrentSession.getSerieSummary().playerSerie, currentSerie,false);
    		serieRankTotalPlayers.setText(Utils.formatRank(this, CurrentSession.getSerieSummary().rank, CurrentSession.getSerieSummary().nbPlayerSerie, true, true));
    		serieScore.setText(Utils.formatResult(1, CurrentSession.getSerieSummary().resultPlayer, true,CurrentSession.getSerieSummary().nbTournamentPlayed));
			// With no tournament played yet, the rank and score just formatted are replaced by the
			// NC string and "-".
			if (CurrentSession.getSerieSummary().nbTournamentPlayed==0) {
				serieRankTotalPlayers.setText(getString(R.string.NC));
				serieScore.setText("-");
			}    		
    	}
		if (info.stat!=null && info.stat.serieBest!=null && info.stat.serieBest.length()>0) {
			// Three trailing spaces are appended so that the image span covers only the middle one
			// (length-2 to length-1), leaving a single space on each side of the serie icon.
			SpannableStringBuilder spannable=new SpannableStringBuilder(getString(R.string.best_serie_rank,Utils.formatRank(getApplicationContext(), info.stat.serieBestRank, 0,true,false))+"   ");
			Bitmap bitmap=CacheSerie.loadBitmap(getApplicationContext(), info.stat.serieBest,null,false);
			// The icon is scaled to 40x40 pixels so that it fits the line of text.
			bitmap=Bitmap.createScaledBitmap(bitmap, 40,40, true);
			spannable.setSpan(new ImageSpan(getApplicationContext(),bitmap), spannable.length()-2, spannable.length()-1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	    	Date dEnd=new Date(info.stat.serieBestPeriodEnd);
	    	String dateEnd=dfDate.format(dEnd);
			spannable.append(getString(R.string.le)+" "+dateEnd+" ");
			bestSeriePeriod.setText(spannable,TextView.BufferType.SPANNABLE);
		}
		else {
			bestSeriePeriod.setText("-");		
		}
        CacheDrapeau.loadBitmap(getApplicationContext(), profile.countryCode, drapeau);
	}    
	@Override
	public void handle(Message msg) {
		// msg.what carries the ordinal of an INTERNAL_MESSAGES value.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case IS_SESSION_VALID:
			IsSessionValidResponse isvr=(IsSessionValidResponse)msg.getData().getSerializable("RSP");
			// A valid session starts event handling; a missing or false result reports an error
			// and tries to reconnect. The return skips the profile redraw.
			if (isvr!=null&& isvr.result) {
				startGetEvents();
			}
			else {
				errorAndTryToReconnect(null);
			}
			return;
		case GET_PLAYER:
			GetPlayerResponse gpr=(GetPlayerResponse)msg.getData().getSerializable("RSP");
			// A null response leaves everything as it is. A response for another player does not
			// change serieStatus, but it still refreshes the list and redraws.
			if (gpr==null)
				return;
			else if (gpr.player.playerID==CurrentSession.getPlayerInfo().playerID) {
				serieStatus=gpr.player.serieStatus;				
			}
			adapterHistoriqueSeries.notifyDataSetChanged();
			hListView.setSelection(Integer.MAX_VALUE);
			break;
		default:
			break;
		}
		// Reached after GET_PLAYER and for any other message; IS_SESSION_VALID returns before this
		// point.
		updateProfile();
	}
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true here lets the detector go on to report flings and taps for the same
		// gesture.
		return true;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		// A negative horizontal velocity (swipe left) goes to the next page and a positive one to
		// the previous page; a purely vertical fling is not consumed.
		if (velocityX<0) {
			next();
			return true;
		}
		else if (velocityX>0) {
			previous();
			return true;
		}
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap also advances the page, just like a left swipe.
		next();
		return true;
	}
	/**
	 * Index of the shown flipper page, always 0 or 1.
	 */
	private int currentPage=0;
	private void next() {
		// Toggles 0 to 1 and 1 to 0.
		currentPage=(currentPage+1)%2;
		flipperPresentation.setInAnimation(getApplicationContext(),  R.anim.flipinprevious);
		flipperPresentation.setOutAnimation(getApplicationContext(), R.anim.flipoutprevious);
		afficheCurrentPage();
	}
	private void previous() {
		// Also toggles: 0 gives (-1)%2 = -1, whose absolute value is 1, and 1 gives 0. It differs
		// from next only in the animations.
		currentPage=Math.abs((currentPage-1)%2);
		flipperPresentation.setInAnimation(getApplicationContext(),  R.anim.flipinnext);
		flipperPresentation.setOutAnimation(getApplicationContext(), R.anim.flipoutnext);
		afficheCurrentPage();
	}
	private void afficheCurrentPage() {
		// Clamps the index to the two pages before it is used as the flipper child index.
		if (currentPage<0) currentPage=0;
		if (currentPage>1) currentPage=1;
		flipperPresentation.setDisplayedChild(currentPage);
		if (currentPage==0) {
			boule1.setImageResource(R.drawable.viewaccount_boule_actif);
			boule2.setImageResource(R.drawable.viewaccount_boule_inactif);
		}
		else {
			boule1.setImageResource(R.drawable.viewaccount_boule_inactif);
			boule2.setImageResource(R.drawable.viewaccount_boule_actif);
		}
	}    
    /**
     * Caches the row's arrow and icon container in the view tag so recycled rows skip
     * findViewById.
     */
    private class ViewHolderHistoriqueSerie {
    	RelativeLayout seriesContainer;
    	ImageView fleche;
    }  
	private BaseAdapter adapterHistoriqueSeries= new BaseAdapter() {			
		@Override
		public long getItemId(int position) {
			// Every row reports the same id, 0.
			return 0;
		}		
		@Override
		public Object getItem(int position) {
			// The history is re-split on every call, e.g. "A;B-2;C" yields three items and
			// position 1 is "B-2".
			if (serieStatus==null || serieStatus.historic==null || position<0 || position>=getCount())
				return null;
			return serieStatus.historic.split(";")[position];
		}		
		@Override
		public int getCount() {
			// An empty string is treated as zero items, because splitting it would return one
			// empty entry.
			if (serieStatus==null || serieStatus.historic==null ||serieStatus.historic.length()<=0)
				return 0;
			return serieStatus.historic.split(";").length;
		}		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String historiqueSerie=(String)getItem(position);
			if (historiqueSerie!=null) {
				// each entry is "serie" or "serie-occurrences"
				String[] historiqueSerieTab=historiqueSerie.split("-");
				ViewHolderHistoriqueSerie vhhs;
				if (convertView==null) {
					convertView=getLayoutInflater().inflate(R.layout.viewaccount_historiqueserie, parent,false);	
					vhhs=new ViewHolderHistoriqueSerie();
					vhhs.fleche=(ImageView)convertView.findViewById(R.id.viewaccount_historiqueserie_fleche);
					vhhs.seriesContainer=(RelativeLayout)convertView.findViewById(R.id.viewaccount_historiqueserie_seriescontainer);
					convertView.setTag(vhhs);
				}
				else {
					vhhs=(ViewHolderHistoriqueSerie)convertView.getTag();
				}
				// Defaults to one icon. A suffix that fails to parse keeps that default, e.g.
				// "B-x" draws one icon and "B-3" draws three.
				int occurence=1;
				if (historiqueSerieTab.length>1) {
					try {
						occurence=Integer.valueOf(historiqueSerieTab[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A recycled row may still hold icons from an earlier position, so they are
				// cleared first.
				vhhs.seriesContainer.removeAllViews();
				for (int i=occurence;i>0;i--)	{
					ImageView iv=new ImageView(getApplicationContext());
					CacheSerie.loadBitmap(getApplicationContext(), historiqueSerieTab[0], iv,false,false);
					RelativeLayout.LayoutParams lp=new android.widget.RelativeLayout.LayoutParams(vhhs.seriesContainer.getLayoutParams());
					// Icons are offset 33 pixels apart; with 3 occurrences they are added at
					// margins 66, 33 and 0. Later children draw over earlier ones, so the leftmost
					// icon ends up on top.
					lp.leftMargin=33*(i-1);
					vhhs.seriesContainer.addView(iv,lp);
				}
				// The first row has nothing to compare with, so its arrow is hidden. Other rows
				// compare their serie with the previous entry's serie.
				if (position>0 && (position-1)!=getCount()) {
					String previous=(String)getItem(position-1);
					if (previous!=null) {
						String[] previousTab=previous.split("-");
						// A result of 0 keeps the arrow unrotated; a positive result turns it 45
						// degrees clockwise and a negative one 45 degrees counter-clockwise.
						int diff=Utils.compareSerieToOtherSerie(historiqueSerieTab[0], previousTab[0]);
						if (diff==0)
							rotate(0,vhhs.fleche);
						else if (diff>0)
							rotate(45,vhhs.fleche);
						else
							rotate(-45,vhhs.fleche);
						// Tints the arrow medium grey (85,85,85) whichever way it points.
						vhhs.fleche.setColorFilter(Color.rgb(85,85,85));						
						vhhs.fleche.setVisibility(View.VISIBLE);
					}
					
				}
				else {
					vhhs.fleche.setVisibility(View.GONE);
				}
			}			
			return convertView;
		}		
		private void rotate(float angle,ImageView iv) {
			// Decodes the arrow resource again on each call and returns a filtered, rotated copy;
			// at 45 degrees the copy's bounds are larger than the source.
			Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.arrow); 
			Matrix matrix=new Matrix(); 
			matrix.postRotate(angle); 
			iv.setImageBitmap(Bitmap.createBitmap(bitmap, 0 ,0, bitmap.getWidth(), bitmap.getHeight(), matrix,true));
		}
	};
	@Override
	public void switchContent(TABS tab, Bundle args) {
		
	}       
}
