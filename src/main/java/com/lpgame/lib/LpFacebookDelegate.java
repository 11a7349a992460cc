/*
 * Wraps the Facebook game request dialog. init builds the dialog for an activity and registers one
 * callback that forwards success, cancel and error to the abstract onSendRequest* methods. A
 * subclass supplies the request work and what the game hears of each outcome. requestDialog stays
 * null until init runs, so init must come before any use of it.
 */
package com.lpgame.lib;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LpFacebookDelegate {
    protected GameRequestDialog requestDialog;

    // Makes the game request dialog for the activity and routes its results to the on* methods
    public void init(Activity activity) {
        requestDialog = new GameRequestDialog(activity);
        requestDialog.registerCallback(new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                onSendRequestSuccess(result);
            }

            @Override
            public void onCancel() {
                onSendRequestCancel();
            }

            @Override
            public void onError(FacebookException error) {
                onSendRequestError(error);
            }
        });
    }

    public abstract void getAppRequest();

    public abstract void sendRequest(JSONObject params) throws JSONException;

    public abstract void deleteRequest(JSONObject params) throws JSONException;

    /**
     * Only the callback registered in init calls these three, one per dialog outcome.
     */
    public abstract void onSendRequestSuccess(GameRequestDialog.Result result);

    public abstract void onSendRequestCancel();

    public abstract void onSendRequestError(FacebookException error);
}
