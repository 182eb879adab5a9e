/*
 * Store group of products with a type, a title, introductory-offer eligibility and a boxed
 * diamonds discount percentage that may be null.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class ProductGroup implements Serializable {
	private static final long serialVersionUID = 3140482954501254027L;
	public int type;
    public List<ProductStore> products;
    public String title;
    public Double diamondsDiscountPercent;
    public boolean introductoryEligible;
}
