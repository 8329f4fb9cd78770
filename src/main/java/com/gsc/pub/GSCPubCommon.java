package com.gsc.pub;

import android.app.Application;

import com.obratix.android.api.ApiConfig;

public class GSCPubCommon {

    /**
     * The SDK's process start: ApiConfig.getElapsedMillis counts from here.
     */
    public static void applicationAttach(Application application) {
        ApiConfig.sElapsedStartTime = System.currentTimeMillis();
    }
}
