/*
 * Builds every server address the client uses. Each address is a root made of a scheme plus the
 * host and path prefix of the selected URLroot, then the web-service prefix of the selected URLws,
 * then a per-command REST path looked up from the Url enum. The selected root and prefix live in
 * two static fields that start at PROD and are switched together through setURL or
 * setUrlFromString, and every builder reads them at call time. A system property, when set,
 * replaces the computed root entirely. Helpers split command paths into service and command names,
 * match them against the session's list of enabled rpc commands, pick a play command for a
 * tournament category, and build the contact page link.
 */
package com.seldalin.funbridge.network;

import android.content.Context;
import android.os.Build;

import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.responses.player.PlayerToken;
import com.seldalin.funbridge.responses.player.PlayerTokenFacebook;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

/**
 * All members are static, so the whole process shares one selected server and one scheme flag;
 * changing them affects every URL built afterwards but not strings already returned.
 */
public class URL {

    /**
     * Selected server root, read by getROOT, getServerRootEnum and the equality checks; it is
     * written only through setURL, which also replaces URL_WS.
     */
    private static URLroot URL_ROOT;

    /**
     * Web-service path prefix paired with URL_ROOT; getWS returns its string, and the default
     * branch of getUrl puts it between the root and "rest/".
     */
    private static URLws URL_WS;

    /**
     * Android API levels above LOLLIPOP (21) default to https and older ones to http. The field is
     * public and mutable, and the no-argument getROOT and getStringProtocol read it on each call,
     * so reassigning it switches the scheme of later URLs.
     */
    public static boolean isHttps = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;

    static {
        // Runs when the class loads, after the field initialisers above, so URL_ROOT and URL_WS
        // hold PROD before any static method can read them.
        setURL(URLroot.PROD, URLws.PROD);
    }

    /**
     * Uses the current isHttps value rather than a value captured earlier, so its result follows
     * any later change to that flag.
     */
    public static String getROOT() {
        return getROOT(isHttps);
    }

    // Optional base that replaces the server root when set, e.g. -Dfunbridge.server=http://127.0.0.1:8080/
    private static final String SERVER_SETTING = "funbridge.server";

    public static String getROOT(boolean useHTTPS) {
        if (System.getProperty(SERVER_SETTING) != null) return System.getProperty(SERVER_SETTING);
        return String.format("%s://%s", getStringProtocol(useHTTPS), URL_ROOT.url);
    }

    /**
     * Prefers the server name saved in shared preferences over the in-memory URL_ROOT, so start-up
     * checks reach the server of the last session even when URL_ROOT now holds another value. The
     * saved name must be the name of a URLroot constant, because URLroot.valueOf throws
     * IllegalArgumentException for any other name and nothing here catches it.
     */
    public static String getRootForCheckUp(Context context, boolean useHTTPS) {
        if (System.getProperty(SERVER_SETTING) != null) return System.getProperty(SERVER_SETTING);
        String lastServerUsed = FunBridgeLoginManager.loadLastServerUsedFromSharedPreferences(context);
        String serverUrl = lastServerUsed != null ? URLroot.valueOf(lastServerUsed).url : URL_ROOT.url;
        return String.format("%s://%s", getStringProtocol(useHTTPS), serverUrl);
    }

    /**
     * With the override property set, the "funbridge-server/" suffix is still appended to the
     * property value, which is not the case for the retry root below.
     */
    public static String getStartUpChecksFirstTryUrlRoot(Context context, boolean useHTTPS) {
        return URL.getRootForCheckUp(context, useHTTPS) + "funbridge-server/";
    }

    /**
     * Chooses the server the same way as getRootForCheckUp, but places that server's host and path
     * after a fixed status host. The retry therefore targets a different host, which receives the
     * real server address as its path. With the override property set, the property is returned
     * bare, without the suffix that the first-try root adds.
     */
    public static String getStartUpChecksRetryUrlRoot(Context context, boolean useHTTPS) {
        if (System.getProperty(SERVER_SETTING) != null) return System.getProperty(SERVER_SETTING);
        String lastServerUsed = FunBridgeLoginManager.loadLastServerUsedFromSharedPreferences(context);
        String serverUrl = lastServerUsed != null ? URLroot.valueOf(lastServerUsed).url : URL_ROOT.url;
        return String.format("%s://status.server.example/%s", getStringProtocol(useHTTPS), serverUrl);
    }

    /**
     * Follows the shared isHttps flag, as getROOT() does.
     */
    public static String getStringProtocol() {
        return getStringProtocol(isHttps);
    }

    public static String getStringProtocol(boolean useHTTPS) {
        return useHTTPS ? "https" : "http";
    }

    /**
     * Writes both fields in one call, so the root and the web-service prefix always come from the
     * same call.
     */
    public static void setURL(URLroot root, URLws ws) {
        URL.URL_ROOT = root;
        URL.URL_WS = ws;
    }

    /**
     * URLroot and URLws declare the same constant names, so one name selects a matching pair. For
     * example, "RECETTE" selects RECETTE in both, while an unknown name such as "staging" makes
     * either valueOf throw and both fall back to PROD. The root is never left changed without the
     * prefix.
     */
    public static void setUrlFromString(String urlString) {
        URLroot root;
        URLws ws;
        try {
            root = URLroot.valueOf(urlString);
            ws = URLws.valueOf(urlString);
        } catch (IllegalArgumentException e) {
            // The stack trace is printed only when debug logging is on; the fallback below applies
            // either way.
            if (Utils.LOGD) {
                e.printStackTrace();
            }
            root = URLroot.PROD;
            ws = URLws.PROD;
        }
        setURL(root, ws);
    }

    /**
     * Returns only the prefix string, which ends in a slash, so it can be concatenated directly
     * before "rest/".
     */
    public static String getWS() {
        return URL_WS.ws;
    }

    public static URLroot getServerRootEnum() {
        return URL_ROOT;
    }

    /**
     * Enum toString here gives the constant name, such as "PROD", not the host. That is the form
     * accepted by setUrlFromString and by URLroot.valueOf.
     */
    public static String getServerRootEnumStr() {
        return URL_ROOT.toString();
    }

    /**
     * True only while the RECETTE constant is selected; a system property override does not change
     * the result.
     */
    public static boolean isUrlRootRecette() {
        return isUrlRootEquals(URLroot.RECETTE);
    }

