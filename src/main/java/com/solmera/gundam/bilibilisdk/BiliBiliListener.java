package com.solmera.gundam.bilibilisdk;

import android.app.Activity;

import com.obratix.android.GameSdk;
import com.solmera.sdk.SdkManager;

/**
 * Joins the game screen to the channel's login SDK.
 */
public class BiliBiliListener {
    public Activity mActivity;

    public void onCreate(Activity activity) {
        mActivity = activity;
        GameSdk.init();
        SdkManager.isInited = true;
    }

    public void OnResume() {
    }

    public void OnStop() {
    }

    public void OnDestroy() {
        GameSdk.release();
        SdkManager.isInited = false;
    }

    /**
     * The back key's exit: closes the game screen.
     */
    public void exit() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
