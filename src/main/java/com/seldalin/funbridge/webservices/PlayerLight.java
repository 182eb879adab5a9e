/*
 * Lightweight player summary used by lists, chats and rankings. Each constructor copies the id,
 * pseudo and avatar from one source type, plus the country, connection state, subscription plan
 * and user status where that type has them. It converts back into ChatHistory, Player and
 * ConnectedPlayer objects and orders players for display through compareTo. Plan queries read only
 * the subscriptionPlan field, and getPlayerId chooses between the two id fields playerID and
 * playerId.
 */
package com.seldalin.funbridge.webservices;

import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;

import java.io.Serializable;

public class PlayerLight implements Serializable, Comparable<PlayerLight> {
    private static final long serialVersionUID = -7297050304948584979L;
    public long playerID;
    public String pseudo;
    public boolean avatar;
    public String countryCode;
    public boolean connected;
    public int relationMask;
    public String requestMessage;
    /**
     * This is a field initializer, so every constructor starts with "NC", including those that
     * never set serie.
     */
    public String serie = "NC";
    public PlayerStatus status;
    public SubscriptionPlan subscriptionPlan;
    public String userStatus;
    public TrainingPartnerStatus trainingPartnerStatus;
    /**
     * Second id field; getPlayerId falls back to it only when playerID is 0.
     */
    public long playerId;
    /**
     * Leaves every field at its Java default except serie; PlayerLinked.getPlayerLight fills such
     * an instance field by field.
     */
    public PlayerLight(){
    }

    public enum PlayerStatus{
        NONE,
        INVITATION_SENT,
        INVITATION_RECEIVED,
        REGISTERED
    }

    public enum UserStatus{
        AMBASSADOR,
        TEAM,
        STAFF,
        ARGINE
    }

    /**
     * Placeholder built from an id alone, with an empty pseudo rather than null so compareTo can
     * still order it, and avatar set to true.
     */
    public PlayerLight(long playerId){
        this.playerID = playerId;
        this.pseudo = "";
        this.avatar = true;
        this.countryCode = null;
        this.connected = false;
        this.subscriptionPlan = null;
        this.userStatus = null;
    }

    public PlayerLight(PlayerLinked playerLinked){
        this.playerID = playerLinked.playerID;
        this.pseudo = playerLinked.pseudo;
        this.avatar = playerLinked.avatar;
        this.countryCode = playerLinked.country;
        this.connected = playerLinked.connected;
        this.subscriptionPlan = playerLinked.subscriptionPlan;
        this.userStatus = playerLinked.userStatus;
    }

    public PlayerLight(PlayerDuel playerDuel){
        this.playerID = playerDuel.playerID;
        this.pseudo = playerDuel.pseudo;
        this.avatar = playerDuel.avatar;
        this.countryCode = playerDuel.countryCode;
        this.connected = playerDuel.connected;
        this.subscriptionPlan = playerDuel.subscriptionPlan;
        this.userStatus = playerDuel.userStatus;
    }

    public PlayerLight(GamePlayer gamePlayer){
        this.playerID = gamePlayer.playerID;
        this.pseudo = gamePlayer.pseudo;
        this.avatar = gamePlayer.avatar;
        this.countryCode = gamePlayer.countryCode;
        this.connected = gamePlayer.connected;
        this.subscriptionPlan = gamePlayer.subscriptionPlan;
        this.userStatus = gamePlayer.userStatus;
    }

    /**
     * Copies only id, pseudo and avatar; country, connection state and plan stay null or false.
     */
    public PlayerLight(LocalUserProfile localUserProfile){
        this.playerID = localUserProfile.playerID;
        this.pseudo = localUserProfile.pseudo;
        this.avatar = localUserProfile.hasAvatar;
    }

    public PlayerLight(TempPlayer tempPlayer){
        this.playerID = tempPlayer.playerID;
        this.pseudo = tempPlayer.pseudo;
        this.avatar = tempPlayer.avatar;
        this.connected = tempPlayer.connected;
        this.pseudo = tempPlayer.pseudo;
    }