    /**
     * Checks the selected constant only, so it can be true while a system property redirects
     * traffic elsewhere.
     */
    public static boolean isUrlRootProd() {
        return isUrlRootEquals(URLroot.PROD);
    }

    /**
     * Enum constants are singletons, so this equality is an identity test on the selected
     * constant.
     */
    public static boolean isUrlRootEquals(URLroot root) {
        return URL_ROOT.equals(root);
    }

    /**
     * A few constants get fixed paths outside the REST tree, and every other constant goes through
     * getServiceNameSlashMethod. Each other constant therefore needs a case there, or its URL ends
     * with the text "null". A null url throws NullPointerException at the switch.
     */
    public static String getUrl(Url url) {
        switch (url) {
            case GETPLAYERAVATAR:
                // The %1$s placeholder is left for the caller to fill with String.format. The
                // current time in milliseconds is appended as tsandroid, so two calls made at
                // different milliseconds produce different URLs for the same avatar.
                return getROOT() + "funbridge-player/%1$s/avatar.jpg?tsandroid=" + System.currentTimeMillis();
            case HELP_TOUCH:
                // Ignores getROOT, the https flag and the override property. It picks between two
                // fixed http hosts only by whether PROD is the selected root, and the caller fills
                // the %1$s placeholder.
                return URL_ROOT == URLroot.PROD ? "http://site.example/%1$s/faq/touch/content" : "http://webdev.site.example/%1$s/faq/touch/content";
            case HELP_ARGINE:
                // The caller fills the %1$s placeholder in this path before use.
                return getROOT() + "funbridge-server/conventions/%1$s/argineSpecs.html";
            case ARGINEREPORT:
                // Each call gets a fresh tsandroid timestamp, so the string differs from call to
                // call.
                return getROOT() + "dealsReporting/?tsandroid=" + System.currentTimeMillis();
            case CONVERGENCE:
                return getROOT() + "tunnel/?tsandroid=" + System.currentTimeMillis();
            default:
                // Example: with PROD selected, PLAYCARD becomes root + "funbridge-server-ws/" +
                // "rest/" + "game/playCard".
                return getROOT() + getWS() + "rest/" + getServiceNameSlashMethod(url);
        }
    }

    /**
     * Returns the text before the first slash, so INVITATIONS_SEND ("player/invitations/send")
     * yields "player". It returns null for constants with no REST path, such as HELP_TOUCH, and
     * for paths without a slash.
     */
    public static String getServiceName(Url url) {
        String serviceNameAndMethod = getServiceNameSlashMethod(url);
        if (serviceNameAndMethod != null && serviceNameAndMethod.contains("/")) {
            return serviceNameAndMethod.split("/")[0];
        }
        return null;
    }

