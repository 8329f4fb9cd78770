/*
 * Declares the calls that reach the track SDK from the base SDK: a setup with the app's
 * identifiers and two endpoints, reports of each kind of event, and the login of a user. Each
 * event report carries an id and a map of further fields, and every one but reportEvent also takes
 * an isOpen switch with an action, a label and a value.
 */
package com.base.baseconnnect;

import android.app.Application;

import java.util.Map;

/**
 * What the base SDK asks of the track SDK.
 */
public interface BaseSDKConnect {

    /**
     * The eleven String parameters share one type, so a swapped pair still compiles; callers must
     * keep this order.
     */
    void initTrack(Application context, String trackConfigUrl, String reportUrl, String proId, String buvid,
                   String appId, String udid, String serverId, String channelId, String merchatId,
                   String sdkType, String sdkVer);

    void reportClickEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                          String eventValue, Map<String, String> map);

    void reportPageViewEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                             String eventValue, Map<String, String> map);

    /**
     * The H5 variants add pageId and pageUrl for the page the event came from.
     */
    void reportPageViewH5Event(boolean isOpen, String eventId, String eventAction, String eventLabel,
                               String eventValue, String pageId, String pageUrl, Map<String, String> map);

    void reportClickH5Event(boolean isOpen, String eventId, String eventAction, String eventLabel,
                            String eventValue, Map<String, String> map);

    void reportSystemEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                           String eventValue, Map<String, String> map);

    void reportCustomEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                           String eventValue, Map<String, String> map);

    void reportFlutterEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                            String eventValue, Map<String, String> map);

    /**
     * The only report without isOpen, action, label or value: just an id and the map.
     */
    void reportEvent(String eventId, Map<String, String> map);

    /**
     * startTime and endTime bound the exposure; the interface fixes no unit for them.
     */
    void reportExposureEvent(boolean isOpen, String eventId, String eventAction, String eventLabel,
                             String eventValue, Map<String, String> map, long startTime, long endTime);

    void reportExposureH5Event(boolean isOpen, String eventId, String eventAction, String eventLabel,
                               String eventValue, String pageId, String pageUrl, Map<String, String> map,
                               long startTime, long endTime);

    void trackLogin(String userId);
}
