/*
 * Adds a text label in the shared font to an AndEngine sprite menu item, as a child that moves and
 * scales with it.
 */
package com.pelverex.android.games.qualeamusica.objects.menu;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * MenuItem com label
 *
 */
public class SpriteMenuItem extends org.andengine.entity.scene.menu.item.SpriteMenuItem {

	public SpriteMenuItem(int pID, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
			String label) {
		super(pID, pTextureRegion, pVertexBufferObjectManager);
		// Label position is local to the item and fixed, not derived from the texture size.
		Text text = new Text(160.5f, 65, ResourcesManager.getInstance().font, label, pVertexBufferObjectManager);
		attachChild(text);
	}

}
