/*
 * Gathers string constants in one holder class, so other code can refer to these exact strings
 * through shared identifiers instead of retyping literals. Every member is a public static final
 * String set from a literal, which makes each one a compile-time constant that the Java compiler
 * copies into any class that reads it. Editing a value therefore only takes effect in dependent
 * classes once they are recompiled. The class has no methods and no mutable state, so no call
 * order is needed. Most values match their identifier, but some pairs hold the same string, and
 * others differ only in letter case, which Java string equality treats as different strings.
 */
package com.seldalin.funbridge.constants;

/**
 * Holds no instance fields, so every use goes through the class name, for example
 * BundleString.login, which yields the literal "login". The values are exact and case-sensitive: a
 * string built elsewhere must match character for character to equal one of these.
 */
public class BundleString {
    /**
     * In most members the value is the identifier spelled the same way. Where that holds, renaming
     * the identifier with an IDE refactor does not change the stored string, and values already
     * saved under the old string keep matching.
     */
    public static final String declarerItsMe = "declarerItsMe";
    public static final String declarerItsMyPartner = "declarerItsMyPartner";
    public static final String comeFromOtherTable = "comeFromOtherTable";
    public static final String currentRound = "currentRound";
    public static final String nbRound = "nbRound";
    public static final String replayGameID = "replayGameID";
    public static final String isReplay = "isReplay";
    /**
     * position here and POSITION further down both hold "position". If both are used as keys in
     * the same map, they address one entry, and a write through either overwrites the other.
     */
    public static final String position = "position";
    public static final String login = "login";
    public static final String pseudo = "pseudo";
    /**
     * email and EMAIL hold the same string "email", so they are interchangeable wherever strings
     * are compared with equals. mail, declared further down, is a different string, "mail", and
     * matches neither of them.
     */
    public static final String email = "email";
    /**
     * register and REGISTER both hold "register". Code that puts a value under one and reads it
     * under the other finds the same entry, because the two strings are equal.
     */
    public static final String register = "register";
    public static final String filter = "filter";
    /**
     * The identifier is singular but the value is "results", with a trailing s. Code that uses the
     * literal "result" instead of this constant gets a different string and will not match it.
     */
    public static final String result = "results";
    public static final String group = "group";
    public static final String round = "round";
    public static final String search = "search";
    public static final String listID = "listID";
    public static final String tournamentList = "tournamentList";
    public static final String eventID = "eventID";
    /**
     * zipCode and ZIPCODE both hold "zipCode", so upper or lower naming makes no difference to the
     * string produced.
     */
    public static final String zipCode = "zipCode";
    public static final String gameIDstr = "gameIDstr";
    public static final String description = "description";
    /**
     * tournamentID ("tournamentID") and tournamentId ("tournamentId") differ only in the case of
     * the final letter, so equals reports them as different strings. tournamentIDstr, tourIDstr
     * and tourID are further distinct values, and none of them equals another.
     */
    public static final String tournamentID = "tournamentID";
    public static final String orderFinished = "orderFinished";
    public static final String stageId = "stageId";
    public static final String account = "account";
    /**
     * deviceID and deviceId differ only in the case of the last letter. They are two distinct
     * strings, and a value stored under one cannot be found under the other.
     */
    public static final String deviceID = "deviceID";
    public static final String tournamentId = "tournamentId";
    public static final String isFullScreen = "isFullScreen";
    public static final String defaultTargetDealIndex = "defaultTargetDealIndex";
    public static final String launchTournament="launchTournament";
    public static final String region = "region";
    public static final String imageData = "imageData";
    public static final String origin = "origin";
    /**
     * The identifier starts with a capital I, but the value starts with lowercase: "isFromGame".
     * It is also unrelated to FROM_GAME, whose value is "from_game" with an underscore.
     */
    public static final String IsFromGame = "isFromGame";
    public static final String team = "team";
    public static final String async = "async";
    public static final String imageID = "imageID";
    public static final String categoryID = "categoryID";
    /**
     * dealID ("dealID"), dealId ("dealId") and dealIDstr ("dealIDstr") are three separate strings.
     * The first two differ only by the case of the final letter.
     */
    public static final String dealID = "dealID";
    public static final String deviceId = "deviceId";
    public static final String player = "player";
    public static final String previousSize = "previousSize";
    public static final String tab = "tab";
    public static final String currentCommentsLang = "currentCommentsLang";
    public static final String errorOnConventionState = "errorOnConventionState";
    public static final String response = "response";
    public static final String cardsConventionValue="cardsConventionValue";
    public static final String conventionCartes="conventionCartes";
    public static final String conventionValue = "conventionValue";
    public static final String conventionProfil = "conventionProfil";
    public static final String otherConventionProfile = "otherConventionProfile";
    public static final String cardsConventionProfil = "cardsConventionProfil";
    public static final String otherConventionInt = "otherConventionInt";
    public static final String tournamentFederation = "tournamentFederation";
    public static final String isFromArchives = "isFromArchives";
    public static final String isFromDuels = "isFromDuels";
    public static final String isFromEndOfDeal = "isFromEndOfDeal";
    public static final String isFromResultScreenDuels = "isFromResultScreenDuels";
    public static final String isFromAvatarResultScreenDuels="isFromAvatarResultScreenDuels";
    /**
     * The identifier is upper snake case, and the value is the lowercase form "home_item".
     * Comparisons must use this exact spelling with the underscore.
     */
    public static final String HOME_ITEM="home_item";
    public static final String contestID="contestID";
    public static final String stage="stage";
    public static final String stageDealDetail="stageDealDetail";
    public static final String score="score";
    public static final String resultDeal="resultDeal";
    public static final String liveEventId="liveEventId";
    public static final String tournamentName="tournamentName";
    /**
     * playerId holds "playerId", while playerID further down holds "playerID". Case makes them
     * unequal, so each names its own entry in any map keyed by strings.
     */
    public static final String playerId="playerId";
    public static final String deviceInfo="deviceInfo";
    public static final String clientVersion="clientVersion";
    public static final String engineVersion="engineVersion";
    public static final String rankingsScreenMode="rankingsScreenMode";
    /**
     * teamId ("teamId") and teamID ("teamID") are distinct strings for the same reason: only the
     * last letter's case differs.
     */
    public static final String teamId="teamId";
    public static final String teamName="teamName";
    public static final String federation="federation";
    public static final String mediaID ="mediaID";
    public static final String date ="date";
    public static final String RSP="RSP";
    public static final String statsType="statsType";
    public static final String nbDeals = "nbDeals";
    public static final String periodID = "periodID";
    public static final String tournamentUrl="tournamentUrl";
    public static final String accessRule="accessRule";
    public static final String ARGS_LIN_TITLE = "args_lin_title";
    public static final String ARGS_LIN_CODE = "args_lin_code";
    public static final String ARGS_LIN_DESC = "args_lin_desc";
    public static final String ARGS_LIN_BUTTON = "args_lin_button";
    public static final String ADINFO="adInfo";
    public static final String instant="instant";
    public static final String showTeamDetail="showTeamDetail";
    public static final String offset="offset";
    public static final String size="size";
    public static final String step="step";
    /**
     * The identifier ends in a capital D, but the value is "sessionId" with a lowercase d. A
     * literal typed to match the identifier's casing, "sessionID", would not equal it.
     */
    public static final String sessionID="sessionId";
    public static final String token="token";
    public static final String listFacebookID="listFacebookID";
    public static final String SEX="sex";
    /**
     * TABLE_ID holds "tableId", while tableID holds "tableID". Despite the similar names they are
     * different strings.
     */
    public static final String TABLE_ID = "tableId";
    /**
     * The same string as position, "position". Either constant can be used, and both produce equal
     * strings.
     */
    public static final String POSITION = "position";
    public static final String countDeal="countDeal";
    public static final String listAvailablePeriodID="listAvailablePeriodID";
    public static final String isPlayed="isPlayed";
    public static final String screen="screen";
    public static final String showStatus="showStatus";
    public static final String FILTERS="filters";
    public static final String settings="settings";
    public static final String TRICK="trick";
    public static final String number="number";
    public static final String body="body";
    public static final String bodyPart="bodyPart";
    public static final String subject="subject";
    public static final String NEXT_DEAL="nextDeal";
    /**
     * chatroomId ("chatroomId") and chatroomID ("chatroomID") are distinct strings. Choosing one
     * when writing and the other when reading would not match.
     */
    public static final String chatroomId="chatroomId";
    /**
     * PREVIOUS and previous both hold "previous", so the upper-case and lower-case identifiers
     * yield equal strings.
     */
    public static final String PREVIOUS="previous";
    public static final String jumpToWindow = "jumpToWindow";
    public static final String NOTSUCCEEDED="notSucceeded";
    public static final String NOTPLAYED="notPlayed";
    public static final String REASON="reason";
    public static final String CRITERIA="criteria";
    public static final String FINISHED="finished";
    public static final String CHANNEL="channel";
    public static final String displayLang = "displayLang";
    public static final String availableLangs="availableLangs";
    public static final String addableLangs="addableLangs";
    public static final String canAddLang="canAddLang";
    public static final String displayContractsRanking="displayContractsRanking";
    public static final String groupByContract="groupByContract";
    public static final String lead="lead";
    /**
     * Equal to PREVIOUS above; both evaluate to "previous".
     */
    public static final String previous="previous";
    public static final String tuto="tuto";
    public static final String forceRefresh="forceRefresh";
    public static final String IS_TABLETTE="is_tablette";
    public static final String BIRTHDATE="birthdate";
    /**
     * Same value as email: "email".
     */
    public static final String EMAIL="email";
    public static final String nbLastTournament="nbLastTournament";
    public static final String TREATMENT_TYPE="treatmentType";
    public static final String ORDER_ID="orderId";
    public static final String DELAY="delay";
    public static final String FIRSTNAME="firstName";
    public static final String LASTNAME="lastName";
    public static final String PURCHASE="purchase";
    public static final String PURCHASETOKEN="purchaseToken";
    /**
     * DATA and data both hold "data", so they address the same entry when used as keys in one map.
     */
    public static final String DATA="data";
    public static final String chooseContract="chooseContract";
    public static final String allowToEdit="allowToEdit";
    public static final String mMyAccount="mMyAccount";
    public static final String noPromo="noPromo";
    public static final String mContent="mContent";
    public static final String bidInfo="bidInfo";
    public static final String RECEIVER_ID="receiverId";
    public static final String resultType="resultType";
    public static final String licence="licence";
    public static final String nbMaxMostPlayedContracts="nbMaxMostPlayedContracts";
    public static final String nbMaxResult="nbMaxResult";
    public static final String sender="sender";
    public static final String message="message";
    public static final String dealGeneratorMode="dealGeneratorMode";
    /**
     * Differs from chatroomId only by the case of the final letter, making it a separate string.
     */
    public static final String chatroomID="chatroomID";
    public static final String messageID="messageID";
    /**
     * messageID and messageId are two distinct strings that differ only in the case of the final
     * letter.
     */
    public static final String messageId="messageId";
    public static final String quotedMessageID="quotedMessageID";
    public static final String moderated="moderated";
    /**
     * Distinct from playerId declared earlier; "playerID" and "playerId" are not equal.
     */
    public static final String playerID="playerID";
    public static final String mail="mail";
    public static final String trickList="trickList";
    public static final String AD_ID = "adId";
    public static final String CAMPAIGN = "campaign";
    public static final String CHAPTER_ID = "chapterID";
    public static final String openChatroom="openChatroom";
    public static final String chatroomPartner="chatroomPartner";
    public static final String distribution="distribution";
    public static final String SKU="sku";
    public static final String archives="archives";
    public static final String nbTotalArchives="nbTotalArchives";
    public static final String key="key";
    public static final String loadDuel="loadDuel";
    public static final String count="count";
    public static final String OPEN_LICENCE_FORM = "open_licence_form";
    public static final String tournamentCategory = "tournamentCategory";
    public static final String tournamentPrivate = "tournamentPrivate";
    public static final String hideOption = "hideOption";
    public static final String SOURCE="source";
    /**
     * Holds the same "register" string as register.
     */
    public static final String REGISTER="register";
    public static final String code="code";
    public static final String SB_ID="sb_id";

