/*
 * Shows community statistics and a list of countries with their player counts. The list adapter
 * has no data of its own and reads every row from the shared CacheCountryPlayer singleton.
 * onResume registers this fragment as a message listener. If the cache is empty, it then starts a
 * Communicator request with the session id, and the GET_LIST_COUNTRY_PLAYER reply reaches
 * onHandle, which fills the cache and refreshes the list. The four counters come from
 * CurrentSession's context info and are refreshed on resume and after every handled message.
 * onPause removes the listener.
 */
package com.seldalin.funbridge;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheCountryPlayer;
import cache.CacheDrapeau;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

import responses.GetListCountryPlayerResponse;

import webservices.ContextInfo;

public class Community extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Static, so the last values read from the context info are shared by all instances and stay
     * shown when no context info is available; they read 0 until one is seen.
     */
    private static int nbPlayerConnected = 0;
    private static int nbActivePlayers = 0;
    private static int nbCountries = 0;
    private static int nbDefis = 0;
    private static final DecimalFormatSymbols symbols=new DecimalFormatSymbols(Locale.getDefault());
    /**
     * The pattern "#,###" groups thousands and shows no decimals; the symbols object is shared
     * with format(), which changes its grouping separator.
     */
    private static final DecimalFormat format = new DecimalFormat("#,###",symbols);
    private ListView listView = null;
    private TextView connected,countries,defis,players;

    /**
     * Any change to the cache's contents or order only reaches the screen after
     * notifyDataSetChanged, which is why every fill and sort below calls it.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CacheCountryPlayer.InternalCountryPlayer cp = (CacheCountryPlayer.InternalCountryPlayer) getItem(position);
            // A null item leaves the row as it came in, without binding anything.
            if (cp != null) {
                ViewHolder holder;
                if (convertView == null) { // lorsdu'uene view n'est pas encore présente
                    convertView = _mInflater.inflate(R.layout.community_line, parent, false);

                    holder = new ViewHolder();
                    holder.country = (ImageView)convertView.findViewById(R.id.community_line_countryimage);
                    holder.countryCode= (TextView)convertView.findViewById(R.id.community_line_country);
                    holder.nbPlayers= (TextView)convertView.findViewById(R.id.community_line_nbPlayers);
                    convertView.setTag(holder);
                } else { //lorsque la vue est déjà crée il suffit de la récupérer simplement avec getTag
                    holder = (ViewHolder) convertView.getTag();
                }
                // The flag is looked up by country code, while the text shows the long name.
                CacheDrapeau.loadBitmap(_mContext,cp.countryCode,holder.country);
                holder.countryCode.setText(cp.longName);
                holder.nbPlayers.setText(format(cp.nbPlayers));

            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every position; rows are told apart by position only.
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return CacheCountryPlayer.getInstance().getItem(position);
        }

        @Override
        public int getCount() {
            return CacheCountryPlayer.getInstance().getSize();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.community, container,false);
        // getView uses this context and inflater, so they must be set before the list asks for
        // rows.
        _mContext = getActivity();
        _mInflater = inflater;
        // The cancel button may be absent from the layout, so it is only wired when found.
        if (global.findViewById(R.id.cancel)!=null) {
            global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        listView = (ListView) global.findViewById(R.id.community_listView);
        listView.setAdapter(adapter);

        this.connected=(TextView) global.findViewById(R.id.community_connected);
        this.countries=(TextView) global.findViewById(R.id.community_countries);
        this.defis=(TextView) global.findViewById(R.id.community_defis);
        this.players=(TextView) global.findViewById(R.id.community_players);

        global.findViewById(R.id.community_sortbyalpha).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting reorders the shared cache in place, so the new order also holds the next
                // time the fragment is shown.
                CacheCountryPlayer.getInstance().sort(CacheCountryPlayer.TRI.ALPHA);
                adapter.notifyDataSetChanged();
            }
        });
        global.findViewById(R.id.community_sortbyplayers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheCountryPlayer.getInstance().sort(CacheCountryPlayer.TRI.PLAYERS);
                adapter.notifyDataSetChanged();
            }
        });
        return global;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is registered before the request is started.
        getParent().registerHandleListener(this);

        // The list is only fetched when the cache is empty; otherwise the cached rows are
        // redisplayed as they are.
        if (CacheCountryPlayer.getInstance().getSize()==0) {
            Bundle data=new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());

            Communicator<GetListCountryPlayerResponse> communicator = new Communicator<GetListCountryPlayerResponse>(true ,data, getParent().getHandler(), URL.Url.GETLISTCOUNTRYPLAYER, INTERNAL_MESSAGES.GET_LIST_COUNTRY_PLAYER,getActivity(),new TypeReference<Response<GetListCountryPlayerResponse>>(){});
            communicator.start();
        }
        else {
            adapter.notifyDataSetChanged();
        }
        // Runs on every resume, whether or not a request was started.
        updateStats();
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    private String format(int value) {
        // Forces a space as the grouping separator, so 1234567 is shown as "1 234 567" regardless
        // of the locale's own separator.
        symbols.setGroupingSeparator(' ');
        // DecimalFormat keeps its own copy of the symbols
        format.setDecimalFormatSymbols(symbols);
        return format.format(value);
    }

    private static class ViewHolder {
        public ImageView country;
        public TextView countryCode;
        public TextView nbPlayers;
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES, so it must lie within that enum's
        // range.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_LIST_COUNTRY_PLAYER:
                GetListCountryPlayerResponse glcpr =(GetListCountryPlayerResponse) msg.getData().getSerializable("RSP");

                // A null response or list leaves the cache unchanged, but the list is still
                // notified below.
                if (glcpr!=null && glcpr.listCountryPlayer!=null) {
                    CacheCountryPlayer.getInstance().addAll(glcpr.listCountryPlayer, getResources());
                }

                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Called for every message, including kinds this switch ignores.
        updateStats();
    }

    private void updateStats() {
        // The counters and TextViews are updated inside a Runnable posted to the activity's UI
        // thread, whichever thread calls this method.
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        ContextInfo ci = CurrentSession.getContextInfo();
                        // Without context info, the previous static values are shown again.
                        if (ci!=null) {
                            nbPlayerConnected=ci.nbPlayerConnected;
                            nbActivePlayers=ci.nbActivePlayers;
                            nbCountries=ci.nbCountryCode;
                            nbDefis=ci.nbDuelCommunity;
                        }
                        Community.this.connected.setText(format(nbPlayerConnected));
                        Community.this.players.setText(format(nbActivePlayers));
                        Community.this.countries.setText(format(nbCountries));
                        Community.this.defis.setText(format(nbDefis));
                    }
                }
        );
    }
}
