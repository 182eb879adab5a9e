/*
 * Shows one page at a time of connected players, filtered by country and series, fetched from the
 * server or, for the FRIENDS type, built from the local player cache. getConnectedPlayers sends
 * the request, and the result comes back as a GET_CONNECTED_PLAYERS message through the parent
 * activity's handler to onHandle. onHandle replaces the list, updates the total and shows the
 * header or footer loading rows. The scroll callbacks record the visible window, and when the list
 * comes to rest at the bottom or top, isScrollCompleted moves offset by one page and requests
 * again, with isLoading keeping loads from overlapping. The fragment registers itself as handle
 * listener in onResume and unregisters in onPause.
 */
package com.seldalin.funbridge.screens.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetConnectedPlayersResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.utils.countries.CountryEntry;
import com.seldalin.funbridge.webservices.ConnectedPlayer;
import com.seldalin.funbridge.webservices.PlayerLight;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommunauteGetPlayers extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener
{
	
	/**
	 * Adapter for the series chooser dialog, with one icon row per Constants.SERIE_TAB entry in
	 * array order; getItemId returns 0 for every row.
	 */
	public class ListSeries extends BaseAdapter
	{
		public ListSeries()
		{
			super();
		}
		
		@Override
		public int getCount()
		{
			return Constants.SERIE_TAB.length;
		}
		
		@Override
		public Object getItem (int p)
		{
			return Constants.SERIE_TAB[p];
		}
		
		@Override
		public long getItemId (int p)
		{
			return 0;
		}
		
		@Override
		public View getView (int position, View convertView, ViewGroup parent)
		{
			
			ViewHolderSerie holder;
			
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.communaute_selectserie, parent, false);
				
				holder = new ViewHolderSerie();
				holder.imageViewSerie = ((ImageView) convertView.findViewById(R.id.communaute_selectserie));
				
				convertView.setTag(holder);
			}
			else
			{
				holder = ((ViewHolderSerie) convertView.getTag());
				
			}
			
			// The icon is set on every call because a recycled row still shows the icon of another
			// entry.
			CacheSerie.loadBitmapWithNewIcon(getContext(), Constants.SERIE_TAB[position], holder.imageViewSerie);
			return convertView;
		}
	}
	
	/**
	 * Members
	 */
	private ImageView flag;
	private TextView total;
	private TextView country;
	private ImageView imageSerie;
	private ListView listView;
	private View footer, header;
	private static final DecimalFormatSymbols symbols = new DecimalFormatSymbols (Locale.getDefault());
	/**
	 * Groups digits in threes with the symbols' grouping separator, so 12345 prints as 12 followed
	 * by the separator and 345.
	 */
	private static final DecimalFormat format = new DecimalFormat("#,###", symbols);
	/**
	 * True after the next page was requested from the bottom, false after the previous page was
	 * requested from the top; onHandle uses it to pick where to scroll.
	 */
	private boolean isToUP = true;
	/**
	 * Set while a scroll-triggered page request is outstanding, and cleared by onHandle when the
	 * response arrives.
	 */
	private boolean isLoading = false;
	
	/**
	 * Position of the first displayed player in the full result; onHandle overwrites it with the
	 * offset the response reports.
	 */
	private int offset = 0;
	/**
	 * Total count from the last response; a next page exists while offset + nbMaxResult <
	 * totalSize.
	 */
	private int totalSize = 0;
	
	/**
	 * Page size sent as nbMax, and also the step by which offset moves between pages.
	 */
	private static final int nbMaxResult = 100;
	private String countryCode = null;
	private String serie = null;
	
	/**
	 * Latest onScroll values, read by isScrollCompleted when the scroll state changes.
	 */
	private int currentScrollState;
	private int visibleItemCount;
	private int firstVisibleItem;
	private int totalItemCount;
	
	
	/**
	 * Holds only the current page, because each response replaces its contents instead of
	 * appending to them.
	 */
	private List<ConnectedPlayer> listConnectedPlayers = new ArrayList<ConnectedPlayer>();

	/**
	 * Constructor
	 */
	public CommunauteGetPlayers()
	{
		super();
		
	}
	
	private static class ViewHolderSerie
	{
		ImageView imageViewSerie;
	}
	
	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	private static class ViewHolder
	{
		public ImageView country;
		public TextView pseudo;
		public ImageView avatar;
		public ImageView serie;		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState)
	{		
		global = inflater.inflate(R.layout.communaute_players, container, false);	
		
		if (global.findViewById(R.id.cancel) != null)
		{
			global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					cancel();
					
				}
			
			});
		}	
		
		listView = (ListView) global.findViewById(R.id.communaute_players_listView);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		
		// Header and footer use the same loading layout; both start hidden, and onHandle shows
		// them when an earlier or later page exists.
		header = getLayoutInflater().inflate(R.layout.communaute_list_load, listView, false);
		footer = getLayoutInflater().inflate(R.layout.communaute_list_load, listView, false);
		
		listView.addHeaderView(header);
		listView.addFooterView(footer);
		
		footer.findViewById(R.id.container).setVisibility(View.GONE);
		header.findViewById(R.id.container).setVisibility(View.GONE);

		listView.setAdapter(adapter);
		
		
		symbols.setGroupingSeparator(' ');
		
		total = ((TextView) global.findViewById(R.id.communaute_players_total));
		country = ((TextView) global.findViewById(R.id.communaute_players_country));
		flag = ((ImageView) global.findViewById(R.id.communaute_players_country_image));
		
		imageSerie = (ImageView) global.findViewById(R.id.communaute_players_serie);		
		View serieZone = global.findViewById(R.id.communaute_players_serie_zone);

		imageSerie.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The dialog rows come from ListSeries in the same order as this copy, so which
				// indexes it directly.
				final String[] seriesTab = new String[Constants.SERIE_TAB.length];
				System.arraycopy(Constants.SERIE_TAB, 0, seriesTab, 0, Constants.SERIE_TAB.length);
				
				new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.Serie))
				.setAdapter(new ListSeries(), new DialogInterface.OnClickListener()
				{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{							
							serie = seriesTab[which];
							// A new filter restarts from the first page.
							getConnectedPlayers(0);															
						}
				}).setNeutralButton(getString(R.string.Close), null)
				.setCancelable(true)
				.show();		
			}		
		});

		View countryZone = global.findViewById(R.id.communaute_players_country_zone);

		countryZone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				CountriesUtils.ShowCountryChooser(getActivity(), new CountriesUtils.OnCountrieChooseListener()
				{		
					@Override
					public void OnCountryChoosen(CountryEntry ce)
					{ 
						countryCode = ce.countryCode;
						country.setText(ce.countryName);
						getConnectedPlayers(0);
					}
				});
			}
		});	
		

		Bundle arguments = getArguments();	
		
		// With arguments present, both chooser zones are hidden and only the one matching the type
		// is shown again, and the arguments also supply the initial filters.
		if (arguments != null) {
			countryCode = arguments.getString("countryCode");
			serie = arguments.getString("serie");
			
			countryZone.setVisibility(View.GONE);
			serieZone.setVisibility(View.GONE);
			
			// The type is stored as an enum ordinal; a missing key gives 0, the first constant.
			Constants.CONNECTEDPLAYERS_TYPE type = Constants.CONNECTEDPLAYERS_TYPE.values()[arguments.getInt("type", 0)];
			
			switch (type) {
			case MA_SERIE:
				serieZone.setVisibility(View.VISIBLE);
				break;
			case MON_PAYS:
				countryZone.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}			
			
		}

		return global;
	}
		
	@Override
	public void onResume()
	{
		super.onResume();		
		// Registering comes before the load so that the response message reaches onHandle.
		getParent().registerHandleListener(this);
		
		if (isAdded())
		{
			// The splash stays up until onHandle, or the FRIENDS branch, calls splashOFF.
			getParent().splashON();
			getConnectedPlayers(0);	
		}	
	}
	
	@Override
	public void refreshParentState()
	{
		if(getParent() instanceof MenusActivity) {
			MenusActivity activity = (MenusActivity)getParent();
			activity.setBackTextVisible(false);
			activity.setHamburgerVisible(true);
			activity.setBack(true);
			activity.setHamburgerBlack(true);
			activity.setHome(true);
			activity.set_currentTab(SCREEN.COMMUNAUTE);
		}
	}

	/**
	 * Refreshes the flag, country name and series icon from the current filters before loading,
	 * then either builds the response from the cache or starts a server request.
	 */
	private void getConnectedPlayers (int offset){
		
		this.offset = offset;
		CacheDrapeau.loadBitmap(getContext(), countryCode, flag);
		country.setText(CountriesUtils.getDisplayCountryName(getContext(), countryCode));		
		CacheSerie.loadBitmapWithNewIcon(getContext(), this.serie, imageSerie);
		
		
		Bundle arguments = getArguments();
		Bundle b = new Bundle();
		
		Constants.CONNECTEDPLAYERS_TYPE type = Constants.CONNECTEDPLAYERS_TYPE.values()[arguments.getInt("type", 0)];
		
		if (type == Constants.CONNECTEDPLAYERS_TYPE.FRIENDS) {
			
			// Friends are read from the local cache instead of the server
			GetConnectedPlayersResponse rsp = new GetConnectedPlayersResponse();
			// The friends list is one page at offset 0. getConnected() gives the number of cache
			// positions scanned, and only players still marked connected are kept.
			rsp.offset = 0;
			rsp.players = new ArrayList<ConnectedPlayer>();
			rsp.totalSize = CachePlayer.getConnected();
			
			for (int i = 0; i < rsp.totalSize; i++) {
				PlayerLight pl = CachePlayer.getPlayerFromPosition(i, true, false, false, null);
				if (pl.connected) {
					rsp.players.add(pl.getConnectedPlayer());
				}
			}		
			
		    Message msg = new Message();
		    msg.what = INTERNAL_MESSAGES.GET_CONNECTED_PLAYERS.ordinal();					    

			b.putSerializable("RSP", rsp);
			msg.setData(b);
						
			// Posting through the parent's handler sends the cached result down the same path as a
			// server response, so onHandle treats both the same way.
			getParent().getHandler().sendMessage(msg);
			splashOFF();
			
		} else {
			b.putString("sessionId", CurrentSession.getSessionID());		
			b.putInt("type", arguments.getInt("type", 0));
			b.putString("countryCode", countryCode);
			b.putString("serie", this.serie);
			// offset and nbMax pick the page; with offset 100 the server is asked for players 100
			// to 199.
			b.putInt("offset", offset);		
			b.putInt("nbMax", nbMaxResult);
			
			if (getParent() != null) {
				// The handler and message id route the parsed response to onHandle as
				// GET_CONNECTED_PLAYERS.
				new Communicator<GetConnectedPlayersResponse>(true,
						b,
						getParent().getHandler(), 
						URL.Url.GETCONNECTEDPLAYERS, 
						INTERNAL_MESSAGES.GET_CONNECTED_PLAYERS,
						getActivity(), 
						new TypeReference<FbResponse<GetConnectedPlayersResponse>>(){}).start();
			}
		}
		
	}
		
	@Override
	public void onPause() {
		super.onPause();
		getParent().unregisterHandleListener(this);
	}
	
	private String format (int nb) {
		return format.format(nb);
	}

	/**
	 * Row adapter over listConnectedPlayers; its positions exclude the header row, which the
	 * ListView adds itself.
	 */
	private BaseAdapter adapter = new BaseAdapter()
	{

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ConnectedPlayer cp = (ConnectedPlayer) this.getItem(position);
			if (cp ==null) return convertView;
			
			ViewHolder holder = null;
			
			
			
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.communaute_players_line, parent, false);
				
				holder = new ViewHolder();
				holder.country = (ImageView) convertView.findViewById(R.id.communaute_players_line_drapeau);
				holder.pseudo = (TextView) convertView.findViewById(R.id.communaute_players_line_name);
				holder.avatar = (ImageView) convertView.findViewById(R.id.communaute_players_line_avatar);
				holder.serie = (ImageView) convertView.findViewById(R.id.communaute_players_line_serie);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}			
			
			// Every field is reloaded because a recycled row still shows another player.
			CacheDrapeau.loadBitmap(getContext(), cp.countryCode, holder.country);
			holder.pseudo.setText(cp.pseudo);		
			CacheAvatar.loadBitmap(getContext(), cp.playerID, holder.avatar, cp.avatar);
            CacheSerie.loadBitmapWithNewIcon(getContext(), cp.serie, holder.serie);
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return listConnectedPlayers.get(position);
		}

		@Override
		public int getCount() {
			return listConnectedPlayers.size();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	};
	
	@Override
	public void onHandle(Message msg)
	{
		// msg.what carries an INTERNAL_MESSAGES ordinal.
		switch (INTERNAL_MESSAGES.values()[msg.what])
		{
		
		case GET_EVENTS:
			Bundle argument = getArguments();
			Constants.CONNECTEDPLAYERS_TYPE type = Constants.CONNECTEDPLAYERS_TYPE.values()[argument.getInt("type", 0)];
			
			// Only the cache-based friends list reloads on events, and it restarts at offset 0.
			if (type == Constants.CONNECTEDPLAYERS_TYPE.FRIENDS) {
				getConnectedPlayers(0);
			}
			
			break;
			
		case GET_CONNECTED_PLAYERS:
			
			Bundle b = msg.getData();
			GetConnectedPlayersResponse rsp = (GetConnectedPlayersResponse) b.getSerializable("RSP");
			
			// Both indicators are hidden first, then shown again only as the new page needs them.
			footer.findViewById(R.id.container).setVisibility(View.GONE);
			header.findViewById(R.id.container).setVisibility(View.GONE);
			
			if (rsp != null && rsp.players != null) {
				totalSize = rsp.totalSize;
				// A totalSize of 1 uses the singular string, and 2500 prints the grouped number
				// followed by the plural string.
				total.setText(new StringBuilder()
				.append(format(totalSize))
				.append(" ")
				.append(getString((totalSize>1)?R.string.connectedPlayers:R.string.connectedPlayer))
				.toString());
				
				listConnectedPlayers.clear();
				listConnectedPlayers.addAll(rsp.players);
				
				offset = rsp.offset;
				
				// For example, with offset 100 and totalSize 250, 200 < 250 shows the footer; with
				// offset 200, 300 is not below 250 and it stays hidden.
				if (offset + nbMaxResult < totalSize) {				
					footer.findViewById(R.id.container).setVisibility(View.VISIBLE);				
				} 
				
				if (offset > 0) {				
					header.findViewById(R.id.container).setVisibility(View.VISIBLE);				
				} 
				
				adapter.notifyDataSetChanged();				
				
				// After a next page with offset > 0, selection is 40 - visibleItemCount + 2, so 10
				// visible rows gives position 32. After a previous page, position 100 or 80 puts
				// the view toward the end of the 100-row page.
				if (isToUP) {
					if (offset > 0) {
						listView.setSelection(40 - visibleItemCount + 2);						
					} else {
						listView.setSelection(0);
					}
				} else {
					if (offset > 0) {
						listView.setSelection(100);
					} else {
						listView.setSelection(80);
					}
					
				}
				isLoading = false;
			} else if (isLoading) {
				// A failed page request puts offset back on the page still displayed.
				offset += isToUP ? -nbMaxResult : nbMaxResult;
				isLoading = false;
			}
			
			// The splash is hidden even when the response has no players.
			splashOFF();
			
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Both scroll callbacks ignore views other than this list.
		if (view.getId() == listView.getId()) {
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;			
			this.totalItemCount = totalItemCount;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		if (view.getId() == listView.getId()) {
			currentScrollState = scrollState;
			isScrollCompleted();
		}
	}
	
	/**
	 * Bottom case: once the list is idle with its last item visible and no load running, a next
	 * page is requested. For example, offset 0 and totalSize 250 gives offset 100. totalItemCount
	 * includes the header and footer rows.
	 */
	private void isScrollCompleted() {
		
		boolean next = false;
		

	    if (((firstVisibleItem + visibleItemCount) >= totalItemCount) && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading)
	    {
	    	if (this.offset + nbMaxResult < totalSize) {
	    		next = true;
	    		// isLoading is set before the request so repeated idle scroll events cannot start
	    		// a second page load; it is cleared when the response arrives.
	    		isLoading = true;
	    		offset += nbMaxResult;
	    		isToUP = true;
		    	getConnectedPlayers(offset);
	    	}

	    }
	    
	    // The top check runs only if no next page was requested, so each idle event starts at most
	    // one load.
	    if (!next) {
	    	 // Top case: idle at position 0 with offset > 0 steps back one page, for example from
	    	 // 200 to 100, and clears isToUP.
	    	 if (currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0)
	 	    {	 	    	
	 		    	if (this.offset  > 0) {
	 		    		if (!isLoading) {
	 		    			isLoading = true;
	 		    			offset-=nbMaxResult;	 		    		
		 		    		isToUP = false;		 		    		
		 			    	getConnectedPlayers(offset);
	 		    		}
	 		    	}
	 		    
	 	    }
	    }
	}

	@Override
	public void onItemClick(AdapterView<?> adaptView, View view,
			int position, long id) {
		
		if (adaptView.getId() == listView.getId()) {
			if (adapter.getCount()>0) {
				// ListView positions count the header row, so it is subtracted. A footer tap gives
				// an index equal to the count and is ignored.
				int index = position - listView.getHeaderViewsCount();
				if (index < 0 || index >= adapter.getCount()) {
					return;
				}
				ConnectedPlayer cp = (ConnectedPlayer) adapter.getItem(index);		
				// Opens the chosen player's card using their id and pseudo.
				ouvrirCarteDeVisite(cp.playerID, cp.pseudo);
			}									
		}		
	}

}
