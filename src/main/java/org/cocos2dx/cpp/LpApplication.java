/*
 * Sets the LpGame configuration values when the application process starts, then starts the
 * Flurry, AppsFlyer and Parse libraries with them.
 */
package org.cocos2dx.cpp;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.lpgame.lib.LpGame;
import com.parse.Parse;

public class LpApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        LpGame.fbId = "YOUR_FACEBOOK_APP_ID";
        LpGame.frId = "YOUR_FLURRY_API_KEY";
        LpGame.paId = "YOUR_PARSE_APPLICATION_ID";
        LpGame.pcId = "YOUR_PARSE_CLIENT_KEY";
        LpGame.teDv = "";

        LpGame.appF = "YOUR_APPSFLYER_DEV_KEY";
        LpGame.gpSV = true;

        LpGame.cbAppId = "YOUR_CHARTBOOST_APP_ID";
        LpGame.cbAppSign = "YOUR_CHARTBOOST_APP_SIGNATURE";

        LpGame.unityAdsId = "YOUR_UNITY_ADS_GAME_ID";

        // The values must be assigned first, since frId, appF, paId and pcId are read by these
        // calls; Flurry logging is turned off before its init.
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, LpGame.frId);
        AppsFlyerLib.setAppsFlyerKey(LpGame.appF);
        Parse.initialize(this, LpGame.paId, LpGame.pcId);
    }
}
