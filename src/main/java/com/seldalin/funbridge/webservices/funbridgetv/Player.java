/*
 * Serializable player record holding a name and a country code.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class Player implements Serializable
{
    public String name;
    public String countryCode;
}
