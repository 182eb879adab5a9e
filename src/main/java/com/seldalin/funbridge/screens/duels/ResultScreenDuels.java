/*
 * Shows the deal-by-deal result of one duel between the user (left column) and an opponent (right
 * column), and offers the next action. onCreateView reads the tour ID and duel history from the
 * arguments and builds the views. onResume registers with the parent activity and asks the server
 * for the duel. Its GET_DUEL reply in onHandle fills listDealDuel, the totals and the buttons. The
 * anonymous adapter renders each DealDuel from that list, while gdr and nbPlayed, set by the same
 * reply, decide whether rows start play. The inner click listeners send play, replay, view-game
 * and new-duel requests through Communicator, and replies come back to onHandle between onResume
 * and onStop.
 */
package com.seldalin.funbridge.screens.duels;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheEntame;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetDuelResponse;
import com.seldalin.funbridge.responses.GetDuelsResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.RequestDuelResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.webservices.DealDuel;
import com.seldalin.funbridge.webservices.DuelHistory;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnHandleListener so the parent activity can hand server replies to onHandle;
 * registration starts in onResume and ends in onStop.
 */
public class ResultScreenDuels extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener{

    private AlertDialog alertDialogDuelGagne;
    private AlertDialog alertDialogRejouer;
    private TextView duelGagneTexte;
    /**
     * Backs the adapter; it is cleared and refilled from each GET_DUEL reply, in the same order as
     * the reply's deal list.
     */
    private List<DealDuel> listDealDuel = new ArrayList<DealDuel>();
    private ListView listDonnes;
    private TextView pseudoLeft;
    private TextView pseudoRight;
    private TextView defaites;
    private TextView play;
    private TextView rejouer;
    private TextView title;
    private View center;
    private View rightConnected;
    private TextView victoires;
    private ImageView avatarLeft;
    private ImageView avatarRight;
    /**
     * Last GET_DUEL reply; it stays null until the first reply arrives, and the adapter and the
     * replay popup read its tournamentDuel.
     */
    public GetDuelResponse gdr;
    /**
     * Number of deals the user (player1) has played, recounted on each GET_DUEL reply; while it is
     * below 5, rows start play when tapped.
     */
    private int nbPlayed;
    /**
     * Replaced in onCreateView by the argument, which may be null; in that case the first GET_DUEL
     * reply builds one from the reply's two players.
     */
    public DuelHistory duelHistory = new DuelHistory();

    // Whether the duel-won popup has already been shown (only once per screen instance)
    private boolean hasShownDuelGagne = false;

    /**
     * Tour ID from the arguments; when null, onResume takes the ID from duelHistory and the
     * duel-won popup may be shown.
     */
    private String tourIDstr = null;

