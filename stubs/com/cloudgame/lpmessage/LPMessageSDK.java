/*
 * Stand-in for a cloud platform's message SDK, a host this machine lacks. It keeps the handler it
 * is given, through which a caller playing the cloud side delivers replies, and every message
 * sent, in order; each send succeeds with a new message id.
 */
package com.cloudgame.lpmessage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LPMessageSDK {
    /** Whether the app runs in the platform's cloud. */
    public static boolean runningCloud = false;

    private static LPMessageSDK sInstance;

    public LPMessageHandler handler;
    public final List<String> sent = new ArrayList<>();
    private int lastMid;

    /** The connected instance; a new one once the last has disconnected. */
    public static synchronized LPMessageSDK getInstance(Context context, String packageName) {
        if (sInstance == null) {
            sInstance = new LPMessageSDK();
        }
        return sInstance;
    }

    public boolean lpIsRunningCloud() {
        return runningCloud;
    }

    public void lpSetMessageHandler(LPMessageHandler handler) {
        this.handler = handler;
    }

    public void lpSendMessage(String message, LPSendListener listener) {
        sent.add(message);
        listener.onResult(true, String.valueOf(++lastMid));
    }

    public void lpDisconnect() {
        synchronized (LPMessageSDK.class) {
            handler = null;
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
