// Stand-in for the other app's HTTP callback: gets the response body, or the error, on the main thread.
package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

public abstract class SimpleCallBack {

	public abstract void onSuccess(Object body);

	public abstract void onError(ApiException e);
}
