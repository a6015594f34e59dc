// Stand-in for the other app's base activity (its framework com.liquid.box), written from its callers: sets up the status bar when created.
package com.liquid.box.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class AppBoxBaseActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initImmersionBar();
	}

	public abstract String getPageName();

	public void initImmersionBar() {
	}
}
