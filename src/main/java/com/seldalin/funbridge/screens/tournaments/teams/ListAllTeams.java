/*
 * A fragment that shows a paged list of teams fetched from the server, filtered by name and
 * country. onCreateView builds the list, the filters and the header. onResume registers the
 * fragment with the parent activity's handler and asks for the first page if nothing is loaded.
 * Each request goes through a Communicator whose reply reaches onHandle as LIST_TEAMS. onHandle
 * stores the offset and total, replaces or extends listTeams, and turns on bottom pull-to-refresh
 * while pages remain; a pull asks for the next page. When mCategory equals 38, interclub endpoints
 * are used and the flags, country filter, help button and divisions are hidden.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.ListTeamsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.utils.countries.CountryEntry;
import com.seldalin.funbridge.webservices.TeamLight;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class ListAllTeams extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener,
        SwipyRefreshLayout.OnRefreshListener  {

    /**
     * Page size sent as nbMax with every list request; paging then advances by the number of teams
     * actually loaded, not by this constant.
     */
    private final static int NB_MAX_PAR_REQUETE = 50;

    /**
     * Rows shown by listAdapter, holding every page loaded so far in arrival order; onHandle
     * clears it when a response starts at offset 0 or below and otherwise appends to it.
     */
    private List<TeamLight> listTeams = new ArrayList<>();
    private AdapterTeam listAdapter = new AdapterTeam();
    private SwipyRefreshLayout swipyRefreshLayout;
    private TextView txtNbTeams;
    private EditText editTextRechParNom;
    private TextView txtViewFiltrePays;
    private View layoutFiltrePays;
    private ImageView imgDrapeauFiltrePays;
    private LinearLayout mainLayoutFiltrePays;
    private ViewGroup container;
    /**
     * Defaults to true unless the "searchMode" argument is present; it picks the title and is sent
     * as "searchMode" in every list request.
     */
    private boolean searchMode=true;
    /**
     * Stays 0 when there are no arguments; with arguments but no "categoryID" key it becomes 12.
     * It is forwarded to the team screen and compared with 38 by isInterclub.
     */
    private long mCategory;

    /**
     * The name and country filters, where null means no filter; changing either restarts paging at
     * offset 0 and keeps the other one.
     */
    private String filtreNom=null;
    private String filtrePays=null;

    // Paging
    private int currentOffset=0;
    /**
     * Server total from the last LIST_TEAMS reply, compared with listTeams.size() to tell whether
     * more pages remain.
     */
    private int totalSize=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.equipes_rejoindre_equipe, container, false);
        this.container = container;
        swipyRefreshLayout = (SwipyRefreshLayout) global.findViewById(R.id.equipes_lister_swipy_refresh_layout);
        swipyRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; it is only enabled by updateSwipyRefreshLayoutState
        // once a reply shows that more teams exist.
        swipyRefreshLayout.setEnabled(false);

        ListView listView = (ListView) global.findViewById(R.id.equipes_rejoindre_listview);
        listView.setAdapter(listAdapter);
        // The empty view shows while listTeams has no entries, including before the first reply
        // arrives.
        listView.setEmptyView(global.findViewById(R.id.equipes_rejoindre_empty_list));
        listView.setOnItemClickListener(this);

        if (getArguments() != null) {
            // The default of 12 applies only when arguments exist but lack the key.
            mCategory = getArguments().getLong("categoryID", 12L);
        }

        if(getArguments() != null && getArguments().containsKey("searchMode"))
            searchMode = getArguments().getBoolean("searchMode");
        TextView txtView = (TextView)global.findViewById(R.id.equipes_rejoindre_titre);
        txtView.setText(getString(searchMode?R.string.joinTeam:R.string.SeeAllTeams));

        // In interclub mode the help button stays in the layout but is invisible and has no click
        // listener.
        if (isInterclub())
            global.findViewById(R.id.help).setVisibility(View.INVISIBLE);
        else
            global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHelpForAncre("team_tournament");
                }
            });

        txtNbTeams = (TextView)global.findViewById(R.id.equipes_nb_teams);
        // Shows the cached team count for this category, or a dash when the cache has no summary.
        GetTeamSummaryResponse responseSummary = CacheTeamSummary.get(mCategory);
        if(responseSummary!=null)
            txtNbTeams.setText(""+responseSummary.nbTeams);
        else
            txtNbTeams.setText(getString(R.string.FBtiret));

        editTextRechParNom = (EditText) global.findViewById(R.id.equipes_rejoindre_recherche_par_nom);
        editTextRechParNom.setHint(getString(R.string.mincharacters,"5"));
        // The hint becomes "." plus a space plus the min-characters text, and the span below draws
        // a magnifier bitmap in place of the "." at range 0 to 1. The bitmap is a square whose
        // side is the taille_image_span dimension.
        SpannableStringBuilder sb = new SpannableStringBuilder("."+getString(R.string.FBespace)+editTextRechParNom.getHint());
        int padding_par_defaut = (int) getContext().getResources().getDimension(R.dimen.taille_image_span);
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.loupe), padding_par_defaut, padding_par_defaut, true);
        sb.setSpan(new ImageSpan(getContext(), bitmap), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        editTextRechParNom.setHint(sb);
        editTextRechParNom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                log("onEditorAction => "+actionId);
                // Only the keyboard's search action starts a search and is consumed; any other
                // action returns false and gets the default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH)
                {
                    lancerRechercheParNom(editTextRechParNom.getEditableText().toString());
                    return true;
                }
                return false;
            }
        });

        txtViewFiltrePays = (TextView) global.findViewById(R.id.equipes_rejoindre_filtre_pays_text);
        txtViewFiltrePays.setText(getString(R.string.filterByCountry));

        imgDrapeauFiltrePays = (ImageView)global.findViewById(R.id.equipes_rejoindre_filtre_pays_drapeau);
        mainLayoutFiltrePays = (LinearLayout) global.findViewById(R.id.equipes_rejoindre_filtre_pays_main_layout);
        if (isInterclub()) {
            mainLayoutFiltrePays.setVisibility(View.GONE);
        }

        layoutFiltrePays  = global.findViewById(R.id.equipes_rejoindre_filtre_pays_layout);
        layoutFiltrePays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountriesUtils.ShowCountryChooser(getActivity(), new CountriesUtils.OnCountrieChooseListener() {
                    @Override
                    public void OnCountryChoosen(CountryEntry ce) {
                        // Stays null when the chooser returns no country, so
                        // lancerRechercheParPays clears the country filter and resets the label
                        // and flag.
                        String countryCode=null;
                        if(ce==null)
                        {
                            txtViewFiltrePays.setText(getString(R.string.filterByCountry));
                            imgDrapeauFiltrePays.setVisibility(View.GONE);
                        }
                        else
                        {
                            countryCode = ce.countryCode;
                            txtViewFiltrePays.setText(ce.countryName);
                            imgDrapeauFiltrePays.setVisibility(View.VISIBLE);
                            CacheDrapeau.loadBitmap(getContext(), ce.countryCode, imgDrapeauFiltrePays);
                        }
                        lancerRechercheParPays(countryCode);
                    }
                }, true);
                // cancelPendingInputEvents exists only from KITKAT on; it drops input already
                // queued for the layout, such as a second tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    layoutFiltrePays.cancelPendingInputEvents();
            }
        });

        setHeader();
        return global;
    }

    /**
     * Chooses one of two headers. The interclub one shows a home-tile image, if found, and the
     * team count with a lowercase "teams" label; the other header is simply made visible.
     */
    private void setHeader(){
        View mainHeader = global.findViewById(R.id.equipes_rejoindre_main_header_content);
        View mainHeaderInterclub = global.findViewById(R.id.equipes_rejoindre_interclub_main_header_content);
        ImageView imgBackground = (ImageView) global.findViewById(R.id.equipes_rejoindre_interclub_bg);
        ImageView gradient = (ImageView) global.findViewById(R.id.equipes_rejoindre_interclub_gradient);
        TextView txtNbTeams = (TextView) global.findViewById(R.id.equipes_rejoindre_interclub_total);

        if(isInterclub()){
            HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, 49);
            if (item!=null) {
                initHeaderInterclub(item, imgBackground, gradient, null, null, 0);
            }

            StringBuilder  sb= new StringBuilder();
            GetTeamSummaryResponse responseSummary = CacheTeamSummary.get(mCategory);
            if(responseSummary!=null) {
                // For example a cached nbTeams of 120 gives "120 " followed by the lowercased
                // teams string.
                sb.append(responseSummary.nbTeams).append(" ").append(getString(R.string.teams).toLowerCase());
                txtNbTeams.setText(sb);
            } else
                txtNbTeams.setText(getString(R.string.FBtiret));
            mainHeaderInterclub.setVisibility(View.VISIBLE);
        }else {
            mainHeader.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        getParent().registerHandleListener(this);

        // Loads page 0 only while the list is empty, which includes after a search that found
        // nothing. A filled list kept across a pause is shown again with just its refresh state
        // recomputed.
        if (listTeams.isEmpty())
            requeterListTeams(0);
        else
            updateSwipyRefreshLayoutState();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity a = (MenusActivity)getParent();
            a.setBackTextVisible(false);
            a.setHamburgerVisible(true);
            a.setBack(true);
            a.setHamburgerBlack(true);
            a.setHome(false);
            a.set_currentTab(SCREEN.EQUIPES_LISTER_EQUIPES);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener when stopped means replies that arrive later are not applied to
        // this fragment's views; onResume registers it again.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an index into INTERNAL_MESSAGES, and any message other than
        // LIST_TEAMS falls through the switch.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];

        switch (message) {
            case LIST_TEAMS: {
                ListTeamsResponse response = (ListTeamsResponse) msg.getData().getSerializable("RSP");
                if(response!=null) {
                    currentOffset = response.offset;
                    totalSize = response.totalSize;
                    // An offset of 0 or below marks a new search and replaces the list; any other
                    // offset appends. For example, a reply at offset 0 with 50 teams followed by
                    // one at offset 50 leaves 100 rows.
                    if(response.offset<=0)
                        listTeams.clear();
                    listTeams.addAll(listTeams.size(), response.teams);
                    updateSwipyRefreshLayoutState();
                    listAdapter.notifyDataSetChanged();
                }
                // The splash is turned off even when the reply carries no response.
                splashOFF();
                break;
            }
        }
    }

    private void updateSwipyRefreshLayoutState()
    {
        swipyRefreshLayout.setRefreshing(false);
        // With totalSize 120, 100 loaded rows keep the bottom pull enabled; after the next page
        // brings 120 it is disabled. A totalSize of 0 always disables it.
        if(listTeams.size()>=totalSize) {
            swipyRefreshLayout.setEnabled(false);
        }
        else {
            swipyRefreshLayout.setEnabled(true);
            swipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTTOM);
        }
    }

    /**
     * Requests the team or interclub summary; the reply is posted to the parent's handler tagged
     * GET_TEAM_SUMMARY, with a splash shown meanwhile.
     */
    private void requeterGetTeamSummary() {
        splashON();

        Bundle bBody = new Bundle();
        bBody.putString("sessionId", CurrentSession.getSessionID());
        URL.Url url = isInterclub() ? URL.Url.GETINTERCLUBSSUMMARY : URL.Url.GETTEAMSUMMARY;
        Communicator<GetTeamSummaryResponse> communicator = new Communicator<>(false, bBody, getParent().getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, getContext(), new TypeReference<FbResponse<GetTeamSummaryResponse>>() {
        });
        communicator.start();
    }


    private void requeterListTeams() {
        requeterListTeams(currentOffset);
    }

    /**
     * Uses the current name and country filters and searchMode, so only the offset changes between
     * pages of one search.
     */
    private void requeterListTeams(int offset) {
        requeterListTeams(filtreNom, filtrePays, searchMode, offset, NB_MAX_PAR_REQUETE);
    }

    private void requeterListTeams(String search, String countryCode, boolean bTeamWithRoom, int offset, int nbMax) {
        // Only the first page shows the splash
        if (offset <= 0) {
            splashON();
        }
        Bundle bBody = new Bundle();
        bBody.putString("sessionId", CurrentSession.getSessionID());
        // A null filter is put in the body as a null value.
        bBody.putString("search", search);
        bBody.putString("countryCode", countryCode);
        bBody.putBoolean("searchMode", bTeamWithRoom);
        bBody.putInt("offset", offset);
        bBody.putInt("nbMax", nbMax);
        URL.Url url = isInterclub()?URL.Url.LISTINTERCLUBTEAMS:URL.Url.LISTTEAMS;
        Communicator<ListTeamsResponse> communicator = new Communicator<>(false, bBody, getParent().getHandler(), url, INTERNAL_MESSAGES.LIST_TEAMS, getContext(), new TypeReference<FbResponse<ListTeamsResponse>>() {
        });
        communicator.start();
    }

    private boolean isInterclub(){
        return mCategory == 38L;
    }

    private void lancerRechercheParNom(String nom) {
        // A name of one to three characters is refused with a popup and the filter is unchanged.
        // An empty name clears the name filter and reloads from offset 0, and four or more
        // characters search.
        if (nom.length() > 0 && nom.length() < 4) {
            Utils.popupInfo(getActivity(), getString(R.string.min4characters));
        } else {
            filtreNom = nom;
            requeterListTeams(0);
        }
    }

    private void lancerRechercheParPays(String country) {
        filtrePays = country;
        requeterListTeams(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes listTeams directly, because the adapter's rows are exactly
        // listTeams in order.
        ouvrirCdvEquipe(listTeams.get(position).ID);
    }

    private void ouvrirCdvEquipe(String idEquipe) {
        Bundle bScr = new Bundle();
        bScr.putString("teamID", idEquipe);
        bScr.putLong("categoryID",mCategory);
        FunBridgeActivity activity = getParent();
        // When the fragment has no parent activity the click does nothing.
        if (activity != null) {
            activity.switchContent(SCREEN.EQUIPES_CDV, bScr);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The next offset is the number of rows already loaded; with 50 teams shown the request
        // starts at offset 50. The direction is ignored because only BOTTOM is ever enabled.
        requeterListTeams(listTeams.size());
    }

    public class AdapterTeam extends BaseAdapter {
        @Override
        public int getCount() {
            return listTeams.size();
        }

        @Override
        public Object getItem(int i) {
            return listTeams.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; clicks rely on the position instead.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolderTeam viewHolderTeam;
            // New rows are inflated and their child views cached in a ViewHolderTeam tag; recycled
            // rows reuse that tag and skip the lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.equipes_rejoindre_equipe_line, parent, false);
                viewHolderTeam = new ViewHolderTeam();
                viewHolderTeam.drapeau = (ImageView) convertView.findViewById(R.id.equipes_rejoindre_line_drapeau);
                viewHolderTeam.nomEquipe = (TextView) convertView.findViewById(R.id.equipes_rejoindre_line_nom_equipe);
                viewHolderTeam.capitaine = (TextView) convertView.findViewById(R.id.equipes_rejoindre_line_capitaine);
                viewHolderTeam.infosMembres = (TextView) convertView.findViewById(R.id.equipes_rejoindre_line_infos_membres);
                viewHolderTeam.division = (ImageView) convertView.findViewById(R.id.equipes_rejoindre_line_division);
                convertView.setTag(viewHolderTeam);
            } else {
                viewHolderTeam = (ViewHolderTeam) convertView.getTag();
            }
            // getContext and getResources need the fragment attached. When it is not attached, the
            // row is returned without being rebound, so a recycled view keeps its previous
            // content.
            if(isAdded()) {
                TeamLight team = (TeamLight) listTeams.get(i);
                // The category is fixed for the fragment, so every row hides its flag in interclub
                // mode or loads one otherwise.
                if (isInterclub()) {
                    viewHolderTeam.drapeau.setVisibility(View.GONE);
                }else {
                    CacheDrapeau.loadBitmap(getContext(), team.countryCode, viewHolderTeam.drapeau);
                }
                viewHolderTeam.nomEquipe.setText(team.name);
                viewHolderTeam.capitaine.setText(team.captainPseudo);
                StringBuilder sb = new StringBuilder();

                // For 3 players and 1 friend the text is "3 ", then the plural_members form for 3,
                // a space, and the plural_friends_including form for 1 formatted with 1. The
                // friends part is omitted when nbFriends is 0.
                sb.append(team.nbPlayers).append(" ").append(getResources().getQuantityString(R.plurals.plural_members, team.nbPlayers));
                if (team.nbFriends > 0)
                    sb.append(" ").append(getResources().getQuantityString(R.plurals.plural_friends_including, team.nbFriends, team.nbFriends));
                viewHolderTeam.infosMembres.setText(sb);
                if (isInterclub())
                    viewHolderTeam.division.setVisibility(View.INVISIBLE);
                else
                    viewHolderTeam.division.setImageResource(Utils.getTeamDivisionResID(team.division));
            }
            return convertView;
        }
    }

    /**
     * Holds the row's child views so getView finds them once per inflated row.
     */
    public class ViewHolderTeam {
        private ImageView drapeau;
        private TextView nomEquipe;
        private TextView capitaine;
        private TextView infosMembres;
        private ImageView division;
    }

}
