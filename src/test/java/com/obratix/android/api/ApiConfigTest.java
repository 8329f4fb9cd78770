/*
 * Tests ApiConfig under Robolectric: applyConfig reads switches, texts and host lists from a
 * server JSON and, when given a Context, saves that JSON to a file; pickHost, preferHost and
 * reorderHosts order the host lists per group; client ids go through Context-backed storage; and
 * isSdkKeyAllowed checks GameConfig.sSDKKey against a JSON list. Each test builds its own
 * ApiConfig, so only the saved file, the stored ids and the static key outlive a single config.
 */
package com.obratix.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obratix.android.model.GameConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

/** The SDK's server config, host choice, client ids and key list. */
@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {
    /**
     * Robolectric's application; its files dir is where applyConfig writes the saved JSON.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns a mutable LinkedList, the type the host methods take and return.
     */
    private static LinkedList<String> list(String... hosts) {
        return new LinkedList<>(Arrays.asList(hosts));
    }

    @Test
    public void applyConfigSetsSwitchesMergesHostsAndSavesTheJson() throws Exception {
        ApiConfig config = new ApiConfig(1);
        JSONObject json = new JSONObject()
                .put("config_https", 1).put("config_realname", 1).put("config_login_realname", 1)
                .put("agreement_status", 2).put("game_name", "G").put("cp_name", "CP")
                .put("config_tourist_register", 0).put("config_namepwd_register", 1)
                .put("config_login_android_https", 0)
                .put("account_security", "https://sec.example/").put("config_risk_verify_url", "https://risk.example/")
                .put("cooperation_mode", "2").put("auth_content", "实名")
                .put("https_list", "https://new.example,https://line3-sdkcenter-login.example")
                .put("config_login_http", "http://login.example");
        // The Context overload also writes the JSON to obratix-config.ini in the files dir.
        config.applyConfig(json, context);

        // config_https 1 selects production, and the base hosts then come from the merged HTTPS
        // list.
        assertTrue(config.isProductionEnv());
        assertEquals("https://new.example", config.getBaseHosts().getFirst());
        // The https_list hosts go in front of the defaults, and a host already among the defaults
        // appears only once, because the defaults follow with that duplicate removed.
        assertEquals(list("https://new.example", "https://line3-sdkcenter-login.example", "https://p.example",
                "https://line3-sdk-center-login-sh.example"), config.mHttpsBase);
        assertTrue(config.isRealNameRequired());
        assertTrue(config.isLoginRealNameRequired());
        // agreement_status 2 counts as signed, and cooperation_mode is read from the string "2".
        assertTrue(config.isAgreementSigned());
        assertEquals("G", config.gameName);
        assertFalse(config.isTouristRegisterEnabled());
        assertTrue(config.isNamePwdRegister());
        // With config_login_android_https 0, the login hosts come from config_login_http.
        assertEquals("http://login.example", config.getLoginHosts().getFirst());
        assertEquals("https://sec.example/", config.getAccountSecurityUrl());
        assertEquals("https://risk.example/", config.getRiskVerifyUrl());
        assertTrue(config.isCooperationModeEligible());
        assertEquals("实名", config.getAuthContent());
        File saved = new File(context.getFilesDir(), "obratix-config.ini");
        // The saved file must hold exactly json.toString(), byte for byte in UTF-8.
        assertEquals(json.toString(), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void applyConfigWithMissingKeysFallsBackAndWithoutContextWritesNothing() {
        ApiConfig config = new ApiConfig(1);
        config.realNameRequired = true;
        // Missing keys reset values rather than keep them: realNameRequired, set to true
        // beforehand, ends up false.
        config.applyConfig(new JSONObject());

        assertFalse(config.isProductionEnv());
        assertEquals(list(ApiConfig.sHttpBaseDns), config.getBaseHosts());
        assertFalse(config.isRealNameRequired());
        assertFalse(config.isAgreementSigned());
        assertEquals("", config.gameName);
        assertTrue(config.isTouristRegisterEnabled());
        assertEquals(list(ApiConfig.sHttpsLoginDns), config.getLoginHosts());
        assertEquals(ApiConfig.sDefaultRiskVerifyUrl, config.getRiskVerifyUrl());
        assertFalse(config.isCooperationModeEligible());
        assertEquals(ApiConfig.sDefaultAuthContent, config.getAuthContent());
        // Without a Context, nothing is written to disk.
        assertFalse(new File(context.getFilesDir(), "obratix-config.ini").exists());
    }

    @Test
    public void pickHostSortsTheUntriedTailIntoTheGroupOrder() {
        ApiConfig config = new ApiConfig(1);
        String a = "https://line1-sdk-app-api.example";
        String b = "https://line3-sdk-app-api.example";
        LinkedList<String> from = list(b, a);
        // From index 0 the whole list is the untried tail, so it is sorted into the group's order,
        // line1 before line3, and the host at that index is returned; the list itself is changed.
        assertEquals(a, config.pickHost(from, 0, "sdk_app_api", false));
        assertEquals(list(a, b), from);

        LinkedList<String> base = list("https://line3-sdkcenter-login.example", "https://p.example",
                "https://line3-sdk-center-login-sh.example");
        // From index 1 only the tail is sorted; here it is already in order, so p.example is
        // returned and the list stays the same.
        assertEquals("https://p.example", config.pickHost(base, 1, "base", false));
        assertEquals(list("https://line3-sdkcenter-login.example", "https://p.example",
                "https://line3-sdk-center-login-sh.example"), base);

        LinkedList<String> kept = list("https://line3-sdk-center-login-sh.example",
                "https://line3-sdkcenter-login.example", "https://p.example");
        // With the last argument true, the expected pick from index 1 is line3-sdkcenter-login,
        // the one of the last two hosts that comes first in the base group's order.
        assertEquals("https://line3-sdkcenter-login.example", config.pickHost(kept, 1, "base", true));

        LinkedList<String> unknown = list("https://x.example", a);
        // A host outside the group's order does not stop the pick at index 1.
        assertEquals(a, config.pickHost(unknown, 1, "sdk_app_api", false));
        config.pickHost(unknown, 0, "sdk_app_api", false);
        // Even from index 0, a list holding an unknown host keeps its given order.
        assertEquals(list("https://x.example", a), unknown);
    }

    @Test
    public void preferHostMovesTheChosenHostToTheFrontOfTheLiveList() {
        ApiConfig config = new ApiConfig(1);
        // copyList gives a separate list, so the changes below must land in the config's own pay
        // list while this copy keeps the default order.
        LinkedList<String> pay = config.copyList(config.getPayHosts());
        // The host at index 2 of the copy moves to the front of the live list, and the other two
        // keep their relative order.
        config.preferHost(pay, pay.get(2), "pay");
        assertEquals(list("https://line3-pay.example", "https://line3-sdk-pay-sh.example",
                "https://line3-sdk-svr-pay.example"), config.getPayHosts());
        // getHost(0, group) reads the front of the live list, so it sees the moved host.
        assertEquals("https://line3-pay.example", config.getHost(0, "pay"));
        assertEquals(list(ApiConfig.sHttpsPayDns), pay);

        // The passed list only has to contain the chosen host for that host to become the live
        // list's front.
        config.preferHost(list("https://line3-sdk-svr-pay.example"), "https://line3-sdk-svr-pay.example", "pay");
        assertEquals("https://line3-sdk-svr-pay.example", config.getHost(0, "pay"));
        // A host missing from the passed list is ignored, and the current front stays.
        config.preferHost(list(), "https://elsewhere.example", "pay");
        assertEquals("https://line3-sdk-svr-pay.example", config.getHost(0, "pay"));

        LinkedList<String> base = config.getBaseHosts();
        // From the base list, the expected result is line3-sdkcenter-login, then
        // line3-sdk-center-login-sh, then p.example.
        config.reorderHosts(base, list("https://line3-sdkcenter-login.example", "https://p.example"));
        assertEquals(list("https://line3-sdkcenter-login.example", "https://line3-sdk-center-login-sh.example",
                "https://p.example"), base);
    }

    @Test
    public void clientIdsLoadBackInANewConfig() {
        // Before anything is saved, both loads return an empty string, not null.
        assertEquals("", new ApiConfig(1).loadAppleWebClientId(context));
        assertEquals("", new ApiConfig(1).loadRedirectUrl(context));
        // Each call uses a fresh ApiConfig, so the values must travel through the Context's
        // storage rather than through fields.
        new ApiConfig(1).saveAppleWebClientId(context, "web-client-7");
        new ApiConfig(1).saveRedirectUrl(context, "https://back.example/cb");
        assertEquals("web-client-7", new ApiConfig(1).loadAppleWebClientId(context));
        assertEquals("https://back.example/cb", new ApiConfig(1).loadRedirectUrl(context));
    }

    @Test
    public void sdkKeyIsAllowedOnlyWhenTheListHoldsIt() {
        ApiConfig config = new ApiConfig(1);
        GameConfig.sSDKKey = "key-b";
        config.allowedListJson = "[\"key-a\",\"key-b\"]";
        assertTrue(config.isSdkKeyAllowed());
        config.allowedListJson = "[\"key-a\"]";
        assertFalse(config.isSdkKeyAllowed());
        // An empty string is not a list and allows nothing.
        config.allowedListJson = "";
        assertFalse(config.isSdkKeyAllowed());
        // Malformed JSON allows nothing rather than throwing.
        config.allowedListJson = "[key-b";
        assertFalse(config.isSdkKeyAllowed());
        // A non-string entry makes the whole list fail, even though "key-b" is present.
        config.allowedListJson = "[7,\"key-b\"]";
        assertFalse(config.isSdkKeyAllowed());
    }
}
