/*
 * Stand-in for the maker's view SDK, which no registry here serves.
 */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.DatePicker;

import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBackRange;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.util.Calendar;
import java.util.List;

/**
 * Dialogs on the framework's AlertDialog and DatePickerDialog. The signature check always refuses:
 * the maker's signing key is not to be had.
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    public void init(Application application) {
        mContext = application;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }

    public void showSure(Context context, String title, String message, String cancelText, String sureText,
                         boolean cancelable, boolean hideCancel, final OnConfirmListener onConfirmListener,
                         final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmListener.onConfirm();
                    }
                });
        if (!hideCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onCancelListener.onCancel();
                }
            });
        }
        builder.show();
    }

    /**
     * Lists the installed apps; the one tapped comes back as result(true, app), a cancel as
     * result(false, null).
     */
    public void choseAPP(Context context, String title, final OnAppChoseListener listener) {
        final PackageManager pm = context.getPackageManager();
        final List<PackageInfo> packages = pm.getInstalledPackages(0);
        final String[] names = new String[packages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = packages.get(i).applicationInfo.loadLabel(pm).toString();
        }
        new AlertDialog.Builder(context).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PackageInfo info = packages.get(which);
                listener.result(true, new AppBean(info.packageName, names[which],
                        info.applicationInfo.uid, info.versionCode, info.versionName));
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.result(false, null);
            }
        }).show();
    }

    /**
     * Asks for a start date, then an end date; both pickers start on today, and with limitToday
     * neither goes past it.
     */
    public void choseDateRange(final Context context, boolean showTime, final boolean limitToday,
                               int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay,
                               final OnDateBackRange onDateBackRange) {
        final Calendar today = Calendar.getInstance();
        DatePickerDialog start = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                DatePickerDialog end = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year2, int month2, int day2) {
                        onDateBackRange.result(year, month + 1, day, year2, month2 + 1, day2);
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                show(end, limitToday, today);
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        show(start, limitToday, today);
    }

    private static void show(DatePickerDialog dialog, boolean limitToday, Calendar today) {
        if (limitToday) {
            dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        }
        dialog.show();
    }

    public interface OnAppChoseListener {
        void result(boolean isSuccess, AppBean appBean);
    }
}
