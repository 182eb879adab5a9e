/*
 * A data holder for one statistic line. The rates are boxed Doubles so that null can mean unknown,
 * as in 0.25 for a quarter of the deals.
 */
package com.seldalin.funbridge.webservices.stats;

import java.io.Serializable;
import java.util.List;

/**
 * One statistic line: share of the deals (repartition) and success rate, both 0..1 or null when
 * unknown, with one or two titles.
 */
public class PlayerStatsItem implements Serializable {
    public String key;
    public Double repartition;
    public Double successRate;
    public List<PlayerStatsTitle> titles;
}
