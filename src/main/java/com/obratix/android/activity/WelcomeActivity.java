/*
 * Shows a welcome banner pinned to the top of the screen with the stored user's name and avatar,
 * then returns the login state to the caller and closes. onCreate copies the launch extras into
 * GameConfig, fills the views from UserStore, and posts a three-second timer that calls
 * onBackPressed. onBackPressed returns the stored login as JSON with code 2001, or code 2002 if
 * there is none. The logout button signs out, sets handled and returns 2003, so the later timer
 * call exits early.
 */
package com.obratix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratix.android.GameSdk;
import com.obratix.android.LoginManager;
import com.obratix.android.model.GameConfig;
import com.obratix.android.model.UserParcelable;
import com.obratix.android.model.UserStore;
import com.obratix.android.utils.LogUtils;
import com.obratix.android.utils.ResourceIds;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    public Context context = this;
    public UserStore userStore;
    public Bundle extras;
    public TextView logoutButton, nicknameView;
    public ImageView avatarView;
    public UserParcelable user;
    /**
     * Read from the "CallingPid" extra and sent back on logout; it stays 0 when the welcome branch
     * is skipped or the read fails.
     */
    public int callingPid;

    // Set once the user logs out, so the delayed auto-close does nothing.
    public boolean handled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cutout mode is set before super.onCreate, and only on API 28 and up, where the
        // constant exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(params);
        }
        super.onCreate(savedInstanceState);
        // Without a GameSdk instance the activity closes at once, with no result set and no timer
        // posted.
        if (GameSdk.getInstance() == null) {
            finish();
            return;
        }
        setContentView(ResourceIds.LayoutIds.welcome);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.TOP;
        getWindow().setAttributes(wl);
        userStore = new UserStore(context);
        extras = getIntent().getExtras();

        logoutButton = findViewById(ResourceIds.ViewIds.logoutButtonId);

        nicknameView = findViewById(ResourceIds.ViewIds.nicknameId);
        avatarView = findViewById(ResourceIds.ViewIds.avatarId);
        if (extras != null) {
            // Config and user display run only for the "welcome" intent value, but the logout
            // button is wired whenever extras are non-null.
            if(extras.getString("intent").equals("welcome")){
                try {
                    GameConfig.appId = extras.getString("appId");
                    GameConfig.channel = extras.getString("channel");
                    GameConfig.serverId = extras.getString("serverId");
                    GameConfig.merchantId = extras.getString("merchantId");
                    GameConfig.key = extras.getString("key");
                    GameConfig.appKey = extras.getString("appKey");
                    callingPid = extras.getInt("CallingPid");

                }catch (Exception e){
                    LogUtils.printExceptionStackTrace(e);
                }
                UserParcelable userParcelable = userStore.getUser();
                String nickName = userParcelable.nickname;
                // The name falls back from nickname to username to the numeric uid. For example,
                // an empty nickname and username with uid_long 42 shows "42".
                if(!TextUtils.isEmpty(nickName)){
                    nicknameView.setText(nickName);
                } else {
                    String userName = userParcelable.username;
                    if(!TextUtils.isEmpty(userName)){
                        nicknameView.setText(userName);
                    }else {
                        nicknameView.setText(userParcelable.uid_long+"");
                    }
                }
                user = userStore.getUser();
                loadImage(avatarView, user.avatar, ResourceIds.DrawableIds.defaultAvatar);
            }

            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginManager.instance.loginout(context);
                    handled = true;
                    Intent result = new Intent();
                    // On logout, "keykey" carries the int pid, while onBackPressed puts a JSON
                    // string under the same key, so callers must check the result code before
                    // reading it.
                    result.putExtra("keykey", callingPid);
                    setResult(2003, result);
                    finish();
                }
            });


        }
        // After 3000 ms on the main thread this closes the activity through the normal result
        // path, unless logout has already set handled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();

            }
        },3*1000);
    }

    @Override
    public void onBackPressed(){
        if(handled){
            return;
        }
        // Result 2001 means a stored login is present, and 2002 means none. The login, as JSON
        // (empty with 2002), goes back under "keykey".
        boolean isLogined =  LoginManager.instance.checkIsLogined(context);
        JSONObject jsonObject = new JSONObject();
        int code;
        if (isLogined) {
            user = userStore.getUser();
            long uid = user.uid_long;
            // The uid text is the default, replaced by a non-empty nickname, and the same value
            // fills both "username" and "nickname".
            String username = String.valueOf(uid);
            if (!TextUtils.isEmpty(user.nickname)) {
                username = user.nickname;
            }
            try {
                jsonObject.put("result", "1");
                jsonObject.put("uid", uid + "");
                jsonObject.put("username", username);
                jsonObject.put("nickname", username);
                jsonObject.put("access_token", user.access_token);
                jsonObject.put("expire_times", user.expire_in);
                jsonObject.put("refresh_token", user.refresh_token);

            } catch (Exception e) {
                // If a put fails, the fields already added stay in the JSON and the code is still
                // 2001.
                LogUtils.printExceptionStackTrace(e);
            }
            code = 2001;
        } else {
            code = 2002;
        }
        // For code 2002 the object is empty, so the caller receives "{}".
        setResult(code, new Intent().putExtra("keykey", jsonObject.toString()));
        finish();
    }
}
