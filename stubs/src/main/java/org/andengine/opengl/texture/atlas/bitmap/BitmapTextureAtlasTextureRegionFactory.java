/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Regions sized from their image files in assets (PNG header, else BitmapFactory bounds). A
 * missing image is logged and gives a 0x0 region; an image that does not fit in the atlas at
 * (x, y) throws.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		int[] size = readSize(pAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1], pAssetPath);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		int[] size = readSize(pAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1], pTileColumns, pTileRows, pAssetPath);
	}

	private static int[] readSize(BitmapTextureAtlas pAtlas, Context pContext, String pPath, int pX, int pY) {
		int[] size = { 0, 0 };
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(pPath))) {
			byte[] head = new byte[16];
			in.readFully(head);
			if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
				size[0] = in.readInt();
				size[1] = in.readInt();
			} else {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				try (InputStream again = pContext.getAssets().open(pPath)) {
					BitmapFactory.decodeStream(again, null, o);
				}
				size[0] = Math.max(0, o.outWidth);
				size[1] = Math.max(0, o.outHeight);
			}
		} catch (IOException e) {
			Log.e("AndEngine", "Failed loading image " + pPath, e);
			return size;
		}
		if (pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pPath + " (" + size[0] + "x" + size[1] + ") does not fit in its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas");
		}
		return size;
	}
}