    public PlayerLight(MainRankingPlayer mainRankingPlayer){
        this.playerID = mainRankingPlayer.playerID;
        this.pseudo = mainRankingPlayer.playerPseudo;
        this.avatar = mainRankingPlayer.avatarPresent;
        this.countryCode = mainRankingPlayer.countryCode;
        this.connected = mainRankingPlayer.connected;
        this.subscriptionPlan = mainRankingPlayer.subscriptionPlan;
        this.userStatus = mainRankingPlayer.userStatus;
    }

    public PlayerLight(RankingSeriePlayer rankingSeriePlayer){
        this.playerID = rankingSeriePlayer.playerID;
        this.pseudo = rankingSeriePlayer.playerPseudo;
        this.avatar = rankingSeriePlayer.avatarPresent;
        this.countryCode = rankingSeriePlayer.countryCode;
        this.connected = rankingSeriePlayer.connected;
        this.subscriptionPlan = rankingSeriePlayer.subscriptionPlan;
        this.userStatus = rankingSeriePlayer.userStatus;
    }

    public PlayerLight(ResultDeal resultDeal){
        this.playerID= resultDeal.playerID;
        this.pseudo = resultDeal.playerPseudo;
        this.avatar = resultDeal.avatarPresent;
        this.countryCode = resultDeal.countryCode;
        this.connected = resultDeal.connected;
        this.subscriptionPlan = resultDeal.subscriptionPlan;
        this.userStatus = resultDeal.userStatus;
    }

    public PlayerLight(ResultTournamentPlayer resultTournamentPlayer){
        this.playerID= resultTournamentPlayer.playerID;
        this.pseudo = resultTournamentPlayer.playerPseudo;
        this.avatar = resultTournamentPlayer.avatarPresent;
        this.countryCode = resultTournamentPlayer.countryCode;
        this.connected = resultTournamentPlayer.connected;
        this.subscriptionPlan = resultTournamentPlayer.subscriptionPlan;
        this.userStatus = resultTournamentPlayer.userStatus;
    }

    public PlayerLight(TeamPlayer teamPlayer){
        this.playerID= teamPlayer.playerID;
        this.pseudo = teamPlayer.pseudo;
        this.avatar = teamPlayer.avatar;
        this.countryCode = teamPlayer.countryCode;
        this.connected = teamPlayer.connected;
        this.subscriptionPlan = teamPlayer.subscriptionPlan;
        this.userStatus = teamPlayer.userStatus;
    }

    /**
     * Takes the plan through PlayerInfo.getSubscriptionPlan, so a player without a subscription is
     * stored as FREEMIUM rather than null. countryCode stays null unless the two-argument form
     * below supplies it.
     */
    public PlayerLight(PlayerInfo playerInfo){
        this.playerID= playerInfo.playerID;
        this.pseudo = playerInfo.pseudo;
        this.avatar = playerInfo.avatar;
        this.connected = false;
        this.subscriptionPlan = playerInfo.getSubscriptionPlan();
        this.userStatus = playerInfo.userStatus;
    }

    public PlayerLight(PlayerInfo playerInfo, String countryCode){
        this.playerID= playerInfo.playerID;
        this.pseudo = playerInfo.pseudo;
        this.avatar = playerInfo.avatar;
        this.countryCode = countryCode;
        this.connected = false;
        this.subscriptionPlan = playerInfo.getSubscriptionPlan();
        this.userStatus = playerInfo.userStatus;


    }

    /**
     * Reads player.profile.countryCode, so player.profile must be non-null.
     */
    public PlayerLight(Player player){
        this.playerID= player.playerID;
        this.pseudo = player.pseudo;
        this.avatar = player.avatar;
        this.countryCode = player.profile.countryCode;
        this.connected = false;
        this.subscriptionPlan = player.getSubscriptionPlan();
        this.userStatus = player.userStatus;
    }

    public PlayerLight(TeamRequest teamRequest){
        this.playerID= teamRequest.playerID;
        this.pseudo = teamRequest.pseudo;
        this.avatar = teamRequest.avatar;
        this.countryCode = teamRequest.countryCode;
        this.connected = false;
        this.subscriptionPlan = teamRequest.getSubscriptionPlan();
        this.userStatus = teamRequest.userStatus;
    }

