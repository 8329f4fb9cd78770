package com.vallerex.cloudgame.message;

public class CloudGameMessage {
    /**
     * Whether the message handlers write to the Android log.
     */
    public static boolean isLog;
}
