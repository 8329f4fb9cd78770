/*
 * Game activity for the "bili" channel. It forwards lifecycle events to a BiliBiliListener and
 * sets SdkManager's channel flags in InitSdk.
 */
package com.solmera.gundam.bilibili;

import android.os.Bundle;
import android.view.KeyEvent;

import com.solmera.gundam.bilibilisdk.BiliBiliListener;
import com.solmera.sdk.GameActivity;
import com.solmera.sdk.SdkManager;

public class MainActivity extends GameActivity {

	BiliBiliListener mBiliBiliListener = new BiliBiliListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		mBiliBiliListener.onCreate(this);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void InitSdk() {
		// The flags are set after super.InitSdk, so these values replace any the base class
		// assigned.
		super.InitSdk();
		SdkManager.channelId = "bili";
		SdkManager.hasUi = true;
		SdkManager.hasCertificationUi = false;
		SdkManager.hasRechargeLimit = false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		mBiliBiliListener.OnResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mBiliBiliListener.OnStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBiliBiliListener.OnDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Until SdkManager.isInited is true, the back key is consumed and does nothing. After
		// that, the listener's exit runs and the key still reaches the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!SdkManager.isInited)
				return true;

			mBiliBiliListener.exit();
		}

		return super.onKeyDown(keyCode, event);
	}
}
