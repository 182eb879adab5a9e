// Stand-in for AndEngine (GLES2 branch): changes an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {

	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration);
		this.mFrom = pFromAlpha;
		this.mTo = pToAlpha;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float p) {
		pItem.setAlpha(span(this.mFrom, this.mTo, p));
	}

	@Override
	public AlphaModifier deepCopy() {
		return this.withListeners(new AlphaModifier(this.mDuration, this.mFrom, this.mTo));
	}
}