    /**
     * Renders one listDealDuel entry per row: the user's result on the left, the opponent's on the
     * right and the deal score in the centre.
     */
    private BaseAdapter adapter = new BaseAdapter(){

        // Caches a row's child views in the row tag, so findViewById runs only when a row view is
        // first built.
        private class ViewHolder {
            View leftLayout;
            ImageView leftContrat;
            TextView leftDeclarer;
            TextView leftEntame;
            View leftResultContent;
            TextView leftTricks;
            TextView leftScore;
            View leftVoir;
            View rightLayout;
            ImageView rightContrat;
            TextView rightDeclarer;
            TextView leftUnplayedTxt;
            TextView rightUnplayedTxt;
            TextView rightTricks;
            TextView rightEntame;
            View rightResultContent;
            TextView rightScore;
            View rightVoir;
            View center;
            TextView score;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflates a new row only when none is recycled; the tablet layout is chosen from the
            // isTablette boolean resource.
            if(v==null){
                if(getResources().getBoolean(R.bool.isTablette)) {
                    v = getLayoutInflater().inflate(R.layout.duel_detail_element_tablette_xl, parent, false);
                }
                else {
                    v = getLayoutInflater().inflate(R.layout.duel_detail_element, parent, false);
                }
            }
            // A recycled row already carries its holder; a freshly inflated one has no tag and
            // gets its lookups done once.
            ViewHolder holder = (ViewHolder) v.getTag();

            if(holder==null){
                holder = new ViewHolder();
                holder.leftLayout = v.findViewById(R.id.duels_detail_element_left);
                holder.leftUnplayedTxt = (TextView) holder.leftLayout.findViewById(R.id.element_left_unplayed_text);
                holder.leftResultContent = holder.leftLayout.findViewById(R.id.element_left_results_content);
                holder.leftContrat = (ImageView) holder.leftResultContent.findViewById(R.id.duels_detail_element_leftcontract);
                holder.leftDeclarer = (TextView) holder.leftResultContent.findViewById(R.id.duels_detail_element_leftdeclarer);
                holder.leftTricks = (TextView) holder.leftResultContent.findViewById(R.id.duels_detail_element_lefttricks);
                holder.leftScore = (TextView) holder.leftResultContent.findViewById(R.id.duels_detail_element_leftscore);
                holder.leftVoir = holder.leftResultContent.findViewById(R.id.duels_detail_element_leftvoir);
                holder.leftEntame =  (TextView) holder.leftResultContent.findViewById(R.id.duels_detail_element_leftentame);
                holder.rightLayout = v.findViewById(R.id.duels_detail_element_right);
                holder.rightUnplayedTxt = (TextView) holder.rightLayout.findViewById(R.id.element_right_unplayed_text);
                holder.rightResultContent = holder.rightLayout.findViewById(R.id.element_right_results_content);
                holder.rightContrat = (ImageView) holder.rightResultContent.findViewById(R.id.duels_detail_element_rightcontract);
                holder.rightDeclarer = (TextView) holder.rightResultContent.findViewById(R.id.duels_detail_element_rightdeclarer);
                holder.rightTricks = (TextView) holder.rightResultContent.findViewById(R.id.duels_detail_element_righttricks);
                holder.rightScore = (TextView) holder.rightResultContent.findViewById(R.id.duels_detail_element_rightscore);
                holder.rightVoir = holder.rightResultContent.findViewById(R.id.duels_detail_element_rightvoir);
                holder.rightEntame =  (TextView) holder.rightResultContent.findViewById(R.id.duels_detail_element_rightentame);
                holder.score = (TextView) v.findViewById(R.id.duels_detail_element_score);
                holder.center = v.findViewById(R.id.duels_detail_element_center);
                v.setTag(holder);
            }

            DealDuel dd = listDealDuel.get(position);
            // Rows are recycled, so every branch below sets text, visibility and listeners
            // explicitly; a branch that left one out would show a previous deal's data.
            holder.leftEntame.setText("");
            holder.rightEntame.setText("");

            // When the user has not played the deal, both sides hide their details. The right side
            // only tells whether the opponent played it (green label) or not (red label), never
            // showing the opponent's contract or score.
            if(dd.playedPlayer1==false){
                holder.leftLayout.setOnClickListener(null);
                holder.leftResultContent.setVisibility(View.GONE);
                holder.leftUnplayedTxt.setVisibility(View.VISIBLE);
                holder.leftVoir.setVisibility(View.GONE);
                holder.leftDeclarer.setText("");
                holder.leftTricks.setText("");
                holder.leftTricks.setVisibility(View.GONE);
                holder.leftContrat.setVisibility(View.GONE);
                holder.leftDeclarer.setText("");

                holder.leftUnplayedTxt.setText(getString(R.string.unplayed));
                holder.leftUnplayedTxt.setBackgroundResource(R.drawable.rectangle_red_medium_rounded);

                holder.rightVoir.setVisibility(View.GONE);
                holder.rightLayout.setOnClickListener(null);
                holder.rightDeclarer.setText("");
                holder.rightTricks.setText("");
                holder.rightTricks.setVisibility(View.GONE);
                holder.rightContrat.setVisibility(View.GONE);
                if(dd.playedPlayer2==false) {
                    holder.rightUnplayedTxt.setText(getString(R.string.unplayed));
                    holder.rightUnplayedTxt.setBackgroundResource(R.drawable.rectangle_red_medium_rounded);
                }
                else {
                    holder.rightUnplayedTxt.setText(getString(R.string.dealPlayed));
                    holder.rightUnplayedTxt.setBackgroundResource(R.drawable.rectangle_green_medium_rounded);
                }
                holder.rightResultContent.setVisibility(View.GONE);
                holder.rightUnplayedTxt.setVisibility(View.VISIBLE);
            }
            else{
                holder.leftUnplayedTxt.setVisibility(View.GONE);
                holder.leftResultContent.setVisibility(View.VISIBLE);
                holder.leftTricks.setVisibility(View.VISIBLE);

                // Details need a declarer, a contract and a score other than -32000. A score of
                // -32000 takes the else branch and shows the forfait image in place of the
                // contract.
                if(dd.declarerPlayer1!=null && dd.contractPlayer1 !=null && dd.scorePlayer1 !=-32000) {
                    holder.leftVoir.setVisibility(View.VISIBLE);
                    // A passed-out deal ("PA") shows its result, but no ViewGame listener is
                    // attached to it; the listener of a recycled row is cleared.
                    if(!"PA".equalsIgnoreCase(dd.contractPlayer1)) {
                        // A null deal result is passed to ViewGame as 0.0; result type 2 and the
                        // score text, such as "420 points", travel with the request.
                        holder.leftLayout.setOnClickListener(new ViewGame(dd.gameIDPlayer1str,dd.result != null ? dd.result : 0.0,2,dd.scorePlayer1+" "+getString(R.string.points)));
                    }
                    else {
                        holder.leftLayout.setOnClickListener(null);
                    }
                    holder.leftDeclarer.setText(Utils.formatDeclarer(dd.declarerPlayer1,getContext()));
                    holder.leftContrat.setVisibility(View.VISIBLE);
                    CacheBids.loadBitmap(getContext(), dd.contractPlayer1, holder.leftContrat);

                    Utils.formatNbTricks(getContext(), holder.leftTricks, dd.nbTricksPlayer1, dd.contractPlayer1);

                    // Positive scores get an explicit plus sign: 420 shows as "+420", -50 as "-50"
                    // and 0 as "0".
                    holder.leftScore.setText(""+(dd.scorePlayer1>0?"+":"")+dd.scorePlayer1+"");

                    CacheEntame.loadEntame(getContext(),dd.leadPlayer1,holder.leftEntame);
                }
                else {
                    holder.leftLayout.setOnClickListener(null);
                    holder.leftVoir.setVisibility(View.INVISIBLE);
                    holder.leftDeclarer.setText("-");
                    holder.leftScore.setText("-");
                    if(dd.scorePlayer1==-32000) {
                        holder.leftContrat.setImageResource(R.drawable.forfait);
                        holder.leftContrat.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.leftContrat.setVisibility(View.INVISIBLE);
                    }
                    holder.leftTricks.setText("-");
                }

                // Reached only when the user has played, so the opponent's full result is shown
                // whenever the opponent has played too.
                if(dd.playedPlayer2==true){

                    holder.rightUnplayedTxt.setVisibility(View.GONE);
                    holder.rightResultContent.setVisibility(View.VISIBLE);

                    // Same rule as the left side: declarer, contract and a score other than -32000
                    // are needed for the detailed view.
                    if(dd.declarerPlayer2!=null && dd.contractPlayer2 !=null && dd.scorePlayer2 !=-32000) {
                        holder.rightVoir.setVisibility(View.VISIBLE);
                        if(!"PA".equalsIgnoreCase(dd.contractPlayer2)) {
                            holder.rightLayout.setOnClickListener(new ViewGame(dd.gameIDPlayer2str,dd.result2,2,dd.scorePlayer2+" "+getString(R.string.points)));
                        }
                        else {
                            holder.rightLayout.setOnClickListener(null);
                        }

                        holder.rightDeclarer.setText(Utils.formatDeclarer(dd.declarerPlayer2, getContext()));
                        holder.rightContrat.setVisibility(View.VISIBLE);
                        CacheBids.loadBitmap(getContext(), dd.contractPlayer2, holder.rightContrat);

                        holder.rightTricks.setVisibility(View.VISIBLE);
                        Utils.formatNbTricks(getContext(), holder.rightTricks, dd.nbTricksPlayer2, dd.contractPlayer2);

                        holder.rightScore.setText(""+(dd.scorePlayer2 >0?"+":"")+dd.scorePlayer2 +"");

                        CacheEntame.loadEntame(getContext(),dd.leadPlayer2,holder.rightEntame);
                    }
                    else {
                        holder.rightVoir.setVisibility(View.INVISIBLE);
                        holder.rightLayout.setOnClickListener(null);
                        holder.rightDeclarer.setText("-");
                        holder.rightScore.setText("-");
                        if(dd.scorePlayer2 ==-32000) {
                            holder.rightContrat.setImageResource(R.drawable.forfait);
                            holder.rightContrat.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.rightContrat.setVisibility(View.INVISIBLE);
                        }
                        holder.rightTricks.setText("-");
                        holder.rightTricks.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // The opponent has not played: the red unplayed label replaces the result
                    // block, and the row side is not clickable.
                    holder.rightResultContent.setVisibility(View.GONE);
                    holder.rightUnplayedTxt.setText(getString(R.string.unplayed));
                    holder.rightUnplayedTxt.setBackgroundResource(R.drawable.rectangle_red_medium_rounded);
                    holder.rightUnplayedTxt.setVisibility(View.VISIBLE);
                    holder.rightVoir.setVisibility(View.INVISIBLE);
                    holder.rightLayout.setOnClickListener(null);
                    holder.rightTricks.setVisibility(View.GONE);
                    holder.rightTricks.setText("");
                    holder.rightContrat.setVisibility(View.INVISIBLE);
                    holder.rightScore.setText("");
                }
            }

            // The centre score appears only once both players have played the deal. Its background
            // is blue for a result of 0, red below 0 and green above 0.
            if(dd.playedPlayer1==true && dd.playedPlayer2==true){
                holder.score.setText(""+Utils.formatResult(2, dd.result, true,1));
                if(dd.result==0){
                    holder.center.setBackgroundColor(getResources().getColor(R.color.FunBridgeBleuClairUltraTransparent));
                }else if (dd.result<0){
                    holder.center.setBackgroundColor(getResources().getColor(R.color.FunBridgeRougeUltraTransparent));
                }else{
                    holder.center.setBackgroundColor(getResources().getColor(R.color.FunBridgeVertSousbrillance));
                }
            }
            else {
                holder.score.setText(getString(R.string.FBtroispoints));
                holder.center.setBackgroundColor(getResources().getColor(R.color.SwitchUnselected));
            }

            // Nothing is attached before the first GET_DUEL reply. After it, while the user has
            // played fewer than 5 deals, tapping the row or either unplayed label starts the next
            // deal of the same tournament against player 2.
            if(gdr!=null) {
                if(nbPlayed < 5) {
                    v.setOnClickListener(new Play(gdr.tournamentDuel.tourIDstr,gdr.tournamentDuel.player2.playerID));
                    holder.leftUnplayedTxt.setOnClickListener(new Play(gdr.tournamentDuel.tourIDstr,gdr.tournamentDuel.player2.playerID));
                    holder.rightUnplayedTxt.setOnClickListener(new Play(gdr.tournamentDuel.tourIDstr,gdr.tournamentDuel.player2.playerID));
                }
                else {
                    v.setOnClickListener(null);
                    holder.leftUnplayedTxt.setOnClickListener(null);
                    holder.rightUnplayedTxt.setOnClickListener(null);
                }
            }

            return v;
        }

        @Override
        public Object getItem(int position) {
            return listDealDuel.get(position);
        }

        @Override
        public int getCount() {
            return listDealDuel.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing in this screen relies on item ids.
            return 0;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.resultscreenduels, container, false);
        Bundle args = getArguments();
        tourIDstr = args.getString("tourIDstr");
        duelHistory = (DuelHistory) args.getSerializable("duelHistory");

        listDonnes = (ListView) global.findViewById(R.id.resultscreenduels_listdeals);
        listDonnes.setAdapter(adapter);

        play = (TextView) global.findViewById(R.id.resultscreenduels_play);
        rejouer = (TextView) global.findViewById(R.id.resultscreenduels_rejouer);
        pseudoLeft = (TextView)global.findViewById(R.id.resultscreenduels_pseudoleft);
        pseudoRight = (TextView)global.findViewById(R.id.resultscreenduels_pseudoright);
        avatarLeft = (ImageView)global.findViewById(R.id.resultscreenduels_avatarleft);
        avatarRight = (ImageView)global.findViewById(R.id.resultscreenduels_avatarright);
        victoires = (TextView) global.findViewById(R.id.resultscreenduels_pour);
        defaites = (TextView) global.findViewById(R.id.resultscreenduels_contre);
        title = (TextView)global.findViewById(R.id.resultscreenduels_title);
        center = global.findViewById(R.id.resultscreenduels_center);

        // With no history in the arguments, the header is filled later from the first GET_DUEL
        // reply.
        if(duelHistory!=null){
            setInfos();
        }

        // The duel-won dialog is built once here and shown at most once from onHandle; its text
        // view is kept so the opponent's name can be set at show time.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogPopup = getLayoutInflater().inflate(R.layout.popup_duelgagne, listDonnes, false);
        builder.setView(dialogPopup).setCancelable(true);
        dialogPopup.findViewById(R.id.popup_duelgagne_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogDuelGagne.cancel();
            }
        });
        duelGagneTexte = (TextView) dialogPopup.findViewById(R.id.popup_duelgagne_texte);
        alertDialogDuelGagne = builder.create();

