// Stand-in for the Facebook SDK's AccessToken: the stand-in has no sign-in, and its graph asks for no token.
package com.facebook;

public final class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        // Always null, unlike the SDK, which returns any signed-in token.
        return null;
    }
}
