/*
 * Static entry points that the game's JavaScript calls through the Cocos2d-x bridge, plus
 * evalJavaScriptString for calls in the other direction. They launch intents (a download URL, a QQ
 * group link, the in-app WebView), end the process, report ad and attribution events, and return
 * device and app info. Device ids come from GameConfig fields filled by DeviceManager. Contexts
 * are taken from AppActivity, Cocos2dxActivity or SDKWrapper, depending on the method.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.bytedance.applog.a_2;
import com.bytedance.applog.b_2;
import com.bytedance.applog.n;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class NativeUtils {
    private static final String TAG = "NativeUtils_Log";
    /**
     * Filled on the first getMainActivity call from SDKWrapper's context, which the cast requires
     * to be an Activity.
     */
    private static Activity mainActivity;

    //js获取android包名
    public static String getPkgName() {
        return AppActivity.getContext().getPackageName();
    }

    //下载更新
    public static void downLoadAPK(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // ACTION_VIEW hands the URL to whatever app handles it, such as a browser. startActivity
        // throws ActivityNotFoundException if none does.
        getMainActivity().startActivity(intent);
    }

    public static void evalJavaScriptString(final String script) {
        AppActivity app = (AppActivity) Cocos2dxActivity.getContext();
        if (app == null) {
            Log.d(TAG, "evalJavaScriptString -> Activity invalid");
            return;
        }
        Log.d(TAG, "evalJavaScriptString -> " + script);
        // The script is queued for the GL thread, where the JS engine runs. The thread-name check
        // skips execution on any thread whose name lacks "GLThread", and exceptions are logged
        // instead of reaching the caller.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Thread.currentThread().getName().contains("GLThread")) {
                        Log.d(TAG, "execute eval string -> " + script);
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Excute eval string exception: " + e.getMessage());
                }
            }
        });
    }

    //退出游戏
    public static void exitGame() {
        // Ends the process directly; System.exit runs only if the process is still alive after
        // killProcess.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //加入群组
    public static boolean joinQQGroup(String key) {
        Context app = Cocos2dxActivity.getContext();
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // When no installed app handles the mqqopensdkapi scheme, startActivity throws, and
            // the method turns that into false.
            app.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Log.i(TAG, "joinQQGroup 未安装手Q或安装的版本不支持 key:" + key);
            return false;
        }
    }

    //拉起WebView页面
    public static void openWebView(final String url) {
        Log.d(TAG, "java_openWebView");
        // The target page is passed to MyWebViewActivity under the extra key "url".
        Intent intent = new Intent(AppActivity.getContext(), MyWebViewActivity.class);
        intent.putExtra("url", url);
        AppActivity.getContext().startActivity(intent);
    }

    //巨量广告注册统计
    public static void register() {
        Log.d(TAG, "巨量注册统计csjRegister");
        b_2.a("wechat", true);
    }


    //巨量广告付费统计
    public static void purchase() {
        Log.d(TAG, "巨量广告购买purchase");
        b_2.a("gift", "flower", "008", 1, "wechat", "¥", true, 1);
    }

    //广告统计
    public static void adShow(String adType, String adId, String adSource) {
        n.a(adType, adId, adSource, null);
    }


    public static void adShowEnd(String adType, String adId, String adSource, String watchedSec) {
        n.a(adType, adId, adSource, watchedSec, null);
    }

    // 留存
    public static void retained() {
        a_2.a("start_app_d1", new JSONObject());
    }

    private static Activity getMainActivity() {
        if (mainActivity == null) {
            mainActivity = (Activity) SDKWrapper.getInstance().getContext();
        }
        return mainActivity;
    }

    public static String getAppVersionName() {
        // "1.0.0" is returned only when the package lookup throws; a null or empty versionName
        // yields "".
        String version = "1.0.0";
        try {
            Context mContext = AppActivity.getContext();
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            if (version != null && version.length() > 0) {
                return version;
            } else {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first address, in enumeration order, that is neither loopback nor
            // link-local, so it may be IPv4 or IPv6; a fe80:: address is skipped. Returns "" when
            // nothing qualifies or a SocketException occurs.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = nif.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress() && !mInetAddress.isLinkLocalAddress()) {
                        return mInetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.d(TAG, "getLocalIpAddress:" + ex.toString());
        }
        return "";
    }

    public static String getSmSsId() {
        return GameConfig.ssId;
    }

    // 尚无缓存时触发异步获取，本次返回空串
    public static String getIMEI() {
        if (GameConfig.infoIMEI != null && GameConfig.infoIMEI.length() > 0) {
            return GameConfig.infoIMEI;
        }
        // The empty callback relies on DeviceManager writing GameConfig.infoIMEI so that a later
        // call returns it. With a null DeviceManager.context, the IMEI read fails inside its try
        // and the OAID thread returns at once, so nothing is cached.
        DeviceManager.getInstance().getDeviceIds(DeviceManager.context, new DeviceManager.DeviceIdCallback() {
            @Override
            public void OnIdsAvailable(String ids) {
            }
        });
        return "";
    }

    // 尚无缓存时触发异步获取，本次返回空串
    public static String getADID() {
        if (GameConfig.infoOAID != null && GameConfig.infoOAID.length() > 0) {
            return GameConfig.infoOAID;
        }
        // An IMEI found by this fetch lands in infoIMEI, not infoOAID; infoOAID is filled only
        // when the IMEI path fails and the OAID path succeeds.
        DeviceManager.getInstance().getDeviceIds(DeviceManager.context, new DeviceManager.DeviceIdCallback() {
            @Override
            public void OnIdsAvailable(String ids) {
            }
        });
        return "";
    }


}
