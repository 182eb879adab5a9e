/*
 * Two free strings per entry, so what value means depends on its name.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

/**
 * One name/value line describing a store product.
 */
public class StoreProductArgument implements Serializable {
    public String name;
    public String value;
}
