// Stand-in for the Facebook SDK's GraphRequest: answers from a small in-memory graph of app requests, no network.
package com.facebook;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    // The stored app requests by id
    private static final Map<String, JSONObject> appRequests = new LinkedHashMap<String, JSONObject>();
    private static int lastId;
    // Set, every call fails, as without network
    public static boolean offline;

    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    // The stand-in answers at once
    public void executeAsync() {
        try {
            // When offline, the answer's JSON is null, where the SDK reports an error.
            callback.onCompleted(new GraphResponse(offline ? null : execute()));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    private JSONObject execute() throws JSONException {
        JSONObject result = new JSONObject();
        if (graphPath.equals("/me/apprequests") && httpMethod == HttpMethod.GET)
            return result.put("data", new JSONArray(appRequests.values()));
        if (graphPath.equals("/me/apprequests") && httpMethod == HttpMethod.POST) {
            String id = Integer.toString(++lastId);
            JSONObject request = new JSONObject().put("id", id).put("data", parameters.getString("data"));
            if (parameters.containsKey("from"))
                request.put("from", new JSONObject().put("id", parameters.getString("from")));
            appRequests.put(id, request);
            return result.put("id", id);
        }
        if (httpMethod == HttpMethod.DELETE)
            return result.put("success", appRequests.remove(graphPath) != null);
        return null;
    }
}
