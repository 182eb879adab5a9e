/*
 * Serialisable response wrapper holding a list of DealResult entries.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import com.seldalin.funbridge.webservices.funbridgetv.DealResult;

import java.io.Serializable;
import java.util.List;

public class GetDealsResultResponse implements Serializable {
    public List<DealResult> dealsResult;
}
