/*
 * Serializable two-dimensional Tournament array; as in any Java array of arrays, rows can differ
 * in length.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Tournament;

import java.io.Serializable;

public class GetTimezoneTournamentsResponse implements Serializable {

    private static final long serialVersionUID = 3634937683420916342L;
    public Tournament[][] tournaments;
}
