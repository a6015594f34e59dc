// Stand-in for the other app's status bar setup: colour, dark icons and fitsSystemWindows of an activity.
package ddcg;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ExposureTracker {

	private final Activity activity;
	private int color;
	private boolean fits, dark;

	private ExposureTracker(Activity a) {
		activity = a;
	}

	public static ExposureTracker with(Activity a) {
		return new ExposureTracker(a);
	}

	public ExposureTracker statusBarColor(int colorRes) {
		color = colorRes;
		return this;
	}

	public ExposureTracker fitsSystemWindows(boolean b) {
		fits = b;
		return this;
	}

	public ExposureTracker statusBarDarkFont(boolean b) {
		dark = b;
		return this;
	}

	public void init() {
		Window w = activity.getWindow();
		w.setStatusBarColor(activity.getColor(color));
		View decor = w.getDecorView();
		if (dark) decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		decor.findViewById(android.R.id.content).setFitsSystemWindows(fits);
	}
}
