/*
 * Login state lives in UserStore's preferences: a non-empty stored access_token means logged in,
 * and loginout clears every stored field.
 */
package com.obratix.android;

import android.content.Context;
import android.text.TextUtils;

import com.obratix.android.model.UserStore;

public class LoginManager {
    public static LoginManager instance = new LoginManager();

    public boolean checkIsLogined(Context context) {
        return !TextUtils.isEmpty(new UserStore(context).getUser().access_token);
    }

    public void loginout(Context context) {
        new UserStore(context).clear();
    }
}
