/*
 * Stand-in for a cloud platform's message SDK (a host this machine lacks): its receiving side.
 */
package com.cloudplay.messagesdk.listener;

public interface MessageHandler {
    void onReady();

    void onTextMessage(String message);

    void onBinaryMessage(byte[] bytes);
}
