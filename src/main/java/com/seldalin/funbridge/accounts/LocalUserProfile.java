/*
 * One saved account as it sits in the JSON profile list: player id, pseudo, password, Facebook ids
 * and some flags. loginType holds a LOGIN_TYPES ordinal. The methods here turn it back into a type
 * or into FunBridgeLoginParams so the account can log in again.
 */
package com.seldalin.funbridge.accounts;

import java.io.Serializable;

public class LocalUserProfile implements Serializable {

    public long playerID;
    public String pseudo;
    public String password;
    public boolean hasAvatar;
    public int loginType; // FunBridgeLoginParams.LOGIN_TYPES
    public String facebookID;
    public String facebookToken;
    public boolean isFakePseudo;
    public boolean isFakePassword = false;


    /**
     * LocalUserProfileList.removeProfileForServerDifferentFrom compares this case-insensitively; a
     * null value means that method always keeps the profile.
     */
    public String serverRoot;

    /**
     * Copies every field, playerID included. The receiver ends up with the argument's content but
     * stays the same object in its list.
     */
    public void updateDatas(LocalUserProfile rightProfile) {
        this.playerID = rightProfile.playerID;
        this.pseudo = rightProfile.pseudo;
        this.password = rightProfile.password;
        this.hasAvatar = rightProfile.hasAvatar;
        this.loginType = rightProfile.loginType;
        this.facebookID = rightProfile.facebookID;
        this.facebookToken = rightProfile.facebookToken;
        this.isFakePseudo = rightProfile.isFakePseudo;
        this.isFakePassword = rightProfile.isFakePassword;
        this.serverRoot = rightProfile.serverRoot;
    }

    /**
     * Goes through parseInt, so an out-of-range value reads as CLASSIC.
     */
    public FunBridgeLoginParams.LOGIN_TYPES getLoginType() {
        return FunBridgeLoginParams.LOGIN_TYPES.parseInt(loginType);
    }

    public FunBridgeLoginParams toLoginParams() {
        FunBridgeLoginParams retVal;
        // Indexes values() directly, unlike getLoginType, so loginType must be 0 or 1 here.
        FunBridgeLoginParams.LOGIN_TYPES type = FunBridgeLoginParams.LOGIN_TYPES.values()[loginType];
        switch(type) {
            case FACEBOOK:
                // facebookSubmitLogin is empty and createPlayer is false, so rebuilt params never
                // ask for a player to be created.
                retVal = FunBridgeLoginParams.createFacebookLoginParams(pseudo, password, facebookID, facebookToken, "", false);
                break;
            case CLASSIC:
            default:
                retVal = FunBridgeLoginParams.createClassicLoginParams(pseudo, password);
                break;
        }
        return retVal;
    }

    public boolean isFacebookProfile() {
        FunBridgeLoginParams.LOGIN_TYPES type = FunBridgeLoginParams.LOGIN_TYPES.values()[loginType];
        switch(type) {
            case FACEBOOK:
                return true;
        }
        return false;
    }

    /**
     * True unless the stored password was flagged as fake.
     */
    public boolean hasPassword(){
        return !isFakePassword;
    }


}
