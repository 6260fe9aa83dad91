/*
 * Stand-in for the maker's loading dialog library, which no registry here serves: one progress
 * dialog at a time, shown by show() and dismissed by hidden().
 */
package com.example.yideng.loaddialoglibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LmiotDialog {
    private static ProgressDialog sDialog;

    public static void show(Context context) {
        hidden();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage("加载中...");
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
