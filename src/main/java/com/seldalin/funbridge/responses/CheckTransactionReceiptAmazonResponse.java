/*
 * Serializable response holder that carries one WSCheckTransactionReceipt result in its public
 * field.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.WSCheckTransactionReceipt;

import java.io.Serializable;

public class CheckTransactionReceiptAmazonResponse implements Serializable {
    private static final long serialVersionUID = -8012300517250883110L;

    public WSCheckTransactionReceipt checkTransactionReceipt;
}
