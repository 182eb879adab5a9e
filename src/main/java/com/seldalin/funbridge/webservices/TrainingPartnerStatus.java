/*
 * A data holder for a training challenge. challengeID starts at -1, so a fresh instance means no
 * challenge until one is set.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * Two-player training challenge between the user and a friend; challengeID is -1 when there is
 * none. challengeStatus: 0 waiting for an answer, 1 or 2 accepted / in play.
 */
public class TrainingPartnerStatus implements Serializable {
    public long challengeID = -1;
    public int challengeStatus;
    public long creatorID;
}
