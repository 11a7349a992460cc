/*
 * Launcher activity that builds the Facebook request delegate in onCreate and binds it to itself,
 * so the delegate is ready once onCreate returns.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    // The game's Facebook request calls reach this delegate
    FacebookRequestDelegate facebookDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebookDelegate = new FacebookRequestDelegate();
        facebookDelegate.init(this);
    }
}