    /**
     * Builds the message sender from the message's sender id, pseudo and avatar; country and plan
     * stay null.
     */
    public PlayerLight(Message message){
        this.playerID= message.senderID;
        this.pseudo = message.senderPseudo;
        this.avatar = message.senderAvatar;
        this.connected = false;
    }

    public PlayerLight(InvitationResponse.InvitationPlayer invitationPlayer){
        this.playerID= invitationPlayer.id;
        this.pseudo = invitationPlayer.pseudo;
        this.avatar = invitationPlayer.avatar;
    }


    /**
     * Returns playerID unless it is 0, and playerId in that case. For example, playerID 0 with
     * playerId 42 gives 42, while playerID 7 gives 7 whatever playerId holds.
     */
    public long getPlayerId() {
        return this.playerID != 0 ? this.playerID : this.playerId;
    }

    /**
     * Creates a chat entry for this player whose last message date is the current time, marked
     * read and with empty text.
     */
    public ChatHistory getChatHistory(){

        ChatHistory chatHistory = new ChatHistory();
        chatHistory.connected = this.connected;
        chatHistory.avatar = this.avatar;
        chatHistory.playerID = this.playerID;
        chatHistory.countryCode = this.countryCode;
        chatHistory.lastMessageDate = System.currentTimeMillis();
        chatHistory.lastMessageRead = true;
        chatHistory.lastMessageText = "";
        chatHistory.pseudo = this.pseudo;

        return chatHistory;
    }

    /**
     * Builds a Player with a new Profile that holds only the country code. It carries over the
     * relation mask, training partner status, user status and plan, copying the plan as is, null
     * included.
     */
    public Player getPlayer(){
        Player player = new Player();
        player.playerID = this.playerID;
        player.pseudo = this.pseudo;
        player.avatar = this.avatar;
        player.connected = this.connected;
        player.profile = new Profile();
        player.profile.countryCode = this.countryCode;
        player.relationMask = this.relationMask;
        player.trainingPartnerStatus = this.trainingPartnerStatus;
        player.subscriptionPlan = this.subscriptionPlan;
        player.userStatus = this.userStatus;
        return player;
    }

    /**
     * Sets serie to an empty string here rather than the "NC" held by this object.
     */
    public ConnectedPlayer getConnectedPlayer(){
        ConnectedPlayer result = new ConnectedPlayer();
        result.avatar = this.avatar;
        result.countryCode = this.countryCode;
        result.playerID = this.playerID;
        result.pseudo = this.pseudo;
        result.serie = "";
        return result;
    }

    @Override
    public int compareTo(PlayerLight playerLink) {

        // relation bit 4 sorts first
        int favorite1 = this.relationMask & 4;
        int favorite2 = playerLink.relationMask & 4;
        if (favorite1 != favorite2){
            // Each value is 0 or 4. The difference is -4 when only this player has the bit, which
            // puts this player first, and 4 when only the other has it.
            return favorite2 - favorite1;
        }

        // Among players with the same favourite state, connected players come before disconnected
        // ones. Remaining ties fall to case-insensitive pseudo order, which needs both pseudos
        // non-null.
        if(this.connected != playerLink.connected){
            return this.connected ? -1 : 1;
        }else{
            return this.pseudo.compareToIgnoreCase(playerLink.pseudo);
        }
    }

    /**
     * Null counts as freemium here, while getSubscriptionPlan below maps null to FREEMIUM.
     */
    public boolean isFreemium(){
        return this.subscriptionPlan == null;
    }

    public boolean isPremium(){
        return this.subscriptionPlan != null && this.subscriptionPlan == SubscriptionPlan.PREMIUM;
    }

    public boolean isPremiumPlus(){
        return this.subscriptionPlan != null && this.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS;
    }

    /**
     * For example, a null plan gives FREEMIUM and PREMIUM_PLUS gives PREMIUM_PLUS.
     */
    public SubscriptionPlan getSubscriptionPlan(){
        return isPremium() ? SubscriptionPlan.PREMIUM : (isPremiumPlus()? SubscriptionPlan.PREMIUM_PLUS : SubscriptionPlan.FREEMIUM);
    }

}
