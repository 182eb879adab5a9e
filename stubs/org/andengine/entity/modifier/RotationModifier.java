// Stand-in for AndEngine (GLES2 branch): turns an entity from one angle (degrees) to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {

	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration);
		this.mFrom = pFromRotation;
		this.mTo = pToRotation;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float p) {
		pItem.setRotation(span(this.mFrom, this.mTo, p));
	}

	@Override
	public RotationModifier deepCopy() {
		return this.withListeners(new RotationModifier(this.mDuration, this.mFrom, this.mTo));
	}
}
