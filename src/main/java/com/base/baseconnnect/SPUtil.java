package com.base.baseconnnect;

import com.obratix.android.buvid.SdkPreferences;

/**
 * The track bridge's name for the SDK's settings.
 */
public class SPUtil extends SdkPreferences {
}
