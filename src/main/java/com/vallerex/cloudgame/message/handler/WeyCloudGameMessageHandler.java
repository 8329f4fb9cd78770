/*
 * Links the app and a cloud-game host over LPMessageSDK by exchanging JSON messages whose "type"
 * field selects the command. init gets the SDK instance, registers mLpSetMessageHandler, runs
 * doYYXInitLogic and reports the result through sdkInit; appDestroy sends "Destroy" and then
 * disconnects. Outgoing commands go through doYYXSendCommand, which can also schedule timeout
 * messages on the main delay handler. Incoming payloads reach doYYXResponse, which cancels the
 * matching timeout and posts listener callbacks to that handler. Both directions share rsa_key:
 * outgoing data is AES-encrypted with it, and incoming custom data is decrypted with it once it is
 * set.
 */
package com.vallerex.cloudgame.message.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.base.autopathbase.ChangeQuickRedirect;
import com.vallerex.cloudgame.message.BaseCloudGameMessageHandler;
import com.vallerex.cloudgame.message.CloudGameMessageListener;
import com.vallerex.cloudgame.message.CloudGamePayMessageListener;
import com.vallerex.cloudgame.message.utils.AESYUtil;
import com.vallerex.cloudgame.message.utils.RSAY;
import com.cloudgame.lpmessage.LPMessageHandler;
import com.cloudgame.lpmessage.LPMessageInfo;
import com.cloudgame.lpmessage.LPMessageSDK;
import com.cloudgame.lpmessage.LPSendListener;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;

import org.json.JSONObject;

/**
 * 云游戏消息处理（基于 LPMessageSDK）
 */
public class WeyCloudGameMessageHandler extends BaseCloudGameMessageHandler {
    /**
     * Set by init and cleared by appDestroy or a later init. doYYXSendCommand dereferences it
     * inside its try, so a send while it is null throws and is handled by that method's catch
     * switch.
     */
    public LPMessageSDK mLpMessageSDK;

    /**
     * Returns TAG, the same string that prefixes every log and track line in this class.
     */
    @Override
    public String getProvideName() {
        return TAG;
    }

