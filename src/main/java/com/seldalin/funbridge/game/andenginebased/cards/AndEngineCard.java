/*
 * Models one card as a sprite whose shown tile depends on whether it is face up, and also keeps
 * its value string, a position, a target angle and flags for being shifted or awaiting
 * confirmation. It is built at the origin with scale 0, so it stays invisible until something
 * scales it up. Registering and clearing entity modifiers are synchronized on one private lock, so
 * those two calls never overlap on the same card.
 */
package com.seldalin.funbridge.game.andenginebased.cards;

import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AndEngineCard extends TiledSprite implements Serializable {
	private static final long serialVersionUID = -6146083988871441383L;
	private String value;
	private boolean isFront = true;
	private float destAngle;
	private int position;
	private boolean isShifted = false;
	private boolean isWaitingConfirmation = false;
	/**
	 * Lock used only by registerEntityModifier and clearEntityModifiers.
	 */
	private Object verrou = new Object();

	public AndEngineCard(String vlue, TiledTextureRegion pTextureRegion,
			boolean isFront, int position, VertexBufferObjectManager vertexBufferObjectManager) {
		super(0, 0, pTextureRegion, vertexBufferObjectManager);

		// setValue must run before setFront, because setFront reads value to pick the tile index.
		this.setValue(vlue);
		this.setFront(isFront);
		this.setPosition(position);

		this.setScale(0f);
	}

	@Override
	public String toString() {
		return value + " " + position;
	}

	public boolean isFront() {
		return isFront;
	}

	@Override
	public void registerEntityModifier(IEntityModifier iEntityModifier) {
		synchronized (verrou) {
			super.registerEntityModifier(iEntityModifier);
		}
	}

	@Override
	public void clearEntityModifiers() {
		synchronized (verrou) {
			super.clearEntityModifiers();
		}
	}

	public void setFront(boolean isFront) {
		// When Utils.MODE_TRICHE is set, the card is forced face up whatever the caller asked.
		if (Utils.MODE_TRICHE) {
			isFront = true;
		}
		this.isFront = isFront;
		// Face up shows the tile Utils.getTiledIndexCARD gives for value, and face down always
		// shows tile 52.
		if (isFront)
			this.setCurrentTileIndex(Utils.getTiledIndexCARD(value));
		else
			this.setCurrentTileIndex(52);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Reads the second character of value, so it throws if value is null or shorter than two
	 * characters.
	 */
	public char getCardColor() {
		return getValue().charAt(1);
	}

	/**
	 * Reads the first character of value, with the same length requirement as getCardColor.
	 */
	public char getHauteur() {
		return getValue().charAt(0);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public float getDestAngle() {
		return destAngle;
	}

	public void setDestAngle(float destAngle) {
		this.destAngle = destAngle;
	}

	public boolean isWaitingConfirmation() {
		return isWaitingConfirmation;
	}

	public void setWaitingConfirmation(boolean isWaitingConfirmation) {
		this.isWaitingConfirmation = isWaitingConfirmation;
	}

	public void setIsShifted(boolean isShifted) {
		this.isShifted = isShifted;
	}

	public boolean isShifted() {
		return isShifted;
	}

}
