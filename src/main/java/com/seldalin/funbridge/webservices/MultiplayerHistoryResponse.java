/*
 * Paged multiplayer history grouped by day: each day holds tables, and each table lists its
 * players, deal results, an average and a position, while totalSize and offset describe the page.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;
import java.util.List;

public class MultiplayerHistoryResponse implements Serializable {

    public static class MultiplayerHistoryDay implements Serializable {
        public List<MultiplayerHistoryTable> tables;
        public Long date;
    }

    public static class MultiplayerHistoryTable implements Serializable {
        public List<PlayerLight> players;
        public List<ResultDeal> games;
        public Double average;
        public String position;
    }

    public List<MultiplayerHistoryDay> days;
    public int totalSize;
    public int offset;
}
