/*
 * One store product with its ids, unit count, flag, color, promotional data and, for
 * subscriptions, plan and duration.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class ProductStore implements Serializable {

	private static final long serialVersionUID = 5919978136478510583L;
	/**
	 * Initialized to 0.0, so price is non-null when the object is built through its constructor.
	 */
	public Double price = 0.0;
	public String productID;
    public String originalProductID;
    public int nbUnits;
    public Flag flag;
    public int type;
    public String color;
    public boolean promo;
    public List<StoreProductArgument> arguments;
    public SubscriptionPlan subscriptionPlan;
    public SubscriptionDuration subscriptionDuration;
    public String promotionalOfferId;
}
