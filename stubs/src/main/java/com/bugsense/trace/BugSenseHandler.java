// Stand-in for the BugSense crash report SDK: sends nothing, only logs.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {
	public static void initAndStartSession(Context context, String apiKey) {
		Log.i("BugSense", "stand-in session started (nothing is sent)");
	}
}
