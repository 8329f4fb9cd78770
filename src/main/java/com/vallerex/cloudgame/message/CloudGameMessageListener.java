/*
 * A cloud handler's results: SDK init, the init and initLogin replies, and custom messages.
 */
package com.vallerex.cloudgame.message;

public interface CloudGameMessageListener {

    void sdkInit(int code, String msg);

    void messageInit(int code, String msg, String data);

    void messageInitLogin(int code, String msg, String accessKey, String buvid, boolean enablePay);

    void messageCustom(int code, String msg, String data);
}
