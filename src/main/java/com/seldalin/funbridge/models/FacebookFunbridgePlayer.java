package com.seldalin.funbridge.models;

import android.graphics.Bitmap;

import com.seldalin.funbridge.responses.FacebookFriend;
import com.seldalin.funbridge.webservices.Player;

import java.io.Serializable;

public class FacebookFunbridgePlayer implements Serializable {

    /**
     * Fixed so serialized instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1815391222593458064L;
    public long playerID;
    public FacebookFriend facebookData;
    public Player funbridgePlayerData;
    /**
     * Bitmap is not Serializable, so the avatar is not serialized with this object.
     */
    public transient android.graphics.Bitmap avatar;

    public FacebookFunbridgePlayer()
    {
        super();
        avatar = null;
    }


}
