/*
 * Serializable response carrying a single public DuelHistory under a fixed serialVersionUID.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DuelHistory;

import java.io.Serializable;

public class AnswerDuelResetResponse implements Serializable {

	private static final long serialVersionUID = 4013547625218018983L;
	public DuelHistory duelHistory;

}
