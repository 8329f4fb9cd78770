/*
 * Checks BaseSDKConnectManager under Robolectric against the Track class of com.base.trackingdata.
 * That class keeps each reported event as a map in Track.events, and what was set in
 * Track.logLevels and Track.whiteList. setUp clears the static singleton and sets isNew, so
 * getInstance builds a fresh manager; tearDown empties Track's static records so each test counts
 * from zero. The tests cover the kept switches, the delayed init, each event kind, log levels,
 * device queries, the choice of Track class and a cloud handler's plain event.
 */
package com.base.baseconnnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.base.trackingdata.Track;
import com.vallerex.cloudgame.message.handler.AlyCloudGameMessageHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

/** The bridge to the analytics SDK, over its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseSDKConnectManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, String> data = Collections.singletonMap("k", "v");
    private BaseSDKConnectManager manager;

    @Before
    public void setUp() {
        // Both are static, so without this reset one test's manager and version choice would carry
        // into the next.
        BaseSDKConnectManager.baseSDKConnectImp = null;
        BaseSDKConnectManager.isNew = true;
        manager = BaseSDKConnectManager.getInstance();
    }

    @After
    public void tearDown() {
        // Track's records are static too; clearing them keeps latest() and the count of 10 from
        // seeing earlier tests' events.
        Track.events.clear();
        Track.logLevels.clear();
    }

    private Map<String, Object> initFields() {
        // Valid only once trackObject is set and is the trackingdata Track.
        return ((Track) manager.trackObject).initFields;
    }

    private static Map<String, Object> latest() {
        // Only the most recent event; with none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        return Track.events.get(Track.events.size() - 1);
    }

    private static void assertEvent(String kind, String eventId, Map<String, String> map) {
        assertEquals(kind, latest().get("kind"));
        assertEquals(eventId, latest().get("eventId"));
        assertEquals(map, latest().get("map"));
    }

    @Test
    public void switchesAreKeptAcrossInstances() {
        // Off by default. Once saved on through one manager, both switches read back on through
        // fresh ones, so the switches live outside the instance.
        assertFalse(manager.getTrackConfig(app));
        manager.saveTrackConfig(app, true);
        new BaseSDKConnectManager().saveFingerprintConfig(app, true);
        assertTrue(new BaseSDKConnectManager().getTrackConfig(app));
        assertTrue(new BaseSDKConnectManager().getFingerprintConfig(app));
        manager.saveFingerprintConfig(app, false);
        assertFalse(manager.getFingerprintConfig(app));
        // A null context reads false and its save changes nothing, so the last assert still sees
        // true.
        assertFalse(manager.getTrackConfig(null));
        manager.saveTrackConfig(null, false);
        assertTrue(manager.getTrackConfig(app));
    }

    @Test
    public void setSwitchTrackInitsTheTrackSdkWithTheKeptFields() {
        manager.initTrack(app, "https://cfg.example", "https://report.example", "pro", "buvid-1", "1001",
                "udid-1", "2001", "1", "m-1", "android", "9.2.0");
        // setSwitchTrack posts the track init to the main looper, so trackObject stays null until
        // idleMainLooper runs it.
        manager.setSwitchTrack("1", "1");
        assertNull(manager.trackObject);
        ShadowLooper.idleMainLooper();

        // The first "1" turns isOpen on and the second turns isEncrypt on; the other fields are
        // those given to initTrack.
        assertEquals(true, initFields().get("isOpen"));
        assertEquals(true, initFields().get("isEncrypt"));
        assertSame(app, initFields().get("application"));
        assertEquals("https://report.example", initFields().get("reportUrl"));
        assertEquals("buvid-1", initFields().get("buvid"));
        assertEquals("9.2.0", initFields().get("sdkVer"));

        // "0" and null both read as off.
        manager.setSwitchTrack("0", null);
        ShadowLooper.idleMainLooper();
        assertEquals(false, initFields().get("isOpen"));
        assertEquals(false, initFields().get("isEncrypt"));
    }

    @Test
    public void eventsReachTheTrackSdkWithTheirArguments() {
        // Each report is recorded under its own kind name, with its id, action, label, value and
        // map.
        manager.reportClickEvent(true, "click-1", "tap", "label", "value", data);
        assertEvent("click", "click-1", data);
        assertEquals("tap", latest().get("eventAction"));
        assertEquals("label", latest().get("eventLabel"));
        assertEquals("value", latest().get("eventValue"));
        manager.reportPageViewEvent(true, "page-1", "a", "l", "v", data);
        assertEvent("pageView", "page-1", data);
        manager.reportPageViewH5Event(true, "h5-1", "a", "l", "v", "page-id", "https://h5.example", data);
        assertEvent("pageViewH5", "h5-1", data);
        // The page view H5 record keeps no pageId.
        assertFalse(latest().containsKey("pageId"));
        manager.reportClickH5Event(true, "h5-click", "a", "l", "v", data);
        assertEvent("clickH5", "h5-click", data);
        manager.reportSystemEvent(true, "sys-1", "a", "l", "v", data);
        assertEvent("system", "sys-1", data);
        manager.reportCustomEvent(true, "custom-1", "a", "l", "v", data);
        assertEvent("custom", "custom-1", data);
        manager.reportFlutterEvent(true, "flutter-1", "a", "l", "v", data);
        assertEvent("flutter", "flutter-1", data);
        manager.reportExposureEvent(true, "exp-1", "a", "l", "v", data, 10L, 20L);
        assertEvent("exposure", "exp-1", data);
        assertEquals(20L, latest().get("endTime"));
        manager.reportExposureH5Event(true, "exp-h5", "a", "l", "v", "page-id", "https://h5.example", data, 30L, 40L);
        assertEvent("exposureH5", "exp-h5", data);
        assertEquals("https://h5.example", latest().get("pageUrl"));
        assertEquals(30L, latest().get("startTime"));
        manager.reportEvent("plain-1", data);
        assertEvent("event", "plain-1", data);
        // Ten reports, one of each kind including reportEvent, all with isOpen true.
        assertEquals(10, Track.events.size());

        // With isOpen false the click is dropped and the count stays at 10.
        manager.reportClickEvent(false, "dropped", "a", "l", "v", data);
        assertEquals(10, Track.events.size());

        // trackLogin's id is attached to events reported after it.
        manager.trackLogin("uid-79");
        manager.reportCustomEvent(true, "after-login", "a", "l", "v", data);
        assertEquals("uid-79", latest().get("userId"));
    }

    @Test
    public void logLevelsAndWhiteListReachTheTrackSdk() {
        manager.setLogLevelDispensable("1");
        manager.setLogLevelImportant("2");
        manager.setLogLevelFull("3");
        manager.setLogLevelNormal("4");
        // The white list is passed through as one comma-separated string.
        manager.setWhiteList("1001,1002");
        // The expected text depends on logLevels keeping the order of the four calls.
        assertEquals("{dispensable=1, important=2, full=3, normal=4}", Track.logLevels.toString());
        assertEquals("1001,1002", Track.whiteList);
    }

    @Test
    public void deviceQueriesAnswerFromTheTrackSdk() throws Exception {
        manager.initTrack(app, "c", "r", "p", "buvid-2", "1001", "u", "2001", "1", "m", "android", "9.2.0");
        // Tracking on, encryption off; idling the looper runs the init so the queries have a
        // trackObject.
        manager.setSwitchTrack("1", "0");
        ShadowLooper.idleMainLooper();
        // deviceId is the argument, while appId and buvid come from initTrack.
        Map<String, Object> info = manager.getBsDeviceInfo("device-3");
        assertEquals("device-3", info.get("deviceId"));
        assertEquals("1001", info.get("appId"));
        assertEquals("buvid-2", info.get("buvid"));

        manager.trackLogin("uid-7");
        manager.reportCustomEvent(true, "latest", "a", "l", "v", data);
        // getLatestBeanInfo returns the last event as JSON text.
        JSONObject bean = new JSONObject(manager.getLatestBeanInfo(app, "device-3"));
        assertEquals("latest", bean.getString("eventId"));
        // Querying does not reset the logged-in user or the app id.
        manager.reportCustomEvent(true, "after-query", "a", "l", "v", data);
        assertEquals("uid-7", latest().get("userId"));
        assertEquals("1001", manager.getBsDeviceInfo("device-3").get("appId"));
    }

    @Test
    public void switchNewVersionChoosesTheTrackClassOfNewObjects() {
        // "0" selects com.base.track.Track; getLatestBeanInfo creates trackObject when there is
        // none.
        manager.switchNewVersion("0");
        manager.getLatestBeanInfo(app, "d");
        assertEquals(com.base.track.Track.class, manager.trackObject.getClass());
        manager.switchNewVersion("1");
        // Cleared so that the next query builds a new object of the newly chosen class.
        manager.trackObject = null;
        manager.getLatestBeanInfo(app, "d");
        assertEquals(Track.class, manager.trackObject.getClass());
    }

    @Test
    public void aCloudHandlersTrackTextArrivesAsAPlainEvent() {
        new AlyCloudGameMessageHandler(app).reportTrackT("cloud says hi");
        // reportTrackT uses the handler's provider name, here "AlyCloudGameMessageHand", as the
        // event id and puts the text under "msg".
        assertEvent("event", "AlyCloudGameMessageHand", Collections.singletonMap("msg", "cloud says hi"));
    }
}
