// Stand-in for AndEngine (GLES2 branch): changes an entity's red, green and blue from one colour to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class ColorModifier extends DurationEntityModifier {

	private final Color mFrom, mTo;

	public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
		super(pDuration);
		this.mFrom = new Color(pFromColor);
		this.mTo = new Color(pToColor);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float p) {
		pItem.setColor(span(this.mFrom.getRed(), this.mTo.getRed(), p), span(this.mFrom.getGreen(), this.mTo.getGreen(), p), span(this.mFrom.getBlue(), this.mTo.getBlue(), p));
	}

	@Override
	public ColorModifier deepCopy() {
		return this.withListeners(new ColorModifier(this.mDuration, this.mFrom, this.mTo));
	}
}
