/*
 * Stand-in for the async HTTP client that the app was written against, which matches no package
 * served here: a GET request off the main thread, its params as the query string, the body parsed
 * as JSON and the answer handed back on the main thread. Any I/O or parse error is a failure.
 */
package com.async.http.client;

import org.json.JSONObject;

public abstract class JsonResponseHandler {
    public abstract void onSuccess(JSONObject response);

    public abstract void onFailure(Throwable error);
}
