/*
 * Serializable page of DuelHistory results with totalSize and offset paging counts. Five long ids
 * mark the first entry of several categories, and each defaults to 0 when unset.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DuelHistory;

import java.io.Serializable;
import java.util.List;

public class GetDuelsResponse implements Serializable{

    private static final long serialVersionUID = -5052679019513194938L;

    public long firstPlayedDuelId;
    public long firstInProgressDuelId;
    public long firstNotConnectedFriend;
    public long firstConnectedFriend;
    public long firstInvitationForDuelId;
    public int totalSize;
    public int offset;
    public List<DuelHistory> results;
}
