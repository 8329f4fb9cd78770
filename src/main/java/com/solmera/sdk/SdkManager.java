package com.solmera.sdk;

/**
 * The channel's settings and whether its SDK has initialised.
 */
public class SdkManager {
    public static String channelId = "";
    public static boolean hasUi;
    public static boolean hasCertificationUi = true;
    public static boolean hasRechargeLimit = true;
    public static boolean isInited;
}
