/*
 * Checks which id NativeUtils gives: the IMEI when phone-state permission and a shadowed IMEI
 * exist, else the OAID that the stub service reads from ANDROID_ID. Each ended fetch logs once
 * under "OaidFetchRunnable", and awaitFetches counts those lines.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aDeviceWithAnImeiGivesIt() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(application.getSystemService(TelephonyManager.class)).setImei("861234567890123");
        Game.start();
        assertEquals("861234567890123", NativeUtils.getIMEI());
    }

    @Test
    public void aDeviceWithoutImeiGivesItsOaidOnceFetched() throws Exception {
        Game.start();
        awaitFetches(1);
        // Set only after the first fetch has ended, so getADID still answers empty and only the
        // second fetch picks the value up.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("", NativeUtils.getADID());
        awaitFetches(2);
        assertEquals("9774d56d682e549c", NativeUtils.getADID());
    }

    @Test
    public void aDeviceWithNeitherGivesEmptyIds() throws Exception {
        Game.start();
        awaitFetches(1);
        assertEquals("", NativeUtils.getIMEI());
        assertEquals("", NativeUtils.getADID());
        // Further fetches follow the empty reads, three in all, and still find no ANDROID_ID.
        awaitFetches(3);
        assertEquals("", NativeUtils.getADID());
    }

    /** Waits until the OAID fetch thread has ended that many times. */
    private static void awaitFetches(int count) throws InterruptedException {
        // Polls every 10 ms, at most 500 times or about five seconds, then asserts the exact
        // count, so an extra fetch fails too.
        for (int i = 0; i < 500 && Game.logs("OaidFetchRunnable").size() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, Game.logs("OaidFetchRunnable").size());
    }
}
