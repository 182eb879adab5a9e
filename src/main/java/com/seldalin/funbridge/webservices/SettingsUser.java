/*
 * Every field except notifications has an initialiser, so new SettingsUser() is already a full set
 * of defaults. Changing an initialiser changes the value of every field that is not set
 * afterwards.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * The player's settings as stored on the server (key "SETTINGS"): game display and sound options,
 * conventions and notifications. A field the server leaves out keeps the app's own default.
 * levFrenchDisplay is the inverse of the local preference of the same name.
 */
public class SettingsUser implements Serializable {
    public boolean playSounds = true;
    public boolean playMusic = false;
    public boolean playVoices = false;
    public boolean alert = true;
    public boolean autoPlaySingleCard = true;
    public boolean levFrenchDisplay = false;
    public boolean invertNS = true;
    public int cardBackIndex = 6;
    /**
     * A float, although its default 2f is a whole number.
     */
    public float autoCollectTricks = 2f;
    public String cardGame = "us";
    public boolean displayBidsAdvices = true;
    public boolean confirmPlayedCards = false;
    public float animationSpeed = 1.0f;
    public boolean displaySouthInLine = false;
    public boolean playerBlink = true;
    public int convention = 4;
    /**
     * The free-profile strings start empty, except conventionCardsFreeProfile, which starts as a
     * six-character string.
     */
    public String conventionBidsFreeProfile = "";
    public int conventionCards = 1;
    public String conventionCardsFreeProfile = "000000";
    public String conventionFreeProfile = "";
    public boolean conventionAreDefault = true;
    /**
     * The only field without an initialiser, so it stays null until something sets it.
     */
    public Notifications notifications;
}
