/*
 * Models a playing card: rank and suit enums, owning player, face-up and played flags, and the raw
 * code it was parsed from. Each of the three init paths reads the rank from character 0, the suit
 * from character 1 and, when present, the owner from character 2 through
 * Constants.getEnumPlayerForLetter. The server and web parsers use T J Q K and S H C D letters,
 * while the JM parser uses X V D R for ranks and C T K S for suits. Unknown rank letters become
 * ace and unknown suit letters become spade. getOldString rebuilds a compact rank-plus-suit code
 * from the enums, and static helpers turn indexes into letters and compare suits with strings.
 */
package com.seldalin.funbridge.models;

import android.content.Context;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.Constants.EnumCardColors;
import com.seldalin.funbridge.constants.Constants.EnumCardValues;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;
import com.seldalin.funbridge.game.gamekt.CardView;

import java.io.Serializable;
import java.util.List;

public class Card implements Serializable
{

	private static final long serialVersionUID = -2923201814053628875L;

	public EnumCardValues value;
	public EnumCardColors color;

	public EnumPlayer player = EnumPlayer.ePlayerUndefined;
	public boolean isFront;
	public boolean isPlayed = false;

	/**
	 * Holds the last code passed to an init method; isAlreadyAdded matches against it.
	 */
	public String rawValue;

	public Card()
	{
		// A card built with no arguments is face down.
		this(false);
	}

	public Card(boolean isFront)
	{
		this.isFront = isFront;
	}

	public Card(String rawValue, boolean isFront)
	{
		this(isFront);
		// The returned value is discarded, so for a null or empty code every field except isFront
		// stays at its default.
		initWithServerString(rawValue);

	}

	public Card initWithJMString(String jmCard)
	{
		this.rawValue = jmCard;
		this.value = this.valueFromJMCard(jmCard);
		this.color = this.colorFromJMCard(jmCard);
		// A two-character code leaves player as it was, which is ePlayerUndefined for a new card.
		if (jmCard.length() > 2)
		{
			char c = jmCard.charAt(2);

			player = Constants.getEnumPlayerForLetter(c);
		}

		return this;

	}

	public Card initFromServer(String serverCard)
	{
		this.rawValue = serverCard;
		// valueFromServerCard accepts only upper-case rank letters, while valueFromWebCard also
		// takes lower case.
		this.value = this.valueFromServerCard(serverCard);
		this.color = this.colorFromServerCard(serverCard);
		if (serverCard.length() > 2)
		{
			char c = serverCard.charAt(2);

			player = Constants.getEnumPlayerForLetter(c);
		}

		return this;

	}

	public boolean isSameColor(char carteColor)
	{
		boolean result = false;
		// Only upper-case S, C, D and H are checked; any other character, lower case included,
		// matches only when color is sansAtout, so 's' with eSpade gives false.
		switch (carteColor)
		{
		case 'S':
			if (color == EnumCardColors.eSpade)
				result = true;
			break;

		case 'C':
			if (color == EnumCardColors.eClub)
				result = true;
			break;

		case 'D':
			if (color == EnumCardColors.eDiamond)
				result = true;
			break;

		case 'H':
			if (color == EnumCardColors.eHeart)
				result = true;
			break;

		default:
			if (this.color == EnumCardColors.sansAtout)
				result = true;
			break;
		}

		return result;
	}

