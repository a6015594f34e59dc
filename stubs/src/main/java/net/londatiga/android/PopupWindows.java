// Replacement for QuickAction's PopupWindows, written from the project's calls: a base over an android PopupWindow.
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindows {
	protected Context mContext;
	protected PopupWindow mWindow;
	protected View mRootView;
	protected Drawable mBackground;
	protected WindowManager mWindowManager;

	/**
	 * Unlike QuickAction's PopupWindows, sets no touch interceptor that dismisses on outside
	 * touches.
	 */
	public PopupWindows(Context context) {
		mContext = context;
		mWindow = new PopupWindow(context);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/** Prepares the window; call before showing it. */
	protected void preShow() {
		if (mRootView == null)
			throw new IllegalStateException("setContentView was not called");
		// Unlike QuickAction's preShow, calls no onShow hook.
		mWindow.setBackgroundDrawable(mBackground != null ? mBackground : new ColorDrawable(Color.TRANSPARENT));
		mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setTouchable(true);
		mWindow.setFocusable(true);
		mWindow.setOutsideTouchable(true);
		mWindow.setContentView(mRootView);
	}

	public void setBackgroundDrawable(Drawable background) {
		mBackground = background;
		mWindow.setBackgroundDrawable(background);
	}

	public void setContentView(View root) {
		mRootView = root;
		mWindow.setContentView(root);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		mWindow.setOnDismissListener(listener);
	}

	public void dismiss() {
		mWindow.dismiss();
	}
}
