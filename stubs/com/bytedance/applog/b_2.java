/*
 * Stand-in for the ad platform's reporting SDK (applog), which no registry serves, under the SDK's
 * own shortened name: registration and purchase events, logged by a_2.
 */
package com.bytedance.applog;

public class b_2 {

    public static void a(String method, boolean success) {
        a_2.a("register", null, "method", method, "success", success);
    }

    public static void a(String type, String name, String id, int count, String channel,
                         String currency, boolean success, int amount) {
        a_2.a("purchase", null, "type", type, "name", name, "id", id, "count", count,
                "channel", channel, "currency", currency, "success", success, "amount", amount);
    }
}
