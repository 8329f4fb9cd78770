package com.obratix.android.model;

/**
 * The launch settings that the game hands the login SDK.
 */
public class GameConfig {
    public static String appId;
    public static String channel;
    public static String serverId;
    public static String merchantId;
    public static String key;
    public static String appKey;
    public static String sSDKKey;
}
