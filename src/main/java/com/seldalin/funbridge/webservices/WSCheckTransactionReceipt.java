/*
 * Serializable holder of public fields describing a checked transaction receipt: account expiry,
 * credit, renewal subscription details and validity flags.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class WSCheckTransactionReceipt implements Serializable {

	/**
	 * A fixed serial ID keeps stored instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -1338510205016604470L;

	public long accountExpirationDate;
	public int creditAccount;
	public boolean isRenew;
	public int renewableSubscriptionType;
	public String renewalSubscriptionProductID;
	public long subscriptionTimeLeft;
	public boolean freemium;
	public boolean replayEnabled;
	public boolean transactionValid;
}
