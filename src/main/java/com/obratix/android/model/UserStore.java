package com.obratix.android.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored login, one field a key in the "obratix_user" preferences.
 */
public class UserStore {
    public static final String PREFS_NAME = "obratix_user";

    private final SharedPreferences prefs;

    public UserStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Never null: with no stored login every field is empty.
     */
    public UserParcelable getUser() {
        UserParcelable user = new UserParcelable();
        user.nickname = prefs.getString("nickname", "");
        user.username = prefs.getString("username", "");
        user.avatar = prefs.getString("avatar", "");
        user.access_token = prefs.getString("access_token", "");
        user.refresh_token = prefs.getString("refresh_token", "");
        user.uid_long = prefs.getLong("uid_long", 0);
        user.expire_in = prefs.getLong("expire_in", 0);
        return user;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
