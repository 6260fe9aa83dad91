/*
 * Lists the apps the user chose to monitor, with their data use for the current month. Chosen apps
 * are stored through MonitorBeanSqlUtil. choseAPP opens the YYSDK app picker, adds the picked app
 * as a new MonitorBean and then refreshes the list, sometimes only after an ADSDK ad. showListView
 * rebuilds AppInfoBean rows from the stored records and binds a new AppAdapter. On a background
 * thread it then gathers, for each app, the month total and its list of AppResultBean entries from
 * YYDataSDK into a map keyed by package name, which the adapter receives on the UI thread.
 */
package com.privania.yongdatamonitor.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privania.yongdatamonitor.AD.ADSDK;
import com.privania.yongdatamonitor.Adapter.AppAdapter;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Bean.SQL.MonitorBean;
import com.privania.yongdatamonitor.Bean.SQL.MonitorBeanSqlUtil;
import com.privania.yongdatamonitor.Monitor.AppResultBean;
import com.privania.yongdatamonitor.Monitor.DataUseBean;
import com.privania.yongdatamonitor.Monitor.DateEnum;
import com.privania.yongdatamonitor.Monitor.SeachTimeBean;
import com.privania.yongdatamonitor.Monitor.TagAppResultBean;
import com.privania.yongdatamonitor.Monitor.YYDataSDK;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.BackgroundExecutor;
import com.privania.yongdatamonitor.Util.MathUtils;
import com.privania.yongdatamonitor.Util.RandomUtil;
import com.privania.yongdatamonitor.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppMonitorFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "AppMonitorFragment";
    private Context mContext;
    private Intent mIntent;
    private Activity mActivity;

    TextView mIdTipMsg, mIdAdd;
    LinearLayout mIdEmpty, mIdTipLayout;
    TitleBarView mIdTitleBar;
    ListView mIdListview;
    private AppAdapter mAppAdapter;
    MySearchView mIdSearchView;
    /**
     * Assigned only by showListView when stored records exist, so it stays null until the first
     * non-empty load, which the background task checks.
     */
    private List<AppInfoBean> mAppBeanList;

    public AppMonitorFragment() {
    }

    public AppMonitorFragment(Context context) {
        mContext = context;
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
        View view = inflater.inflate(R.layout.fragment_app_monitor, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTipMsg = view.findViewById(R.id.id_tip_msg);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);

        mIdAdd = view.findViewById(R.id.id_add);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdSearchView = view.findViewById(R.id.id_search_view);
        mIdListview = view.findViewById(R.id.id_listview);

        mIdTipLayout.setOnClickListener(this);
        mIdAdd.setOnClickListener(this);
        // The title bar's back button is reused to open the app picker, the same action as the add
        // button; title and menu taps do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                choseAPP();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
        return view;
    }

    /**
     * Tip visibility and the list are both redone on every resume, so records added elsewhere and
     * a change in YYPerUtils.hasAPPUse show up when the page returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (YYPerUtils.hasAPPUse(mContext)) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
        showListView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.id_tip_layout:
                YYPerUtils.openAPPUse(mContext);
                break;
            case R.id.id_add:
                choseAPP();
                break;
            default:
                break;
        }
    }


    private void choseAPP() {
        // The listener acts only when isSuccess is true; a pick that is cancelled or fails leaves
        // the store and the list unchanged.
        YYSDK.getInstance().choseAPP(mContext, "请选择一个要监控的应用", new YYSDK.OnAppChoseListener() {
            @Override
            public void result(boolean isSuccess, AppBean appBean) {
                if (isSuccess) {
                    // The id is passed as null and the position is the current record count, so
                    // with 3 stored apps the new one gets 3 and follows them. The version code is
                    // stored as a string and is parsed back with MathUtils.parseInt in
                    // showListView.
                    MonitorBeanSqlUtil.getInstance().add(new MonitorBean(null, appBean.getPackageName(), appBean.getAppName(),
                            appBean.getUid(), "" + appBean.getVersionCode(), appBean.getVersionName(),
                            MonitorBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime()));

                    // When ADSDK.mIsGDT is set, the list refreshes at once. Otherwise, a
                    // RandomUtil.getRandomNum(1, 3) draw equal to 2 shows an ad first and
                    // refreshes in its finish callback whatever isFinish is; any other draw
                    // refreshes at once.
                    if (ADSDK.mIsGDT) {
                        showListView();
                    } else {
                        if (RandomUtil.getRandomNum(1, 3) == 2) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    showListView();
                                }
                            });
                        } else {
                            showListView();
                        }
                    }
                }
            }
        });
    }

    private void showListView() {
        // Reads every stored record each time; an empty result only shows the empty view and
        // leaves the current adapter and mAppBeanList as they were.
        List<MonitorBean> list = MonitorBeanSqlUtil.getInstance().searchAll();
        if (list.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            // Each record becomes an AppInfoBean whose fifth argument is null, and the adapter is
            // replaced by one over this fresh list.
            mAppBeanList = new ArrayList<>();
            for (MonitorBean monitorBean : list) {
                AppInfoBean appInfoBean = new AppInfoBean(monitorBean.getAppName(), monitorBean.getAppPackName(), monitorBean.getVersionName(),
                        MathUtils.parseInt(monitorBean.getVersionCode()), null, monitorBean.getUid());
                mAppBeanList.add(appInfoBean);
            }

            mAppAdapter = new AppAdapter(mContext, mAppBeanList);
            mIdListview.setAdapter(mAppAdapter);
        }

        // Captured now so that the UI callback fills the adapter that was current when this pass
        // started, even if a later call replaces mAppAdapter.
        final AppAdapter adapter = mAppAdapter;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Nothing has been monitored yet, so there is no list or adapter to fill
                if (mAppBeanList == null) {
                    return;
                }
                final Map<String, TagAppResultBean> map = new HashMap<>();
                for (AppInfoBean appInfoBean : mAppBeanList) {
                    // Every app uses the DateEnum.ThisMonth range, recomputed on each iteration,
                    // for both its total and its itemised list.
                    SeachTimeBean timeBean = YYDataSDK.getDate(DateEnum.ThisMonth);
                    DataUseBean dataUseBean = YYDataSDK.getByPackName(mContext, timeBean.getStartTime(), timeBean.getEndTime(), appInfoBean.getPackageName());
                    List<AppResultBean> dataList = YYDataSDK.getDataListByPackName(mContext, timeBean.getStartTime(), timeBean.getEndTime(), appInfoBean.getPackageName());
                    // The map is keyed by package name, so two records with the same package leave
                    // a single entry, the one put last.
                    map.put(appInfoBean.getPackageName(), new TagAppResultBean(appInfoBean.getPackageName(), dataUseBean, dataList));
                }
                // The adapter gets the map on the UI thread, after every monitored app has an
                // entry, also when the tab has been left since.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setMap(map);
                    }
                });
            }
        });
    }
}
