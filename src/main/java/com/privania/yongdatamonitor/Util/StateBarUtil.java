/*
 * Makes room for the system status bar by setting a view's top padding.
 */
package com.privania.yongdatamonitor.Util;

import android.content.Context;
import android.view.View;

public class StateBarUtil {

    /**
     * Pads the view's top by the status bar's height.
     */
    public static void setPadding(Context context, View view) {
        // Looks the status bar height up by the framework dimen name. An id of 0 means the name
        // was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the dimen is missing, the top padding becomes 0. The other three paddings keep their
        // values.
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
