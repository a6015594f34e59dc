// Stand-in for the old Google ads SDK: an ad request (no network).
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}

	public void addTestDevice(String device) {
	}
}
