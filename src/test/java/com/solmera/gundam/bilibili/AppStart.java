/*
 * Runs the app's start path by hand and writes screenshots: MainActivity is set up as at launch,
 * the SDK switches are printed and the game screen is saved. A login is then stored in the
 * UserStore preferences, and WelcomeActivity is started with the extras it reads. After the
 * welcome screen is saved, the main looper is run for three seconds, and the result code and the
 * returned login are printed. Nothing is asserted; the output is the printed lines and the PNG
 * files under target.
 */
package com.solmera.gundam.bilibili;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.obratix.android.activity.WelcomeActivity;
import com.obratix.android.api.ApiConfig;
import com.obratix.android.model.UserStore;
import com.solmera.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start, run only when named (mvn test -Dtest=AppStart): the manifest's Application and its
 * launcher activity as Android starts them, then the welcome screen over a stored login. Writes
 * target/start-game.png and target/start-welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setup() drives create, start and resume, so the work done at launch has happened before
        // the flags are printed.
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("channelId=" + SdkManager.channelId + " hasUi=" + SdkManager.hasUi
                + " hasCertificationUi=" + SdkManager.hasCertificationUi
                + " hasRechargeLimit=" + SdkManager.hasRechargeLimit + " isInited=" + SdkManager.isInited
                + " sdkInitialized=" + ApiConfig.getInstance().isSdkInitialized());
        save(game, "target/start-game.png");

        // The input: one stored login, as the login SDK leaves it.
        Bitmap avatar = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // One solid colour makes the avatar easy to spot in the welcome screenshot.
        avatar.eraseColor(Color.rgb(0xE5, 0x39, 0x35));
        File avatarFile = new File("target/start-avatar.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(avatarFile)) {
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit() writes synchronously, so the login is in place before WelcomeActivity reads it.
        context.getSharedPreferences(UserStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("nickname", "阿姆罗").putString("username", "amuro").putLong("uid_long", 790079)
                .putString("access_token", "token-790079").putString("refresh_token", "refresh-790079")
                .putString("avatar", avatarFile.toURI().toString()).commit();

        Intent intent = new Intent(context, WelcomeActivity.class).putExtra("intent", "welcome")
                .putExtra("appId", "1001").putExtra("channel", "1").putExtra("serverId", "2001")
                .putExtra("merchantId", "1").putExtra("key", "app-key").putExtra("appKey", "app-key")
                .putExtra("CallingPid", android.os.Process.myPid());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // The sleep lets work on other threads progress in real time; idle() then runs what that
        // work posted to the main looper before the screenshot is taken.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        save(welcome, "target/start-welcome.png");
        // Advances the looper clock by three seconds, the wait after which the welcome screen sets
        // its result and finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("welcome result code=" + shadowOf(welcome).getResultCode()
                + " login=" + shadowOf(welcome).getResultIntent().getStringExtra("keykey"));
    }

    /**
     * Draws the decor view into a bitmap and stores it as a PNG; the NATIVE graphics mode makes
     * the drawn pixels real.
     */
    private static void save(Activity activity, String path) throws IOException {
        View view = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // still gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
