/*
 * Stand-in for the ad platform's reporting SDK (applog), which no registry serves, under the SDK's
 * own shortened name: custom events. Where the SDK sends an event, this logs it as one JSON line.
 */
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public static final String TAG = "AppLog";

    public static void a(String event, JSONObject params) {
        a(event, params, new Object[0]);
    }

    /** Reports the event with the given params and each name, value pair added to them. */
    static void a(String event, JSONObject params, Object... namesAndValues) {
        try {
            JSONObject all = params == null ? new JSONObject() : new JSONObject(params.toString());
            for (int i = 0; i < namesAndValues.length; i += 2) {
                all.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            JSONObject record = new JSONObject();
            record.put("event", event);
            record.put("params", all);
            Log.i(TAG, record.toString());
        } catch (JSONException e) {
            Log.e(TAG, "event " + event + " not encoded: " + e);
        }
    }
}
