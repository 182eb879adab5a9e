/*
 * Starts a new deal in a GameState: deal number and count, dealer, vulnerability, dealt cards,
 * teams and seated players. The constructor parses the distribution string into face-down cards,
 * and applyOn copies everything into the state. When isNewGame is false, the state is reset first,
 * the cards go face up into the four hands and the auction begins. When it is true, the hands and
 * the deal state are left as they are.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants.EnumDealState;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.constants.Constants.EnumVulnerabilite;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.CardList;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Team;

public class DealEvent extends TvGameEvent
{
	public int dealIndex;
	public int nbDeals;
	public EnumPlayer dealer;
	public EnumVulnerabilite vulnerability;
	private CardList distribution;
    public Team teamNS;
    public Team teamEW;
    public Player playerNorth;
    public Player playerEast;
    public Player playerSouth;
    public Player playerWest;
	
	public DealEvent(int dealIndex, int nbDeals, EnumPlayer dealer, EnumVulnerabilite vulnerability, String distrib, Team teamNS, Team teamEW, Player playerNorth, Player playerEast,Player playerSouth, Player playerWest)
	{
		this.dealIndex = dealIndex;
		this.nbDeals = nbDeals;
		this.dealer = dealer;
		// Null dealer and vulnerability become their undefined values, so applyOn never writes
		// null into those fields.
		if (dealer == null)
			this.dealer = EnumPlayer.ePlayerUndefined;
		this.vulnerability = vulnerability;
		if (vulnerability == null)
			this.vulnerability = EnumVulnerabilite.Undefined;
		this.distribution = parseDistribution(distrib);
        this.teamNS = teamNS;
        this.teamEW = teamEW;
        this.playerNorth = playerNorth;
        this.playerEast = playerEast;
        this.playerSouth = playerSouth;
        this.playerWest = playerWest;
	}
	
	/**
	 * Builds one card per character: the text Utils.getStringFromPosition gives for index i is
	 * joined to that character, and Card.initWithServerString parses the result. Each card starts
	 * face down.
	 */
	private static CardList parseDistribution(String distStr)
	{
		CardList cards = new CardList();
		for (int i=0; i < distStr.length(); i++)
		{
			String serverCard = Utils.getStringFromPosition(i) + distStr.charAt(i);
			Card c = new Card();
			c.initWithServerString(serverCard);
			c.isFront = false;
			cards.add(c);
		}
		return cards;
	}
	
	
	@Override
	public void applyOn(boolean isNewGame, String liveStatus, GameState gameState, boolean isReferee)
	{
		if (isNewGame == false)
			gameState.resetDeal();
		gameState.dealIndex = this.dealIndex;
		gameState.nbDeals = this.nbDeals;
		gameState.dealer = this.dealer;
		gameState.vulnerability = this.vulnerability;
		// The state shares this event's CardList and Card objects, so setting the cards face up
		// below also changes the event's cards.
		gameState.distribution = this.distribution;
		if (isNewGame == false)
		{
			// add cards in hands
			for (Card c : this.distribution)
			{
				c.isFront = true;
				// A card whose player is none of the four seats goes into no hand.
				switch (c.player)
				{
				case ePlayerNorth:
					gameState.handNorth.add(c);
					break;
				case ePlayerEast:
					gameState.handEast.add(c);
					break;
				case ePlayerSouth:
					gameState.handSouth.add(c);
					break;
				case ePlayerWest:
					gameState.handWest.add(c);
					break;
				}
			}
			gameState.dealState = EnumDealState.BID_AUCTION;
		}
        // The dealer becomes the current player in both branches.
        gameState.currentPlayer = this.dealer;
        if (this.teamNS != null)
        {
            // The new team objects take over the previous teams' totalScore, so the running total
            // survives the replacement.
            if (gameState.teamNS!= null)
                this.teamNS.totalScore = gameState.teamNS.totalScore;
            gameState.teamNS = this.teamNS;
        }
        if (this.teamEW != null)
        {
            if (gameState.teamEW!= null)
                this.teamEW.totalScore = gameState.teamEW.totalScore;
            gameState.teamEW = this.teamEW;
        }
        // A player with a null or empty name leaves that seat's previous player in place.
        if ((this.playerNorth != null) && (this.playerNorth.name!=null) && (this.playerNorth.name.isEmpty()==false))
            gameState.playerNorth = this.playerNorth;
        if ((this.playerEast != null) && (this.playerEast.name!=null) && (this.playerEast.name.isEmpty()==false))
            gameState.playerEast = this.playerEast;
        if ((this.playerSouth != null) && (this.playerSouth.name!=null) && (this.playerSouth.name.isEmpty()==false))
            gameState.playerSouth = this.playerSouth;
        if ((this.playerWest != null) && (this.playerWest.name!=null) && (this.playerWest.name.isEmpty()==false))
            gameState.playerWest = this.playerWest;
	}
	
	@Override
	public int getDealIndex()
	{
		return this.dealIndex;
	}

    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }
}
