/*
 * Runs blocking HTTP GETs and builds URL-encoded query strings. httpGet appends alternating
 * name/value params to the URL and opens the connection. It then reports to the callback:
 * onSuccess with the still-open connection on 200, onFailure with the status otherwise, or code 0
 * on any exception. The connection is disconnected in finally after the callback returns, so
 * onSuccess must read the response before returning.
 */
package com.landavo.network;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

final public class HttpUtil {
    public static void httpGet(String url, ResponseCallback callback, String... params) {
        HttpURLConnection con = null;
        if (params != null) {
            try {
                // One param or none leaves the URL unchanged; pairs are read as name then value,
                // so ("q", "a b") gives url?q=a+b.
                if (params.length > 1) {
                    StringBuilder sb = new StringBuilder(url);
                    sb.append("?");

                    for (int i = 0; i < params.length; i += 2) {
                        // Only values are encoded; an odd count makes params[i + 1] throw, which
                        // the catch reports as onFailure(0, ...) before any connection opens.
                        sb.append(params[i]).append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
                        sb.append("&");
                    }

                    sb.deleteCharAt(sb.length() - 1);
                    url = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) callback.onFailure(0, e.toString());
                return;
            }
        }
        try {
            Log.e("SdkLog", "Http#url: " + url);
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("GET");
            con.connect();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (callback != null) callback.onSuccess(con);
            } else if (callback != null) callback.onFailure(responseCode, con.getResponseMessage());
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onFailure(0, e.toString());
        } finally {
            if (con != null) con.disconnect();
        }
    }

    /**
     * Joins entries as k=v&k=v in the map's iteration order, encoding values only; an empty map
     * returns null rather than an empty string.
     */
    static String buildQueryString(HashMap<String, String> objects) throws UnsupportedEncodingException {
        String queryString = null;
        if (objects.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String k : objects.keySet()) {
                sb.append(k).append("=").append(URLEncoder.encode(objects.get(k), "UTF-8")).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            queryString = sb.toString();
        }
        return queryString;
    }
}
