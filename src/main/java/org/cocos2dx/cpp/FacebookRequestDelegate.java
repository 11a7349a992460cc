/*
 * Bridges game requests from the Facebook SDK to the cocos side through AndroidNDKHelper messages.
 * getAppRequest fetches the user's incoming requests. parseAppRequests sorts them into askLive and
 * giftLive lists, hands the ids to drop to deleteRequests, and the sorted result goes back as
 * facebookGetAppRequestSuccess. sendRequest opens the game request dialog and stores its payload
 * and recipients in static fields. onSendRequestSuccess reads those fields and then clears the
 * payload, so a send must come before its success callback.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.lpgame.lib.LpFacebookDelegate;
import com.lpgame.lib.LpLog;
import com.lpgame.ndkwrapper.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookRequestDelegate extends LpFacebookDelegate {
    private static String logTag = "FacebookDelegate";
    /**
     * Payload of the latest sendRequest; reset to empty only by onSendRequestSuccess.
     */
    private static String pendingData = "";
    /**
     * Recipients of the latest sendRequest, emptied for the "" and "1" filter cases;
     * onSendRequestSuccess falls back to it when the dialog result names no recipients.
     */
    private static List<String> pendingRecipients = new ArrayList<String>();

    @Override
    public void getAppRequest() {
        // Reads the current user's incoming requests with a GET on /me/apprequests, using the
        // token current at call time; all handling happens in the callback.
        GraphRequest meRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/apprequests",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        JSONObject appRequests = response.getJSONObject();
                        // A response without a JSON body ends the callback without messaging
                        // cocos.
                        if (appRequests == null)
                            return;
                        JSONObject params = null;
                        // A parse failure leaves params null, so no message is sent, and the
                        // deletions at the end of parseAppRequests never start.
                        try {
                            params = parseAppRequests(appRequests);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (params == null)
                            return;
                        LpLog.i(logTag, params.toString());
                        AndroidNDKHelper.SendMessageWithParameters("facebookGetAppRequestSuccess", params);
                    }
                }
        );
        meRequest.executeAsync();
    }

    // Groups pending requests by type, keeping one per sender; the rest are deleted
    public JSONObject parseAppRequests(JSONObject appRequests) throws JSONException {
        // Sender ids already kept for each type; a linear scan of these lists decides whether a
        // request is a repeat.
        ArrayList<String> listSenderRequestLiveGame = new ArrayList<String>();
        ArrayList<String> listSenderRequestGiftLivestream = new ArrayList<String>();
        // Ids to delete: every invite and askCoin request plus every repeat from a sender already
        // kept.
        ArrayList<String> listRequests = new ArrayList<String>();
        JSONArray listRequestLiveGame = new JSONArray();
        JSONArray listRequestGiftLiveStream = new JSONArray();

        // A missing data array, or an item without an id, from.id or data string, throws and
        // aborts the whole parse.
        JSONArray listRequest = appRequests.getJSONArray("data");
        LpLog.e(logTag, Integer.toString(listRequest.length()));
        // For example, items A askLive from s1, B askLive from s1, C invite and D giftLive from s1
        // give askLive [A], giftLive [D] and deletions [B, C]; a sender is kept once per type, and
        // types other than the four checked are neither returned nor deleted.
        for (int i = 0; i < listRequest.length(); i++) {
            JSONObject itemRequest = listRequest.getJSONObject(i);
            String id = itemRequest.getString("id");
            String senderId = itemRequest.getJSONObject("from").getString("id");
            String type = itemRequest.getString("data");
            if (type.equals("invite")) {
                listRequests.add(id);
                continue;
            }
            if (type.equals("askCoin")) {
                listRequests.add(id);
                continue;
            }
            if (type.equals("askLive")) {
                boolean isDuplicate = false;
                for (String senderLivegameId : listSenderRequestLiveGame) {
                    if (senderLivegameId.equals(senderId)) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    listSenderRequestLiveGame.add(senderId);
                    listRequestLiveGame.put(itemRequest);
                }
                else {
                    // delete duplicate request
                    listRequests.add(id);
                }
                continue;
            }
            if (type.equals("giftLive")) {
                boolean isDuplicate = false;
                for (String senderGiftId : listSenderRequestGiftLivestream) {
                    if (senderGiftId.equals(senderId)) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    listSenderRequestGiftLivestream.add(senderId);
                    listRequestGiftLiveStream.put(itemRequest);
                }
                else {
                    // delete duplicate request
                    listRequests.add(id);
                }
                continue;
            }
        }

        // The result has the shape {data: {askLive: [...], giftLive: [...]}}, each entry being the
        // full request object; both arrays are present even when empty.
        JSONObject mapData = new JSONObject();
        mapData.put("askLive", listRequestLiveGame);
        mapData.put("giftLive", listRequestGiftLiveStream);

        JSONObject params = new JSONObject();
        params.put("data", mapData);

        // Deletions start before returning, so they run whatever the caller then does with params.
        deleteRequests(listRequests);

        return params;
    }

    /**
     * Sends one DELETE per id, with the id itself as the Graph path, in a single asynchronous
     * batch; an empty list sends nothing.
     */
    public void deleteRequests(ArrayList<String> listRequest)
    {
        if (listRequest.size() > 0) {
            GraphRequestBatch requestBatch = new GraphRequestBatch();
            for (String item : listRequest) {
                GraphRequest deleteRequest = new GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        item,
                        null,
                        HttpMethod.DELETE,
                        new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {

                            }
                        }
                );
                requestBatch.add(deleteRequest);
            }
            requestBatch.addCallback(new GraphRequestBatch.Callback() {
                @Override
                public void onBatchCompleted(GraphRequestBatch requests) {
                    LpLog.i(logTag, "batch request delete complete");
                }
            });
            requestBatch.executeAsync();
        }
    }

    @Override
    public void sendRequest(JSONObject params) throws JSONException {
        // All four keys are required; a missing one throws JSONException before any pending state
        // changes.
        String message = params.getString("message");
        String title = params.getString("title");
        String data = params.getString("data");
        String to = params.getString("to");
        // The whole to string becomes a one-element list; it is not split.
        ArrayList<String> receiverIds = new ArrayList<String>(Arrays.asList(to));

        // Empty to and "1" select a filter instead of named recipients, so no pending recipients
        // are kept for them.
        if (receiverIds.size() == 0 || to.equals("") || to.equals("1"))
            pendingRecipients.clear();
        else
            pendingRecipients = receiverIds;

        // Stored even when the dialog can't show, so the next success callback reports this
        // payload.
        pendingData = data;

        if (GameRequestDialog.canShow()){
            GameRequestContent gameRequestContent;
            // The audience is chosen by to: "" targets players who are not app users, "1" targets
            // app users, and any other value is set as the recipient.
            if (to.equals(""))
                gameRequestContent = new GameRequestContent.Builder().setTitle(title).setMessage(message).setData(data).setFilters(GameRequestContent.Filters.APP_NON_USERS).build();
            else if (to.equals("1"))
                gameRequestContent = new GameRequestContent.Builder().setTitle(title).setMessage(message).setData(data).setFilters(GameRequestContent.Filters.APP_USERS).build();
            else if (receiverIds.size() > 0) {
                GameRequestContent.Builder builder = new GameRequestContent.Builder();
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setData(data);
                for (String receiver : receiverIds)
                    builder.setTo(receiver);
                gameRequestContent = builder.build();
            }
            else
                gameRequestContent = new GameRequestContent.Builder().setTitle(title).setMessage(message).setData(data).setTo(to).build();
            // requestDialog comes from LpFacebookDelegate.
            requestDialog.show(gameRequestContent);
        }
    }

    @Override
    public void deleteRequest(JSONObject params) throws JSONException {
        String id = params.getString("id");
        // Deletes a single request, again using its id as the Graph path.
        GraphRequest deleteRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                id,
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    // A response with a JSON body counts as success and echoes the caller's params
                    // back to cocos unchanged; otherwise nothing is sent.
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // call back to cocos
                        if (response.getJSONObject() != null)
                            AndroidNDKHelper.SendMessageWithParameters("facebookDeleteRequestSuccess", params);
                    }
                }
        );
        deleteRequest.executeAsync();
    }

    @Override
    public void onSendRequestSuccess(GameRequestDialog.Result result) {
        JSONObject parameter = new JSONObject();
        try {
            // Recipients reported by the dialog come first; the pending list is used only when
            // that is empty, and listRequest is omitted when both are empty.
            JSONArray listRequest = new JSONArray(result.getRequestRecipients());
            if (listRequest.length() != 0)
                parameter.put("listRequest", listRequest);
            else if (pendingRecipients.size() != 0) {
                listRequest = new JSONArray(pendingRecipients);
                parameter.put("listRequest", listRequest);
            }
            parameter.put("data", pendingData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(logTag, parameter.toString());
        AndroidNDKHelper.SendMessageWithParameters("facebookSendRequestSuccess", parameter);
        // Cleared only here, so a cancel or error keeps the old payload until the next sendRequest
        // overwrites it.
        pendingData = "";
    }

    @Override
    public void onSendRequestCancel() {
    }

    /**
     * Neither cancel nor error notifies cocos or touches the pending state.
     */
    @Override
    public void onSendRequestError(FacebookException error) {
    }
}
