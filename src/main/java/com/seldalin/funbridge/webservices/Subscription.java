/*
 * A data holder for the running subscription, with a method that maps its plan to a label.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * The player's running subscription: plan, store it was bought in, product and renewal state.
 */
public class Subscription implements Serializable {
    public SubscriptionPlan subscriptionPlan;
    public StoreType storeType;
    public String productId;
    /**
     * Boxed Long and Boolean, so unlike primitives these can be null when unset.
     */
    public Long expirationDate;
    public Boolean autoRenew;
    public String autoRenewProductId;

    /** Plan name sent to the analytics profile. */
    public String getClevertapString() {
        // No plan gives an empty string. PREMIUM and PREMIUM_PLUS get their own labels, and any
        // other plan, FREEMIUM included, gives "Freemium".
        if (subscriptionPlan == null)
            return "";
        switch (subscriptionPlan) {
            case PREMIUM: return "Premium";
            case PREMIUM_PLUS: return "Premium Plus";
            default: return "Freemium";
        }
    }
}
