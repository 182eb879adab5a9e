/*
 * Serializable response carrying one DuelHistory, with a fixed serialVersionUID that keeps the
 * serialized form stable.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DuelHistory;

import java.io.Serializable;

public class AnswerDuelRequestResponse implements Serializable {

	private static final long serialVersionUID = -2131598685981953883L;
	public DuelHistory duelHistory;

}
