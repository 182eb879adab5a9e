/*
 * Serializable request payload pairing device identification, client version, country and
 * languages with a free-form data string.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class DeviceDeeplinkParam implements Serializable
{
    public String deviceID;
    public String deviceType;
    public String deviceInfo;
    public String clientVersion;
    public String country;
    public String lang;
    public String displayLang;
    public String data;
}
