package com.obratix.android;

import com.obratix.android.api.ApiConfig;

/**
 * The login SDK's instance: there is one between init and release.
 */
public class GameSdk {
    private static GameSdk sInstance;

    public static GameSdk getInstance() {
        return sInstance;
    }

    public static synchronized void init() {
        if (sInstance == null) {
            sInstance = new GameSdk();
        }
        ApiConfig.sSDKInitialized = true;
    }

    public static synchronized void release() {
        sInstance = null;
        ApiConfig.sSDKInitialized = false;
    }
}
