/*
 * Extends ArrayList of Card with order-sensitive equality built on Card.equals(Card), suit
 * filtering into a new list, and an in-place sort that puts higher ranks first.
 */
package com.seldalin.funbridge.models;

import com.seldalin.funbridge.constants.Constants.EnumCardColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CardList extends ArrayList<Card>
{

	public boolean equals(CardList cl)
	{
		// Lists must have the same size and be pairwise equal at each index, so the same cards in
		// another order compare unequal.
		if (cl == null || size() != cl.size())
			return false;
		for (int pos = 0; pos < size(); pos++)
		{
			Card c1 = get(pos);
			Card c2 = cl.get(pos);
			if (!c1.equals(c2))
				return false;
		}
		return true;
	}

	public CardList getColor(EnumCardColors color)
	{
		CardList result = new CardList();
		for (Card c : this)
		{

			// Calling equals on the argument means a null suit throws, while cards whose color is
			// null are simply left out.
			if (color.equals(c.color))
				result.add(c);

		}

		return result;
	}

	public void sortByDecreasingValues()
	{
		Collections.sort(this, new ValueDecreasingComparator());

	}

	private static class ValueDecreasingComparator implements Comparator<Card>
	{
		@Override
		public int compare(Card o1, Card o2)
		{
			int result = 0;
			// A null card or a null value compares as equal to anything.
			if (o1 != null && o1.value != null && o2 != null && o2.value != null)
				result = o2.value.getValue() - o1.value.getValue();
			return result;
		}
	}
}
