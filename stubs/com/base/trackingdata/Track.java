/*
 * Stand-in for the analytics (track) SDK, a service this machine lacks; BaseSDKConnectManager
 * loads it by name. Each instance keeps its own init and login; the events, log levels and white
 * list are shared by all instances, for a caller to read.
 */
package com.base.trackingdata;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Track {
    /** This instance's last init's arguments, by name. */
    public final Map<String, Object> initFields = new LinkedHashMap<>();
    /** Each kept event, oldest first. */
    public static final List<Map<String, Object>> events = new ArrayList<>();
    public static final Map<String, String> logLevels = new LinkedHashMap<>();
    public static String whiteList;
    public String userId;
    public static int updates;

    public void init(boolean isOpen, Application application, String trackConfigUrl, String reportUrl,
                     String proId, String buvid, String appId, String udid, String serverId, String channelId,
                     String merchantId, String sdkType, String sdkVer, boolean isEncrypt) {
        initFields.clear();
        initFields.put("isOpen", isOpen);
        initFields.put("application", application);
        initFields.put("trackConfigUrl", trackConfigUrl);
        initFields.put("reportUrl", reportUrl);
        initFields.put("proId", proId);
        initFields.put("buvid", buvid);
        initFields.put("appId", appId);
        initFields.put("udid", udid);
        initFields.put("serverId", serverId);
        initFields.put("channelId", channelId);
        initFields.put("merchantId", merchantId);
        initFields.put("sdkType", sdkType);
        initFields.put("sdkVer", sdkVer);
        initFields.put("isEncrypt", isEncrypt);
    }

    public void update() {
        updates++;
    }

    private Map<String, Object> keep(boolean isOpen, String kind, String eventId, String eventAction,
                                            String eventLabel, String eventValue, Map<String, String> map) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("kind", kind);
        event.put("eventId", eventId);
        event.put("eventAction", eventAction);
        event.put("eventLabel", eventLabel);
        event.put("eventValue", eventValue);
        event.put("map", map);
        event.put("userId", userId);
        if (isOpen) {
            events.add(event);
        }
        return event;
    }

    public void reportClickEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                 String eventValue, Map<String, String> map) {
        keep(isOpen, "click", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportPageViewEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                    String eventValue, Map<String, String> map) {
        keep(isOpen, "pageView", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportPageViewH5Event(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                      String eventValue, Map<String, String> map) {
        keep(isOpen, "pageViewH5", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportClickH5Event(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                   String eventValue, Map<String, String> map) {
        keep(isOpen, "clickH5", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportSystemEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                  String eventValue, Map<String, String> map) {
        keep(isOpen, "system", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportCustomEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                  String eventValue, Map<String, String> map) {
        keep(isOpen, "custom", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportFlutterEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                   String eventValue, Map<String, String> map) {
        keep(isOpen, "flutter", eventId, eventAction, eventLabel, eventValue, map);
    }

    public void reportEvent(String eventId, Map<String, String> map) {
        keep(true, "event", eventId, null, null, null, map);
    }

    public void reportExposureEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                    String eventValue, Map<String, String> map, long startTime, long endTime) {
        Map<String, Object> event = keep(isOpen, "exposure", eventId, eventAction, eventLabel, eventValue, map);
        event.put("startTime", startTime);
        event.put("endTime", endTime);
    }

    public void reportExposureH5Event(boolean isOpen, String eventId, String eventAction, String eventLabel,
                                      String eventValue, String pageId, String pageUrl, Map<String, String> map,
                                      long startTime, long endTime) {
        Map<String, Object> event = keep(isOpen, "exposureH5", eventId, eventAction, eventLabel, eventValue, map);
        event.put("pageId", pageId);
        event.put("pageUrl", pageUrl);
        event.put("startTime", startTime);
        event.put("endTime", endTime);
    }

    public void setLogLevelDispensable(String level) {
        logLevels.put("dispensable", level);
    }

    public void setLogLevelImportant(String level) {
        logLevels.put("important", level);
    }

    public void setLogLevelFull(String level) {
        logLevels.put("full", level);
    }

    public void setLogLevelNormal(String level) {
        logLevels.put("normal", level);
    }

    public void setWhiteList(String list) {
        whiteList = list;
    }

    /** The device id with the init fields that name the game and the SDK. */
    public Map<String, Object> getBsGameDeviceInfo(String deviceId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("deviceId", deviceId);
        for (String key : new String[]{"appId", "serverId", "channelId", "merchantId", "buvid", "udid", "sdkType", "sdkVer"}) {
            info.put(key, initFields.get(key));
        }
        return info;
    }

    /** The latest kept event as JSON, or null when none is kept. */
    public String queryLatestBean(Context context, String deviceId) {
        if (events.isEmpty()) {
            return null;
        }
        return new JSONObject(events.get(events.size() - 1)).toString();
    }

    public void trackLogin(String id) {
        userId = id;
    }
}
