/*
 * Bridges a cloud-game client's message channel to the listeners held by
 * BaseCloudGameMessageHandler, with MessageSDK as the transport. Outgoing commands are JSON
 * objects with a "type" field, built by doYYXSendCommand; init, pay, customMessage and appDestroy
 * all route through it. Incoming text reaches mMessageHandler, is parsed as JSON and is dispatched
 * by doYYXResponse on the same "type" values. A reply that answers a request cancels the timeout
 * message the send side queued on getMainDelayHandler, and the callbacks from both dispatch
 * methods are posted through that handler. The rsa_key reply supplies the key that AES handling of
 * "data" payloads depends on, so a custom or pay command sent before it goes out without data.
 */
package com.vallerex.cloudgame.message.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.autopathbase.ChangeQuickRedirect;
import com.vallerex.cloudgame.message.BaseCloudGameMessageHandler;
import com.vallerex.cloudgame.message.CloudGameMessage;
import com.vallerex.cloudgame.message.CloudGameMessageListener;
import com.vallerex.cloudgame.message.CloudGamePayMessageListener;
import com.vallerex.cloudgame.message.utils.AESYUtil;
import com.vallerex.cloudgame.message.utils.RSAY;
import com.cloudplay.messagesdk.MessageSDK;
import com.cloudplay.messagesdk.listener.MessageHandler;
import com.cloudplay.messagesdk.listener.SendListener;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;

import org.json.JSONObject;

/**
 * Uses rsa_key, mInitLoop, mInitLoginLoop, mContext, the two listener fields,
 * YYX_PAY_DELAY_MILLIS, log, reportTrackT and getMainDelayHandler from its supertypes. This
 * subclass adds only the MessageSDK transport and the JSON command protocol on top of them.
 */
public class HmyCloudGameMessageHandler extends BaseCloudGameMessageHandler {

    /**
     * Each method passes its arguments to PatchProxy.proxy first. When the returned result reports
     * isSupported, the method body is skipped; isRunningHmyCloud returns the proxy's result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefixes every log and reportTrackT line, and is also the value getProvideName returns, so
     * changing it changes the provider name too.
     */
    public String TAG = "HmyCloudGameMessageHandler";

    /**
     * Assigned in init and read by every send and by appDestroy. It is null until init runs, so a
     * send before that throws inside doYYXSendCommand and is handled by its catch.
     */
    public MessageSDK mMessageSDK;

    /**
     * Static, so the value written by setAccessKeyId on any instance is seen by all instances.
     */
    public static String mAccessKeyId = "YOUR_ACCESS_KEY_ID";

    public HmyCloudGameMessageHandler(Context context) {
        super(context);
    }

