/*
 * Lists PairTournamentParticipant entries with two boxed Long totals. Both totals can be null, so
 * unboxing either one without a check throws NullPointerException.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PairTournamentParticipant;

import java.io.Serializable;
import java.util.List;

public class ListPairResponse implements Serializable {

	private static final long serialVersionUID = -2853425946522183560L;

	public List<PairTournamentParticipant> participants;
	public Long totalParticipants;

	public Long totalFriends;

}
