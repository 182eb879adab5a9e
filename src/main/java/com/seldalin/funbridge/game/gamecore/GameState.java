/*
 * Mutable snapshot of one bridge table as a viewer sees it: deal identity, auction, hands, center
 * cards, tricks won, claims, teams and players. Event classes change it in place through applyOn,
 * most of them after checking that their target deal index equals dealIndex. resetDeal clears the
 * per-deal part so the same object can carry on to the next deal. The per-seat lists are live
 * objects that events add to and remove from.
 */
package com.seldalin.funbridge.game.gamecore;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.constants.Constants.EnumDealState;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.constants.Constants.EnumVulnerabilite;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.CardList;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Table;
import com.seldalin.funbridge.webservices.funbridgetv.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameState implements Serializable
{
    public String liveStatus;
	public Contract contract;
	public DealFinalResult dealResult;
	public EnumDealState dealState; // specify current deal state from client point of view
	/**
	 * ClaimEvent raises these counts by the number of claimed tricks, and resetDeal sets both back
	 * to zero.
	 */
	public int nbTricksWonNS;
	public int nbTricksWonEW;
    /**
     * Events compare their target deal index with this value and do nothing on a mismatch; it
     * holds -12345 until a deal is set.
     */
    public int dealIndex;
    public int nbDeals;
    public EnumPlayer dealer;
    public EnumVulnerabilite vulnerability;
    public EnumPlayer currentPlayer;
    public CardList distribution;
    public List<Bid> availableBids;
	public List<Bid> northBids;
	public List<Bid> eastBids;
	public List<Bid> southBids;
	public List<Bid> westBids;
    public CardList handNorth;
    public CardList handSouth;
    public CardList handWest;
    public CardList handEast;
    public CardList centerCards;		// list of the cards currently in the center
    public EnumPlayer currentTrickWinner;
	public CardList cardsWonByNS;
	public CardList cardsWonByEW;
	public EnumPlayer playerWhoClaim;
	public int nbTricksClaimed;
	public boolean refereeing;
	public boolean isEndOfTrick;
    public Team teamNS;
    public Team teamEW;
    public Player playerNorth;
    public Player playerEast;
    public Player playerSouth;
    public Player playerWest;

    public GameState(Table table)
	{
        this.liveStatus = "WAITING";
        this.dealState = EnumDealState.PENDING;
        this.dealIndex = -12345;
        this.nbDeals = -12345;
		this.dealer = EnumPlayer.ePlayerUndefined;
		this.vulnerability = EnumVulnerabilite.Undefined;
		this.currentPlayer = EnumPlayer.ePlayerUndefined;
        this.availableBids = new ArrayList<Bid>();
        this.northBids = new ArrayList<Bid>();
        this.eastBids = new ArrayList<Bid>();
        this.southBids = new ArrayList<Bid>();
        this.westBids = new ArrayList<Bid>();
        this.distribution = new CardList();
        this.handNorth = new CardList();
        this.handSouth = new CardList();
        this.handWest = new CardList();
        this.handEast = new CardList();
        this.centerCards = new CardList();
		this.currentTrickWinner=null;
		this.cardsWonByNS = new CardList();
		this.cardsWonByEW = new CardList();
		this.playerWhoClaim = EnumPlayer.ePlayerUndefined;
		this.nbTricksClaimed = -12345;
		this.refereeing = false;
		this.dealResult = null;
		this.isEndOfTrick = false;
        if (table != null)
        {
            this.teamNS = table.teamNS;
            this.teamEW = table.teamEW;
        }
	}

	/**
	 * Clears only the per-deal state; nbDeals, distribution, liveStatus, currentTrickWinner, teams
	 * and players are kept.
	 */
	public void resetDeal()
	{
        currentPlayer = EnumPlayer.ePlayerUndefined;
        dealIndex = -12345;
        dealer = EnumPlayer.ePlayerUndefined;
        vulnerability = EnumVulnerabilite.Undefined;
        availableBids.clear();
        northBids.clear();
        eastBids.clear();
        southBids.clear();
        westBids.clear();
        contract = null;
        dealState = EnumDealState.PENDING;
        cardsWonByNS.clear();
        cardsWonByEW.clear();
        centerCards.clear();
        handNorth.clear();
        handEast.clear();
        handSouth.clear();
        handWest.clear();
        nbTricksWonNS = 0;
        nbTricksWonEW = 0;
        playerWhoClaim = EnumPlayer.ePlayerUndefined;
        nbTricksClaimed = -12345;
        refereeing = false;
        dealResult = null;
        isEndOfTrick = false;

	}

    public String toJsonStr()
    {
        try
        {
            // Getter, is-getter and creator detection are switched off, so the JSON is built from
            // the public fields and not from methods such as getNbTricksToWin or getHandForPlayer.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mapper.disable( MapperFeature.AUTO_DETECT_CREATORS,
                    MapperFeature.AUTO_DETECT_GETTERS,
                    MapperFeature.AUTO_DETECT_IS_GETTERS);
            return mapper.writeValueAsString(this);
        }
        catch (Exception e)
        {
            // On a serialization failure the exception message is returned in place of JSON, so
            // callers get a String either way.
            return e.getMessage();
        }
    }

	public int getNbTricksToWin()
	{
		// Returns -12345 when no contract is set; otherwise the contract supplies the count.
		if (this.contract == null)
			return -12345;
		return this.contract.getNbTricksToWin();
	}

	/**
	 * Looks only at the four per-seat bid lists, not at availableBids, so a deal with no bids made
	 * yet gives false.
	 */
	public boolean hasBidsPlayed()
	{
		if (this.northBids.isEmpty()==false)
			return true;
		if (this.eastBids.isEmpty()==false)
			return true;
		if (this.southBids.isEmpty()==false)
			return true;
		if (this.westBids.isEmpty()==false)
			return true;
		return false;
	}

	/**
	 * Matches by getOldString, not by object identity, and returns the first card in the hand with
	 * the same text, or null when none matches. PlayCardEvent uses this to find the hand's own
	 * copy of a played card.
	 */
	public Card findCardInHand(String cardStr, List<Card> hand)
	{
		for (Card c : hand)
		{
			if (cardStr.equals(c.getOldString())==true)
				return c;
		}
		return null;
	}
	/**
	 * Returns the live hand list for one of the four seats, so removing from it changes this
	 * state; null or any other seat value yields null.
	 */
	public List<Card> getHandForPlayer(EnumPlayer player)
	{
		if (player==null)
			return null;
		switch (player)
		{
			case ePlayerNorth:
				return this.handNorth;
			case ePlayerEast:
				return this.handEast;
			case ePlayerSouth:
				return this.handSouth;
			case ePlayerWest:
				return this.handWest;
		}
		return null;
	}

}
