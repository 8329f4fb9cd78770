/*
 * Runs each of the three cloud-game message handlers, one platform per parameter, against its
 * platform's message SDK classes under Robolectric, with the test acting as the cloud. start()
 * initialises the handler with a Recorder and captures the object the handler sends through;
 * sent() reads the outgoing messages from it. reply() pushes text into the callback that object
 * holds and drains the main looper so that listener calls are delivered. The looper clock drives
 * resends, pay timeouts and the pay-finish delay, so tests advance it with idle instead of
 * sleeping. The detection flags are static and MessageSDK is a singleton, so setUp and tearDown
 * reset them.
 */
package com.vallerex.cloudgame.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.cloudgame.RemoteData;
import com.cloudgame.lpmessage.LPMessageInfo;
import com.cloudgame.lpmessage.LPMessageSDK;
import com.cloudplay.messagesdk.MessageSDK;
import com.vallerex.cloudgame.message.handler.AlyCloudGameMessageHandler;
import com.vallerex.cloudgame.message.handler.HmyCloudGameMessageHandler;
import com.vallerex.cloudgame.message.handler.WeyCloudGameMessageHandler;
import com.vallerex.cloudgame.message.utils.AESYUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The three cloud-game message handlers over their platforms' stand-ins; the test plays the cloud
 * side, reading what was sent and replying through the handler the stand-in keeps.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CloudGameMessageHandlerTest {
    /**
     * Sixteen characters, the length of an AES-128 key; it both sets the handler's key and checks
     * the handler's ciphertext.
     */
    private static final String KEY = "0123456789abcdef";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> platforms() {
        // Each name picks the handler built in setUp and the detection method in detect.
        return Arrays.asList(new Object[][]{{"Aly"}, {"Wey"}, {"Hmy"}});
    }

    private final String platform;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every listener call is appended here as one line of text, so a test can compare the whole
     * sequence of calls.
     */
    private final List<String> heard = new ArrayList<>();
    private final Recorder recorder = new Recorder();
    private BaseCloudGameMessageHandler handler;
    private RemoteData remoteData;
    private LPMessageSDK lpSdk;

    public CloudGameMessageHandlerTest(String platform) {
        this.platform = platform;
    }

    /** Both listeners, writing down each call. */
    private class Recorder implements CloudGameMessageListener, CloudGamePayMessageListener {
        public void sdkInit(int code, String msg) {
            heard.add("sdkInit " + code);
        }

        public void messageInit(int code, String msg, String data) {
            heard.add("messageInit " + code + " " + data);
        }

        public void messageInitLogin(int code, String msg, String accessKey, String buvid, boolean enablePay) {
            heard.add("messageInitLogin " + code + " [" + accessKey + "] [" + buvid + "] " + enablePay);
        }

        public void messageCustom(int code, String msg, String data) {
            heard.add("messageCustom " + code + " " + data);
        }

        public void messagePayStart(int code, String msg, String data) {
            heard.add("messagePayStart " + code + " " + msg + " " + data);
        }

        public void messagePayFinish(int code, String msg, String data) {
            heard.add("messagePayFinish " + code + " " + msg + " " + data);
        }
    }

    @Before
    public void setUp() {
        // The singleton outlives a test, so messages sent in earlier runs are dropped first.
        MessageSDK.getInstance().sent.clear();
        switch (platform) {
            case "Aly":
                handler = new AlyCloudGameMessageHandler(context);
                break;
            case "Wey":
                handler = new WeyCloudGameMessageHandler(context);
                break;
            default:
                // Any name other than Aly or Wey gets the Hmy handler, which works through the
                // MessageSDK singleton.
                handler = new HmyCloudGameMessageHandler(context);
        }
    }

    @After
    public void tearDown() {
        // The detection switches are static, so they are put back to false for the next test.
        RemoteData.cloudEnv = false;
        LPMessageSDK.runningCloud = false;
        MessageSDK.runningCloud = false;
        // Only the Wey handler sets lpSdk; disconnecting it ends that platform's connection.
        if (lpSdk != null) {
            lpSdk.lpDisconnect();
        }
    }

    private void start() {
        handler.init(recorder);
        // The Aly and Wey handlers keep their platform object in a field, read here after init
        // creates it; for the Hmy handler both stay null.
        if (handler instanceof AlyCloudGameMessageHandler) {
            remoteData = ((AlyCloudGameMessageHandler) handler).mRemoteData;
        } else if (handler instanceof WeyCloudGameMessageHandler) {
            lpSdk = ((WeyCloudGameMessageHandler) handler).mLpMessageSDK;
        }
        // Runs what init posted, so sdkInit is the single call heard before the test begins; the
        // list is then cleared.
        idle(0);
        assertEquals(Arrays.asList("sdkInit 0"), heard);
        heard.clear();
    }

    private List<String> sent() {
        List<String> sent = new ArrayList<>();
        // The Aly side records raw bytes, decoded here as UTF-8; the other two record strings.
        if (remoteData != null) {
            for (byte[] message : remoteData.sent) {
                sent.add(new String(message, StandardCharsets.UTF_8));
            }
            return sent;
        }
        return lpSdk != null ? lpSdk.sent : MessageSDK.getInstance().sent;
    }

    private String lastSent() {
        // Assumes at least one message was sent.
        return sent().get(sent().size() - 1);
    }

    private void reply(String text) {
        if (remoteData != null) {
            remoteData.listener.onRemoteData(text.getBytes(StandardCharsets.UTF_8));
        } else if (lpSdk != null) {
            lpSdk.handler.onReceiveMessage(new LPMessageInfo("mid-1", text));
        } else {
            MessageSDK.getInstance().handler.onTextMessage(text);
        }
        // Listener calls are posted to the main looper, so idling for zero time delivers them
        // before the test checks heard.
        idle(0);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private boolean detect() {
        switch (platform) {
            case "Aly":
                return AlyCloudGameMessageHandler.isRunningAlCloud(context);
            case "Wey":
                return WeyCloudGameMessageHandler.isRunningWeCloud(context);
            default:
                return HmyCloudGameMessageHandler.isRunningHmyCloud(context);
        }
    }

    @Test
    public void detectionFollowsThePlatformsSwitch() {
        assertFalse(detect());
        RemoteData.cloudEnv = true;
        LPMessageSDK.runningCloud = true;
        MessageSDK.runningCloud = true;
        assertTrue(detect());
    }

    @Test
    public void initAsksForKeyAndLoginAndResendsUntilAnswered() {
        start();
        assertEquals(Arrays.asList("{\"type\":\"init\"}", "{\"type\":\"initLogin\"}"), sent());
        // After five seconds with no answer, only init is sent again, giving three messages.
        idle(5000);
        assertEquals(3, sent().size());
        assertEquals("{\"type\":\"init\"}", lastSent());

        // Empty key data is reported as success with null data, and it stops the init resends.
        reply("{\"type\":\"rsa_key\",\"data\":\"\"}");
        assertEquals(Arrays.asList("messageInit 0 null"), heard);
        idle(15000);
        // initLogin is still unanswered, so it is the message resent within the next fifteen
        // seconds.
        assertEquals(4, sent().size());
        assertEquals("{\"type\":\"initLogin\"}", lastSent());
        // The handler answers a login reply, so the count is taken after that answer; no more
        // resends follow in sixty seconds.
        reply("{\"type\":\"login\"}");
        int answered = sent().size();
        idle(60000);
        assertEquals(answered, sent().size());
    }

    @Test
    public void loginReplyReportsItsFieldsAndIsAnswered() {
        start();
        // enable_pay "1" counts as true, and the handler answers the login reply with its own
        // login message.
        reply("{\"type\":\"login\",\"bilibili_gamecenter_yyx_access_key\":\"ak-1\",\"buvid\":\"bv-1\","
                + "\"bilibili_gamecenter_yyx_enable_pay\":\"1\"}");
        assertEquals(Arrays.asList("messageInitLogin 0 [ak-1] [bv-1] true"), heard);
        assertEquals("{\"type\":\"login\"}", lastSent());

        heard.clear();
        // Missing fields become empty strings, and "true" is not "1", so pay is reported as
        // disabled.
        reply("{\"type\":\"login\",\"bilibili_gamecenter_yyx_enable_pay\":\"true\"}");
        assertEquals(Arrays.asList("messageInitLogin 0 [] [] false"), heard);
    }

    @Test
    public void keyReplyUnderThePlaceholderKeyFailsAndStopsTheInitResends() {
        start();
        // With the pay listener set to the same Recorder, a key failure is heard once per
        // listener.
        handler.mCloudGamePayMessageListener = recorder;
        // Non-empty key data is reported as a failure with -1 to both listeners; rsa_key stays
        // null, yet the init resends still stop.
        reply("{\"type\":\"rsa_key\",\"data\":\"c2VjcmV0\"}");
        assertEquals(Arrays.asList("messageInit -1 null", "messageInit -1 null"), heard);
        assertNull(handler.rsa_key);
        int before = sent().size();
        idle(10000);
        assertFalse(sent().subList(before, sent().size()).contains("{\"type\":\"init\"}"));
    }

    @Test
    public void customMessagesAreEncryptedOnceAKeyIsSet() throws Exception {
        start();
        handler.customMessage("hello");
        // With no key set, the outgoing message carries only its type, and an incoming data field
        // is passed through unchanged.
        assertEquals("{\"type\":\"custom\"}", lastSent());
        reply("{\"type\":\"custom\",\"data\":\"as sent\"}");
        assertEquals(Arrays.asList("messageCustom 0 as sent"), heard);

        // Once rsa_key holds a key, outgoing data is AES-encrypted with it and incoming data is
        // decrypted, as the round trip through AESYUtil checks.
        handler.rsa_key = KEY;
        handler.customMessage("hello");
        JSONObject sent = new JSONObject(lastSent());
        assertEquals("custom", sent.getString("type"));
        assertEquals("hello", AESYUtil.decryptAES(KEY, sent.getString("data")));
        heard.clear();
        reply(new JSONObject().put("type", "custom").put("data", AESYUtil.encryptAES(KEY, "from the cloud")).toString());
        assertEquals(Arrays.asList("messageCustom 0 from the cloud"), heard);
    }

    @Test
    public void payStartsAndFinishesOnTheCloudsReplies() {
        start();
        handler.pay("order-1", "alipay", recorder);
        // Only the pay type is sent; the order id is not in the message.
        assertEquals("{\"type\":\"pay\",\"pay_type\":\"alipay\"}", lastSent());
        // The cloud's pay reply starts the payment with the returned data.
        reply("{\"type\":\"pay\",\"data\":\"order-1\"}");
        reply("{\"type\":\"pay_finish\",\"pay_type\":\"alipay\"}");
        // The finish is delivered only after YYX_PAY_DELAY_MILLIS, so the looper is advanced by
        // that much.
        idle(BaseCloudGameMessageHandler.YYX_PAY_DELAY_MILLIS);
        assertEquals(Arrays.asList("messagePayStart 0 Pay Start order-1", "messagePayFinish 0 Pay Finish alipay"), heard);
    }

    @Test
    public void payWithoutRepliesTimesOut() {
        start();
        handler.pay("order-2", "wechat", recorder);
        // With no pay reply within five seconds, the start is reported as failed with -1.
        idle(5000);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("messagePayStart -1"));
        // The failed finish still waits the pay delay after the timeout.
        idle(BaseCloudGameMessageHandler.YYX_PAY_DELAY_MILLIS);
        assertEquals(2, heard.size());
        assertTrue(heard.get(1).startsWith("messagePayFinish -1"));
    }

    @Test
    public void destroySaysSoAndLetsGoOfTheSdk() {
        start();
        handler.appDestroy();
        // Destroy is announced to the cloud first.
        assertEquals("{\"type\":\"Destroy\"}", lastSent());
        if (handler instanceof HmyCloudGameMessageHandler) {
            // The Hmy handler stops the MessageSDK singleton.
            assertFalse(MessageSDK.getInstance().running);
        } else {
            // The other two release their platform object, so a later custom message reports -1
            // with empty data.
            handler.customMessage("late");
            idle(0);
            assertEquals(Arrays.asList("messageCustom -1 "), heard);
        }
    }

    @Test
    public void badRepliesReachNoListenerAndMissingDataFails() {
        start();
        handler.mCloudGamePayMessageListener = recorder;
        // Text that is not JSON, or JSON without a type, is dropped without any listener call.
        reply("not json");
        reply("{\"data\":\"no type\"}");
        assertTrue(heard.isEmpty());
        // Each typed message without data fails with -1; the key failure is heard twice because
        // the pay listener is the Recorder too.
        reply("{\"type\":\"custom\"}");
        reply("{\"type\":\"pay\"}");
        reply("{\"type\":\"pay_finish\"}");
        reply("{\"type\":\"rsa_key\"}");
        assertEquals(Arrays.asList("messageCustom -1 ", "messagePayStart -1 paymessage failure null",
                "messagePayFinish -1 pay_finishmessage failure null", "messageInit -1 null", "messageInit -1 null"), heard);
    }
}
