/*
 * Serializable login payload: login and password, device and client details, language, country,
 * timezone as two strings, protocol and an appsflyerId string.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class LoginParam implements Serializable
{
    public String login;
    public String password;
    public String deviceID;
    public String deviceType;
    public String deviceInfo;
    public String clientVersion;
    public String lang;
    public String country;
    public String timezoneSecondsFromGMT;
    public String timezone;
    public String protocol;
    public String appsflyerId;
}
