/*
 * Serializable set of five integers, nbS, nbH, nbD, nbC and nbPoints, used as one bound in
 * DealPlayerSettings.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class DealPlayerSettingsItem implements Serializable {
    private static final long serialVersionUID = 7869925255445131431L;
    public int nbS;
    public int nbH;
    public int nbD;
    public int nbC;
    public int nbPoints;
}
