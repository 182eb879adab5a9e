/*
 * Holds one bridge hand as a list of Card objects and keeps PHNum, a point count, in step with it.
 * The initWithString and initWithServerString methods parse suit-grouped text into cards, and each
 * parsed card goes through addCardWithValue, which appends it and recounts PHNum over the whole
 * list. Parsing appends to whatever cards are already there, so reusing a filled Hand adds to it.
 * toString prints PHNum followed by the cards.
 */
package com.seldalin.funbridge.models;

import com.seldalin.funbridge.constants.Constants.EnumCardColors;
import com.seldalin.funbridge.constants.Constants.EnumCardValues;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hand implements Serializable {
	
	private static final long serialVersionUID = 1905539266825146851L;

	/**
	 * Live list handed out by getCards and replaced wholesale by setCard; cards sit in parse
	 * order, suit by suit.
	 */
	private List<Card> cards = new ArrayList<>();
	/**
	 * Sum over the cards of 4 per ace, 3 per king, 2 per queen and 1 per jack, with other ranks
	 * counting 0; only updatePHNum refreshes it.
	 */
	public int PHNum = 0;
	public EnumPlayer player;

	
	public Hand() {}

	public Hand initWithString(String strHand)
	{
		return initWithString(strHand, EnumPlayer.ePlayerUndefined);
	}

	public List<Card> getCards() {
		return cards;
	}
	
	/**
	 * Takes the caller's list as is; PHNum keeps its previous value until updatePHNum runs.
	 */
	public Hand setCard(List<Card> cards) {
		this.cards = cards;
		return this;
	}
	
	/**
	 * Parses suits separated by semicolons, in the order clubs, diamonds, hearts, spades, with
	 * ranks 2-9 and X, V, D, R in either case; any other character becomes an ace. Example:
	 * "AR;;DX;2" gives ace and king of clubs, no diamonds, queen and ten of hearts, two of spades,
	 * and PHNum 4+3+2 = 9.
	 */
	public Hand initWithString(String strHand, EnumPlayer player)
	{
		this.player = player;

		String colors[] = strHand.split(";");
		EnumCardColors curColor = null;
		int i=0;
		for (String curStr : colors)
		{
			// An empty segment is a void suit, and the index still advances so later segments keep
			// their suit. String.split drops trailing empty segments, so trailing voids may be
			// left out.
			if (curStr==null || curStr.length()==0) {
				i++;
				continue;
			}
			switch (i)
			{
				case 0:
					curColor = EnumCardColors.eClub;break;
				case 1:
					curColor = EnumCardColors.eDiamond;break;
				case 2:
					curColor = EnumCardColors.eHeart;break;
				case 3:
					curColor = EnumCardColors.eSpade;break;
			}
			for (int j=0;j<curStr.length();j++)
			{
				char curValueStr = curStr.charAt(j);
				EnumCardValues cardValue = 
					curValueStr=='2'?EnumCardValues.e2:
						curValueStr=='3'?EnumCardValues.e3:
							curValueStr=='4'?EnumCardValues.e4:
								curValueStr=='5'?EnumCardValues.e5:
									curValueStr=='6'?EnumCardValues.e6:
										curValueStr=='7'?EnumCardValues.e7:
											curValueStr=='8'?EnumCardValues.e8:
												curValueStr=='9'?EnumCardValues.e9:
													(curValueStr=='X' || curValueStr=='x')?EnumCardValues.e10:
														(curValueStr=='V' || curValueStr=='v')?EnumCardValues.eJack:
															(curValueStr=='D' || curValueStr=='d')?EnumCardValues.eQueen:
																(curValueStr=='R' || curValueStr=='r')?EnumCardValues.eKing:EnumCardValues.eAce;
				this.addCardWithValue(cardValue, curColor);
			}			
			i++;
		}
		return this;
	}

	public Hand initWithServerString(String strHand) {
		return initWithServerString(strHand, EnumPlayer.ePlayerUndefined);
	}
	
	/**
	 * Same parsing with '.' as the separator, escaped because split takes a regular expression,
	 * suits ordered spades, hearts, diamonds, clubs and ranks T, J, Q, K. Example: "AK.J.." yields
	 * ace and king of spades and jack of hearts, PHNum 8.
	 */
	public Hand initWithServerString(String strHand, EnumPlayer player)
	{
		this.player = player;

		String colors[] = strHand.split("\\.");
		EnumCardColors curColor = null;
		int i=0;
		for (String curStr : colors)
		{
			if (curStr.equalsIgnoreCase(""))
			{
				i++;
				continue;
			}
			switch (i)
			{
			case 0:
				curColor = EnumCardColors.eSpade;break;
			case 1:
				curColor = EnumCardColors.eHeart;break;
			case 2:
				curColor = EnumCardColors.eDiamond;break;
			case 3:
				curColor = EnumCardColors.eClub;break;
			}
			for (int j=0;j<curStr.length();j++)
			{
				char curValueStr = curStr.charAt(j);
				EnumCardValues cardValue = 
					curValueStr=='2'?EnumCardValues.e2:
						curValueStr=='3'?EnumCardValues.e3:
							curValueStr=='4'?EnumCardValues.e4:
								curValueStr=='5'?EnumCardValues.e5:
									curValueStr=='6'?EnumCardValues.e6:
										curValueStr=='7'?EnumCardValues.e7:
											curValueStr=='8'?EnumCardValues.e8:
												curValueStr=='9'?EnumCardValues.e9:
													(curValueStr=='T' || curValueStr=='t')?EnumCardValues.e10:
														(curValueStr=='J' || curValueStr=='j')?EnumCardValues.eJack:
															(curValueStr=='Q' || curValueStr=='q')?EnumCardValues.eQueen:
																(curValueStr=='K' || curValueStr=='k')?EnumCardValues.eKing:EnumCardValues.eAce;
				this.addCardWithValue(cardValue, curColor);
			}			
			i++;
		}
		return this;
	}
	
	public void addCardWithValue(EnumCardValues strValue, EnumCardColors curColor)
	{
		Card card = new Card();
		card.color = curColor;
		card.value = strValue;
		this.cards.add(card);
		this.updatePHNum();
	}
	
	/**
	 * Recounts from zero over the full list on each call, so adding thirteen cards one by one
	 * recounts thirteen times; the count matches the list as long as cards enter through
	 * addCardWithValue.
	 */
	public void updatePHNum()
	{
		PHNum = 0;
		for (Card card : this.cards)
		{
			switch(card.value)
			{
				case eJack:
					PHNum += 1;
					break;
				case eQueen:
					PHNum += 2;
					break;
				case eKing:
					PHNum += 3;
					break;
				case eAce:
					PHNum += 4;
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Starts with PHNum, then appends each card's own toString after a space.
	 */
	public String toString()
	{
		String str = ""+PHNum;
		for (Card card : this.cards)
			str += " "+card.toString();
		return str;
	}
}
