// Replacement for QuickAction's DrawableSpan, written from the project's calls: draws a drawable inline, as tall as the text.
package net.londatiga.android;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class DrawableSpan extends DynamicDrawableSpan {
	private final Drawable drawable;

	public DrawableSpan(Context context, int resId, int verticalAlignment) {
		super(verticalAlignment);
		drawable = context.getResources().getDrawable(resId);
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		int h = Math.max(1, Math.round(paint.getTextSize()));
		int ih = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, ih > 0 ? h * Math.max(1, drawable.getIntrinsicWidth()) / ih : h, h);
		return super.getSize(paint, text, start, end, fm);
	}
}