    /**
     * The limit of 2 keeps everything after the first slash together, so "player/invitations/send"
     * yields "invitations/send" and "table/timer/start" yields "timer/start". It returns null when
     * getServiceName does.
     */
    public static String getCommandName(Url url) {
        String serviceNameAndMethod = getServiceNameSlashMethod(url);
        if (serviceNameAndMethod != null && serviceNameAndMethod.contains("/")) {
            return serviceNameAndMethod.split("/", 2)[1];
        }
        return null;
    }
    /**
     * Maps each REST command to "service/method" relative to "rest/". Constant names do not always
     * match the server path, and the same method name can appear under several services, so this
     * switch is the only place to read the actual path. It returns null for constants handled
     * directly in getUrl.
     */
    public static String getServiceNameSlashMethod(Url url) {
        switch (url) {
            case ANSWERDUELREQUEST:
                return "tournament/answerDuelRequest";
            case ANSWERDUELRESET:
                return "tournament/answerDuelReset";
            // The constant is spelled ANALYSE while the server method is "analyze".
            case ANALYSE:
                return "game/analyze";
            // ISSESSIONVALID is under the presence service, not the player service.
            case ISSESSIONVALID:
                return "presence/isSessionValid";
            case CHANGEPASSWORDPRIVATEPROPERTIES:
                return "tournament/changePasswordPrivateTournament";
            case CHANGEPLAYERMAIL:
                return "player/changePlayerMail";
            case CHANGEPLAYERPASSWORD2:
                return "player/changePlayerPassword2";
            case SETPLAYERPROFILE:
                return "player/setPlayerProfile";
            case SETPLAYERAVATAR:
                return "player/setPlayerAvatar";
            case CHANGEPLAYERPSEUDO:
                return "player/changePlayerPseudo";
            case CHANGECAPTAIN:
                return "team/changeCaptain";
            case CHANGECOMPOSITION:
                return "team/changeComposition";
            // These share method names with team/changeCaptain and team/changeComposition. Only
            // the service segment tells them apart, which matters for isRcpEnableCommand matching.
            case CHANGEINTERCLUBCAPTAIN:
                return "interclubs/changeCaptain";
            case CHANGEINTERCLUBCOMPOSITION:
                return "interclubs/changeComposition";
            case CHECKCREDENTIALS:
                return "player/checkCredentials";
            case SETCREDENTIALS:
                return "player/setCredentials";
            case LINKTOFACEBOOK:
                return "player/linkToFacebook";
            // Same method name as CHECKCREDENTIALS but under the presence service, so rpc matching
            // treats the two as different commands.
            case CHECKCREDENTIALSWITHOUTSESSIONID:
                return "presence/checkCredentials";
            case CHECKFACEBOOKIDS:
                return "player/checkFacebookIDs";
            case CHECKRECEIPT:
                return "store/checkReceipt";
            case CHECKTRANSACTIONRECEIPTAMAZON:
                return "store/checkTransactionReceiptAmazon";
            case CHECKTRANSACTIONRECEIPTAMAZONFORPLAYER:
                return "store/checkTransactionReceiptAmazonForPlayer";
            case METRICS:
                return "player/getMetrics";
            case GETADREWARD:
                return "player/getAdReward";
            case ASKFREEMIUMREWARD:
                return "player/askFreemiumReward";
            case CLAIM:
                return "game/claim";
            case CLAIMREQUEST:
                return "game/claimRequest";
            case CLAIMRESPONSE:
                return "game/claimResponse";
            case SETCLAIMSPREADRESPONSE:
                return "game/setClaimSpreadResponse";
            case CLEARDEVICEACCOUNT:
                // The constant is singular while the server method name is plural.
                return "presence/clearDeviceAccounts";
            case CREATEACCOUNT3:
                return "presence/createAccount3";
            case CREATEACCOUNTANONYMOUS:
                return "presence/createAnonymousAccount";
            case LOGIN:
                return "presence/login";
            case LOGINFACEBOOK:
                return "presence/loginFacebook";
            case LOGINTRIAL:
                return "presence/loginTrial";
            case PLAYDISCOVERYDEAL:
                return "presence/playDiscoveryDeal";
            case CREATECHALLENGE:
                return "tournament/createChallenge";
            case CREATEPRIVATETOURNAMENTPROPERTIES:
                return "tournament/createPrivateTournamentProperties";
            case DELETE:
                return "player/delete";

            case ACCEPTTERMSOFUSE:
                return "player/acceptTermsOfUse";

            case REMOVEPRIVATETOURNAMENTPROPERTIES:
                return "tournament/removePrivateTournamentProperties";

            case UPDATEPRIVATETOURNAMENTPROPERTIES:
                return "tournament/updatePrivateTournamentProperties";
            case REDEEMCODE:
                return "store/redeemCode";
            case GETMINIBRIDGESSTAGES:
                return "game/getMinibridgeStages";
            case GETDEALSTRICKSSTAGES:
                return "game/getDealsTricksStages";
            case UPDATELESSONSTATUS:
                return "game/updateLessonStatus";
            case GETCHATHISTORY:
                return "event/getChatHistory";
            case GETCOMMENTEDDEALSSUMMARY:
                return "game/getCommentedDealsSummary";
            case GETCOMMENTEDDEALSFILTERED:
                return "game/getCommentedDealsFiltered";
            case GETCOMMENTEDDEALDETAIL:
                return "game/getCommentedDealDetail";
            case GETCONNECTEDPLAYERS:
                return "player/getConnectedPlayers";
            case GETCONTEXTINFO:
                return "player/getContextInfo";
            case GETDEALRESULTSUMMARY:
                return "result/getDealResultSummary";
            case GETDIVISIONHISTORY:
                return "team/getDivisionHistory";
            case GETDUEL:
                return "tournament/getDuel";
            case GETDUELHISTORY:
                return "tournament/getDuelHistory";
            case RESETDUELHISTORY:
                return "tournament/resetDuelHistory";
            case REQUESTDUEL:
                return "tournament/requestDuel";
            case GETDUELS:
                return "tournament/getDuels";
            case GETEVENTS:
                return "event/getEvents";
            case GETMESSAGES:
                return "event/getMessages";
            case SENDMESSAGE:
                return "event/sendMessage";
            // event/setMessageRead is distinct from message/setMessageRead, used by
            // SETCHATMESSAGEREAD below.
            case SETMESSAGEREAD:
                return "event/setMessageRead";
            case RESETMESSAGEPLAYER:
                return "event/resetMessagePlayer";
            case RESETNURSING:
                return "presence/resetNursing";
            case GETARGINEADVICE:
                return "game/getArgineAdvice";
            case GETBIDINFORMATION:
                return "game/getBidInformation";
            case GETPLAYBIDINFORMATION:
                return "game/getPlayBidInformation";
            case PLAYBID:
                return "game/playBid";
            case LEAVEGAME:
                return "game/leaveGame";
            case PLAYCARD:
                return "game/playCard";
            case RESETGAME:
                return "game/resetGame";
            case VIEWGAME:
                return "game/viewGame";
            case VIEWGAMEFORDEALSCOREANDCONTRACT:
                return "game/viewGameForDealScoreAndContract";
            case GETFRIENDSSERIESTATUS:
                return "player/getFriendsSerieStatus";
            case GETHOME:
                return "presence/getHome";
            case GETLINKEDPLAYERSLIGHT:
                return "player/getLinkedPlayersLight";
            case GETLISTCOUNTRYPLAYER:
                return "player/getListCountryPlayer";
            case GETMULTIPLAYERHISTORY:
                return "result/getMultiplayerHistory";
            // The constant name does not match the server method, getMessagesForChatroomLive.
            case GETMESSAGESFORFBTVCHATROOM:
                return "message/getMessagesForChatroomLive";
            case GETPLAYER:
                return "player/getPlayer";
            case GETPLAYERDUELS:
                return "player/getPlayerDuels";
            case GETPLAYERINFO:
                return "player/getPlayerInfo";
            case GETPRIVATETOURNAMENT:
                return "tournament/getPrivateTournament";
            case GETPRIVATETOURNAMENTSUMMARY:
                return "tournament/getPrivateTournamentSummary";
            case GETPRIVATETOURNAMENTS:
                return "tournament/getPrivateTournaments";
            case GETPRIVATETOURNAMENTSSUMMARY:
                return "tournament/getPrivateTournamentsSummary";
            case GETPRODUCTS:
                return "store/getProducts";
            case GETRANKINGBIC:
                return "result/getRankingBIC";
            case GETMAINRANKING:
                return "result/getMainRanking";
            case GETRANKINGSERIE2:
                return "result/getRankingSerie2";
            case GETRESULTDEALFORTOURNAMENT:
                return "result/getResultDealForTournament";
            case GETRESULTFORDEAL:
                return "result/getResultForDeal";
            case GETRESULTFORTOURNAMENT:
                return "result/getResultForTournament";
            case GETRESULTTOURNAMENTARCHIVEFORCATEGORY:
                return "result/getResultTournamentArchiveForCategory";
            case GETRESULTSUMMARYFORREPLAYDEAL:
                return "result/getResultSummaryForReplayDeal";
            case RESETLASTRESULTFORPLAYER:
                return "result/resetLastResultForPlayer";
            case GETPREVIOUSRANKINGSERIE:
                return "result/getPreviousRankingSerie";
            case GETSERIETOPCHALLENGESUMMARY:
                return "result/getSerieTopChallengeSummary";
            case GETSERIEEASYCHALLENGESUMMARY:
                return "result/getSerieEasyChallengeSummary";
            case GETSERIESUMMARY2:
                return "result/getSerieSummary2";
            case GETSUGGESTEDPARTICIPANTS:
                return "message/getSuggestedParticipants";
            case GETSUGGESTEDPLAYERS:
                return "player/getSuggestedPlayers";
            case GETTEAM:
                return "team/getTeam";
            case GETTEAMSUMMARY:
                return "team/getTeamSummary";
            case GETINTERCLUBSSUMMARY:
                return "interclubs/getInterclubsSummary";
            case GETINTERCLUBTEAM:
                return "interclubs/getTeam";
            case GETTIMEZONETOURNAMENTS:
                return "tournament/getTimezoneTournaments";
            case GETTOURNAMENTARCHIVES:
                return "result/getTournamentArchives";
            case GETTRAININGPARTNERS:
                return "tournament/getTrainingPartners";
            case GETTRAININGSUMMARY2:
                return "result/getTrainingSummary2";
            // These paths have three segments; getCommandName keeps "invitations/send" whole as
            // the command.
            case INVITATIONS_SEND:
                return "player/invitations/send";
            case INVITATIONS_ACCEPT:
                return "player/invitations/accept";
            case INVITATIONS_DECLINE:
                return "player/invitations/decline";
            case INVITATIONS_CANCEL:
                return "player/invitations/cancel";
            // Nested path: the service is "player" and the command is "matchmaking/waiting".
            case GETWAITING:
                return "player/matchmaking/waiting";
            case LEAVETOURNAMENT:
                return "tournament/leaveTournament";
            case SEARCHPLAYER:
                return "player/searchPlayer";
            case SEARCH:
                return "player/search";
            case SENDEMAILVALIDATIONLINK:
                return "player/sendEmailValidationLink";
            case SENDPASSWORD:
                return "presence/sendPassword";
            case SETAPPLICATIONSTATS:
                return "player/setApplicationStats";
            case SETCHALLENGERESPONSE:
                return "tournament/setChallengeResponse";
            case SETDEVICEPUSHTOKEN:
                return "presence/setDevicePushToken";
            case SETDEVICEDEEPLINKDATA:
                return "presence/setDeviceDeeplinkData";
            case SETLINK:
                return "player/setLink";
            case SETMATCHMAKINGENABLED:
                return "tournament/setMatchMakingEnabled";
            case REMOVEPLAYERFROMDUELLIST:
                return "tournament/removePlayerFromDuelList";
            case PLAYSERIETOPCHALLENGETOURNAMENT:
                return "tournament/playSerieTopChallengeTournament";
            case PLAYSERIEEASYCHALLENGETOURNAMENT:
                return "tournament/playSerieEasyChallengeTournament";
            case STARTGAME:
                return "game/startGame";
            case SETPLAYERINFOSETTINGS:
                return "player/setPlayerInfoSettings";
            case SETPRIVATETOURNAMENTFAVORITE:
                return "tournament/setPrivateTournamentFavorite";
            case GETBICTOURNAMENTSUMMARY:
                return "tournament/getBICTournamentSummary";
            case REGISTERBICTOURNAMENT:
                return "tournament/registerBICTournament";
            case UNREGISTERBICTOURNAMENT:
                return "tournament/unregisterBICTournament";
            // The table commands use the table service; the timer ones have three segments, so
            // their command names include "timer/".
            case TABLEPLAY:
                return "table/play";
            case TABLEREADY:
                return "table/ready";
            case TABLELEAVE:
                return "table/leave";
            case TABLETIMERSTART:
                return "table/timer/start";
            case TABLETIMERWAIT:
                return "table/timer/wait";
            case TABLETIMERSTOP:
                return "table/timer/stop";
            case TAKEPLACE:
                return "table/takePlace";
            case EXCLUDE:
                return "table/exclude";
            case INPROGRESS:
                return "table/inProgress";
            // The command name for rpc matching is "agoraToken/request", slash included.
            case AGORATOKENREQUEST:
                return "table/agoraToken/request";
            case PLAYCOMMENTEDDEALS:
                return "table/playCommentedDeals";
            case PLAYPRIVATETOURNAMENT:
                return "tournament/playPrivateTournament";
            case GETPLAYERPRIVATETOURNAMENTS:
                return "tournament/getPlayerPrivateTournaments";
            case GETPLAYERPRIVATETOURNAMENTPROPERTIES:
                return "tournament/getPlayerPrivateTournamentProperties";
            case GETTOURRESULTS:
                return "team/getTourResults";
            // The constant says tournament but the server method is uploadDeals.
            case UPLOADTOURNAMENT:
                return "tournament/uploadDeals";
            case LISTPRIVATETOURNAMENTS:
                return "tournament/listPrivateTournaments";

            case PLAYTOURNAMENTTRAINING:
                return "tournament/playTournamentTraining";
            case PLAYTOURNAMENTTRAININGPARTNER:
                return "tournament/playTournamentTrainingPartner";
            case PLAYTOURNAMENTSERIE2:
                return "tournament/playTournamentSerie2";
            case PLAYTOURNAMENTTIMEZONE:
                return "tournament/playTournamentTimezone";
            case PLAYTOURNAMENTDUEL:
                return "tournament/playTournamentDuel";
            case SETFEDERATIONSETTINGS:
                return "tournament/setFederationSettings";
            case GETFEDERATIONSUMMARY:
                return "tournament/getFederationSummary";
            case REGISTERTOURNAMENTFEDERATION:
                return "tournament/registerTournamentFederation";
            case PLAYTOURNAMENTFEDERATION:
                return "tournament/playTournamentFederation";
            case GETINSTANTTOURNAMENT:
                return "tournament/getInstantTournament";
            case GETFEDERALTOURNAMENT:
                return "tournament/getFederalTournament";
            case PLAYTOURNAMENTBIC:
                return "tournament/playTournamentBIC";
            case PAIRTOURNAMENTRANKING:
                return "result/pairTournamentRanking";
            case PAIRTOURNAMENTDEALRANKING:
                return "result/pairTournamentDealRanking";
            // The constant name does not match the server path, live/getRanking.
            case GETTVRANKINGS:
                return "live/getRanking";
            case GETCHATROOMSFORPLAYER:
                return "message/getChatroomsForPlayer";
            case GETMESSAGESFORCHATROOM:
                return "message/getMessagesForChatroom";
            case GETCHATROOMMESSAGES:
                return "message/getMessages";
            case SENDMESSAGETOCHATROOM:
                return "message/sendMessageToChatroom";
            case SETCHATMESSAGEREAD:
                return "message/setMessageRead";
            case RESETCHATROOMHISTORY:
                return "message/resetChatroomHistory";
            case GETCHATROOMSFORTOURNAMENT:
                return "message/getChatroomsForTournament";
            case MODERATEMESSAGE:
                return "message/moderateMessage";
            case CREATECHATROOMFORLIVE:
                return "message/createChatroomForLive";
            case CREATEGROUPCHATROOM:
                return "message/createGroupChatroom";
            case GETCHATROOMWITHPLAYER:
                return "message/getChatroomWithPlayer";
            case SENDMESSAGETOPLAYER:
                return "message/sendMessageToPlayer";
            case GETCHATROOM:
                return "message/getChatroom";
            case LEAVECHATROOM:
                return "message/leaveChatroom";
            case ADDPARTICIPANTSTOCHATROOM:
                return "message/addParticipantsToChatroom";
            case REMOVEPARTICIPANTFROMCHATROOM:
                return "message/removeParticipantFromChatroom";
            case ADDADMINISTRATORS:
                return "message/addAdministrators";
            case REMOVEADMINISTRATOR:
                return "message/removeAdministrator";
            case SETCHATROOMIMAGE:
                return "message/setChatroomImage";
            case SETCHATROOMNAME:
                return "message/setChatroomName";
            case DELETEMESSAGE:
                return "message/deleteMessage";
            case PINMESSAGE:
                return "message/pinMessage";
            case SETALERTSFORCHATROOM:
                return "message/setAlertsForChatroom";
            case GETCHATROOMFORPLAYER:
                return "message/getChatroomForPlayer";
            case GETFEDERATIONS:
                return "club/getFederations";
            case SETFEDERATIONFORPLAYER:
                return "club/setFederationForPlayer";
            case SETCLUBFORPLAYER:
                return "club/setClubForPlayer";
            case GETCLUBS:
                return "club/getClubs";
            case INSERTCLUB:
                return "club/insertClub";
            case GETFEDERATIONANDCLUBFORPLAYER:
                return "club/getFederationAndClubForPlayer";
            case PLAYLEARNINGTOURNAMENT:
                return "tournament/playLearningTournament";
            case GETLEARNINGDEALCOMMENTED:
                return "tournament/getLearningDealCommented";
            case SETLEARNINGPROGRESSION:
                return "tournament/setLearningProgression";
            case SEARCHKNOCKOUTTOURNAMENTPLAYER:
                return "tournament/searchKnockoutTournamentPlayer";
            case GETKNOCKOUTTOURNAMENTPODIUM:
                return "result/getKnockoutTournamentPodium";
            case GETKNOCKOUTTOURNAMENTRANKING:
                return "result/getKnockoutTournamentRanking";
            case GETKNOCKOUTTOURNAMENTTREE:
                return "result/getKnockoutTournamentTree";
            case GETKNOCKOUTTOURNAMENTMATCH:
                return "tournament/getKnockoutTournamentMatch";
            case GETKNOCKOUTPLAYERMATCHES:
                return "tournament/getKnockoutPlayerMatches";
            case LISTKNOCKOUTTOURNAMENTS:
                return "tournament/listKnockoutTournaments";
            case LISTKNOCKOUTTOURNAMENTREGISTERED:
                return "tournament/listKnockoutTournamentRegistered";
            case KNOCKOUTTOURNAMENTREGISTRATION:
                return "tournament/knockoutTournamentRegistration";
            case GETKNOCKOUTTOURNAMENTSUMMARY:
                return "tournament/getKnockoutTournamentSummary";
            case ATTRIBUTION:
                return "player/attribution";
            case GETFREEFFBLICENCE:
                return "tournament/getFreeFFBLicence";
            // tournament/unsubscribe is distinct from live/unsubscribe, used by UNSUBSCRIBELIVE.
            case UNSUBSCRIBE:
                return "tournament/unsubscribe";
            case PLAYPAIRTOURNAMENT:
                return "tournament/playPairTournament";
            case LISTPAIRTOURNAMENTPARTICIPANTS:
                return "tournament/listPairTournamentParticipants";
            case SEARCHPARTNER:
                return "tournament/searchPartner";
            case GETPAIRTOURNAMENTSHISTORY:
                return "tournament/getPairTournamentsHistory";
            case GETPAIRTOURNAMENTS:
                return "tournament/getPairTournaments";
            case GETPAIRTOURNAMENT:
                return "tournament/getPairTournament";
            case GETINTERCLUBRANKING:
                return "interclubs/getRanking";
            case GETINTERCLUBPERIODRESULTS:
                return "interclubs/getPeriodResults";
            case GETINTERCLUBTOURRESULTS:
                return "interclubs/getTourResults";
            case PLAYINTERCLUBTOURNAMENT:
                return "interclubs/playTournament";
            case GETTEAMRANKING:
                return "team/getRanking";
            case GETPERIODRESULTS:
                return "team/getPeriodResults";
            case PLAYTEAMTOURNAMENT:
                return "team/playTournament";
            case UPDATETEAM:
                return "team/updateTeam";
            case LISTINTERCLUBTEAMS:
                return "interclubs/listTeams";
            case DELETETEAM:
                return "team/deleteTeam";
            case SEARCHPLAYERTEAM:
                return "team/searchPlayer";
            case LEAVETEAM:
                return "team/leaveTeam";
            case REMOVEPLAYER:
                return "team/removePlayer";
            case ANSWERREQUEST:
                return "team/answerRequest";
            case CANCELREQUEST:
                return "team/cancelRequest";
            case SENDREQUESTTOTEAM:
                return "team/sendRequestToTeam";
            case SENDREQUESTTOPLAYER:
                return "team/sendRequestToPlayer";
            case LISTREQUESTFORTEAM:
                return "team/listRequestsForTeam";
            case LISTREQUESTFORPLAYER:
                return "team/listRequestsForPlayer";
            case LISTTEAMS:
                return "team/listTeams";
            case CREATETEAM:
                return "team/createTeam";
            case REPLAY:
                return "game/replay";
            case LISTDEALS:
                return "live/listDeals";
            case GETGAMEEVENTSANDSUBSCRIBE:
                return "live/getGameEventsAndSubscribe";
            case GETLIVEEVENTSANDMATCHES:
                return "live/getLiveEventsAndMatches";
            case UNSUBSCRIBELIVE:
                return "live/unsubscribe";
            case GETDEALSRESULT:
                return "live/getDealsResult";
            case GETMATCHES:
                return "live/getMatches";
        }
        // Reached for the constants that getUrl handles itself: GETPLAYERAVATAR, HELP_TOUCH,
        // HELP_ARGINE, ARGINEREPORT and CONVERGENCE.
        return null;
    }

