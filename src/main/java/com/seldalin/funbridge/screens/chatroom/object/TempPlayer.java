/*
 * Serializable snapshot of a player. It is built from any of four web-service player types by
 * copying the ID, pseudo, avatar flag and connected flag, or from just an ID and a pseudo. It
 * defines no equals or hashCode, so looking it up in a list matches only the same instance.
 */
package com.seldalin.funbridge.screens.chatroom.object;

import com.seldalin.funbridge.webservices.GamePlayer;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerLinked;

import java.io.Serializable;

public class TempPlayer implements Serializable {

    public TempPlayer(PlayerLight player){
        this.playerID = player.playerID;
        this.pseudo = player.pseudo;
        this.avatar = player.avatar;
        this.connected = player.connected;
    }

    public TempPlayer(PlayerLinked player){
        this.playerID = player.playerID;
        this.pseudo = player.pseudo;
        this.avatar = player.avatar;
        this.connected = player.connected;
    }

    public TempPlayer(Player player){
        this.playerID = player.playerID;
        this.pseudo = player.pseudo;
        this.avatar = player.avatar;
        this.connected = player.connected;
    }

    public TempPlayer(GamePlayer player){
        this.playerID = player.playerID;
        this.pseudo = player.pseudo;
        this.avatar = player.avatar;
        this.connected = player.connected;
    }

    /**
     * avatar and connected are not set here, so both keep Java's default of false.
     */
    public TempPlayer(long playerID, String pseudo){
        this.playerID = playerID;
        this.pseudo = pseudo;
    }

    /**
     * The fields are public and also wrapped by getters and setters, so direct access and
     * accessors read and write the same values.
     */
    public long playerID;
    public String pseudo;
    public boolean avatar;
    public boolean connected;

    public long getPlayerID() {
        return playerID;
    }

    public void setPlayerID(long playerID) {
        this.playerID = playerID;
    }

    public String getPseudo() {
        return pseudo;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }

    public boolean isAvatar() {
        return avatar;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
