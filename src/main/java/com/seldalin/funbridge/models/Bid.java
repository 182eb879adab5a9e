/*
 * Represents a single auction bid decoded from a key string. Character 0 is read as the level
 * digit and character 1 as the suit letter (or N), and characters 0–1 also carry the PA, X1, X2
 * and NC prefixes; character 2, if present, names the player. Each constructor stores the key and
 * derives player from it, and step is -1 when not given. The alert flag is either passed in or
 * taken from a trailing A or a. The helper methods read the same character positions to build the
 * image key, numeric level, suit enum and localized suit text.
 */
package com.seldalin.funbridge.models;

import android.content.Context;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants.EnumCardColors;
import com.seldalin.funbridge.constants.Constants.EnumPlayer;

import java.io.Serializable;

public class Bid implements Serializable, Cloneable
{
	public String key;
	public int step;
	public boolean isAlert;
	public String textAlert;
	public EnumPlayer player = EnumPlayer.ePlayerUndefined;
	/**
	 * No constructor sets playedBy, so it stays 'S' unless a caller assigns it.
	 */
	public char playedBy = 'S';

	public Bid(String aKey, int aStep, boolean isAlert2, String textAlert2)
	{
		super();
		this.key = aKey;
		player = extractPlayerFromKey(aKey);
		this.step = aStep;
		this.isAlert = isAlert2;
		this.textAlert = textAlert2;
	}

	public Bid(String aKey)
	{
		super();
		this.isAlert = false;
		this.key = aKey;
		this.player = extractPlayerFromKey(aKey);
		// A step of -1 marks a bid built without a step.
		step = -1;
	}

	public Bid(String aKey, int aStep)
	{
		super();
		this.isAlert = false;
		this.key = aKey;
		this.player = extractPlayerFromKey(key);
		this.step = aStep;
	}

	public Bid(String aKey, int aStep, String textAlert2)
	{
		super();
		// The alert flag comes from the key's last character, so "3SNA" or "3SNa" is alerted and
		// "3SN" is not.
		this.isAlert = aKey != null && (aKey.endsWith("A") || aKey.endsWith("a"));
		this.key = aKey;
		this.player = extractPlayerFromKey(aKey);
		this.step = aStep;
		this.textAlert = textAlert2;
	}

	public String getImageKey()
	{
		// Keys shorter than two characters have no image key; "3SN" gives "3S".
		if (key == null || key.length() < 2)
			return null;
		return key.substring(0, 2);
	}

	public static EnumPlayer extractPlayerFromKey(String key)
	{
		// Index 2 accepts N, S, E or W in either case, so "1Hn" gives ePlayerNorth; any other
		// letter, or a key shorter than three characters, gives ePlayerUndefined.
		if (key != null && key.length() >= 3)
		{
			char c = key.charAt(2);
			if (c == 'N')
				return EnumPlayer.ePlayerNorth;
			else if (c == 'S')
				return EnumPlayer.ePlayerSouth;
			else if (c == 'E')
				return EnumPlayer.ePlayerEast;
			else if (c == 'W')
				return EnumPlayer.ePlayerWest;
			else if (c == 'n')
				return EnumPlayer.ePlayerNorth;
			else if (c == 's')
				return EnumPlayer.ePlayerSouth;
			else if (c == 'e')
				return EnumPlayer.ePlayerEast;
			else if (c == 'w')
				return EnumPlayer.ePlayerWest;
		}
		return EnumPlayer.ePlayerUndefined;
	}

	public EnumPlayer getPlayer()
	{
		return player;
	}

	public boolean isPass()
	{
		return (key != null && key.length() >= 2 && key.startsWith("PA"));
	}

	public boolean isX1()
	{
		return (key != null && key.length() >= 2 && key.startsWith("X1"));
	}

	public boolean isX2()
	{
		return (key != null && key.length() >= 2 && key.startsWith("X2"));
	}

	public boolean isNC()
	{
		return (key != null && key.length() >= 2 && key.startsWith("NC"));
	}

	public boolean equals(Object b2)
	{
		return super.equals(b2);
	}

	/**
	 * Two bids match when the first two key characters and the alert flag agree; step, player and
	 * textAlert are ignored.
	 */
	public boolean equals(Bid b2)
	{
		return (b2 != null && b2.getImageKey().equals(getImageKey()) && b2.isAlert == isAlert);
	}

	public String getTheKey()
	{
		// The first two characters are followed by step, so key "2HS" with step 5 gives "2H5";
		// shorter keys give "-".
		if (key != null && key.length() >= 2)
			return key.substring(0, 2) + step;
		return "-";
	}
	
	public String getKey() {
		return key;
	}

	public int getValue()
	{
		return getValueForKey(key);
	}

	/**
	 * Only character 0 is parsed as a digit, so "4SN" gives 4, while "PA", a null key and an empty
	 * key all give -12345.
	 */
	public static int getValueForKey(String k)
	{
		int result;
		if (k == null || k.length() <= 0)
			return -12345;

		char c = k.charAt(0);
		try
		{
			result = Integer.parseInt(c + "");
		}
		catch (Exception e)
		{
			result = -12345;
		}
		return result;
	}

	public EnumCardColors getCorrespondingCardColor()
	{
		if (key == null || key.length() < 2)
			return null;
		// The suit letter is upper-cased first, so "1h" gives eHeart; 'N' and any other letter
		// give null.
		char c = Character.toUpperCase(key.charAt(1));
		if (c == 'C')
			return EnumCardColors.eClub;
		else if (c == 'D')
			return EnumCardColors.eDiamond;
		else if (c == 'H')
			return EnumCardColors.eHeart;
		else if (c == 'S')
			return EnumCardColors.eSpade;
		return null;
	}

	public String toUnicodeString(Context ctx)
	{
		// The level digit is followed by localized suit text, so "3H" gives "3" plus the
		// androidHeart string.
		return String.format("%s%s", getValue(), getBidcolorUnicodeString(ctx));

	}

	public String getBidcolorUnicodeString(Context ctx)
	{
		if (key == null || key.length() < 2)
			return "-";

		// Unlike getCorrespondingCardColor, 'N' here maps to a text (R.string.SA) rather than to
		// nothing.
		char c = Character.toUpperCase(key.charAt(1));
		if (c == 'C')
			return ctx.getString(R.string.androidClub);
		else if (c == 'D')
			return ctx.getString(R.string.androidDiamond);
		else if (c == 'H')
			return ctx.getString(R.string.androidHeart);
		else if (c == 'S')
			return ctx.getString(R.string.androidSpade);
		else if (c == 'N')
			return ctx.getString(R.string.SA);

		return "-";
	}

	public Bid copy() throws CloneNotSupportedException
	{
		// Object.clone makes a shallow copy, so the copy shares the key and textAlert strings;
		// because Bid implements Cloneable, the exception is not raised here.
		return (Bid) this.clone();
	}

}
