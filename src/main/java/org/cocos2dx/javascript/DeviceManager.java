/*
 * Resolves one device identifier for the game, preferring IMEI and falling back to OAID from the
 * mdid SDK. A lazily created singleton caches both values across calls. getDeviceIds tries, in
 * order, the cached IMEI, a live IMEI read from TelephonyManager, the cached OAID, and then a
 * background thread that initializes the mdid SDK, whose OnSupport callback stores the OAID.
 * Results reach the caller's callback and are also copied into GameConfig.infoIMEI or infoOAID,
 * which NativeUtils reads later.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.lang.reflect.Method;

public class DeviceManager {
    /**
     * Holds the last context given to getDeviceIds; NativeUtils passes it back in, so it is null
     * until some caller has supplied a real context.
     */
    public static Context context;
    private String imei;
    private String oaid;

    private static DeviceManager instance;

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    private DeviceManager() {
    }

    public void getDeviceIds(Context context, DeviceIdCallback callback) {
        DeviceManager.context = context;

        // 1. 取内存缓存id
        if (imei != null && !imei.isEmpty()) {
            if (callback != null) {
                GameConfig.infoIMEI = imei;
                callback.OnIdsAvailable(imei);
            }
            return;
        }

        // 2. 取imei
        String IMEI = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 21 getDeviceId is called only when READ_PHONE_STATE is granted, otherwise
            // IMEI stays empty. From 21 on getImei is found by reflection. On API levels that lack
            // it the lookup throws NoSuchMethodException, and a permission failure surfaces as an
            // invocation exception; both land in the catch and leave IMEI empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    IMEI = tm.getDeviceId();
                }
            } else {
                Method method = tm.getClass().getMethod("getImei");
                IMEI = (String) method.invoke(tm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("ToiletMainActivity", "getIMEI " + IMEI);
        // A non-empty IMEI is cached, so the next call returns through step 1; a null or empty one
        // falls through to the OAID steps.
        if (IMEI != null && !IMEI.isEmpty()) {
            this.imei = IMEI;
            GameConfig.infoIMEI = imei;
            if (callback != null) {
                callback.OnIdsAvailable(imei);
            }
            return;
        }

        // 3. 取oaid
        if (oaid != null && !oaid.isEmpty()) {
            if (callback != null) {
                callback.OnIdsAvailable(oaid);
            }
            return;
        }
        // The callback is invoked from the background work, not on the caller's thread. If the SDK
        // reports no support or no supplier, it is never invoked.
        new Thread(new OaidFetchRunnable(callback, context)).start();
    }


    public interface DeviceIdCallback {
        void OnIdsAvailable(String ids);
    }

    public class OaidFetchRunnable implements IIdentifierListener, Runnable {
        Context context;
        DeviceIdCallback deviceIdCallback;

        OaidFetchRunnable(DeviceIdCallback deviceIdCallback, Context context) {
            this.deviceIdCallback = deviceIdCallback;
            this.context = context;
        }

        private int initMdidSdk(Context context) {
            return MdidSdkHelper.InitSdk(context, true, this);
        }

        @Override
        public void OnSupport(boolean isSupport, IdSupplier supplier) {
            if (isSupport && supplier != null) {
                String oaid = supplier.getOAID();
                DeviceManager.getInstance().oaid = oaid;
                GameConfig.infoOAID = oaid;
                if (deviceIdCallback != null) {
                    deviceIdCallback.OnIdsAvailable(oaid);
                }
            }
        }

        @Override
        public void run() {
            if (context == null) {
                return;
            }

            long start = System.currentTimeMillis();
            // The return code is only logged with the elapsed milliseconds; the OAID itself
            // arrives through OnSupport.
            int errCode = initMdidSdk(context);
            long time = System.currentTimeMillis() - start;
            Log.d(getClass().getSimpleName(), "return value: " + errCode +
                    "   use time: " + time);
        }
    }
}