    public static final String password="password";


    public static final String name="name";
    public static final String isOnGoing="isOnGoing";
    public static final String podium="podium";
    public static final String EXCLUDEPODIUM="excludePodium";
    public static final String maxID="maxID";
    public static final String minID="minID";
    public static final String useDiamonds="useDiamonds";

    public static final String FROM_GAME = "from_game";
    public static final String chatroom="chatroom";
    public static final String isFromMyTeam = "isFromMyTeam";
    public static final String nbMaxTournaments="nbMaxTournaments";
    public static final String nbTotalTournaments="nbTotalTournaments";
    public static final String nextTournaments="nextTournaments";
    public static final String FILTERS_LIST="filters_list";
    public static final String POSITION_ON_SCREEN = "position_on_screen";
    public static final String isMaintenance = "isMaintenance";
    public static final String profile = "profile";
    public static final String bids = "bids";
    public static final String favorite = "favorite";
    public static final String purchaseState = "purchaseState";
    public static final String enabled = "enabled";
    public static final String pushToken= "pushToken";
    public static final String chapter="chapter";
    /**
     * Same string as DATA: "data".
     */
    public static final String data="data";
    public static final String isFromResults="isFromResults";
    public static final String rankingType="rankingType";
    public static final String mask="mask";
    public static final String authorID="authorID";
    public static final String pinned="pinned";
    public static final String isMultiplayer="isMultiplayer";
    public static final String linStadeSelected="linStadeSelected";
    public static final String hasToGoToTheMenu="hasToGoToTheMenu";
    public static final String pattern="pattern";
    public static final String linDonne="linDonne";
    public static final String division="division";
    public static final String linFromChapterParent="linFromChapterParent";
    public static final String isPopUpFragment="isPopUpFragment";
    public static final String linChapter="linChapter";
    public static final String depth="depth";
    public static final String participantList="participantList";
    public static final String threshold="threshold";
    public static final String giftTargetPlayerPseudo="giftTargetPlayerPseudo";
    public static final String giftTargetPlayerId="giftTargetPlayerId";
    public static final String giftTargetDescription="giftTargetDescription";
    /**
     * gameId and GAME_ID both hold "gameId". gameIDstr is a separate string, "gameIDstr".
     */
    public static final String gameId = "gameId";
    /**
     * "tableID" here differs from TABLE_ID's "tableId" in the case of the last letter, so the two
     * do not match.
     */
    public static final String tableID = "tableID";
    public static final String dateEnd = "dateEnd";
    public static final String dealIndex = "dealIndex";
    public static final String players = "players";
    public static final String targetId = "targetId";
    public static final String address = "address";
    public static final String phoneNumber = "phoneNumber";
    public static final String contactName = "contactName";
    public static final String country = "country";
    public static final String contract = "contract";
    public static final String FROM_PANEL = "from_panel";
    public static final String isReplayFromPanel = "isReplayFromPanel";
    public static final String numTricks = "numTricks";
    /**
     * Equal to zipCode: both are "zipCode".
     */
    public static final String ZIPCODE = "zipCode";
    public static final String facebookError="facebookError";
    /**
     * Unlike bid, whose value is "bid", this value is the upper-case "BID_ID" exactly as written,
     * so the two never match each other.
     */
    public static final String BID_ID = "BID_ID";
    public static final String playerDuelIDstr="playerDuelIDstr";
    public static final String argineReport="argineReport";
    public static final String storeType="storeType";
    public static final String productID="productID";
    public static final String signedData="signedData";
    /**
     * tourIDstr, tournamentIDstr and tourID are three different strings. None of them equals
     * tournamentID or tournamentId.
     */
    public static final String tourIDstr="tourIDstr";
    public static final String displayBackButton = "displayBackButton";
    public static final String displayConfirmButton = "displayConfirmButton";
    public static final String displayTitleBar = "displayTitleBar";
    public static final String fullScreenMode = "fullScreenMode";
    public static final String ROTATION = "rotation";
    public static final String EXCEPTION = "exception";
    public static final String isLastNorth = "isLastNorth";
    public static final String tableTournament = "tableTournament";
    /**
     * teamID ("teamID") and teamId ("teamId") are unequal strings.
     */
    public static final String teamID = "teamID";
    public static final String previousSerie = "previousSerie";
    public static final String facebookID = "facebookID";
    public static final String dialogMode = "dialogMode";
    public static final String isFromAvatarDuels = "isFromAvatarDuels";
    public static final String typeMask = "typeMask";
    public static final String recipient = "recipient";
    public static final String chatroomName = "chatroomName";
    public static final String includeParticipants = "includeParticipants";
    public static final String chatroomIDs = "chatroomIDs";
    public static final String chatroomsList = "chatroomsList";
    public static final String challengeID = "challengeID";
    public static final String deviceType = "deviceType";
    public static final String displaySounds = "displaySounds";
    public static final String INVITATION_ID = "invitationId";
    public static final String tournamentIDstr = "tournamentIDstr";
    public static final String rankingExtract = "rankingExtract";
    public static final String isMiniBridge = "isMiniBridge";
    public static final String isLarge = "isLarge";
    /**
     * The doubled space between the modifiers has no effect; this is an ordinary public static
     * final String like the rest.
     */
    public static  final String fragmentTab = "fragmentTab";
    public static final String nbMax = "nbMax";
    public static final String currentPeriod = "currentPeriod";
    public static final String levels = "levels";
    public static final String url = "url";
    public static final String nbTourToFinish = "nbTourToFinish";
    public static final String STATUS_ORDINAL="status_ordinal";
    public static final String propertiesID = "propertiesID";
    public static final String reload = "reload";
    /**
     * OLD_TYPE, OLD_COMMUNICATOR, OLD_URL and OLD_BUNDLE keep upper-case values that equal their
     * identifiers, so their stored form is the capitalised text shown.
     */
    public static final String OLD_TYPE = "OLD_TYPE";
    public static final String OLD_COMMUNICATOR = "OLD_COMMUNICATOR";
    public static final String OLD_URL = "OLD_URL";
    public static final String OLD_BUNDLE = "OLD_BUNDLE";
    public static final String liveEvent = "liveEvent";
    public static final String isThin = "isThin";
    public static final String INVITATION = "invitation";
    public static final String FCMToken="FCMToken";
    public static final String fcmData="fcmData";

