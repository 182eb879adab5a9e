/*
 * Serializable Facebook login payload: Facebook id and token, device and client details, language,
 * country and timezone fields, protocol, an appsflyerId string and account-creation options.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class LoginFacebookParam implements Serializable
{
    public String facebookID;
    public String token;
    public String deviceID;
    public String deviceType;
    public String deviceInfo;
    public String clientVersion;
    public String lang;
    public String country;
    /**
     * Kept as a string, separate from the timezone string below.
     */
    public String timezoneSecondsFromGMT;
    /**
     * Primitive flag, so it is false unless set.
     */
    public boolean createPlayer;
    public String submitPseudo;
    public String timezone;
    public String protocol;
    public String appsflyerId;

}
