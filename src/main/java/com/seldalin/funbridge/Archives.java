/*
 * Shows the player's archived tournament results in a list that four tabs filter: series, day,
 * training and all. When the view is created, the fragment sends three asynchronous archive
 * requests, for categories 6, 8 and 1. Their replies reach onHandle through the parent's handler
 * and are appended to one shared list, arrayTournament. The adapter keeps no data of its own:
 * getCount, getItem and getView each rebuild a filtered, date-sorted list from arrayTournament for
 * currentTab, so a tab switch only needs notifyDataSetChanged. Tapping a row opens a deal-end
 * screen for category 1 and a result screen for any other category.
 */
package com.seldalin.funbridge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheSerie;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;
import common.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultTournamentArchiveForCategoryResponse;

import webservices.Tournament;

public class Archives extends FunBridgeDialogFragment implements android.widget.AdapterView.OnItemClickListener, FunBridgeActivity.OnHandleListener
{	private TextView emptyText;
	/**
	 * Holds the tournaments from every category reply. Code here only appends to it, so tab
	 * filtering is done on read in getTournaments.
	 */
	private List<Tournament> arrayTournament = new ArrayList<Tournament>();
	private ListView listView;
	private View day,training,all,series;
	/**
	 * Page size, sent as "count" with each archive request.
	 */
	private static final int max = 100;
	/**
	 * Sent as "offset" with each archive request, so each category asks for up to max entries
	 * starting at this index.
	 */
	private int offset = 0;
	/**
	 * Drives which category getTournaments keeps, which colours and empty text switchTab applies,
	 * and whether getView draws period headers.
	 */
	private ARCHIVESTABS currentTab = ARCHIVESTABS.ALL;
	private static final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
	
	/**
	 * Declaration order matters: the "tab" argument is used as an index into values(), so
	 * SERIES=0, DAY=1, TRAINING=2, ALL=3.
	 */
	public static enum ARCHIVESTABS {SERIES,DAY,TRAINING,ALL};
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{	global =  inflater.inflate(R.layout.archives, container, false); 
		// The splash stays up until a reply reaches onHandle. When data is already loaded it is
		// dismissed right away in the else branch below.
		this.getParent().splashON();
		_mContext = this.getActivity();
		_mInflater = inflater;

		// The cancel button is optional in the layout; without this check a layout lacking it
		// would throw here.
		if (global.findViewById(R.id.cancel) != null)
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
			{ @Override public void onClick(View v) {Archives.this.cancel();} });
		
		emptyText = (TextView)global.findViewById(R.id.archives_empty_text);
		
		listView = (ListView)global.findViewById(R.id.archives_listView);
		// The list shows the empty view whenever the filtered list is empty. It starts as "please
		// wait" and onHandle switches it to "no data" once a reply arrives.
		listView.setEmptyView(global.findViewById(R.id.archives_empty));
		
		global.findViewById(R.id.archives_empty_nodata).setVisibility(View.GONE);
		global.findViewById(R.id.archives_empty_pleasewait).setVisibility(View.VISIBLE);
		
		// The adapter can be attached before any data exists, because getCount simply returns 0
		// until replies are appended.
		listView.setAdapter(adapterDate);
		listView.setOnItemClickListener(this);
		
		ImageView iv = (ImageView)global.findViewById(R.id.archives_empty_image);
		iv.setColorFilter(getResources().getColor(R.color.textcolor_invert), android.graphics.PorterDuff.Mode.MULTIPLY);
		
