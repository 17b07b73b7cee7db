/*
 * Checks what NativeUtils answers once the game has started (manifest package and version, a local
 * IP, script passed to the JS bridge), and how GameConfig picks its channel.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static java.util.Collections.singletonList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startedGameAnswersFromItsManifest() throws Exception {
        Game.start();
        assertEquals("com.dalnorex.happycandy", NativeUtils.getPkgName());
        assertEquals("1.2.0", NativeUtils.getAppVersionName());
        String ip = NativeUtils.getLocalIpAddress();
        // An empty answer is accepted; otherwise the address must not be a loopback one such as
        // 127.0.0.1.
        assertTrue(ip.isEmpty() || !InetAddress.getByName(ip).isLoopbackAddress());
    }

    @Test
    public void scriptReachesTheBridgeOnTheGlThread() throws Exception {
        AppActivity app = Game.start();
        NativeUtils.evalJavaScriptString("cc.log('hi');");
        assertEquals(singletonList("cc.log('hi');"), Game.js(app));
    }

    @Test
    public void onlyANonEmptyCsjChannelBecomesTheChannel() {
        GameConfig.setCsjChanner("toutiao");
        assertEquals("toutiao", GameConfig.channel);
        // An empty csj channel is still stored in csjChannel but leaves channel at its previous
        // value.
        GameConfig.setCsjChanner("");
        assertEquals("toutiao", GameConfig.channel);
        assertEquals("", GameConfig.csjChannel);
    }
}
