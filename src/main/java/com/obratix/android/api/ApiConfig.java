/*
 * Holds the SDK's network and policy settings in one lazily created instance: static defaults for
 * timeouts, page URLs and notice texts, and per-instance host lists for each service group (base,
 * login, pay, registration, app API, game info). applyConfig reads a server JSON object,
 * overwrites flags and the static URLs, and pushes any configured hosts to the front of the
 * matching lists. Given a Context, it also saves the raw JSON to a private file. pickHost,
 * preferHost and getHost turn a group name into one of these lists and read or reorder it under
 * the shared lock object. The group getters return the live lists rather than copies.
 */
package com.obratix.android.api;

import android.content.Context;
import android.text.TextUtils;

import com.obratix.android.buvid.SdkPreferences;
import com.obratix.android.model.GameConfig;
import com.obratix.android.utils.LogUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiConfig {

    /**
     * Public and mutable, so code that assigns it directly bypasses getInstance.
     */
    public static ApiConfig INSTANCE;

    /**
     * Builds the instance on first use with environment 1; later calls return the same object
     * whatever environment it has since been set to.
     */
    public static ApiConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ApiConfig(1);
        }
        return INSTANCE;
    }

    public static long sElapsedStartTime;

    /**
     * Wall-clock difference from sElapsedStartTime; while that field still holds its default 0,
     * the result is the current epoch time in milliseconds.
     */
    public static long getElapsedMillis() {
        return System.currentTimeMillis() - sElapsedStartTime;
    }

    /**
     * Read by getAppApiHosts: 1 selects the https app-API list, any other value the http one.
     */
    public static int sAppApiSelector = 1;
    public static int sConnectTimeout = 1500;
    public static int sReadTimeout = 1500;
    public static int sConnectTimeoutLong = 5000;
    public static int sReadTimeoutLong = 5000;

    /**
     * Each URL comes as a default/current pair: applyConfig writes the current value from its JSON
     * key and falls back to the default when the key is missing. Being static, the change is seen
     * through every instance.
     */
    public static String sDefaultRiskVerifyUrl = "https://game.example/sdk/geetest/";
    public static String sRiskVerifyUrl = "https://game.example/sdk/geetest/";

    public static String sDefaultRiskVerifyPayUrl = "https://game.example/sdk/gamepay";
    public static String sRiskVerifyPayUrl = "https://game.example/sdk/gamepay";

    public static boolean sSDKInitialized = false;
    public static boolean sDebug = false;

    /**
     * Default host arrays; each instance copies them into its own LinkedList fields through toList
     * when it is created, so later edits to an array only reach instances built afterwards.
     */
    public static String[] sHttpBaseDns = new String[]{"http://p.example",
            "http://line3-sdk-center-login-sh.example",
            "http://line3-sdkcenter-login.example"};

    public static String[] sHttpsBaseDns = new String[]{"https://p.example",
            "https://line3-sdk-center-login-sh.example",
            "https://line3-sdkcenter-login.example"};

    public static String[] sHttpLoginDns = new String[]{
            "http://line3-sdk-center-login-sh.example",
            "http://line3-sdkcenter-login.example",
            "http://p.example"};

    public static String[] sHttpsLoginDns = new String[]{
            "https://line3-sdk-center-login-sh.example",
            "https://line3-sdkcenter-login.example",
            "https://p.example"};

    public static String[] sHttpPayDns = new String[]{
            "http://line3-sdk-pay-sh.example",
            "http://line3-sdk-svr-pay.example",
            "http://line3-pay.example"};

    public static String[] sHttpsPayDns = new String[]{
            "https://line3-sdk-pay-sh.example",
            "https://line3-sdk-svr-pay.example",
            "https://line3-pay.example"
    };

    public static String[] sHttpRegDns = new String[]{"http://p.example",
            "http://pinterface.example"};

    public static String[] sHttpsRegDns = new String[]{"https://p.example",
            "https://pinterface.example"};

    public static String[] sHttpAppApiDns = new String[]{
            "http://line1-sdk-app-api.example",
            "http://line3-sdk-app-api.example"};

    public static String[] sHttpsAppApiDns = new String[]{
            "https://line1-sdk-app-api.example",
            "https://line3-sdk-app-api.example"};

    public static String[] sGameInfocDns = new String[]{"https://gameinfoc.example"};

    /**
     * Static and filled by every constructor call, so building a second instance rewrites the same
     * four keys with the same texts.
     */
    public static final Map<Integer, String> sErrorMessages = new HashMap<>();
    /**
     * Several of these texts carry HTML tags such as br and font, and some a %1% placeholder;
     * nothing in this class renders the tags or fills the placeholder.
     */
    public static String sHealthReminderMessage = "请合理安排游戏时间，享受健康生活<br/>具体规则详见官网公告";
    public static String sHealthLimitMessage = "【健康系统】根据示例游戏健康系统规则，<font color='#23aee5'>您在%1%无法进行游戏</font>";
    public static String sDailyLimitMessage = "【健康系统】您今日累计游戏时间已超过%1%，根据示例游戏健康系统规则，<font color='#23aee5'>今日已无法继续游戏</font>";
    public static String sHealthReminderDialogMessage = "请合理安排游戏时间，享受健康生活<br/>具体规则详见官网公告";
    public static int sPollInterval = 5 * 1000;
    public static String sPayLimitReachedMessage = "已达到家长给您设置的支付额度，暂时无法为您提供支付服务，如有疑问可致电守护热线：400-000-0000<br/><br/>共筑绿色健康游戏环境，感谢您的理解与支持";
    public static String sPayLimitTip = "已达到家长给您设置的支付额度，暂时无法为您提供支付服务，如有疑问可致电守护热线：400-000-0000<br/><br/>共筑绿色健康游戏环境，感谢您的理解与支持";
    public static String sHealthyGamingNotice = "共筑绿色健康游戏环境，感谢您的理解与支持。如有疑问可致电成长守护热线：400-000-0000";
    public static String sDailyPlayTimeMessage = "根据家长给您设置的每日可玩时间段，<font color='#23aee5'>您暂时无法进行游戏</font>，与父母的亲情时间比独自游戏更重要哦";
    public static String sDailyDurationMessage = "根据家长给您设置的每日可玩时长，<font color='#23aee5'>您今日已无法继续游戏</font>，与父母的亲情时间比独自游戏更重要哦";
    public static String sHealthyGamingNoticeShort = "共筑绿色健康游戏环境，感谢您的理解与支持。如有疑问可致电成长守护热线：400-000-0000";
    public static String sDefaultUserAgreementUrl = "https://game.example/yhxy/";
    public static String sUserAgreementUrl = "https://game.example/yhxy/";
    public static String sPrivacyPolicyUrl = "https://game.example/yszc/";
    public static int sRequestRetryDelay = 2000;
    public static String sDefaultAuthContent = "国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》要求，网络游戏用户需进行实名认证，请先进行实名认证再进入游戏。实名认证信息仅用于示例游戏实名认证，我们不会泄露或用于其他用途。";
    public static int sSpecialMode = 0;
    public static String sAntiAddictionUpgradeTip = "防沉迷认证功能升级，游戏中所有用户账号都需要接受公安实名校验，以确保相关身份信息的真实有效";
    public static String sAccountModifyTip = "<font color='#23aee5'>每个账号仅有一次修改机会</font>，请您谨慎填写";
    public static String sUpgradeAccountTip = "请尽快升级正式账号，提高账号安全，防止游戏数据丢失";
    public static String sDefaultAgreementVersion = "0.0.0";

    public static String sDefaultLicenceUrl = "https://game.example/licence/h5/";
    public static String sLicenceUrl = "https://game.example/licence/h5/";

    public static String sDefaultPrivacyUrl = "https://game.example/privacy/h5/";
    public static String sPrivacyUrl = "https://game.example/privacy/h5/";

    public static String sDefaultSdkAgreementUrl = "https://game.example/sdkyhxy/h5/";
    public static String sSdkAgreementUrl = "https://game.example/sdkyhxy/h5/";

    public static String sDefaultGeetestV2Url = "https://game.example/sdk/geetest_v2/";
    public static String sGeetestV2Url = "https://game.example/sdk/geetest_v2/";
    public static String sDefaultAuthenticationUrl = "https://game.example/sdk/authentication";
    public static String sAuthenticationUrl = "https://game.example/sdk/authentication";

    /**
     * Set only by applyConfig: agreement_status 0 or absent gives false, any other number true.
     */
    public boolean mAgreementSigned;
    /**
     * Live per-instance host lists, in preference order with index 0 first. preferHost, pickHost
     * and prependHosts reorder them in place under lock.
     */
    public LinkedList<String> mHttpBase = toList(sHttpBaseDns);
    public LinkedList<String> mHttpsBase = toList(sHttpsBaseDns);
    public LinkedList<String> mHttpLogin = toList(sHttpLoginDns);
    public LinkedList<String> mHttpsLogin = toList(sHttpsLoginDns);
    public LinkedList<String> mHttpPay = toList(sHttpPayDns);
    public LinkedList<String> mHttpsPay = toList(sHttpsPayDns);
    public LinkedList<String> mHttpReg = toList(sHttpRegDns);
    public LinkedList<String> mHttpsReg = toList(sHttpsRegDns);
    public LinkedList<String> mHttpAppApi = toList(sHttpAppApiDns);
    public LinkedList<String> mHttpsAppApi = toList(sHttpsAppApiDns);
    public LinkedList<String> mGameInfoc = toList(sGameInfocDns);
    /**
     * Starts at 1 and no method here changes it.
     */
    public int configLevel = 1;
    public static String[] emptyStr = new String[0];
    public String accountBindUrl = "https://passport.example/account/game/mobile/security.html#/safety";
    public String accountSecurityUrl = "https://passport.example/account/game/mobile/security.html#/";

    /**
     * Field initializers, including environment = 1 below, run before this body, so the argument
     * is what finally stays in environment.
     */
    public ApiConfig(int environment) {
        this.environment = environment;
        sErrorMessages.put(500034, sHealthLimitMessage);
        sErrorMessages.put(500035, sDailyLimitMessage);
        sErrorMessages.put(500037, sDailyPlayTimeMessage);
        sErrorMessages.put(500038, sDailyDurationMessage);
    }

    public int environment = 1;
    public int touristRegister = 1; // 0 不支持 1 支持游客模式注册
    public int namePwdRegister = 0; // 0 不支持 1 支持名称+密码注册
    public int loginAndroidHttps = 1; // 0 http 1 https
    public int payAndroidHttps = 1; // 0 http 1 https
    public int regAndroidHttps = 1; // 0 http 1 https

    /**
     * Expected to be JSON array text of keys; while it stays empty, isSdkKeyAllowed returns false
     * without parsing.
     */
    public String allowedListJson = "";

    public boolean realNameRequired = false;
    public boolean loginRealNameRequired = false;

    public String gameName = "游戏名";
    public String cpName = "CP名";

    public String authContent = sDefaultAuthContent;

    public int appleLoginSwitch = 0;

    public String antiAddictionNotice = sAntiAddictionUpgradeTip;

    public String accountModifyNotice = sAccountModifyTip;
    public String upgradeNotice = sUpgradeAccountTip;
    public String agreementVersion = sDefaultAgreementVersion;
    /**
     * Fallbacks passed to optString in applyConfig when cooperation_mode or agreement_mode are
     * absent.
     */
    public String DEFAULT_COOPERATION_MODE = "0";
    public String cooperationMode = "0";
    public String DEFAULT_AGREEMENT_MODE = "0";

    public int authMode = 0;

    /**
     * Guards reordering of the host lists; prependHosts, preferHost, pickHost, getHost and
     * copyList all synchronize on it.
     */
    public Object lock = new Object();

    /**
     * Besides the environment check, this also selects the https base list in getBaseHosts;
     * applyConfig sets environment from config_https.
     */
    public boolean isProductionEnv() {
        return environment == 1;
    }

    public boolean isLocalMode() {
        return false;
    }

    public int getConfigLevel() {
        return configLevel;
    }

    public String getPayLimitTip() {
        return sPayLimitTip;
    }

    /**
     * Only the exact strings "1" and "2" count; a null or empty cooperation mode gives false.
     */
    public boolean isCooperationModeEligible() {
        return TextUtils.equals("1", getCooperationMode()) || TextUtils.equals("2", getCooperationMode());
    }

    public String getAntiAddictionNotice() {
        return antiAddictionNotice;
    }

    public String getAccountModifyNotice() {
        return accountModifyNotice;
    }

    public int getRequestRetryDelay() {
        return sRequestRetryDelay;
    }

    public String getAuthenticationUrl() {
        return sAuthenticationUrl;
    }

    public boolean isSdkInitialized() {
        return sSDKInitialized;
    }

    public boolean isRealNameRequired() {
        return realNameRequired;
    }

    public boolean isLoginRealNameRequired() {
        return loginRealNameRequired;
    }

    public boolean isAgreementSigned() {
        return mAgreementSigned;
    }

    public boolean isAuthModeEnabled() {
        return authMode == 1;
    }

    /**
     * Any parse error or non-string element ends the search and is logged through the catch,
     * returning false even if a later entry would have matched.
     */
    public boolean isSdkKeyAllowed() {
        try {
            if (TextUtils.isEmpty(allowedListJson)) {
                return false;
            }

            JSONArray array = new JSONArray(allowedListJson);
            for (int i = 0; i < array.length(); i++) {
                // The cast throws for numbers or nested values, which sends control to the catch
                // block.
                String key = (String) array.get(i);
                if (TextUtils.equals(key, GameConfig.sSDKKey)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtils.printThrowableStackTrace(e);
        }

        return false;
    }

    public boolean isDebugEnabled() {
        return sDebug;
    }

    public boolean isSpecialMode() {
        return sSpecialMode == 1;
    }

    public boolean isNamePwdRegister() {
        return namePwdRegister == 1;
    }

    public boolean isTouristRegisterEnabled() {
        return touristRegister == 1;
    }

    public String getAccountBindUrl() {
        return accountBindUrl;
    }

    public String getAccountSecurityUrl() {
        return accountSecurityUrl;
    }

    public void resetEnvironment(int environment) {

    }

    /**
     * Moves expectOne to the front of the group's shared list by way of reorderHosts. For example,
     * mFrom [A,B,C] and expectOne B give the order [B,A,C].
     */
    public void preferHost(LinkedList<String> mFrom, String expectOne, String groupName) {
        LinkedList<String> groupHosts;
        synchronized (lock) {
            // Any unknown group name falls back to the base list, the same as "base".
            switch (groupName) {
                case "sdk_app_api":
                    groupHosts = this.getAppApiHosts();
                    break;
                case "reg_tour":
                    groupHosts = this.getRegHosts();
                    break;
                case "pay":
                    groupHosts = this.getPayHosts();
                    break;
                case "login":
                    groupHosts = this.getLoginHosts();
                    break;
                case "base":
                    groupHosts = this.getBaseHosts();
                    break;
                case "config":
                    groupHosts = this.getConfigHosts();
                    break;
                case "gameInfoc":
                    groupHosts = this.getGameInfocHosts();
                    break;
                default:
                    groupHosts = this.getBaseHosts();
            }

            // Works on a copy so the caller's mFrom is untouched. remove drops only the first
            // match, and if expectOne is not in mFrom, addFirst still adds it, growing the copy by
            // one.
            LinkedList<String> copyFrom = new LinkedList<>(mFrom);
            copyFrom.remove(expectOne);
            copyFrom.addFirst(expectOne);
            reorderHosts(groupHosts, copyFrom);
        }
    }

    // Reorders target only when every host in sources is already present in it.
    public final void reorderHosts(LinkedList<String> target, LinkedList<String> sources) {
        // Null or empty sources, or a null target, leave target unchanged.
        if (sources != null && sources.size() != 0 && target != null) {
            boolean match = true;

            // A single source host missing from target cancels the whole reorder.
            for (String next : sources) {
                if (!target.contains(next)) {
                    match = false;
                    break;
                }
            }

            if (match) {
                int targetSize = target.size();
                int hostSize = sources.size();
                // Equal sizes: target becomes a copy of sources in their order.
                if (hostSize == targetSize) {
                    target.clear();
                    target.addAll(sources);
                } else {
                    int hostIdx;
                    int i;
                    // One source host: insert it at the front, then drop its old slot, now one
                    // further on. Target [A,B,C] with source C gives [C,A,B,C], then removing
                    // index 3 gives [C,A,B].
                    if (hostSize == 1) {
                        String oneHost = sources.get(0);
                        hostIdx = target.indexOf(oneHost);
                        target.add(0, oneHost);
                        target.remove(hostIdx + 1);
                    } else {
                        // Otherwise each target slot holding any source host is given the next
                        // source host in sources order, and the other slots stay put. Target
                        // [A,B,C,D] with sources [C,A] becomes [C,B,A,D].
                        hostIdx = 0;

                        // add followed by remove keeps the size constant, so the original
                        // targetSize stays a valid bound.
                        for (i = 0; i < targetSize; ++i) {
                            if (sources.contains(target.get(i)) && hostIdx < hostSize) {
                                target.add(i, sources.get(hostIdx));
                                target.remove(i + 1);
                                ++hostIdx;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as the two-argument form without a Context, so nothing is written to disk.
     */
    public void applyConfig(JSONObject configMap) {
        applyConfig(configMap, null);
    }

    public void applyConfig(JSONObject configMap, Context context) {
        // A config without config_https sets environment to 0, which switches getBaseHosts to the
        // http list.
        setEnvironment(configMap.optInt("config_https", 0));
        String http_list = configMap.optString("http_list");
        String https_list = configMap.optString("https_list");
        int waterMark = configMap.optInt("config_waterMark", 0);
        int httpDnsEnabled = configMap.optInt("config_dns", 1);
        // optInt gives 0 for a missing key, which clears the flag; values other than 0 and 1 leave
        // the previous setting.
        int realNameRequired = configMap.optInt("config_realname");
        if (realNameRequired == 0) {
            this.realNameRequired = false;
        } else if (realNameRequired == 1) {
            this.realNameRequired = true;
        }
        int loginRealNameRequired = configMap.optInt("config_login_realname");
        if (loginRealNameRequired == 0) {
            this.loginRealNameRequired = false;
        } else if (loginRealNameRequired == 1) {
            this.loginRealNameRequired = true;
        }
        int intCompliantStatus = configMap.optInt("agreement_status");
        if (intCompliantStatus == 0) {
            mAgreementSigned = false;
        } else {
            mAgreementSigned = true;
        }
        // optString gives an empty string for a missing key, so absent names replace the built-in
        // defaults with "".
        gameName = configMap.optString("game_name");
        cpName = configMap.optString("cp_name");

        // These keep the class defaults when absent, unlike the realname flags above.
        touristRegister = configMap.optInt("config_tourist_register", 1);
        namePwdRegister = configMap.optInt("config_namepwd_register", 0);
        loginAndroidHttps = configMap.optInt("config_login_android_https", 1);
        payAndroidHttps = configMap.optInt("config_pay_android_https", 1);
        regAndroidHttps = configMap.optInt("config_reg_android_https", 1);

        // Both account URLs fall back to the same literals as their field initializers.
        accountBindUrl = configMap.optString(
                "account_phone_mail_bind",
                "https://passport.example/account/game/mobile/security.html#/safety");
        accountSecurityUrl = configMap.optString(
                "account_security",
                "https://passport.example/account/game/mobile/security.html#/");
        // Writes the static URLs, so the new values are seen through every instance.
        sRiskVerifyUrl = configMap.optString("config_risk_verify_url", sDefaultRiskVerifyUrl);
        sRiskVerifyPayUrl = configMap.optString("config_risk_verify_url_pay",
                sDefaultRiskVerifyPayUrl);
        sGeetestV2Url = configMap.optString("config_geetest_url", sDefaultGeetestV2Url);
        String imgCaptrueUrl = configMap.optString("config_img_url",
                "https://api.example/x/recaptcha/img");

        // optString never returns null for a missing key; "" splits to a single empty entry, which
        // toList drops, so the size check skips it.
        if (http_list != null) {
            LinkedList<String> host = toList(http_list.split(","));
            if (host != null && host.size() > 0) {
                // Configured hosts go to the front in the given order, and duplicates already in
                // the list are moved rather than added twice.
                prependHosts(host, mHttpBase);
            }
        }

        if (https_list != null) {
            LinkedList<String> host = toList(https_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpsBase);
            }
        }

        String http_login_list = configMap.optString("config_login_http");
        String https_login_list = configMap.optString("config_login_https");
        // These groups are only touched when their key holds text; an empty value keeps the
        // current list.
        if (!TextUtils.isEmpty(http_login_list)) {
            LinkedList<String> host = toList(http_login_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpLogin);
            }
        }

        if (!TextUtils.isEmpty(https_login_list)) {
            LinkedList<String> host = toList(https_login_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpsLogin);
            }
        }

        String gameInfocList = configMap.optString("config_gameinfoc");
        if (!TextUtils.isEmpty(gameInfocList)) {
            LinkedList<String> host = toList(gameInfocList.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mGameInfoc);
            }
        }

        String http_pay_list = configMap.optString("config_pay_http");
        String https_pay_list = configMap.optString("config_pay_https");
        if (!TextUtils.isEmpty(http_pay_list)) {
            LinkedList<String> host = toList(http_pay_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpPay);
            }
        }

        if (!TextUtils.isEmpty(https_pay_list)) {
            LinkedList<String> host = toList(https_pay_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpsPay);
            }
        }

        String http_reg_list = configMap.optString("config_reg_http_list");
        String https_reg_list = configMap.optString("config_reg_https_list");
        if (!TextUtils.isEmpty(http_reg_list)) {
            LinkedList<String> host = toList(http_reg_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpReg);
            }
        }

        if (!TextUtils.isEmpty(https_reg_list)) {
            LinkedList<String> host = toList(https_reg_list.split(","));
            if (host != null && host.size() > 0) {
                prependHosts(host, mHttpsReg);
            }
        }

        // Missing keys here reset each field to its default, so a later config without them undoes
        // earlier values.
        authContent = configMap.optString("auth_content",sDefaultAuthContent);
        appleLoginSwitch = configMap.optInt("config_apple_login_switch", 0);
        agreementVersion = configMap.optString("effective_agreement_version",sDefaultAgreementVersion);
        cooperationMode = configMap.optString("cooperation_mode",DEFAULT_COOPERATION_MODE);
        String agreementMode = configMap.optString("agreement_mode",DEFAULT_AGREEMENT_MODE);

        String pay_idc_host = configMap.optString("idc_pay_host");
        String pay_idc_host_sh = configMap.optString("idc_pay_host_sh");
        String pay_idc_host_gz = configMap.optString("idc_pay_host_gz");
        LinkedList<String> pay_idc_hosts = splitHosts(pay_idc_host);
        LinkedList<String> pay_idc_hosts_sh =  splitHosts(pay_idc_host_sh);
        LinkedList<String> pay_idc_hosts_gz =  splitHosts(pay_idc_host_gz);

        // Saves the whole incoming JSON, including keys this method does not read.
        if (context != null) {
            saveConfigFile(context, configMap.toString());
        }
    }

    // Sorts the not yet tried tail of mFrom into the group's current preference order
    // and returns the host at position step.
    public String pickHost(LinkedList<String> mFrom, int step,
                           String groupName, boolean normalOrder) {
        // Same group-name mapping as preferHost; unknown names use the base list.
        LinkedList<String> groupHosts;
        synchronized (lock) {
            switch (groupName) {
                case "sdk_app_api":
                    groupHosts = this.getAppApiHosts();
                    break;
                case "reg_tour":
                    groupHosts = this.getRegHosts();
                    break;
                case "pay":
                    groupHosts = this.getPayHosts();
                    break;
                case "login":
                    groupHosts = this.getLoginHosts();
                    break;
                case "base":
                    groupHosts = this.getBaseHosts();
                    break;
                case "config":
                    groupHosts = this.getConfigHosts();
                    break;
                case "gameInfoc":
                    groupHosts = this.getGameInfocHosts();
                    break;
                default:
                    groupHosts = this.getBaseHosts();
            }

            // hosts_num is how many trailing entries of mFrom get sorted. Step 0 sorts everything.
            // Later steps sort from step onward, or, with normalOrder, only the entries after
            // step, so the returned host is not part of the sort.
            int mFromSize = mFrom.size();
            int hosts_num;
            if (step == 0) {
                hosts_num = mFromSize - step;
            } else {
                if (normalOrder) {
                    hosts_num = mFromSize - step - 1;
                } else {
                    hosts_num = mFromSize - step;
                }
            }

            // Fewer than two entries need no sorting. A step at or past the end of mFrom makes get
            // throw IndexOutOfBoundsException.
            if (hosts_num < 2) {
                return mFrom.get(step);
            } else {
                int[] pos = new int[hosts_num];
                int start = mFromSize - hosts_num;

                int index;
                // Any tail host absent from the group list leaves mFrom unchanged and returns the
                // entry at step as it is.
                for (int i = start; i < mFromSize; ++i) {
                    index = groupHosts.indexOf(mFrom.get(i));
                    pos[i - start] = index;
                    if (index == -1) {
                        return mFrom.get(step);
                    }
                }

                // Sorting the group indices puts the tail into the group's current order. Group
                // [B,C,A] with mFrom [A,B,C] and step 0 gives indices 2,0,1, sorted 0,1,2, so
                // mFrom becomes [B,C,A] and B is returned.
                Arrays.sort(pos);
                index = 0;

                // Writes back into the caller's mFrom in place, slot by slot; the add and remove
                // pair keeps its size fixed.
                for (int j = start; j < mFromSize; ++j) {
                    mFrom.add(j, groupHosts.get(pos[index++]));
                    mFrom.remove(j + 1);
                }

                return mFrom.get(step);
            }
        }
    }

    /**
     * Returns the entry at pos of the live group list; a pos outside it throws
     * IndexOutOfBoundsException.
     */
    @Deprecated
    public String getHost(int pos, String groupName) {
        LinkedList<String> result;
        synchronized (lock) {
            switch (groupName) {
                case "sdk_app_api":
                    result = this.getAppApiHosts();
                    break;
                case "reg_tour":
                    result = this.getRegHosts();
                    break;
                case "pay":
                    result = this.getPayHosts();
                    break;
                case "login":
                    result = this.getLoginHosts();
                    break;
                case "base":
                    result = this.getBaseHosts();
                    break;
                case "config":
                    result = this.getConfigHosts();
                    break;
                case "gameInfoc":
                    result = this.getGameInfocHosts();
                    break;
                default:
                    result = this.getBaseHosts();
            }

            return result.get(pos);
        }
    }

    /**
     * Snapshot copy taken under lock, so iterating the result is not disturbed by later reorders
     * of the source list.
     */
    public LinkedList<String> copyList(LinkedList<String> list) {
        synchronized(lock) {
            return new LinkedList<>(list);
        }
    }

    /**
     * Builds a new list on every call, https hosts first and then http ones, so reorders applied
     * to the returned list change only that copy.
     */
    public LinkedList<String> getConfigHosts() {
        LinkedList<String> hosts = new LinkedList<>();
        if (mHttpsBase != null && mHttpsBase.size() > 0) {
            hosts.addAll(mHttpsBase);
        }

        if (mHttpBase != null && mHttpBase.size() > 0) {
            hosts.addAll(mHttpBase);
        }
        return hosts;
    }

    /**
     * Returns the live list, not a copy; callers that iterate it should hold lock.
     */
    public LinkedList<String> getBaseHosts() {
        if (isProductionEnv()) {
            return mHttpsBase;
        } else {
            return mHttpBase;
        }
    }

    public LinkedList<String> getGameInfocHosts() {
        return this.mGameInfoc;
    }

    public LinkedList<String> getLoginHosts() {
        if (this.loginAndroidHttps == 1) {
            return this.mHttpsLogin;
        } else {
            return this.mHttpLogin;
        }
    }

    public LinkedList<String> getPayHosts() {
        if (this.payAndroidHttps == 1) {
            return this.mHttpsPay;
        } else {
            return this.mHttpPay;
        }
    }

    public LinkedList<String> getRegHosts() {
        if (this.regAndroidHttps == 1) {
            return this.mHttpsReg;
        } else {
            return this.mHttpReg;
        }
    }

    public LinkedList<String> getAppApiHosts() {
        if (sAppApiSelector == 1) {
            return this.mHttpsAppApi;
        } else {
            return this.mHttpAppApi;
        }
    }

    /**
     * An empty or null value is replaced by the default and stored, so later calls return the
     * default directly.
     */
    public String getAuthContent() {
        if (TextUtils.isEmpty(authContent)) {
            authContent = sDefaultAuthContent;
        }

        return authContent;
    }

    public boolean isAppleLoginEnabled() {
        return 1 == this.appleLoginSwitch;
    }

    public String getUpgradeNotice() {
        return upgradeNotice;
    }

    public String getUserAgreementUrl() {
        return sUserAgreementUrl;
    }

    public int getPollInterval() {
        return sPollInterval;
    }

    public String getHealthReminderDialogMessage() {
        return sHealthReminderDialogMessage;
    }

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public String getSdkAgreementUrl() {
        return sSdkAgreementUrl;
    }

    public String getLicenceUrl() {
        return sLicenceUrl;
    }

    public String getPrivacyUrl() {
        return sPrivacyUrl;
    }

    public String getCooperationMode() {
        return cooperationMode;
    }

    public String getRiskVerifyUrl() {
        return sRiskVerifyUrl;
    }

    public String getRiskVerifyPayUrl() {
        return sRiskVerifyPayUrl;
    }

    public String getGeetestV2Url() {
        return sGeetestV2Url;
    }

    public String getHealthyGamingNoticeShort() {
        return sHealthyGamingNoticeShort;
    }

    /**
     * Name of the file in the app's private internal storage that saveConfigFile writes.
     */
    private static final String CONFIG_FILE = "obratix-config.ini";
    public void saveConfigFile(Context ctx, String content) {
        // MODE_PRIVATE: each save replaces the previous file. A FileNotFoundException is
        // dropped without logging.
        try (FileOutputStream out = ctx.openFileOutput(CONFIG_FILE, Context.MODE_PRIVATE)) {
            // Stored as the UTF-8 bytes of the JSON text as given, without reformatting.
            out.write(content.getBytes("UTF-8"));
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            LogUtils.printExceptionStackTrace(e);
        }
    }

    /**
     * Always returns a list, never null; empty or null input gives an empty list.
     */
    public final LinkedList<String> splitHosts(String urls) {
        LinkedList<String> lst = new LinkedList<>();
        if (!TextUtils.isEmpty(urls)) {
            lst = toList(urls.split(","));
        }
        return lst;
    }

    /**
     * Walks h from last to first, putting each host at index 0, so the final front order matches
     * h. Base [X,Y,Z] with h [Z,W] first becomes [W,X,Y,Z], then [Z,W,X,Y].
     */
    public final void prependHosts(LinkedList<String> h, LinkedList<String> base) {
        if (h != null && h.size() > 0) {
            int size = h.size();
            for (int i = size - 1; i >= 0; --i) {
                String host = h.get(i);
                // Empty entries are skipped. The lock is taken per host, so another thread may see
                // the list partly updated between hosts.
                if (!TextUtils.isEmpty(host)) {
                    synchronized (lock) {
                        if (base.contains(host)) {
                            base.remove(host);
                        }
                        base.add(0, host);
                    }
                }
            }
        }
    }

    /**
     * Keeps entries as given with no trimming, so "a, b" yields "a" and " b"; null and empty
     * entries are dropped. The result is always a new list, even for null input.
     */
    public static LinkedList<String> toList(String[] host) {
        LinkedList<String> lst = new LinkedList<>();
        if (host != null && host.length > 0) {
            for (int i = 0; i < host.length; i++) {
                String h = host[i];
                if (h != null && h.length() > 0) {
                    lst.add(host[i]);
                }
            }
        }

        return lst;
    }

    /**
     * Replaces the list reference itself without taking lock, and the caller's list becomes the
     * live base list.
     */
    public void setHttpBase(LinkedList<String> base) {
        this.mHttpBase = base;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    /**
     * Any failure of the preference write is swallowed, so the caller gets no sign that nothing
     * was saved.
     */
    public void saveAppleWebClientId(Context ctx, String webClientId) {
        try {
            SdkPreferences.put(ctx, "apple_web_client_id", webClientId);
        } catch (Throwable t) {
        }
    }

    public String appleWebClientId = "";
    /**
     * Also caches the value in appleWebClientId. On any failure the previously cached value,
     * initially "", is returned.
     */
    public String loadAppleWebClientId(Context ctx) {
        try {
            appleWebClientId = (String)SdkPreferences.get(ctx, "apple_web_client_id", "");
        } catch (Throwable t) {
        }
        return appleWebClientId;
    }

    public String redirectUrl = "";
    /**
     * Only persists the value; the redirectUrl field changes only through loadRedirectUrl.
     */
    public void saveRedirectUrl(Context ctx, String redirectUrl) {
        try {
            SdkPreferences.put(ctx, "redirect_url", redirectUrl);
        } catch (Throwable t) {
        }
    }

    /**
     * Same pattern as loadAppleWebClientId: caches the stored value and falls back to the last
     * cached one on any error.
     */
    public String loadRedirectUrl(Context ctx) {
        try {
            redirectUrl = (String)SdkPreferences.get(ctx, "redirect_url", "");
        } catch (Throwable t) {
        }
        return redirectUrl;
    }
}
