/*
 * Sends a named message from Java to the game's native code, with its parameters serialised to a
 * JSON string.
 */
package com.lpgame.ndkwrapper;

import org.json.JSONObject;

public class AndroidNDKHelper {
    // Hands a message and its parameters, as JSON, to the game's C++ side
    public static void SendMessageWithParameters(String name, JSONObject params) {
        nativeSendMessage(name, params.toString());
    }

    /**
     * Implemented in native code; under Robolectric the tests swap in ShadowAndroidNDKHelper
     * instead.
     */
    private static native void nativeSendMessage(String name, String paramsJson);
}
