/*
 * Serializable key and title pair; the no-argument constructor leaves both null.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class Category implements Serializable {
    public String key;
    public String title;

    public Category() { }

    public Category(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
