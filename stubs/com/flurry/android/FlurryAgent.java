// Stand-in for the Flurry analytics SDK: logs what the app hands it.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    public static void setLogEnabled(boolean enabled) {
        Log.i("FlurryAgent", "log enabled: " + enabled);
    }

    public static void init(Context context, String apiKey) {
        // Only logs, where the real agent sets up its analytics.
        Log.i("FlurryAgent", "init with api key " + apiKey);
    }
}
