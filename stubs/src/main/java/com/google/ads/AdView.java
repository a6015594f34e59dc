// Stand-in for the old Google ads SDK: a plain placeholder banner; loadAd always "receives" an ad.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float d = activity.getResources().getDisplayMetrics().density;
		setWidth(Math.round(size.width * d));
		setHeight(Math.round(size.height * d));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(32, 80, 160));
		setTextColor(Color.WHITE);
		setTextSize(20);
		setText("Anuncio");
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always calls onReceiveAd and ignores the request; the Google SDK fetches an ad and can fail.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onReceiveAd(AdView.this);
			}
		});
	}
}
