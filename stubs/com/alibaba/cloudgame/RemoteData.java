/*
 * Stand-in for a cloud platform's remote-data channel, a host this machine lacks. It keeps the
 * listener it is given, through which a caller playing the cloud side delivers replies, and every
 * message sent, in order.
 */
package com.alibaba.cloudgame;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RemoteData {
    /** Whether the app runs in the platform's cloud. */
    public static boolean cloudEnv = false;

    public RemoteDataListener listener;
    public final List<byte[]> sent = new ArrayList<>();

    public interface RemoteDataListener {
        void onRemoteData(byte[] msg);
    }

    public RemoteData(Context context) {
    }

    public void setRemoteDataListener(RemoteDataListener listener) {
        this.listener = listener;
    }

    public void sendRemoteData(byte[] data) {
        sent.add(data);
    }

    public boolean isAliCloudGameEnv() {
        return cloudEnv;
    }
}
