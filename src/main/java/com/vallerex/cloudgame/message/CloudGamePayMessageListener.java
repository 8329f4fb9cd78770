/*
 * A pay's results; the handler's pay timeouts report code -1 to the start and finish calls.
 */
package com.vallerex.cloudgame.message;

public interface CloudGamePayMessageListener {

    void messageInit(int code, String msg, String data);

    void messagePayStart(int code, String msg, String data);

    void messagePayFinish(int code, String msg, String data);
}
