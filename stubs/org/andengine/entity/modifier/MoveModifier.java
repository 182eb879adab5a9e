// Stand-in for AndEngine (GLES2 branch): moves an entity from (fromX, fromY) to (toX, toY).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {

	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float p) {
		pItem.setPosition(span(this.mFromX, this.mToX, p), span(this.mFromY, this.mToY, p));
	}

	@Override
	public MoveModifier deepCopy() {
		return this.withListeners(new MoveModifier(this.mDuration, this.mFromX, this.mToX, this.mFromY, this.mToY));
	}
}
