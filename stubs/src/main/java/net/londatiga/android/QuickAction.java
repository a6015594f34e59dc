// Replacement for QuickAction's menu, written from the project's calls: a popup list of action items (icon and title)
// next to a rectangle of an anchor view; a click runs the item and closes the menu.
package net.londatiga.android;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsara.song.R;

import java.util.ArrayList;
import java.util.List;

public class QuickAction extends PopupWindows {
	private final LayoutInflater inflater;
	private final ViewGroup track;
	private final View scroller;
	private final ImageView arrowUp, arrowDown;
	private final List<ActionItem> items = new ArrayList<ActionItem>();

	/** Only the vertical list exists, whatever the orientation. */
	public QuickAction(Context context, int orientation) {
		super(context);
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.popup_vertical, null);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		track = (ViewGroup) root.findViewById(R.id.tracks);
		scroller = root.findViewById(R.id.scroller);
		arrowUp = (ImageView) root.findViewById(R.id.arrow_up);
		arrowDown = (ImageView) root.findViewById(R.id.arrow_down);
		setContentView(root);
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
	}

	/** Shows the visible items by the rectangle (x, y, width, height) given in the anchor's pixels. */
	public void show(View anchor, int x, int y, int width, int height) {
		track.removeAllViews();
		for (final ActionItem item : items) {
			if (!item.isVisible())
				continue;
			View v = inflater.inflate(R.layout.action_item_vertical, track, false);
			((ImageView) v.findViewById(R.id.iv_icon)).setImageDrawable(item.getIcon());
			((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					item.click();
					dismiss();
				}
			});
			track.addView(v);
		}
		preShow();

		int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		Rect r = new Rect(loc[0] + x, loc[1] + y, loc[0] + x + width, loc[1] + y + height);
		int screenW = mWindowManager.getDefaultDisplay().getWidth();
		int screenH = mWindowManager.getDefaultDisplay().getHeight();

		scroller.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mRootView.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int w = mRootView.getMeasuredWidth(), h = mRootView.getMeasuredHeight();

		// Below the rectangle when there is more room there, above it otherwise.
		boolean above = r.top > screenH - r.bottom;
		int room = above ? r.top : screenH - r.bottom;
		if (h > room) {
			scroller.getLayoutParams().height = Math.max(0, room - (h - scroller.getMeasuredHeight()));
			h = room;
		}
		int left = Math.max(0, Math.min(r.centerX() - w / 2, screenW - w));
		int top = above ? r.top - h : r.bottom;

		ImageView arrow = above ? arrowDown : arrowUp;
		arrowUp.setVisibility(above ? View.INVISIBLE : View.VISIBLE);
		arrowDown.setVisibility(above ? View.VISIBLE : View.INVISIBLE);
		int aw = arrow.getMeasuredWidth();
		((ViewGroup.MarginLayoutParams) arrow.getLayoutParams()).leftMargin =
				Math.max(0, Math.min(r.centerX() - left - aw / 2, w - aw));

		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left, top);
	}
}
