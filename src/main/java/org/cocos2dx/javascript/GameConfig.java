package org.cocos2dx.javascript;

import android.util.Log;

import com.bytedance.applog.l;

public class GameConfig {
    public static String channel = "dongxing";
    public static l config;
    public static String csjChannel = "dongxing";
    //android 传jlID
    public static String jlId = "YOUR_JL_APP_ID";
    public static String ssId = "";
    public static String smId ="YOUR_SM_PUBLIC_KEY"; //公钥

    /**
     * Empty until DeviceManager finds an id.
     */
    public static String infoIMEI = "";

    public static String infoOAID = "";

    /**
     * A null or empty value still overwrites csjChannel, but channel keeps its previous value.
     */
    public static void setCsjChanner(String channelName) {
        csjChannel = channelName;
        if(csjChannel!=null&& csjChannel.length()>0){
            channel = csjChannel;
        }
        Log.d("csj_channel", channel +","+csjChannel);
    }
}
