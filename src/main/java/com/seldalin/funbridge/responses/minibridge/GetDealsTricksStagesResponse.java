/*
 * Serializable response that holds a list of StageDeal entries; the empty constructor leaves it
 * null.
 */
package com.seldalin.funbridge.responses.minibridge;

import com.seldalin.funbridge.webservices.minibridge.StageDeal;

import java.io.Serializable;
import java.util.List;

public class GetDealsTricksStagesResponse implements Serializable {

    public List<StageDeal> deals;

    public GetDealsTricksStagesResponse() {
    }
}
