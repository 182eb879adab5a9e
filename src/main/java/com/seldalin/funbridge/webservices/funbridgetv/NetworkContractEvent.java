/*
 * Serializable message for a deal's contract: numeric contract type, declarer character and
 * contract string.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class NetworkContractEvent implements Serializable
{
    public int dealIndex;
    public int contractType;
    public char declarer;
    public String contract;


}