    /**
     * One constant per server call the client makes. Adding a constant requires either a case in
     * getServiceNameSlashMethod or a special case in getUrl. Nothing in this class depends on
     * declaration order or ordinals.
     */
    public enum Url {
        GETEVENTS,
        GETPLAYBIDINFORMATION,
        SETCLAIMSPREADRESPONSE,
        LEAVETOURNAMENT,
        CLAIM,
        CLAIMREQUEST,
        CLAIMRESPONSE,
        GETMESSAGES,
        SENDMESSAGE,
        VIEWGAME,
        VIEWGAMEFORDEALSCOREANDCONTRACT,
        GETDUELHISTORY,
        RESETDUELHISTORY,
        GETDUEL,
        ANSWERDUELRESET,
        REQUESTDUEL,
        ANSWERDUELREQUEST,
        SETMESSAGEREAD,
        RESETMESSAGEPLAYER,
        GETTRAININGPARTNERS,
        CREATECHALLENGE,
        SETCHALLENGERESPONSE,
        PLAYTOURNAMENTTRAININGPARTNER,
        PLAYTOURNAMENTTRAINING,
        PLAYTOURNAMENTSERIE2,
        PLAYTOURNAMENTTIMEZONE,
        PLAYTOURNAMENTDUEL,
        STARTGAME,
        CHECKRECEIPT,
        REPLAY,
        GETTIMEZONETOURNAMENTS,
        HELP_TOUCH,
        CHECKTRANSACTIONRECEIPTAMAZON,
        CHECKTRANSACTIONRECEIPTAMAZONFORPLAYER,
        HELP_ARGINE,
        ARGINEREPORT,
        GETBIDINFORMATION,
        CONVERGENCE,
        GETDUELS,
        SETMATCHMAKINGENABLED,
        GETCHATHISTORY,
        GETPRODUCTS,
        REDEEMCODE,
        REMOVEPLAYERFROMDUELLIST,
        PLAYSERIETOPCHALLENGETOURNAMENT,
        PLAYSERIEEASYCHALLENGETOURNAMENT,
        GETBICTOURNAMENTSUMMARY,
        REGISTERBICTOURNAMENT,
        UNREGISTERBICTOURNAMENT,

