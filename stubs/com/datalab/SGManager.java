package com.datalab;

import android.app.Activity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the maker's online-config SDK and its server, which no registry serves.
 * The config comes as key=value lines (UTF-8) from the file named by the system property
 * sg.config, which points the stand-in at its server's data.
 */
public class SGManager {

    public static Map<String, String> results = new HashMap<>();
    private static String abDefault;

    /** The "ab" value until the config or the app sets one. */
    public static void setAbDefault(String ab) {
        abDefault = ab;
    }

    public static void init(Activity activity, SGInitCallback callback) {
        String path = System.getProperty("sg.config");
        if (path == null) {
            callback.fail("sg.config is not set");
            return;
        }
        Properties config = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            config.load(in);
        } catch (IOException e) {
            callback.fail(e.toString());
            return;
        }
        for (String key : config.stringPropertyNames()) {
            results.put(key, config.getProperty(key));
        }
        callback.success();
    }

    public static String getResult(String key) {
        String value = results.get(key);
        return value == null && "ab".equals(key) ? abDefault : value;
    }
}
