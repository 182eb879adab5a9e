/*
 * Serializable request payload for account creation: device identification, client version,
 * credentials, pseudo, country and language, plus two subscription flags.
 */
package com.seldalin.funbridge.webservices.presence;

import java.io.Serializable;

public class CreateAccountParam implements Serializable
{
    public String deviceID;
    public String deviceType;
    public String deviceInfo;
    public String clientVersion;
    public String mail;
    public String password;
    public String pseudo;
    public String country;
    public String lang;
    /**
     * Boolean objects rather than primitives, so each flag can also be left null.
     */
    public Boolean newsletterSubscription;
    public Boolean commercialSubscription;
}
