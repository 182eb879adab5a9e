/*
 * Serializable server context with player and message counts, event frequencies and a claim
 * switch. It also carries server parameters, credential prompt frequencies, maintenance data, a
 * freemium deal count and a chat upload preset.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.Calendar;

public class ContextInfo implements Serializable {
    public long serverTime;
    public int nbPlayerConnected = 0;
    public int nbNewMessage = 0;
    public double frequencyEventFast = 2.0;
    public double frequencyEventMedium = 5.0;
    public double frequencyEventSlow = 10.0;
    public boolean enableClaim = true;
    public ServerParameters serverParam;
    public int nbActivePlayers = 0;
    public int nbCountryCode = 0;
    public int nbDuelCommunity = 0;
    public int promptCredentialsFrequency1 = 1;
    public int promptCredentialsFrequency2 = 2;
    public MaintenanceData maintenance;
    public int nbDealsFreemiumReward;
    public String cloudinaryChatUploadPreset;

    /**
     * Construction stamps serverTime with the device clock in milliseconds. It also creates an
     * empty ServerParameters, so serverParam is non-null until it is replaced.
     */
    public ContextInfo() {
        this.serverTime = Calendar.getInstance().getTimeInMillis();
        this.serverParam = new ServerParameters();
    }

}