    @Override
    public void init(CloudGameMessageListener cloudGameMessageListener) {
        if (PatchProxy.proxy(new Object[]{cloudGameMessageListener}, this, changeQuickRedirect, false, 11040, new Class[]{CloudGameMessageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The supertype receives the listener first, because the sdkInit calls below and later
        // replies read mCloudGameMessageListener.
        super.init(cloudGameMessageListener);
        log(0, TAG + " : init start");

        // Calling init again stops the SDK this handler created earlier before fetching the
        // instance anew, so the handler keeps at most one reference.
        if (null != mMessageSDK) {
            mMessageSDK.stop();
            mMessageSDK = null;
        }

        mMessageSDK = MessageSDK.getInstance();
        mMessageSDK.setDebug(CloudGameMessage.isLog);
        mMessageSDK.init(mContext, mContext.getPackageName());
        // Debug flag and package-name init come before the handler is registered; from this point
        // incoming text goes to mMessageHandler.
        mMessageSDK.setMessageHandler(mMessageHandler);

        if (mMessageSDK == null) {
            log(-1, TAG + " : MessageSDK = null");
            if (mCloudGameMessageListener != null) {
                mCloudGameMessageListener.sdkInit(-1, "message server start failure");
            }
        } else {
            log(0, TAG + " : message server start success");
            // doYYXInitLogic comes from the supertype. It runs before sdkInit(0, ...), so the
            // listener hears of success only after that logic has started.
            doYYXInitLogic();
            if (mCloudGameMessageListener != null) {
                mCloudGameMessageListener.sdkInit(0, "message server start success");
            }
        }
        log(0, TAG + " : init end");
    }

    /**
     * Receives inbound traffic from MessageSDK. onReady and onBinaryMessage have empty bodies, so
     * readiness and binary frames are ignored and only text is handled.
     */
    public MessageHandler mMessageHandler = new MessageHandler() {
        @Override
        public void onReady() {

        }

        @Override
        public void onTextMessage(final String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11056, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            log(0, TAG + " : onTextMessage " + message);
            // Null or empty text is dropped. Text that is not valid JSON makes the JSONObject
            // constructor throw; this is caught and logged, and no listener is notified.
            if (message != null && !TextUtils.isEmpty(message)) {
                try {
                    doYYXResponse(new JSONObject(message));
                } catch (Throwable e) {
                    log(-1, TAG + " : onReceiveMessage catch : " + e.getMessage());
                }
            }
        }


        @Override
        public void onBinaryMessage(byte[] bytes) {

        }
    };

    @Override
    public void setAccessKeyId(String accessKeyId) {
        if (PatchProxy.proxy(new Object[]{accessKeyId}, this, changeQuickRedirect, false, 11043, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setAccessKeyId(accessKeyId);
        // The static copy is written after the supertype has been given the value.
        mAccessKeyId = accessKeyId;
    }

    @Override
    public void appDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Destroy is sent before stop is called. If init never ran, the send fails inside
        // doYYXSendCommand's catch, which has no failure callback for Destroy and only logs it.
        doYYXSendCommand("Destroy", null, null);
        log(0, TAG + " : appDestroy start");
        try {
            // With no SDK the method returns here, so the end log line is skipped.
            if (null == mMessageSDK) {
                log(0, TAG + " : mMessageSDK = null");
                return;
            }
            log(0, TAG + " : mMessageSDK disConnect");
            mMessageSDK.stop();
        } catch (Throwable e) {
            log(-1, TAG + " : appDestroy catch : " + e.getMessage());
        }

        log(0, TAG + " : appDestroy end");
    }

    @Override
    public void customMessage(String customData) {
        if (PatchProxy.proxy(new Object[]{customData}, this, changeQuickRedirect, false, 11042, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        log(0, TAG + " : customMessage start");
        // No payType is passed, so the default branch queues no timeouts. customData is included,
        // encrypted, only once rsa_key is set.
        doYYXSendCommand("custom", customData, null);
        log(0, TAG + " : customMessage end");
    }

    @Override
    public void pay(String payInfo, String payType, CloudGamePayMessageListener cloudGamePayMessageListener) {
        if (PatchProxy.proxy(new Object[]{payInfo, payType, cloudGamePayMessageListener}, this, changeQuickRedirect, false, 11041, new Class[]{String.class, String.class, CloudGamePayMessageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The supertype is handed the pay listener before the command goes out, since pay replies
        // and failures report to mCloudGamePayMessageListener.
        super.pay(payInfo, payType, cloudGamePayMessageListener);
        log(0, TAG + " : pay start");
        // payInfo becomes the encrypted data field and payType the pay_type field; a non-null
        // payType also queues the 1111 and 1112 timeouts.
        doYYXSendCommand("pay", payInfo, payType);
        log(0, TAG + " : pay end");
    }

    /**
     * Builds {"type": command}; unrecognised commands may also get encrypted data and pay_type.
     * The result is sent through mMessageSDK, whose SendListener only logs the success flag and
     * message id. Any exception on the way, including a null mMessageSDK, is logged and reported,
     * then turned into a posted failure callback.
     */
    @Override
    public void doYYXSendCommand(String command, String data, String payType) {
        if (PatchProxy.proxy(new Object[]{command, data, payType}, this, changeQuickRedirect, false, 11045, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        log(0, TAG + " : doYYXSendCommand start type:" + command + " data:" + data + " payType:" + payType);
        try {
            final JSONObject json = new JSONObject();
            reportTrackT(TAG + ": doYYXSendCommand type :  " + command);
            log(0, TAG + " : doYYXSendCommand type : " + command);
            // login, init, initLogin and Destroy send only the type. Every other command, such as
            // pay and custom, falls through to the default branch.
            switch (command) {
                case "login":
                    json.put("type", command);
                    mMessageSDK.sendMessage(json.toString(), new SendListener() {
                        @Override
                        public void onResult(boolean success, String mid) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11059, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            log(0, TAG + " : doYYXSendCommand type : " + command + "sendResult " + success + " mid=" + mid);
                        }
                    });
                    break;
                case "init":
                    json.put("type", command);
                    mMessageSDK.sendMessage(json.toString(), new SendListener() {
                        @Override
                        public void onResult(boolean success, String mid) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11057, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            log(0, TAG + " : doYYXSendCommand type : " + command + "sendResult " + success + " mid=" + mid);
                        }
                    });
                    // If no rsa_key reply removes it within 5000 ms, message 2110 is delivered to
                    // getMainDelayHandler. The hasMessages check keeps repeated init sends from
                    // queuing a second copy.
                    if (!getMainDelayHandler().hasMessages(2110)) {
                        getMainDelayHandler().sendEmptyMessageDelayed(2110, 5000L);
                    }
                    break;
                case "initLogin":
                    json.put("type", command);
                    mMessageSDK.sendMessage(json.toString(), new SendListener() {
                        @Override
                        public void onResult(boolean success, String mid) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11058, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            log(0, TAG + " : doYYXSendCommand type : " + command + "sendResult " + success + " mid=" + mid);
                        }
                    });
                    // Same pattern with message 2111 and 20000 ms; the login reply removes it.
                    if (!getMainDelayHandler().hasMessages(2111)) {
                        getMainDelayHandler().sendEmptyMessageDelayed(2111, 20000L);
                    }
                    break;
                case "Destroy":
                    json.put("type", command);
                    mMessageSDK.sendMessage(json.toString(), new SendListener() {
                        @Override
                        public void onResult(boolean success, String mid) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11060, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            log(0, TAG + " : doYYXSendCommand type : " + command + "sendResult " + success + " mid=" + mid);
                        }
                    });
                    break;
                default:
                    json.put("type", command);
                    // Data is encrypted with AESYUtil.encryptAES keyed by rsa_key. Before the key
                    // is known, the data field is left out entirely rather than sent as received.
                    // Example: customMessage("x") before any rsa_key reply sends just
                    // {"type":"custom"}.
                    if (data != null && !TextUtils.isEmpty(rsa_key)) {
                        json.put("data", AESYUtil.encryptAES(rsa_key, data));
                    }
                    // Only pay passes a non-null payType. The timers are queued without a
                    // hasMessages check, so two pay calls leave two of each pending until a
                    // reply's removeMessages clears them all. They are queued before sendMessage,
                    // so they stay pending even if the send throws.
                    if (payType != null) {
                        json.put("pay_type", payType);
                        // Timeouts for the pay start and pay finish replies
                        getMainDelayHandler().sendEmptyMessageDelayed(1111, 5000L);
                        getMainDelayHandler().sendEmptyMessageDelayed(1112, YYX_PAY_DELAY_MILLIS);
                    }
                    mMessageSDK.sendMessage(json.toString(), new SendListener() {
                        @Override
                        public void onResult(boolean success, String mid) {
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11061, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            log(0, TAG + " : doYYXSendCommand type : " + command + "sendResult " + success + " mid=" + mid);
                        }
                    });
            }

        } catch (Throwable e) {
            log(-1, TAG + " : doYYXSendCommand catch : type " + command + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
            reportTrackT(TAG + " : doYYXSendCommand catch : type " + command + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
            // The failure callback is posted rather than called from here, with code -1 and a null
            // or empty payload. login, Destroy and any other command have no case below and get
            // only the log and report.
            getMainDelayHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{command}, HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11054, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (command) {
                        case "initLogin":
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageInitLogin(-1, "initLoginmessage failure", null, null, false);
                            }
                            break;
                        case "init":
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messageInit(-1, "initmessage failure", null);
                            }
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageInit(-1, "initmessage failure", null);
                            }
                            break;
                        case "pay":
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayStart(-1, "paymessage failure", null);
                            }
                            break;
                        case "custom":
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageCustom(-1, "custommessage failure", "");
                            }
                            break;
                    }
                }
            });
        }
        log(0, TAG + " : doYYXSendCommand end");
    }

    /**
     * Dispatches one parsed reply by its type field and posts the matching listener callback. A
     * missing type leaves type as "", which matches no case, so only the log lines run. If a field
     * the matched case needs is absent, such as data in a pay reply, getString throws and the
     * outer catch posts that type's failure callback.
     */
    private void doYYXResponse(JSONObject response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11046, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        String type = "";
        try {
            type = response.getString("type");
        } catch (Throwable e) {
            log(-1, TAG + " : doYYXResponse get type catch : " + e.getMessage());
        }
        reportTrackT(TAG + " : doYYXResponse type : " + type);
        log(0, TAG + " : doYYXResponse type : " + type);
        try {
            switch (type) {
                case "login":
                    // A login reply ends the init-login loop and cancels the 2111 timeout armed by
                    // initLogin.
                    mInitLoginLoop = false;
                    if (getMainDelayHandler().hasMessages(2111)) {
                        getMainDelayHandler().removeMessages(2111);
                    }
                    String accessKey = "";
                    String buvid = "";
                    boolean enablePay = false;
                    // Each field is read in its own try, so a missing one keeps its default ("" or
                    // false) without failing the others.
                    try {
                        accessKey = response.getString("bilibili_gamecenter_yyx_access_key");
                    } catch (Throwable e) {
                    }
                    try {
                        buvid = response.getString("buvid");
                    } catch (Throwable e) {
                    }
                    try {
                        // Only the exact string "1" enables pay: "1" gives true, while "true", "0"
                        // or an absent field give false.
                        enablePay = TextUtils.equals("1", response.getString("bilibili_gamecenter_yyx_enable_pay"));
                    } catch (Throwable e) {
                    }
                    // Copied into effectively final locals so the posted Runnable can capture
                    // them.
                    String finalAccessKey = accessKey;
                    String finalBuvid = buvid;
                    boolean finalEnablePay = enablePay;
                    getMainDelayHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{finalAccessKey, finalBuvid, new Byte(finalEnablePay ? (byte) 1 : (byte) 0)}, HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11053, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageInitLogin(0, "loginCOMMAND_LOGIN message success", finalAccessKey, finalBuvid, finalEnablePay);
                            }
                        }
                    });
                    // After the callback is posted, a login command is sent back through
                    // doYYXSendCommand.
                    doYYXSendCommand("login", null, null);
                    break;
                case "rsa_key":
                    // The loop flag and the 2110 timeout are cleared before parsing. If parsing
                    // fails below, the timeout stays cancelled while the catch posts the init
                    // failure.
                    mInitLoop = false;
                    getMainDelayHandler().removeMessages(2110);

