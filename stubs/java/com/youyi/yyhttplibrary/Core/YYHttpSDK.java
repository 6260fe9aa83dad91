/*
 * Stand-in for the maker's HTTP SDK, whose server is not to be had: it keeps the app's version and
 * device id and sends nothing.
 */
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private String mVersion;
    private String mDeviceId;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context, String version, String deviceId) {
        mVersion = version;
        mDeviceId = deviceId;
    }
}