        log("Fragment Created");
        return global;
    }

    /**
     * Fills the header from duelHistory, so player1 and player2 must both be set; it runs from
     * onCreateView, or from the first GET_DUEL reply when no history was passed.
     */
    private void setInfos(){
        title.setText(getString(R.string.DefiVersus,duelHistory.player2.pseudo));
        String sMe = getString(R.string.me);
        // Capitalises the first letter of the "me" string when it has more than one character; for
        // example "me" becomes "Me".
        if(sMe.length()>1)
            sMe = sMe.substring(0,1).toUpperCase()+sMe.substring(1);
        pseudoLeft.setText(sMe);
        pseudoRight.setText(duelHistory.player2.pseudo);
        CacheAvatar.loadBitmap(getContext(),duelHistory.player1.playerID,avatarLeft,duelHistory.player1.avatar);
        CacheAvatar.loadBitmap(getContext(),duelHistory.player2.playerID,avatarRight,duelHistory.player2.avatar);
        // Looked up here rather than in onCreateView; onHandle's default branch toggles this view,
        // so setInfos must have run before it.
        rightConnected = global.findViewById(R.id.resultscreenduels_avatarrightconnected);
        avatarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the opponent's card is printed and otherwise ignored.
                try {
                    ouvrirCarteDeVisite(duelHistory.player2.playerID,duelHistory.player2.pseudo);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void refreshParentState() {
        // Adjusts the toolbar only when the fragment is hosted by MenusActivity; other parents are
        // left unchanged.
        if(this.getParent() instanceof MenusActivity) {
            MenusActivity ma = (MenusActivity)this.getParent();
            ma.setHamburgerVisible(true);
            ma.setBack(true);
            ma.setHamburgerBlack(true);
            ma.setHome(true);
            ma.set_currentTab(SCREEN.RESULT_SCREEN_DUELS);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registers before starting the request, so the GET_DUEL reply below reaches onHandle;
        // onStop undoes this.
        getParent().registerHandleListener(this);

        log("DEFI ON RESUME");

        // The splash stays on until onHandle receives a non-null GET_DUEL reply.
        splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        // The argument takes precedence; otherwise the tour ID comes from duelHistory, which must
        // then be non-null.
        if(tourIDstr!=null){
            params.putString("tourIDstr", tourIDstr);
        }
        else{
            params.putString("tourIDstr", duelHistory.tourIDstr);
        }
        params.putBoolean("showStatus", true);

        new Communicator<>(false,params,getHandler(), URL.Url.GETDUEL, INTERNAL_MESSAGES.GET_DUEL,getParent(),new TypeReference<FbResponse<GetDuelResponse>>(){}).start();

        // Fetches the opponent only when CachePlayer lacks that ID; onHandle's default branch
        // reads the connected flag from the same cache.
        if(duelHistory!=null && duelHistory.player2!=null && !CachePlayer.hasElement(duelHistory.player2.playerID))
            new GetPlayer(duelHistory.player2.playerID).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters so that replies arriving after the screen stops are no longer passed to this
        // fragment.
        getParent().unregisterHandleListener(this);
    }


    @Override
    public void onHandle(Message msg) {
       // msg.what holds the ordinal of an INTERNAL_MESSAGES value; any message without its own
       // case falls through to default.
       switch (INTERNAL_MESSAGES.values()[msg.what]){
           case REPLAY: {
               // A replay reply opens the game activity in replay mode with the table from the
               // reply, using request code 42; a null reply does nothing.
               ReplayResponse rr = (ReplayResponse) msg.getData().getSerializable("RSP");
               if(rr!=null) {
                   Intent i = Utils.getIntentForGameActivity(getContext());
                   i.putExtra("isReplay",true);
                   i.putExtra("isFromResults",true);
                   i.putExtra("tableTournament", rr.tableTournament);
                   safedk_ResultScreenDuels_startActivityForResult_a5f1b5a82678e60f66ddff7d838ddb59(this, i, 42);
               }
           }
           break;
           case GET_DUEL:
               gdr = (GetDuelResponse) msg.getData().getSerializable("RSP");
               if(gdr!=null){

                   title.setText(getString(R.string.DefiVersus,gdr.tournamentDuel.player2.pseudo));
                   pseudoRight.setText(gdr.tournamentDuel.player2.pseudo);

                   // Builds a minimal history from the reply's players when none was passed, so
                   // setInfos and the later Play and ViewGame requests have one to use.
                   if(duelHistory==null) {
                       duelHistory = new DuelHistory();
                       duelHistory.player1 = gdr.tournamentDuel.player1;
                       duelHistory.player2 = gdr.tournamentDuel.player2;
                       setInfos();
                   }

                   // Totals: result sums the positive deal results and result_inv sums the
                   // absolute values of the negative ones. Results +2, -1, 0 and +1 give 3 and 1.
                   // nbPlayed counts deals played by player1 and nbPlayed2 those played by
                   // player2.
                   listDealDuel.clear();
                   int result = 0;
                   int result_inv = 0;
                   int nbPlayed2 = 0;

                   nbPlayed = 0;
                   for(DealDuel d:gdr.tournamentDuel.listDeal){
                       listDealDuel.add(d);
                       if(d.result>0) {
                           result+=d.result;
                       }
                       if(d.result<0) {
                           result_inv -=d.result;
                       }
                       if(d.playedPlayer1) nbPlayed++;
                       if(d.playedPlayer2) nbPlayed2++;
                   }
                   adapter.notifyDataSetChanged();
                   listDonnes.postInvalidate();

                   // Affichage total

                   victoires.setText(""+result+"");
                   defaites.setText(""+result_inv+"");

                   // The centre colour follows the totals: blue when they are equal, green when
                   // wins exceed losses, otherwise red.
                   if(result==result_inv){
                       center.setBackgroundColor(getResources().getColor(R.color.FunBridgeBleuClairUltraTransparent));
                   }
                   else if(result>result_inv){
                       center.setBackgroundColor(getResources().getColor(R.color.FunBridgeVertSousbrillance));
                   }
                   else{
                       center.setBackgroundColor(getResources().getColor(R.color.FunBridgeRougeUltraTransparent));
                   }

                   // Gestion jouer

                   play.setVisibility(View.VISIBLE);

                   // Deals remain for the user: the button reads Play before the first deal and
                   // NextDeal afterwards, and starts the next deal in both cases.
                   if(nbPlayed<gdr.tournamentDuel.nbDeal){
                       if(nbPlayed>0) {
                           play.setText(getString(R.string.NextDeal));
                       }
                       else {
                           play.setText(getString(R.string.Play));
                       }
                       play.setOnClickListener(new Play(gdr.tournamentDuel.tourIDstr,gdr.tournamentDuel.player2.playerID));
                   }
                   else{

                       // The win popup needs no tour ID argument, more wins than losses, equal
                       // play counts on both sides and no earlier showing; totals of 3 to 1 with 5
                       // deals played each qualify. After that the duels list is refreshed and the
                       // button closes the screen.
                       if(tourIDstr==null && result>result_inv && nbPlayed==nbPlayed2 && !hasShownDuelGagne) {
                           // Un duel a été fini et gagné, sans entrer ici depuis la page Duels
                           hasShownDuelGagne = true;

                           duelGagneTexte.setText(getString(R.string.DuelWinAgainst,gdr.tournamentDuel.player2.pseudo));
                           alertDialogDuelGagne.show();
                       }
                       getDuels();

                       play.setText(getString(R.string.Close));
                       play.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if(isAdded()) {
                                   FunBridgeActivity a = getParent();
                                   if(a!=null) {
                                       a.onBackPressed();
                                   }
                               }
                           }
                       });
                   }

                   // Gestion rejouer

                   final int finalNbPlayed = nbPlayed;
                   // The count is copied into finalNbPlayed, so the popup, which is built at click
                   // time, lists the deals played when this reply arrived.
                   if(nbPlayed>0){
                       rejouer.setVisibility(View.VISIBLE);
                       rejouer.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               List<String> listeDonnes = new ArrayList<String>();
                               for(int i=1; i<=finalNbPlayed; i++) {
                                   listeDonnes.add(getString(R.string.Deal)+" "+i);
                               }
                               AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                               View dialogPopup = getLayoutInflater().inflate(R.layout.popup_rejouer_duel, null, false);
                               ViewGroup liste  = (ViewGroup)dialogPopup.findViewById(R.id.popup_rejouer_duel_list);
                               for(int i=0;i<listeDonnes.size();i++){
                                   // The label "Deal i+1" is tied to the dealIDstr of listDeal
                                   // entry i, so each label replays the entry at its own position.
                                   String dealID = gdr.tournamentDuel.listDeal.get(i).dealIDstr;
                                   NexaRegular rejouer = new NexaRegular(getContext());
                                   rejouer.setText(listeDonnes.get(i));
                                   rejouer.setTextColor(getResources().getColor(R.color.textcolor_invert));
                                   rejouer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text));
                                   rejouer.setGravity(Gravity.CENTER);
                                   rejouer.setPadding(4,4,4,4);
                                   rejouer.setOnClickListener(new Rejouer(dealID));
                                   liste.addView(rejouer);
                                   // A separator goes between entries but not after the last one.
                                   if(i<listeDonnes.size()-1){
                                       liste.addView(getLayoutInflater().inflate(R.layout.separator, liste, false));
                                   }
                               }
                               builder.setView(dialogPopup);
                               builder.setCancelable(true);
                               alertDialogRejouer = builder.create();
                               alertDialogRejouer.setCancelable(true);
                               alertDialogRejouer.setCanceledOnTouchOutside(true);
                               alertDialogRejouer.show();
                           }
                       });
                   }
                   else{
                       rejouer.setOnClickListener(null);
                       rejouer.setVisibility(View.GONE);
                   }

                   // When both players have finished all 5 deals, this overrides the Close action
                   // set above and offers a new duel against the same opponent.
                   if(nbPlayed==5 && nbPlayed2==5){
                       play.setText(getString(R.string.challengeAgain));
                       play.setOnClickListener(new RequestDuel(gdr.tournamentDuel.player2.playerID));
                   }

                   adapter.notifyDataSetChanged();
                   listDonnes.postInvalidate();

                   // Only a non-null reply turns the splash off; a null reply leaves it on.
                   splashOFF();
               }

               break;
           default:
               // Any other message refreshes the opponent's connected indicator from CachePlayer,
               // which needs duelHistory.player2 and the indicator looked up in setInfos.
               PlayerLight player2 = CachePlayer.getPlayerWithID(duelHistory.player2.playerID);
               if(player2!=null && player2.connected){
                   rightConnected.setVisibility(View.VISIBLE);
               }
               else{
                   rightConnected.setVisibility(View.GONE);
               }
               break;
       }
    }

    /**
     * Logs the call and then forwards to startActivityForResult; a null intent is skipped.
     */
    public static void safedk_ResultScreenDuels_startActivityForResult_a5f1b5a82678e60f66ddff7d838ddb59(ResultScreenDuels p0, Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/duels/ResultScreenDuels;->startActivityForResult(Landroid/content/Intent;I)V");
        if(p1 == null) {
            return;
        }
        p0.startActivityForResult(p1, p2);
    }

    ///////////////////////////////////////////////////////////////
    //Rejouer le deal
    ///////////////////////////////////////////////////////////////

    private class Rejouer implements View.OnClickListener{
        private final String dealIDstr;
        private Rejouer(String dealIDstr) {
            this.dealIDstr = dealIDstr;
        }
        /**
         * Closes the deal list, then replays only if Utils.isReplayEnable accepts category 5. When
         * cards-only replay is possible, the user picks the replay type; otherwise the deal
         * restarts without skipping bids.
         */
        @Override
        public void onClick(View v) {
            if(alertDialogRejouer!=null){
                alertDialogRejouer.dismiss();
            }
            if (Utils.isReplayEnable(5L)) {
                if(Utils.canReplayOnlyCards()){
                    askReplayType(dealIDstr);
                }else{
                    restartDeal(dealIDstr,false);
                }
            } else {
                Utils.popupInfo(getActivity(), getString(R.string.errorReplayUnavailable));
            }
        }
    }

    /**
     * Binds a deal and a skipBids flag, so the replay-type popup can offer both choices with the
     * same class.
     */
    private class OnRestartDealClicked implements View.OnClickListener{
        private String dealID;
        private boolean skipBids;
        public OnRestartDealClicked(String dealID,boolean skipBids) {
            this.dealID = dealID;
            this.skipBids = skipBids;
        }
        @Override
        public void onClick(View v) {
            restartDeal(dealID,skipBids);
        }
    }

    private void askReplayType(final String dealID){
        // The first listener restarts with bids; the second restarts with skipBids set.
        Utils.replayPopupDialog(getActivity(), new OnRestartDealClicked(dealID, false), new OnRestartDealClicked(dealID, true));
    }

    /**
     * Sends the REPLAY request with the deal, category 5 and the stored convention settings, which
     * default to 4, empty, 1 and empty when unset; the REPLAY case of onHandle handles the reply.
     */
    private void restartDeal(String dealID,boolean skipBids){
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putString("dealIDstr", dealID);
        params.putLong("categoryID", 5L);
        params.putBoolean("skipBids",skipBids);
        SharedPreferences p = getContext().getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE);
        params.putInt("conventionProfil",p.getInt("convention",4));
        params.putString("conventionValue",p.getString("conventionFreeProfile",""));
        params.putInt("cardsConventionProfil",p.getInt("cardsConventionProfile",1));
        params.putString("cardsConventionValue",p.getString("cardsConvValue",""));
        new Communicator<>(false,params,getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY,getContext(),new TypeReference<FbResponse<ReplayResponse>>(){}).start();
    }

    /**
     * Refreshes the duels list after a finished duel; the reply's message type depends on
     * CurrentSession.isFriendsDuels.
     */
    private void getDuels() {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putBoolean("friends", CurrentSession.isFriendsDuels);
        Communicator c = new Communicator<>(true, params, getHandler(), URL.Url.GETDUELS, CurrentSession.isFriendsDuels ? INTERNAL_MESSAGES.GET_FRIENDSDUELS : INTERNAL_MESSAGES.GET_DUELS,getContext(),new TypeReference<FbResponse<GetDuelsResponse>>(){});
        c.start();
    }

    /**
     * Row click that asks the server for one played game, sending its ID, result, result type,
     * score text and the opponent's player ID.
     */
    private class ViewGame implements View.OnClickListener{
        private String gameIDstr;
        private double result;
        private String score;
        private int resultType;
        public ViewGame(String gameIDstr, double result, int resultType, String score) {
            this.gameIDstr = gameIDstr;
            this.result = result;
            this.resultType = resultType;
            this.score = score;
        }
        @Override
        public void onClick(View v) {
            // Shows the splash while the game request runs.
            splashON();
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("gameIDstr", gameIDstr);
            params.putLong("categoryID", 5L);
            params.putString("data","");
            // result is sent as a double under "results".
            params.putDouble("results", result);
            params.putInt("resultType", resultType);
            params.putString("score",score);
            params.putLong("playerID",duelHistory.player2.playerID);
            Communicator c = new Communicator<>(false,params,getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME,getParent(),new TypeReference<FbResponse<ViewGameResponse>>(){});
            c.start();
        }
    }

    ///////////////////////////////////////////////////////////////
    //Jouer
    ///////////////////////////////////////////////////////////////

    private class Play implements View.OnClickListener{
        private String tournamentIDstr;
        private long playerID;
        public Play(String tourIDstr,long playerID) {
            this.tournamentIDstr = tourIDstr;
            this.playerID = playerID;
        }
        /**
         * Starts or continues the duel. It sends the convention settings from preferences, the
         * tournament and opponent IDs and the serialized duelHistory, with the splash shown.
         */
        @Override
        public void onClick(View v) {
            splashON();
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            SharedPreferences p = getContext().getSharedPreferences("FunBridgePreferences",Context.MODE_PRIVATE);
            params.putInt("conventionProfil",p.getInt("convention",4));
            params.putString("conventionValue",p.getString("conventionFreeProfile",""));
            params.putInt("cardsConventionProfil",p.getInt("cardsConventionProfile",1));
            params.putString("cardsConventionValue",p.getString("cardsConvValue",""));
            params.putString("tournamentIDstr", tournamentIDstr);
            params.putLong("playerID", playerID);
            params.putSerializable("duelHistory",duelHistory);
            Communicator c = new Communicator<>(false,params,getHandler(), URL.Url.PLAYTOURNAMENTDUEL, INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL,getContext(),new TypeReference<FbResponse<PlayTournamentResponse>>(){});
            c.start();
        }
    }

    private class RequestDuel implements View.OnClickListener{

        private long playerID;

        public RequestDuel(long playerID) {
            this.playerID = playerID;
        }

        /**
         * Sends a new duel request to the same opponent, then leaves the screen at once without
         * waiting for the reply.
         */
        @Override
        public void onClick(View v) {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putLong("playerID",playerID);
            Communicator c = new Communicator<>(false,params,getHandler(), URL.Url.REQUESTDUEL, INTERNAL_MESSAGES.REQUEST_DUEL,getActivity(),new TypeReference<FbResponse<RequestDuelResponse>>(){});
            c.start();
            if(isAdded()) {
                FunBridgeActivity a = getParent();
                if(a!=null) {
                    a.onBackPressed();
                }
            }
        }
    }

}
