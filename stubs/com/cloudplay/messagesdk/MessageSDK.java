/*
 * Stand-in for a cloud platform's message SDK, a host this machine lacks. It keeps the handler it
 * is given, through which a caller playing the cloud side delivers replies, and every message
 * sent, in order; each send succeeds with a new message id until the SDK is stopped.
 */
package com.cloudplay.messagesdk;

import android.content.Context;

import com.cloudplay.messagesdk.listener.MessageHandler;
import com.cloudplay.messagesdk.listener.SendListener;

import java.util.ArrayList;
import java.util.List;

public class MessageSDK {
    /** Whether the app runs in the platform's cloud. */
    public static boolean runningCloud = false;

    private static final MessageSDK INSTANCE = new MessageSDK();

    public boolean debug;
    public boolean running;
    public MessageHandler handler;
    public final List<String> sent = new ArrayList<>();
    private int lastMid;

    public static MessageSDK getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String packageName) {
        running = true;
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public void sendMessage(String message, SendListener listener) {
        if (!running) {
            listener.onResult(false, null);
            return;
        }
        sent.add(message);
        listener.onResult(true, String.valueOf(++lastMid));
    }

    public void stop() {
        running = false;
        handler = null;
    }

    public boolean isRunningCloud() {
        return runningCloud;
    }
}
