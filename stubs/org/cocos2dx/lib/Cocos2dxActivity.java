/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which no registry serves: the running
 * activity, and one GL thread that runs queued tasks. No GL view or game is drawn.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;
    private HandlerThread glThread;
    private Handler glHandler;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        glThread = new HandlerThread("GLThread " + hashCode());
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        glThread.quitSafely();
        super.onDestroy();
    }

    /**
     * Posts to a plain HandlerThread; the engine instead queues the task on its GL view's render
     * thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
