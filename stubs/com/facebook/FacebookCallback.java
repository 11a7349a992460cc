// Stand-in for the Facebook SDK's FacebookCallback: what a dialog reports its result to.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
