// Stand-in for the AppsFlyer attribution SDK: logs the dev key the app hands it.
package com.appsflyer;

import android.util.Log;

public class AppsFlyerLib {
    public static void setAppsFlyerKey(String devKey) {
        // Only logs the key, where the real SDK keeps it.
        Log.i("AppsFlyerLib", "dev key " + devKey);
    }
}
