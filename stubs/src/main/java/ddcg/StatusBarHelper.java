// Stand-in for the other app's status bar helper: nothing to do here, ExposureTracker sets the status bar.
package ddcg;

public class StatusBarHelper {

	public static void init() {
	}
}
