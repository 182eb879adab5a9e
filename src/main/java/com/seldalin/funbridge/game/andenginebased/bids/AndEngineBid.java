/*
 * Draws a bid as a tiled sprite with up to three overlay sprites, sa, x and alert, chosen from
 * characters of the bid string. Most transform, colour, visibility, z-index and modifier setters
 * are overridden to pass the same change on to whichever overlays exist. The overlays are not
 * attached as children: callers attach the ones getAttachment returns. The boolean flags are plain
 * state for callers.
 */
package com.seldalin.funbridge.game.andenginebased.bids;

import com.seldalin.funbridge.utils.Utils;

import java.io.Serializable;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;

public class AndEngineBid extends TiledSprite implements Serializable {
	private static final long serialVersionUID = -4964889853604984151L;

	private int order = -1;
	private boolean isStop = false;
	public boolean isDeplaced = false;
	public boolean isEnchereDroite = false;
	private boolean isPlayable = false;
	private String enchere;
	TiledSprite sa;
	TiledSprite x;
	TiledSprite alert;

	public AndEngineBid(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject, String enchere, boolean isVertical, int order, boolean allowAlert) {
		// Each sprite and overlay gets its own deep copy of the texture region.
		super(pX, pY, pTiledTextureRegion.deepCopy(), pTiledSpriteVertexBufferObject);

		// Vertical bids are drawn three tiles wide. The scale centre is computed after this
		// change, so it sits at the middle of the wider sprite.
		if (isVertical)
			this.setWidth(this.getWidth() * 3);
		this.setScaleCenter(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
		this.setRotationCenter(0, 0);

		if (enchere != null)
			this.setCurrentTileIndex(Utils.getTiledIndexBID(enchere, isVertical));
		this.enchere = enchere;
		this.order = order;

		// Overlays are chosen from fixed positions in the string. For example, a string with 'N'
		// second and "X2" third and fourth gets an sa overlay plus an x overlay on tile 41 at
		// scale 0.25. The alert overlay needs allowAlert and 'A' as the fourth character.
		if (enchere != null && enchere.length() >= 2 && enchere.charAt(1) == 'N')
		{
			sa = new TiledSprite(pX, pY, pTiledTextureRegion.deepCopy(), pTiledSpriteVertexBufferObject);
			sa.setCurrentTileIndex(Utils.getIntTiledIndexSA());
			sa.setScaleCenter(sa.getWidth() * 0.5f, sa.getHeight() * 0.5f);
			sa.setRotationCenter(0, 0);
		}
		if (enchere != null && enchere.length() >= 4 && enchere.substring(2, 4).startsWith("X1"))
		{
			x = new TiledSprite(pX, pY, pTiledTextureRegion.deepCopy(), getVertexBufferObject());
			x.setCurrentTileIndex(40);
			x.setRotationCenter(0, 0);
			x.setScaleCenter(x.getWidth(), x.getHeight());
		}
		if (enchere != null && enchere.length() >= 4 && enchere.substring(2, 4).startsWith("X2"))
		{
			x = new TiledSprite(pX, pY, pTiledTextureRegion.deepCopy(), getVertexBufferObject());
			x.setCurrentTileIndex(41);
			x.setRotationCenter(0, 0);
			x.setScaleCenter(x.getWidth(), x.getHeight());
			x.setScale(0.25f);
		}
		if (allowAlert && enchere != null && enchere.length() >= 4 && enchere.substring(3, 4).startsWith("A")) {
			alert = new TiledSprite(pX, pY, pTiledTextureRegion.deepCopy(), getVertexBufferObject());
			alert.setCurrentTileIndex(44);
			alert.setRotationCenter(0, 0);
			alert.setScaleCenter(alert.getWidth() - 2, 0);
		}
	}

	public int getOrder() {
		return order;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return super.contains(pX, pY);
	}

	/**
	 * The overlays are null until the constructor creates them, so every forwarding override
	 * checks for null. This also covers calls made before the overlays exist.
	 */
	@Override
	public void setZIndex(int pZIndex)
	{
		super.setZIndex(pZIndex);

		if (sa != null) sa.setZIndex(pZIndex);

		if (x != null) x.setZIndex(pZIndex);
		
		if (alert != null) alert.setZIndex(pZIndex);
	}

	@Override
	public void setRotationCenter(float pX, float pY)
	{
		super.setRotationCenter(pX, pY);

		if (sa != null) sa.setRotationCenter(pX, pY);

		if (x != null) x.setRotationCenter(pX, pY);
		
		if (alert != null) alert.setRotationCenter(pX, pY);

	}

	@Override
	public void setScaleCenter(float pX, float pY)
	{
		super.setScaleCenter(pX, pY);

		if (sa != null) sa.setScaleCenter(pX, pY);

		// The x and alert overlays do not take the given point. They are anchored to this sprite's
		// current scaled size, so this must be called again after scaling if the anchor should
		// follow.
		if (x != null) x.setScaleCenter(getWidthScaled(), getHeightScaled());
		
		if (alert != null) alert.setScaleCenter(getWidthScaled() - 2, 0);

	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha)
	{
		super.setColor(pRed, pGreen, pBlue, pAlpha);

		if (sa != null) sa.setColor(pRed, pGreen, pBlue, pAlpha);

		if (x != null) x.setColor(pRed, pGreen, pBlue, pAlpha);
		
		if (alert != null) alert.setColor(pRed, pGreen, pBlue, pAlpha);

	}

	@Override
	public void setVisible(boolean v)
	{
		super.setVisible(v);

		if (sa != null) sa.setVisible(v);

		if (x != null) x.setVisible(v);
		
		if (alert != null) alert.setVisible(v);

	}

	public boolean hasAttachment()
	{
		return sa != null || x != null || alert !=  null;
	}

	/**
	 * Returns only overlays that have no parent yet, so calling it again after attaching returns
	 * an empty list rather than duplicates.
	 */
	public SmartList<TiledSprite> getAttachment()
	{
		SmartList<TiledSprite> sl = new SmartList<TiledSprite>();
		if (sa != null && !sa.hasParent()) sl.add(sa);

		if (x != null && !x.hasParent()) sl.add(x);
		
		if (alert != null && !alert.hasParent()) sl.add(alert);


		return sl;
	}
	@Override
	public void setRotation(float r)
	{
		super.setRotation(r);

		if (sa != null) sa.setRotation(r);
		if (x != null) x.setRotation(r);
		if (alert != null) alert.setRotation(r);
	}

	@Override
	public void clearEntityModifiers()
	{
		super.clearEntityModifiers();

		if (sa != null) sa.clearEntityModifiers();
		if (x != null) x.clearEntityModifiers();
		if (alert != null) alert.clearEntityModifiers();

	}

	@Override
	public void registerEntityModifier(IEntityModifier pEntityModifier)
	{
		// The same modifier instance is registered on this sprite, sa and x; alert does not
		// receive it.
		super.registerEntityModifier(pEntityModifier);

		if (sa != null) sa.registerEntityModifier(pEntityModifier);
		if (x != null) x.registerEntityModifier(pEntityModifier);

	}

	public void registerEntityModifier(ScaleModifier pEntityModifier)
	{
		super.registerEntityModifier(pEntityModifier);

		if (sa != null) sa.registerEntityModifier(pEntityModifier);
		if (x != null) x.registerEntityModifier(pEntityModifier);

	}

	@Override
	public void setScale(float pScaleX)
	{
		super.setScale(pScaleX);

		if (sa != null) sa.setScale(pScaleX);
		// The x and alert overlays follow at one third of the bid's scale. For example,
		// setScale(1.5f) gives them 0.495.
		if (x != null) x.setScale(pScaleX * 0.33f);
		if (alert != null) alert.setScale(pScaleX * 0.33f);
	}

	@Override
	public void setPosition(float pX, float pY)
	{
		super.setPosition(pX, pY);

		if (sa != null) sa.setPosition(pX, pY);
		if (x != null) x.setPosition(pX, pY);
		
		if (alert != null) {
			// For bids flagged isEnchereDroite, the alert is offset by minus half the scaled width
			// and plus half the scaled height. For a 60x40 scaled bid that means (pX - 30, pY +
			// 20).
			if (isEnchereDroite) {
				alert.setPosition(pX - getWidthScaled() * 0.5f, pY + getHeightScaled() * 0.5f);
			} else {
				alert.setPosition(pX, pY);
			}
		}
	}

	public String getEnchere() {
		return enchere;
	}

	public void setEnchere(String enchere) {
		this.enchere = enchere;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	public boolean isPlayable() {
		return isPlayable;
	}

	public void setPlayable(boolean isPlayable) {
		this.isPlayable = isPlayable;
	}
}
