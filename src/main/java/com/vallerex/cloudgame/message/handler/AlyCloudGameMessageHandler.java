/*
 * Connects the app to a cloud-game host by exchanging small JSON commands as byte arrays over a
 * RemoteData channel. init builds the channel and registers a listener that decodes each incoming
 * payload as UTF-8 JSON and passes it to doYYXResponse, then calls doYYXInitLogic. Outgoing
 * requests (custom, pay, Destroy and the handshake types) all go through doYYXSendCommand, which
 * builds a {"type": ...} object, adds AES-encrypted data only once rsa_key is set, and arms
 * delayed handler messages for some types. doYYXResponse dispatches on the reply type, removes the
 * matching delayed messages, updates rsa_key and the base-class loop flags, and posts listener
 * callbacks to the main delay handler. Payload data depends on the "rsa_key" reply having arrived
 * first: before that, outgoing data is dropped and incoming custom data is delivered undecrypted.
 */
package com.vallerex.cloudgame.message.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.cloudgame.RemoteData;
import com.base.autopathbase.ChangeQuickRedirect;
import com.vallerex.cloudgame.message.BaseCloudGameMessageHandler;
import com.vallerex.cloudgame.message.CloudGameMessageListener;
import com.vallerex.cloudgame.message.CloudGamePayMessageListener;
import com.vallerex.cloudgame.message.utils.AESYUtil;
import com.vallerex.cloudgame.message.utils.RSAY;
import com.gsc.cobbler.patch.PatchProxy;
import com.gsc.cobbler.patch.PatchProxyResult;

import org.json.JSONObject;

/**
 * Takes its listeners, rsa_key, the loop flags and getMainDelayHandler from
 * BaseCloudGameMessageHandler.
 */
