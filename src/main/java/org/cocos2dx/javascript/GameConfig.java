package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.applog.l;

public class GameConfig {
    public static String channel = "dongxing";
    public static l config;
    public static String csjChanner = "dongxing";
    //android 传jlID
    public static String jlId = "YOUR_JL_APP_ID";
    public static String ssId = "";
    public static String smId ="YOUR_SM_PUBLIC_KEY"; //公钥

    /**
     * Empty until DeviceManager finds an id.
     */
    public static String inofIMEI = "";

    public static String inofOAID = "";

    /**
     * A null or empty value still overwrites csjChanner, but channel keeps its previous value.
     */
    public static void setCsjChanner(String csnChannersstring) {
        csjChanner = csnChannersstring;
        if(csjChanner!=null&& csjChanner.length()>0){
            channel = csjChanner;
        }
        Log.d("csj_channel", channel +","+csjChanner);
    }
}
