/*
 * Checks the app as a whole under Robolectric: MainActivity initialises the login SDK and the
 * SdkManager flags, handles the back key and releases the SDK on destroy. WelcomeActivity reads
 * its extras into GameConfig, shows the login stored in the UserStore preferences and closes with
 * a result code. launchGame keeps the controller in a field so that tearDown can take the game
 * screen down. WelcomeActivity needs the game screen launched first, or it finishes at once, and
 * its results arrive only after the main looper is advanced, which idle does in whole seconds.
 */
package com.solmera.gundam.bilibili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obratix.android.GameSdk;
import com.obratix.android.LoginManager;
import com.obratix.android.activity.WelcomeActivity;
import com.obratix.android.api.ApiConfig;
import com.obratix.android.model.GameConfig;
import com.obratix.android.model.UserStore;
import com.solmera.sdk.SdkManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The app as the manifest joins it: process start, game screen, back key, welcome screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> game;

    @After
    public void tearDown() {
        // Tests that destroy the game screen themselves clear the field, so it is not destroyed
        // twice.
        if (game != null) {
            // Destroying the game screen releases the SDK, so the next test starts uninitialised.
            game.pause().stop().destroy();
        }
    }

    private MainActivity launchGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup();
        return game.get();
    }

    /**
     * These are the keys the welcome screen reads; commit() makes them visible before the next
     * activity starts.
     */
    private void storeLogin(String nickname, String username, long uid, String avatar) {
        context.getSharedPreferences(UserStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("nickname", nickname).putString("username", username).putLong("uid_long", uid)
                .putString("access_token", "token-1").putString("avatar", avatar).commit();
    }

    private WelcomeActivity openWelcome() {
        // Every extra is distinct, so each can be traced to its GameConfig field; CallingPid goes
        // to welcome.callingPid.
        Intent intent = new Intent(context, WelcomeActivity.class).putExtra("intent", "welcome")
                .putExtra("appId", "app-9").putExtra("channel", "ch-1").putExtra("serverId", "srv-2")
                .putExtra("merchantId", "m-3").putExtra("key", "k-4").putExtra("appKey", "ak-5")
                .putExtra("CallingPid", 4242);
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    private static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Assumes the view holds a BitmapDrawable; the middle pixel tells the loaded avatar apart from
     * the default image.
     */
    private static int centrePixel(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void processStartIsWhereElapsedTimeCountsFrom() {
        long elapsed = ApiConfig.getElapsedMillis();
        // Elapsed time counts from process start, so within a test run it must be non-negative and
        // well under a minute.
        assertTrue("elapsed " + elapsed, elapsed >= 0 && elapsed < 60_000);
    }

    @Test
    public void gameScreenInitialisesTheLoginSdkWithTheChannelSettings() {
        launchGame();
        assertNotNull(GameSdk.getInstance());
        assertTrue(ApiConfig.getInstance().isSdkInitialized());
        assertTrue(SdkManager.isInited);
        assertEquals("bili", SdkManager.channelId);
        assertTrue(SdkManager.hasUi);
        assertFalse(SdkManager.hasCertificationUi);
        assertFalse(SdkManager.hasRechargeLimit);
    }

    @Test
    public void backKeyIsSwallowedUntilInitialisedThenExits() {
        MainActivity activity = launchGame();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The back key reads SdkManager.isInited on every press, so flipping the flag switches its
        // behaviour without a new activity.
        SdkManager.isInited = false;
        // While the SDK is uninitialised, the key is consumed and the screen stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        SdkManager.isInited = true;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyingTheGameScreenReleasesTheLoginSdk() {
        launchGame();
        game.pause().stop().destroy();
        game = null;
        assertNull(GameSdk.getInstance());
        assertFalse(ApiConfig.getInstance().isSdkInitialized());
        assertFalse(SdkManager.isInited);
    }

    @Test
    public void welcomeShowsTheStoredLoginAndClosesWith2001() throws Exception {
        File png = new File(context.getCacheDir(), "avatar.png");
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        storeLogin("Amuro", "amuro_r", 79, png.toURI().toString());
        launchGame();
        WelcomeActivity welcome = openWelcome();

        assertEquals("Amuro", ((TextView) welcome.findViewById(R.id.obratix_nickname)).getText().toString());
        assertEquals("app-9", GameConfig.appId);
        assertEquals("ch-1", GameConfig.channel);
        assertEquals("srv-2", GameConfig.serverId);
        assertEquals("m-3", GameConfig.merchantId);
        assertEquals("k-4", GameConfig.key);
        assertEquals("ak-5", GameConfig.appKey);
        assertEquals(4242, welcome.callingPid);

        ImageView avatar = welcome.findViewById(R.id.obratix_avatar);
        long deadline = System.currentTimeMillis() + 5000;
        // The avatar loads asynchronously, so this polls for up to five seconds, sleeping and
        // draining the main looper until the red centre shows.
        while (centrePixel(avatar) != Color.RED && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(welcome.getMainLooper()).idle();
        }
        assertEquals(Color.RED, centrePixel(avatar));

        // The result is not set right away; only after three seconds of looper time does the
        // screen close with 2001.
        assertFalse(welcome.isFinishing());
        idle(3);
        assertEquals(2001, shadowOf(welcome).getResultCode());
        assertTrue(welcome.isFinishing());
        // The login comes back as a JSON string under "keykey", with the long uid 79 as the string
        // "79".
        JSONObject login = new JSONObject(shadowOf(welcome).getResultIntent().getStringExtra("keykey"));
        assertEquals("79", login.getString("uid"));
        assertEquals("Amuro", login.getString("nickname"));
        assertEquals("token-1", login.getString("access_token"));
    }

    @Test
    public void welcomeNameFallsBackToUsernameThenUidAndAMissingAvatarKeepsTheDefault() throws Exception {
        launchGame();
        // An empty nickname falls back to the username, and an avatar URI for a missing file
        // leaves the default image.
        storeLogin("", "amuro_r", 79, "file:///no/such/avatar.png");
        WelcomeActivity welcome = openWelcome();
        assertEquals("amuro_r", ((TextView) welcome.findViewById(R.id.obratix_nickname)).getText().toString());
        Thread.sleep(300);
        idle(1);
        // The default avatar's colour is expected at the centre when the file cannot be loaded.
        assertEquals(0xFF9E9E9E, centrePixel(welcome.findViewById(R.id.obratix_avatar)));
        // With nickname and username both empty, the uid is shown.
        storeLogin("", "", 79, "");
        assertEquals("79", ((TextView) openWelcome().findViewById(R.id.obratix_nickname)).getText().toString());
    }

    @Test
    public void welcomeWithNoStoredLoginClosesWith2002() {
        launchGame();
        WelcomeActivity welcome = openWelcome();
        // With no stored login, the result after three seconds is 2002 instead.
        idle(3);
        assertEquals(2002, shadowOf(welcome).getResultCode());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeLogoutRemovesTheLoginAndAnswers2003() {
        storeLogin("Amuro", "amuro_r", 79, "");
        launchGame();
        WelcomeActivity welcome = openWelcome();
        // Logout answers at once with 2003 and the calling pid under "keykey", and it clears the
        // stored login.
        welcome.findViewById(R.id.obratix_logout).performClick();

        assertFalse(LoginManager.instance.checkIsLogined(context));
        assertEquals(2003, shadowOf(welcome).getResultCode());
        assertEquals(4242, shadowOf(welcome).getResultIntent().getIntExtra("keykey", 0));
        idle(3);
        // The later timer must not overwrite 2003 with another result.
        assertEquals(2003, shadowOf(welcome).getResultCode());
    }

    @Test
    public void welcomeBeforeTheSdkIsInitialisedFinishesAtOnce() {
        // No game screen was launched here, so the SDK is uninitialised and the welcome screen
        // finishes during setup.
        Activity welcome = openWelcome();
        assertTrue(welcome.isFinishing());
    }
}
