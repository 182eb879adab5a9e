/*
 * Serializable wrapper around a list of PeriodResult entries.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.PeriodResult;

import java.io.Serializable;
import java.util.List;

public class GetPeriodResultResponse implements Serializable{
    public List<PeriodResult> results;

}