        TABLEPLAY,
        TABLEREADY,
        TABLELEAVE,
        TABLETIMERSTART,
        TABLETIMERWAIT,
        TABLETIMERSTOP,
        TAKEPLACE,
        EXCLUDE,
        INPROGRESS,
        AGORATOKENREQUEST,
        PLAYCOMMENTEDDEALS,

        GETPLAYERINFO,
        GETPLAYER,
        SETPLAYERINFOSETTINGS,
        SETPLAYERPROFILE,
        CHANGEPLAYERMAIL,
        CHANGEPLAYERPASSWORD2,
        SETPLAYERAVATAR,
        GETPLAYERAVATAR,

        GETCONTEXTINFO,
        GETLINKEDPLAYERSLIGHT,
        SEARCHPLAYER,
        SEARCH,
        INVITATIONS_SEND,
        INVITATIONS_ACCEPT,
        INVITATIONS_DECLINE,
        INVITATIONS_CANCEL,
        SETLINK,


        GETSUGGESTEDPLAYERS,

        CHECKFACEBOOKIDS,
        CHANGEPLAYERPSEUDO,
        SENDEMAILVALIDATIONLINK,
        GETLISTCOUNTRYPLAYER,

        GETFRIENDSSERIESTATUS,
        GETCONNECTEDPLAYERS,
        GETPLAYERDUELS,
        SETAPPLICATIONSTATS,
        CHECKCREDENTIALS,
        SETCREDENTIALS,
        LINKTOFACEBOOK,
        ACCEPTTERMSOFUSE,
        GETWAITING,
        GETADREWARD,
        ASKFREEMIUMREWARD,
        DELETE,
        METRICS,

