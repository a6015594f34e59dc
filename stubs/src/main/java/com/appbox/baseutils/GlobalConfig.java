// Stand-in for the other app's build info: the version name comes from the package, the channel from the setting "appbox.channel".
package com.appbox.baseutils;

import android.content.Context;
import android.content.pm.PackageManager;

import ddcg.AppContext;

public class GlobalConfig {

	private static final GlobalConfig INSTANCE = new GlobalConfig();

	public static GlobalConfig getInstance() {
		return INSTANCE;
	}

	public String getVersionName() throws PackageManager.NameNotFoundException {
		Context c = AppContext.get();
		return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
	}

	public String getChannel() {
		return System.getProperty("appbox.channel", "official");
	}
}