	public String getOldString()
	{
		// Each part stays empty when its enum is null, and sansAtout adds no suit letter, so e10
		// with eHeart gives "TH" and eAce with sansAtout gives "A".
		String valString = "";
		String colString = "";
		if (this.value != null)
		{
			switch (value)
			{
			case e2:
				valString = "2";
				break;
			case e3:
				valString = "3";
				break;
			case e4:
				valString = "4";
				break;
			case e5:
				valString = "5";
				break;
			case e6:
				valString = "6";
				break;
			case e7:
				valString = "7";
				break;
			case e8:
				valString = "8";
				break;
			case e9:
				valString = "9";
				break;
			case e10:
				valString = "T";
				break;
			case eJack:
				valString = "J";
				break;
			case eQueen:
				valString = "Q";
				break;
			case eKing:
				valString = "K";
				break;
			case eAce:
				valString = "A";
				break;
			default:
				break;
			}
		}
		if (this.color != null)
		{
			switch (color)
			{
			case eHeart:
				colString = "H";
				break;
			case eDiamond:
				colString = "D";
				break;
			case eSpade:
				colString = "S";
				break;
			case eClub:
				colString = "C";
				break;

			default:
				break;
			}
		}
		return valString.concat(colString);
	}

	public static Card initWithServerStringKey(String rawValue)
	{
		if (rawValue == null || rawValue.length() == 0)
		{
			return null;
		}

		// Built face down, since the no-argument constructor passes false.
		Card carte = new Card();

		return carte.initWithServerString(rawValue);
	}

	public Card initWithServerString(String rawValue)
	{
		// Returns null and leaves every field unchanged; callers using the constructor cannot see
		// this result.
		if (rawValue == null || rawValue.length() == 0)
		{
			return null;
		}

		this.rawValue = rawValue;
		// Characters 0 and 1 are read without a length check, so a one-character code throws
		// StringIndexOutOfBoundsException.
		this.value = this.valueFromWebCard(rawValue);
		this.color = colorFromWebCard(rawValue);
		if (rawValue.length() > 2)
		{
			char c = rawValue.charAt(2);

			player = Constants.getEnumPlayerForLetter(c);
		}
		return this;
	}

	public EnumCardValues valueFromWebCard(String card)
	{
		EnumCardValues result;
		char c = card.charAt(0);
		// 'A' and every unrecognized character fall to eAce, so "AS" and "1S" both give eAce.
		switch (c)
		{
		case '2':
			result = EnumCardValues.e2;
			break;
		case '3':
			result = EnumCardValues.e3;
			break;
		case '4':
			result = EnumCardValues.e4;
			break;
		case '5':
			result = EnumCardValues.e5;
			break;
		case '6':
			result = EnumCardValues.e6;
			break;
		case '7':
			result = EnumCardValues.e7;
			break;
		case '8':
			result = EnumCardValues.e8;
			break;
		case '9':
			result = EnumCardValues.e9;
			break;
		case 't':
		case 'T':
			result = EnumCardValues.e10;
			break;
		case 'j':
		case 'J':
			result = EnumCardValues.eJack;
			break;
		case 'q':
		case 'Q':
			result = EnumCardValues.eQueen;
			break;
		case 'k':
		case 'K':
			result = EnumCardValues.eKing;
			break;
		default:
			result = EnumCardValues.eAce;
			break;
		}
		return result;
	}

	public EnumCardColors colorFromWebCard(String card)
	{
		EnumCardColors result;
		// No letter here yields sansAtout, so every parsed card gets one of the four suits.
		char c = card.charAt(1);
		switch (c)
		{
		case 's':
		case 'S':
			result = EnumCardColors.eSpade;
			break;
		case 'h':
		case 'H':
			result = EnumCardColors.eHeart;
			break;
		case 'c':
		case 'C':
			result = EnumCardColors.eClub;
			break;
		case 'd':
		case 'D':
			result = EnumCardColors.eDiamond;
			break;
		default:
			result = EnumCardColors.eSpade;
			break;
		}
		return result;
	}

	public EnumCardColors colorFromJMCard(String rawValue)
	{
		EnumCardColors result;
		char c = rawValue.charAt(1);
		// In JM codes 'C' means eHeart, 'T' means eClub and 'K' means eDiamond, while 'S' and
		// anything else mean eSpade, so "XK" decodes as e10 of eDiamond.
		switch (c)
		{
		case 'c':
		case 'C':
			result = EnumCardColors.eHeart;
			break;
		case 't':
		case 'T':
			result = EnumCardColors.eClub;
			break;
		case 'k':
		case 'K':
			result = EnumCardColors.eDiamond;
			break;
		case 's':
		case 'S':
		default:
			result = EnumCardColors.eSpade;
			break;
		}
		return result;
	}

