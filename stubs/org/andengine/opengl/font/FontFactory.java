// Stand-in for AndEngine's FontFactory: a font from an asset opens that asset under the base path
// set here, so a missing one fails.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth,
			final int pTextureHeight, final TextureOptions pTextureOptions, final Typeface pTypeface, final float pSize, final int pColor) {
		// Only the size is kept; typeface and colour are ignored.
		return new Font(pSize);
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth,
			final int pStrokeColor) {
		final String path = assetBasePath + pAssetPath;
		// Opened only to check the asset exists; no typeface is read from it.
		try (InputStream in = pAssetManager.open(path)) {
			return new Font(pSize);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing font asset " + path, e);
		}
	}
}
