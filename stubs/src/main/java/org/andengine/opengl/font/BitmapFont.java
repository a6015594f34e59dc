/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;

/**
 * A font read from a BMFont text descriptor (.fnt) in assets: the line height from "common",
 * advances from "char" and optional "kerning" lines. A character missing from it measures as '?'
 * (or half the line height).
 */
public class BitmapFont implements IFont {
	private static final Pattern PAIR = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private final String mAssetPath;
	private float mLineHeight;
	private final HashMap<Integer, Float> mAdvances = new HashMap<Integer, Float>();
	private final HashMap<Integer, Float> mKernings = new HashMap<Integer, Float>();

	/**
	 * Only the descriptor is read here: the texture manager, format and options are ignored and no
	 * page texture is made, unlike AndEngine's BitmapFont, which loads a texture for each page the
	 * descriptor names.
	 */
	public BitmapFont(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath, BitmapTexture.BitmapTextureFormat pFormat, TextureOptions pTextureOptions) {
		mAssetPath = pAssetPath;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String tag = line.trim().split("\\s+", 2)[0];
				Map<String, String> v = new HashMap<String, String>();
				for (Matcher m = PAIR.matcher(line); m.find();) {
					v.put(m.group(1), m.group(2));
				}
				if (tag.equals("common")) {
					mLineHeight = Float.parseFloat(v.get("lineHeight"));
				} else if (tag.equals("char")) {
					mAdvances.put(Integer.parseInt(v.get("id")), Float.parseFloat(v.get("xadvance")));
				} else if (tag.equals("kerning")) {
					mKernings.put(Integer.parseInt(v.get("first")) << 16 | Integer.parseInt(v.get("second")), Float.parseFloat(v.get("amount")));
				}
			}
		} catch (IOException | RuntimeException e) {
			throw new IllegalStateException("Failed loading BitmapFont: " + pAssetPath, e);
		}
	}

	/**
	 * An empty body in this stub; AndEngine's load() loads the font's page textures.
	 */
	public void load() {
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public float getAdvance(char pChar) {
		Float a = mAdvances.get((int) pChar);
		if (a == null) {
			a = mAdvances.get((int) '?');
		}
		return a != null ? a : mLineHeight / 2;
	}

	@Override
	public float getKerning(char pFirst, char pSecond) {
		Float k = mKernings.get(pFirst << 16 | pSecond);
		return k != null ? k : 0;
	}
}
