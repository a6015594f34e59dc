// Stand-in for the other app's permission helper: the crop is saved in the app's own folder, which needs no permission.
package ddcg;

public class PermissionHelper {

	public static boolean hasPermission() {
		return true;
	}

	public static void requestPermission() {
	}
}
