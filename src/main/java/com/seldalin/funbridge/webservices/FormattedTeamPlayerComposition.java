/*
 * Serializable pairing of a player ID with a substitute flag. Its two-argument constructor is the
 * only one declared.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class FormattedTeamPlayerComposition implements Serializable {
    public long playerID;
    public boolean substitute;

    public FormattedTeamPlayerComposition(long _playerID, boolean _substitute) {
        playerID = _playerID;
        substitute = _substitute;
    }
}
