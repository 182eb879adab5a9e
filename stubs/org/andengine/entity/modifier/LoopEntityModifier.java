// Stand-in for AndEngine (GLES2 branch): repeats a modifier a number of times, or for ever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {

	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;
	private boolean mStarted;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS);
	}

	/**
	 * AndEngine's LoopEntityModifier also has constructors that take a loop listener, told when
	 * each round starts and finishes; this stub has none, so rounds are not reported.
	 */
	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		this.mModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	public float getDuration() {
		return this.mLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : this.mModifier.getDuration() * this.mLoopCount;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mLoop = 0;
		this.mModifier.reset();
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		float left = pSecondsElapsed;
		while (!this.mFinished) {
			final float used = this.mModifier.onUpdate(left, pItem);
			left -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			} else {
				this.mModifier.reset();
				if (used <= 0 || left <= 0) {
					break; // next round on the next update
				}
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return this.withListeners(new LoopEntityModifier(this.mModifier.deepCopy(), this.mLoopCount));
	}
}
