/*
 * Serializable holder for an ad's ID, token, provider and type.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public String adId;
    public String token;
    public String provider;
    public String type;
}
