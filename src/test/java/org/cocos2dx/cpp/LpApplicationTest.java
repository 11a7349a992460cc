/*
 * Checks that the application named in the manifest starts with its configured keys and that
 * launching the activity yields a delegate. launch is shared with FacebookRequestDelegateTest.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lpgame.lib.LpGame;
import com.parse.ParseTestHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LpApplicationTest {
    // Starts the manifest's launcher activity, as Android does after the application
    static AppActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is no longer AppActivity, since both test classes
        // rely on it.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so onCreate has already
        // built the delegate.
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    @After
    public void resetParse() {
        ParseTestHelper.reset();
    }

    @Test
    public void appStartsFromTheManifestWithItsKeys() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LpApplication);
        assertEquals("YOUR_FACEBOOK_APP_ID", LpGame.fbId);
        assertEquals("YOUR_PARSE_CLIENT_KEY", LpGame.pcId);
        assertTrue(LpGame.gpSV);
        // Parse must have been initialised with the same application id that the app stored in
        // LpGame.paId.
        assertEquals(LpGame.paId, ParseTestHelper.applicationId());
        assertNotNull(launch().facebookDelegate);
    }
}
