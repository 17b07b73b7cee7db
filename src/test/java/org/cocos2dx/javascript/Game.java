/*
 * start clears the statics a previous test in the same JVM would leave (NativeUtils.mainActivity,
 * DeviceManager.instance, WXEntryActivity.api and GameConfig's ids), then launches the manifest's
 * launcher through Robolectric's full lifecycle. js and logs read back the log lines that the
 * stubs write instead of running script or reporting.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import com.dalnorex.happycandy.wxapi.WXEntryActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the game as a new process would, and reads what reached JS or a log. */
final class Game {

    static AppActivity start() throws Exception {
        clear(NativeUtils.class, "mainActivity");
        clear(DeviceManager.class, "instance");
        clear(WXEntryActivity.class, "api");
        GameConfig.infoIMEI = "";
        GameConfig.infoOAID = "";
        // Launches what the manifest names as the launcher, as Android does.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalnorex.happycandy");
        // Taken from the manifest rather than named here, so a changed launcher shows up in every
        // test; the cast below then fails unless it is an AppActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (AppActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** The scripts that reached the bridge, once the GL thread has run all that was queued. */
    static List<String> js(AppActivity app) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Tasks on the single GL thread run in posting order, so when this one runs every earlier
        // script has been logged; after five seconds await returns without failing.
        app.runOnGLThread(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
