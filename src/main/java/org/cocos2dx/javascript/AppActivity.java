/*
 * Launcher activity: after the engine base's onCreate has run, it hands itself to SDKWrapper as
 * the process-wide context, then passes itself to DeviceManager.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);
        // Stores the context for NativeUtils.getIMEI/getADID and starts the first id lookup.
        DeviceManager.getInstance().getDeviceIds(this, null);
    }
}
