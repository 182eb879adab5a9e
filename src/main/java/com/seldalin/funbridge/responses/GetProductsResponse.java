/*
 * Serializable wrapper around a list of ProductGroup entries, with a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.ProductGroup;

import java.io.Serializable;
import java.util.List;

public class GetProductsResponse implements Serializable
{
    private static final long serialVersionUID = 2512757519900798550L;
    public List<ProductGroup> groupList;
}
