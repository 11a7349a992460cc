/*
 * Sits in Parse's own package so that tests can clear ParsePlugins between runs and read the
 * application id it holds.
 */
package com.parse;

// Reaches Parse's package-private state: Robolectric makes a new Application for each test, Parse starts once
public class ParseTestHelper {
    public static void reset() {
        ParsePlugins.reset();
    }

    public static String applicationId() {
        return ParsePlugins.get().applicationId();
    }
}
