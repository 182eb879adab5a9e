// Stand-in for AndEngine (GLES2 branch): a modifier that runs for a duration and sets values from the
// elapsed fraction (linear).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {

	protected final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	public DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetInitialValues(pItem);
			this.onModifierStarted(pItem);
		}
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		// The elapsed fraction is used as it is, so every change is linear; AndEngine's span
		// modifiers map it through an ease function, and this stub cannot take one.
		this.onSetValues(pItem, this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	protected void onSetInitialValues(final IEntity pItem) {
		this.onSetValues(pItem, 0);
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentageDone);

	protected static float span(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
