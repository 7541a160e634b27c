/*
 * Plays both hosts in one Robolectric run and prints what happens. First the launcher follows the
 * chain of screens from the package's launch intent, refusing every permission request, until a
 * screen starts nothing more. Then a game writes a config file, fakes a GPS fix and a geocoded
 * address, and drives SGPay through init, a session, config reads, a charge, a reset and exit. The
 * run ends by printing every message logged under the "Statistics" tag, so each call's effect can
 * be read off.
 */
package com.sg.brironor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sg.brironor.pay.AddressGeocoder;
import com.sg.brironor.pay.SGPay;
import com.sg.brironor.pay.UnityInitCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The hosts' part: Android's launcher starts the app, then a game creates and calls SGPay.
 * Not part of the plain test run; start it with mvn -q test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressGeocoder.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        System.out.println("== the app, as the launcher starts it");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each pass builds the screen that the previous pass started, and the loop stops when a
        // screen starts no further activity.
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowActivity shadow = shadowOf(screen);
            System.out.println(screen.getClass().getName());
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null) {
                shadow.getNextStartedActivity(); // the system's permission dialog
                System.out.println("  requested " + Arrays.toString(request.requestedPermissions) + ", answer: refused");
                // Every permission is answered with PERMISSION_DENIED, so the run takes the
                // refused path, which ScreensTest shows still moves on to the start screen.
                int[] refused = new int[request.requestedPermissions.length];
                Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
            }
            // This polls up to 100 times 50 ms apart, about five seconds, and runs posted
            // main-thread work on each poll, because screens finish from posted work such as
            // StartActivity's close after two seconds.
            for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Reading the started intent also consumes it, so the next pass builds that screen
            // once.
            intent = shadow.getNextStartedActivity();
            System.out.println("  opened " + (intent == null ? "nothing" : intent.getComponent().getClassName())
                    + ", finished: " + screen.isFinishing());
        }

        System.out.println("== the game");
        File config = File.createTempFile("sgconfig", ".properties");
        config.deleteOnExit();
        Files.write(config.toPath(), "addr=江苏,上海\nutou=1\nroot=1\nad=0\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("sg.config", config.getPath());
        final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The GPS fix and the AddressGeocoder shadow's line give Statistics.initBDLocation a
        // Shanghai address to hand on.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        AddressGeocoder.line = "中国上海市浦东新区";

        SGPay pay = new SGPay(() -> game, new UnityInitCallback() {
            @Override
            public void success() {
                System.out.println("init callback: success");
            }

            @Override
            public void fail(String reason) {
                System.out.println("init callback: fail " + reason);
            }
        });
        // Runs the SDK switches that Statistics posted to the main thread during init.
        shadowOf(Looper.getMainLooper()).idle();
        pay.onResume();
        pay.onPause();
        // deeplink is not in the file, so its line shows how a missing key reads.
        for (String key : new String[] {"addr", "utou", "ad", "ab", "deeplink"}) {
            System.out.println("getConfig(" + key + "): " + pay.getConfig(key));
        }
        // A request and then its success, so the log shows the order being paid.
        pay.talkingDataononChargeRequest("order-1", "gems", 6.0);
        pay.talkingDataonChargeSuccess("order-1");
        // resetPay posts the switches again, which is why the looper is idled a second time.
        pay.resetPay();
        shadowOf(Looper.getMainLooper()).idle();
        pay.exit(() -> System.out.println("exit callback: exit"));

        System.out.println("== the \"Statistics\" log");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Statistics")) {
            System.out.println(item.msg);
        }
    }
}
