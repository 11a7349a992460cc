/*
 * Holds app-wide keys and switches as public static fields shared across the process; each is null
 * or false until assigned.
 */
package com.lpgame.lib;

public class LpGame {
    public static String fbId;
    public static String frId;
    public static String paId;
    public static String pcId;
    public static String teDv;
    public static String appF;
    public static boolean gpSV;
    public static String cbAppId;
    public static String cbAppSign;
    public static String unityAdsId;
}
