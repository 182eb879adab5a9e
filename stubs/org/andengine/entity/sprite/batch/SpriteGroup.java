// Stand-in for AndEngine (GLES2 branch): a sprite batch whose children are sprites.
package org.andengine.entity.sprite.batch;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Attaching skips AndEngine's capacity and texture checks, so any sprite is accepted here.
 */
public class SpriteGroup extends SpriteBatch {

	public SpriteGroup(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity, pVertexBufferObjectManager);
	}

	public void attachChild(final Sprite pSprite) {
		super.attachChild(pSprite);
	}

	public void attachChildren(final ArrayList<? extends Sprite> pSprites) {
		for (final Sprite sprite : pSprites) {
			this.attachChild(sprite);
		}
	}
}
