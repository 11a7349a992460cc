/*
 * Drives the Facebook request delegate as the game would and checks the JSON messages it hands the
 * native side. Each test launches the app's activity for a fresh delegate and seeds the in-memory
 * graph with app requests through post. It then reads the delegate's output back from the log that
 * the native-side shadow writes. The graph's storage is static, so @After must empty it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.parse.ParseTestHelper;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.cpp.nativeside.ShadowAndroidNDKHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The test plays the game: it calls the delegate that AppActivity made and reads what reaches the native side
@RunWith(RobolectricTestRunner.class)
public class FacebookRequestDelegateTest {
    private FacebookRequestDelegate delegate;

    @Before
    public void startGame() {
        // Launching through the manifest means the delegate has gone through AppActivity.onCreate,
        // so its dialog callback is registered.
        delegate = LpApplicationTest.launch().facebookDelegate;
    }

    @After
    public void clearGraphAndParse() throws JSONException {
        // Offline is cleared first, because while it is set graph() gets a null answer and
        // stored() would fail on it. The graph's requests are static and outlive the test, so they
        // are deleted to keep later tests' stored() lists exact.
        GraphRequest.offline = false;
        delegate.deleteRequests(stored());
        ParseTestHelper.reset();
    }

    @Test
    public void getAppRequestKeepsFirstAskLiveAndGiftLivePerSenderAndDeletesTheRest() throws JSONException {
        // The ids are captured rather than assumed because the graph's id counter carries over
        // between tests.
        String askA = post("A", "askLive");
        post("A", "askLive");
        String askB = post("B", "askLive");
        String giftA = post("A", "giftLive");
        post("A", "giftLive");
        post("B", "invite");
        post("B", "askCoin");
        String other = post("B", "other");
        delegate.getAppRequest();
        // Only the first askLive per sender (askA, askB) and the first giftLive (giftA) must be
        // reported. The repeated ask and gift, invite and askCoin are deleted, while other stays
        // stored.
        JSONObject data = message("facebookGetAppRequestSuccess").getJSONObject("data");
        assertEquals(List.of(askA, askB), ids(data.getJSONArray("askLive")));
        assertEquals(List.of(giftA), ids(data.getJSONArray("giftLive")));
        assertEquals(List.of(askA, askB, giftA, other), stored());

        // Clears the log so that message() below sees only the two later calls. A request with no
        // sender must leave every request stored, and neither that call nor the offline one may
        // report success.
        ShadowLog.reset();
        String noSender = post(null, "askLive");
        delegate.getAppRequest();
        assertEquals(List.of(askA, askB, giftA, other, noSender), stored());
        GraphRequest.offline = true;
        delegate.getAppRequest();
        assertNull(message("facebookGetAppRequestSuccess"));
    }

    @Test
    public void sendRequestReportsRecipientsAndData() throws JSONException {
        delegate.sendRequest(request("42"));
        JSONObject sent = message("facebookSendRequestSuccess");
        // Recipient 42 comes back as listRequest, and the request's data string comes back as
        // data.
        assertEquals("[\"42\"]", sent.getJSONArray("listRequest").toString());
        assertEquals("askLive", sent.getString("data"));

        delegate.sendRequest(request("1"));
        // With recipient 1 the success carries no listRequest key. With null, put drops the to key
        // altogether and the delegate throws JSONException.
        assertFalse(message("facebookSendRequestSuccess").has("listRequest"));
        assertThrows(JSONException.class, () -> delegate.sendRequest(request(null)));
    }

    @Test
    public void deleteRequestRemovesItAndHandsTheParamsBack() throws JSONException {
        String id = post("A", "askLive");
        JSONObject params = new JSONObject().put("id", id);
        delegate.deleteRequest(params);
        // The graph is empty here only because @After removed earlier tests' requests, and the
        // success message must equal the params as sent.
        assertEquals(List.of(), stored());
        assertEquals(params.toString(), message("facebookDeleteRequestSuccess").toString());
    }

    private static JSONObject request(String to) throws JSONException {
        return new JSONObject().put("message", "Help me").put("title", "Lives").put("data", "askLive").put("to", to);
    }

    // The last message of that name that reached the game
    private static JSONObject message(String name) throws JSONException {
        JSONObject last = null;
        // Log lines have the form name, space, JSON, and the space stops a longer message name
        // that shares the prefix from matching. For example, the line facebookSendRequestSuccess
        // {"data":"askLive"} yields {"data":"askLive"}. The result is null when no such line has
        // been logged since ShadowLog was last cleared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowAndroidNDKHelper.TAG))
            if (item.msg.startsWith(name + " "))
                last = new JSONObject(item.msg.substring(name.length() + 1));
        return last;
    }

    private static String post(String from, String data) {
        Bundle parameters = new Bundle();
        // Without from, the graph stores no sender, which the first test uses for its no-sender
        // case.
        if (from != null)
            parameters.putString("from", from);
        parameters.putString("data", data);
        // The graph answers a POST with just the new id.
        return graph(HttpMethod.POST, parameters).optString("id");
    }

    // The ids of the requests that the graph holds
    private static ArrayList<String> stored() throws JSONException {
        // The order follows insertion because the graph keeps requests in a LinkedHashMap, so the
        // lists can be compared in order.
        return ids(graph(HttpMethod.GET, null).getJSONArray("data"));
    }

    private static JSONObject graph(HttpMethod method, Bundle parameters) {
        JSONObject[] answer = new JSONObject[1];
        // The answer is caught in an array because a lambda cannot assign a local. This works only
        // because the graph calls back before executeAsync returns.
        new GraphRequest(null, "/me/apprequests", parameters, method, response -> answer[0] = response.getJSONObject()).executeAsync();
        return answer[0];
    }

    private static ArrayList<String> ids(JSONArray requests) throws JSONException {
        ArrayList<String> ids = new ArrayList<String>();
        for (int i = 0; i < requests.length(); i++)
            ids.add(requests.getJSONObject(i).getString("id"));
        return ids;
    }
}
