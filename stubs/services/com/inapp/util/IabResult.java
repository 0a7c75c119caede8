// Stand-in for the in-app billing helper's IabResult: a response code (0 = success) and a message.
package com.inapp.util;

public class IabResult {

	private final int response;
	private final String message;

	IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.RESPONSE_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
