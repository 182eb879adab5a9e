// Stand-in for AndEngine (GLES2 branch): runs modifiers together; finished when all are.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {

	private final IEntityModifier[] mModifiers;
	private boolean mStarted;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		// An empty list is accepted in this stub and finishes on the first update, unlike
		// AndEngine's ParallelModifier, which throws IllegalArgumentException for no modifiers.
		this.mModifiers = pModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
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
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = this.mModifiers[i].deepCopy();
		}
		return this.withListeners(new ParallelEntityModifier(copies));
	}
}
