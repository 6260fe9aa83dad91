/*
 * Stand-in for the maker's HTTP SDK, whose server is not to be had: it sends nothing.
 */
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context, String version, String deviceId) {
    }
}
