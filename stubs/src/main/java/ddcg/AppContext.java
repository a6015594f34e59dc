// Stand-in for the other app's global context: the running application.
package ddcg;

import android.app.ActivityThread;
import android.content.Context;

public class AppContext {

	public static Context get() {
		return ActivityThread.currentApplication();
	}
}
