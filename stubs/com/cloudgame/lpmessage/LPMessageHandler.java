/*
 * Stand-in for a cloud platform's message SDK (a host this machine lacks): its receiving side.
 */
package com.cloudgame.lpmessage;

public interface LPMessageHandler {
    void onReceiveMessage(LPMessageInfo info);
}
