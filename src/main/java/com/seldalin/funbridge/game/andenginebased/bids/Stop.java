/*
 * Displays a tiled sprite that also carries bid data as plain fields: the player character, an
 * alert flag, the bid string, a sequence string and a round number. The constructor sets only the
 * player, alert and bid; sequence stays null and tour stays 0 until callers assign them.
 */
package com.seldalin.funbridge.game.andenginebased.bids;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Stop extends TiledSprite {

	private int tour;
	public char player;
	public boolean isAlert;
	public String enchere;
	public String sequence;

	public Stop(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, char player, boolean alert, String enchere) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		this.player = player;
		isAlert = alert;
		this.enchere = enchere;
	}

	public int getTour() {
		return tour;
	}

	public void setTour(int tour) {
		this.tour = tour;
	}
}
