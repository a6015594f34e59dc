// Part of the device stand-in: sound playback under Robolectric. MediaPlayer plays nothing there, so
// each file data source gets the length read from the file itself (first MP3 frame's bitrate and size).
package stubs;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;

public class ReproductorDispositivo {

	private static final int[] KBPS_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
	private static final int[] KBPS_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

	/** Call in each test's @Before (Robolectric resets ShadowMediaPlayer's provider between tests). */
	public static void instalar() {
		ShadowMediaPlayer.setMediaInfoProvider(ReproductorDispositivo::info);
	}

	private static ShadowMediaPlayer.MediaInfo info(DataSource ds) {
		String s = ReflectionHelpers.getField(ds, "dataSource");
		File f = s == null ? null : s.startsWith("file:") ? new File(URI.create(s)) : s.startsWith("/") ? new File(s) : null;
		if (f == null) return null; // not a file: Robolectric's own handling
		try {
			return new ShadowMediaPlayer.MediaInfo((int) duracionMs(f), 0);
		} catch (IOException e) {
			// As a real player: setDataSource fails with an IOException for a missing or unreadable file.
			throw ReproductorDispositivo.<RuntimeException>lanzar(e);
		}
	}

	/** Duration in ms = file size * 8 / bitrate of the first frame; IOException if the file is no MP3. */
	public static long duracionMs(File f) throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
			int h = in.readInt();
			if ((h >>> 8) == 0x494433) { // ID3v2 tag first: skip it
				in.readShort();
				int n = in.readInt();
				in.skipNBytes(((n >> 24 & 0x7F) << 21) | ((n >> 16 & 0x7F) << 14) | ((n >> 8 & 0x7F) << 7) | (n & 0x7F));
				h = in.readInt();
			}
			int version = h >>> 19 & 3, layer = h >>> 17 & 3, rate = h >>> 12 & 15, freq = h >>> 10 & 3;
			if ((h >>> 21 & 0x7FF) != 0x7FF || version == 1 || layer != 1 || rate == 0 || rate == 15 || freq == 3)
				throw new IOException("setDataSource failed, not an MP3 file: " + f);
			int kbps = (version == 3 ? KBPS_V1 : KBPS_V2)[rate];
			return f.length() * 8 / kbps;
		} catch (java.io.EOFException e) {
			throw new IOException("setDataSource failed, not an MP3 file: " + f, e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T lanzar(Throwable t) throws T {
		throw (T) t;
	}
}
