/*
 * Base for requests run as Runnables, with subclasses supplying onSuccess and setting params or
 * paramsMap. run picks the method: params sends a GET through HttpUtil, otherwise a non-null
 * paramsMap is sent as a form-encoded POST body, and with neither a plain GET of url is made.
 * Failures by default are only logged.
 */
package com.landavo.network;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

abstract public class Request implements ResponseCallback, Runnable {

	protected String[] params;
	protected HashMap<String, String> paramsMap;
	public String url;

	public Request(String url) {
		this.url = url;
	}	
	
	public Request(String url, HashMap<String, String> paramsMap) {
		this.url = url;
		this.paramsMap = paramsMap;
	}
	
	@Override
	public void run() {
		if (params != null) HttpUtil.httpGet(url, this, params);
		else if (paramsMap != null) {
			// The POST path reports like httpGet: onSuccess receives the open connection, which
			// finally disconnects after it returns.
			HttpURLConnection con = null;
			try {
				con = (HttpURLConnection) new URL(url).openConnection();
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				con.setRequestProperty("charset", "utf-8");
				con.setUseCaches(false);
				con.setDoOutput(true);
				con.setDoInput(true);
				con.connect();

				if (paramsMap != null) {
					String query = HttpUtil.buildQueryString(paramsMap);
					// A null query from an empty map sends no body; getBytes uses the platform
					// default charset.
					if (query != null) con.getOutputStream().write(query.getBytes());
				}

				int responseCode = con.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					onSuccess(con);
				} else onFailure(responseCode, con.getResponseMessage());
			} catch (Exception e) {
				e.printStackTrace();
				onFailure(0, e.toString());
			} finally {
				if (con != null) con.disconnect();
			}
		} else HttpUtil.httpGet(url, this);
	}
	
	@Override
	public void onFailure(int code, String exception) {
		Log.e("SdkLog", "Server#Url" + this.url + " \n Error: " + code + "\n Exception: " + exception);
	}
}
