/*
 * Serializable record pairing a store product ID with a promo flag.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class AndroidProductStore implements Serializable {
    private static final long serialVersionUID = 4457170627110291027L;
    public String productID;


    public boolean promo;
}
