// Stand-in for the other app's tap debouncer: a tap within 500 ms of the last one taken is a fast click.
package ddcg;

import android.os.SystemClock;

public class FastClickGuard {

	private static long ultimo = -1000;

	public static boolean isFastClick() {
		long t = SystemClock.elapsedRealtime();
		if (t >= ultimo && t - ultimo < 500) return true;
		ultimo = t;
		return false;
	}
}
