/*
 * Serializable request that carries only a count of deals.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Demande de récompense freemium
 */
public class AskFreemiumReward implements Serializable {
    public int nbDeals;
    public AskFreemiumReward() {}
}
