/*
 * Static helpers: loading the channel.properties asset, a time-based guard against repeated
 * clicks, and parsing of "key=value&key=value" strings. The click guard keeps its last accepted
 * time in one static field, so all callers in the process share a single 500 ms window.
 */
package com.telvato.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class GameUtils {

    private static final String TAG = "GameUtils";

    private static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * Reads the asset channel.properties, or gives null when it cannot.
     */
    public static Properties loadProperties(Context context) {
        try (InputStream in = context.getAssets().open("channel.properties")) {
            Properties prop = new Properties();
            // A UTF-8 reader keeps non-Latin values intact; Properties.load on a raw stream would
            // read the bytes as ISO-8859-1.
            prop.load(new InputStreamReader(in, "UTF-8"));
            return prop;
        } catch (IOException e) {
            Log.e(TAG, "channel.properties: " + e);
            return null;
        }
    }

    /**
     * True for a call within 500 ms of the last accepted one.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A zero lastClickTime lets the first call pass, and a rejected call leaves the time
        // alone, so taps at 0, 300 and 600 ms give false, true, false, with the last measured from
        // 0.
        if (lastClickTime != 0 && time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Turns "a=1&b=2" into a map; null or "" gives an empty map.
     */
    public static Map<String, String> getURLParams(String params) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(params)) {
            return map;
        }
        // Splits at the first '=' only: "x=1=2" maps x to "1=2", "flag" maps to "", and a repeated
        // key keeps its last value.
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
