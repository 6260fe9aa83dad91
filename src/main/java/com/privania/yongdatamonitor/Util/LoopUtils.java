package com.privania.yongdatamonitor.Util;

import com.privania.yongdatamonitor.Bean.AppInfoBean;

import java.util.List;

/**
 * Holds the listener that MyApp hands each app list posted on EventBus.
 */
public class LoopUtils {
    public static OnAppListListener mOnAppListListener;

    public interface OnAppListListener {
        void result(List<AppInfoBean> appInfoBeans);
    }
}
