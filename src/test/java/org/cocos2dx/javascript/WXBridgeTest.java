/*
 * Drives the WeChat login bridge through the WeChat OpenSDK. With no WeChat package the login
 * answers result 2 to JS; with one installed under the SDK's expected signature, the auth request
 * goes to it with scope snsapi_userinfo; and each response sent back through the SDK's message
 * channel must open WXEntryActivity, which finishes and passes its result to JS.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static java.util.Collections.singletonList;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.dalnorex.happycandy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXBridgeTest {
    private static final String LOGIN = "cc.MyGameCore.wechatLogin.native_onLoginResult(";

    @Test
    public void withoutWeChatTheLoginAnswersTwo() throws Exception {
        AppActivity app = Game.start();
        WXBridge.initWXAPI("wx0123456789");
        assertFalse(WXBridge.isWechatInstalled());
        WXBridge.wechatAuthorization();
        assertEquals(singletonList(LOGIN + "{\"result\":2,\"code\":\"\"});"), Game.js(app));
    }

    @Test
    public void withWeChatTheAuthRequestGoesToWeChat() throws Exception {
        AppActivity app = Game.start();
        installWeChat(app);
        WXBridge.initWXAPI("wx0123456789");
        assertTrue(WXBridge.isWechatInstalled());
        WXBridge.wechatAuthorization();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(sent.getExtras()).scope);
    }

    @Test
    public void weChatAnswersReachJsAndCloseTheEntry() throws Exception {
        AppActivity app = Game.start();
        // Each pair is a WeChat error code and the result the JS callback must get: OK gives 0,
        // user cancel 4, auth denied 3, sent failed 5.
        int[][] answers = {
                {BaseResp.ErrCode.ERR_OK, 0}, {BaseResp.ErrCode.ERR_USER_CANCEL, 4},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, 3}, {BaseResp.ErrCode.ERR_SENT_FAILED, 5}};
        for (int[] answer : answers) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = answer[0];
            resp.code = "auth" + answer[0];
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            // Without this token the SDK does not treat the intent as coming from WeChat, so the
            // entry would not see a response.
            extras.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.content = "weixin://sendresp?appid=wx0123456789";
            args.bundle = extras;
            // send addresses the intent to the target package's .wxapi.WXEntryActivity, which is
            // why the next started activity is built as that class.
            MMessageActV2.send(app, args);

            Intent intent = shadowOf(app).getNextStartedActivity();
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
            assertTrue(entry.isFinishing());
            // Only a successful answer carries the code to JS; every failure sends an empty code.
            String code = answer[1] == 0 ? resp.code : "";
            // Only the last script is checked, since earlier rounds' lines stay in the log.
            List<String> js = Game.js(app);
            assertEquals(LOGIN + "{\"result\":" + answer[1] + ",\"code\":\"" + code + "\"});",
                    js.get(js.size() - 1));
        }
    }

    private static void installWeChat(AppActivity app) throws Exception {
        // Reads the SDK's private expected signature so the installed package passes its signature
        // check; without it isWechatInstalled stays false.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }
}