		series = global.findViewById(R.id.archives_tab_series);
		series.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) 
		  {	switchTab(ARCHIVESTABS.SERIES); 
		  } 
		});
		CacheSerie.loadBitmap(this.getActivity(),CurrentSession.getPlayerProfile().serie, (ImageView)series.findViewById(R.id.archives_tab_image),false,true);
		
		day = global.findViewById(R.id.archives_tab_timezone);
		day.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) 
		  {	switchTab(ARCHIVESTABS.DAY); 
		  } 
		});
		
		training = global.findViewById(R.id.archives_tab_training);
		training.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) 
		  { switchTab(ARCHIVESTABS.TRAINING); 
		  } 
		});
		all = global.findViewById(R.id.archives_tab_all);
		all.setOnClickListener(new View.OnClickListener()
		{ @Override public void onClick(View v) 
		  {	switchTab(ARCHIVESTABS.ALL); 
		  } 
		});

		// ALL is used when there are no arguments or no "tab" key. A given int must lie in 0..3,
		// or values()[itab] throws ArrayIndexOutOfBoundsException.
		ARCHIVESTABS tab = ARCHIVESTABS.ALL;
		Bundle args = getArguments();
		if (args != null)
		{	if (args.containsKey("tab"))
			{	int itab = args.getInt("tab");
				tab = ARCHIVESTABS.values()[itab];
			}
		}
		
		// The tab is applied before loading so the empty-view text already matches it while
		// waiting.
		this.switchTab(tab);
		// Requests go out only when no tournaments are held. Each of the three requests replies
		// separately, and each reply runs onHandle.
		if (arrayTournament.isEmpty() == true)
		{	getResultTournamentArchiveForCategory(6);
			getResultTournamentArchiveForCategory(8);
			getResultTournamentArchiveForCategory(1);
		}
		else
			getParent().splashOFF(); 
		
		return(global);	
	}
	
	/**
	 * Resets all four tabs to their tinted, transparent look, then highlights only the chosen one
	 * and sets its empty text. The adapter refresh makes the list re-filter for the new tab.
	 */
	private void switchTab(ARCHIVESTABS t)
	{	currentTab = t;
		this.unselect(series,getResources().getColor(R.color.FunBridgeVert),true);
		this.unselect(day,getResources().getColor(R.color.FunBridgeBleuClair),true);
		this.unselect(training,getResources().getColor(R.color.FunBridgeJaune),true);
		this.unselect(all,getResources().getColor(R.color.MenuBackground),true);
		switch(t)
		{	case SERIES:
				this.select(series,getResources().getColor(R.color.FunBridgeVert));
				emptyText.setText(this.getString(R.string.noarchivesseries));
				break;
			case DAY:
				this.select(day,getResources().getColor(R.color.FunBridgeBleuClair));
				emptyText.setText(this.getString(R.string.noarchivesTDJ));
				break;
			case TRAINING:
				this.select(training,getResources().getColor(R.color.FunBridgeJaune));
				emptyText.setText(this.getString(R.string.noarchivestraining));
				break;
			default:
				this.select(all,getResources().getColor(R.color.MenuBackground));
				emptyText.setText(this.getString(R.string.Noarchivesavailable));
				break;
		}
		adapterDate.notifyDataSetChanged();
	}
	
	/**
	 * Fills the tab with its colour, sets the label to the standard text colour and clears the
	 * icon tint, so the icon shows its own colours.
	 */
	private void select(View v, int color)
	{	v.setBackgroundColor(color);
		TextView tv = (TextView)v.findViewById(R.id.archives_tab_text);
		tv.setTextColor(getResources().getColor(R.color.textcolor));
		
		ImageView iv = (ImageView)v.findViewById(R.id.archives_tab_image);
		iv.setColorFilter(null);
	}
	/**
	 * Clears the background and tints the label, and optionally the icon, with the tab colour.
	 * SRC_IN keeps the icon's shape but paints it in that colour.
	 */
	private void unselect(View v, int color,boolean applyImage)
	{	v.setBackgroundColor(Color.TRANSPARENT);
		TextView tv = (TextView)v.findViewById(R.id.archives_tab_text);
		tv.setTextColor(color);
		if (applyImage == true)
		{	ImageView iv = (ImageView)v.findViewById(R.id.archives_tab_image);
		
			iv.setColorFilter(color,android.graphics.PorterDuff.Mode.SRC_IN);
	}	}

    @Override 
    public void onResume() 
    {	super.onResume();
    	// Registered only while resumed and removed in onPause, so replies reach onHandle only
    	// while the screen is active.
    	this.getParent().registerHandleListener(this);
    }
    
    /**
     * Builds the request bundle for one category. The Communicator posts its reply to the parent's
     * handler as GET_RESULT_TOURNAMENT_ARCHIVE_FOR_CATEGORY, the case onHandle matches.
     */
    private void getResultTournamentArchiveForCategory(long categoryID)
    {	Bundle data = new Bundle();
    	data.putString("sessionId",CurrentSession.getSessionID());
    	data.putLong("categoryID",categoryID);
  		data.putInt("offset",offset);
  		data.putInt("count",max);
		Communicator<Response<GetResultTournamentArchiveForCategoryResponse>> comm =
					new Communicator<Response<GetResultTournamentArchiveForCategoryResponse>> (
							false,
							data,
							this.getParent().getHandler(),
							URL.Url.GETRESULTTOURNAMENTARCHIVEFORCATEGORY,
							INTERNAL_MESSAGES.GET_RESULT_TOURNAMENT_ARCHIVE_FOR_CATEGORY,
							this.getActivity(),
							new TypeReference<Response<GetResultTournamentArchiveForCategoryResponse>> ()
							{});
		comm.start();
    }
    
    @Override
    public void onPause()
    {   super.onPause();
    	this.getParent().unregisterHandleListener(this);
    } 
    
    private BaseAdapter adapterDate = new BaseAdapter()
    {	
        @Override
        public int getCount() 
        {   return getTournaments().size();
        }

        @Override
        public Object getItem(int position) 
        {	return(getTournaments().get(position));
        }

        @Override
        public long getItemId(int position) 
        {	return(0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {	View v = convertView;
        	ViewHolderArchives holder;
        	Tournament t = getTournaments().get(position);
            // View-holder pattern: child views are looked up once per inflated row and reused
            // through the tag when the row is recycled.
            if (v == null) 
            {	v = _mInflater.inflate(R.layout.archives_element, parent,false);
            	holder = new ViewHolderArchives();
            	holder.date = (TextView)v.findViewById(R.id.archives_element_date);
            	holder.rank = (TextView)v.findViewById(R.id.archives_element_rank);
            	holder.totalplayers = (TextView)v.findViewById(R.id.archives_element_totalplayers);
            	holder.score = (TextView)v.findViewById(R.id.archives_element_score);
        		holder.type = (ImageView)v.findViewById(R.id.archives_element_type);
        		holder.container = v.findViewById(R.id.archives_element_container);
            	holder.separator = v.findViewById(R.id.archives_element_separator);
            	holder.period = (TextView)v.findViewById(R.id.archives_element_separator_text);
            	
                v.setTag(holder);
            } 
            else 
            	holder=(ViewHolderArchives)v.getTag();
        	
            // The shown date is the player's last play when a result exists, otherwise the
            // tournament begin date. This is the same rule the sort comparator uses, so dates
            // appear in order.
            if (t.resultPlayer != null)
            	holder.date.setText(df.format(new Date(t.resultPlayer.dateLastPlay)));
            else 
            	holder.date.setText(df.format(new Date(t.beginDate)));
            // Rank and score stay blank for tournaments with no player result.
            holder.rank.setText(t.resultPlayer != null ? Utils.formatRank(_mContext,t.resultPlayer.rank,t.nbTotalPlayer,true,false) : "");
            holder.totalplayers.setText("/"+t.nbTotalPlayer);
            holder.score.setText(t.resultPlayer != null ? Utils.formatResult(t.resultType, t.resultPlayer.result, true,t.resultPlayer.nbDealPlayed) : "");
            
            // In the series tab, a period header appears above the first row and above any row
            // whose periodID differs from the row before it. For example, rows with periods A, A,
            // B get headers at positions 0 and 2.
            Tournament p = null;
            if (currentTab == ARCHIVESTABS.SERIES)
            	if (position-1 >=0)
            		p = (Tournament)this.getItem(position-1);
            if ((currentTab == ARCHIVESTABS.SERIES) && ((p == null) || (p != null && p.periodID.compareTo(t.periodID) != 0)))
            {	try
            	{	holder.separator.setVisibility(View.VISIBLE);
            		// periodID is split into two parts on ";", each parsed as epoch milliseconds.
            		// Any parse failure is caught and printed, and the header text is left as it
            		// was.
            		String[] periods = t.periodID.split(";");
            		holder.period.setText(getString(R.string.periodFrom)+" "+df.format(new Date(Long.valueOf(periods[0]))) + " "+getString(R.string.tothe)+ " " + df.format(new Date(Long.valueOf(periods[1]))));
            	}
            	catch(Exception e){e.printStackTrace();}
            }
            else
            	holder.separator.setVisibility(View.GONE);
            
            // Icon and background follow the category: 6 uses the day look, 8 loads a series
            // bitmap named by t.name, and any other category uses the training look.
            if (t.categoryID == 6)
            {	holder.type.setImageResource(R.drawable.iphone_jour);	
            	holder.container.setBackgroundResource(R.color.FunBridgeBleuClairTransparent);
            }
            else if (t.categoryID == 8)
            {	CacheSerie.loadBitmap(_mContext,t.name,holder.type,false,true);
            	holder.container.setBackgroundResource(R.color.FunBridgeVertSousbrillance);
            }
            else 
            {	holder.type.setImageResource(R.drawable.iphone_entrainement);
            	holder.container.setBackgroundResource(R.color.FunBridgeJauneTransparent);
            }
            
            return v;
        }	
    };
	
	private class ViewHolderArchives
	{  private TextView date;
	   private TextView rank;
	   private TextView totalplayers;
	   private TextView score;
	   private ImageView type;
	   private View separator, container;
	   private TextView period;
	}
	
	/**
	 * Filters arrayTournament by currentTab into a fresh list, then sorts it newest first. Because
	 * a new list is built on each call, positions stay consistent only while currentTab and
	 * arrayTournament are unchanged.
	 */
	private List<Tournament> getTournaments()
	{	List<Tournament> list = new ArrayList<Tournament>();
		for (Tournament item : arrayTournament)
		{	switch(currentTab)
			{	case SERIES:
					if (item.categoryID == 8)
						list.add(item);
					break;
				case TRAINING:
					if (item.categoryID == 1)
						list.add(item);
					break;
				case DAY:
					if (item.categoryID == 6)
						list.add(item);
					break;
				// ALL keeps every tournament, whatever its category.
				default:
			        list.add(item);						
		}	}	
		
		// Each side's key is its last play date when a result exists, else its begin date. Larger
		// keys come first: keys 2000 and 1000 give -1, so the 2000 entry sorts ahead.
		Collections.sort(list, 
			new Comparator<Tournament>()
			{	@Override
			    public int compare(Tournament lhs, Tournament rhs)
			    {	long dateLhs = lhs.beginDate;
			    	long dateRhs = rhs.beginDate;
			    	if (rhs.resultPlayer != null)
			    		dateRhs = rhs.resultPlayer.dateLastPlay;
			    	if (lhs.resultPlayer != null)
			    		dateLhs = lhs.resultPlayer.dateLastPlay;
			    	
			    	return dateLhs==dateRhs? 0 : dateLhs>dateRhs ? -1 : 1;
			}	}	);

		return list;
	}

	/**
	 * Every archive reply, even a null or empty one, swaps the placeholder to "no data" and hides
	 * the splash. So the first of the three replies already ends the waiting state.
	 */
	@Override
	public void onHandle(Message msg)
	{	switch(INTERNAL_MESSAGES.values()[msg.what])
	    {   case GET_RESULT_TOURNAMENT_ARCHIVE_FOR_CATEGORY:
				GetResultTournamentArchiveForCategoryResponse grtafcr = (GetResultTournamentArchiveForCategoryResponse)msg.getData().getSerializable("RSP");
	    		// Entries are added only when the reply and its nested lists are all present.
	    		if (grtafcr != null && grtafcr.resultArchive != null && grtafcr.resultArchive.listTournament != null)	    			
	    	    	arrayTournament.addAll(grtafcr.resultArchive.listTournament);
	    		adapterDate.notifyDataSetChanged();
	    		global.findViewById(R.id.archives_empty_nodata).setVisibility(View.VISIBLE);
	    		global.findViewById(R.id.archives_empty_pleasewait).setVisibility(View.GONE);
				this.getParent().splashOFF();				
				break;
			default:
				break;
	    }
	}
	
	 @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	 {	if (parent.getId() == listView.getId())
		{	Tournament t = getTournaments().get(position);
			if (t != null)
			{	if (t.categoryID == 1)
				{	Intent i = new Intent(this.getActivity(),FinDeDonne.class);
					// A training entry opens on its last deal, the final element of
					// arrayDealIDstr.
					i.putExtra("dealIDstr",t.arrayDealIDstr[t.arrayDealIDstr.length-1]);
					i.putExtra("categoryID",t.categoryID);
					i.putExtra("resultType",t.resultType);
					startActivityForResult(i, 42);
				}
				else
				{	Intent i = new Intent(this.getActivity(),ResultScreen.class);
					// The result screen gets the tournament id through CurrentSession rather than
					// through an intent extra.
					CurrentSession.resultScreenTournamentIDstr = t.tourIDstr;
					i.putExtra("categoryID",t.categoryID);
					i.putExtra("resultType",t.resultType);
					startActivityForResult(i, 42);
	}	}	}	}
}