	public EnumCardColors colorFromServerCard(String rawValue)
	{
		EnumCardColors result;
		char c = rawValue.charAt(1);
		switch (c)
		{
		case 's':
		case 'S':
			result = EnumCardColors.eSpade;
			break;
		case 'h':
		case 'H':
			result = EnumCardColors.eHeart;
			break;
		case 'c':
		case 'C':
			result = EnumCardColors.eClub;
			break;
		case 'd':
		case 'D':
			result = EnumCardColors.eDiamond;
			break;
		default:
			result = EnumCardColors.eSpade;
			break;
		}
		return result;
	}

	public EnumCardValues valueFromServerCard(String rawValue)
	{
		EnumCardValues result;
		char c = rawValue.charAt(0);
		// Lower-case rank letters are not recognized, so "th" decodes as eAce.
		switch (c)
		{
		case '2':
			result = EnumCardValues.e2;
			break;
		case '3':
			result = EnumCardValues.e3;
			break;
		case '4':
			result = EnumCardValues.e4;
			break;
		case '5':
			result = EnumCardValues.e5;
			break;
		case '6':
			result = EnumCardValues.e6;
			break;
		case '7':
			result = EnumCardValues.e7;
			break;
		case '8':
			result = EnumCardValues.e8;
			break;
		case '9':
			result = EnumCardValues.e9;
			break;
		case 'T':
			result = EnumCardValues.e10;
			break;
		case 'J':
			result = EnumCardValues.eJack;
			break;
		case 'Q':
			result = EnumCardValues.eQueen;
			break;
		case 'K':
			result = EnumCardValues.eKing;
			break;
		default:
			result = EnumCardValues.eAce;
			break;
		}
		return result;
	}

	public EnumCardValues valueFromJMCard(String rawValue)
	{
		EnumCardValues result;
		char c = rawValue.charAt(0);
		// In JM codes X means e10, V eJack, D eQueen and R eKing.
		switch (c)
		{
		case '2':
			result = EnumCardValues.e2;
			break;
		case '3':
			result = EnumCardValues.e3;
			break;
		case '4':
			result = EnumCardValues.e4;
			break;
		case '5':
			result = EnumCardValues.e5;
			break;
		case '6':
			result = EnumCardValues.e6;
			break;
		case '7':
			result = EnumCardValues.e7;
			break;
		case '8':
			result = EnumCardValues.e8;
			break;
		case '9':
			result = EnumCardValues.e9;
			break;
		case 'X':
			result = EnumCardValues.e10;
			break;
		case 'V':
			result = EnumCardValues.eJack;
			break;
		case 'D':
			result = EnumCardValues.eQueen;
			break;
		case 'R':
			result = EnumCardValues.eKing;
			break;
		default:
			result = EnumCardValues.eAce;
			break;
		}
		return result;
	}

	public String getImageKey()
	{
		return getOldString();

	}

	public String getValueShortStr(Context ctx)
	{
		return formatValueInShortStr(ctx, value);
	}

	public static String formatValueInShortStr(Context ctx, EnumCardValues value)
	{
		// Ten is shown as "10" here but as "T" in getOldString, and the face ranks come from
		// string resources; a null value throws NullPointerException when switched on.
		switch (value)
		{
		case e2:
			return "2";
		case e3:
			return "3";
		case e4:
			return "4";
		case e5:
			return "5";
		case e6:
			return "6";
		case e7:
			return "7";
		case e8:
			return "8";
		case e9:
			return "9";
		case e10:
			return "10";
		case eJack:
			return ctx.getString(R.string.cardJ);
		case eQueen:
			return ctx.getString(R.string.cardQ);
		case eKing:
			return ctx.getString(R.string.cardK);
		case eAce:
			return ctx.getString(R.string.cardA);
		}
		return "-";
	}

