// Small working replacement of the other app's crop view: shows the image file it is given with a crop frame on its centred square, and returns that square.
package com.liquid.views.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ImageCropView extends ImageView {

	private final Paint marco = new Paint();
	private Bitmap imagen;
	private boolean ocupado;

	public ImageCropView(Context c, AttributeSet a) {
		super(c, a);
		marco.setStyle(Paint.Style.STROKE);
		marco.setStrokeWidth(4);
		marco.setColor(Color.WHITE);
	}

	public void loadImage(String path, ProgressBar progreso) {
		ocupado = true;
		progreso.setVisibility(VISIBLE);
		try {
			imagen = BitmapFactory.decodeFile(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
			if (imagen == null) throw new IllegalArgumentException("No image: " + path);
			setImageBitmap(imagen);
		} finally {
			ocupado = false;
			progreso.setVisibility(GONE);
		}
	}

	public boolean isBusy() {
		return ocupado;
	}

	public Bitmap getCroppedImage() {
		if (imagen == null) return null;
		RectF r = recorte();
		return Bitmap.createBitmap(imagen, (int) r.left, (int) r.top, (int) r.width(), (int) r.height());
	}

	private RectF recorte() {
		int w = imagen.getWidth(), h = imagen.getHeight(), lado = Math.min(w, h);
		return new RectF((w - lado) / 2, (h - lado) / 2, (w + lado) / 2, (h + lado) / 2);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		if (imagen == null) return;
		RectF r = recorte();
		getImageMatrix().mapRect(r);
		r.offset(getPaddingLeft(), getPaddingTop());
		c.drawRect(r, marco);
	}
}
