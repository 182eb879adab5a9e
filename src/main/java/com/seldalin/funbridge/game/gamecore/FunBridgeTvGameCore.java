/*
 * Keeps the event logs for one table of a live bridge broadcast and its twin table, and rebuilds
 * game state from them on demand. Network events enter through onNetworkEventReceived. Metadata
 * types (table, IMP score, chatroom, status) change the Table objects inside the shared Match.
 * Game types are turned into TvGameEvent objects by parseTvGameEvent and stored by ID in one of
 * two TreeMaps, where a newer timestamp wins. State is rebuilt by replaying events from the latest
 * deal event up to a requested ID, and navigation helpers walk the same ID keys using each event's
 * navigable flags.
 */
package com.seldalin.funbridge.game.gamecore;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.funbridge_tv.TV_PLAY_MODE;
import com.seldalin.funbridge.game.gamecore.events.BidsListEvent;
import com.seldalin.funbridge.game.gamecore.events.ClaimEvent;
import com.seldalin.funbridge.game.gamecore.events.ContractEvent;
import com.seldalin.funbridge.game.gamecore.events.DealEvent;
import com.seldalin.funbridge.game.gamecore.events.DealScoreEvent;
import com.seldalin.funbridge.game.gamecore.events.PlayBidEvent;
import com.seldalin.funbridge.game.gamecore.events.PlayCardEvent;
import com.seldalin.funbridge.game.gamecore.events.RefereeingEvent;
import com.seldalin.funbridge.game.gamecore.events.TrickEvent;
import com.seldalin.funbridge.game.gamecore.events.TvGameEvent;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.network.CommunicatorJSON;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.GameEvent;
import com.seldalin.funbridge.webservices.funbridgetv.LiveEvent;
import com.seldalin.funbridge.webservices.funbridgetv.Match;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkBidListEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkBidObject;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkCardEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkChatroomEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkClaimEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkContractEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkDealEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkRefereeingEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkScoreEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkScoreIMPEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkStatusEvent;
import com.seldalin.funbridge.webservices.funbridgetv.NetworkTrickEvent;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Table;
import com.seldalin.funbridge.webservices.funbridgetv.Team;
import com.seldalin.funbridge.webservices.funbridgetv.WSChatroomIDLang;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FunBridgeTvGameCore {


    /**
     * Keyed by event ID. Because it is a TreeMap, values() iterates in ascending ID order, which
     * the deal lookups below depend on when they treat the first deal-bearing event they meet as
     * the earliest one.
     */
    private TreeMap<Integer,TvGameEvent> gameEvents = new TreeMap<>();
    private TreeMap<Integer,TvGameEvent> twinTableGameEvents = new TreeMap<>();//Events on twin table

    /**
     * Highest ID ever added to gameEvents; -1 means empty. It only grows and is reset only by
     * clearEvents. Replay and navigation loops walk every integer from 0 up to it and skip missing
     * keys, so gaps in the IDs are tolerated.
     */
    private int lastEventId = -1;
    private int twinTableLastEventId = -1;//Id of last event present in twinTableGameEvents

    private Match match;
    private LiveEvent liveEvent;
    private String targetTableId;
    private String twinTableId;//Twin table ID

    public int currentEventIndex = -1;

    /**
     * Starts as UNDEFINED, so isInDirectLiveMode reports false until a caller assigns DIRECT_LIVE.
     */
    public TV_PLAY_MODE currentTvPlayMode = TV_PLAY_MODE.UNDEFINED;

    /**
     * matchDatas may be null; getMatch then derives the match lazily from liveEvent and the table
     * ID.
     */
    public FunBridgeTvGameCore(final String tableId, final LiveEvent liveEvent, final Match matchDatas){
        this.targetTableId = tableId;
        this.liveEvent = liveEvent;
        this.match = matchDatas;

        log("NEW GAMECORE CREATED (tableID:"+targetTableId+", liveEvent:"+liveEvent+", matchDatas:"+matchDatas+")");
    }

///////////////////////////////////////////////////////////////////////////
//  GAME STATES
///////////////////////////////////////////////////////////////////////////

    public GameState getCurrentGameState(){
        // Replays up to the newest stored ID. With no events (lastEventId -1) the result holds
        // only the table and its live status.
        return getGameStateForIndex(lastEventId);
    }

    public GameState getGameStateForIndex(final int eventIndex){
        // getTable() can return null when the match has no table with targetTableId; the state is
        // still built around that value.
        GameState returnGameState = new GameState(getTable());

        //Set current status
        String currentTableStatus = getCurrentTableLiveStatus();
        // Keeps GameState's own default status when the table has none.
        if(currentTableStatus != null){
            returnGameState.liveStatus = currentTableStatus;
        }

        //On détermine la premiere dealIndex pour l'index de l'event en cours
        int firstDealIndex = -12345;
        // Scans downward from eventIndex for the nearest event whose deal index is not the -12345
        // sentinel, meaning an event that starts a deal. Example: deal events at 0 and 6, cards at
        // 7, eventIndex 7: key 7 has no deal index, key 6 does, so replay starts at 6. If none is
        // found, the start stays at -12345 and the forward loop walks every key from there.
        int i=eventIndex;
        while(i >= 0 && firstDealIndex == -12345){
            TvGameEvent event = gameEvents.get(i);
            if(event != null && event.getDealIndex() != -12345) {
                firstDealIndex = i;
            }
            i--;
        }

        // On part du deal en cours puis on avance event par event
        int currIndex = firstDealIndex;
        // Replays forward in ID order so each event applies to the state left by the one before
        // it; skipped keys (null) are gaps in the IDs.
        while(currIndex <= eventIndex){
            TvGameEvent event = gameEvents.get(currIndex);
            if(event != null){
                // The first argument is false for the selected table (the twin replay passes
                // true). The last argument is true only for the requested event itself.
                event.applyOn(false, targetTableId, returnGameState ,(currIndex == eventIndex));
            }
            currIndex++;
        }

        return returnGameState;
    }


    /**
     * Get the state of twin table according to same deal
     * @param dealIndex : Deal index that we want to play
     * @return : State of game on twin table
     */
    public GameState getTwinTableGameStateForDealIndex(final int dealIndex){

        GameState returnGameState = new GameState(getTable());
        // An unknown deal index (-12345) returns a state holding only the table.
        if(dealIndex != -12345) {

            // Resolved before taking the lock. getTwinTableId caches the first non-null result.
            String twinTableId = getTwinTableId();
            synchronized (this) {

                //Apply deal event of main table
                boolean foundDealEvent = false;
                int currIndex = 0;
                // Seeds the twin state with the main table's event carrying this deal index,
                // applied with the twin flag and twin table ID. Only the first match in ID order
                // is applied.
                while(currIndex <= lastEventId && !foundDealEvent){
                    TvGameEvent event = gameEvents.get(currIndex);
                    if(event != null && event.getDealIndex() == dealIndex ) {
                        event.applyOn(true, twinTableId, returnGameState, false);
                        foundDealEvent = true;
                    }
                    currIndex++;
                }

                //Apply events on twin table (after dealEvent on main table)
                currIndex = 0;
                // Then applies every twin-table event whose target deal index equals dealIndex, in
                // ascending ID order. Twin events are filtered with getTargetDealIndex, whereas
                // the main-table lookup above uses getDealIndex.
                while (currIndex <= twinTableLastEventId){
                    TvGameEvent event = twinTableGameEvents.get(currIndex);
                    if (event != null && event.getTargetDealIndex() == dealIndex) {
                        event.applyOn(true,twinTableId, returnGameState,false);
                    }

                    currIndex++;
                }
            }
        }
        return returnGameState;
    }

///////////////////////////////////////////////////////////////////////////
//  TV GAME EVENT LIST
///////////////////////////////////////////////////////////////////////////

    public void clearEvents(){
        // Resets both logs and their highest IDs together under the instance lock. Match, table
        // data and the cached twinTableId are left untouched.
        synchronized (this){
            gameEvents.clear();
            lastEventId = -1;

            twinTableGameEvents.clear();
            twinTableLastEventId = -1;
        }
    }

    /**
     * Add event in list
     */
    public boolean addNewEventOnCurrentTable(final TvGameEvent event){
        // event must be non-null, since event.ID is read directly. lastEventId is raised even when
        // addNewEvent reports false, so a first insertion still moves the highest ID.
        boolean res = addNewEvent(event,gameEvents);
        if(event.ID > lastEventId){
            lastEventId = event.ID;
        }
        return res;
    }

    public boolean addNewEventOnTwinTable(final TvGameEvent event){

        boolean res = addNewEvent(event,twinTableGameEvents);
        if(event.ID > twinTableLastEventId){
            twinTableLastEventId = event.ID;
        }

        return res;
    }

    /**
     * Stores event under its ID in the given map. The result is true only when an existing entry
     * was replaced. A first insertion also stores the event but leaves added false. Null event or
     * map stores nothing and returns false.
     */
    public boolean addNewEvent(final TvGameEvent event,final Map<Integer, TvGameEvent> map){
        boolean added = false;
        if(event != null && map != null){
            synchronized (this){
                TvGameEvent existingEvent = map.get(event.ID);
                if(existingEvent != null) {
                    // Equal timestamps count as newer. Example: stored timestamp 100, incoming 90
                    // is ignored; incoming 100 or 120 replaces it.
                    if  (existingEvent.timestamp <=  event.timestamp){
                        putGameEventInMap(event, map);
                        added = true;
                    }//else => Ignore the event because we already have a more recent event
                }else{
                    putGameEventInMap(event, map);
                }
            }

            // Runs only when both Utils.LOGD and GAME_CORE_LOG_ENABLED are set. It serialises the
            // whole map, so its cost grows with the log size.
            if(Utils.LOGD && GAME_CORE_LOG_ENABLED){

                log("events" + Utils.toJsonStr(map.values().toArray()));
                log("EVENT ADDED " + Utils.toJsonStr(event) + (added?"AT THE END OF THE LIST":""));
            }

        }
        return added;
    }

    private void putGameEventInMap(TvGameEvent event,Map<Integer, TvGameEvent> map){
        map.put(event.ID,event);
    }

    /**
     * Returns the live field, not a copy. Callers see later additions, and any change they make
     * skips the instance lock.
     */
    public Map<Integer,TvGameEvent> getEventsList(){
        return gameEvents;
    }

    public Map<Integer,TvGameEvent> getTwinTableEventsList(){
        return twinTableGameEvents;
    }

    /**
     * Counts stored events, which is less than lastEventId + 1 when IDs have gaps.
     */
    public int getEventsListSize(){
        return gameEvents.size();
    }

    public int getLastEventId(){
        return lastEventId;
    }

///////////////////////////////////////////////////////////////////////////
// TABLE
///////////////////////////////////////////////////////////////////////////

    public LiveEvent getLiveEvent(){
        return liveEvent;
    }

    /**
     * Applies only when a liveEvent exists. The new match is appended to liveEvent.matches without
     * checking for duplicates and becomes the current match. Without a liveEvent the call is
     * ignored.
     */
    public void updateMatch(final Match newMatchDatas){
        if(liveEvent != null) {
            liveEvent.matches.add(newMatchDatas);
            match = newMatchDatas;
        }
    }

    /**
     * Lazily extracts the match for targetTableId from the live event. If that yields null,
     * extraction is tried again on every call.
     */
    public Match getMatch(){
        if(match == null){
            if(liveEvent != null){
                match = LiveEvent.extractMatchFromEvent(liveEvent,targetTableId);
            }
        }
        return match;
    }

    public Table getTable(){
        return getTable(targetTableId);
    }

    /**
     * Returns the first table in the current match whose tableID equals tableId. Returns null for
     * a null ID, a missing match or no matching table.
     */
    public Table getTable(final String tableId){
        if(tableId != null) {
            Match match = getMatch();
            if (match != null) {
                for (Table t : match.tables) {
                    if (t != null && tableId.equals(t.tableID)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The twin is the first table in the match whose ID differs from targetTableId. With more than
     * two tables only that first one is ever chosen. Returns null if every table has the target
     * ID.
     */
    public Table getTwinTable(){
        Table twinTable = null;
        Match matchData = getMatch();

        if(targetTableId != null && matchData != null){
            for(Table t : matchData.tables){
                if (!targetTableId.equals(t.tableID)) {
                    return t;
                }
            }
        }
        return twinTable;
    }


    /**
     * Cached after the first non-null lookup and never reset, even by clearEvents or updateMatch.
     * A null result is retried on the next call.
     */
    public String getTwinTableId(){
        if(twinTableId == null){
            Table twinTable = getTwinTable();
            twinTableId = twinTable == null ? null : twinTable.tableID;
        }
        return twinTableId;
    }

    /**
     * Update table state
     * @param table updated table. Must have tableID
     */
    private void updateTableState(final Table table){
        // Swaps in the incoming table wherever an existing table has the same ID, keeping list
        // order. A table whose ID matches none already in the match is dropped, not added.
        // getMatch() must not be null here.
        if(table != null) {
            String tableID = table.tableID;
            Match match = getMatch();
            List<Table> tableCopy = new ArrayList<>();
            synchronized (this) {
                tableCopy.addAll(match.tables);
                match.tables.clear();
                for (Table t : tableCopy) {
                    if (t.tableID.equals(tableID)) {
                        match.tables.add(table);
                    }else {
                        match.tables.add(t);
                    }
                }
            }
        }
    }

    /**
     * Writes the IMP totals into both teams of the first table with this ID, then returns. An
     * unknown ID changes nothing.
     */
    private void updateTableScoreIMP(final String tableID,final float scoreIMP_NS,final float scoreIMP_EW){
        Match match = getMatch();
        synchronized (this) {
            for (Table t : match.tables) {
                if (t.tableID.equals(tableID)) {
                    t.teamNS.totalScore = scoreIMP_NS;
                    t.teamEW.totalScore = scoreIMP_EW;
                    return;
                }
            }
        }
    }

    /**
     * Returns true only when a new chatroom was attached. An already known chatroomID or an
     * unknown table returns false, which lets the caller skip reporting an update. The table's
     * chatroom list is created on first use.
     */
    private boolean addChatroomToTable(final String tableID,
                                       final String chatroomID,
                                       final String chatroomLang) {
        Match match = getMatch();
        WSChatroomIDLang chatr = new WSChatroomIDLang();
        chatr.chatroomID = chatroomID;
        chatr.lang = chatroomLang;
        synchronized (this) {
            for (Table t : match.tables) {
                if (t.tableID.equals(tableID)) {
                    if(t.chatrooms == null){
                        t.chatrooms = new ArrayList<>();
                    }

                    //vérification si le chatroom existe pas encore
                    for (WSChatroomIDLang c : t.chatrooms) {
                        if (c.chatroomID.equals(chatroomID)) {
                            //if the chat is already known ignore this event.
                            return false;
                        }
                    }
                    t.chatrooms.add(chatr);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only if the stored status actually changed. Example: "ONGOING" to "ONGOING"
     * returns false, "ONGOING" to "FINISHED" returns true. An unknown table ID returns false.
     */
    private boolean updateTableStatus(final String tableID, final String liveStatus){
        Match match = getMatch();
        synchronized (this) {
            for (Table t : match.tables) {
                if (t.tableID.equals(tableID)) {
                    // A null current status counts as different from any non-null new status.
                    if (t.liveStatus == null ? liveStatus != null : !t.liveStatus.equals(liveStatus)) {
                        t.liveStatus = liveStatus;
                        return true;
                    }
                    //else status is the same -> do nothing

                    break;//J'ai update la table
                }
            }
        }
        return false;
    }

    /**
     * Maps an envelope to a TvGameEvent by its type. Types without a case here (including
     * CURRENT_PLAYER), unparsable payloads and any exception during building all return null. The
     * envelope's id and timestamp are copied onto the result afterwards, because the parsed
     * payloads do not set them.
     */
    private TvGameEvent parseTvGameEvent(final GameEvent event) {

        TvGameEvent tvGameEvent = null;
        if(event != null){

            try{
                switch (event.type){
                    case "DEAL":
                        // The hand distribution arrives encrypted and is decrypted with the deal
                        // password from Utils before the DealEvent is built.
                        final NetworkDealEvent dealEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkDealEvent>() {});
                        if(dealEvent != null){
                            tvGameEvent = new DealEvent(dealEvent.dealIndex,
                                    dealEvent.nbDeals,
                                    Constants.getEnumPlayerForLetter(dealEvent.dealer),
                                    Constants.getEnumVulnerabiliteForString(dealEvent.vulnerability),
                                    SimpleCrypto.decrypt(dealEvent.distribution, Utils.getPASSWORD_DEAL()),
                                    dealEvent.teamNS,
                                    dealEvent.teamEW,
                                    dealEvent.playerNorth,
                                    dealEvent.playerEast,
                                    dealEvent.playerSouth,
                                    dealEvent.playerWest);

                        }

                        break;

                    case "BID":
                        final NetworkBidObject bidEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkBidObject>() {});
                        if(bidEvent != null) {
                            // The envelope id is passed as the Bid's second argument, and the bid
                            // event's step is then read back from bid.step.
                            final Bid bid = new Bid(bidEvent.bid,event.id,bidEvent.comment);
                            tvGameEvent = new PlayBidEvent(
                                    bid,
                                    bid.step,
                                    bidEvent.dealIndex);

                        }
                        break;

                    case "BIDS":
                        final NetworkBidListEvent newAllBidsEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkBidListEvent>() {});
                        if(newAllBidsEvent != null){

                            List<Bid> bids = new ArrayList<>();
                            // Bids in a full list are numbered by position starting at 1, because
                            // counter is incremented before use. Example: three bids get steps 1,
                            // 2 and 3. A null bid list gives an empty BidsListEvent.
                            int counter = 0;
                            if(newAllBidsEvent.bidEvents != null){
                                for(NetworkBidObject sep : newAllBidsEvent.bidEvents){
                                    counter++;
                                    bids.add(new Bid(sep.bid,counter,sep.comment));
                                }
                            }
                            tvGameEvent = new BidsListEvent(bids,newAllBidsEvent.dealIndex);
                        }
                        break;

                    case "CARD":
                        final NetworkCardEvent cardEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkCardEvent>() {});
                        if(cardEvent != null){
                            Card card = new Card();
                            // The card and the player are concatenated into one string before Card
                            // parses it.
                            card.initWithServerString(cardEvent.card + cardEvent.player);
                            tvGameEvent = new PlayCardEvent(card,cardEvent.step,cardEvent.dealIndex);
                        }
                        break;


                    case "CLAIM":
                        final NetworkClaimEvent claimEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkClaimEvent>() {});
                        if(claimEvent != null){
                            // Unlike the other game events, a claim is built without a deal index.
                            tvGameEvent = new ClaimEvent(Constants.getEnumPlayerForLetter(claimEvent.player),claimEvent.nbTricksClaimed,claimEvent.step);
                        }
                        break;

                    case "TRICK":
                        final NetworkTrickEvent trickEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkTrickEvent>() {});
                        // tricksWinner has one character per trick won so far. Each character is
                        // mapped to a player and counted for the NS or EW side. Example:
                        // characters mapping to North, East and South give NS 2, EW 1. A character
                        // mapping to null makes the enum switch throw, so the catch below returns
                        // null.
                        if(trickEvent != null && trickEvent.tricksWinner != null && trickEvent.tricksWinner.length() > 0){
                            int nbTricksNS = 0;
                            int nbTricksEW = 0;
                            for(int i=0;i<trickEvent.tricksWinner.length();i++){
                                Constants.EnumPlayer p = TrickEvent.parseTrickWinnerFromChar(trickEvent.tricksWinner.charAt(i));
                                switch (p){
                                    case ePlayerNorth:
                                    case ePlayerSouth:
                                        nbTricksNS++;
                                        break;
                                    case ePlayerEast:
                                    case ePlayerWest:
                                        nbTricksEW++;
                                        break;
                                }
                            }
                            // The last character is the winner of the most recent trick.
                            tvGameEvent = new TrickEvent(trickEvent.tricksWinner.charAt(trickEvent.tricksWinner.length()-1),nbTricksNS,nbTricksEW);
                        }
                        break;

                    case "CONTRACT":
                        final NetworkContractEvent contractEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkContractEvent>() {});
                        // A payload without a contract produces no event.
                        if(contractEvent != null && contractEvent.contract != null){
                            Bid bid = new Bid(contractEvent.contract);
                            Contract contract = new Contract(bid,
                                    contractEvent.contractType,
                                    Constants.getEnumPlayerForLetter(contractEvent.declarer));
                            tvGameEvent = new ContractEvent(contractEvent.dealIndex,contract);
                        }
                        break;

                    case "REFEREEING":
                        final NetworkRefereeingEvent refereeingEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkRefereeingEvent>() {});
                        if(refereeingEvent != null){
                            // The payload is only parsed to confirm it is readable. The event
                            // itself carries no fields from it.
                            tvGameEvent = new RefereeingEvent();
                        }
                        break;

                    case "SCORE":
                        final NetworkScoreEvent scoreEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkScoreEvent>() {});
                        if(scoreEvent != null){

                            // Rebuilds the contract the same way as the CONTRACT case, and pairs
                            // it with lead card, trick count and score in a DealFinalResult.
                            Bid bid = new Bid(scoreEvent.contract);
                            Contract contract = new Contract(bid,
                                    scoreEvent.contractType,
                                    Constants.getEnumPlayerForLetter(scoreEvent.declarer));
                            DealFinalResult dealScore = new DealFinalResult();
                            dealScore.leadCard = scoreEvent.leadCard;
                            dealScore.nbTricks = scoreEvent.nbTricks;
                            dealScore.score = scoreEvent.score;
                            tvGameEvent = new DealScoreEvent(scoreEvent.dealIndex,contract,dealScore);
                        }
                        break;
                }
            }catch(Exception e){
                if(Utils.LOGD) {
                    e.printStackTrace();
                }
            }
        }
        if(tvGameEvent != null){
            tvGameEvent.ID = event.id;
            tvGameEvent.timestamp = event.timestamp;
        }
        return tvGameEvent;
    }
    public String getTargetTableId() {
        return targetTableId;
    }

    /**
     * Tells the caller what to refresh after onNetworkEventReceived: nothing, game only, metadata
     * only, metadata with results, or both.
     */
    public enum EnumUpdateState{
        //Nothing has been updated
        NO_UPDATE,

        // Game has been updated but metadatas not
        GAME_DATAS_UPDATED,

        // Metadatas have been updated
        META_DATA_UPDATED,

        // Metadatas (result part) have been updated
        META_AND_RESULTS_UPDATED,

        //Both game and metadatas get updated
        GAME_AND_META_DATA_UPDATED

    }


    /**
     * Updates game and metadatas
     * @param event : received event
     * @param eventTargetTableId : ID of table that target this event.
     * @param addToTwinTableEvents If event is on twin table. False=> on current/selected table
     * @return : kind of update done
     */
    public EnumUpdateState onNetworkEventReceived(final GameEvent event, final String eventTargetTableId, final boolean addToTwinTableEvents){
        // Metadata types change Table objects in the match. Game types are parsed and stored in
        // the log chosen by addToTwinTableEvents. eventTargetTableId is used only by IMP, CHATROOM
        // and STATUS, because TABLE carries its own ID and game events are routed by the flag.
        EnumUpdateState res = EnumUpdateState.NO_UPDATE;
        if(event != null){
            try{
                switch (event.type){

//////////////////////////////////////
///////////////  METADATA  ///////////
//////////////////////////////////////

                    case "TABLE":
                        final Table table = CommunicatorJSON.parseAnswer(event.value, new TypeReference<Table>() {});
                        if(table != null){
                            updateTableState(table);
                        }
                        // Reported as a metadata update even when the payload did not parse.
                        res = EnumUpdateState.META_DATA_UPDATED;
                        break;

                    case "IMP":
                        final NetworkScoreIMPEvent scoreIMPEvent = CommunicatorJSON.parseAnswer(event.value,new TypeReference<NetworkScoreIMPEvent>() {});
                        if(scoreIMPEvent != null){
                            updateTableScoreIMP(eventTargetTableId,scoreIMPEvent
                                    .impTeamNS,scoreIMPEvent.impTeamEW);
                        }
                        // Reported even when the payload is null or the table ID is unknown.
                        res = EnumUpdateState.META_AND_RESULTS_UPDATED;//when score in IMP is received we always should render event
                        break;

                    case "CHATROOM":
                        final NetworkChatroomEvent chatroomEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkChatroomEvent>() {});
                        if(chatroomEvent != null){
                            // Duplicate chatrooms return false from addChatroomToTable and leave
                            // the result at NO_UPDATE.
                            if(addChatroomToTable(eventTargetTableId,chatroomEvent.chatroomID,chatroomEvent.lang)){
                                res = EnumUpdateState.META_DATA_UPDATED;
                            }
                        }
                        break;

                    case "STATUS":
                        final NetworkStatusEvent statusEvent = CommunicatorJSON.parseAnswer(event.value, new TypeReference<NetworkStatusEvent>() {});
                        if(statusEvent != null){
                            // A real status change is also a game update, because
                            // getGameStateForIndex copies the table's live status into every
                            // rebuilt state.
                            if(updateTableStatus(eventTargetTableId,statusEvent.liveStatus)){
                                res = EnumUpdateState.GAME_AND_META_DATA_UPDATED;
                            }
                        }
                        break;


///////////////////////////////////
//// GAME DATAS : IMPACT THE GAME
///////////////////////////////////
                    case "DEAL":
                        final TvGameEvent dealEvent = parseTvGameEvent(event);
                        if(dealEvent != null) {
                            if (addToTwinTableEvents) {
                                addNewEventOnTwinTable(dealEvent);
                            } else {
                                addNewEventOnCurrentTable(dealEvent);
                            }
                        }
                        // The result is set regardless of whether parsing succeeded or the event
                        // replaced an older one.
                        res = EnumUpdateState.GAME_AND_META_DATA_UPDATED;
                        break;

                    case "BID":
                    case "BIDS":
                    case "CARD":
                    case "CLAIM":
                    case "CONTRACT":
                    // CURRENT_PLAYER has no case in parseTvGameEvent, so it yields null and
                    // nothing is stored, yet it is still reported as GAME_DATAS_UPDATED.
                    case "CURRENT_PLAYER":
                    case "REFEREEING":
                    case "TRICK":
                        final TvGameEvent playEvent = parseTvGameEvent(event);
                        if(playEvent != null) {
                            if (addToTwinTableEvents) {
                                addNewEventOnTwinTable(playEvent);
                            } else {
                                addNewEventOnCurrentTable(playEvent);
                            }
                        }
                        res = EnumUpdateState.GAME_DATAS_UPDATED;
                        break;

                    case "SCORE":
                        final TvGameEvent scoreEvent = parseTvGameEvent(event);
                        if(scoreEvent != null) {
                            if (addToTwinTableEvents) {
                                addNewEventOnTwinTable(scoreEvent);
                            } else {
                                addNewEventOnCurrentTable(scoreEvent);
                            }
                        }
                        // Score events are stored like play events but reported as a results
                        // update.
                        res = EnumUpdateState.META_AND_RESULTS_UPDATED;
                        break;

                    // Unknown types return NO_UPDATE.
                    default:

                }
            }catch(Exception e){
                // Exceptions are swallowed. Since each case sets res after its work, a failure
                // mid-case usually returns NO_UPDATE.
                if(Utils.LOGD) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }


///////////////////////////////////////////////////////////////////////////
// GAME LOG
///////////////////////////////////////////////////////////////////////////

    /**
     * Get the previous navigable event id from current Id. If currId is a navigable event then it will returns a previous event.
     */
    public int getPreviousNavigableEventId(final int currId){
        // If the current event is flagged isNavigableBefore, the answer is simply the ID before
        // it. Otherwise the scan goes downward: a navigable event is returned as is, and an
        // isNavigableBefore event yields its own ID minus one, clamped at 0. Example: currId 10,
        // event 9 isNavigableBefore gives 8. If no flagged event is found, currId itself is
        // returned.
        int res = currId;

        if(currId > 0){
            TvGameEvent current = gameEvents.get(currId);
            if(current != null && current.isNavigableBefore){
                return res-1;
            }
        }

        int nextId = currId-1;
        while (nextId >= 0){
            TvGameEvent tge = gameEvents.get(nextId);
            if (tge != null){
                if(tge.isNavigable()){
                    res = nextId;
                    break;
                }else if(tge.isNavigableBefore()){
                    res = nextId-1;
                    //If next id is navigableBefore then it means that target is the event before it (never below 0)
                    res = Math.max(0,res);
                    break;
                }
            }
            nextId--;
        }
        return res;
    }


    public boolean hasPreviousNavigableEvent(final int currId){
        // False at the start of the log, because the search then returns currId unchanged.
        return getPreviousNavigableEventId(currId) < currId;
    }

    /**
     * Get the next navigable event id from current Id
     */
    public int getNextNavigableEventId(final int currId){
        // Defaults to lastEventId when nothing flagged lies ahead, so stepping forward ends at the
        // newest event.
        int res = lastEventId;
        int nextId = currId+1;
        while (nextId <= lastEventId){
            TvGameEvent tge = gameEvents.get(nextId);
            if (tge != null){
                if(tge.isNavigable()){
                    res = nextId;
                    break;
                }else if(nextId > currId+1 && tge.isNavigableBefore()){//Si c'est l'event qui suit directement le courant on le traite differement
                    res = nextId-1;
                    //If next id is navigableBefore then it means that target is the event before it (never below 0)
                    res = Math.max(0,res);
                    break;
                }
            }
            nextId++;
        }
        return res;
    }

    public boolean hasNextNavigableEvent(final int currId){
        // False once currId is at or beyond lastEventId, since the search then returns
        // lastEventId.
        return getNextNavigableEventId(currId) > currId;
    }


    /**
     * Get id of first navigable event id.
     */
    public int getFirstNavigableEventId(){
        // Scanning starts at ID 1, so event 0 is returned only when lastEventId is 0. An empty log
        // returns -1.
        return getNextNavigableEventId(0);
    }


    /**
     * Get id of first navigable event id. For a specific dealIndex.
     */
    public int getFirstNavigableEventIdForDeal(final int dealIndex){

        int firstEventIdForDeal = getFirstEventIdForDeal(dealIndex);

        // Returns the -12345 sentinel when no event carries this deal index.
        if(firstEventIdForDeal != -12345) {
            return getNextNavigableEventId(firstEventIdForDeal);
        }else{
            return -12345;
        }
    }

    /**
     * Return first event id for dealEventIndex.
     * The first deal of the list always starts at event 0.
     */
    public int getFirstEventIdForDeal(final int dealIndex){
        // Walks events in ascending ID order and stops at the one carrying dealIndex. The first
        // deal-bearing event overall is reported as 0, so events stored before it count as part of
        // that deal. Example: deal 1 at ID 3 and deal 2 at ID 20: deal 1 gives 0, deal 2 gives 20,
        // any other index gives -12345.
        boolean isFirstDeal = true;
        for(TvGameEvent tge : gameEvents.values()){
            int eventDealIndex = tge.getDealIndex();
            if (eventDealIndex != -12345) {

                if(eventDealIndex == dealIndex){
                    return isFirstDeal ? 0 : tge.ID;
                }
                isFirstDeal = false;
            }
        }

        return -12345;
    }

    /**
     * Return last event id for dealEventIndex.
     */
    public int getLastEventIdForDeal(final int dealEventIndex){
        // Returns the ID just before the next deal-bearing event. For the last deal it returns
        // lastEventId + 1, one past the newest event. Example: deals at IDs 3 and 20, lastEventId
        // 35: the first deal gives 19 and the second gives 36. An unknown deal gives -12345.
        boolean matchingDealFound = false;
        for(TvGameEvent tge : gameEvents.values()){
            int eventDealIndex = tge.getDealIndex();
            if(eventDealIndex == dealEventIndex){
                matchingDealFound = true;

            }else if(matchingDealFound && eventDealIndex != -12345) {
                return tge.ID-1;
            }
        }
        return matchingDealFound ? lastEventId+1 : -12345;
    }


    public int getLastUnfinishedDealIndex(){
        int dealIndexOffset = -12345;
        // Only while the table status is "ONGOING". It returns the deal index of the highest-ID
        // deal-bearing event, otherwise -12345.
        if("ONGOING".equals(getCurrentTableLiveStatus())) {
            for (TvGameEvent event : gameEvents.values()) {
                int currDealIndex = event.getDealIndex();
                if(currDealIndex != -12345) {
                    dealIndexOffset = currDealIndex;
                }
            }
        }
        return dealIndexOffset;
    }

    public String getCurrentTableLiveStatus() {

        String liveStatus = null;
        Table table = getTable(getTargetTableId());
        if(table != null) {
            liveStatus = table.liveStatus;
        }
        return liveStatus;
    }

///////////////////////////////////////////////////////////////////////////
// TEAMS AND PLAYERS
///////////////////////////////////////////////////////////////////////////

    public static Team getTeamNS(final Table table, final GameState currentState){
        // The deal state's team takes precedence over the table's. Both arguments may be null.
        Team team = null;
        if(currentState != null && currentState.teamNS != null){
            team = currentState.teamNS;
        }else if(table != null){
            team = table.teamNS;
        }
        return team;
    }

    public static Team getTeamEW(final Table table, final GameState currentState){
        Team team = null;
        if(currentState != null && currentState.teamEW != null){
            team = currentState.teamEW;
        }else if(table != null){
            team = table.teamEW;
        }
        return team;
    }

    /**
     * A null or unmatched player returns null.
     */
    public static Player getPlayer(final Constants.EnumPlayer player, final Table table, final GameState currentState){
        Player finalPlayerObj = null;
        if(player != null){
            switch (player){
                case ePlayerNorth:
                    finalPlayerObj = getPlayerNorth(table, currentState);
                    break;
                case ePlayerSouth:
                    finalPlayerObj = getPlayerSouth(table, currentState);
                    break;
                case ePlayerWest:
                    finalPlayerObj = getPlayerWest(table, currentState);
                    break;
                case ePlayerEast:
                    finalPlayerObj = getPlayerEast(table, currentState);
                    break;
            }
        }
        return finalPlayerObj;
    }


    public static Player getPlayerNorth(final Table table, final GameState currentState){
        // table is dereferenced whenever the state lacks this seat, so table must then be
        // non-null, unlike in the team getters. The same rule holds for the other three seat
        // getters.
        Player playerNorth = null;
        if(currentState != null && currentState.playerNorth != null){
            playerNorth = currentState.playerNorth;
        }else {
            playerNorth = table.playerNorth;
        }
        return playerNorth;
    }

    public static Player getPlayerSouth(final Table table, final GameState currentState){
        Player playerSouth = null;
        if(currentState != null && currentState.playerSouth != null){
            playerSouth = currentState.playerSouth;
        }else {
            playerSouth = table.playerSouth;
        }
        return playerSouth;
    }

    public static Player getPlayerEast(final Table table, final GameState currentState){
        Player playerEast = null;
        if(currentState != null && currentState.playerEast != null){
            playerEast = currentState.playerEast;
        }else {
            playerEast = table.playerEast;
        }
        return playerEast;
    }

    public static Player getPlayerWest(final Table table, final GameState currentState){
        Player playerWest = null;
        if(currentState != null && currentState.playerWest != null){
            playerWest = currentState.playerWest;
        }else {
            playerWest = table.playerWest;
        }
        return playerWest;
    }

///////////////////////////////////////////////////////////////////////////
// PLAY MODE
///////////////////////////////////////////////////////////////////////////

    public boolean isInDirectLiveMode(){
        // Calling equals on the constant keeps a null currentTvPlayMode from throwing.
        return TV_PLAY_MODE.DIRECT_LIVE.equals(currentTvPlayMode);
    }

///////////////////////////////////////////////////////////////////////////
// LOG
///////////////////////////////////////////////////////////////////////////


    private boolean GAME_CORE_LOG_ENABLED = false;
    /**
     * Needs both Utils.LOGD and GAME_CORE_LOG_ENABLED.
     */
    private void log(String s){

        if(Utils.LOGD && GAME_CORE_LOG_ENABLED) {
            // Long messages are split into 4000-character chunks to keep each Log.d call short
            // enough for logcat. Example: 9000 characters give nbLines 3, with chunks 0–4000,
            // 4000–8000 and 8000–9000. At exactly 8000 the third start equals the length, so the
            // loop breaks.
            if(s.length() >= 4000){

                int nbLines = (s.length()/4000) + 1;
                for(int i=0;i<nbLines;i++){
                    int currLineBegin = i*4000;
                    if (currLineBegin < s.length()){
                        Log.d("GAME_CORE",s.substring(currLineBegin,Math.min(s.length(),((i+1)*4000))));
                    }else{
                        break;
                    }

                }
            }else {
                Log.d("GAME_CORE", s);
            }
        }
    }
}
