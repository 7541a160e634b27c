package com.sg.brironor.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.datalab.SGManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** SGPay as the game creates and calls it, with Statistics behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class SGPayTest {

    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void device() {
        // SGManager.results and the sg.config property are static and outlive a test, so they are
        // cleared first, or one test's config would leak into the next.
        SGManager.results.clear();
        System.clearProperty("sg.config");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private SGPay create(String address) {
        AddressGeocoder.line = address;
        SGPay pay = new SGPay(() -> game, new UnityInitCallback() {
            @Override
            public void success() {
                calls.add("success");
            }

            @Override
            public void fail(String reason) {
                calls.add("fail " + reason);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    private SGPay createWithConfig(String config, String address) throws Exception {
        File file = File.createTempFile("sgconfig", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        System.setProperty("sg.config", file.getPath());
        return create(address);
    }

    private static List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Statistics")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void configSwitchesSdksAndItsRegionsReplaceTheDefault() throws Exception {
        // The Beijing address lies inside addr=江苏,北京, so ab reads 0. Baidu logs 2, the value of
        // ad, and utou4 and game shell have no key of their own, so they log off.
        SGPay pay = createWithConfig("addr=江苏,北京\nutou=1\nroot=1\nad=2\n", "中国北京市海淀区");
        assertEquals(List.of("success"), calls);
        assertEquals("2", pay.getConfig("ad"));
        assertNull(pay.getConfig("deeplink"));
        assertEquals("0", pay.getConfig("ab"));
        assertTrue(log().containsAll(List.of("utou started: 1", "utou4 off", "RT SDK started: 1",
                "Baidu started: 2", "game shell off", "location: 中国北京市海淀区")));

        // Putting root=0 straight into results and calling resetPay makes RT SDK log off, so that
        // switch is read again from root on each reset.
        SGManager.results.put("root", "0");
        pay.resetPay();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RT SDK off", log().get(log().size() - 1));
    }

    @Test
    public void regionDroppedByTheConfigLeavesAb() throws Exception {
        // Shanghai is outside 江苏,北京 and ab reads 4, so the config's list replaces the default
        // regions instead of adding to them.
        assertEquals("4", createWithConfig("addr=江苏,北京\n", "中国上海市浦东新区").getConfig("ab"));
    }

    @Test
    public void withoutConfigFailsAndTheDefaultRegionsApply() {
        SGPay pay = create("中国上海市浦东新区");
        assertEquals(List.of("fail sg.config is not set"), calls);
        assertEquals("0", pay.getConfig("ab"));
    }

    @Test
    public void noLocationHandsNullAndLeavesAb() {
        // With no last known fix, Statistics hands null on and logs "location: null", and ab reads
        // 4, the same as for an address outside the regions.
        shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        assertEquals("4", create("中国上海市浦东新区").getConfig("ab"));
        assertTrue(log().contains("location: null"));
    }

    @Test
    public void sessionsChargesAndExit() {
        // A null address line is enough here, since this test only looks at sessions, charges and
        // exit.
        SGPay pay = create(null);
        pay.onResume();
        pay.onPause();
        pay.talkingDataononChargeRequest("order1", "gems", 6.0);
        pay.talkingDataonChargeSuccess("order1");
        // A second success for the same id finds nothing, because the first one removed the order.
        pay.talkingDataonChargeSuccess("order1");
        pay.exit(() -> calls.add("exit"));
        // exit(null) must not throw, and calls keeps "exit" from the first call as its last entry.
        pay.exit(null);
        List<String> log = log();
        // The last five log lines must match exactly. The session lasts 0 ms because Robolectric's
        // SystemClock does not advance between the two calls.
        assertEquals(List.of("session start android.app.Activity", "session end android.app.Activity after 0 ms",
                "charge request order1: gems 6.0", "charge paid order1: gems 6.0",
                "charge success of unknown order order1"), log.subList(log.size() - 5, log.size()));
        assertEquals("exit", calls.get(calls.size() - 1));
    }
}
