package com.vallerex.cloudgame.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.base.baseconnnect.BaseSDKConnectManager;

import java.util.Collections;

/**
 * Talks to a cloud platform's message SDK: the init exchange, custom messages and pay. The
 * handlers arm timeouts on getMainDelayHandler() and cancel them when the reply arrives.
 */
public abstract class BaseCloudGameMessageHandler {
    /**
     * The time left to a user to pay before a pay with no "pay_finish" reply fails.
     */
    public static final long YYX_PAY_DELAY_MILLIS = 5 * 60 * 1000L;

    public Context mContext;
    public CloudGameMessageListener mCloudGameMessageListener;
    public CloudGamePayMessageListener mCloudGamePayMessageListener;
    public String rsa_key;
    public boolean mInitLoop;
    public boolean mInitLoginLoop;

    private Handler mMainDelayHandler;

    public BaseCloudGameMessageHandler(Context context) {
        mContext = context;
    }

    public abstract String getProvideName();

    public abstract void appDestroy();

    public abstract void customMessage(String data);

    public abstract void doYYXSendCommand(String type, String data, String payType);

    public void init(CloudGameMessageListener listener) {
        mCloudGameMessageListener = listener;
    }

    public void pay(String data, String type, CloudGamePayMessageListener listener) {
        mCloudGamePayMessageListener = listener;
    }

    public void setAccessKeyId(String accessKeyId) {
    }

    /**
     * Asks the cloud side for the key and the login, resending each until it is answered.
     */
    public void doYYXInitLogic() {
        mInitLoop = true;
        mInitLoginLoop = true;
        doYYXSendCommand("init", null, null);
        doYYXSendCommand("initLogin", null, null);
    }

    /**
     * Acts on the timeouts: 2110 no "rsa_key", 2111 no "login", 1111 no "pay", 1112 no
     * "pay_finish".
     */
    public synchronized Handler getMainDelayHandler() {
        if (mMainDelayHandler == null) {
            mMainDelayHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 2110:
                            if (mInitLoop) {
                                doYYXSendCommand("init", null, null);
                            }
                            break;
                        case 2111:
                            if (mInitLoginLoop) {
                                doYYXSendCommand("initLogin", null, null);
                            }
                            break;
                        case 1111:
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayStart(-1, "pay timeout", null);
                            }
                            break;
                        case 1112:
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayFinish(-1, "pay_finish timeout", null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return mMainDelayHandler;
    }

    public void log(int level, String msg) {
        if (!CloudGameMessage.isLog) {
            return;
        }
        if (level == -1) {
            Log.e(getProvideName(), msg);
        } else {
            Log.d(getProvideName(), msg);
        }
    }

    /**
     * Hands the text to the track bridge as a plain event named after the provider.
     */
    public void reportTrackT(String text) {
        BaseSDKConnectManager.getInstance().reportEvent(getProvideName(), Collections.singletonMap("msg", text));
    }
}
