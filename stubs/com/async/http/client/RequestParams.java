/*
 * Stand-in for the async HTTP client that the app was written against, which matches no package
 * served here: a GET request off the main thread, its params as the query string, the body parsed
 * as JSON and the answer handed back on the main thread. Any I/O or parse error is a failure.
 */
package com.async.http.client;

import android.net.Uri;

public class RequestParams {
    private final Uri.Builder query = new Uri.Builder();

    public void put(String key, String value) {
        query.appendQueryParameter(key, value);
    }

    /** The params as a query string, without the leading '?'; empty when there are none. */
    String toQueryString() {
        String encoded = query.build().getEncodedQuery();
        return encoded == null ? "" : encoded;
    }
}
