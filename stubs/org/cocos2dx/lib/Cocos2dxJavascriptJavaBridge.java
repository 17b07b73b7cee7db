/*
 * Stand-in for the Cocos2d-x engine's JS bridge, which no registry serves: where the engine runs
 * the script in the game's JS, this logs it, so that what reaches JS can be seen.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