    public static final String TAG = "WeyCloudGameMessageHandler";
    /**
     * Passed to each PatchProxy.proxy call in this class; the nested handler and each send
     * listener declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否运行在云游戏环境中
     *
     * @param context
     * @return boolean
     */
    public static boolean isRunningWeCloud(Context context) {
        // When the PatchProxy result reports isSupported, its result is returned as is and the SDK
        // is never queried.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11068, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Any exception while getting the instance or asking it yields false, so a failure to
        // reach the SDK reads as not running in the cloud.
        try {
            return LPMessageSDK.getInstance(context, context.getPackageName()).lpIsRunningCloud();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public WeyCloudGameMessageHandler(Context context) {
        super(context);
    }

    @Override
    public void init(final CloudGameMessageListener messageListener) {
        if (PatchProxy.proxy(new Object[]{messageListener}, this, changeQuickRedirect, false, 11062, new Class[]{CloudGameMessageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is read back below as mCloudGameMessageListener, not as the parameter.
        super.init(messageListener);
        log(0, TAG + " : init start");
        // A repeated init disconnects the previous instance and clears the field before
        // getInstance is called again.
        if (this.mLpMessageSDK != null) {
            this.mLpMessageSDK.lpDisconnect();
            this.mLpMessageSDK = null;
        }
        this.mLpMessageSDK = LPMessageSDK.getInstance(mContext, mContext.getPackageName());
        // A null instance reports sdkInit(-1) and returns before any handler is registered or
        // doYYXInitLogic runs. With no listener set, it returns without any callback.
        if (this.mLpMessageSDK == null) {
            log(-1, TAG + " : MessageSDK = null");
            if (this.mCloudGameMessageListener != null) {
                this.mCloudGameMessageListener.sdkInit(-1, "message server start failure");
                return;
            }
            return;
        }
        log(0, TAG + " : init end");
        // The receive handler is registered before doYYXInitLogic and before sdkInit(0). From this
        // point on, incoming replies reach doYYXResponse.
        this.mLpMessageSDK.lpSetMessageHandler(this.mLpSetMessageHandler);
        log(0, TAG + " : message server start success");
        doYYXInitLogic();
        if (this.mCloudGameMessageListener != null) {
            this.mCloudGameMessageListener.sdkInit(0, "message server start success");
        }
    }

    @Override
    public void appDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11065, new Class[0], Void.TYPE).isSupported) {
            // "Destroy" is sent while the SDK is still connected; after the disconnect below the
            // field is null, and a send would only reach doYYXSendCommand's catch.
            doYYXSendCommand("Destroy", null, null);
            log(0, TAG + " : appDestroy start");
            // If lpDisconnect throws, the Throwable is logged and the field is not cleared,
            // because the assignment after it is skipped.
            try {
                if (this.mLpMessageSDK == null) {
                    log(0, TAG + " : mMessageSDK = null");
                } else {
                    log(0, TAG + " : mMessageSDK disConnect");
                    this.mLpMessageSDK.lpDisconnect();
                    this.mLpMessageSDK = null;
                }
            } catch (Throwable e) {
                log(-1, TAG + " : appDestroy catch : " + e.getMessage());
            }
            log(0, TAG + " : appDestroy end");
        }
    }

    @Override
    public void pay(String payInfo, String payType, CloudGamePayMessageListener cloudGamePayMessageListener) {
        if (!PatchProxy.proxy(new Object[]{payInfo, payType, cloudGamePayMessageListener}, this, changeQuickRedirect, false, 11063, new Class[]{String.class, String.class, CloudGamePayMessageListener.class}, Void.TYPE).isSupported) {
            // Replies to this command arrive later in doYYXResponse as "pay" and "pay_finish" and
            // are reported to mCloudGamePayMessageListener.
            super.pay(payInfo, payType, cloudGamePayMessageListener);
            log(0, TAG + " : pay start");
            // payInfo goes out as data and payType as pay_type; a non-null payType is what arms
            // the pay timeouts.
            doYYXSendCommand("pay", payInfo, payType);
            log(0, TAG + " : pay end");
        }
    }

    @Override
    public void customMessage(final String customData) {
        if (!PatchProxy.proxy(new Object[]{customData}, this, changeQuickRedirect, false, 11064, new Class[]{String.class}, Void.TYPE).isSupported) {
            log(0, TAG + " : customMessage start");
            // payType is null, so no pay timeouts are set. The data goes out only once rsa_key is
            // set; otherwise the message carries just its type.
            doYYXSendCommand("custom", customData, null);
            log(0, TAG + " : customMessage end");
        }
    }

    /**
     * Receives incoming messages once init has registered it. A non-empty payload is parsed as
     * JSON and passed to doYYXResponse; a payload that is not valid JSON is only logged and
     * produces no listener callback.
     */
    public LPMessageHandler mLpSetMessageHandler = new LPMessageHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceiveMessage(LPMessageInfo messageInfo) {
            if (PatchProxy.proxy(new Object[]{messageInfo}, this, changeQuickRedirect, false, 11084, new Class[]{LPMessageInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            WeyCloudGameMessageHandler.this.log(0, WeyCloudGameMessageHandler.TAG + " : onReceiveMessage " + messageInfo.getMid());
            if (messageInfo != null) {
                try {
                    if (!TextUtils.isEmpty(messageInfo.getPayload())) {
                        WeyCloudGameMessageHandler.this.doYYXResponse(new JSONObject(messageInfo.getPayload()));
                    }
                } catch (Throwable e) {
                    WeyCloudGameMessageHandler.this.log(-1, WeyCloudGameMessageHandler.TAG + " : onReceiveMessage catch : " + e.getMessage());
                }
            }
        }
    };

    /**
     * Dispatches on the "type" field; a missing type becomes "", which hits both default cases and
     * only logs. Listener calls are posted to the main delay handler rather than made directly. A
     * throwable inside the first switch, such as a missing "data" field, reaches the catch, which
     * posts a -1 callback for the same type.
     */
    private void doYYXResponse(JSONObject response) {
        String type;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11067, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            type = response.getString("type");
        } catch (Throwable e) {
            log(-1, TAG + " : doYYXResponse get type catch : " + e.getMessage());
            type = "";
        }
        reportTrackT(TAG + " : doYYXResponse type : " + type);
        log(0, TAG + " : doYYXResponse type : " + type);
        try {
            switch (type) {
                // mInitLoop is cleared and the timeout removed before decoding. A failing decrypt
                // therefore still cancels the timeout, then reports messageInit(-1) from the
                // catch.
                case "rsa_key":
                    this.mInitLoop = false;
                    // the rsa_key reply arrived, cancel its timeout
                    getMainDelayHandler().removeMessages(2110);
                    String keyData = response.getString("data");
                    // An empty data field leaves rsa_key as it was, yet messageInit(0) still
                    // reports success with that value.
                    if (!TextUtils.isEmpty(keyData)) {
                        rsa_key = RSAY.decryptByPrivateKey(keyData, RSAY.loadPrivateKey("YOUR_RSA_PRIVATE_KEY"));
                    }
                    // Both listeners receive the same key, the pay listener first.
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11077, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messageInit(0, "rsa_keyCOMMAND_RSA_KEY message success", rsa_key);
                        }
                        if (this.mCloudGameMessageListener != null) {
                            this.mCloudGameMessageListener.messageInit(0, "rsa_keyCOMMAND_RSA_KEY message success", rsa_key);
                        }
                    });
                    break;
                case "pay_finish":
                    // The timeout is removed before pay_type is read. If the field is missing, the
                    // catch reports messagePayFinish(-1) and no timeout stays pending.
                    getMainDelayHandler().removeMessages(1112);
                    final String payFinishType = response.getString("pay_type");
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{payFinishType}, this, changeQuickRedirect, false, 11075, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messagePayFinish(0, "Pay Finish", payFinishType);
                        }
                    });
                    break;
                case "pay":
                    // Removing 1111 first means a reply without "data" cancels the timeout and
                    // then gets messagePayStart(-1) from the catch. The data is passed on as
                    // received, not decrypted.
                    getMainDelayHandler().removeMessages(1111);
                    final String payStartData = response.getString("data");
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{payStartData}, this, changeQuickRedirect, false, 11076, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messagePayStart(0, "Pay Start", payStartData);
                        }
                    });
                    break;
                case "login":
                    // Each optional field has its own empty catch, so a login reply never reaches
                    // the outer catch on a missing field. A reply with none of them still reports
                    // messageInitLogin(0) with "", "" and false.
                    this.mInitLoginLoop = false;
                    if (getMainDelayHandler().hasMessages(2111)) {
                        getMainDelayHandler().removeMessages(2111);
                    }
                    // optional fields, missing ones keep their defaults
                    String accessKey = "";
                    try {
                        accessKey = response.getString("bilibili_gamecenter_yyx_access_key");
                    } catch (Throwable e) {
                    }
                    String buvid = "";
                    try {
                        buvid = response.getString("buvid");
                    } catch (Throwable e) {
                    }
                    boolean enablePay = false;
                    try {
                        // Only the exact string "1" enables pay; for example, "true" or "01" give
                        // false.
                        enablePay = TextUtils.equals("1", response.getString("bilibili_gamecenter_yyx_enable_pay"));
                    } catch (Throwable e) {
                    }
                    final String finalAccessKey = accessKey;
                    final String finalBuvid = buvid;
                    final boolean finalEnablePay = enablePay;
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{finalAccessKey, finalBuvid, new Byte(finalEnablePay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11078, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported || this.mCloudGameMessageListener == null) {
                            return;
                        }
                        this.mCloudGameMessageListener.messageInitLogin(0, "loginCOMMAND_LOGIN message success", finalAccessKey, finalBuvid, finalEnablePay);
                    });
                    // The reply is answered by sending "login" back, through a branch of
                    // doYYXSendCommand that sets no timeout.
                    doYYXSendCommand("login", null, null);
                    break;
                case "custom":
                    String customData = response.getString("data");
                    // With an empty rsa_key the data is passed on undecrypted. A decrypt failure
                    // goes to the catch, which posts messageCustom(-1, ..., "").
                    if (customData != null && !TextUtils.isEmpty(rsa_key)) {
                        customData = AESYUtil.decryptAES(rsa_key, customData);
                    }
                    final String finalCustomData = customData;
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{finalCustomData}, this, changeQuickRedirect, false, 11074, new Class[]{String.class}, Void.TYPE).isSupported || this.mCloudGameMessageListener == null) {
                            return;
                        }
                        this.mCloudGameMessageListener.messageCustom(0, "customCOMMAND_CUSTOM message success", finalCustomData);
                    });
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            reportTrackT(TAG + " : doYYXResponse catch : type " + type + "  msg: " + e.getMessage() + "  " + Log.getStackTraceString(e));
            log(-1, TAG + " : doYYXResponse catch : type " + type + "  msg: " + e.getMessage() + "  " + Log.getStackTraceString(e));
            // type keeps the value read above, so the failure callback matches the case that
            // threw. For an unknown or empty type nothing is posted.
            switch (type) {
                case "custom":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11069, new Class[0], Void.TYPE).isSupported || this.mCloudGameMessageListener == null) {
                            return;
                        }
                        this.mCloudGameMessageListener.messageCustom(-1, "custommessage failure", "");
                    });
                    break;
                case "pay":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11071, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messagePayStart(-1, "paymessage failure", null);
                        }
                    });
                    break;
                case "login":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11073, new Class[0], Void.TYPE).isSupported || this.mCloudGameMessageListener == null) {
                            return;
                        }
                        this.mCloudGameMessageListener.messageInitLogin(-1, "loginmessage failure", null, null, false);
                    });
                    break;
                case "rsa_key":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11072, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messageInit(-1, "rsa_keymessage failure", null);
                        }
                        if (this.mCloudGameMessageListener != null) {
                            this.mCloudGameMessageListener.messageInit(-1, "rsa_keymessage failure", null);
                        }
                    });
                    break;
                case "pay_finish":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11070, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messagePayFinish(-1, "pay_finishmessage failure", null);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        log(0, TAG + " : doYYXResponse end");
    }

    /**
     * Builds a JSON object with "type" and sends it with lpSendMessage. Types outside the four
     * named branches may also carry "data" and "pay_type". Each send listener only logs the
     * success flag and message id. Timeouts for init and initLogin are scheduled after the send
     * call; pay timeouts are scheduled before it.
     */
    @Override
    public void doYYXSendCommand(final String type, String data, String payType) {
        if (PatchProxy.proxy(new Object[]{type, data, payType}, this, changeQuickRedirect, false, 11066, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        log(0, TAG + " : doYYXSendCommand start type:" + type + " data:" + data + " payType:" + payType);
        try {
            JSONObject json = new JSONObject();
            reportTrackT(TAG + " : doYYXSendCommand type : " + type);
            // Any type other than Destroy, init, login or initLogin, such as "pay" and "custom",
            // takes the final else.
            if (type.equals("Destroy")) {
                json.put("type", type);
                this.mLpMessageSDK.lpSendMessage(json.toString(), new LPSendListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, String mid) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11088, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeyCloudGameMessageHandler.this.log(0, WeyCloudGameMessageHandler.TAG + " : doYYXSendCommand type : " + type + "sendResult " + success + " mid=" + mid);
                    }
                });
            } else if (type.equals("init")) {
                json.put("type", "init");
                this.mLpMessageSDK.lpSendMessage(json.toString(), new LPSendListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, String mid) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11085, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeyCloudGameMessageHandler.this.log(0, WeyCloudGameMessageHandler.TAG + " : doYYXSendCommand type : " + type + "sendResult " + success + " mid=" + mid);
                    }
                });
                // timeout for the rsa_key reply
                if (!getMainDelayHandler().hasMessages(2110)) {
                    getMainDelayHandler().sendEmptyMessageDelayed(2110, 5000L);
                }
            } else if (type.equals("login")) {
                json.put("type", "login");
                this.mLpMessageSDK.lpSendMessage(json.toString(), new LPSendListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, String mid) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11087, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeyCloudGameMessageHandler.this.log(0, WeyCloudGameMessageHandler.TAG + " : doYYXSendCommand type : " + type + "sendResult " + success + " mid=" + mid);
                    }
                });
            } else if (type.equals("initLogin")) {
                json.put("type", "initLogin");
                this.mLpMessageSDK.lpSendMessage(json.toString(), new LPSendListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, String mid) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11086, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeyCloudGameMessageHandler.this.log(0, WeyCloudGameMessageHandler.TAG + " : doYYXSendCommand type : " + type + "sendResult " + success + " mid=" + mid);
                    }
                });
                // timeout for the login reply
                if (!getMainDelayHandler().hasMessages(2111)) {
                    getMainDelayHandler().sendEmptyMessageDelayed(2111, 20000L);
                }
            } else {
                json.put("type", type);
                // Data is sent only AES-encrypted with rsa_key. Until the rsa_key reply has set a
                // non-empty key, data is left out of the message entirely.
                if (data != null && !TextUtils.isEmpty(rsa_key)) {
                    json.put("data", AESYUtil.encryptAES(rsa_key, data));
                }
                // Unlike init and initLogin, these timeouts are posted with no hasMessages guard.
                // pay_type is added even when data was left out for lack of rsa_key.
                if (payType != null) {
                    json.put("pay_type", payType);
                    // timeouts for the pay and pay_finish replies
                    getMainDelayHandler().sendEmptyMessageDelayed(1111, 5000L);
                    getMainDelayHandler().sendEmptyMessageDelayed(1112, BaseCloudGameMessageHandler.YYX_PAY_DELAY_MILLIS);
                }
                this.mLpMessageSDK.lpSendMessage(json.toString(), new LPSendListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(boolean success, String mid) {
                        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), mid}, this, changeQuickRedirect, false, 11089, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        WeyCloudGameMessageHandler.this.log(0, WeyCloudGameMessageHandler.TAG + " : doYYXSendCommand type : " + type + "sendResult " + success + " mid=" + mid);
                    }
                });
            }
        } catch (Throwable e) {
            log(-1, TAG + " : doYYXSendCommand catch : type " + type + "   msg: " + e.getMessage() + "  " + Log.getStackTraceString(e));
            reportTrackT(TAG + " : doYYXSendCommand catch : type " + type + "  msg: " + e.getMessage() + "  " + Log.getStackTraceString(e));
            switch (type) {
                case "custom":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11079, new Class[0], Void.TYPE).isSupported || this.mCloudGameMessageListener == null) {
                            return;
                        }
                        this.mCloudGameMessageListener.messageCustom(-1, "custommessage failure", "");
                    });
                    break;
                case "pay":
                    getMainDelayHandler().post(() -> {
                        // Here the pay listener's null check sits in the same condition as the
                        // patch check, rather than in a separate if as in doYYXResponse.
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11080, new Class[0], Void.TYPE).isSupported || this.mCloudGamePayMessageListener == null) {
                            return;
                        }
                        this.mCloudGamePayMessageListener.messagePayStart(-1, "paymessage failure", null);
                    });
                    break;
                case "initLogin":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11081, new Class[0], Void.TYPE).isSupported || this.mCloudGameMessageListener == null) {
                            return;
                        }
                        this.mCloudGameMessageListener.messageInitLogin(-1, "initLoginmessage failure", null, null, false);
                    });
                    break;
                case "init":
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11082, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (this.mCloudGamePayMessageListener != null) {
                            this.mCloudGamePayMessageListener.messageInit(-1, "initmessage failure", null);
                        }
                        if (this.mCloudGameMessageListener != null) {
                            this.mCloudGameMessageListener.messageInit(-1, "initmessage failure", null);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        log(0, TAG + " : doYYXSendCommand end");
    }
}
