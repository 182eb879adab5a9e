/*
 * Serializable parameters for checking an Amazon purchase: receipt token, receipt user ID,
 * transaction ID and product ID.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class CheckTransactionAmazonParam implements Serializable {
    private static final long serialVersionUID = 1689171653457813999L;
    public String receiptPurchaseToken;
    public String receiptUserID;
    public String transactionID;

    public String productID;
}
