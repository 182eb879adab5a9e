/*
 * Serializable response that pairs a list of TableDeal entries with two Team objects, held in
 * teamNS and teamEW.
 */
package com.seldalin.funbridge.responses.funbridgetv;

import com.seldalin.funbridge.webservices.funbridgetv.TableDeal;
import com.seldalin.funbridge.webservices.funbridgetv.Team;

import java.io.Serializable;
import java.util.List;

public class ListDealsResponse implements Serializable {

    public List<TableDeal> deals;
    public Team teamNS;
    public Team teamEW;

    public ListDealsResponse() {
    }

}
