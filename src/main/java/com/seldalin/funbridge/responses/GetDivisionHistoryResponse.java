/*
 * Serializable page of DivisionHistory entries, with totalSize and offset paging counts.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.DivisionHistory;

import java.io.Serializable;
import java.util.List;

public class GetDivisionHistoryResponse implements Serializable {
    public List<DivisionHistory> history;
    public int totalSize;
    public int offset;
}