        CREATEACCOUNT3,
        CREATEACCOUNTANONYMOUS,
        LOGIN,
        LOGINFACEBOOK,
        LOGINTRIAL,
        ISSESSIONVALID,
        SENDPASSWORD,
        SETDEVICEPUSHTOKEN,
        SETDEVICEDEEPLINKDATA,
        CLEARDEVICEACCOUNT,
        RESETNURSING,
        GETHOME,
        PLAYDISCOVERYDEAL,
        CHECKCREDENTIALSWITHOUTSESSIONID,
        ATTRIBUTION,
        PLAYBID,
        LEAVEGAME,
        PLAYCARD,
        RESETGAME,
        GETARGINEADVICE,
        GETCOMMENTEDDEALSSUMMARY,
        GETCOMMENTEDDEALSFILTERED,
        GETCOMMENTEDDEALDETAIL,
        ANALYSE,
        GETMINIBRIDGESSTAGES,
        GETDEALSTRICKSSTAGES,
        UPDATELESSONSTATUS,
        GETRESULTSUMMARYFORREPLAYDEAL,
        GETRESULTFORDEAL,
        RESETLASTRESULTFORPLAYER,
        GETRESULTTOURNAMENTARCHIVEFORCATEGORY,
        GETRESULTDEALFORTOURNAMENT,
        GETRESULTFORTOURNAMENT,

        GETSERIESUMMARY2,
        GETRANKINGSERIE2,
        GETPREVIOUSRANKINGSERIE,
        GETTRAININGSUMMARY2,
        GETDEALRESULTSUMMARY,

