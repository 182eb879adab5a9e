// Stand-in for AndEngine (GLES2 branch): waits for its duration, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float p) {
	}

	@Override
	public DelayModifier deepCopy() {
		return this.withListeners(new DelayModifier(this.mDuration));
	}
}
