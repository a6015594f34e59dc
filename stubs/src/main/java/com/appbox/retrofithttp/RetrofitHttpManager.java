// Stand-in for the other app's HTTP client: see PostRequest.
package com.appbox.retrofithttp;

import com.appbox.retrofithttp.request.PostRequest;

public class RetrofitHttpManager {

	public static PostRequest post(String url) {
		return new PostRequest(url);
	}
}
