/*
 * Shows the installed apps with their data use for a single DateEnum period. On each resume,
 * showListView loads the app list from ApplicationInfoUtil and binds it to an AppAllAdapter at
 * once. A background thread then asks YYDataSDK for each app's usage between the period's start
 * and end time and stores it on the app's bean. When every bean is filled, the UI thread sorts the
 * list by total bytes, largest first, and tells the adapter to redraw.
 */
package com.privania.yongdatamonitor.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.privania.yongdatamonitor.Adapter.AppAllAdapter;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Monitor.DataUseBean;
import com.privania.yongdatamonitor.Monitor.DateEnum;
import com.privania.yongdatamonitor.Monitor.SeachTimeBean;
import com.privania.yongdatamonitor.Monitor.YYDataSDK;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.ApplicationInfoUtil;
import com.privania.yongdatamonitor.Util.BackgroundExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllMonitorFragmentDetail extends Fragment {
    private static final String TAG = "AllMonitorFragmentDetail";
    private Context mContext;
    private Intent mIntent;
    private Activity mActivity;
    ListView mIdListview;
    private AppAllAdapter mAppAllAdapter;

    /**
     * Default period when the no-argument constructor is used; the two-argument constructor
     * replaces it with the date of its tab.
     */
    private DateEnum mChoseDate = DateEnum.Toady;

    public AllMonitorFragmentDetail() {
    }

    public AllMonitorFragmentDetail(Context context, DateEnum date) {
        mContext = context;
        mChoseDate = date;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = this.getMyActivity();
        }
        View view = inflater.inflate(R.layout.fragment_all_monitor_detail, null);
        mIdListview = view.findViewById(R.id.id_listview);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the page builds a new list and adapter and
        // queries usage again.
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private ArrayList<AppInfoBean> mApplicationList;

    private void showListView() {
        mApplicationList = ApplicationInfoUtil.getApplicationList(mContext);

        // The adapter is bound before any usage is known, so rows first appear without data use
        // until the background pass finishes.
        mAppAllAdapter = new AppAllAdapter(mContext, mApplicationList);
        mIdListview.setAdapter(mAppAllAdapter);

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (AppInfoBean appInfoBean : mApplicationList) {
                    // The period's time range is recomputed from mChoseDate for each app inside
                    // the loop.
                    SeachTimeBean timeBean = YYDataSDK.getDate(mChoseDate);
                    DataUseBean dataUseBean = YYDataSDK.getByPackName(mContext, timeBean.getStartTime(), timeBean.getEndTime(), appInfoBean.getPackageName());
                    Log.d(TAG, "DataUseBean000=" + new Gson().toJson(dataUseBean));
                    // Writes onto the same bean objects the adapter holds, which the later
                    // notifyDataSetChanged makes visible.
                    appInfoBean.setDataUseBean(dataUseBean);
                }
                // Sorting waits for the UI thread because the adapter reads the same list object. The
                // activity kept at attach still takes it after the page is left.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sortList(mApplicationList);
                        mAppAllAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Sorts in place by getTotalBytes, descending: totals 500, 2000 and 800 become 2000, 800 and
     * 500. When either bean has no DataUseBean, or a getter throws, the comparison returns 1,
     * which places o1 after o2.
     */
    private static void sortList(List<AppInfoBean> list) {
        Collections.sort(list, new Comparator<AppInfoBean>() {
            @Override
            public int compare(AppInfoBean o1, AppInfoBean o2) {
                try {
                    if (o1.getDataUseBean() != null && o2.getDataUseBean() != null) {
                        if (o1.getDataUseBean().getTotalBytes() > o2.getDataUseBean().getTotalBytes()) {
                            return -1;
                        } else if (o1.getDataUseBean().getTotalBytes() == o2.getDataUseBean().getTotalBytes()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    } else {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        });
    }
}
