/*
 * Gives JavaScript access to the WeChat app id and forwards install checks and login requests to
 * WXEntryActivity.
 */
package org.cocos2dx.javascript;

import com.dalnorex.happycandy.wxapi.WXEntryActivity;

public class WXBridge {
    private static String wx_appId = "YOUR_WX_APP_ID";

    /**
     * Takes effect only if called before WXEntryActivity first builds its api.
     */
    public static void initWXAPI(String appId) {
        wx_appId = appId;
    }

    public static String getWXAppId() {
        return wx_appId;
    }

    public static boolean isWechatInstalled() {
        return WXEntryActivity.isWxAppInstalled();
    }

    public static void wechatAuthorization() {
        WXEntryActivity.sendAuthRequest();
    }
}
