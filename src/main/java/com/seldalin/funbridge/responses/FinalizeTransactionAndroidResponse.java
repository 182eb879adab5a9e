/*
 * Serializable response holder that exposes one WSCheckTransactionReceipt result through a public
 * field.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.WSCheckTransactionReceipt;

import java.io.Serializable;

public class FinalizeTransactionAndroidResponse implements Serializable {
    private static final long serialVersionUID = -8097449920964630099L;

    public WSCheckTransactionReceipt checkTransactionReceipt;

}
