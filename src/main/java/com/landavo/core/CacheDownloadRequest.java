/*
 * HTTP request that streams a successful response body into the cache store's external area under
 * the request url. A failed write is reported through onFailure with code 0.
 */
package com.landavo.core;

import com.landavo.network.Request;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class CacheDownloadRequest extends Request {
	final CacheStore store;
	final boolean external;
	
	public CacheDownloadRequest(CacheStore store, String url) {
		super(url);
		this.store = store;
		this.external = true;
	}
	
	@Override
	public final void onSuccess(HttpURLConnection connection) {
		try {
			if (!store.writeStream(url, connection.getInputStream(), external)) {
				onFailure(0, "not cached");
			}
		} catch (IOException e) {
			// The IOException from getInputStream is rethrown unchecked, since onSuccess declares
			// no checked exceptions.
			throw sneakyThrow(e);
		}
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
