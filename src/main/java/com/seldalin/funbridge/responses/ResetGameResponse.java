/*
 * Inherits whatever CreateChallengeResponse declares and adds a challenge id plus two further long
 * values.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class ResetGameResponse extends CreateChallengeResponse implements Serializable {
    private static final long serialVersionUID = -5977765895766222693L;

    public long challengeID;
    public long expirationTS;
    public long currentTS;
}
