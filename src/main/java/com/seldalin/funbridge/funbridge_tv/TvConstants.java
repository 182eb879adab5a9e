package com.seldalin.funbridge.funbridge_tv;

/**
 * String values exchanged with the TV server for live status, chat room state and event types;
 * they are compared as plain strings, so spelling and case must stay exact.
 */
public class TvConstants {

    /** Players are waiting for the beginning of the live stream **/
    public static final String LIVE_STATUS_WAITING = "WAITING";

    /** Live stream is ongoing **/
    public static final String LIVE_STATUS_ONGOING = "ONGOING";

    /** Live stream is finished **/
    public static final String LIVE_STATUS_FINISHED = "FINISHED";

    /** Professional players chat is OPEN **/
    public static final String LIVE_ROOM_OPEN = "OPEN";

    /** Professional players chat is CLOSED **/
    public static final String LIVE_ROOM_CLOSED = "CLOSED";

    /** This event is generated when the TV server detects that the league game has started. **/
    public static final String EVENT_TYPE_START = "START";

    /** This event is generated when the TV server detects that the stream is finished. **/
    public static final String EVENT_TYPE_STOP = "STOP";

    /** This event is generated when status of stream has changed. **/
    public static final String EVENT_TYPE_STATUS = "STATUS";

    /** This event is generated when cards dealing occurs **/
    public static final String EVENT_TYPE_DEAL = "DEAL";

    /** This event is generated when a player bids. **/
    public static final String EVENT_TYPE_BID = "BID";

    /** This event is generated when contract is fixed. **/
    public static final String EVENT_TYPE_CONTRACT = "CONTRACT";

    /** This event is generated when a player plays a card. **/
    public static final String EVENT_TYPE_CARD = "CARD";

    /** This event is generated when a trick is completed **/
    public static final String EVENT_TYPE_TRICK = "TRICK";

    /** This event is generated when the change of active player is done. **/
    public static final String EVENT_TYPE_CURRENT_PLAYER = "CURRENT_PLAYER";

    /** This event is generated when reports changes **/
    public static final String EVENT_TYPE_IMP = "IMP";

    /** one of the tables is claiming **/
    public static final String EVENT_TYPE_CLAIM = "CLAIM";

    /** This event is generated when a table scores change **/
    public static final String EVENT_TYPE_SCORE = "SCORE";

    /** This event is generated when chat is open or not **/
    public static final String EVENT_TYPE_CHATROOM = "CHATROOM";

    /** this event is generated when the list of all bids of all players is initialized **/
    public static final String EVENT_TYPE_BIDS_LIST =  "BIDS";

    /** this event is generated when bid numbers change. It indicate which tables have finished bids **/
    public static final String EVENT_TYPE_TABLE = "TABLE";

    /**
     * Event type for refereeing, kept next to the other event types received from the server.
     */
    public static final String EVENT_TYPE_REFEREEING = "REFEREEING";
}
