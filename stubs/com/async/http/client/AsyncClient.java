/*
 * Stand-in for the async HTTP client that the app was written against, which matches no package
 * served here: a GET request off the main thread, its params as the query string, the body parsed
 * as JSON and the answer handed back on the main thread. Any I/O or parse error is a failure.
 */
package com.async.http.client;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(final String url, RequestParams params, final JsonResponseHandler handler) {
        String query = params.toQueryString();
        final String address = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        new Thread(new Runnable() {
            public void run() {
                try {
                    final JSONObject response = new JSONObject(fetch(address));
                    mainHandler.post(new Runnable() {
                        public void run() {
                            handler.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            handler.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + address);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
