// Stand-in for AndEngine (GLES2 branch): alpha 1 to 0.
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {

	public FadeOutModifier(final float pDuration) {
		super(pDuration, 1, 0);
	}

	@Override
	public FadeOutModifier deepCopy() {
		return this.withListeners(new FadeOutModifier(this.mDuration));
	}
}
