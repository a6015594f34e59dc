// Replacement for QuickAction's ActionItem, written from the project's calls: an icon, a title and what a click does.
package net.londatiga.android;

import android.graphics.drawable.Drawable;

public class ActionItem {
	public interface IActionClick {
		void onClick();
	}

	private CharSequence title;
	private final Drawable icon;
	private final IActionClick click;
	private boolean visible = true;

	public ActionItem(CharSequence title, Drawable icon, IActionClick click) {
		this.title = title;
		this.icon = icon;
		this.click = click;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	CharSequence getTitle() {
		return title;
	}

	Drawable getIcon() {
		return icon;
	}

	boolean isVisible() {
		return visible;
	}

	void click() {
		if (click != null)
			click.onClick();
	}
}
