/*
 * Serializable lightweight tournament summary with id, name, cost, registration count and two
 * dates stored as long values.
 */
package com.seldalin.funbridge.responses;

import java.io.Serializable;

public class TournamentLight implements Serializable {

    public long id;
    public String name;
    public int cost;
    public int nbRegistered;

    public long startDate, maxRegistrationDate;

}
