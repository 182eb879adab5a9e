package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener
{	private TableTournament tableTournament=null;

	public enum EnumCardColorsLIN
	{eClub, eDiamond, eHeart, eSpade;
		public char getColorFB()
		{switch (this)
			{
			case eClub:	return 'C';
			case eDiamond: return 'D';
			case eHeart:	return 'H';
			case eSpade: return 'S';
			default: return ' ';
			}
		}
		// Get the color from its char. Character could be lowercase
		public static EnumCardColorsLIN getColorFromChar(char colorChar)
		{EnumCardColorsLIN couleur=eSpade;

			// Any char that is not C, D or H in either case falls through to spade, so an invalid
			// letter gives eSpade silently. Use isCardColor first when the input is not known to
			// be valid.
			if 			((colorChar=='C') || ( colorChar=='c' ))	couleur=eClub;
			else if 	((colorChar=='D') || ( colorChar=='d' )) 	couleur=eDiamond;
			else if 	((colorChar=='H') || ( colorChar=='h' )) 	couleur=eHeart;
			else couleur=eSpade;
			return couleur;
		}
		// Tests whether a letter is a card color
		public static boolean isCardColor(char c)
		{
			return (c=='C'||c=='D'||c=='H'||c=='S'||c=='h'||c=='s'||c=='c'||c=='d');
		}
	}

	public class HandLIN
	{private List<CardLIN> listCards;	// list of cards in this hand (sort by color)

		public HandLIN()
		{listCards = new ArrayList<CardLIN>();
		}
		public void addCard(CardLIN card)
		{listCards.add(card);
			// The list is re-sorted on every add so that it stays ordered by CardLIN's natural
			// order. getCard relies on this when it returns the first card of a color.
			Collections.sort(listCards);
		}
		/**
		 * This is the standard honour count: ace 4, king 3, queen 2, jack 1. For example, A K J
		 * gives 4+3+1 = 8.
		 */
		public int getPointHonneur()
		{int h = 0;
			for (CardLIN card : listCards)
			{
				switch (card.getValue())
				{case eAce :	h=h+4;	break;
				case eJack :	h=h+1;	break;
				case eKing :	h=h+3;	break;
				case eQueen :	h=h+2;	break;
				default: break;
				}
			}
			return h;
		}
		public void removeAllCard()
		{listCards.clear();
		}
		public void removeCard(CardLIN card)
		{try
			{List<CardLIN> listCardTmp = new ArrayList<CardLIN>();
				// Matches are gathered first and removed in a second loop, because removing from
				// listCards while iterating over it would throw ConcurrentModificationException.
				// Every card that compares equal is removed, not just the first one.
				for (CardLIN c : listCards)
				{if (c.compareTo(card) == 0)	listCardTmp.add(c);
				}
				for (CardLIN c : listCardTmp)	listCards.remove(c);
			}
			catch (Exception e)	{e.printStackTrace();}
		}
		public boolean hasCard(CardLIN carte)
		{for (CardLIN card : listCards)
		{if (carte.equals(card))	return true;
		}
			return false;
		}
		/**
		 *  returns the card with the lowest value according to the requested color
		 * @param color	color of the card to search
		 */
		public CardLIN getLowestCard(EnumCardColorsLIN color)
		{CardLIN card=null;
			for (CardLIN tmpCard : listCards)
			{
				// A card is skipped either when hasAlreadyPlayCard reports it or when its own
				// played flag is set. Both checks must pass for it to be a candidate.
				if (hasAlreadyPlayCard(tmpCard))	continue;	// skip the played cards
				if ((tmpCard.color==color) && ((tmpCard.played==false)))
				{
					// The lowest card is chosen by the enum ordinal of its value, not by its
					// position in the sorted list. Null is returned if no unplayed card of that
					// color remains.
					if ((card==null) || (tmpCard.value.ordinal()<card.value.ordinal()))	card=tmpCard;
				}
			}
			return card;
		}
		/**
		 *  returns the first card of the requested color
		 * @param color	color of the card to search
		 */
		public CardLIN getCard(EnumCardColorsLIN color)
		{
			// Played cards are not skipped here, unlike getLowestCard. Null is returned when the
			// color is absent.
			for (CardLIN tmpCard : listCards)
			{if (tmpCard.color==color)	return tmpCard;
			}
			return null;
		}
	}


	public class Instruction
	{public String cmd;
		public String value;
		public boolean isNewInstruction=false;	// whether it's a new instruction relative to the previous step

		public Instruction(String c, String v)
		{cmd=c;
			value=v;
		}
		@Override
		public String toString()
		{return cmd+":"+value;}
	}

	/**
	 * Step (bidding, card) in the LIN file
	 */
	public class Step
	{public List<Instruction> listInstructions;

		public Step()
		{listInstructions=new ArrayList<Instruction>();
		}
	}

	public enum EnumPlayer
	{ePlayerUndefined, ePlayerNorth, ePlayerEst, ePlayerSouth, ePlayerWest;
		/**
		 *
		 * @return integer with the number used by Andengine for this player
		 */
		public int getIntForPlayer()
		{switch (this)
			{case ePlayerNorth:		return 0;
			case ePlayerEst:		return 1;
			case ePlayerSouth:		return 2;
			case ePlayerWest:		return 3;
			default:
			case ePlayerUndefined: break;
			}
			return -1;
		}
		/**
		 *
		 * @return char for FB for this player
		 */
		public char getFBchar()
		{switch (this)
			{case ePlayerNorth:		return 'N';
			case ePlayerEst:		return 'E';
			case ePlayerSouth:		return 'S';
			case ePlayerWest:		return 'W';
			default: break;
			}
			// Undefined falls back to 'S', while getStringForPlayer returns "" and getIntForPlayer
			// returns -1 for the same value.
			return 'S';
		}
		public String getStringForPlayer()
		{switch (this)
			{case ePlayerNorth:		return "N";
			case ePlayerEst:		return "E";
			case ePlayerSouth:		return "S";
			case ePlayerWest:		return "W";
			default:
			case ePlayerUndefined: break;
			}
			return "";
		}
		public static EnumPlayer getPlayerForInt(int index)
		{index=index%4;
			switch (index)
			{case 0:	return ePlayerNorth;
			case 1:		return ePlayerEst;
			case 2:		return ePlayerSouth;
			case 3:		return ePlayerWest;
			}
			return ePlayerUndefined;
		}
		/**
		 * Get Enum of the player by his digit ('1' to '4')
		 * @param position digit of the player
		 * @return EnumPlayer coresponding to the char, ePlayerUndefined otherwise
		 */
		public static EnumPlayer getPlayerForChar(char position)
		{
			switch (position)
			{case 49:	return ePlayerSouth;
				case 50:	return ePlayerWest;
				case 51:	return ePlayerNorth;
				case 52:	return ePlayerEst;
			}
			return ePlayerUndefined;
		}
		/**
		 * Get Enum of the player by his char String. Character could be lowercase
		 * @param position letter of the player
		 * @return EnumPlayer coresponding to the letter, ePlayerSouth otherwise
		 */
		public static EnumPlayer getPlayerFromString(String position)
		{	if (position.equalsIgnoreCase("N"))	return ePlayerNorth;
			else if (position.equalsIgnoreCase("E"))	return ePlayerEst;
			else if (position.equalsIgnoreCase("W"))	return ePlayerWest;
			// Any string that is not N, E or W, including "S", gives South. A null string throws
			// NullPointerException.
			return ePlayerSouth;
		}
		/**
		 *
		 * @return EnumPlayer of the next player
		 */
		public EnumPlayer getNext()
		{switch (this)
			{case ePlayerNorth:		return ePlayerEst;
			case ePlayerEst:		return ePlayerSouth;
			case ePlayerSouth:		return ePlayerWest;
			case ePlayerWest:		return ePlayerNorth;
			default:
			case ePlayerUndefined: break;
			}
			return ePlayerUndefined;
		}
		/**
		 *
		 * @return EnumPlayer of the player before
		 */
		public EnumPlayer getPrevious()
		{switch (this)
			{case ePlayerNorth:		return ePlayerWest;
			case ePlayerEst:		return ePlayerNorth;
			case ePlayerSouth:		return ePlayerEst;
			case ePlayerWest:		return ePlayerSouth;
			default:
			case ePlayerUndefined: break;
			}
			return ePlayerUndefined;
		}
	}

	public class AllCards
	{private final List<CardLIN> allCards;
		public AllCards()
		{allCards=new ArrayList<CardLIN>();
			// This builds one card for every color and value pair, so the size is the number of
			// colors times the number of values.
			for (int c = 0; c < EnumCardColorsLIN.values().length; c++)
			{for (int v = 0; v < EnumCardValuesLIN.values().length; v++)
			{CardLIN card = new CardLIN(EnumCardColorsLIN.values()[c], EnumCardValuesLIN.values()[v]);
				allCards.add(card);
			}
			}
		}
	}


	/**
	 * Sprite of the tagged zone
	 *
	 */
	public class Stop extends TiledSprite
	{public String sequence;	// bidding sequence
		private int tour;
		public char player;
		public boolean isAlert;
		public String enchere;

		public Stop(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, char player, boolean isStopAlert, String enchere)
		{super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.player=player;
			isAlert=isStopAlert;
			this.enchere=enchere;
		}
		public int getTour()
		{
			return tour;
		}
		public void setTour(int tour)
		{
			this.tour = tour;
		}
	}

	/**
	 * Thread that calls the GetPlayBidInformation web service to get the meaning of a bid
	 */
	private class GetPlayBidInformation extends Thread
	{private String sequenceEncheres;
		private boolean isLastNorth;
		private String bid;
		public GetPlayBidInformation(String sequenceEncheres, boolean isLastNorth, String bid)
		{super();
			this.sequenceEncheres=sequenceEncheres;
			this.isLastNorth=isLastNorth;
			this.bid=bid;
		}

		@Override
		public void run()
		{Bundle b=new Bundle();
			b.putString("sessionId", CurrentSession.getSessionID());
			b.putString("bids", sequenceEncheres);
			b.putString("bid", bid);
			b.putBoolean("isLastNorth", isLastNorth);
			b.putString("gameIDstr", tableTournament.gameIDstr);
			// This runs on the worker thread, and the reply goes to getHandler() under
			// GET_PLAY_BID_INFORMATION. tableTournament must be set before the thread starts, or
			// reading gameIDstr throws NullPointerException.
			new Communicator<>(false, b, getHandler(), URL.Url.GETPLAYBIDINFORMATION, INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION, getApplicationContext(), new TypeReference<FbResponse<GetPlayBidInformationResponse>>() {});
		}
	}
}
