/*
 * Serializable group of Category filters under one family key and title.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class CategoryFamily implements Serializable {
    public String familyKey;
    public String familyTitle;
    public List<Category> filters;
}
