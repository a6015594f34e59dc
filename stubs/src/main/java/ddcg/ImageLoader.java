// Stand-in for the other app's image loader: shows an image file, or the placeholder when there is no image (it fetches nothing).
package ddcg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoader {

	public static void display(ImageView v, String url, int placeholder) {
		Bitmap b = url == null || url.isEmpty() ? null : BitmapFactory.decodeFile(url);
		if (b != null) v.setImageBitmap(b);
		else v.setImageResource(placeholder);
	}
}
