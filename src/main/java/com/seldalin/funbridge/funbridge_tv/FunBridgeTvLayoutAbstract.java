/*
 * Renders a bridge table for a live broadcast game from successive GameState snapshots. Subclasses
 * supply the layout and the actual drawing through abstract hooks. Every constructor inflates the
 * layout, and init then attaches the game core and draws a first full state. Each later
 * onGameStateChanged call compares the new state with the previous one, calls only the hooks whose
 * data changed, and ends with requestShape. Suit order for the hands is computed here: North and
 * South share one order and West gets East's order reversed. Bid clicks go back to the owner as
 * Messages on the handler given to setCommunicationHandler.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SitPositionOnScreen;
import com.seldalin.funbridge.game.gamecore.FunBridgeTvGameCore;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.CardList;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Table;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public abstract class FunBridgeTvLayoutAbstract extends RelativeLayout implements TabBidSequenceItem.OnBidClickedListener {
    protected static final boolean FUNBRIDGE_TV_LOGS_ENABLE = false;
    private static final String LOG_TAG                                     = "FunBridgeTvLayout";
    private static final int LOG_MAX_LENGTH                                 = 4000;
    /**
     * Fallback suit order, which alternates black and red suits. It is returned by reference from
     * getColorOrderForCardsAndContract, so callers must not write into the array they receive.
     */
    public static final Constants.EnumCardColors[] defaultColorOrder = new Constants.EnumCardColors[] {
            Constants.EnumCardColors.eSpade,
            Constants.EnumCardColors.eHeart,
            Constants.EnumCardColors.eClub,
            Constants.EnumCardColors.eDiamond
    };
    protected static final boolean AUTO_CARDS_SORTING_AT_EACH_CARD_PLAYED   = true;

    protected FunBridgeTvGameCore gameCore;

    /**
     * Screen slot where North is drawn. init sets it to TOP, and getSitPositionOnScreenForPlayer
     * rotates every other seat from it.
     */
    protected SitPositionOnScreen northPositionOnScreen;

    private TextView scoreNS;
    private TextView scoreEW;


    protected View btnTvBack;
    protected View btnTvForward;
    protected View btnTvGoToDirect;

    /**
     * Receives bid-click Messages from onBidClicked. It must be set through
     * setCommunicationHandler before any bid can be clicked, because onBidClicked sends without a
     * null check.
     */
    protected Handler communicationHandler;

    /**
     * Called from the constructors through inflateView, before subclass field initializers have
     * run, so implementations must not depend on subclass instance fields.
     */
    abstract protected int getLayoutRef();

    /**
     * Called by init after gameCore and northPositionOnScreen are assigned and before the first
     * full refresh.
     */
    abstract protected void initViews();

    public abstract void refreshImages();
    public abstract void requestShape(boolean logDebug);

    abstract protected void onDistributionUpdated(CardList newDistibution);

    abstract protected void updateContract(Contract contract, Constants.EnumPlayer dealer, Constants.EnumVulnerabilite vulnerabilite);

    abstract protected void updateDealIndex(GameState tabletteStateModel);

    protected void updateSitTxtViews(Contract contract) {
        // do nothing by default
    }

    abstract protected void updateInfosTexts(String message);

    abstract protected void updateCurrentRoomName(Table table);

    abstract protected void updateCenterCardViewState(boolean isEndOfTrick, @NonNull CardList centerCards, boolean isInDirectLiveMode, Constants.EnumPlayer nsEwTrickWinner);

    abstract protected void updateCardsWon(List<Card> cards, boolean north_south);

    abstract protected void updatePlayerBids(Constants.EnumPlayer playerId, List<Bid> bids);

    /**
     * colorOrder comes from getColorOrderForCardsAndContract; for West it is East's order reversed
     * by invertCardColorOrder.
     */
    abstract protected void updatePlayerCardsInHand(Constants.EnumPlayer player, CardList cards, Constants.EnumCardColors[] colorOrder);

    abstract protected void updatePlayerInfos(Constants.EnumPlayer player, Player playerInfos);

    abstract protected void onDealerUpdated(Constants.EnumPlayer newDealer);

    abstract protected void onVulnerabilityUpdated(Constants.EnumVulnerabilite state);

    abstract protected void updateCurrentPlayerArrow(Constants.EnumPlayer currentPlayer);

    abstract protected void onDealStateUpdated(GameState tableState);

    abstract public void onDisplayPlayedCardSettingUpdated(boolean newValue);

    abstract protected void cleanUnusedBidViews(GameState gameState);

    /**
     * All three constructors inflate immediately, so the navigation buttons and score views exist
     * as soon as the view is built, before init.
     */
    public FunBridgeTvLayoutAbstract(Context context) {
        super(context);
        inflateView();
    }

    public FunBridgeTvLayoutAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public FunBridgeTvLayoutAbstract(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView();
    }

    /**
     * Entry point for the owning screen once the game core is available; it simply runs init.
     */
    public void onParentCreated(FunBridgeTvGameCore funBridgeTvGameCore) {
        this.init(funBridgeTvGameCore);
    }

    public void onParentPause() {
        // do nothing by default
    }

    public void onParentDestroy() {
        // do nothing by default
    }

    /**
     * Inflates the subclass layout into this RelativeLayout, then looks up the views the base
     * class uses. Those lookups need the inflation to have happened first.
     */
    public void inflateView() {
        inflate(getContext(), getLayoutRef(), this);
        findTvNavigationButtons();
        findScoreViews();
    }

    /**
     * Final so the startup order cannot be changed: store the core, place North at the top, let
     * the subclass find its views, then refresh the table info. Last comes a state refresh with a
     * null previous state, which makes refreshUIForGameState run every section once.
     */
    public final void init(FunBridgeTvGameCore funBridgeTvGameCore) {
        this.gameCore = funBridgeTvGameCore;
        this.northPositionOnScreen = SitPositionOnScreen.TOP;
        initViews();
        GameState currentDisplayedTabletteState = this.gameCore.getGameStateForIndex(this.gameCore.currentEventIndex);
        this.onTableInfosUpdated(this.gameCore.getTable(), currentDisplayedTabletteState);
        this.onGameStateChanged(currentDisplayedTabletteState, null, funBridgeTvGameCore.isInDirectLiveMode());
    }

    protected void findTvNavigationButtons() {
        btnTvBack = findViewById(R.id.btn_tv_back);
        btnTvForward = findViewById(R.id.btn_tv_forward);
        btnTvGoToDirect = findViewById(R.id.btn_tv_go_to_direct);
    }

    /**
     * Both score views start fully transparent, and updateScoresVisibility fades them in later.
     * The layout must contain score_ns and score_ew, because setAlpha is called on them directly.
     */
    private void findScoreViews() {
        scoreNS = findViewById(R.id.score_ns);
        scoreNS.setAlpha(0);
        scoreEW = findViewById(R.id.score_ew);
        scoreEW.setAlpha(0);
    }

    /**
     * Shared entry for deal-state changes: adjusts score visibility, then hands the state to the
     * subclass hook.
     */
    protected void updateDealState(@NonNull GameState tableState) {
        updateScoresVisibility(tableState);
        onDealStateUpdated(tableState);
    }

    /**
     * While liveStatus is WAITING, the scores are hidden at once with no animation. Otherwise they
     * fade in during card play and claims and fade out during the auction and PENDING. Any other
     * deal state leaves the current alpha untouched.
     */
    protected void updateScoresVisibility(@NonNull GameState tableState) {
        if ("WAITING".equals(tableState.liveStatus)) {
            scoreNS.setAlpha(0);
            scoreEW.setAlpha(0);
        } else {
            switch (tableState.dealState) {
                case CARD_GAME:
                    scoreNS.animate().alpha(1);
                    scoreEW.animate().alpha(1);
                    break;
                case CLAIM:
                    scoreNS.animate().alpha(1);
                    scoreEW.animate().alpha(1);
                    break;
                case BID_AUCTION:
                    scoreNS.animate().alpha(0);
                    scoreEW.animate().alpha(0);
                    break;
                case PENDING:
                    scoreNS.animate().alpha(0);
                    scoreEW.animate().alpha(0);
                    break;
            }
        }
    }

    /**
     * Builds text such as the N_S label, then " : 5/9" for 5 tricks won and 9 needed. The
     * "/target" part is added only when North or South declared and the target is above zero. A
     * null declarer shows the trick count alone.
     */
    protected void updateScoreNS(int nbTricks, int nbTricksToWin, Constants.EnumPlayer contractDeclarer) {
        if (scoreNS != null) {
            String text = getContext().getString(R.string.N_S) + " : " + nbTricks;
            if(nbTricksToWin>0 && (Constants.EnumPlayer.ePlayerNorth.equals(contractDeclarer)
                    || Constants.EnumPlayer.ePlayerSouth.equals(contractDeclarer))) {
                text += "/" + nbTricksToWin;
            }
            scoreNS.setText(text);
        }
    }

    /**
     * Same format as updateScoreNS for East/West. Here the "/target" suffix depends only on East
     * or West being the declarer.
     */
    protected void updateScoreEW(int nbTricks, int nbTricksToWin, Constants.EnumPlayer contractDeclarer) {
        if (scoreEW != null) {
            String text = getContext().getString(R.string.E_W) + " : " + nbTricks;
            if(Constants.EnumPlayer.ePlayerEast.equals(contractDeclarer) || Constants.EnumPlayer.ePlayerWest.equals(contractDeclarer))
                text += "/" + nbTricksToWin;

            scoreEW.setText(text);
        }
    }

    /**
     * Seat details are refreshed only when a table is known. The room name hook is always called,
     * even with a null table, so the subclass must accept null there.
     */
    public void onTableInfosUpdated(Table table, GameState currentDisplayedState) {
        if (table != null) {
            updatePlayerInfos(Constants.EnumPlayer.ePlayerNorth, table, currentDisplayedState);
            updatePlayerInfos(Constants.EnumPlayer.ePlayerEast, table, currentDisplayedState);
            updatePlayerInfos(Constants.EnumPlayer.ePlayerSouth, table, currentDisplayedState);
            updatePlayerInfos(Constants.EnumPlayer.ePlayerWest, table, currentDisplayedState);
        }
        updateCurrentRoomName(table);
    }

    public void onTwinTableStateChanged(GameState model, GameState currentModel) {
    }

    /**
     * Resolves the Player for a seat from the table and the displayed state through the game core,
     * then passes it to the subclass hook.
     */
    protected void updatePlayerInfos(Constants.EnumPlayer playerId, @NonNull Table table, GameState currentDisplayedState) {
        Player player = FunBridgeTvGameCore.getPlayer(playerId, table, currentDisplayedState);
        updatePlayerInfos(playerId, player);
    }

    /**
     * Builds the info line in steps. A claim message is written first. A WAITING live status then
     * replaces it with the waiting text. An ONGOING status under refereeing appends the refereeing
     * text, on a new line if a claim message is already there. Other statuses keep the claim text,
     * and a null state yields an empty string.
     */
    protected void updateInfosTexts(GameState tabletteStateModel) {
        String infosText = "";
        if(tabletteStateModel!=null) {
            // CLAIM infos
            if(Constants.EnumDealState.CLAIM.equals(tabletteStateModel.dealState))
                infosText = getContext().getString(R.string.playerhasclaimedtricks,
                        Utils.getDisplayStrForEnumPlayer(getContext(), tabletteStateModel.playerWhoClaim),
                        tabletteStateModel.nbTricksClaimed + "");

            switch (tabletteStateModel.liveStatus){
                case "WAITING":
                    infosText = getContext().getString(R.string.waitingForLive);
                    break;
                case "ONGOING":
                    // REFEREEING infos
                    if(tabletteStateModel.refereeing){
                        if(!infosText.isEmpty()) {
                            infosText = infosText + "\n";
                        }
                        infosText = infosText + getContext().getString(R.string.refereeing);
                    }
                    break;
            }
        }
        updateInfosTexts(infosText);
    }


    /**
     * View.getHandler is null while the view is not attached to a window; in that case the
     * runnable is dropped without being run.
     */
    public void postOnHandler(Runnable r){
        Handler myHandler = getHandler();
        if(myHandler==null)
            return;

        myHandler.post(r);
    }

    /**
     * Times a full diff-and-refresh pass with wall-clock milliseconds and logs the duration
     * through log.
     */
    public void onGameStateChanged(GameState currentDisplayedState, GameState previousDisplayedState, boolean isInDirectLiveMode) {
        long millis = Calendar.getInstance().getTimeInMillis();
        refreshUIForGameState(currentDisplayedState, previousDisplayedState, isInDirectLiveMode);
        log("TABLE VIEW UPDATED IN " + (Calendar.getInstance().getTimeInMillis() - millis) + " ms");
    }

    /**
     * Redraws only what differs between the two snapshots. A null previous state means "draw
     * everything". A null current state, or one equal to the previous, returns before anything is
     * drawn, including requestShape.
     */
    protected void refreshUIForGameState(GameState currentDisplayedState, GameState previousDisplayedState, boolean isInDirectLiveMode){
        if(currentDisplayedState == null || currentDisplayedState.equals(previousDisplayedState))
            return;

        // A null previous state counts as a live-status change. Because of this, the later checks
        // that start with liveStatusWasUpdated never dereference the null previous state;
        // reordering those operands would break that.
        boolean liveStatusWasUpdated =  previousDisplayedState==null
                || !currentDisplayedState.liveStatus.equals(previousDisplayedState.liveStatus);
        boolean dealStateWasUpdated = liveStatusWasUpdated
                || !currentDisplayedState.dealState.equals(previousDisplayedState.dealState);
        // True when a contract appears, changes or disappears. With no previous state, it is true
        // only if the current state already has a contract.
        boolean contractWasUpdated = (previousDisplayedState!=null
                && ((currentDisplayedState.contract!=null && !currentDisplayedState.contract.equals(previousDisplayedState.contract))
                || (previousDisplayedState.contract!=null && currentDisplayedState.contract==null))
                )
                || (previousDisplayedState==null && currentDisplayedState.contract!=null);

        // Used only to decide whether the contract and score block below reruns.
        boolean dealerWasUpdated = previousDisplayedState==null || !previousDisplayedState.dealer.equals(currentDisplayedState.dealer);

        // DEAL STATUS
        if(dealStateWasUpdated){
            updateDealState(currentDisplayedState);
            onDealStateUpdated(currentDisplayedState);
        }

        // DEAL INDEX
        if(previousDisplayedState==null
                || currentDisplayedState.dealIndex!=previousDisplayedState.dealIndex
                || currentDisplayedState.nbDeals!=previousDisplayedState.nbDeals)
            updateDealIndex(currentDisplayedState);

        // DISTRIBUTION
        if(previousDisplayedState==null || !currentDisplayedState.distribution.equals(previousDisplayedState.distribution))
            onDistributionUpdated(currentDisplayedState.distribution);

        // DEALER
        if(liveStatusWasUpdated || !currentDisplayedState.dealer.equals(previousDisplayedState.dealer))
            onDealerUpdated("WAITING".equals(currentDisplayedState.liveStatus) ? Constants.EnumPlayer.ePlayerUndefined : currentDisplayedState.dealer);

        // VULNERABILTY
        if(liveStatusWasUpdated || !currentDisplayedState.vulnerability.equals(previousDisplayedState.vulnerability))
            onVulnerabilityUpdated("WAITING".equals(currentDisplayedState.liveStatus) ? Constants.EnumVulnerabilite.Undefined : currentDisplayedState.vulnerability);

        // Suit orders are recomputed only when the matching pair of hands changes, or when the
        // deal state or contract changes, because the trump suit decides the order.
        Constants.EnumCardColors[] newNSColorOrder = null;
        Constants.EnumCardColors[] newEWColorOrder = null;
        // HAND NORTH / SOUTH
        if(previousDisplayedState==null
                || dealStateWasUpdated||contractWasUpdated
                || !currentDisplayedState.handNorth.equals(previousDisplayedState.handNorth)
                || !currentDisplayedState.handSouth.equals(previousDisplayedState.handSouth)) {
            // Both partners' hands are scanned together, so North and South always show suits in
            // the same order.
            newNSColorOrder = getColorOrderForCardsAndContract(currentDisplayedState.contract, currentDisplayedState.handNorth, currentDisplayedState.handSouth);
            log("newNSColorOrder : "+ Arrays.toString(newNSColorOrder));
            updatePlayerCardsInHand(Constants.EnumPlayer.ePlayerNorth, currentDisplayedState.handNorth, newNSColorOrder);
            updatePlayerCardsInHand(Constants.EnumPlayer.ePlayerSouth, currentDisplayedState.handSouth, newNSColorOrder);
        }

        // HAND EAST / WEST
        if(previousDisplayedState==null
                || dealStateWasUpdated||contractWasUpdated
                || !currentDisplayedState.handEast.equals(previousDisplayedState.handEast)
                || !currentDisplayedState.handWest.equals(previousDisplayedState.handWest)) {
            // Same scan for East and West. For example, with hearts trumps and spades held, East
            // gets H,S,D,C and West gets C,D,S,H.
            newEWColorOrder = getColorOrderForCardsAndContract(currentDisplayedState.contract, currentDisplayedState.handEast, currentDisplayedState.handWest);
            log("newEWColorOrder : "+ Arrays.toString(newEWColorOrder));
            updatePlayerCardsInHand(Constants.EnumPlayer.ePlayerEast, currentDisplayedState.handEast, newEWColorOrder);
            // invert ew color order
            updatePlayerCardsInHand(Constants.EnumPlayer.ePlayerWest, currentDisplayedState.handWest, invertCardColorOrder(newEWColorOrder));
        }


        // center cards
        if(previousDisplayedState==null || !(currentDisplayedState.centerCards.equals(previousDisplayedState.centerCards))){
            // CENTER CARDS
            updateCenterCardViewState(currentDisplayedState.isEndOfTrick, currentDisplayedState.centerCards, isInDirectLiveMode, currentDisplayedState.currentTrickWinner);
        }

        // CARDS WON NS
        if(previousDisplayedState==null || !currentDisplayedState.cardsWonByNS.equals(previousDisplayedState.cardsWonByNS)){
            // The boolean picks the side: true for North/South, false for East/West.
            updateCardsWon(currentDisplayedState.cardsWonByNS, true);
        }
        // CARDS WON EW
        if(previousDisplayedState==null || !currentDisplayedState.cardsWonByEW.equals(previousDisplayedState.cardsWonByEW)){
            updateCardsWon(currentDisplayedState.cardsWonByEW, false);
        }

        // SCORES NS & EW
        boolean scoreIsUpdated = previousDisplayedState==null ? true : false ;
        // Contract, dealer, live-status or deal-state changes redraw the contract and the seat
        // texts. They also force both scores to refresh, since the declarer and target may have
        // changed.
        if(contractWasUpdated || dealerWasUpdated||liveStatusWasUpdated||dealStateWasUpdated){
            scoreIsUpdated = true;
            // CONTRACT
            updateContract(currentDisplayedState.contract, currentDisplayedState.dealer, currentDisplayedState.vulnerability);
            // SIT region
            updateSitTxtViews(currentDisplayedState.contract);
        }
        // When scoreIsUpdated is false the previous state is known to be non-null, so reading its
        // trick counts is safe here. A null contract passes a null declarer, which drops the
        // "/target" suffix.
        if(scoreIsUpdated || currentDisplayedState.nbTricksWonNS!=previousDisplayedState.nbTricksWonNS)
            updateScoreNS(currentDisplayedState.nbTricksWonNS, currentDisplayedState.getNbTricksToWin(), currentDisplayedState.contract!=null ? currentDisplayedState.contract.declarer : null);
        if(scoreIsUpdated || currentDisplayedState.nbTricksWonEW!=previousDisplayedState.nbTricksWonEW)
            updateScoreEW(currentDisplayedState.nbTricksWonEW, currentDisplayedState.getNbTricksToWin(), currentDisplayedState.contract!=null ? currentDisplayedState.contract.declarer : null);


        // NORTH BIDS
        if(previousDisplayedState==null || !currentDisplayedState.northBids.equals(previousDisplayedState.northBids)){
            updatePlayerBids(Constants.EnumPlayer.ePlayerNorth, currentDisplayedState.northBids);
        }
        // EAST BIDS
        if(previousDisplayedState==null || !currentDisplayedState.eastBids.equals(previousDisplayedState.eastBids)){
            updatePlayerBids(Constants.EnumPlayer.ePlayerEast, currentDisplayedState.eastBids);
        }
        // SOUTH BIDS
        if(previousDisplayedState==null || !currentDisplayedState.southBids.equals(previousDisplayedState.southBids)){
            updatePlayerBids(Constants.EnumPlayer.ePlayerSouth, currentDisplayedState.southBids);
        }
        // WEST BIDS
        if(previousDisplayedState==null || !currentDisplayedState.westBids.equals(previousDisplayedState.westBids)){
            updatePlayerBids(Constants.EnumPlayer.ePlayerWest, currentDisplayedState.westBids);
        }

        // current player arrow view
        if(previousDisplayedState==null || !currentDisplayedState.currentPlayer.equals(previousDisplayedState.currentPlayer)){
            updateCurrentPlayerArrow(currentDisplayedState.currentPlayer);
        }

        //////////////////////////////////
        // update infos text
        updateInfosTexts(currentDisplayedState);

        // remove bid views not used anymore
        cleanUnusedBidViews(currentDisplayedState);

        // Each seat refreshes when it is first shown, gains a player, or changes player. A seat
        // that goes from a player to null also refreshes through the equals check. These calls
        // read the table from gameCore, so init must have run.
        if(previousDisplayedState==null || (previousDisplayedState.playerNorth==null && currentDisplayedState.playerNorth!=null) || (previousDisplayedState.playerNorth!=null && !previousDisplayedState.playerNorth.equals(currentDisplayedState.playerNorth))){
            updatePlayerInfos(Constants.EnumPlayer.ePlayerNorth, gameCore.getTable(), currentDisplayedState);
        }
        if(previousDisplayedState==null || (previousDisplayedState.playerEast==null && currentDisplayedState.playerEast!=null) || (previousDisplayedState.playerEast!=null && !previousDisplayedState.playerEast.equals(currentDisplayedState.playerEast))){
            updatePlayerInfos(Constants.EnumPlayer.ePlayerEast, gameCore.getTable(), currentDisplayedState);
        }
        if(previousDisplayedState==null || (previousDisplayedState.playerSouth==null && currentDisplayedState.playerSouth!=null) || (previousDisplayedState.playerSouth!=null && !previousDisplayedState.playerSouth.equals(currentDisplayedState.playerSouth))){
            updatePlayerInfos(Constants.EnumPlayer.ePlayerSouth, gameCore.getTable(), currentDisplayedState);
        }
        if(previousDisplayedState==null || (previousDisplayedState.playerWest==null && currentDisplayedState.playerWest!=null) || (previousDisplayedState.playerWest!=null && !previousDisplayedState.playerWest.equals(currentDisplayedState.playerWest))){
            updatePlayerInfos(Constants.EnumPlayer.ePlayerWest, gameCore.getTable(), currentDisplayedState);
        }

        ///////////////////////////////////////
        // request view's shape
        requestShape(false);
    }

    /**
     * Returns a new reversed array and leaves the input untouched. For example, S,H,C,D becomes
     * D,C,H,S. The input can be the shared defaultColorOrder, so the copy keeps that array intact.
     */
    protected Constants.EnumCardColors[] invertCardColorOrder(Constants.EnumCardColors[] newEWColorOrder) {
        Constants.EnumCardColors[] res = new Constants.EnumCardColors[newEWColorOrder.length];
        for(int i = 0; i<res.length; i++){
            res[i] = newEWColorOrder[newEWColorOrder.length - 1 - i];
        }
        return res;
    }


    /**
     * Chooses the suit order for a pair of hands. With a contract whose card color is known, that
     * suit comes first, followed by the remaining suits alternating black and red. The second suit
     * depends on whether a particular suit is held. With no such color, a custom order is produced
     * only when exactly three suits are held. Any other case returns defaultColorOrder.
     */
    protected Constants.EnumCardColors[] getColorOrderForCardsAndContract(Contract contract, CardList... arrayOfCardLists) {
        Constants.EnumCardColors contractColor = contract==null? null : contract.getCorrespondingCardColor();

        // 1 when at least one card of the color is present in the given lists
        int spadePresent = 0;
        int clubPresent = 0;
        int heartPresent = 0;
        int diamondPresent = 0;
        Constants.EnumCardColors[] retVal = null;

        // Only presence matters, so each flag stays at 0 or 1 no matter how many cards of that
        // suit appear.
        for(CardList cardList : arrayOfCardLists){
            for(Card card : cardList){
                switch(card.color){
                    case eClub:
                        if(clubPresent==0){
                            clubPresent = 1;
                        }
                        break;
                    case eDiamond:
                        if(diamondPresent==0){
                            diamondPresent = 1;
                        }
                        break;
                    case eHeart:
                        if(heartPresent==0){
                            heartPresent = 1;
                        }
                        break;
                    case eSpade:
                        if(spadePresent==0){
                            spadePresent = 1;
                        }
                        break;
                }
            }
        }

        // These counts are in 0..2 each, which lets the three-suit case tell one black with two
        // reds from two blacks with one red.
        int numberOfBlack = clubPresent + spadePresent;
        int numberOfRed = diamondPresent + heartPresent;

        if(contractColor!=null) {
            retVal = new Constants.EnumCardColors[4];
            retVal[0] = contractColor;
            // Example: clubs trumps with a heart held gives C,H,S,D. With no heart it gives
            // C,D,S,H, so a red suit still follows the clubs.
            switch(contractColor){
                case eClub:{
                    if(heartPresent!=0){
                        retVal[1]=Constants.EnumCardColors.eHeart;
                        retVal[2]=Constants.EnumCardColors.eSpade;
                        retVal[3]=Constants.EnumCardColors.eDiamond;
                    } else {
                        retVal[1]=Constants.EnumCardColors.eDiamond;
                        retVal[2]=Constants.EnumCardColors.eSpade;
                        retVal[3]=Constants.EnumCardColors.eHeart;
                    }
                    break;
                }
                case eDiamond:{
                    if(spadePresent!=0){
                        retVal[1]=Constants.EnumCardColors.eSpade;
                        retVal[2]=Constants.EnumCardColors.eHeart;
                        retVal[3]=Constants.EnumCardColors.eClub;
                    } else {
                        retVal[1]=Constants.EnumCardColors.eClub;
                        retVal[2]=Constants.EnumCardColors.eHeart;
                        retVal[3]=Constants.EnumCardColors.eSpade;
                    }
                    break;
                }
                case eHeart:{
                    if(spadePresent!=0){
                        retVal[1]=Constants.EnumCardColors.eSpade;
                        retVal[2]=Constants.EnumCardColors.eDiamond;
                        retVal[3]=Constants.EnumCardColors.eClub;
                    } else {
                        retVal[1]=Constants.EnumCardColors.eClub;
                        retVal[2]=Constants.EnumCardColors.eDiamond;
                        retVal[3]=Constants.EnumCardColors.eSpade;
                    }
                    break;                }
                case eSpade:{
                    if(heartPresent!=0){
                        retVal[1]=Constants.EnumCardColors.eHeart;
                        retVal[2]=Constants.EnumCardColors.eClub;
                        retVal[3]=Constants.EnumCardColors.eDiamond;
                    } else {
                        retVal[1]=Constants.EnumCardColors.eDiamond;
                        retVal[2]=Constants.EnumCardColors.eClub;
                        retVal[3]=Constants.EnumCardColors.eHeart;
                    }
                    break;                }
            }
        } else if(numberOfBlack + numberOfRed==3){
            if(numberOfBlack==1 && numberOfRed==2){
                if(clubPresent!=0){
                    retVal = new Constants.EnumCardColors[] {Constants.EnumCardColors.eHeart, Constants.EnumCardColors.eClub, Constants.EnumCardColors.eDiamond, Constants.EnumCardColors.eSpade};
                } else {
                    retVal = new Constants.EnumCardColors[] {Constants.EnumCardColors.eHeart, Constants.EnumCardColors.eSpade, Constants.EnumCardColors.eDiamond, Constants.EnumCardColors.eClub};
                }
            }
            if(numberOfRed==1 && numberOfBlack==2){
                if(heartPresent!=0){
                    retVal = new Constants.EnumCardColors[] {Constants.EnumCardColors.eSpade, Constants.EnumCardColors.eHeart, Constants.EnumCardColors.eClub, Constants.EnumCardColors.eDiamond};
                } else {
                    retVal = new Constants.EnumCardColors[] {Constants.EnumCardColors.eSpade, Constants.EnumCardColors.eDiamond, Constants.EnumCardColors.eClub, Constants.EnumCardColors.eHeart};
                }
            }
        }
        return retVal == null ? defaultColorOrder : retVal;
    }

    /**
     * Adds getX of the view and each ancestor, which is relative to the nearest GridLayout
     * ancestor. That GridLayout's own offset is excluded, so the result is measured inside it.
     */
    public float getXInMainLayout(View view){
        float res = view.getX();
        ViewParent parent = view.getParent();
        while(parent!=null && !(parent instanceof GridLayout)) {
            res += ((View)parent).getX();
            parent = parent.getParent();
        }
        return res;
    }

    /**
     * Vertical counterpart of getXInMainLayout, with the same stopping rule at the first
     * GridLayout ancestor.
     */
    public float getYInMainLayout(View view){
        float res = view.getY();
        ViewParent parent = view.getParent();
        while(parent!=null && !(parent instanceof GridLayout)) {
            res += ((View)parent).getY();
            parent = parent.getParent();
        }
        return res;
    }

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration.
     */
    public boolean isTablette() {
        return getResources().getBoolean(R.bool.isTablette);
    }

    /**
     * isLandscape and isPortrait can both be false when the configuration reports neither
     * orientation.
     */
    public boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPortrait() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void setCommunicationHandler(Handler communicationHandler){
        this.communicationHandler = communicationHandler;
    }

    public View findTvBackButton(){
        return btnTvBack;
    }
    public View findTvForwardButton(){
        return btnTvForward;
    }
    public View findTvGoToDirectButton(){
        return btnTvGoToDirect;
    }

    /**
     * Binds one Bid to a click listener so a bid view reports its own bid through onBidClicked.
     */
    protected class OnBidClickedListener implements OnClickListener{

        private Bid bid;
        OnBidClickedListener(@NonNull Bid bid){
            this.bid = bid;

        }

        @Override
        public void onClick(View view) {
            FunBridgeTvLayoutAbstract.this.onBidClicked(bid);
        }
    }

    /**
     * Undefined or null players map to UNDEFINED. Other seats rotate from North's slot: a player
     * ordinal of 1 with northPositionOnScreen at ordinal 0 gives slot index (1-1+0)%4 = 0. The
     * modulo keeps the index in 0..3.
     */
    protected SitPositionOnScreen getSitPositionOnScreenForPlayer(Constants.EnumPlayer playerId) {
        if(playerId==null || Constants.EnumPlayer.ePlayerUndefined.equals(playerId))
            return SitPositionOnScreen.UNDEFINED;

        return SitPositionOnScreen.values()[(playerId.ordinal()-1+northPositionOnScreen.ordinal())%4];
    }

    /**
     * Returns red when the player's side is vulnerable and green when it is not. Example: NordSud
     * with East gives green. Vulnerability values outside the four cases, such as Undefined, fall
     * through to the fallback color below.
     */
    public int getColorForVulnerabilityAndPlayer(Constants.EnumVulnerabilite vulnerability, Constants.EnumPlayer player) {
        boolean isNorthSouth;
        switch (player){
            case ePlayerNorth:
            case ePlayerSouth:
                isNorthSouth = true;
                break;
            default:
                isNorthSouth = false;
                break;
        }
        switch (vulnerability){
            case All: return Utils.getColor(getContext(), R.color.VulnerabilityRed);
            case NordSud: return isNorthSouth ? Utils.getColor(getContext(), R.color.VulnerabilityRed) : Utils.getColor(getContext(), R.color.VulnerabilityGreen);
            case EstOuest: return isNorthSouth ? Utils.getColor(getContext(), R.color.VulnerabilityGreen) : Utils.getColor(getContext(), R.color.VulnerabilityRed);
            case None:  return Utils.getColor(getContext(), R.color.VulnerabilityGreen);
        }
        return Utils.getColor(getContext(), R.color.FunBridgeJauneGameCenterSquare);
    }

    /**
     * Does nothing unless Utils.LOGD is set. Messages of LOG_MAX_LENGTH or more are split into
     * slices of that size. For example, 9000 characters gives chunkCount 3 and slices 0-4000,
     * 4000-8000 and 8000-9000. For exactly 8000, the third pass starts at the end and returns.
     */
    protected void log(@NonNull String message) {
        if (!Utils.LOGD)
            return;

        if (message.length() >= LOG_MAX_LENGTH) {
            int chunkCount = message.length() / LOG_MAX_LENGTH + 1; // integer division
            for (int i = 0; i < chunkCount; i++) {
                if (LOG_MAX_LENGTH * i >= message.length()) {
                    return;
                }
                int max = LOG_MAX_LENGTH * (i + 1);
                if (max >= message.length()) {
                    Log.d(LOG_TAG, message.substring(LOG_MAX_LENGTH * i, message.length()));
                } else {
                    Log.d(LOG_TAG, message.substring(LOG_MAX_LENGTH * i, max));
                }
            }
        } else {
            Log.d(LOG_TAG, message);
        }
    }

    /**
     * Null bids are ignored. Otherwise the bid is sent under the "bid" key in a Message whose what
     * is the ordinal of INTERNAL_FUNBRIDGE_TV_BID_CLICKED, so the receiver must use the same key
     * and ordinal.
     */
    @Override
    public void onBidClicked(Bid bid) {
        if(bid!=null) {
            log("BID CLICKED => " + bid.key);
            Bundle b = new Bundle();
            b.putSerializable("bid", bid);
            Message message = new Message();
            message.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_BID_CLICKED.ordinal();
            message.setData(b);
            communicationHandler.sendMessage(message);
        }
    }
}
