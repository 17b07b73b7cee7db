/*
 * Checks the intents NativeUtils starts from the running activity, read back from Robolectric's
 * record of started activities, for a web page, an APK address and joinQQGroup's key link.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeIntentsTest {

    @Test
    public void openWebViewLoadsThePage() throws Exception {
        AppActivity app = Game.start();
        NativeUtils.openWebView("https://example.com/notice.html");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into MyWebViewActivity so the loaded address is checked
        // end to end.
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        // setContentView gave the content frame only the WebView, so it is child 0.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/notice.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void downLoadApkViewsTheUrl() throws Exception {
        AppActivity app = Game.start();
        NativeUtils.downLoadAPK("https://example.com/game.apk");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/game.apk", intent.getDataString());
    }

    @Test
    public void joinQqGroupTellsWhetherAnAppTookTheKey() throws Exception {
        AppActivity app = Game.start();
        assertTrue(NativeUtils.joinQQGroup("abc123"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("mqqopensdkapi", intent.getData().getScheme());
        // The key is URL-encoded inside the link, so "&k=abc123" appears as %26k%3Dabc123 at its
        // end.
        assertTrue(intent.getDataString().endsWith("%26k%3Dabc123"));

        // With activity checking on, the shadow throws when no activity resolves the intent;
        // joinQQGroup then answers false, so its result tells whether something took the link.
        shadowOf(app.getApplication()).checkActivities(true);
        assertFalse(NativeUtils.joinQQGroup("abc123"));
    }
}