        GETSERIETOPCHALLENGESUMMARY,
        GETSERIEEASYCHALLENGESUMMARY,
        GETTOURNAMENTARCHIVES,
        GETMAINRANKING,
        GETRANKINGBIC,
        GETMULTIPLAYERHISTORY,
        GETFEDERATIONSUMMARY,
        SETFEDERATIONSETTINGS,
        REGISTERTOURNAMENTFEDERATION,
        PLAYTOURNAMENTFEDERATION,
        GETINSTANTTOURNAMENT,
        GETFEDERALTOURNAMENT,
        PLAYTOURNAMENTBIC,
        GETPRIVATETOURNAMENTSUMMARY,
        CREATEPRIVATETOURNAMENTPROPERTIES,
        UPLOADTOURNAMENT,
        SETPRIVATETOURNAMENTFAVORITE,
        LISTPRIVATETOURNAMENTS,
        GETPLAYERPRIVATETOURNAMENTS,
        PLAYPRIVATETOURNAMENT,
        GETPRIVATETOURNAMENT,
        GETPLAYERPRIVATETOURNAMENTPROPERTIES,
        REMOVEPRIVATETOURNAMENTPROPERTIES,
        CHANGEPASSWORDPRIVATEPROPERTIES,
        GETPRIVATETOURNAMENTS,
        GETPRIVATETOURNAMENTSSUMMARY,
        UPDATEPRIVATETOURNAMENTPROPERTIES,
        GETCHATROOMSFORPLAYER,
        GETCHATROOMMESSAGES,
        GETMESSAGESFORCHATROOM,
        SENDMESSAGETOCHATROOM,
        SETCHATMESSAGEREAD,
        RESETCHATROOMHISTORY,
        GETCHATROOMSFORTOURNAMENT,
        MODERATEMESSAGE,
        CREATECHATROOMFORLIVE,
        GETMESSAGESFORFBTVCHATROOM,
        GETSUGGESTEDPARTICIPANTS,
        CREATEGROUPCHATROOM,
        GETCHATROOMWITHPLAYER,
        SENDMESSAGETOPLAYER,
        GETCHATROOM,
        LEAVECHATROOM,
        ADDPARTICIPANTSTOCHATROOM,
        REMOVEPARTICIPANTFROMCHATROOM,
        ADDADMINISTRATORS,
        REMOVEADMINISTRATOR,
        SETCHATROOMIMAGE,
        DELETEMESSAGE,
        PINMESSAGE,
        SETCHATROOMNAME,
        SETALERTSFORCHATROOM,
        GETCHATROOMFORPLAYER,
        PLAYLEARNINGTOURNAMENT,
        GETLEARNINGDEALCOMMENTED,
        SETLEARNINGPROGRESSION,

        GETTEAMSUMMARY,
        GETDIVISIONHISTORY,
        CREATETEAM,
        LISTTEAMS,
        LISTREQUESTFORPLAYER,
        LISTREQUESTFORTEAM,
        SENDREQUESTTOTEAM,
        SENDREQUESTTOPLAYER,
        CANCELREQUEST,
        ANSWERREQUEST,
        REMOVEPLAYER,
        LEAVETEAM,
        SEARCHPLAYERTEAM,
        CHANGECAPTAIN,
        DELETETEAM,
        CHANGECOMPOSITION,
        GETTEAM,
        UPDATETEAM,
        PLAYTEAMTOURNAMENT,
        GETTOURRESULTS,
        GETPERIODRESULTS,
        GETTEAMRANKING,

        GETINTERCLUBSSUMMARY,
        CHANGEINTERCLUBCOMPOSITION,
        CHANGEINTERCLUBCAPTAIN,
        LISTINTERCLUBTEAMS,
        GETINTERCLUBTEAM,
        PLAYINTERCLUBTOURNAMENT,
        GETINTERCLUBTOURRESULTS,
        GETINTERCLUBPERIODRESULTS,
        GETINTERCLUBRANKING,
        GETLIVEEVENTSANDMATCHES,
        GETMATCHES,
        GETGAMEEVENTSANDSUBSCRIBE,
        UNSUBSCRIBELIVE,
        LISTDEALS,
        GETDEALSRESULT,
        GETTVRANKINGS,
        GETFEDERATIONS,
        SETFEDERATIONFORPLAYER,
        SETCLUBFORPLAYER,
        GETCLUBS,
        INSERTCLUB,
        GETFEDERATIONANDCLUBFORPLAYER,
        GETPAIRTOURNAMENT,
        GETPAIRTOURNAMENTS,
        GETPAIRTOURNAMENTSHISTORY,
        SEARCHPARTNER,
        LISTPAIRTOURNAMENTPARTICIPANTS,
        PLAYPAIRTOURNAMENT,
        UNSUBSCRIBE,
        PAIRTOURNAMENTRANKING,
        PAIRTOURNAMENTDEALRANKING,
        GETFREEFFBLICENCE,
        GETKNOCKOUTTOURNAMENTSUMMARY,
        KNOCKOUTTOURNAMENTREGISTRATION,
        LISTKNOCKOUTTOURNAMENTREGISTERED,
        LISTKNOCKOUTTOURNAMENTS,
        GETKNOCKOUTPLAYERMATCHES,
        GETKNOCKOUTTOURNAMENTMATCH,
        GETKNOCKOUTTOURNAMENTTREE,
        GETKNOCKOUTTOURNAMENTRANKING,
        GETKNOCKOUTTOURNAMENTPODIUM,
        SEARCHKNOCKOUTTOURNAMENTPLAYER,
    }

    /**
     * Tests the ids in a fixed order and returns on the first match. Ids 8, 6 and 12 win before
     * the federation check runs, and the federation check wins over the ids tested after it.
     */
    public static Url getTournamentPlayUrlForCategory(long id_category){
        if(id_category == 8L) {
            return Url.PLAYTOURNAMENTSERIE2;
        }
        if(id_category == 6L) {
            return Url.PLAYTOURNAMENTTIMEZONE;
        }
        if(id_category == 12L) {
            return Url.PLAYTEAMTOURNAMENT;
        }
        // Delegates to FEDERATION, so any id that check accepts maps to the federation play
        // command, unless it is 8, 6 or 12.
        if(FEDERATION.isFederationTournamentCategory(id_category)) {
            return Url.PLAYTOURNAMENTFEDERATION;
        }
        if(id_category == 15L) {
            return Url.PLAYPRIVATETOURNAMENT;
        }
        if(id_category == 1L) {
            return Url.PLAYTOURNAMENTTRAINING;
        }
        if(id_category == 10L) {
            return Url.PLAYSERIETOPCHALLENGETOURNAMENT;
        }
        if(id_category == 4L) {
            return Url.PLAYTOURNAMENTTRAININGPARTNER;
        }
        if(id_category == 5L) {
            return Url.PLAYTOURNAMENTDUEL;
        }
        if(id_category == 22L) {
            return Url.PLAYLEARNINGTOURNAMENT;
        }
        // Any id not matched above yields null, so callers must handle a missing play command.
        return null;
    }