                    String keyData = response.getString("data");
                    // Empty data leaves rsa_key as it was. Otherwise the decrypted value replaces
                    // it and becomes the AES key for data fields in both directions.
                    if (!TextUtils.isEmpty(keyData)) {
                        rsa_key = RSAY.decryptByPrivateKey(keyData, RSAY.loadPrivateKey("YOUR_RSA_PRIVATE_KEY"));
                    }
                    getMainDelayHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11052, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Both listeners receive the key. rsa_key is read when the Runnable
                            // runs, not when it was posted.
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messageInit(0, "rsa_keyCOMMAND_RSA_KEY message success", rsa_key);
                            }

                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageInit(0, "rsa_keyCOMMAND_RSA_KEY message success", rsa_key);
                            }
                        }
                    });
                    break;
                case "pay":
                    // Cancels only the pay-start timeout; 1112 stays armed until a pay_finish
                    // reply arrives.
                    getMainDelayHandler().removeMessages(1111);
                    String payStartData = response.getString("data");
                    getMainDelayHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{payStartData}, HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11051, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayStart(0, "Pay Start", payStartData);
                            }
                        }
                    });
                    break;
                case "pay_finish":
                    getMainDelayHandler().removeMessages(1112);
                    // The listener receives the pay_type carried in the reply.
                    String payFinishType = response.getString("pay_type");
                    getMainDelayHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{payFinishType}, HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11050, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayFinish(0, "Pay Finish", payFinishType);
                            }
                        }
                    });
                    break;
                case "custom":
                    String customData = response.getString("data");
                    // Decrypted only when rsa_key is set; otherwise the data string is passed on
                    // as received, mirroring the send side.
                    if (customData != null && !TextUtils.isEmpty(rsa_key)) {
                        customData = AESYUtil.decryptAES(rsa_key, customData);
                    }
                    String finalCustomData = customData;
                    getMainDelayHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[]{finalCustomData}, HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11049, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageCustom(0, "customCOMMAND_CUSTOM message success", finalCustomData);
                            }
                        }
                    });
                    break;
            }
        } catch (Throwable e) {
            reportTrackT(TAG + " : doYYXResponse catch : type " + type + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
            log(-1, TAG + " : doYYXResponse catch : type " + type + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
            // Captured for the Runnable. Each case mirrors the success callback for the same type,
            // with code -1 and a null or empty payload.
            String finalType = type;
            getMainDelayHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[]{finalType}, HmyCloudGameMessageHandler.this, changeQuickRedirect, false, 11048, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (finalType) {
                        case "login":
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageInitLogin(-1, "loginmessage failure", null, null, false);
                            }
                            break;
                        case "rsa_key":
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messageInit(-1, "rsa_keymessage failure", null);
                            }
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageInit(-1, "rsa_keymessage failure", null);
                            }
                            break;
                        case "pay":
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayStart(-1, "paymessage failure", null);
                            }
                            break;
                        case "pay_finish":
                            if (mCloudGamePayMessageListener != null) {
                                mCloudGamePayMessageListener.messagePayFinish(-1, "pay_finishmessage failure", null);
                            }
                            break;
                        case "custom":
                            if (mCloudGameMessageListener != null) {
                                mCloudGameMessageListener.messageCustom(-1, "custommessage failure", "");
                            }
                            break;
                    }
                }
            });
        }
        log(0, TAG + " : doYYXResponse end");
    }

    @Override
    public String getProvideName() {
        return TAG;
    }

    /**
     * A static check that needs no handler instance. It initialises the MessageSDK instance with
     * the given context's package name, then returns isRunningCloud. Any Exception during init or
     * the check yields false.
     */
    public static boolean isRunningHmyCloud(Context context) {
        // When the proxy reports isSupported, its boxed result is returned instead of querying the
        // SDK.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11047, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        try {
            MessageSDK messageSDK = MessageSDK.getInstance();
            messageSDK.setDebug(CloudGameMessage.isLog);
            messageSDK.init(context, context.getPackageName());
            return messageSDK.isRunningCloud();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
