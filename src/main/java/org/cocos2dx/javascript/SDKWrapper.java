/*
 * Process-wide holder of one Context: getInstance creates the single instance on first call, init
 * stores the context, and getContext returns it, which is null before init.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class SDKWrapper {
    private static SDKWrapper instance;
    private Context context;

    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
