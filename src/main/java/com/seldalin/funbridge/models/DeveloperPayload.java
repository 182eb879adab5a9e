/*
 * Plain serializable holder of purchase-related fields: a subscription flag, a test id, gift
 * target id and pseudo, and a buyer id.
 */
package com.seldalin.funbridge.models;

import java.io.Serializable;

public class DeveloperPayload implements Serializable {


    public boolean isSubscription;
    public String testId;
    public String giftTargetPlayerId;
    public String giftTargetPlayerPseudo;
    public long buyerID;

}
