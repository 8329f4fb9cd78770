/*
 * Stand-in for a cloud platform's message SDK (a host this machine lacks): a send's outcome.
 */
package com.cloudplay.messagesdk.listener;

public interface SendListener {
    void onResult(boolean success, String mid);
}
