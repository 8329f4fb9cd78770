/*
 * Groups the login SDK's resource ids by kind: the welcome layout, the logout, nickname and avatar
 * views, and the default avatar drawable.
 */
package com.obratix.android.utils;

import com.solmera.gundam.bilibili.R;

/**
 * The login SDK's resource ids, from the R that aapt makes.
 */
public class ResourceIds {

    public static class LayoutIds {
        public static final int welcome = R.layout.obratix_welcome;
    }

    public static class ViewIds {
        public static final int logoutButtonId = R.id.obratix_logout;
        public static final int nicknameId = R.id.obratix_nickname;
        public static final int avatarId = R.id.obratix_avatar;
    }

    public static class DrawableIds {
        public static final int defaultAvatar = R.drawable.obratix_default_avatar;
    }
}
