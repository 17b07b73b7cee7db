/*
 * Stand-in for the ad platform's reporting SDK (applog), which no registry serves, under the SDK's
 * own shortened name: ad events, logged by a_2.
 */
package com.bytedance.applog;

import org.json.JSONObject;

public class n {

    public static void a(String adType, String adId, String adSource, JSONObject params) {
        a_2.a("ad_show", params, "adType", adType, "adId", adId, "adSource", adSource);
    }

    public static void a(String adType, String adId, String adSource, String watchedSec, JSONObject params) {
        a_2.a("ad_show_end", params, "adType", adType, "adId", adId, "adSource", adSource,
                "watchedSec", watchedSec);
    }
}
