// Stand-in for the other app's web page activity: shows the title and address it is given, and the page in a plain WebView.
package com.liquid.box.x5Webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class X5WebViewActivity extends Activity {

	public interface IntentExtrasSetter {
		void setExtras(Intent intent);
	}

	public static void startWebViewActivity(Context c, String url, IntentExtrasSetter extras) {
		Intent i = new Intent(c, X5WebViewActivity.class).putExtra("url", url);
		extras.setExtras(i);
		c.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.VERTICAL);
		String url = getIntent().getStringExtra("url");
		for (String s : new String[] {getIntent().getStringExtra("title"), url}) {
			TextView t = new TextView(this);
			t.setText(s);
			l.addView(t);
		}
		WebView web = new WebView(this);
		l.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(l);
		web.loadUrl(url);
	}
}
