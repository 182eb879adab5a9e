/*
 * Serializable team record: country code, name and fractional total score.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class Team implements Serializable
{
    public String countryCode;
    public String name;
    public float totalScore;
}
