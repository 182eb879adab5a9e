/*
 * Shows a tournament's ranking in a dialog fragment and loads it from the server one window at a
 * time. Fragment arguments give the tournament and its category, and onCreateView uses the
 * category to pick the title and the legend columns. Two tabs toggle the "all" and "friends"
 * filters. Each toggle clears the list and sends a request through Communicator. The reply comes
 * back through the parent activity's handler to onHandle, which replaces the rows, shows or hides
 * the loading header and footer, and sets the scroll position. Reaching either end of the list
 * while idle moves offset by 100 and fetches again. onHandle only receives replies between
 * onResume and onPause, because the handler listener is registered and unregistered there.
 */
package com.seldalin.funbridge.screens.results;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetResultForTournamentResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.ResultTournamentPlayer;
import com.seldalin.funbridge.webservices.Tournament;

import java.util.ArrayList;
import java.util.List;

public class ResultScreenRanking extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener,AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
    /**
     * Rows of the window currently shown, read directly by adapterPlayers; onHandle empties and
     * refills it with each reply rather than appending.
     */
    private List<ResultTournamentPlayer> setPlayers = new ArrayList<ResultTournamentPlayer>();
    private long categoryID;
    /**
     * Result format code, handed to Utils.formatResult for every row's score.
     */
    private int resultType;
    private ListView listPlayers;
    private TextView emptyText;
    private View header,footer;
    private ViewGroup tab1,tab2;
    private TextView text1,text2;
    private TextView check1,check2;
    /**
     * Blocks a second scroll-triggered request while one is pending; isScrollCompleted sets it and
     * onHandle clears it once a reply is applied.
     */
    private boolean isLoading=false;
    /**
     * Total row count reported by the server (totalSize), compared with offset + 100 to decide
     * whether another page follows.
     */
    private int sizeOfFriends=0;
    private TextView mTitle;
    private boolean followed=false;
    /**
     * Inverse of the orderFinished request flag; starts true and becomes false in onCreateView
     * when the tournament already has players.
     */
    private boolean all=true;
    /**
     * Start of the current window; -1 is sent unchanged, and a reply to it makes onHandle look for
     * the current player's row; after each reply it holds the server's offset.
     */
    private int offset=-1;
    /**
     * Page step used when scrolling; a single request asks for 120 or 140 rows so neighbouring
     * windows overlap.
     */
    private static final int NB_MAX_RESULTS=100;
    /**
     * Number of deals in the tournament; a row with fewer played deals gets a red count, and the
     * current player's rank becomes a dash.
     */
    private int countDeal=NB_MAX_RESULTS;
    private String tournamentIDstr;
    private FEDERATION mFederation;
    /**
     * Direction of the last page change (true for forward or fresh, false for backward), which
     * onHandle uses to choose the scroll position after loading.
     */
    private boolean isToUP=true;
    /**
     * Whether the legend column currently shows a points label instead of "played deals", so the
     * relabelling runs only once.
     */
    private boolean modePointExpert=false;
    private TextView section;
    private String mTournamentType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // With no arguments, categoryID and resultType stay 0, the tournament id stays null, and
        // countDeal keeps NB_MAX_RESULTS.
        Bundle bundle=getArguments();
        if( bundle!=null)
        {
            tournamentIDstr=bundle.getString("tournamentIDstr");
            categoryID=bundle.getLong("categoryID");
            resultType=bundle.getInt("resultType");
            Tournament tournament = (Tournament) bundle.getSerializable("tournament");
            if (tournament != null) {
                mTournamentType = tournament.type;
                countDeal = tournament.countDeal;
                // A tournament that already has players starts in the finished-only mode (all
                // false), so the first request sends orderFinished true.
                if(tournament.nbTotalPlayer>0)
                {
                    all=false;
                }
            }
       }
        // The federation can be null for a non-federation category, which is why later uses check
        // mFederation for null.
        mFederation = FEDERATION.parseFederationFromCategoryID(categoryID);
        global= inflater.inflate(R.layout.resultscreen_ranking, container, false);
        mTitle=(TextView)global.findViewById(R.id.resultscreen_ranking_subtitleseries);
        listPlayers=(ListView)global.findViewById(R.id.resultscreen_ranking_listPlayers);
        listPlayers.setEmptyView(global.findViewById(R.id.resultscreen_ranking_empty));
        emptyText =(TextView)global.findViewById(R.id.resultscreen_ranking_empty_text);
        listPlayers.setOnScrollListener(this);
        listPlayers.setOnItemClickListener(this);
        View tabbar=global.findViewById(R.id.resultscreen_ranking_tabbar);
        tab1=(ViewGroup)tabbar.findViewById(R.id.resultscreen_ranking_tab1);
        text1=(TextView)tab1.findViewById(R.id.resultscreen_ranking_tab_legend);
        check1=(TextView)tab1.findViewById(R.id.resultscreen_ranking_tab_check);
        tab1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                selectDealsPlayed(!all,-1);
            }
        });
        tab2=(ViewGroup)tabbar.findViewById(R.id.resultscreen_ranking_tab2);
        text2=(TextView)tab2.findViewById(R.id.resultscreen_ranking_tab_legend);
        check2=(TextView)tab2.findViewById(R.id.resultscreen_ranking_tab_check);
        tab2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                selectFollowed(!followed,-1);
            }
        });
        View legendCategory=global.findViewById(R.id.resultscreen_ranking_legend_serie);
        // Category 8 and federation categories hide the series legend and use the federation's
        // game-mode title; every other category keeps the legend and chooses its title by id.
        if(categoryID ==8 || FEDERATION.isFederationTournamentCategory(categoryID))
        {
            legendCategory.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            if(mFederation!=null) mTitle.setText(mFederation.getGameModeTitle());
        }else {
            legendCategory.setVisibility(View.VISIBLE);
            if(categoryID ==1)
            {
                mTitle.setText(getString(R.string.donneslibres));
            }else if(categoryID ==10)
            {
                mTitle.setText(getString(R.string.defierleselites));
            }else if(categoryID ==29)
            {
                mTitle.setText(R.string.easyTournaments);
            }else if(categoryID ==9)
            {
                mTitle.setText(getString(R.string.CommentedTournaments));
            }else if(categoryID ==6)
            {
                mTitle.setText(getString(R.string.DayTournament));
            }else if (categoryID == 32)
            {
                legendCategory.setVisibility(View.GONE);
                mTitle.setText(getString(R.string.BIC));
            }else if (categoryID == 38)
            {
                legendCategory.setVisibility(View.GONE);
                // For category 38 the title comes from home tile 49 of the session's home
                // configuration, and the generic tournament string is used when that tile has no
                // title.
                HomeTilesConfiguration.HomeSubItem homeSubItem = Utils.getHomeItem(CurrentSession.home, 49);
                if (homeSubItem != null && homeSubItem.title != null && !homeSubItem.title.isEmpty())
                {
                    mTitle.setText(homeSubItem.title);
                }else
                {
                    mTitle.setText(getString(R.string.Tournament));
                }
            }
        }

        TextView pointFB=(TextView)global.findViewById(R.id.resultscreen_ranking_legend_funbridge_point);
        // The Funbridge-points legend column appears only for federation categories other than PF
        // and RBBF, the same test getView applies to each row's point cell.
        if(!FEDERATION.isFederationTournamentCategory(categoryID) || categoryID == FEDERATION.PF.getCategoryId() || categoryID == FEDERATION.RBBF.getCategoryId())
        {
            pointFB.setVisibility(View.GONE);
        }else
        {
            pointFB.setVisibility(View.VISIBLE);
        }

        section=(TextView)global.findViewById(R.id.resultscreen_ranking_legend_acbl_section);
        // Category 28 shows the section legend; on a non-tablet the points legend is hidden in
        // this case, just as getView hides the per-row point cell.
        if(categoryID ==28)
        {
            section.setVisibility(View.VISIBLE);
            if(!isTablette())
            {
                pointFB.setVisibility(View.GONE);
            }
        }
        // Has an effect only if modePointExpert is already true, for example when the view is
        // rebuilt for the same fragment instance; otherwise the legend keeps its layout text.
        desactiverModePointsExperts();
        global.findViewById(R.id.resultscreen_ranking_tab1).setVisibility(View.VISIBLE);
        // Header and footer use the same loading layout and stay hidden until onHandle learns that
        // earlier or later rows exist. The header moves every list position up by one, and
        // onItemClick corrects for that.
        header=inflater.inflate(R.layout.series_rank_loading,listPlayers,false);
        footer=inflater.inflate(R.layout.series_rank_loading,listPlayers,false);
        listPlayers.addFooterView(footer);
        listPlayers.addHeaderView(header);
        header.findViewById(R.id.container).setVisibility(View.GONE);
        footer.findViewById(R.id.container).setVisibility(View.GONE);
        // The adapter is set after addHeaderView and addFooterView, the order older ListView
        // versions require for header and footer views.
        listPlayers.setAdapter(adapterPlayers);
        return global;
    }

    /**
     * Reads setPlayers live and returns a constant id, so positions are the only row identity;
     * ListView gives it positions without the header and footer.
     */
    private BaseAdapter adapterPlayers=new BaseAdapter()
    {
        @Override
        public int getCount()
        {
            return setPlayers.size();
        }

        @Override
        public Object getItem(int position)
        {
            return setPlayers.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = null;
            ViewHolderFriends holder;
            ResultTournamentPlayer player=(ResultTournamentPlayer)getItem(position);
            // View-holder recycling: a new row caches its child views in a tag, and a reused row
            // reads them back. Every cell set below therefore has to be set again on each bind.
            if (convertView == null) {

                view = getLayoutInflater().inflate(R.layout.friendselement, parent, false);
                holder = new ViewHolderFriends();
                holder.pseudo = (TextView) view.findViewById(R.id.friendselement_name);
                holder.avatar=(AvatarView)view.findViewById(R.id.friendselement_avatar);
                holder.score= (TextView) view.findViewById(R.id.friendselement_score);
                holder.serie=(ImageView)view.findViewById(R.id.friendselement_serie);
                holder.rank=(TextView)view.findViewById(R.id.friendselement_rank);
                holder.container=view.findViewById(R.id.friendselement_container);
                holder.dealsplayed=(TextView)view.findViewById(R.id.friendselement_dealsplayed);
                holder.pointFunbridge=(TextView)view.findViewById(R.id.friendselement_funbridge_point);
                holder.acblSection=(TextView)view.findViewById(R.id.friendselement_acbl_section);
                view.setTag(holder);
            } else
            {
                view = convertView;
                holder = (ViewHolderFriends) view.getTag();
            }
            // Guests show a generic label in place of a pseudo, and friends from CachePlayer are
            // shown in bold through an HTML strong tag.
            if(player.guest)
            {
                holder.pseudo.setText(view.getContext().getString(R.string.guest));
            }else {
                if (CachePlayer.isFriend(player.playerID)) {
                    holder.pseudo.setText(Html.fromHtml("<strong>" + player.playerPseudo + "</strong>"));
                } else {
                    holder.pseudo.setText(player.playerPseudo);
                }
            }
            if (categoryID == 8 || FEDERATION.isFederationTournamentCategory(categoryID)) {
                holder.serie.setVisibility(View.GONE);
            }else {
                holder.serie.setVisibility(View.VISIBLE);
            }
            String pointFB="-";
            if(FEDERATION.isFederationTournamentCategory(categoryID) && categoryID != FEDERATION.PF.getCategoryId() && categoryID != FEDERATION.RBBF.getCategoryId()) {
                holder.pointFunbridge.setVisibility(View.VISIBLE);
                // In "instant" tournaments other players' Funbridge points are hidden behind a
                // dash, while the current player's own points are shown.
                if(mTournamentType != null && mTournamentType.equalsIgnoreCase("instant") && player.playerID!=CurrentSession.getPlayerInfo().playerID){
                    holder.pointFunbridge.setText(getString(R.string.FBtiret));
                }else{
                    pointFB= mFederation!=null ? mFederation.formatFederationMasterPointsDoubleScore(player.fbPoints.doubleValue()) : "-";
                    holder.pointFunbridge.setText(pointFB);
                }
            }else
            {
                holder.pointFunbridge.setVisibility(View.GONE);
            }
            holder.avatar.setPlayerAvatar(new PlayerLight(player), player.connected, true);
            CacheSerie.loadBitmap(getContext(),player.playerSerie,holder.serie,false);
            holder.score.setText(Utils.formatResult(resultType,player.result,true,player.nbDealPlayed));
            // Example: with countDeal 20 and the current player at 15 played deals, the rank cell
            // shows a dash; other players always get their formatted rank.
            if (player.nbDealPlayed < countDeal  && player.playerID == CurrentSession.getPlayerInfo().playerID){
                String strTiret = getString(R.string.FBtiret);
                holder.rank.setText(strTiret);
            }else{
                holder.rank.setText(Utils.formatRank(getContext(),player.rank, player.nbTotalPlayer,false,false));
            }
            holder.dealsplayed.setVisibility(View.VISIBLE);
            // The colour is reset before the branch because a recycled row may still carry the red
            // from an earlier player.
            holder.dealsplayed.setTextColor(Utils.getColor(getContext(),R.color.textcolor_invert));
            // For federation categories, a non-negative masterPoints value turns this column into
            // a points column, and the first such row relabels the legend through
            // activerModePointsExperts. Otherwise the column shows the played-deal count, in red
            // when it is below countDeal.
            if(FEDERATION.isFederationTournamentCategory(categoryID) && player.masterPoints >= 0) {
                if(mTournamentType != null && mTournamentType.equalsIgnoreCase("instant") && player.playerID != CurrentSession.getPlayerInfo().playerID){
                    holder.dealsplayed.setText(getString(R.string.FBtiret));
                }else{
                    activerModePointsExperts();
                    String masterPoints = "-";
                    masterPoints = mFederation!=null ? mFederation.formatFederationMasterPointsDoubleScore(player.masterPoints) : "-";
                    holder.dealsplayed.setText(masterPoints);
                }
            }else {
                String dealsplayed= ""+player.nbDealPlayed;
                holder.dealsplayed.setText(dealsplayed);
                if (player.nbDealPlayed < countDeal){
                    holder.dealsplayed.setTextColor(Utils.getColor(getContext(),R.color.FunBridgeRouge));
                }
            }
            //section
            if(FEDERATION.isFederationTournamentCategory(categoryID) && categoryID == FEDERATION.ACBL.getCategoryId()){
                holder.acblSection.setVisibility(View.VISIBLE);
                if(mTournamentType != null && mTournamentType.equalsIgnoreCase("instant") && player.playerID!=CurrentSession.getPlayerInfo().playerID){
                    holder.acblSection.setText(getString(R.string.FBtiret));
                }else{
                    holder.acblSection.setText(player.section);
                }
                if(!isTablette()){
                    holder.pointFunbridge.setVisibility(View.GONE);
                }
            }
            // The current player's row is highlighted in yellow, or green for green and interclub
            // categories; other rows are set transparent so that a recycled view loses an old
            // highlight.
            if(player.playerID == CurrentSession.getPlayerInfo().playerID) {

                int backgroundColor = Utils.getColor(getContext(), R.color.FunBridgeJauneTransparent);
                if (Utils.isGreenTournamentCategory(categoryID) || Utils.isColorInterclubTournamentCategory(categoryID))
                {
                    backgroundColor = Utils.getColor(getContext(), R.color.FunBridgeVertSousbrillance);
                }
                holder.container.setBackgroundColor(backgroundColor);

            }else {
                holder.container.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }
    };


    /**
     * Applies the friends filter: restyles tab 2, resets the direction to forward, stores the
     * offset, clears the rows, requests data, then sets the empty-list message. Selecting friends
     * while "all" is false also calls selectDealsPlayed(true,-1), which turns "all" on, sends a
     * second request and replaces the message with NofriendsInTournament.
     */
    private void selectFollowed(boolean isToSelect, int offSet)
    {
        getParent().splashON();
        int textSelected= Utils.getColor(getContext(),R.color.White);
        int textrenewselected= Utils.getColor(getContext(),R.color.FunBridgeJauneStroke);
        int idbackgroundon= R.drawable.rect_training_actif;
        int idbackgroundoff= R.drawable.rect_training_inactif;
        // Green and interclub categories use the series tab drawables and green stroke colours;
        // other categories keep the training drawables. The yellow branch assigns the same values
        // as the defaults.
        if(Utils.isGreenTournamentCategory(categoryID) || Utils.isColorInterclubTournamentCategory(categoryID))
        {
            idbackgroundon= R.drawable.rect_serie_actif;
            idbackgroundoff= R.drawable.rect_serie_inactif;
            textSelected= Utils.getColor(getContext(),R.color.textcolor);
            textrenewselected= Utils.getColor(getContext(),R.color.FunBridgeVertStroke);
        }else
            if(Utils.isYellowTournamentCategory(categoryID))
            {
                textrenewselected= Utils.getColor(getContext(),R.color.FunBridgeJauneStroke);
                textSelected= Utils.getColor(getContext(),R.color.White);

            }
        followed = isToSelect;
        // Stroke-only rectangle used as the check-mark border, tinted with MULTIPLY in the
        // selected or unselected text colour.
        Drawable myBoth = getResources().getDrawable(R.drawable.rectangle_white_only_stroke_noradius);
        if( followed)
        {
            tab2.setBackgroundResource(idbackgroundon);
            text2.setText(getString(R.string.friends));
            text2.setTextColor(textSelected);
            check2.setText(getString(R.string.FBcheck));
            check2.setTextColor(textSelected);
            myBoth.setColorFilter(textSelected, PorterDuff.Mode.MULTIPLY);
        }else
        {
            tab2.setBackgroundResource(idbackgroundoff);
            text2.setText(getString(R.string.friends));
            text2.setTextColor(textrenewselected);
            check2.setText(getString(R.string.FBespace));
            check2.setTextColor(textrenewselected);
            myBoth.setColorFilter(textrenewselected, PorterDuff.Mode.MULTIPLY);
        }
        check2.setBackgroundDrawable(myBoth);
        isToUP=true;
        // Tab clicks pass -1, so a toggle asks the server for a fresh window instead of keeping
        // the current page.
        offset = offSet;
        setPlayers.clear();
        adapterPlayers.notifyDataSetChanged();
        getResultForTournament();
        if(followed)
        {
            if(all)
            {
                emptyText.setText(getString(R.string.NofriendsInTournament));
            }
            else
            {
                emptyText.setText(getString(R.string.Nofriendshavefinished));
                selectDealsPlayed(true,-1);
            }
        }else
        {
            if(all)
            {
                emptyText.setText(getString(R.string.noResults));
            }
            else
            {
                emptyText.setText(getString(R.string.Noplayershavefinished));
            }
        }

    }
    /**
     * Same steps as selectFollowed applied to tab 1 and the "all" flag, without the cross-call;
     * the empty message depends on both flags.
     */
    private void selectDealsPlayed(boolean isToSelect, int offSet)
    {
        getParent().splashON();
        int textSelected= Utils.getColor(getContext(),R.color.White);
        int textrenewselected= Utils.getColor(getContext(),R.color.FunBridgeJauneStroke);
        int idbackgroundon= R.drawable.rect_training_actif;
        int idbackgroundoff= R.drawable.rect_training_inactif;
        if(Utils.isGreenTournamentCategory(categoryID) || Utils.isColorInterclubTournamentCategory(categoryID))
        {
            idbackgroundon= R.drawable.rect_serie_actif;
            idbackgroundoff= R.drawable.rect_serie_inactif;
            textSelected= Utils.getColor(getContext(),R.color.textcolor);
            textrenewselected= Utils.getColor(getContext(),R.color.FunBridgeVertStroke);
        }else
            if(Utils.isYellowTournamentCategory(categoryID))
            {
                textrenewselected= Utils.getColor(getContext(),R.color.FunBridgeJauneStroke);
                textSelected= Utils.getColor(getContext(),R.color.White);
            }
        all = isToSelect;
        Drawable myBoth = Utils.getDrawable(getContext(),R.drawable.rectangle_white_only_stroke_noradius);
        if( all)
        {
            tab1.setBackgroundResource(idbackgroundon);
            text1.setText(getString(R.string.All));
            text1.setTextColor(textSelected);
            check1.setText(getString(R.string.FBcheck));
            check1.setTextColor(textSelected);
            myBoth.setColorFilter(textSelected, PorterDuff.Mode.MULTIPLY);
        }else
        {
            tab1.setBackgroundResource(idbackgroundoff);
            text1.setText(getString(R.string.All));
            text1.setTextColor(textrenewselected);
            check1.setText(getString(R.string.FBespace));
            check1.setTextColor(textrenewselected);
            myBoth.setColorFilter(textrenewselected, PorterDuff.Mode.MULTIPLY);
        }
        check1.setBackgroundDrawable(myBoth);
        isToUP=true;
        offset = offSet;
        setPlayers.clear();
        adapterPlayers.notifyDataSetChanged();
        getResultForTournament();
        if(followed)
        {
            if(all)
            {
                emptyText.setText(getString(R.string.NofriendsInTournament));
            }
            else
            {
                emptyText.setText(getString(R.string.Nofriendshavefinished));
            }
        }else
        {
            if(all)
            {
                emptyText.setText(getString(R.string.noResults));
            }
            else
            {
                emptyText.setText(getString(R.string.Noplayershavefinished));
            }
        }
    }
    /**
     * Builds and sends the ranking request. The offset is adjusted for overlap. Traces: offset -1
     * sends -1 with 120 rows; offset 0 or any other value up to 0 sends 0 with 120; offset 100
     * sends 80 with 140, which covers rows 80 to 219; offset 150 sends 150 with 140.
     */
    private void getResultForTournament()
    {
        getParent().splashON();
        Bundle bundle=new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("tournamentIDstr", tournamentIDstr);
        int nbmaxresult=NB_MAX_RESULTS+20;
        int modifiedoffset=offset;
        if(offset<=0)
        {
            modifiedoffset=0;
        }else
        {
            // first request returns 100 + 20 results, following ones 100 + 40
            nbmaxresult+=20;
            if(offset%NB_MAX_RESULTS==0)
            {
                modifiedoffset-=2*10;
            }
        }
        if(offset==-1)
        {
            // The -1 value must reach the server unchanged, because the check above would
            // otherwise have turned it into 0.
            modifiedoffset=offset; //on doit laisser -1
        }


        bundle.putInt("offset",modifiedoffset);
        bundle.putInt("nbMaxResult",nbmaxresult);
        bundle.putBoolean("followed", followed);
        // The finished-only ordering is requested exactly when "all" is off.
        bundle.putBoolean("orderFinished", all ? false : true);
        bundle.putLong("categoryID",categoryID);

        // The reply is posted to the parent activity's handler as GET_RESULT_FOR_TOURNAMENT and
        // delivered to onHandle through the registered listener; nothing is sent until start().
        Communicator<GetResultForTournamentResponse> communicator =
                new Communicator<GetResultForTournamentResponse>(false,
                        bundle,
                        getParent().getHandler(),
                        URL.Url.GETRESULTFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT,
                        getActivity(), new TypeReference<FbResponse<GetResultForTournamentResponse>>() {});
        communicator.start();
    }
    /**
     * Swaps the legend header from "played deals" to the points name of the category, only on the
     * first call after the flag is cleared. Categories 20 and 24 both use Funbridge points, and an
     * id not listed gets a dash.
     */
    private void activerModePointsExperts()
    {
        if(!modePointExpert)
        {
            modePointExpert=true;
            String titlePoint;
            TextView tvDealsplayed=(TextView)global.findViewById(R.id.resultscreen_ranking_legend_dealsplayed);
            FEDERATION fede = FEDERATION.parseFederationFromCategoryID(categoryID);
            fede.getPointsNameStrId();
            if(categoryID ==11)
            {
                titlePoint=getString(R.string.masterPoints);
                tvDealsplayed.setText(titlePoint);
            }else
            if(categoryID ==13)
            {
                tvDealsplayed.setText(getString(R.string.points_fsb));
            }else
            if(categoryID ==14)
            {
                tvDealsplayed.setText(getString(R.string.points_nbf));
            }else
            if(categoryID ==17)
            {
                tvDealsplayed.setText(R.string.points_wbf);
            }else
            if(categoryID ==18)
            {
                tvDealsplayed.setText(R.string.points_ebu);
            }else
            if(categoryID ==19)
            {
                tvDealsplayed.setText(R.string.points_tbf);
            }else
            if(categoryID ==23)
            {
                tvDealsplayed.setText(R.string.points_fpb);
            }else
            if(categoryID ==25)
            {
                tvDealsplayed.setText(R.string.points_aeb);
            }else
            if(categoryID ==20)
            {
                tvDealsplayed.setText(R.string.FunbridgePoints);
            }else
            if(categoryID ==24)
            {
                tvDealsplayed.setText(R.string.FunbridgePoints);
            }else
            if(categoryID ==21)
            {
                tvDealsplayed.setText(R.string.points_ebl);
            }else
            if(categoryID ==26)
            {
                tvDealsplayed.setText(R.string.points_cbs);
            }else
            if(categoryID ==27)
            {
                tvDealsplayed.setText(R.string.points_pbu);
            }else
            if(categoryID ==28)
            {
                tvDealsplayed.setText(R.string.points_acbl);
            }
            else if(categoryID ==30)
            {
                tvDealsplayed.setText(R.string.points_sbf);
            }
            else if(categoryID ==31)
            {
                tvDealsplayed.setText(R.string.points_dbf);
            }else
            if(categoryID ==36)
            {
                tvDealsplayed.setText(R.string.points_bboitalia);
            }else
            if(categoryID ==39)
            {
                tvDealsplayed.setText(R.string.points_nbb);
            }else
            {
                tvDealsplayed.setText(getString(R.string.FBtiret));
            }
            tvDealsplayed.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Restores the "played deals" legend label and clears the flag, so the next points row can
     * relabel the legend again.
     */
    private void desactiverModePointsExperts()
    {
        if(modePointExpert)
        {
            modePointExpert=false;
            TextView tvDealsplayed=(TextView)global.findViewById(R.id.resultscreen_ranking_legend_dealsplayed);
            tvDealsplayed.setText(getString(R.string.Playeddeals));
            tvDealsplayed.setVisibility(View.VISIBLE);

        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The listener has to be registered before the requests below are sent, so that their
        // replies reach onHandle.
        getParent().registerHandleListener(this);
        // Re-applies both tabs with the current offset, which restyles them and sends two
        // requests; the later one, from selectFollowed, sets the final empty-list text.
        selectDealsPlayed(all,offset);
        selectFollowed(followed,offset);
    }
    @Override
    public void refreshParentState()
    {
        // Only a MenusActivity parent is configured: hamburger and home shown, back enabled, and
        // the current tab recorded as this screen.
        if(getParent() instanceof MenusActivity)
        {
            MenusActivity parent = (MenusActivity)getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.RESULT_SCREEN_RANKING);
        }
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // After this, replies that arrive while paused are not handled here, so the list keeps its
        // old rows until onResume requests again.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg)
    {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES, so senders must post enum ordinals.
        switch (INTERNAL_MESSAGES.values()[msg.what])
        {
            case GET_RESULT_FOR_TOURNAMENT:
                GetResultForTournamentResponse response = (GetResultForTournamentResponse) msg.getData().getSerializable("RSP");
                // A missing reply only hides the splash; the rows, header, footer and isLoading
                // all stay as they were.
                if (response == null)
                {
                    getParent().splashOFF();
                    break;
                }
                log("offset:"+response.resultTournament.offset);
                log("totalSize:"+response.resultTournament.totalSize);

                footer.findViewById(R.id.container).setVisibility(View.GONE);
                header.findViewById(R.id.container).setVisibility(View.GONE);
                setPlayers.clear();
                // The offset is read from the message data with a default of 0; only -1 turns on
                // the search for the current player's row.
                int offReceive = msg.getData().getInt("offset",0);
                int itemSelected = -1;
                int n=0;
                for(ResultTournamentPlayer player : response.resultTournament.listResultPlayer)
                {

                    setPlayers.add(player);
                    if (offReceive == -1 && player.playerID == CurrentSession.getPlayerInfo().playerID)
                    {
                        itemSelected=n;
                    }
                    n++;
                }
                // The server's totalSize and offset replace the local values, so later paging
                // steps start from the window the server actually returned.
                sizeOfFriends = response.resultTournament.totalSize;
                offset = response.resultTournament.offset;
                // Example: offset 0 and totalSize 250 show the footer because 100 < 250; offset
                // 200 hides it because 300 >= 250.
                if(offset+NB_MAX_RESULTS<sizeOfFriends)
                {
                    footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
                }
                if(offset>0)
                {
                    header.findViewById(R.id.container).setVisibility(View.VISIBLE);
                }
                adapterPlayers.notifyDataSetChanged();
                if(isToUP)
                {
                    if(offset>0)
                    {
                        // After a forward load past the start, the selection lands at 40 −
                        // visibleItemCount + 2 in list positions, with the header counted.
                        // Example: 10 visible rows select position 32.
                        listPlayers.setSelection(40 -visibleItemCount +2);
                    }else
                    {
                        listPlayers.setSelection(0);
                    }
                }else
                {
                    if(offset>0)
                    {
                        // After a backward load the selection jumps near the end of the new
                        // window: position 100 when offset is above 0, or 80 when back at the
                        // start.
                        listPlayers.setSelection(NB_MAX_RESULTS);
                    }else
                    {
                        listPlayers.setSelection(80);
                    }
                }
                isLoading=false;
                // After a -1 request the current player's row is scrolled into view with three
                // rows above it (row 50 selects 47); a player in row 0 is already at the top.
                if (itemSelected > 0)
                {
                    listPlayers.setSelection(itemSelected  - 3);
                    log("scroll to "+ (itemSelected  - 3));
                }
                getParent().splashOFF();
                break;
            default:
                break;
        }
    }
    private int firstVisibleItem;
    /**
     * Values cached by onScroll for isScrollCompleted, which runs only when the scroll state
     * changes.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int currentScrollState;
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (absListView.getId() == listPlayers.getId())
        {
            this.firstVisibleItem=firstVisibleItem;
            this.visibleItemCount=visibleItemCount;
            this.totalItemCount=totalItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        // Paging is checked only when the scroll state changes, not on every scroll frame.
        if (absListView.getId() == listPlayers.getId())
        {
            this.currentScrollState = scrollState;
            this.isScrollCompleted();
        }
    }
    /**
     * At the bottom, in the idle state, with no load pending and more rows available, the offset
     * moves forward by 100; at the top it moves back by 100 while the offset is above 0. Example:
     * offset 0 with 250 rows moves to 100. A negative result such as -20 is later sent as 0.
     */
    private void isScrollCompleted()
    {
        if (this.firstVisibleItem+this.visibleItemCount>=this.totalItemCount) {
            if (this.currentScrollState == SCROLL_STATE_IDLE && !isLoading)
            {
                if(offset+NB_MAX_RESULTS<sizeOfFriends)
                {
                    isLoading=true;
                    offset+=NB_MAX_RESULTS;
                    isToUP=true;
                    getResultForTournament();
                    return;
                }
            }
        }
        if (this.currentScrollState == SCROLL_STATE_IDLE) {
            if (this.firstVisibleItem == 0 && offset > 0 && !isLoading) {
                isLoading = true;
                offset -= NB_MAX_RESULTS;
                isToUP=false;
                getResultForTournament();
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // header and footer
        if(parent.getId() == listPlayers.getId()) {
            // Position 0 is the header and position size+1 is the footer; positions 1 to size map
            // to adapter rows 0 to size−1.
            if (position < 1 || position > setPlayers.size())
            {
                return;
            }
            ResultTournamentPlayer player = (ResultTournamentPlayer) adapterPlayers.getItem(position -1);
            // Opens the player card for the current player, or for any other player who is not a
            // guest; other guests' rows do nothing.
            if(player.playerID == CurrentSession.getPlayerInfo().playerID)
            {
                ouvrirCarteDeVisite(player.playerID,player.playerPseudo);
            }else if(!player.guest && player.playerID!=CurrentSession.getPlayerInfo().playerID) {
                ouvrirCarteDeVisite(player.playerID,player.playerPseudo);
            }
        }
    }

    /**
     * Caches the child views of one friendselement row so that recycled rows skip the findViewById
     * lookups.
     */
    private class ViewHolderFriends
    {
        TextView pseudo;
        AvatarView avatar;
        TextView score;
        ImageView serie;
        TextView rank;
        View container;
        TextView dealsplayed;
        TextView pointFunbridge;
        TextView acblSection;
    }
}
