/*
 * Serializable ranking row: team country code and name, fractional total score, its score type
 * label and rank.
 */
package com.seldalin.funbridge.webservices.funbridgetv;

import java.io.Serializable;

public class TeamRanking implements Serializable
{
    public String teamCountryCode;
    public String teamName;
    public float  totalScore;
    public String typeScore;
    public int    rank;
}