public class AlyCloudGameMessageHandler extends BaseCloudGameMessageHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "AlyCloudGameMessageHand";


    /**
     * The live channel; init replaces it and appDestroy clears it, and in both cases the old
     * instance first has its listener set to null.
     */
    public RemoteData mRemoteData;

    public AlyCloudGameMessageHandler(Context context) {
        super(context);
    }

    @Override
    public String getProvideName() {
        return "AlyCloudGameMessageHand";
    }


    @Override
    public void init(CloudGameMessageListener listener) {
        // When the proxy result reports isSupported, the method returns at once without running
        // its body; the same guard, with a different number, opens most methods and posted lambdas
        // below.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11024, new Class[]{CloudGameMessageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the listener first; the sdkInit call at the end of this method
        // reads mCloudGameMessageListener from it.
        super.init(listener);

        log(0, TAG + " : init start");

        // Repeated init calls detach and drop the earlier channel, so only the newest RemoteData
        // reports into this handler.
        if (null != mRemoteData) {
            mRemoteData.setRemoteDataListener(null);
            mRemoteData = null;
        }

        mRemoteData = new RemoteData(mContext);

        mRemoteData.setRemoteDataListener(new RemoteData.RemoteDataListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRemoteData(byte[] msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11039, new Class[]{byte[].class}, Void.TYPE).isSupported) {
                    return;
                }

                log(0, TAG + " : onRemoteData " + msg);

                // A null payload is ignored. An empty decoded string is skipped, and any decoding
                // or JSON parse error is logged at level -1 with no listener callback.
                if (msg != null) {
                    try {

                        String resultJsonContent = new String(msg, "UTF-8");

                        if (!TextUtils.isEmpty(resultJsonContent)) {
                            JSONObject jsonObject = new JSONObject(resultJsonContent);

                            doYYXResponse(jsonObject);
                        }
                    } catch (Throwable e) {
                        log(-1, TAG + " : onRemoteData catch : " + e.getMessage());
                    }
                }
            }
        });

        // The listener is already registered here, so a reply to any command sent from this call
        // is routed to doYYXResponse.
        doYYXInitLogic();

        if (null != mCloudGameMessageListener) {
            // Success (code 0) is reported as soon as the channel object exists, before any reply
            // has come back from the host.
            mCloudGameMessageListener.sdkInit(0, "message server start success");
        }

        log(0, TAG + " : init end");
    }


    @Override
    public void appDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11029, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The Destroy command goes out before mRemoteData is cleared below, since sending needs
        // the channel.
        doYYXSendCommand("Destroy", null, null);

        log(0, TAG + " : appDestroy start");

        try {
            // A second appDestroy finds the channel already null, logs and returns early, so the
            // end log line is skipped.
            if (null == mRemoteData) {
                log(0, TAG + " : mMessageSDK = null");

                return;
            }

            mRemoteData.setRemoteDataListener(null);
            mRemoteData = null;

        } catch (Throwable e) {
            log(-1, TAG + " : appDestroy catch : " + e.getMessage());
        }

        log(0, TAG + " : appDestroy end");
    }


    @Override
    public void customMessage(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11026, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        log(0, TAG + " : customMessage start");

        // With no pay type this goes to the default branch of doYYXSendCommand: it sends the type
        // and, once rsa_key is set, the encrypted data, and arms no delayed message.
        doYYXSendCommand("custom", data, null);

        log(0, TAG + " : customMessage end");
    }

    @Override
    public void pay(String data, String type, CloudGamePayMessageListener payListener) {
        if (PatchProxy.proxy(new Object[]{data, type, payListener}, this, changeQuickRedirect, false, 11025, new Class[]{String.class, String.class, CloudGamePayMessageListener.class}, Void.TYPE).isSupported) {
            return;
        }

        super.pay(data, type, payListener);

        log(0, TAG + " : pay start");

        // Passing type as payType makes the default branch add pay_type and arm both pay delayed
        // messages (1111 and 1112).
        doYYXSendCommand("pay", data, type);

        log(0, TAG + " : pay end");
    }


    /**
     * Static probe that builds a throwaway RemoteData only to ask isAliCloudGameEnv; any Exception
     * thrown there yields false.
     */
    public static boolean isRunningAlCloud(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11030, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        try {
            return new RemoteData(context).isAliCloudGameEnv();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the command JSON and sends it as bytes. Example: pay("abc", "x") with rsa_key set
     * sends {"type":"pay","data":<AES of "abc">,"pay_type":"x"}. Failures are reported
     * asynchronously through the catch block below, never thrown to the caller.
     */
    @Override
    public void doYYXSendCommand(String type, String data, String payType) {
        if (PatchProxy.proxy(new Object[]{type, data, payType}, this, changeQuickRedirect, false, 11027, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        log(0, TAG + " : doYYXSendCommand start type:" + type + " data:" + data + " payType:" + payType);

        try {

            reportTrackT(TAG + " : doYYXSendCommand type :" + type);

            log(0, TAG + " : doYYXSendCommand type : " + type);

            JSONObject command = new JSONObject();

            // The four named types send only {"type": ...}; data and payType are ignored for them.
            switch (type) {
                case "login":
                    command.put("type", type);
                    mRemoteData.sendRemoteData(command.toString().getBytes());
                    break;

                case "init":
                    command.put("type", type);
                    mRemoteData.sendRemoteData(command.toString().getBytes());

                    // The hasMessages check keeps repeated init sends from stacking a second 2110;
                    // doYYXResponse removes 2110 when an rsa_key reply arrives.
                    if (!getMainDelayHandler().hasMessages(2110)) {
                        getMainDelayHandler().sendEmptyMessageDelayed(2110, 5000L);
                    }

                    break;

                case "initLogin":
                    command.put("type", type);
                    mRemoteData.sendRemoteData(command.toString().getBytes());

                    // Same pattern with 2111 and a 20 second delay; doYYXResponse removes it when
                    // a login reply arrives.
                    if (!getMainDelayHandler().hasMessages(2111)) {
                        getMainDelayHandler().sendEmptyMessageDelayed(2111, 20000L);
                    }

                    break;

                case "Destroy":
                    command.put("type", type);
                    mRemoteData.sendRemoteData(command.toString().getBytes());
                    break;


                default:
                    command.put("type", type);

                    // The data field is added only when data is non-null and rsa_key is non-empty;
                    // otherwise the command goes out without it.
                    if (null != data && !TextUtils.isEmpty(rsa_key)) {
                        String encryptData = AESYUtil.encryptAES(rsa_key, data);
                        command.put("data", encryptData);
                    }

                    // A pay type arms 1111 after 5 s, removed by a "pay" reply, and 1112 after
                    // YYX_PAY_DELAY_MILLIS, removed by a "pay_finish" reply. Neither is guarded by
                    // hasMessages, so each pay call queues its own pair.
                    if (null != payType) {
                        command.put("pay_type", payType);
                        getMainDelayHandler().sendEmptyMessageDelayed(1111, 5000L);
                        getMainDelayHandler().sendEmptyMessageDelayed(1112, YYX_PAY_DELAY_MILLIS);
                    }

                    // getBytes uses the platform default charset, which on Android is UTF-8,
                    // matching the UTF-8 decoding in onRemoteData.
                    mRemoteData.sendRemoteData(command.toString().getBytes());

                    break;
            }

        } catch (Throwable e) {
            // On any send error a failure callback (code -1, message type + "message failure") is
            // posted to the main handler. Only custom, initLogin, pay and init have one, and init
            // notifies both listeners; login, Destroy and other types are only logged.
            getMainDelayHandler().post(() -> {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11037, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                switch (type) {

                    case "custom":
                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageCustom(-1, type + "message failure", "");
                        }
                        break;

                    case "initLogin":
                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageInitLogin(-1, type + "message failure", null, null, false);
                        }
                        break;

                    case "pay":
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messagePayStart(-1, type + "message failure", null);
                        }
                        break;

                    case "init":
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messageInit(-1, type + "message failure", null);
                        }
                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageInit(-1, type + "message failure", null);
                        }
                        break;
                    default:
                        break;
                }
            });

            log(-1, TAG + " : doYYXSendCommand catch : type " + type + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
            reportTrackT(TAG + " : doYYXSendCommand catch : type " + type + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
        }

        log(0, TAG + " : doYYXSendCommand end");
    }


    /**
     * Called from the RemoteData listener with each parsed reply. It sets shared state directly in
     * this method, while every listener callback is posted to the main delay handler.
     */
    private void doYYXResponse(final JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 11028, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }


        log(0, TAG + " : doYYXResponse start");

        // A missing or non-readable "type" leaves the empty string, which falls to the default
        // case, so the reply is only logged.
        String type = "";
        try {
            type = jsonObject.getString("type");
        } catch (Throwable e) {
            log(-1, TAG + " : doYYXResponse get type catch : " + e.getMessage());
        }
        try {
            reportTrackT(TAG + " : doYYXResponse type : " + type);

            log(0, TAG + " : doYYXResponse type : " + type);

            switch (type) {
                case "login":
                    // Clears the base-class mInitLoginLoop flag and removes the pending 2111 that
                    // the initLogin send armed.
                    mInitLoginLoop = false;

                    if (getMainDelayHandler().hasMessages(2111)) {
                        getMainDelayHandler().removeMessages(2111);
                    }

                    // Each field is read in its own try, so a missing key keeps its default (empty
                    // string or false) rather than failing the whole login. enablePay is true only
                    // when the value reads as "1"; getString coerces a numeric 1 to "1".
                    String accesskey = "";
                    String buvid = "";
                    boolean enablePay = false;

                    try {
                        accesskey = jsonObject.getString("bilibili_gamecenter_yyx_access_key");
                    } catch (Throwable e) {

                    }

                    try {
                        buvid = jsonObject.getString("buvid");
                    } catch (Throwable e) {

                    }

                    try {
                        enablePay = TextUtils.equals("1", jsonObject.getString("bilibili_gamecenter_yyx_enable_pay"));
                    } catch (Throwable e) {

                    }

                    // Copies into effectively final locals so the posted lambda can capture them.
                    final String lambdaAccessKey = accesskey;
                    final String lambdaBuvid = buvid;
                    final boolean lambdaEnablePay = enablePay;

                    // The success callback is only queued here; the login command sent right after
                    // runs synchronously, so it goes out before the callback runs. That send arms
                    // no delayed message.
                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{lambdaAccessKey, lambdaBuvid, new Byte(lambdaEnablePay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11036, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageInitLogin(0, "loginCOMMAND_LOGIN message success", lambdaAccessKey, lambdaBuvid, lambdaEnablePay);
                        }
                    });

                    //发送登录
                    doYYXSendCommand("login", null, null);

                    break;

                case "rsa_key":
                    // Clears mInitLoop and removes the 2110 armed by the init send.
                    mInitLoop = false;

                    getMainDelayHandler().removeMessages(2110);

                    // A missing "data" key throws and leads to failure callbacks for both
                    // listeners. An empty value leaves rsa_key unchanged, yet success is still
                    // reported with the current rsa_key.
                    String jsonRsaKey = jsonObject.getString("data");

                    if (!TextUtils.isEmpty(jsonRsaKey)) {
                        // The decrypted value becomes the AES key used by both doYYXSendCommand
                        // and the custom case below.
                        rsa_key = RSAY.decryptByPrivateKey(jsonRsaKey, RSAY.loadPrivateKey("YOUR_RSA_PRIVATE_KEY"));
                    }

                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11035, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messageInit(0, "rsa_keyCOMMAND_RSA_KEY message success", rsa_key);
                        }

                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageInit(0, "rsa_keyCOMMAND_RSA_KEY message success", rsa_key);
                        }
                    });

                    break;

                case "custom":

                    // "data" is required; without it, or if decryption fails, the catch block
                    // sends messageCustom with code -1 and empty data.
                    String customData = jsonObject.getString("data");

                    final String finalCustomData;

                    // Without rsa_key the received string is passed to the listener exactly as
                    // sent.
                    if (null != customData && !TextUtils.isEmpty(rsa_key)) {

                        customData = AESYUtil.decryptAES(rsa_key, customData);
                    }

                    finalCustomData = customData;

                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{finalCustomData}, this, changeQuickRedirect, false, 11032, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageCustom(0, "customCOMMAND_CUSTOM message success", finalCustomData);
                        }
                    });

                    break;

                case "pay_finish":

                    // Removes the 1112 armed by the pay send; "pay_type" is required, and its
                    // absence leads to a messagePayFinish failure.
                    getMainDelayHandler().removeMessages(1112);

                    final String payType = jsonObject.getString("pay_type");

                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{payType}, this, changeQuickRedirect, false, 11033, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        //发送pay结束
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messagePayFinish(0, "Pay Finish", payType);
                        }
                    });

                    break;

                case "pay":

                    // Removes the 1111 armed by the pay send. Unlike custom data, this "data"
                    // value is passed on without AES decryption.
                    getMainDelayHandler().removeMessages(1111);

                    final String payData = jsonObject.getString("data");

                    getMainDelayHandler().post(() -> {
                        if (PatchProxy.proxy(new Object[]{payData}, this, changeQuickRedirect, false, 11034, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        //发送pay开始
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messagePayStart(0, "Pay Start", payData);
                        }
                    });

                    break;

                default:
                    break;
            }
        } catch (Throwable e) {
            reportTrackT(TAG + " : doYYXResponse catch : type" + type + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));
            log(-1, TAG + " : doYYXResponse catch : type " + type + "  msg: " + e.getMessage() + "  stack: " + Log.getStackTraceString(e));

            // The failure callbacks here follow the same code -1 pattern as doYYXSendCommand,
            // keyed by reply types. Here rsa_key notifies both listeners, and an unknown or empty
            // type gets no callback.
            final String failedType = type;
            getMainDelayHandler().post(() -> {
                if (PatchProxy.proxy(new Object[]{failedType}, this, changeQuickRedirect, false, 11031, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                switch (failedType) {

                    case "custom":
                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageCustom(-1, failedType + "message failure", "");
                        }
                        break;

                    case "login":
                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageInitLogin(-1, failedType + "message failure", null, null, false);
                        }
                        break;

                    case "pay_finish":
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messagePayFinish(-1, failedType + "message failure", null);
                        }
                        break;

                    case "pay":
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messagePayStart(-1, failedType + "message failure", null);
                        }
                        break;

                    case "rsa_key":
                        if (null != mCloudGamePayMessageListener) {
                            mCloudGamePayMessageListener.messageInit(-1, failedType + "message failure", null);
                        }

                        if (null != mCloudGameMessageListener) {
                            mCloudGameMessageListener.messageInit(-1, failedType + "message failure", null);
                        }

                        break;
                    default:
                        break;
                }
            });
        }

        log(0, TAG + " : doYYXResponse end");
    }

}
