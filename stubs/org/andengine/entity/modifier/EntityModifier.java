// Stand-in for AndEngine (GLES2 branch): common part of the entity modifiers (listeners, finished flag).
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * AndEngine's EntityModifier and its subclasses also have constructors that take a listener; in
 * this stub a listener can only be added with addModifierListener.
 */
public abstract class EntityModifier implements IEntityModifier {

	protected final List<IModifier.IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifier.IModifierListener<IEntity>>();
	protected boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	@Override public boolean isFinished() { return this.mFinished; }
	@Override public boolean isAutoUnregisterWhenFinished() { return this.mAutoUnregisterWhenFinished; }
	@Override public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) { this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished; }

	@Override
	public void addModifierListener(final IModifier.IModifierListener<IEntity> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean removeModifierListener(final IModifier.IModifierListener<IEntity> pModifierListener) {
		return this.mModifierListeners.remove(pModifierListener);
	}

	protected void onModifierStarted(final IEntity pItem) {
		for (final IModifier.IModifierListener<IEntity> listener : new ArrayList<IModifier.IModifierListener<IEntity>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		for (final IModifier.IModifierListener<IEntity> listener : new ArrayList<IModifier.IModifierListener<IEntity>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}

	/** Copies this modifier's listeners to a copy of it. */
	protected <M extends EntityModifier> M withListeners(final M pCopy) {
		pCopy.mModifierListeners.addAll(this.mModifierListeners);
		return pCopy;
	}
}