    /**
     * The identifier is upper snake case, but the value is "CommentedDealsRequest" in mixed case,
     * so a string built from the identifier's spelling would not equal it.
     */
    public static final String COMMENTED_DEALS_REQUEST="CommentedDealsRequest";
    public static final String oldPassword="oldPassword";
    public static final String newPassword="newPassword";
    public static final String newmail="newmail";
    public static final String fromRightPanel = "fromRightPanel";
    public static final String DAILY_HOME_TOURNAMENT = "dailyHomeTournament";
    public static final String isFromAvatar = "isFromAvatar";
    public static final String summary = "summary";
    /**
     * Writing static before public is allowed in Java; modifier order does not change meaning, so
     * lang and targetPlayer behave like every other constant here.
     */
    static public final String lang = "lang";
    static public final String targetPlayer = "targetPlayer";
    public static final String credit = "credit";
    public static final String allowedToSendMessages = "allowedToSendMessages";
    public static final String card = "card";
    public static final String skipBids = "skipBids";
    /**
     * Same value as gameId: "gameId".
     */
    public static final String GAME_ID = "gameId";
    public static final String GAME_RESULT = "gameResult";
    public static final String HAS_FILTER = "hasFilter";
    /**
     * LEVELS and levels both evaluate to "levels".
     */
    public static final String LEVELS = "levels";
    public static final String PRODUCTS_CATEGORY = "PRODUCTS_CATEGORY";
    /**
     * SIZE and size both evaluate to "size".
     */
    public static final String SIZE = "size";
    public static final String accept = "accept";
    public static final String answer = "answer";
    public static final String appsflyerData = "appsflyerData";
    public static final String bid = "bid";
    public static final String category = "category";
    /**
     * categoryId ("categoryId") and categoryID ("categoryID") differ only in the case of the final
     * letter, so they are separate strings.
     */
    public static final String categoryId = "categoryId";
    public static final String chapterType = "chapterType";
    public static final String city = "city";
    public static final String clubID = "clubID";
    public static final String colorsHeader = "colorsHeader";
    public static final String commentedAuthorID = "commentedAuthorID";
    public static final String contests = "contests";
    public static final String countryCode = "countryCode";
    public static final String dealIDstr = "dealIDstr";
    /**
     * Equal to neither dealID nor dealIDstr: the value is "dealId" with a lowercase d.
     */
    public static final String dealId = "dealId";
    public static final String defaultContestId = "defaultContestId";
    public static final String displayAccountCreatedDialog = "displayAccountCreatedDialog";
    public static final String doSetMessageRead = "doSetMessageRead";
    public static final String duelHistory = "duelHistory";
    public static final String endDate = "endDate";
    public static final String federationID = "federationID";
    public static final String followed = "followed";
    public static final String friend = "friend";
    public static final String friends = "friends";
    public static final String fromTournamentFederation = "fromTournamentFederation";
    public static final String gameView = "gameView";
    public static final String gotoChat = "gotoChat";
    public static final String hasToShowChooseConvention = "hasToShowChooseConvention";
    public static final String hudTab = "hudTab";
    public static final String instantTournament = "instantTournament";
    public static final String internalMatchMaking = "internalMatchMaking";
    public static final String lastTS = "lastTS";
    public static final String lesson = "lesson";
    public static final String linChapterSelected = "linChapterSelected";
    public static final String linDonneStep = "linDonneStep";
    public static final String localUserProfile = "localUserProfile";
    public static final String loginParams = "loginParams";
    public static final String match = "match";
    public static final String matchId = "matchId";
    public static final String nbArchives = "nbArchives";
    public static final String nbPlayedDeals = "nbPlayedDeals";
    public static final String nbPlayedTournaments = "nbPlayedTournaments";
    public static final String nbRankingItems = "nbRankingItems";
    public static final String northSouthInverted = "northSouthInverted";
    public static final String notifSettings = "notifSettings";
    public static final String options = "options";
    public static final String partnerID = "partnerID";
    public static final String period = "period";
    public static final String properties = "properties";
    public static final String requestID = "requestID";
    public static final String searchMode = "searchMode";
    public static final String serie = "serie";
    public static final String signature = "signature";
    public static final String status = "status";
    public static final String submitNickname = "submitNickname";
    public static final String subscriptionPlanRequired = "subscriptionPlanRequired";
    public static final String table = "table";
    public static final String targetChatroomID = "targetChatroomID";
    public static final String targetPlayerID = "targetPlayerID";
    public static final String tourID = "tourID";
    public static final String tournament = "tournament";
    public static final String transactionID = "transactionID";
    public static final String twinTableId = "twinTableId";
    public static final String type = "type";
    public static final String value = "value";
    /**
     * Java identifiers cannot contain hyphens, so the identifier uses underscores while the value
     * keeps the hyphenated form "x-admin-user". Code must use this constant, or that exact
     * hyphenated text, to match it.
     */
    public static final String x_admin_user = "x-admin-user";

}
