// Stand-in for the other app's HTTP client: posts its form for real on a worker thread and answers the callback on the main
// thread. The setting "appbox.url" (e.g. http://127.0.0.1:port) takes the place of the scheme and host of the address given.
package com.appbox.retrofithttp.request;

import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PostRequest {

	private final String url;
	private final StringBuilder form = new StringBuilder();

	public PostRequest(String url) {
		this.url = url;
	}

	public PostRequest params(String name, String value) {
		if (form.length() > 0) form.append('&');
		form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		return this;
	}

	public void execute(final SimpleCallBack callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				String base = System.getProperty("appbox.url");
				HttpURLConnection c = (HttpURLConnection) new URL(base == null ? url : base + new URL(url).getFile()).openConnection();
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream o = c.getOutputStream()) {
					o.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
				if (c.getResponseCode() != HttpURLConnection.HTTP_OK) throw new ApiException("HTTP " + c.getResponseCode());
				try (InputStream in = c.getInputStream()) {
					String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					main.post(() -> callback.onSuccess(body));
				}
			} catch (Exception e) {
				ApiException error = e instanceof ApiException ? (ApiException) e : new ApiException(String.valueOf(e));
				main.post(() -> callback.onError(error));
			}
		}, "appbox-post").start();
	}
}
