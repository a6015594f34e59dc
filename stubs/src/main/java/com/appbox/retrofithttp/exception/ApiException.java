// Stand-in for the other app's HTTP error.
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {

	public ApiException(String message) {
		super(message);
	}
}
