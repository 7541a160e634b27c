package com.sg.brironor.statistics;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Front of the statistics and ad SDKs that the game's pay adapter starts (TalkingData, utou,
 * utou4, the RT SDK, Baidu and its location, the game shell). Those SDKs are not part of this
 * build: Statistics does its own part and reports each event that it would hand them as one
 * line to the Android log under the tag "Statistics".
 */
public class Statistics {

    private static final String TAG = "Statistics";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** Charge requests not yet paid: id to "type amount". */
    private static final Map<String, String> charges = new HashMap<>();
    /** Activities in a session: class name to the time of their onResume. */
    private static final Map<String, Long> sessions = new HashMap<>();

    public static void init(Activity activity) {
        Log.i(TAG, "TalkingData started for " + activity.getApplication().getPackageName());
    }

    public static void init(Activity activity, Callable<String> on) {
        initSDK("utou", on);
    }

    public static void initUtou4(Activity activity, Callable<String> on) {
        initSDK("utou4", on);
    }

    public static void initRTSDK(Activity activity, Callable<String> on) {
        initSDK("RT SDK", on);
    }

    public static void initBaidu(Activity activity, Callable<String> on) {
        initSDK("Baidu", on);
    }

    public static void initGameShell(Activity activity, Callable<String> on) {
        initSDK("game shell", on);
    }

    /**
     * The switch is read once the main thread runs the posted work, after the online config
     * had its time to arrive: null, "0" or a switch that throws leaves the SDK off.
     */
    private static void initSDK(final String sdk, final Callable<String> on) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String value;
                try {
                    value = on.call();
                } catch (Exception e) {
                    value = null;
                }
                if (value == null || "0".equals(value)) {
                    Log.i(TAG, sdk + " off");
                } else {
                    Log.i(TAG, sdk + " started: " + value);
                }
            }
        });
    }

    /**
     * Hands the device's address line (last known location, through Geocoder) to compare;
     * null when there is no location or no address.
     */
    public static void initBDLocation(Activity activity, Comparable<String> compare) {
        String address = null;
        try {
            LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                List<Address> addresses = new Geocoder(activity)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0).getAddressLine(0);
                }
            }
        } catch (SecurityException | IOException e) {
            Log.i(TAG, "location failed: " + e);
        }
        Log.i(TAG, "location: " + address);
        compare.compareTo(address);
    }

    public static void onResume(Activity activity) {
        String name = activity.getClass().getName();
        sessions.put(name, SystemClock.elapsedRealtime());
        Log.i(TAG, "session start " + name);
    }

    public static void onPause(Activity activity) {
        String name = activity.getClass().getName();
        Long start = sessions.remove(name);
        Log.i(TAG, "session end " + name
                + (start == null ? "" : " after " + (SystemClock.elapsedRealtime() - start) + " ms"));
    }

    public static void talkingdataGameOncharge(String id, String type, double amount) {
        String order = type + " " + amount;
        charges.put(id, order);
        Log.i(TAG, "charge request " + id + ": " + order);
    }

    public static void talkingdataGameOnchargeSuccess(String id) {
        String order = charges.remove(id);
        Log.i(TAG, order == null ? "charge success of unknown order " + id : "charge paid " + id + ": " + order);
    }
}
