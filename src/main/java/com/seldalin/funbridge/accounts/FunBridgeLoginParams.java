/*
 * Holds the credentials and flags for one login attempt. A login can use a login and pwd, or the
 * Facebook fields, and carries a createPlayer flag either way. The static factories fill the
 * fields that the chosen type does not use with empty strings, so their results never hold null
 * for those fields. LOGIN_TYPES turns a stored int back into a type, which is how LocalUserProfile
 * rebuilds params from a saved profile.
 */
package com.seldalin.funbridge.accounts;

import java.io.Serializable;

public class FunBridgeLoginParams implements Serializable {


    /**
     * parseInt reads the ordinal positions, so reordering these constants changes what every
     * stored int means.
     */
    public static enum LOGIN_TYPES {
        CLASSIC,
        FACEBOOK,
        ;

        /**
         * Any index outside the range falls back to CLASSIC. For example, 1 gives FACEBOOK, while
         * 5 or -1 gives CLASSIC.
         */
        public static LOGIN_TYPES parseInt(int index) {
            LOGIN_TYPES retVal = LOGIN_TYPES.CLASSIC;
            LOGIN_TYPES[] values = LOGIN_TYPES.values();
            if(index>=0
                    && index < values.length) {
                retVal = values[index];
            }
            return retVal;
        }
    }

    public LOGIN_TYPES type;

    public boolean createPlayer;

    // Classic
    public String login;
    public String pwd;

    // FB
    public String facebookUserId;
    public String facebookToken;
    public String facebookSubmitLogin;

    public FunBridgeLoginParams(LOGIN_TYPES type, String login, String pwd,
                                String facebookUserId, String facebookToken, String facebookSubmitLogin, boolean zCreatePlayer) {
        this.type = type;
        this.login = login;
        this.pwd = pwd;
        this.facebookUserId = facebookUserId;
        this.facebookToken = facebookToken;
        this.facebookSubmitLogin = facebookSubmitLogin;
        createPlayer = zCreatePlayer;
    }

    /**
     * Copies the fields one by one; the strings are shared, which is harmless because they are
     * immutable.
     */
    public FunBridgeLoginParams(FunBridgeLoginParams toDup) {
        this.type = toDup.type;
        this.login = toDup.login;
        this.pwd = toDup.pwd;
        this.facebookUserId = toDup.facebookUserId;
        this.facebookToken = toDup.facebookToken;
        this.facebookSubmitLogin = toDup.facebookSubmitLogin;
        this.createPlayer = toDup.createPlayer;
    }

    // ============ CLASSIC ============ //

    public static FunBridgeLoginParams createClassicLoginParams(String login, String pwd) {
        // createPlayer is false and all three Facebook fields are empty.
        return new FunBridgeLoginParams(LOGIN_TYPES.CLASSIC, login, pwd, "", "","",false);
    }

    /**
     * Differs from createClassicLoginParams only in passing createPlayer as true.
     */
    public static FunBridgeLoginParams createClassicLoginParamsFromCreation(String login, String pwd) {
        return new FunBridgeLoginParams(LOGIN_TYPES.CLASSIC,login,pwd,"","","",true);
    }



    // ============ FACEBOOK ============ //

    public static FunBridgeLoginParams createFacebookLoginParams(String pseudo, String pwd, String facebookId, String facebookToken,String facebookSubmitLogin, boolean createPlayer) {
        // pseudo goes into the login field; it is the same slot that classic logins use.
        return new FunBridgeLoginParams(LOGIN_TYPES.FACEBOOK, pseudo, pwd, facebookId, facebookToken,facebookSubmitLogin,createPlayer);
    }

    public static FunBridgeLoginParams createEmptyFacebookLoginParams(boolean createPlayer) {
        // All five strings are empty; only the type and createPlayer carry information.
        return createFacebookLoginParams("","","","","",createPlayer);
    }
    public static FunBridgeLoginParams createEmptyFacebookLoginParamsForSubmitLogin(boolean createPlayer, String fbSubmitLogin) {
        // Only facebookSubmitLogin is set; every other string stays empty.
        return createFacebookLoginParams("","","","",fbSubmitLogin,createPlayer);
    }

}
