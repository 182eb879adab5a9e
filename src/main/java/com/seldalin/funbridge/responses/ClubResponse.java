/*
 * Serializable response wrapping a single Club object in a public field.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.Club;

import java.io.Serializable;

public class ClubResponse implements Serializable {

    public Club club;

}
