/*
 * Builds the rows of a list of monitored apps, each with an icon, a name, Wi-Fi and mobile traffic
 * figures, and a bar chart of per-result totals. The row list is passed in, while the traffic data
 * arrives later through setMap as a map keyed by package name; until then rows show "--" and hide
 * the chart. getView reads that map for each row and passes the entry's result list to setChart,
 * which configures the axes, legend and marker and then calls setData to build the bars. Each
 * row's menu opens the detail screen, shows guidance for blocking network use, opens the system
 * app settings, or removes the app from the monitor table and the list.
 */
package com.privania.yongdatamonitor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Bean.SQL.MonitorBeanSqlUtil;
import com.privania.yongdatamonitor.Chart.AxisBean;
import com.privania.yongdatamonitor.Chart.BarX;
import com.privania.yongdatamonitor.Chart.BarYLeft;
import com.privania.yongdatamonitor.Chart.BarYRight;
import com.privania.yongdatamonitor.Chart.MyAxisValueFormatter;
import com.privania.yongdatamonitor.Chart.XYMarkerView;
import com.privania.yongdatamonitor.Monitor.AppMonitorActivity;
import com.privania.yongdatamonitor.Monitor.AppResultBean;
import com.privania.yongdatamonitor.Monitor.DataUseBean;
import com.privania.yongdatamonitor.Monitor.TagAppResultBean;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.ApplicationInfoUtil;
import com.privania.yongdatamonitor.Util.StringUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppAdapter extends BaseAdapter {

    protected Typeface tfRegular;
    protected Typeface tfLight;
    private Context mContext;
    /**
     * Held by reference, not copied, so removing a row here also removes it from the caller's
     * list.
     */
    private List<AppInfoBean> mList;
    /**
     * Null until setMap is called; getView uses null to choose the placeholder layout.
     */
    private Map<String, TagAppResultBean> mMap;


    public AppAdapter(Context mContext, List<AppInfoBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each call also
        // rebuilds its chart from scratch.
        View view = View.inflate(mContext, R.layout.item_app, null);
        ImageView mIvIcon = view.findViewById(R.id.id_icon);

        TextView mTvName = view.findViewById(R.id.id_name);
        TextView mWifiTotalTextView = view.findViewById(R.id.id_wifi_total);
        TextView mWifiUploadTextView = view.findViewById(R.id.id_wifi_upload);
        TextView mWifiDownTextView = view.findViewById(R.id.id_wifi_down);
        TextView mMobileTotalTextView = view.findViewById(R.id.id_mobile_total);
        TextView mMobileUploadTextView = view.findViewById(R.id.id_mobile_upload);
        TextView mMobileDownTextView = view.findViewById(R.id.id_mobile_down);
        ImageView mIvMore = view.findViewById(R.id.id_more);

        BarChart chart = view.findViewById(R.id.chart1);

        final AppInfoBean appInfoBean = mList.get(position);
        // The icon is looked up by package name and loaded by Glide into the row's image view.
        Glide.with(mContext).load(ApplicationInfoUtil.findAppIcon(mContext,appInfoBean.getPackageName())).into(mIvIcon);
        mTvName.setText(appInfoBean.getAppName());

        if (mMap != null) {
            chart.setVisibility(View.VISIBLE);
            // The entry is looked up by package name, and its DataUseBean supplies the six figures
            // below, each formatted through StringUtils.formate.
            TagAppResultBean tagBean = mMap.get(appInfoBean.getPackageName());
            DataUseBean dataUseBean = tagBean.getDataUseBean();

            mWifiTotalTextView.setText("WiFi:" + StringUtils.formate(dataUseBean.getWifiTotalData()));
            mWifiUploadTextView.setText("上传:" + StringUtils.formate(dataUseBean.getWifiTxBytes()));
            mWifiDownTextView.setText("下载:" + StringUtils.formate(dataUseBean.getWifiRxBytes()));

            mMobileTotalTextView.setText("流量:" + StringUtils.formate(dataUseBean.getMobileTotalData()));
            mMobileUploadTextView.setText("上传:" + StringUtils.formate(dataUseBean.getMobileTxBytes()));
            mMobileDownTextView.setText("下载:" + StringUtils.formate(dataUseBean.getMobileRxBytes()));

            // One bar per AppResultBean; the log line records the app name with the number of
            // results.
            List<AppResultBean> appResultBeanList = tagBean.getAppResultBeanList();

            Log.d("AppAdapter","appResultBeanListsize():"+appInfoBean.getAppName()+":"+appResultBeanList.size());

            setChart(chart, appInfoBean.getPackageName(), appResultBeanList);
        } else {
            chart.setVisibility(View.GONE);
            mWifiTotalTextView.setText("WiFi:--");
            mWifiUploadTextView.setText("上传:--");
            mWifiDownTextView.setText("下载:--");
            mMobileTotalTextView.setText("流量:--");
            mMobileUploadTextView.setText("上传:--");
            mMobileDownTextView.setText("下载:--");
        }

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu positions 0 to 3 match the cases in onSelect below, so reordering this
                // array means reordering the switch as well.
                final String[] items = {
                        "详情数据",
                        "禁止网络",
                        "应用管理",
                        "移除应用",
                };

                YYSDK.getInstance().showBottomListMenu(mContext, null, items, new OnSelectListener() {
                    @Override
                    public void onSelect(int which, String text) {
                        switch (which) {
                            case 0:
                                // The package name travels under the "packName" extra key to the
                                // detail screen.
                                mIntent = new Intent(mContext, AppMonitorActivity.class);
                                mIntent.putExtra("packName", appInfoBean.getPackageName());
                                mContext.startActivity(mIntent);
                                break;
                            case 1:

                                // Only shows instructions: the confirm button opens the app's
                                // system settings page through gotoSettingByPackName, and cancel
                                // does nothing.
                                YYSDK.getInstance().showSure(mContext, "温馨提示", "您可以通过以下步骤禁止该APP联网功能：\n" +
                                        "1.小米手机：应用管理——联网控制\n" +
                                        "2.华为手机：应用管理——流量使用情况\n" +
                                        "3.其他手机：应用管理——点击联网功能\n", "取消", "前往设置", true, false, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        gotoSettingByPackName(mContext, appInfoBean.getPackageName());
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                });

                                break;
                            case 2:
                                gotoSettingByPackName(mContext, appInfoBean.getPackageName());
                                break;
                            case 3:
                                // The app is deleted from the monitor table by package name first,
                                // then from mList at the position captured when this row was
                                // built; notifyDataSetChanged then rebuilds every row, so later
                                // rows capture their new positions.
                                MonitorBeanSqlUtil.getInstance().delByID(appInfoBean.getPackageName());
                                mList.remove(position);
                                AppAdapter.this.notifyDataSetChanged();

                                break;
                        }
                    }
                });
            }
        });
        return view;
    }


    /**
     * Opens the system settings screen for one package. FLAG_ACTIVITY_NEW_TASK lets the start work
     * from a non-activity context, and any failure to start, such as no matching activity, is
     * caught and printed.
     */
    public void gotoSettingByPackName(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 9 and above use the application-details action with a "package:" URI, while API
            // 8 and below fall back to the settings app's InstalledAppDetails class with the
            // package name as an extra; together the two ranges cover every level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", packageName, null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces the data map and redraws every row, which switches rows from placeholders to
     * figures and charts.
     */
    public void setMap(Map<String, TagAppResultBean> map) {
        this.mMap = map;
        notifyDataSetChanged();
    }

    private Intent mIntent;

    /**
     * Configures the chart's look and axes, attaches a marker view given this package and the
     * current map, then fills the chart through setData.
     */
    private void setChart(BarChart mChart, final String pack, List<AppResultBean> resultList) {

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);



        List<AxisBean> xAxisList = new ArrayList<>();
        // Labels start at "1", one per result: 4 results give "1", "2", "3" and "4".
        for (int i = 1; i <= resultList.size(); i++) {
            xAxisList.add(new AxisBean(i + ""));
        }

        // BarX formats x values with these labels; setData places the bars at x = 0 to size-1, one
        // bar per label.
        BarX barX = new BarX(xAxisList);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1
        // Asks for up to seven x labels; with granularity 1, labels fall only on whole-number
        // positions.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(barX);

        BarYLeft barYLeft = new BarYLeft();
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setLabelCount(10, false);
        leftAxis.setValueFormatter(barYLeft);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Both y axes are pinned at zero, and setSpaceTop(15f) adds 15 percent of the axis range
        // above the tallest bar.
        leftAxis.setAxisMinimum(0f);


        BarYRight barYRight = new BarYRight();
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(tfLight);
        rightAxis.setLabelCount(10, false);
        rightAxis.setValueFormatter(barYRight);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);


        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        MyAxisValueFormatter axisValueFormatter = new MyAxisValueFormatter();

        XYMarkerView xyMarkerView = new XYMarkerView(mContext, axisValueFormatter, pack, mMap);
        xyMarkerView.setChartView(mChart); // For bounds control
        mChart.setMarker(xyMarkerView); // Set the marker to the chart

        setData(mChart, resultList);


    }

    /**
     * Builds one BarEntry per result, with x as the result's index and y as its total bytes
     * converted by StringUtils.formate00; for three results, the entries sit at x = 0, 1 and 2.
     */
    private void setData(BarChart mChart, List<AppResultBean> resultList) {

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < resultList.size(); i++) {

            long total = resultList.get(i).getDataUseBean().getTotalBytes();


            float value00 = StringUtils.formate00(total);

            yVals1.add(new BarEntry(i, value00));
        }

        // If the chart already holds a data set, its values are swapped in place and both the data
        // and the chart are notified so they recompute their ranges; otherwise a new single-set
        // BarData is created.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "本月流量");

            set1.setDrawIcons(false);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(5f);
            data.setValueTypeface(tfLight);
            // A bar width of 0.9 on x steps of 1 leaves a 0.1 gap between neighbouring bars.
            data.setBarWidth(0.9f);

            mChart.setData(data);
        }
    }
}