    /**
     * Starts from the plain contact address and, when a local profile exists, adds an "ac" query
     * parameter. Its value is the account token serialised to JSON, encrypted with SimpleCrypto,
     * then URL-encoded as UTF-8.
     */
    public static String getContactFunbridgeUrl(Context context){
        LocalUserProfile accountinfo = FunBridgeLoginUtils.loadCurrentUserLocalProfile(context);
        String contacturl = "https://www.site.example/go-contact";
        // Without a saved profile, the address is returned with no query parameter.
        if(accountinfo == null) return contacturl;

        // Profiles linked to Facebook send the Facebook id and token instead of the pseudo and
        // password, then return without reaching the branch below.
        if(accountinfo.isFacebookProfile()) {
            PlayerTokenFacebook token = new PlayerTokenFacebook(accountinfo.facebookID, accountinfo.facebookToken);

            String g = Utils.toJsonStr(token);
            try {
                // Encoding is applied after encryption, so characters in the encrypted text that
                // are reserved in URLs are escaped. If encoding throws, the parameter is skipped
                // and the plain address is returned.
                g = URLEncoder.encode(SimpleCrypto.encrypt(g), "utf-8");
                contacturl += "?ac=" + g;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return contacturl;
        }

        // Used for every profile that is not linked to Facebook; it follows the same JSON, encrypt
        // and encode steps as the branch above.
        PlayerToken token = new PlayerToken(accountinfo.pseudo, accountinfo.password);

        String g = Utils.toJsonStr(token);
        try {
            g = URLEncoder.encode(SimpleCrypto.encrypt(g), "utf-8");
            contacturl += "?ac=" + g;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return contacturl;
    }


    /**
     * Each value is a host with an optional path prefix, with no scheme and always ending in a
     * slash. getROOT adds the scheme in front, and callers append paths after it. Constant names
     * are also lookup keys: setUrlFromString resolves them in both this enum and URLws, and the
     * check-up roots resolve the saved last server with valueOf. Renaming a constant breaks those
     * lookups, and a constant added here needs a same-named one in URLws.
     */
    public enum URLroot{
        PROD("fb3.server.example/"),
        GAMESDEV("gamesdev01.server.example/"),
        BORIS("192.168.19.20/"),
        BILAL_VPN("gamesdev01.server.example/vpn1/"),
        LUC_VPN("gamesdev01.server.example/vpn2/"),
        FABIEN_VPN("gamesdev01.server.example/vpn3/"),
        MARTIN_VPN("gamesdev01.server.example/vpn4/"),
        WARREN_VPN("gamesdev01.server.example/vpn5/"),
        INTEGRATION("gamesdev01.server.example/integration/"),
        RECETTE("gamesdev01.server.example/recette/");

        /**
         * Private, but read directly as URL_ROOT.url by the enclosing class's root builders.
         */
        private final String url;

        URLroot(String url){
            this.url = url;
        }
    }

    /**
     * Mirrors URLroot constant for constant so that setUrlFromString can resolve one name in both
     * enums. Every value currently holds the same prefix, which ends in a slash.
     */
    public enum URLws{
        PROD("funbridge-server-ws/"),
        GAMESDEV("funbridge-server-ws/"),
        BORIS("funbridge-server-ws/"),
        BILAL_VPN("funbridge-server-ws/"),
        LUC_VPN("funbridge-server-ws/"),
        FABIEN_VPN("funbridge-server-ws/"),
        MARTIN_VPN("funbridge-server-ws/"),
        WARREN_VPN("funbridge-server-ws/"),
        INTEGRATION("funbridge-server-ws/"),
        RECETTE("funbridge-server-ws/");

        /**
         * Returned by getWS and placed between the root and "rest/".
         */
        private final String ws;

        URLws(String ws){
            this.ws = ws;
        }
    }

    /**
     * Reads the enabled-command list from the current session's context info, so context info must
     * already be loaded when this is called. Constants with no REST path give a null service name.
     */
    public static boolean isRcpEnableCommand(URL.Url commandUrl) {
        String serviceName = URL.getServiceName(commandUrl);
        String commandName = URL.getCommandName(commandUrl);
        // The list comes from the server parameters in the session, so which commands count as
        // enabled can change with each context info load.
        List<String> rcpEnableCommandList = CurrentSession.getContextInfo().serverParam.rpcServices;
        return isRcpEnableCommand(serviceName, commandName, rcpEnableCommandList) ;
    }

    // Entries have the form "service:command"; the command "all" enables every command of the service.
    public static boolean isRcpEnableCommand(String serviceName, String commandName, List<String> rcpEnableCommandList ) {
        // Pattern.quote makes split treat ":" as a literal separator. A null list, or one with no
        // matching entry, gives false. The service name is dereferenced for every entry, so it
        // must be non-null whenever the list has entries.
        String divider = Pattern.quote(":");
        if(rcpEnableCommandList != null) {
            for (String item: rcpEnableCommandList){
                // Split drops trailing empty strings, so an entry of just ":" gives an empty
                // array, which the length test skips. "game" gives one word, and "game:all" gives
                // two.
                String[] words = item.split(divider);
                // Service names match without regard to case, so "GAME:playCard" still matches
                // service "game".
                if(words.length>0 && serviceName.equalsIgnoreCase(words[0])) {
                    String webserviceFunc = "";
                    // An entry with no colon leaves the command as "". It then matches only an
                    // empty command name, so a bare service entry never enables a real command.
                    if(words.length>1) {
                        webserviceFunc = words[1];
                    }
                    // "all" must be lowercase, while command names match without regard to case.
                    // With the list ["game:all", "player:getPlayer"], service "game" and command
                    // "playCard" give true, and "player" with "setLink" gives false. An entry
                    // "GAME:ALL" does not enable playCard.
                    if(webserviceFunc.equals("all") || webserviceFunc.equalsIgnoreCase(commandName)) {
                        return true;
                    }
                }
            }
        }
        // Reached when the list is null or no entry matched; the loop returns at the first entry
        // that matches.
        return false;
    }
}
