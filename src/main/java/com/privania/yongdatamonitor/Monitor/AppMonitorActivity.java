/*
 * Shows one app's traffic for a chosen period: a block of totals split by Wi-Fi and mobile, a
 * per-day list, and a bar chart of daily totals. The package name arrives as the "packName" intent
 * extra. The period lives in mMonthStart and mMonthEnd; onCreate sets it to this month and the
 * bottom menu in onClick replaces it. Each change of period, and each onResume, goes through
 * showAllData. That fills the totals at once, then loads per-day results on BackgroundExecutor and
 * hands them back on the UI thread to the adapter and chart.
 */
package com.privania.yongdatamonitor.Monitor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Chart.AxisBean;
import com.privania.yongdatamonitor.Chart.BarX;
import com.privania.yongdatamonitor.Chart.BarYLeft;
import com.privania.yongdatamonitor.Chart.BarYRight;
import com.privania.yongdatamonitor.Chart.MyAxisValueFormatter;
import com.privania.yongdatamonitor.Chart.XYMarkerViewApp;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.ApplicationInfoUtil;
import com.privania.yongdatamonitor.Util.BackgroundExecutor;
import com.privania.yongdatamonitor.Util.StringUtils;
import com.privania.yongdatamonitor.View.MyListView;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBackRange;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppMonitorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Supplies the period label; null means a custom date range, whose text the date picker writes
     * instead.
     */
    private DateEnum mDateEnumMonth = DateEnum.ThisMonth;
    /**
     * Per-day results shared by the list adapter, the chart and its marker view; each load
     * replaces the whole list rather than editing it.
     */
    private List<AppResultBean> mAppResultBeanList = new ArrayList<>();
    private long mMonthStart;//所选日期开始时间
    private long mMonthEnd;//选择日期结束时间
    private String mPackName;//包名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_monitor);
        initView();
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        Intent intent = getIntent();
        // Read before any data load, since every YYDataSDK query here is filtered by this package
        // name.
        mPackName = intent.getStringExtra("packName");
        AppInfoBean appInfoBean = ApplicationInfoUtil.findApp(this, mPackName);
        // The title is built from the app name that ApplicationInfoUtil finds for the package.
        mIdTitleBar.setTitle(appInfoBean.getAppName() + "流量明细");

        // Sets only the starting period; the first load happens in onResume, which runs after
        // onCreate.
        SeachTimeBean date = YYDataSDK.getDate(DateEnum.ThisMonth);
        mMonthStart = date.getStartTime();
        mMonthEnd = date.getEndTime();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the figures each time the screen returns to the foreground,
        // using whatever period is currently selected.
        showAllData();

    }


    private void showAllData() {
        // The totals are queried and shown on the calling thread, so they appear before the
        // per-day list, which arrives later from the background task.
        showTotal();
        showMonth();
    }

    protected Typeface tfRegular;
    protected Typeface tfLight;

    BarChart mChart1;

    /**
     * Rebuilds the chart from the current list, then makes it recompute its data and redraw.
     */
    private void setChartMethod() {
        Log.d("AppMonitorActivity", "setChartMethod:" + mAppResultBeanList.size());

        setChart(mChart1, mAppResultBeanList);
        mChart1.getData().notifyDataChanged();
        mChart1.notifyDataSetChanged();
        mChart1.invalidate();

    }

    private void showMonth() {
        if (mDateEnumMonth != null) {
            mIdMonth.setText(mDateEnumMonth.getName());
        }
        // The old list is dropped at once, but the chart and adapter keep their previous data
        // until the background result replaces them.
        mAppResultBeanList = new ArrayList<>();

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The range is captured when the task starts, so the UI callback can compare it
                // with the selection at delivery time.
                final long start = mMonthStart, end = mMonthEnd;
                final List<AppResultBean> list = YYDataSDK.getDataListByPackName(AppMonitorActivity.this, start, end, mPackName);
                // The adapter and chart are only touched on the UI thread, and only with the
                // result for the range still selected.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: this month is loading and the user switches to last month
                        // before it finishes. The this-month list fails this check and is
                        // discarded, and the newer load fills the views.
                        if (start != mMonthStart || end != mMonthEnd) {
                            return;
                        }
                        mAppResultBeanList = list;
                        DayAdapter dayAdapter = new DayAdapter(mAppResultBeanList);
                        mIdListview.setAdapter(dayAdapter);
                        setChartMethod();
                    }
                });
            }
        });
    }

    LmiotTitleBar mIdTitleBar;
    TextView mIdMonth;
    LinearLayout mIdMonthLayout;

    TextView mIdTotal;
    TextView mIdTotalUp;
    TextView mIdTotalDown;
    TextView mIdTotalWifi;
    TextView mIdTotalUpWifi;
    TextView mIdTotalDownWifi;
    TextView mIdTotalMobile;
    TextView mIdTotalUpMobile;
    TextView mIdTotalDownMobile;
    MyListView mIdListview;


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdMonth = findViewById(R.id.id_month);
        mIdMonthLayout = findViewById(R.id.id_month_layout);
        mChart1 = findViewById(R.id.chart1);
        mIdTotal = findViewById(R.id.id_total);
        mIdTotalUp = findViewById(R.id.id_total_up);
        mIdTotalDown = findViewById(R.id.id_total_down);
        mIdTotalWifi = findViewById(R.id.id_total_wifi);
        mIdTotalUpWifi = findViewById(R.id.id_total_up_wifi);
        mIdTotalDownWifi = findViewById(R.id.id_total_down_wifi);
        mIdTotalMobile = findViewById(R.id.id_total_mobile);
        mIdTotalUpMobile = findViewById(R.id.id_total_up_mobile);
        mIdTotalDownMobile = findViewById(R.id.id_total_down_mobile);
        mIdListview = findViewById(R.id.id_listview);


        // Only the period selector is registered, and onClick acts on no other view ID.
        mIdMonthLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.id_month_layout) {
            List<String> list = new ArrayList<>();
            list.add("本月数据");
            list.add("上月数据");
            list.add("指定日期");
            // Menu positions become the switch cases: 0 is this month, 1 is last month, and 2
            // falls into default for a custom range.
            String[] items = list.toArray(new String[list.size()]);

            YYSDK.getInstance().showBottomListMenu(AppMonitorActivity.this, null, items, new OnSelectListener() {
                @Override
                public void onSelect(int type, String content) {
                    switch (type) {
                        case 0:
                            mDateEnumMonth = DateEnum.ThisMonth;
                            SeachTimeBean thismonth = YYDataSDK.getDate(DateEnum.ThisMonth);
                            mMonthStart = thismonth.getStartTime();
                            mMonthEnd = thismonth.getEndTime();
                            // The totals reload with the per-day list and chart.
                            showAllData();
                            break;
                        case 1:
                            mDateEnumMonth = DateEnum.LastMonth;
                            SeachTimeBean lastmonth = YYDataSDK.getDate(DateEnum.LastMonth);//上个月
                            mMonthStart = lastmonth.getStartTime();//上月开始时间戳
                            mMonthEnd = lastmonth.getEndTime();//上月结束时间戳
                            showAllData();
                            break;
                        default:


                            YYSDK.getInstance().choseDateRange(AppMonitorActivity.this, false, true, 0, 0, 0, 0, 0, 0, new OnDateBackRange() {
                                @Override
                                public void result(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
                                    // Clearing the enum stops showMonth from overwriting the range
                                    // text set just below.
                                    mDateEnumMonth = null;
                                    // Zero-padded parts give strings that the "yyyy-MM-dd" pattern
                                    // parses, e.g. a month of 5 becomes "05".
                                    String startTime = getStr(startYear) + "-" + getStr(startMonth) + "-" + getStr(startDay);
                                    String endTime = getStr(endYear) + "-" + getStr(endMonth) + "-" + getStr(endDay);
                                    mIdMonth.setText(startTime + "~" + endTime);
                                    try {
                                        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");

                                        mMonthStart = sdr.parse(startTime).getTime();//开始时间戳
                                        // One day is added so the chosen end day is included.
                                        // Choosing the same day for start and end gives a range of
                                        // exactly 86,400,000 ms from that day's local midnight.
                                        mMonthEnd = sdr.parse(endTime).getTime() + 60 * 60 * 24 * 1000L;//结束时间戳

                                    } catch (Exception e) {
                                        // If parsing throws, a field not yet reassigned keeps its
                                        // earlier value, and showAllData still runs with it.
                                        e.printStackTrace();
                                    }

                                    showAllData();

                                }
                            });
                            break;
                    }
                }
            });
        }
    }



    /**
     * Returns one timestamp per calendar day, from start up to but not including end, each keeping
     * start's time of day. Example: start at a local midnight and end three days later give three
     * entries. A start at or after end gives an empty list. Any exception is printed, and the
     * entries collected so far are returned.
     */
    public static List<Long> findDateList(Long start, Long end) {
        List<Long> lDate = new ArrayList<Long>();
        try {
            //设置起始时间
            Date dBegin = new Date(start);
            Date dEnd = new Date(end);
            //如果起始时间比结束时间大，就不进行查询
            Calendar calBegin = Calendar.getInstance();
            calBegin.setTime(dBegin);
            while (dBegin.getTime() < dEnd.getTime()) {
                lDate.add(dBegin.getTime());
                // Stepping with Calendar rather than adding a fixed 86,400,000 ms keeps each entry
                // at the same wall-clock time across daylight-saving changes.
                calBegin.add(Calendar.DAY_OF_MONTH, 1);
                dBegin = calBegin.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lDate;
    }


    private DataUseBean mTotalBean;

    private void showTotal() {
        // A null result leaves every total view showing its previous text.
        mTotalBean = YYDataSDK.getByPackName(this, mMonthStart, mMonthEnd, mPackName);
        if (mTotalBean != null) {
            mIdTotal.setText("总计:" + StringUtils.formate(mTotalBean.getTotalBytes()));
            mIdTotalUp.setText("上传:" + StringUtils.formate(mTotalBean.getTotalTxBytes()));
            mIdTotalDown.setText("下载:" + StringUtils.formate(mTotalBean.getTotalRxBytes()));

            mIdTotalWifi.setText("WiFi:" + StringUtils.formate(mTotalBean.getWifiTotalData()));
            mIdTotalUpWifi.setText("上传:" + StringUtils.formate(mTotalBean.getWifiTxBytes()));
            mIdTotalDownWifi.setText("下载:" + StringUtils.formate(mTotalBean.getWifiRxBytes()));

            mIdTotalMobile.setText("移动:" + StringUtils.formate(mTotalBean.getMobileTotalData()));
            mIdTotalUpMobile.setText("上传:" + StringUtils.formate(mTotalBean.getMobileTxBytes()));
            mIdTotalDownMobile.setText("下载:" + StringUtils.formate(mTotalBean.getMobileRxBytes()));
        }
    }

    /**
     * Pads a single-digit number with one leading zero; longer values pass through, e.g. 12 stays
     * "12".
     */
    private String getStr(int i) {
        String s = "" + i;
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Applies the axis, legend and marker settings on every load, then hands the list to setData.
     * Both y axes start at 0, and BarX, BarYLeft and BarYRight format the axis values.
     */
    private void setChart(BarChart mChart, List<AppResultBean> dataLists) {
        Log.d("AppMonitorActivity", "dataListsize():" + dataLists.size());
        mChart.setDrawBarShadow(false);

        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        // The x labels are the strings "1" through the list size, one per result in list order.
        List<AxisBean> labels = new ArrayList<>();
        for (int i = 1; i <= dataLists.size(); i++) {
            labels.add(new AxisBean(i + ""));
        }
        BarX barX = new BarX(labels);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(barX);

        BarYLeft barYLeft = new BarYLeft();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setLabelCount(10, false);
        leftAxis.setValueFormatter(barYLeft);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        BarYRight barYRight = new BarYRight();

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(tfLight);
        rightAxis.setLabelCount(10, false);
        rightAxis.setValueFormatter(barYRight);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

// 设置自定义markerview
        MyAxisValueFormatter axisValueFormatter = new MyAxisValueFormatter(); // x轴数值转换
        // The marker view receives the same list that feeds the bars.
        XYMarkerViewApp xyMarkerView = new XYMarkerViewApp(this, axisValueFormatter, dataLists); // 创建markerview
        xyMarkerView.setChartView(mChart);
        mChart.setMarker(xyMarkerView); // markerview跟随图表缩放移动


        setData(mChart, dataLists);
    }


    private void setData(BarChart mChart, List<AppResultBean> list) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Bar i takes x = i, the result's position in the list, and a y value that
        // StringUtils.formate00 converts from the result's total bytes.
        for (int i = 0; i < list.size(); i++) {
            DataUseBean data = list.get(i).getDataUseBean();
            long totalBytes = data.getTotalBytes();
            float formate00 = StringUtils.formate00(totalBytes);

            values.add(new BarEntry(i, formate00));
        }
        // After the first load the chart already owns one data set, so its values are swapped in
        // place. Only the first load creates the set, its styling and the BarData.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(values, "本月流量");
            set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(5f);
            data.setValueTypeface(tfLight);
            data.setBarWidth(0.9f);

            mChart.setData(data);
        }
    }

    /**
     * Fills rows of the item_day layout from the per-day list: the date, total, download and
     * upload.
     */
    private class DayAdapter extends BaseAdapter {
        private List<AppResultBean> mList;

        public DayAdapter(List<AppResultBean> list) {
            mList = list;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and fills it from the bean at this position.
            convertView = View.inflate(AppMonitorActivity.this, R.layout.item_day, null);
            TextView idDay = convertView.findViewById(R.id.id_day);
            TextView idTotal = convertView.findViewById(R.id.id_total);
            TextView idDown = convertView.findViewById(R.id.id_down);
            TextView idUp = convertView.findViewById(R.id.id_up);

            AppResultBean appResultBean = mList.get(position);
            idDay.setText(appResultBean.getDate());
            DataUseBean dataUseBean = appResultBean.getDataUseBean();
            idTotal.setText(StringUtils.formate(dataUseBean.getTotalBytes()));
            // Download shows received (rx) bytes and upload shows sent (tx) bytes, matching the
            // labels in the totals block.
            idDown.setText(StringUtils.formate(dataUseBean.getTotalRxBytes()));
            idUp.setText(StringUtils.formate(dataUseBean.getTotalTxBytes()));
            return convertView;
        }
    }
}
