/*
 * Serializable wrapper around a list of TourResult entries.
 */
package com.seldalin.funbridge.responses;

import com.seldalin.funbridge.webservices.TourResult;

import java.io.Serializable;
import java.util.List;

public class GetTourResultResponse implements Serializable {

    public List<TourResult> results;
}
