/*
 * Application subclass that passes itself to GSCPubCommon.applicationAttach after the base
 * onCreate.
 */
package com.solmera.gundam.bilibili;

import android.app.Application;

import com.gsc.pub.GSCPubCommon;

public class BilibiliApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		GSCPubCommon.applicationAttach(this);
	}
}
