// Stand-in for AndEngine (GLES2 branch): an entity that keeps its state (position, rotation, scale, colour,
// visibility, children, modifiers) and draws nothing. Modifiers advance when the engine calls onUpdate.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;

public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;
	protected boolean mVisible = true;
	protected final Color mColor = new Color(1, 1, 1, 1);
	protected int mZIndex;
	protected int mTag = Integer.MIN_VALUE; // AndEngine's IEntity.TAG_INVALID: an untagged child never matches getChildByTag(0)
	protected IEntity mParent;
	protected SmartList<IEntity> mChildren;
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override public float getX() { return this.mX; }
	@Override public float getY() { return this.mY; }
	@Override public void setX(final float pX) { this.mX = pX; }
	@Override public void setY(final float pY) { this.mY = pY; }
	@Override public void setPosition(final float pX, final float pY) { this.mX = pX; this.mY = pY; }

	@Override public float getRotation() { return this.mRotation; }
	@Override public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	@Override public float getRotationCenterX() { return this.mRotationCenterX; }
	@Override public float getRotationCenterY() { return this.mRotationCenterY; }
	@Override public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override public float getScaleX() { return this.mScaleX; }
	@Override public float getScaleY() { return this.mScaleY; }
	@Override public void setScale(final float pScale) { this.mScaleX = pScale; this.mScaleY = pScale; }
	@Override public void setScale(final float pScaleX, final float pScaleY) { this.mScaleX = pScaleX; this.mScaleY = pScaleY; }
	@Override public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }
	@Override public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }
	@Override public float getScaleCenterX() { return this.mScaleCenterX; }
	@Override public float getScaleCenterY() { return this.mScaleCenterY; }
	@Override public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	@Override public boolean isVisible() { return this.mVisible; }
	@Override public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	@Override public Color getColor() { return this.mColor; }
	@Override public void setColor(final Color pColor) { this.mColor.set(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha()); }
	@Override public void setColor(final float pRed, final float pGreen, final float pBlue) { this.mColor.set(pRed, pGreen, pBlue, this.mColor.getAlpha()); }
	@Override public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { this.mColor.set(pRed, pGreen, pBlue, pAlpha); }
	@Override public float getAlpha() { return this.mColor.getAlpha(); }
	@Override public void setAlpha(final float pAlpha) { this.mColor.set(this.mColor.getRed(), this.mColor.getGreen(), this.mColor.getBlue(), pAlpha); }

	@Override public int getZIndex() { return this.mZIndex; }
	@Override public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
	@Override public int getTag() { return this.mTag; }
	@Override public void setTag(final int pTag) { this.mTag = pTag; }

	@Override public boolean hasParent() { return this.mParent != null; }
	@Override public IEntity getParent() { return this.mParent; }
	@Override public void setParent(final IEntity pEntity) { this.mParent = pEntity; }

	@Override
	public int getChildCount() {
		return this.mChildren == null ? 0 : this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren == null ? null : this.mChildren.get(pIndex);
	}

	@Override
	public IEntity getChildByTag(final int pTag) {
		if (this.mChildren != null) {
			for (final IEntity child : this.mChildren) {
				if (child.getTag() == pTag) {
					return child;
				}
			}
		}
		return null;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent: '" + pEntity.getParent() + "'. New parent: '" + this + "'!");
		}
		if (this.mChildren == null) {
			this.mChildren = new SmartList<IEntity>();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public void detachChildren() {
		if (this.mChildren == null) {
			return;
		}
		final List<IEntity> children = new ArrayList<IEntity>(this.mChildren);
		this.mChildren.clear();
		for (final IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	@Override
	public void sortChildren() {
		if (this.mChildren != null) {
			// stable: children with equal z-index keep their attach order
			Collections.sort(this.mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
		}
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override public void onAttached() { }
	@Override public void onDetached() { }

	/** Advances this entity's modifiers by the given time, then its children. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
				if (!this.mEntityModifiers.contains(modifier)) {
					continue; // removed by a listener meanwhile
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		if (this.mChildren != null) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/** Back to visible, unrotated, unscaled and white; its modifiers start again. */
	@Override
	public void reset() {
		// Children are left as they are here, unlike AndEngine's Entity.reset, which also resets
		// every attached child.
		this.mVisible = true;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mColor.set(1, 1, 1, 1);
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}

	/* Local -> parent: rotate about the rotation centre, scale about the scale centre, move by the position. */
	private void toParent(final float[] p) {
		// Rotation is applied before scaling here; AndEngine's Entity scales about the scale
		// centre first and then rotates about the rotation centre, so results differ when the two
		// centres differ or the scale is uneven.
		if (this.mRotation != 0) {
			final double rad = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = p[0] - this.mRotationCenterX;
			final float dy = p[1] - this.mRotationCenterY;
			p[0] = this.mRotationCenterX + dx * cos - dy * sin;
			p[1] = this.mRotationCenterY + dx * sin + dy * cos;
		}
		p[0] = this.mScaleCenterX + (p[0] - this.mScaleCenterX) * this.mScaleX;
		p[1] = this.mScaleCenterY + (p[1] - this.mScaleCenterY) * this.mScaleY;
		p[0] += this.mX;
		p[1] += this.mY;
	}

	private void toLocal(final float[] p) {
		p[0] -= this.mX;
		p[1] -= this.mY;
		p[0] = this.mScaleCenterX + (p[0] - this.mScaleCenterX) / this.mScaleX;
		p[1] = this.mScaleCenterY + (p[1] - this.mScaleCenterY) / this.mScaleY;
		if (this.mRotation != 0) {
			final double rad = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dx = p[0] - this.mRotationCenterX;
			final float dy = p[1] - this.mRotationCenterY;
			p[0] = this.mRotationCenterX + dx * cos - dy * sin;
			p[1] = this.mRotationCenterY + dx * sin + dy * cos;
		}
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] p = { pX, pY };
		IEntity e = this;
		while (e instanceof Entity) {
			((Entity) e).toParent(p);
			e = e.getParent();
		}
		return p;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = { pX, pY };
		final List<Entity> chain = new ArrayList<Entity>();
		for (IEntity e = this; e instanceof Entity; e = e.getParent()) {
			chain.add(0, (Entity) e);
		}
		for (final Entity e : chain) {
			e.toLocal(p);
		}
		return p;
	}
}
