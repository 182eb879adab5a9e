/*
 * Contract that a game screen offers to its card and bid sprites: preference access, the current
 * declarer, player and colour as chars, layout queries such as orientation, general scale,
 * isTablette, is43 and getDecalageEW, and callbacks for touched cards and bids or for a refused
 * click.
 */
package com.seldalin.funbridge.game;

import android.content.SharedPreferences;

import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;

public interface IGeneralGameActivity {


	
	public SharedPreferences getSharedPreferences(String name, int mode);
	
	public void clicErrone(CLIC_ERRONE erreur);
	
	/**
	 * NONE plus the kinds of refused click passed to clicErrone.
	 */
	enum CLIC_ERRONE {
		NONE,
		CARTE_AUX_ENCHERES,
		SUD_AULIEUDE_NORD,
		NORD_AULIEUDE_SUD,
		COULEUR_DEMANDEE
	}
	
	SharedPreferences getPrefs();
	
	public void animationTrickWin();
	
	public char getDeclarer();

	public char getCurrentPlayer();
	
	public char getCurrentColor();

	public void setOrientation();
	
	public int getOrientation();

	public float getGeneralScale();
	
	public boolean isTablette();
	
	public boolean is43();
	
	public float getDecalageEW();
	
	public void cardTouched(AndEngineCard card);
	
	public void bidsTouched(AndEngineBid bids);
	
	public int getEtatDuPlateau();

	public boolean isPauseOpened();

}
