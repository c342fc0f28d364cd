// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens the PNG asset that a
// region names, under the base path set here, and takes its pixel size (a tile's for tiled
// regions) from the image header. A missing asset fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath,
			final int pTextureX, final int pTextureY) {
		// The atlas position is ignored, and regions are never placed on the atlas as AndEngine
		// places them.
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTileColumns, pTileRows);
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final String path = assetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			// Only a PNG header is read, so another image format gives a wrong size, though
			// AndEngine decodes any format Android can.
			final DataInputStream png = new DataInputStream(in);
			png.skipBytes(16); // signature, IHDR length and type
			final int width = png.readInt();
			final int height = png.readInt();
			return new TextureRegion(width / pTileColumns, height / pTileRows);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing texture asset " + path, e);
		}
	}
}
