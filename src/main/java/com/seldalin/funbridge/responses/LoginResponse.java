/*
 * Groups a session ID string, a PlayerInfo, a ContextInfo and a privileges string with one boolean
 * flag.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ContextInfo;
import com.seldalin.funbridge.webservices.PlayerInfo;

import java.io.Serializable;

public class LoginResponse implements Serializable {

    private static final long serialVersionUID = 4442437863521622476L;

    public String sessionID;
    public PlayerInfo playerInfo;
    public ContextInfo contextInfo;
    public String privileges;

    /**
     * The explicit initializer means an instance reads false here unless the flag is set.
     */
    public boolean createPlayerOnLogin = false;
}
