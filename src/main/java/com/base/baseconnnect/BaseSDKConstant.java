/*
 * String constants naming the track and fingerprint switches.
 */
package com.base.baseconnnect;

public class BaseSDKConstant {
    public static final String TRACKOPEN = "track_open";
    public static final String FIGERPRINT = "fingerprint_open";
}
