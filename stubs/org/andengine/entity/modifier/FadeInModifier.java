// Stand-in for AndEngine (GLES2 branch): alpha 0 to 1.
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {

	public FadeInModifier(final float pDuration) {
		super(pDuration, 0, 1);
	}

	@Override
	public FadeInModifier deepCopy() {
		return this.withListeners(new FadeInModifier(this.mDuration));
	}
}
