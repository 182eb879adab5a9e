/*
 * Serializable response holder whose single public field carries a WSCheckTransactionReceipt
 * result.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.WSCheckTransactionReceipt;

import java.io.Serializable;

public class CheckTransactionReceiptAmazonResponseForPlayer implements Serializable {
    private static final long serialVersionUID = -8012300517250883110L;
    public WSCheckTransactionReceipt checkTransactionReceipt;
}
