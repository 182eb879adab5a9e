/*
 * Serializable account record that can be rebuilt from an encrypted string, which is first
 * decrypted with SimpleCrypto and then parsed as JSON into this class. It also tells whether a
 * type string denotes a Facebook login, either for this account or for any given value.
 */
package com.seldalin.funbridge.webservices.presence;

import com.seldalin.funbridge.network.FBJsonUtils;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.io.Serializable;

public class PlayerAccount implements Serializable
{
    public long playerID;
    public String pseudo;
    public String type;
    public String password;


    /**
     * Returns null when JSON parsing throws IOException; the stack trace is printed and nothing is
     * rethrown, so callers must check the result for null.
     */
    public static PlayerAccount parseFromEncryptedString(String crypted)
    {
        PlayerAccount playerAccount = null;

        // decrypt account
        String decrypted = SimpleCrypto.decrypt(crypted, Utils.getPASSWORD_DEAL());
        try
        {
             playerAccount = FBJsonUtils.parse(decrypted, PlayerAccount.class);
        }
        catch (IOException e)
        {
        e.printStackTrace();
        }

        return playerAccount;
    }

    /**
     * Delegates with this account's type, so type must be set before calling.
     */
    public boolean isFacebookLogin()
    {
        return isFacebookLogin(type);
    }

    /**
     * Case-insensitive: "facebook" is upper-cased to "FACEBOOK" and returns true; any other value
     * returns false. typeValue must be non-null.
     */
    public static boolean isFacebookLogin(String typeValue)
    {
        switch (typeValue.toUpperCase()) {
            case "FACEBOOK":
                return true;
        }
        return false;
    }
}
