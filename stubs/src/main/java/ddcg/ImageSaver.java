// Stand-in for the other app's image saver: writes the bitmap as a PNG into the app's cache folder.
package ddcg;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	public static File saveBitmap(Bitmap b) {
		if (b == null) return null;
		File f = new File(AppContext.get().getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream o = new FileOutputStream(f)) {
			return b.compress(Bitmap.CompressFormat.PNG, 100, o) ? f : null;
		} catch (IOException e) {
			return null;
		}
	}
}
