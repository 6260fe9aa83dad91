package com.privania.yongdatamonitor.AD;

import android.content.Context;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and reports the ad as
 * finished at once. HOST is the web host of the agreement pages; the real one is not known here, so
 * it points at this machine.
 */
public class ADSDK {
    public static String nowCheckVersion = "V1.0";
    public static String HOST = "http://localhost";
    public static boolean mIsGDT = false;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
    }

    public void showAD(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        onADFinishListener.result(true);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
