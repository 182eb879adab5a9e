/*
 * Serializable response that holds stage summaries in stageSummaryDtos; the empty constructor
 * leaves that list null.
 */
package com.seldalin.funbridge.responses.minibridge;

import com.seldalin.funbridge.webservices.minibridge.StageSummary;

import java.io.Serializable;
import java.util.List;

public class GetMiniBridgesStagesResponse implements Serializable {

    public List<StageSummary> stageSummaryDtos;

    public GetMiniBridgesStagesResponse() {
    }
}
