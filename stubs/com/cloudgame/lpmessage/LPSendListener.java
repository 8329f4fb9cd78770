/*
 * Stand-in for a cloud platform's message SDK (a host this machine lacks): a send's outcome.
 */
package com.cloudgame.lpmessage;

public interface LPSendListener {
    void onResult(boolean success, String mid);
}
