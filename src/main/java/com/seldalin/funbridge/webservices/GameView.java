/*
 * Bundles what a game screen needs: the tournament, deal, table, match id and a replay flag that
 * may be null.
 */
package com.seldalin.funbridge.webservices;

import java.io.Serializable;

public class GameView implements Serializable {
	private static final long serialVersionUID = -905489813636502442L;
	public Tournament tournament;
	public GameDeal game;
	public TableGame table;
	public long matchId;
	public Boolean canReplay;
}
