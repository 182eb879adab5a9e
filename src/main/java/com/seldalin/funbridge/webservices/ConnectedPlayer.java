/*
 * Serializable entry for a connected player: ID, pseudo, avatar flag, country code and serie
 * string.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class ConnectedPlayer implements Serializable {
    private static final long serialVersionUID = 8709160567459589611L;

    public long playerID;
    public String pseudo;
    public boolean avatar;
    public String countryCode;

    public String serie;
}
