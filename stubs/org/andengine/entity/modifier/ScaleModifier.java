// Stand-in for AndEngine (GLES2 branch): scales an entity from one scale to another (X and Y may differ).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {

	private final float mFromX, mToX, mFromY, mToY;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		super(pDuration);
		this.mFromX = pFromScaleX;
		this.mToX = pToScaleX;
		this.mFromY = pFromScaleY;
		this.mToY = pToScaleY;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float p) {
		pItem.setScale(span(this.mFromX, this.mToX, p), span(this.mFromY, this.mToY, p));
	}

	@Override
	public ScaleModifier deepCopy() {
		return this.withListeners(new ScaleModifier(this.mDuration, this.mFromX, this.mToX, this.mFromY, this.mToY));
	}
}
