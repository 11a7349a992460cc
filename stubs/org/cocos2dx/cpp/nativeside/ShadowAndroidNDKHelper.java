// Stand-in for the game's C++ side under Robolectric: logs each message that AndroidNDKHelper hands it.
package org.cocos2dx.cpp.nativeside;

import android.util.Log;

import com.lpgame.ndkwrapper.AndroidNDKHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
    public static final String TAG = "GameNative";

    @Implementation
    protected static void nativeSendMessage(String name, String paramsJson) {
        // Only logs under TAG as name, space, JSON, where the real method reaches native code.
        Log.i(TAG, name + " " + paramsJson);
    }
}
