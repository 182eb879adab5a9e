/*
 * Holds the signed-in player's account data from the web services: identity, credits and diamonds,
 * notification and friend masks, profile, subscription, statistics and ad settings. Every
 * constructor chains to the no-argument one, so all instances share its defaults, and the other
 * constructors then overwrite only the id, pseudo and avatar. Plan checks depend only on whether
 * subscription is null and on its subscriptionPlan. Credential checks read single bits of
 * credentialsMask through static helpers that also accept a bare mask.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class PlayerInfo implements Serializable{
    private static final long serialVersionUID = -111143829509135545L;
    public long playerID;
    public String pseudo;
    public String mail;
    public int creditAmount;
    public int pushMask;
    public String serie;
    public boolean avatar;
    public PlayerProfile profile;
    public Subscription subscription;
    public boolean pseudoChange;
    public String keyId;
    public String userStatus;
    public boolean mailValid;
    public long accountExpirationDate;
    public int mailCertified;
    public int creditTournamentCommented;
    public int bonusCreditFlag;
    public int credentialsMask;
    public int friendMask;
    public int notificationFriendMask;
    public int diamonds;
    public int paidDiamonds;
    public int paidCreditAmount;
    public PlayerStat stat;
    public boolean replayEnabled;
    public boolean termsOfUseAccepted;
    public boolean neverSubscriber;
    public boolean freemium;
    public long nextFreemiumRewardDate;
    public List<AdInfo> adInfos;
    public String settings;
    public int storePromo;
    // Older form of the renewal data (as in WSCheckTransactionReceipt): store type of the renewing
    // subscription (0 = none) and its time left in ms; read by the older account, shop and home screens.
    public int renewableSubscriptionType;
    public long subscriptionTimeLeft;

    /**
     * Sets playerID to -1, pushMask to 7, notificationFriendMask to 3, serie to "NC", and
     * pseudoChange and replayEnabled to true. It also creates a fresh PlayerStat, so stat is
     * non-null after any constructor; profile, subscription and adInfos stay null.
     */
    public PlayerInfo(){
        this.playerID = -1;
        this.pseudo = null;
        this.mail = null;
        this.creditAmount = 0;
        this.pushMask = 7;
        this.serie = "NC";
        this.avatar = false;
        this.pseudoChange = true;
        this.mailValid = false;
        this.diamonds = 0;
        this.paidDiamonds = 0;
        this.paidCreditAmount = 0;
        this.notificationFriendMask = 3;

        this.stat = new PlayerStat();
        this.replayEnabled = true;
    }
    public PlayerInfo(long id, String pseudo, boolean hasAvatar){
        // Runs the default constructor first, so every other field holds its default before id,
        // pseudo and avatar are overwritten.
        this();
        this.playerID = id;
        this.pseudo = pseudo;
        this.avatar = hasAvatar;
    }
    public PlayerInfo(InvitationResponse.InvitationPlayer fbPlayer) {
        this();
        this.playerID = fbPlayer.id;
        this.pseudo = fbPlayer.pseudo;
        this.avatar = fbPlayer.avatar;
    }

    public PlayerInfo(GamePlayer gamePlayer){
        this();
        this.playerID = gamePlayer.playerID;
        this.pseudo = gamePlayer.pseudo;
        this.avatar = gamePlayer.avatar;
    }

    public List<AdInfo> getAdInfos() { return adInfos; }

    public void setAdInfos(List<AdInfo> adInfos){
        this.adInfos = adInfos;
    }

    public boolean isFakePseudo() {
        return isFakePseudo(this.credentialsMask);
    }

    public boolean isFakeEMail(){
        return isFakeEmail(this.credentialsMask);
    }

    public boolean isFakePassword(){
        return isFakePassword(this.credentialsMask);
    }

    /**
     * True only if a profile exists, PlayerProfile.isComplete holds and no credential bit is set;
     * for example credentialsMask 4 flags a fake password and makes this false even with a full
     * profile.
     */
    public boolean isProfileComplete(){
        return profile != null && profile.isComplete() && !isFakeEMail() && !isFakePassword() && !isFakePseudo();
    }

    /**
     * Any non-null subscription counts as paid here, whatever its plan.
     */
    public boolean isFreemium(){
        return this.subscription == null;
    }

    public boolean isPremiumOrPremiumPlus(){
        return this.subscription != null;
    }

    public boolean isPremium(){
        return this.subscription != null && this.subscription.subscriptionPlan == SubscriptionPlan.PREMIUM;
    }

    public boolean isPremiumPlus(){
        return this.subscription != null && this.subscription.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS;
    }

    /**
     * Returns PREMIUM or PREMIUM_PLUS when the subscription carries that plan, and FREEMIUM
     * otherwise, including a subscription with any other plan.
     */
    public SubscriptionPlan getSubscriptionPlan(){
        return isPremium() ? SubscriptionPlan.PREMIUM : (isPremiumPlus()? SubscriptionPlan.PREMIUM_PLUS : SubscriptionPlan.FREEMIUM);
    }

    /**
     * The static forms test a raw mask: bit 1 for the pseudo, bit 2 for the e-mail and bit 4 for
     * the password. Mask 6 makes the e-mail and password checks true and the pseudo check false.
     */
    public static boolean isFakeEmail(int _credentialsMask) {
        return (_credentialsMask & 2) == 2;
    }

    public static boolean isFakePassword(int _credentialsMask) {
        return (_credentialsMask & 4) == 4;
    }

    public static boolean isFakePseudo(int _credentialsMask) {
        return (_credentialsMask & 1) == 1;
    }


}
