/*
 * Shows an image and a text resource in a popup just below a given view, centered horizontally on
 * it. The popup closes when tapped or after five seconds. mostrar measures the layout against the
 * screen to center it, shows it, and schedules the timed close. onDismiss marks the popup hidden
 * and then forwards to an optional listener.
 */
package com.telsara.song.gui.popup;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsara.song.R;

import net.londatiga.android.PopupWindows;

public class ImagenTextoPopup extends PopupWindows
		implements
			PopupWindow.OnDismissListener {

	/**
	 * Set true on dismiss, so the timed close skips popups already closed by a tap.
	 */
	private boolean oculto;

	private OnDismissListener mDismissListener;

	private View rootView;

	private Handler handler = new Handler();

	public ImagenTextoPopup(Context context, int img, int txt) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate layout
		rootView = inflater.inflate(R.layout.popup_imagen_texto, null);

		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(rootView);

		ImageView imagen = (ImageView) rootView.findViewById(R.id.imgImagen);
		imagen.setImageResource(img);

		TextView texto = (TextView) rootView.findViewById(R.id.txtTexto);
		texto.setText(txt);

		// cerrar popup al clickar
		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// intern
		setOnDismissListener(this);
	}

	// mostrar debajo y centrado
	public void mostrar(View v) {
		// Failures while showing are printed and not rethrown.
		try {
			preShow();
			oculto = false;
			// Location
			int[] location = new int[2];
			v.getLocationOnScreen(location);

			// Size
			int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
			int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

			// Mensaje
			mRootView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));

			// The left edge is the view's center minus half the popup width, and the top is the
			// view's bottom. For example, a view at x=100 with width 200 and a popup 120 wide
			// gives left=140.
			mWindow.setAnimationStyle(R.style.Animations_PopUpMenu_MoverY);
			mWindow.showAtLocation(v, Gravity.NO_GRAVITY,
					location[0] + (v.getWidth() / 2) - mRootView.getMeasuredWidth() / 2, location[1] + v.getHeight());

			// dismiss despues de 5segs. A timed dismiss left from an earlier showing is dropped
			// first, so it cannot close this one.
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						// The flag check avoids a second dismiss after a tap close.
						if (!oculto)
							ImagenTextoPopup.this.dismiss();
					} catch (Exception e) {
					}
				}

			}, 5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only one listener is kept. A later call replaces it, and with null onDismiss only marks the
	 * popup hidden.
	 */
	public void setOnDismissListener(OnDismissListener listener) {
		this.mDismissListener = listener;
	}

	@Override
	public void onDismiss() {
		// The popup is marked hidden before the listener runs, so the listener already sees it as
		// closed.
		this.oculto = true;
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	public static interface OnDismissListener {
		public abstract void onDismiss();
	}
}
