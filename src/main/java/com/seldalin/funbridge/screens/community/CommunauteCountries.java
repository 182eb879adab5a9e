/*
 * Shows countries with their number of players, read from a shared country-player cache, in a list
 * that can be sorted by name or by player count. On resume, an empty cache triggers a network
 * request carrying the session ID and shows a splash screen; the reply arrives as an internal
 * message, fills the cache and hides the splash. A cache that is already filled is just redrawn.
 * The sort headers mark the active column with a downward-arrow string and ask the cache to
 * reorder itself before the list refreshes.
 */
package com.seldalin.funbridge.screens.community;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheCountryPlayer;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetListCountryPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommunauteCountries extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener
{
    private ListView listView;
    private TextView sortByAlpha;
    private TextView sortByPlayersText;

    /**
     * Static and shared by every instance. The grouping separator is changed to a space in
     * onCreateView, so 12345 shows as "12 345" once a view has been created.
     */
    private static final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
    private static final DecimalFormat format = new DecimalFormat("#,###", symbols);

    /**
     * Reads rows straight from the cache singleton, so the item count and order always follow the
     * cache's current state.
     */
    private BaseAdapter adapter = new BaseAdapter()
    {
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            CacheCountryPlayer.InternalCountryPlayer item = (CacheCountryPlayer.InternalCountryPlayer) getItem(position);
            // A null item returns the recycled view unchanged, which may itself be null.
            if(item!=null)
            {
                View v = convertView;
                ViewHolder holder;

                // Inflates a layout and caches its lookups only for a fresh row; recycled rows
                // reuse the holder stored in their tag.
                if(v==null)
                {
                    v = getLayoutInflater().inflate(R.layout.communaute_countries_line, parent, false);

                    holder = new ViewHolder();
                    holder.country = (ImageView) v.findViewById(R.id.communaute_countries_line_countryimage);
                    holder.countryCode = (TextView)v.findViewById(R.id.communaute_countries_line_country);
                    holder.nbPlayers = (TextView)v.findViewById(R.id.communaute_countries_line_nbPlayers);
                    v.setTag(holder);
                }
                else {
                    holder = (ViewHolder) v.getTag();
                }

                // The flag image is loaded by country code into the row's image view.
                CacheDrapeau.loadBitmap(getContext(), item.countryCode, holder.country);
                holder.countryCode.setText(item.longName);
                holder.nbPlayers.setText(format(item.nbPlayers));
                return v;
            }
            else
            {
                return convertView;
            }
        }

        @Override
        public Object getItem(int position) { return CacheCountryPlayer.getInstance().getItem(position); }

        @Override
        public int getCount() { return CacheCountryPlayer.getInstance().getSize(); }

        // Rows have no stable IDs; every row reports 0.
        @Override
        public long getItemId(int position) { return 0; }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.communaute_countries,container,false);
        if(global.findViewById(R.id.cancel) != null)
        {
            global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    cancel();
                }
            });
        }

        listView = (ListView) global.findViewById(R.id.communaute_countries_listView);
        listView.setAdapter(adapter);

        sortByAlpha = (TextView) global.findViewById(R.id.communaute_countries_sortbyalpha);
        // The country header starts with the arrow marker and the players header without it.
        sortByAlpha.setText(getString(R.string.Country)+" "+getString(R.string.FBflecheverslebas));
        sortByPlayersText = (TextView) global.findViewById(R.id.communaute_countries_sortbyplayerstext);

        sortByAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the arrow to the country header, then re-sorts the cache and redraws the
                // list.
                sortByAlpha.setText(getString(R.string.Country)+" "+getString(R.string.FBflecheverslebas));
                sortByPlayersText.setText(getString(R.string.Players));
                CacheCountryPlayer.getInstance().sort(CacheCountryPlayer.TRI.ALPHA);
                adapter.notifyDataSetChanged();
            }
        });

        // Moves the arrow to the players header, then re-sorts the cache by player count and
        // redraws the list.
        global.findViewById(R.id.communaute_countries_sortbyplayers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByAlpha.setText(getString(R.string.Country));
                sortByPlayersText.setText(getString(R.string.Players)+" "+getString(R.string.FBflecheverslebas));
                CacheCountryPlayer.getInstance().sort(CacheCountryPlayer.TRI.PLAYERS);
                adapter.notifyDataSetChanged();
            }
        });

        // Changes the shared static symbols; the following call pushes them into the formatter.
        symbols.setGroupingSeparator(' ');
        // DecimalFormat keeps its own copy of the symbols, so hand it the updated ones
        format.setDecimalFormatSymbols(symbols);

        return global;
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // An empty cache is the only trigger for fetching; once filled, the cache is reused on
        // later visits without a new request.
        if(CacheCountryPlayer.getInstance().getSize()==0)
        {
            getParent().splashON();
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            // Runs the request with the parent's handler, and the reply is handled in onHandle as
            // GET_LIST_COUNTRY_PLAYER.
            new Communicator<GetListCountryPlayerResponse>(true, b, getParent().getHandler(), URL.Url.GETLISTCOUNTRYPLAYER, INTERNAL_MESSAGES.GET_LIST_COUNTRY_PLAYER, getActivity(), new TypeReference<FbResponse<GetListCountryPlayerResponse>>() {}).start();
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshParentState() {
        if(getParent() instanceof MenusActivity)
        {
            MenusActivity parent = (MenusActivity)getParent();

            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.COMMUNAUTE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the handler registration made in onResume.
        getParent().unregisterHandleListener(this);
    }

    /**
     * Formats a player count with the shared formatter, so it uses the space grouping set in
     * onCreateView.
     */
    private String format(int i) {
        return format.format(i);
    }

    @Override
    public void onHandle(Message msg)
    {
        GetListCountryPlayerResponse rsp;

        // msg.what must be an ordinal of the internal message enum; messages other than the
        // country list reply are ignored.
        switch(INTERNAL_MESSAGES.values()[msg.what])
        {
            case GET_LIST_COUNTRY_PLAYER:
                rsp = (GetListCountryPlayerResponse) msg.getData().getSerializable("RSP");
                // A missing response or list leaves the cache as it was, but the list is still
                // refreshed and the splash still hidden, so the screen is not left behind the
                // splash.
                if(rsp!=null && rsp.listCountryPlayer!=null)
                {
                    CacheCountryPlayer.getInstance().addAll(rsp.listCountryPlayer, getContext());
                }
                adapter.notifyDataSetChanged();
                getParent().splashOFF();
                break;
        }
    }

    /**
     * Caches one row's view lookups in the row's tag.
     */
    private static class ViewHolder
    {
        public ImageView country;
        public TextView countryCode;
        public TextView nbPlayers;
    }
}
