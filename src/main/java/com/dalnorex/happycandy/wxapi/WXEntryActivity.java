/*
 * Connects the game's JavaScript to WeChat login through the WeChat OpenSDK. The static helpers
 * lazily build one shared IWXAPI, check that WeChat is installed and send an auth request. This
 * activity, started by WeChat with the reply, turns the response into a numeric result plus an
 * auth code. Every outcome, whether an early failure, an exception or a real response, ends in
 * sendLoginResult, which calls cc.MyGameCore.wechatLogin.native_onLoginResult in JS.
 */
package com.dalnorex.happycandy.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.NativeUtils;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.WXBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Static so the activity instance that WeChat starts and the static helpers use the same
     * registered api object.
     */
    private static IWXAPI api;

    /**
     * Reports false instead of throwing when getApi yields no api, so JS can ask before offering
     * WeChat login.
     */
    public static boolean isWxAppInstalled() {
        IWXAPI api = getApi();
        if (api == null) {
            return false;
        }
        return api.isWXAppInstalled();
    }

    public static void sendAuthRequest() {
        IWXAPI api = getApi();
        if (api == null) {
            // Failures are reported at once, because no WeChat reply, and so no onResp, will
            // follow when no request is sent.
            sendLoginResult(1, "");
            return;
        }

        if (!api.isWXAppInstalled()) {
            sendLoginResult(2, "");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "com.bf.game.xxxxl.wxapi";
        // sendReq does not return the outcome; it arrives later in onResp of a WXEntryActivity
        // that WeChat launches.
        api.sendReq(req);
    }

    // result: 0 成功, 1 api为空, 2 未安装微信, 3 拒绝授权, 4 取消授权, 5 未知错误
    private static void sendLoginResult(int result, String code) {
        try {
            JSONObject wechatLoginResult = new JSONObject();
            wechatLoginResult.put("result", result);
            wechatLoginResult.put("code", code);
            Log.d(TAG, "WechatLogin result: " + wechatLoginResult.toString());
            // The JSON object text becomes the call's argument, e.g. a cancel produces
            // native_onLoginResult({"result":4,"code":""}); the call is queued on the GL thread by
            // NativeUtils. If encoding throws, JS hears nothing.
            NativeUtils.evalJavaScriptString("cc.MyGameCore.wechatLogin.native_onLoginResult(" + wechatLoginResult.toString() + ");");
        } catch (JSONException e) {
            Log.e(TAG, "json encode error: " + e.toString());
        }
    }

    private static Context getContext() {
        return SDKWrapper.getInstance().getContext();
    }

    /**
     * The first call creates and registers the api with the app id WXBridge holds at that moment,
     * and later calls return the cached object. A later WXBridge.initWXAPI therefore does not
     * change the registered id.
     */
    private static IWXAPI getApi() {
        if (api == null) {
            String appId = WXBridge.getWXAppId();
            Context context = getContext();
            api = WXAPIFactory.createWXAPI(context, appId, true);
            api.registerApp(appId);
            // Re-registers the same captured appId whenever WeChat broadcasts its refresh action,
            // so registration is kept after WeChat itself restarts or updates.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp(appId);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        }
        return api;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // handleIntent routes to onReq/onResp. If it fails, JS gets an unknown error (5) and
            // this activity closes, as onResp would have done.
            getApi().handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            sendLoginResult(5, "");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent matches the intent WeChat just delivered when
        // this activity is reused.
        setIntent(intent);
        try {
            getApi().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            sendLoginResult(5, "");
            finish();
        }
    }

    // 请求回调
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 响应回调
    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "微信响应 Code: " + baseResp.errCode);
        int result = 0;
        String authCode = "";
        // ERR_OK maps to result 0, but the code is filled only for a SendAuth reply; any other OK
        // response sends 0 with an empty code. Error codes other than cancel and denied all become
        // 5.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.d(TAG, "授权成功");
                //用户同意
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登录
                    authCode = ((SendAuth.Resp) baseResp).code;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = 4;
                Log.d(TAG, "取消授权");
                //用户取消
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = 3;
                Log.d(TAG, "拒绝授权: " + baseResp.openId);
                //用户拒绝授权
                break;
            default:
                result = 5;
                Log.d(TAG, "未知错误");
                break;
        }

        WXEntryActivity.sendLoginResult(result, authCode);

        Log.i(TAG, "登录完成 退出WXEntryActivity");
        // Closes the activity after every response so control returns to the game screen.
        finish();
    }

}
