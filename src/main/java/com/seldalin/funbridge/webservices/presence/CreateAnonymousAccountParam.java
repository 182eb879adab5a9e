/*
 * Serializable request payload for an anonymous account: device identification, client version,
 * and both a language and a display language.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class CreateAnonymousAccountParam implements Serializable
{
    public String deviceID;
    public String deviceType;
    public String deviceInfo;
    public String clientVersion;
    public String lang;
    public String displayLang;
}
