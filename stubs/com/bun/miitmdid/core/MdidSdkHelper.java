/*
 * Stand-in for the device makers' OAID service (MSA's miit_mdid SDK), which no registry serves.
 * It answers from the device itself: the ANDROID_ID of the context's resolver is the OAID.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static final int OK = 0;
    public static final int NOT_SUPPORTED = 1;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean supported = id != null && !id.isEmpty();
        listener.OnSupport(supported, supported ? new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }
        } : null);
        return supported ? OK : NOT_SUPPORTED;
    }
}
