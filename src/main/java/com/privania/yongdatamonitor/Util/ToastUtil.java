/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.privania.yongdatamonitor.Util;

import android.widget.Toast;

import com.privania.yongdatamonitor.App.MyApp;

public class ToastUtil {

    public static void info(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