	@Override
	public String toString()
	{
		// Joins the three enum names with no separator, e.g. "eAceeSpadeePlayerNorth"; it throws
		// if value or color is null.
		return value.name()+color.name()+player.name();
	}

	public boolean equals(Card card2)
	{
		// Compares rank, suit, owner and face state; isPlayed and rawValue are ignored.
		boolean result = (card2 != null);

		if (result)
			result = (card2.value.equals(value) && card2.color.equals(color) && card2.player.equals(player) && card2.isFront == isFront);
		return result;
	}

	public boolean isRed()
	{
		if (color != null)
		{
			switch (color)
			{
			case eHeart:
			case eDiamond:
				return true;
			default:
				return false;
			}
		}
		return false;
	}

	/**
	 * Uses a case-sensitive exact comparison against each card's rawValue, e.g. "as" does not
	 * match a card parsed from "AS".
	 */
	public static boolean isAlreadyAdded(List<Card> list, String contrat)
	{
		for (Card c : list)
		{
			// A listed card whose rawValue was never parsed is skipped.
			if (c.rawValue != null && c.rawValue.equals(contrat))
				return true;
		}
		return false;
	}

	public static boolean isSameColorCardColorAndString(EnumCardColors carteColor, String str)
	{
		boolean result = false;
		// A null carteColor throws when switched on; str must be exactly one letter, compared
		// ignoring case, so eSpade with "s" or "S" gives true and with "SA" gives false.
		switch (carteColor)
		{
		case eHeart:
			if (str.equalsIgnoreCase("h"))
				result = true;

			break;
		case eClub:
			if (str.equalsIgnoreCase("c"))
				result = true;
			break;
		case eSpade:
			if (str.equalsIgnoreCase("s"))
				result = true;

			break;
		case eDiamond:
			if (str.equalsIgnoreCase("d"))
				result = true;
			break;
		case sansAtout:
			if (str.equalsIgnoreCase("n"))
				result = true;
			break;

		default:
			break;
		}
		return result;
	}

	public boolean isThereCardForColor(List<CardView> list, EnumCardColors valet)
	{
		// Does not read this card; it returns true as soon as any CardView in list holds an
		// unplayed card of the requested suit.
		for (CardView c : list)
		{

			if (c.card.isPlayed == false && c.card.color == valet)
			{
				return true;
			}
		}
		return false;
	}

	public static char intToCarteColor(int i)
	{
		// Any index other than 0 to 3 returns '€'.
		char result = '€';
		switch (i)
		{
		case 0:
			result = 'S';
			break;
		case 1:
			result = 'H';
			break;
		case 2:
			result = 'C';
			break;
		case 3:
			result = 'D';
			break;
		}
		return result;
	}

	public static char intToCharValue(int i)
	{
		// other values map to the matching ASCII digit offset
		char result = (char) (i + 48);
		// Only 1 and 10 to 13 differ from the offset, becoming A, T, J, Q and K; for example 0
		// gives '0'.
		switch (i)
		{
		case 1:
			result = 'A';
			break;
		case 2:
			result = '2';
			break;
		case 3:
			result = '3';
			break;
		case 4:
			result = '4';
			break;
		case 5:
			result = '5';
			break;
		case 6:
			result = '6';
			break;
		case 7:
			result = '7';
			break;
		case 8:
			result = '8';
			break;
		case 9:
			result = '9';
			break;
		case 10:
			result = 'T';
			break;
		case 11:
			result = 'J';
			break;
		case 12:
			result = 'Q';
			break;
		case 13:
			result = 'K';
			break;
		}
		return result;
	}

}
