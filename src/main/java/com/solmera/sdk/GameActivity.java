package com.solmera.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's screen. The game view belongs to the engine, so this sets no content view.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitSdk();
    }

    /**
     * The defaults of a channel that sets nothing; a subclass overrides them after super.
     */
    public void InitSdk() {
        SdkManager.channelId = "";
        SdkManager.hasUi = false;
        SdkManager.hasCertificationUi = true;
        SdkManager.hasRechargeLimit = true;
    }
}
