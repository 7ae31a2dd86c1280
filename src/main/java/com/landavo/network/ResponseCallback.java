/*
 * Outcome of a request: the open connection, or a code and message.
 */
package com.landavo.network;

import java.net.HttpURLConnection;

public interface ResponseCallback {
	public void onSuccess(HttpURLConnection con);
	public void onFailure(int code, String error);
}
