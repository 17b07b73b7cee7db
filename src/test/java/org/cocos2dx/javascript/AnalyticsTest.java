/*
 * Checks that each NativeUtils analytics call reports exactly one event, in call order. The
 * reporting stub logs each event as one JSON line under "AppLog", so the whole list read back
 * through Game.logs is compared.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import static java.util.Arrays.asList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eachCallReportsOneEventWithItsValues() throws Exception {
        Game.start();
        NativeUtils.register();
        NativeUtils.purchase();
        NativeUtils.adShow("reward", "945123", "csj");
        NativeUtils.adShowEnd("reward", "945123", "csj", "15");
        NativeUtils.retained();
        // register and purchase take no arguments, so the expected method, item and amount are
        // fixed by NativeUtils itself; retained reports start_app_d1 with empty params.
        assertEquals(asList(
                "{\"event\":\"register\",\"params\":{\"method\":\"wechat\",\"success\":true}}",
                "{\"event\":\"purchase\",\"params\":{\"type\":\"gift\",\"name\":\"flower\",\"id\":\"008\","
                        + "\"count\":1,\"channel\":\"wechat\",\"currency\":\"¥\",\"success\":true,\"amount\":1}}",
                "{\"event\":\"ad_show\",\"params\":{\"adType\":\"reward\",\"adId\":\"945123\",\"adSource\":\"csj\"}}",
                "{\"event\":\"ad_show_end\",\"params\":{\"adType\":\"reward\",\"adId\":\"945123\","
                        + "\"adSource\":\"csj\",\"watchedSec\":\"15\"}}",
                "{\"event\":\"start_app_d1\",\"params\":{}}"),
                Game.logs("AppLog"));
    }
}
