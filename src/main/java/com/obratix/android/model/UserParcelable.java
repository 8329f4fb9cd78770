/*
 * One login's fields, as UserStore reads them from its preferences.
 */
package com.obratix.android.model;

public class UserParcelable {
    public String nickname;
    public String username;
    public String avatar;
    public String access_token;
    public String refresh_token;
    public long uid_long;
    public long expire_in;
}
