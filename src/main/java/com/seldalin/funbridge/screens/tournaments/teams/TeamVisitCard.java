/*
 * Shows a team's visit card: its name, rank, division, members and division history, with a way to
 * ask to join. onCreateView reads either a full Team or only a team ID from the arguments, plus
 * the category ID that switches between the regular layout and the interclub layout (category 38).
 * onResume registers the fragment with the parent activity and then either draws the given team
 * with updateScreen or fetches the team through a Communicator. Replies come back through the
 * parent's handler into onHandle, which stores the team and redraws. updateScreen fills the header
 * and the starter and substitute rows, and rebuilds formattedDivisionHistory, which the horizontal
 * history adapter reads by position.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTeamResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.SendRequestToTeamResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.DivisionHistoryEntry;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.Team;
import com.seldalin.funbridge.webservices.TeamPlayer;

import java.util.ArrayList;
import java.util.List;

public class TeamVisitCard extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener{

	/**
	 * The team being shown. It is null until it arrives in the "team" argument or in a GET_TEAM
	 * reply, and updateScreen needs it set.
	 */
	private Team team;
	/**
	 * ID used to fetch the team and to open the recap screen; it is set to team.ID whenever a team
	 * is stored.
	 */
	private String teamID;
	/**
	 * Category from the "categoryID" argument. It selects the interclub variant and keys the
	 * CacheTeamSummary lookups for slot limits, the current period and the user's own team.
	 */
	private long mCategory;
    /**
     * Compressed history read by the adapter, with one entry per run of identical divisions.
     * updateScreen rebuilds it from scratch on every call.
     */
    private List<DivisionHistoryEntry> formattedDivisionHistory = new ArrayList<>();
    /**
     * Adapter that shows formattedDivisionHistory as a row of division badges, each with a repeat
     * count and an arrow relative to the entry before it.
     */
    private RecyclerView.Adapter adapterHistoriqueEquipe = new RecyclerView.Adapter<ViewHolderHistoriqueEquipe>() {
        @Override
        public ViewHolderHistoriqueEquipe onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.viewaccount_historiqueserie, parent, false);
            return new ViewHolderHistoriqueEquipe(view);
        }

        @Override
        public void onBindViewHolder(ViewHolderHistoriqueEquipe holder, int position) {
            DivisionHistoryEntry div = formattedDivisionHistory.get(position);
            if(div != null){
                holder.divisionsImage.setImageResource(Utils.getTeamDivisionResID(div.division));
                // The count label appears only when a run covers more than one period; for
                // example, nbPeriode 3 shows "x3".
                if(div.nbPeriode > 1){
                    holder.divisionOccurence.setText(String.format("%s%d", "x", div.nbPeriode));
                    holder.divisionOccurence.setVisibility(View.VISIBLE);
                }else{
                    holder.divisionOccurence.setVisibility(View.GONE);
                }

                // The first entry has nothing before it, so its arrow is hidden. Other arrows lie
                // flat for evolution 0, turn 45 degrees for a positive evolution and -45 degrees
                // for a negative one.
                if(position <= 0) {
                    holder.fleche.setVisibility(View.GONE);
                }else{
                    if(div.evolution == 0) {
                        rotate(0, holder.fleche);
                    }else{
                        if(div.evolution > 0){
                            rotate(45, holder.fleche);
                        }else{
                            rotate(-45, holder.fleche);
                        }
                    }
                    holder.fleche.setColorFilter(Color.rgb(85,85,85));
                    holder.fleche.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return formattedDivisionHistory.size();
        }

        // Decodes the arrow drawable again on each call and draws a rotated copy into the view. It
        // is skipped while the fragment is detached, because getResources needs an attached
        // fragment.
        private void rotate(float angle, ImageView imageView) {
            if(isAdded()){
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.arrow);
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                imageView.setImageBitmap(Bitmap.createBitmap(bmp, 0,0, bmp.getWidth(), bmp.getHeight(), matrix, true));
            }
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }
    };
    private RecyclerView historiqueRecyclerView;
    private View emptyHistorique;
    private ViewGroup container;
    private View zoneBtnRejoindreEquipe;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.equipes_cdv, container, false);
        // Kept as the layout parent when inflating player rows in creerTeamPlayerViews, so their
        // layout params resolve without attaching them.
        this.container = container;

        if(getArguments() != null){
            // A missing "categoryID" key falls back to 12, which is not the interclub value.
            mCategory = getArguments().getLong("categoryID", 12L);
        }

		Bundle args = getArguments();
		// A full Team takes precedence over a bare ID. With a team already present, onResume draws
		// it without a network call.
		if(args.containsKey("team")){
            this.team = (Team) args.getSerializable("team");
            this.teamID = this.team.ID;
		}else if(args.containsKey("teamID")){
            this.teamID = args.getString("teamID");
        }else{
            // When neither key is given, an error popup is shown and the back press is posted, so
            // it runs after onCreateView has returned rather than while the view is still being
            // built.
            global.post(new Runnable() {
                @Override
                public void run() {
                    getParent().onBackPressed();
                }
            });
            Utils.popupInfo(getParent(), getString(R.string.errorHasOccured));
        }

        if(this.isInterclub()){
            global.findViewById(R.id.help).setVisibility(View.INVISIBLE);
        }else {
            global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHelpForAncre("team_tournament");
                }
            });
        }

        // The history list starts hidden, the empty placeholder starts visible and the join zone
        // starts hidden, until updateScreen has team data.
        this.historiqueRecyclerView = (RecyclerView)global.findViewById(R.id.equipes_cdv_hListView1);
        this.historiqueRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.historiqueRecyclerView.setAdapter(this.adapterHistoriqueEquipe);
        this.historiqueRecyclerView.setVisibility(View.GONE);
        this.emptyHistorique = global.findViewById(R.id.equipes_cdv_empty_historique);
        this.emptyHistorique.setVisibility(View.VISIBLE);

        this.zoneBtnRejoindreEquipe = global.findViewById(R.id.equipe_cdv_zone_btn_rejoindre);
        this.zoneBtnRejoindreEquipe.setVisibility(View.GONE);

        setHeader();

		return global;
	}

    /**
     * Only the interclub layout gets a configured header, taken from home item 49 of the session's
     * home configuration. If that item is missing, the header stays as laid out.
     */
    private void setHeader() {
        if(isInterclub()) {
            ImageView image = (ImageView)global.findViewById(R.id.equipes_cdv_image_bg_interclub);
            ImageView gradient = (ImageView)global.findViewById(R.id.equipes_cdv_image_bg_interclub_gradient);
            HomeTilesConfiguration.HomeSubItem home = Utils.getHomeItem(CurrentSession.home, 49);
            if (home != null) {
                initHeaderInterclub(home, image, gradient, null, null, 0);
            }
        }
    }

    /**
     * True only for category 38; every interclub branch in this class depends on this check.
     */
    private boolean isInterclub(){
        return mCategory == 38L;
    }

    /**
     * Draws every team-dependent view from team. It runs from onResume and after each GET_TEAM
     * reply, so it resets each view it touches, for example by clearing player lists before
     * refilling them.
     */
    private void updateScreen(){
		((TextView)global.findViewById(R.id.equipe_cdv_titre)).setText(team.name);



        // In the interclub header, points are shown only when non-negative with a valid division,
        // and the rank only when positive with a valid division. Otherwise each shows the FBtiret
        // string.
        if(isInterclub()){
            global.findViewById(R.id.equipe_cdv_main_header_content_layout).setVisibility(View.GONE);
            global.findViewById(R.id.equipe_cdv_header_content_main_layout_interclub).setVisibility(View.VISIBLE);

            // The subtitle is the team name on its own line, followed by the division label.
            // Either part is dropped when null or empty, so a team with neither gets an empty
            // subtitle.
            StringBuilder subtitle = new StringBuilder();
            // In the interclub subtitle, the division name has its first letter uppercased and the
            // rest lowercased. Nothing is shown for a missing or empty division.
            if(team.name != null && !team.name.isEmpty()) {
                subtitle.append(team.name);
                subtitle.append("\n");
            }
            if(team.division != null && !team.division.isEmpty()) {
                subtitle.append(getString(R.string.Division))
                        .append(" ")
                        .append(team.division.substring(0,1).toUpperCase() + team.division.substring(1).toLowerCase());
            }
            ((TextView)global.findViewById(R.id.equipes_cdv_txt_header_division_interclub)).setText(subtitle.toString());

            // points
            String points = team.points >= 0 && Utils.isValidDivision(team.division) ? ""+team.points : getString(R.string.FBtiret);
            ((TextView)global.findViewById(R.id.equipes_cdv_txt_points_interclub)).setText(points);

            // rang
            String rang = team.rank > 0 && Utils.isValidDivision(team.division) ? team.rank + getString(R.string.FBespaceSecable) +getString(R.string.FBslash)+ getString(R.string.FBespaceSecable) + team.divisionNbTeam : getString(R.string.FBtiret);
            ((TextView)global.findViewById(R.id.equipes_cdv_txt_rang_interclub)).setText(rang);

            // Interclub hides the history label, list and placeholder here, and the list and
            // placeholder are forced hidden again after the history is rebuilt below.
            global.findViewById(R.id.equipe_cdv_history_label).setVisibility(View.GONE);
            this.historiqueRecyclerView.setVisibility(View.GONE);
            this.emptyHistorique.setVisibility(View.GONE);
        }else{
            // The regular header loads the flag from the country code through CacheDrapeau. It
            // always shows the rank as rank, FBslash between FBespaceSecable strings, then
            // divisionNbTeam; for example, rank 4 in a 20-team division gives 4 and 20 around the
            // slash.
            global.findViewById(R.id.equipe_cdv_main_header_content_layout).setVisibility(View.VISIBLE);
            global.findViewById(R.id.equipe_cdv_header_content_main_layout_interclub).setVisibility(View.GONE);

            ImageView drapeau = (ImageView)global.findViewById(R.id.equipes_cdv_drapeau);
            CacheDrapeau.loadBitmap(getContext(), team.countryCode, drapeau);

            // rang
            ((TextView)global.findViewById(R.id.equipes_cdv_txt_rang)).setText(team.rank + getString(R.string.FBespaceSecable) + getString(R.string.FBslash) + getString(R.string.FBespaceSecable) + team.divisionNbTeam);
            ((ImageView)global.findViewById(R.id.equipes_cdv_icon_division)).setImageResource(Utils.getTeamDivisionWhiteResID(team.division));
        }


		// description
        TextView description = (TextView)global.findViewById(R.id.equipe_cdv_text_description_equipe);
        if(this.isInterclub()){
            description.setVisibility(View.GONE);
        }else {
            description.setText(team.description);
        }

        // bouton recap
        View recap = global.findViewById(R.id.equipes_cdv_btn_recapitulatif);
        View recapSeparator = global.findViewById(R.id.equipes_cdv_btn_recapitulatif_separateur);
        // The recap button and its separator appear only for a valid division, and the button
        // opens the EQUIPES_RECAP screen.
        if(Utils.isValidDivision(team.division)){
            recap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTeamResultScreen();
                }
            });
            recap.setVisibility(View.VISIBLE);
            recapSeparator.setVisibility(View.VISIBLE);
        }else{
            recap.setVisibility(View.GONE);
            recapSeparator.setVisibility(View.GONE);
        }

        // remplacants et titulaires
		ViewGroup l_titulaire = (ViewGroup) global.findViewById(R.id.equipe_cdv_list_titulaires);
		ViewGroup l_remplacant = (ViewGroup) global.findViewById(R.id.equipe_cdv_list_remplacants);

		// On sépare les joueurs en titulaires et remplaçants
		List<TeamPlayer> allTitulaires = new ArrayList<>();
		List<TeamPlayer> allRemplacants = new ArrayList<>();
		// Splits players by the substitute flag, keeping their order from team.players within each
		// group.
		for( TeamPlayer p : team.players){
			if(p.substitute){
				allRemplacants.add(p);
				continue;
			}
			allTitulaires.add(p);
		}

		// Starter rows are padded to the category's starter maximum with free-spot rows. Interclub
		// substitutes are drawn with their own count, so no free spots appear there.
		creerTeamPlayerViews(l_titulaire, allTitulaires, CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory));

        if(isInterclub()){
            creerTeamPlayerViews(l_remplacant, allRemplacants, allRemplacants.size());
        }else {
            creerTeamPlayerViews(l_remplacant, allRemplacants, CacheTeamSummary.getNbMaxRemplacantsPerTeam(mCategory));
        }

        // rempli l'historique
        formattedDivisionHistory.clear();
        // Parses divisionHistory as a ";"-separated list of "division-count" items, merging
        // consecutive items with the same division. For example, "A-2;A-3;B-1" gives A with 5
        // periods and evolution 0, then B with 1 period and evolution calculerEvolution("A","B").
        // Items without a "-" are skipped, and a non-numeric count makes Integer.parseInt throw.
        if(team.divisionHistory != null) {
            DivisionHistoryEntry currentEntry = null;
            String[] entries = team.divisionHistory.split(";");
            for(String entry: entries){
                String[] v = entry.split("-");
                if(v.length > 1){
                    String division = v[0].trim();
                    int nbPeriode = Integer.parseInt(v[1].trim());
                    if(currentEntry == null){
                        currentEntry = new DivisionHistoryEntry();
                        currentEntry.evolution = 0;
                        currentEntry.division = division;
                        currentEntry.nbPeriode = nbPeriode;
                        formattedDivisionHistory.add(currentEntry);
                    }else{
                        // Each item is compared only with the last kept entry, so A, B, A yields
                        // three entries, not two.
                        if( currentEntry.division.equals(division)){
                            currentEntry.nbPeriode += nbPeriode;
                        }else{
                            DivisionHistoryEntry newEntry = new DivisionHistoryEntry();
                            newEntry.evolution = DivisionHistoryEntry.calculerEvolution(currentEntry.division, division);
                            newEntry.division = division;
                            newEntry.nbPeriode = nbPeriode;
                            formattedDivisionHistory.add(newEntry);

                            currentEntry = newEntry;
                        }
                    }
                }
            }
        }
        // Chooses between the placeholder and the list; interclub then overrides both to hidden.
        if(formattedDivisionHistory.isEmpty()){
            emptyHistorique.setVisibility(View.VISIBLE);
            historiqueRecyclerView.setVisibility(View.GONE);
        }else{
            emptyHistorique.setVisibility(View.GONE);
            historiqueRecyclerView.setVisibility(View.VISIBLE);
        }

        if(this.isInterclub()){
            emptyHistorique.setVisibility(View.GONE);
            historiqueRecyclerView.setVisibility(View.GONE);
        }

        adapterHistoriqueEquipe.notifyDataSetChanged();
        // The scroll to the newest entry is posted, so it runs after the RecyclerView has handled
        // the data change. With no entries nbMax is -1 and nothing scrolls, and any exception from
        // the scroll is ignored.
        this.historiqueRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int nbMax = adapterHistoriqueEquipe.getItemCount()-1;
                if(nbMax >= 0 && nbMax < adapterHistoriqueEquipe.getItemCount()) {
                    try {
                        historiqueRecyclerView.smoothScrollToPosition(nbMax);
                    }catch(Exception e){

                    }
                }
            }
        });

        // The join zone is shown only when the cached summary for this category holds no team for
        // the user and the screen is not interclub; otherwise it stays hidden.
        GetTeamSummaryResponse teamSummary = CacheTeamSummary.get(mCategory);
        if(teamSummary != null && teamSummary.team != null){
            this.zoneBtnRejoindreEquipe.setVisibility(View.GONE);
        }else{
            if(!this.isInterclub()) {
                this.zoneBtnRejoindreEquipe.setVisibility((View.VISIBLE));
                View btn = this.zoneBtnRejoindreEquipe.findViewById(R.id.equipe_cdv_btn_rejoindre);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequestToTeam();
                    }
                });
            }
        }
	}

    /**
     * Opens EQUIPES_RECAP with the team ID, name, category and the category's current period. It
     * does nothing when there is no parent activity.
     */
    private void openTeamResultScreen() {
        FunBridgeActivity parent = getParent();
        if(parent != null){
            Bundle args = new Bundle();
            args.putString("teamID", teamID);
            args.putString("teamName", team.name);
            args.putSerializable("period", CacheTeamSummary.getCurrentPeriod(mCategory));
            args.putLong("categoryID", mCategory);
            parent.switchContent(SCREEN.EQUIPES_RECAP, args);
        }
    }

    /**
     * Registering here and unregistering in onStop bracket the window in which replies reach
     * onHandle. A known team is redrawn at once; otherwise it is fetched by ID.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        getParent().registerHandleListener(this);
        if(this.team != null){
            updateScreen();
        }else if(this.teamID != null){
            getTeam(teamID);
        }
    }

    /**
     * Shows the splash and starts an asynchronous request, GETINTERCLUBTEAM or GETTEAM depending
     * on the category. The reply is posted to the parent's handler as GET_TEAM, where onHandle
     * clears the splash.
     */
    private void getTeam(String teamId){
        splashON();
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("teamID", teamId);

        URL.Url url = this.isInterclub() ? URL.Url.GETINTERCLUBTEAM : URL.Url.GETTEAM;

        Communicator<GetTeamResponse> communicator = new Communicator<GetTeamResponse>(false, args, getParent().getHandler(),url , INTERNAL_MESSAGES.GET_TEAM, getActivity(), new TypeReference<FbResponse<GetTeamResponse>>() {
        });
        communicator.start();
    }

    @Override
	public void onStart(){
		super.onStart();
	}

	/**
	 * Only a MenusActivity parent is configured: back and home on, black hamburger shown, back
	 * text hidden, and the current tab set to EQUIPES_CDV.
	 */
	@Override
	public void refreshParentState() {
        if(getParent() instanceof MenusActivity) {
            MenusActivity parent = (MenusActivity) getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);

            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);

            parent.set_currentTab(SCREEN.EQUIPES_CDV);
        }

	}

	@Override
	public void onStop() {
		super.onStop();
        getParent().unregisterHandleListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Fills l_vg with exactly nbToDisplay rows, showing player i when one exists and a free-spot
	 * row otherwise. For example, 3 players with nbToDisplay 4 give 3 player rows and 1 free spot,
	 * while players beyond nbToDisplay get no row. Only the first row has no separator.
	 */
	private void creerTeamPlayerViews( ViewGroup l_vg, List<TeamPlayer> l_vo_myPlayers, int nbToDisplay){
		l_vg.removeAllViews();

		for (int i= 0; i < nbToDisplay; i++) {
			View line = getLayoutInflater().inflate(R.layout.equipes_player_line, container, false);

            View separateur = line.findViewById(R.id.equipes_player_line_separateur);
            separateur.setVisibility(i < 1 ? View.GONE : View.VISIBLE);

			if(i < l_vo_myPlayers.size()) {
				final TeamPlayer player = l_vo_myPlayers.get(i);

                AvatarView avatar = (AvatarView)line.findViewById(R.id.equipes_player_line_avatar);
                // The avatar reflects the connected state, and tapping the row opens that player's
                // visit card.
                avatar.setPlayerAvatar(new PlayerLight(player), player.connected, true);

				TextView pseudo = (TextView) line.findViewById(R.id.equipes_player_line_pseudo);
				pseudo.setText(player.pseudo);
                pseudo.setEllipsize(TextUtils.TruncateAt.END);

				line.findViewById(R.id.equipes_player_line_icon_captain).setVisibility(player.captain ? View.VISIBLE : View.GONE);
				ImageView serie = (ImageView) line.findViewById(R.id.equipes_player_line_serie);

                // The serie icon is shown for regular teams. Interclub rows make it INVISIBLE,
                // which still keeps its space so the rows stay aligned.
                if(this.isInterclub()){
                    serie.setVisibility(View.INVISIBLE);
                }else {
                    CacheSerie.loadBitmapWithNewIcon(getContext(), player.serie, serie);
                    serie.setVisibility(View.VISIBLE);
                }

                line.findViewById(R.id.equipes_player_line_click_zone).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ouvrirCarteDeVisite(player);
					}
				});
			}else{
                // place libre
                AvatarView avatar = (AvatarView)line.findViewById(R.id.equipes_player_line_avatar);
                // A free-spot row uses a placeholder avatar built from a fixed ID, shows the
                // available-spot text without ellipsizing, hides the captain and serie icons, and
                // gets no click listener.
                avatar.setPlayerAvatar(new PlayerLight(-987654321L), false , false);

                TextView pseudo = (TextView) line.findViewById(R.id.equipes_player_line_pseudo);
                pseudo.setText(getString(R.string.teamAvailableSpot));
                pseudo.setEllipsize(null);

                line.findViewById(R.id.equipes_player_line_icon_captain).setVisibility(View.GONE);

                ImageView serie = (ImageView) line.findViewById(R.id.equipes_player_line_serie);
                serie.setVisibility(View.INVISIBLE);
            }
			l_vg.addView(line);
		}
	}

    /**
     * Dispatches replies by treating msg.what as an INTERNAL_MESSAGES ordinal, with each response
     * read from the message bundle under "RSP".
     */
    @Override
    public void onHandle(Message msg) {
        switch( INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_TEAM:{
                GetTeamResponse rsp = (GetTeamResponse) msg.getData().getSerializable("RSP");
                // Only a non-null response replaces team and teamID, redraws the screen and clears
                // the splash.
                if (rsp != null){
                    team = rsp.team;
                    teamID = rsp.team.ID;
                    updateScreen();
                    splashOFF();
                }
            }
                break;
            case SEND_REQUEST_TO_TEAM:{
                SendRequestToTeamResponse rsp = (SendRequestToTeamResponse) msg.getData().getSerializable("RSP");
                if(rsp != null){
                    // A request that carries an ID counts as sent: a confirmation popup is shown
                    // and the screen closes through a posted back press. Otherwise the team is
                    // fetched again to refresh its state. The splash is cleared in both cases.
                    if(rsp.request != null && rsp.request.ID != null) {
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                        Utils.popupInfo(getActivity(), getString(R.string.requestSucceeded));
                    }else{
                        getTeam(this.teamID);
                    }
                }
                splashOFF();
            }
                break;
        }
    }

    /**
     * Opens the player's visit card through the two-argument variant, using the player ID and
     * pseudo.
     */
    private void ouvrirCarteDeVisite(TeamPlayer p){
        this.ouvrirCarteDeVisite(p.playerID, p.pseudo);
    }

    /**
     * Sends a join request for team.ID; the reply arrives in onHandle as SEND_REQUEST_TO_TEAM.
     */
    private void sendRequestToTeam(){
        splashON();

        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("teamID", team.ID);
        Communicator<SendRequestToTeamResponse> communicator = new Communicator<SendRequestToTeamResponse>(false, args, getParent().getHandler(), URL.Url.SENDREQUESTTOTEAM, INTERNAL_MESSAGES.SEND_REQUEST_TO_TEAM, getContext(), new TypeReference<FbResponse<SendRequestToTeamResponse>>() {
        });
        communicator.start();
    }

    /**
     * Holds the arrow, badge image and count label that onBindViewHolder sets for one history
     * entry, looked up once per inflated item.
     */
    private class ViewHolderHistoriqueEquipe extends RecyclerView.ViewHolder {
        ImageView fleche;
        LinearLayout divisionsContainer;
        ImageView divisionsImage;
        TextView divisionOccurence;

        public ViewHolderHistoriqueEquipe(View itemView) {
            super(itemView);

            fleche = (ImageView)itemView.findViewById(R.id.viewaccount_historiqueserie_fleche);
            divisionsContainer = (LinearLayout)itemView.findViewById(R.id.viewaccount_historiqueserie_seriescontainer);
            divisionsImage = (ImageView)itemView.findViewById(R.id.viewaccount_historiqueserie_seriescontainer_image);
            divisionOccurence = (TextView)itemView.findViewById(R.id.viewaccount_historiqueserie_seriescontainer_text);
        }
    }
}
