/*
 * Carries the full bid list of one deal's auction and swaps it into a GameState. The constructor
 * sorts the bids into one list per seat and takes the next player from the last bid. applyOn acts
 * only on the matching deal: it replaces the state's per-seat lists, drops those bids from
 * availableBids and sets the current player.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BidsListEvent extends TvGameEvent implements Serializable
{
    public EnumPlayer nextPlayer;
    public int targetDealIndex;
    public List<Bid> northBids;
    public List<Bid> eastBids;
    public List<Bid> southBids;
    public List<Bid> westBids;

	/**
	 * Null entries are skipped, and a bid whose player is none of the four seats lands in no list.
	 * The caller's targetDealIndex is stored at the end even when bids is null.
	 */
	public BidsListEvent(List<Bid> bids, int targetDealIndex)
	{
        this.nextPlayer = EnumPlayer.ePlayerUndefined;
        this.targetDealIndex = -12345;
        this.northBids = new ArrayList<Bid>();
        this.eastBids = new ArrayList<Bid>();
        this.southBids = new ArrayList<Bid>();
        this.westBids = new ArrayList<Bid>();

        if (bids != null)
        {
            for (Bid b : bids)
            {
                if (b==null)
                    continue;
                switch (b.getPlayer())
                {
                    case ePlayerNorth:
                        this.northBids.add(b);
                        break;
                    case ePlayerEast:
                        this.eastBids.add(b);
                        break;
                    case ePlayerSouth:
                        this.southBids.add(b);
                        break;
                    case ePlayerWest:
                        this.westBids.add(b);
                        break;
                }
            }
            // calculates nextPlayer :
            Bid lastBid = null;
            if (bids.isEmpty())
                lastBid = null;
            else
                lastBid = bids.get(bids.size() - 1);
            // The next player follows the last bid in list order; an empty list, or a last bid
            // with no player, leaves nextPlayer undefined.
            if ((lastBid!=null) && (lastBid.player!=null))
                this.nextPlayer = Utils.getNextPlayerAfter(lastBid.player);
        }

        this.targetDealIndex = targetDealIndex;
	}


	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
        // Ignored unless the event names a real deal, not -12345, and that deal is the one the
        // state is on.
        if ((this.targetDealIndex != -12345) && (this.targetDealIndex == gameState.dealIndex))
        {
            // removeAll relies on Bid equality, so each bid already made is taken out of the
            // available list.
            gameState.availableBids.removeAll(this.northBids);
            gameState.availableBids.removeAll(this.eastBids);
            gameState.availableBids.removeAll(this.southBids);
            gameState.availableBids.removeAll(this.westBids);
            // Copies are stored, so later PlayBidEvent additions to the state's lists leave this
            // event's lists unchanged.
            gameState.northBids = new ArrayList<Bid>(this.northBids);
            gameState.eastBids = new ArrayList<Bid>(this.eastBids);
            gameState.southBids = new ArrayList<Bid>(this.southBids);
            gameState.westBids = new ArrayList<Bid>(this.westBids);

            // An undefined nextPlayer keeps the state's current player.
            if ((this.nextPlayer != null) && (this.nextPlayer.equals(EnumPlayer.ePlayerUndefined) == false))
                gameState.currentPlayer = this.nextPlayer;
        }
	}
    public int getTargetDealIndex()
    {
        return this.targetDealIndex;
    }

    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }

}
