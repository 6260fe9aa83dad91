/*
 * Shows network usage for a chosen period as totals, plus a per-day list over a chosen range, with
 * all figures read from YYDataSDK. The totals block is filled on the calling thread by showDay
 * from mDateEnumDay. The list is built by showMonth from the shared mMonthStart/mMonthEnd range:
 * findDateList splits that range into day start times, and each day is queried on a background
 * thread. onResume refreshes both parts, and the two click handlers change the selection fields
 * before calling the matching show method. onCreateView must have bound the views and mContext
 * before either show method runs.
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privania.yongdatamonitor.Monitor.DataUseBean;
import com.privania.yongdatamonitor.Monitor.DateEnum;
import com.privania.yongdatamonitor.Monitor.DayResultBean;
import com.privania.yongdatamonitor.Monitor.SeachTimeBean;
import com.privania.yongdatamonitor.Monitor.YYDataSDK;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.BackgroundExecutor;
import com.privania.yongdatamonitor.Util.StringUtils;
import com.privania.yongdatamonitor.View.MyListView;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnDateBackRange;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "DataFragment";
    /**
     * Set in onAttach. getMyActivity returns it for the context fallback and for runOnUiThread.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * mContext is set here; the no-argument constructor leaves it null until onCreateView takes
     * the attached activity. showDay, showMonth and the adapter all pass it on.
     */
    public DataFragment(Context context) {
        mContext = context;
    }

    public DataFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Bound in onCreateView and null before it, so showDay and showMonth must not run earlier.
     */
    TitleBarView mIdTitleBar;
    TextView mIdDate; //日期
    LinearLayout mIdDateLayout; //日期选择
    TextView mIdTotal;
    TextView mIdTotalUp;
    TextView mIdTotalDown;
    TextView mIdTotalWifi;
    TextView mIdTotalUpWifi;
    TextView mIdTotalDownWifi;
    TextView mIdTotalMobile;
    TextView mIdTotalUpMobile;
    TextView mIdTotalDownMobile;
    TextView mIdMonth; //日期
    LinearLayout mIdMonthLayout; //日期选择
    MyListView mIdListview;
    private Intent mIntent;

    /**
     * Only onClick changes these selections, so they survive the view being recreated;
     * onCreateView still resets the month one. A null mDateEnumMonth marks a custom range.
     */
    private DateEnum mDateEnumDay = DateEnum.Toady;
    private DateEnum mDateEnumMonth = DateEnum.ThisMonth;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onAttach runs before onCreateView, so the attached activity is available here when no
        // context was passed in.
        if (mContext == null) {
            mContext = this.getMyActivity();
        }
        // With a null parent, the layout_* attributes of the layout's root are not applied.
        View v = inflater.inflate(R.layout.fragment_data_monitor,null);

        mIdTitleBar = v.findViewById(R.id.id_title_bar);
        mIdDate = v.findViewById(R.id.id_date);
        mIdDateLayout = v.findViewById(R.id.id_date_layout);
        mIdTotal = v.findViewById(R.id.id_total);
        mIdTotalUp = v.findViewById(R.id.id_total_up);
        mIdTotalDown = v.findViewById(R.id.id_total_down);
        mIdTotalWifi = v.findViewById(R.id.id_total_wifi);
        mIdTotalUpWifi = v.findViewById(R.id.id_total_up_wifi);
        mIdTotalDownWifi = v.findViewById(R.id.id_total_down_wifi);
        mIdTotalMobile = v.findViewById(R.id.id_total_mobile);
        mIdTotalUpMobile = v.findViewById(R.id.id_total_up_mobile);
        mIdTotalDownMobile = v.findViewById(R.id.id_total_down_mobile);
        mIdMonth = v.findViewById(R.id.id_month);
        mIdMonthLayout = v.findViewById(R.id.id_month_layout);
        mIdListview = v.findViewById(R.id.id_listview);
        mIdDateLayout.setOnClickListener(this);
        mIdMonthLayout.setOnClickListener(this);


        // Every title bar callback is empty, so title bar clicks do nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
            }
        });


        // Resets the month selection and range on every view creation, before onResume calls
        // showMonth, so the first list covers this month.
        mDateEnumMonth = DateEnum.ThisMonth;
        SeachTimeBean month = YYDataSDK.getDate(DateEnum.ThisMonth);
        mMonthStart = month.getStartTime();
        mMonthEnd = month.getEndTime();


        return v;
    }

    @Override
    public void onResume() {
        // The totals are queried and the day list rebuilt on each resume, so returning to the tab
        // shows fresh figures.
        super.onResume();
        showDay();
        showMonth();
    }

    /**
     * Acts as a token: each showMonth call puts a new list here, and a background job posts its
     * rows only if its list is still the one stored. The range is in epoch ms, start inclusive and
     * end exclusive, as findDateList treats it.
     */
    private List<DayResultBean> mMonthList;
    private long mMonthStart;
    private long mMonthEnd;
    /**
     * Builds one row per day in [mMonthStart, mMonthEnd). Each getAllApp query runs off the UI
     * thread, then the adapter is replaced on the UI thread, unless a later call has started a new
     * list since.
     */
    private void showMonth() {
        //按月
        if (mDateEnumMonth!=null) {
            mIdMonth.setText(mDateEnumMonth.getName());
        }

        mMonthList = new ArrayList<>();
        final List<DayResultBean> monthList = mMonthList;

        // Computed before the job starts, so a later change to mMonthStart or mMonthEnd does not
        // alter the days this run queries.
        List<Long> dateList = findDateList(mMonthStart, mMonthEnd);

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Days are queried one after another. A day that throws is logged and skipped, so
                // the list can hold fewer rows than there are days.
                for (Long time : dateList) {
                    try {
                        // The day is formatted in the default time zone and then re-parsed with
                        // times attached. There is no separator, which matches the pattern
                        // "yyyy-MM-ddHH:mm:ss": day string D becomes "D00:00:00" and "D23:59:59".
                        String date = new SimpleDateFormat("yyyy-MM-dd")
                                .format(new Date(time));
                        String start = date + "00:00:00";
                        String end = date + "23:59:59";
                        SimpleDateFormat format = new SimpleDateFormat(
                                "yyyy-MM-ddHH:mm:ss");
                        Date startDate = format.parse(start);
                        Date endDate = format.parse(end);
                        DataUseBean allApp = YYDataSDK.getAllApp(mContext, startDate.getTime(), endDate.getTime());
                        // Only this background thread writes monthList; the UI thread reads it
                        // only after the whole loop is done.
                        monthList.add(new DayResultBean(date,allApp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Views may only be touched on the UI thread, so the finished list is handed over
                // here, also when the tab has been left since.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {



                        // Compares references. If showMonth ran again meanwhile, mMonthList holds
                        // a newer list, so this older and possibly slower result is dropped.
                        if (monthList == mMonthList) {
                            mIdListview.setAdapter(new DayAdapter(monthList));
                        }


                    }
                });

            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_date_layout:
                // Menu rows are built in DateEnum.values() order, so the selected position indexes
                // values directly.
                DateEnum[] values = DateEnum.values();
                List<String> strings = new ArrayList<>();

                for (DateEnum dateEnum : values) {
                    strings.add(dateEnum.getName());
                }

                String[] strs = strings.toArray(new String[strings.size()]);
                YYSDK.getInstance().showBottomListMenu(mContext,null, strs, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String title) {
                        mDateEnumDay = values[position];
                        showDay();
                    }
                });
                break;
            case R.id.id_month_layout:
                // A fixed three-row menu: position 0 maps to ThisMonth, 1 to LastMonth, and any
                // other position opens the range picker.
                List<String> monthStrings = new ArrayList<>();
                monthStrings.add("本月数据");
                monthStrings.add("上月数据");
                monthStrings.add("指定日期");
                String[] monthStrs = monthStrings.toArray(new String[monthStrings.size()]);
                YYSDK.getInstance().showBottomListMenu(mContext,null, monthStrs, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String title) {
                        switch (position) {
                            case 0:
                                mDateEnumMonth = DateEnum.ThisMonth;
                                SeachTimeBean thisMonth = YYDataSDK.getDate(DateEnum.ThisMonth);
                                mMonthStart = thisMonth.getStartTime();
                                mMonthEnd = thisMonth.getEndTime();
                                showMonth();
                                break;
                            case 1:
                                mDateEnumMonth = DateEnum.LastMonth;
                                SeachTimeBean lastMonth = YYDataSDK.getDate(DateEnum.LastMonth);
                                mMonthStart = lastMonth.getStartTime();
                                mMonthEnd = lastMonth.getEndTime();
                                showMonth();
                                break;
                            default:
                                YYSDK.getInstance().choseDateRange(mContext, false, true, 0, 0, 0, 0,
                                        0, 0, new OnDateBackRange() {
                                            @Override
                                            public void result(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
                                                // A null value makes showMonth leave the label
                                                // alone, so the custom range text set below stays
                                                // visible.
                                                mDateEnumMonth = null;


                                                // getStr pads each part to two digits to fit the
                                                // "yyyy-MM-dd" pattern; month 3 becomes "03".
                                                String start = getStr(startYear) + "-" + getStr(startMonth) + "-" + getStr(startDay);
                                                String end = getStr(endYear) + "-" + getStr(endMonth) + "-" + getStr(endDay);

                                                mIdMonth.setText(start+"~"+end);
                                                try {
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                                    Date startDate = sdf.parse(start);
                                                    Date endDate = sdf.parse(end);

                                                    // If parsing throws, the catch keeps the previous
                                                    // range, and showMonth still runs over it.
                                                    mMonthStart = startDate.getTime();
                                                    // Adds 86,400 + 1,000 = 87,400 ms to the end day's
                                                    // midnight. That midnight is then below mMonthEnd,
                                                    // so findDateList emits the end day as the last row.
                                                    mMonthEnd = endDate.getTime() + 24 * 60 * 60 + 1000;

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                showMonth();
                                            }
                                        });

                                break;
                        }


                    }
                });
                break;
        }
    }

    /**
     * 求两个时间段中间的日期
     */
    public static List<Long> findDateList(Long start, Long end) {
        List<Long> timeList = new ArrayList<>();

        try {




            Date s = new Date(start);
            Date e = new Date(end);

            Calendar calendar = Calendar.getInstance();
            Date time = s;
            while (time.getTime() < e.getTime()) {
                timeList.add(time.getTime());
                calendar.setTime(time);
                calendar.add(Calendar.DATE, 1);
                time = calendar.getTime();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeList;
    }




    /**
     * 按月为单位
     */
    public static List<Long> findMonthDateList(long start, long end) {
        List<Long> dateList = new ArrayList<Long>();
        Calendar sdate = Calendar.getInstance();
        sdate.setTime(new Date(start));

        Calendar edate = Calendar.getInstance();
        edate.setTime(new Date(end));

        while (edate.after(sdate)) {
            dateList.add(sdate.getTime().getTime());   //月份头一天
            sdate.add(Calendar.MONTH, 1);// 进行当前日期s月份 的累加
            sdate.add(Calendar.MINUTE, -1);// 回退一分钟
            dateList.add(sdate.getTime().getTime());   //月份尾一天
            sdate.add(Calendar.MINUTE, 1);
        }

        return dateList;
    }


    /**
     * 显示活动日期范围内的数据
     *
     */
    private void showDay() {
        //按日
        mIdDate.setText(mDateEnumDay.getName());
        // Both SDK calls run on the calling thread; here that is the UI thread, from onResume or a
        // menu selection.
        SeachTimeBean seachTimeBean = YYDataSDK.getDate(mDateEnumDay);

        DataUseBean dataUseBean = YYDataSDK.getAllApp(mContext, seachTimeBean.getStartTime(), seachTimeBean.getEndTime());

        // Each label pairs a fixed prefix with a byte count formatted by StringUtils.formate: the
        // total first, then WiFi, then mobile, each followed by upload and download.
        mIdTotal.setText("总计:"+ StringUtils.formate(dataUseBean.getTotalBytes()));
        mIdTotalUp.setText("上传:"+StringUtils.formate(dataUseBean.getTotalTxBytes()));
        mIdTotalDown.setText("下载:"+StringUtils.formate(dataUseBean.getTotalRxBytes()));
        mIdTotalWifi.setText("WiFi:"+StringUtils.formate(dataUseBean.getWifiTotalData()));
        mIdTotalUpWifi.setText("上传:"+ StringUtils.formate(dataUseBean.getWifiTxBytes()));
        mIdTotalDownWifi.setText("下载:"+StringUtils.formate(dataUseBean.getWifiRxBytes()));
        mIdTotalMobile.setText("移动:"+StringUtils.formate(dataUseBean.getMobileTotalData()));
        mIdTotalUpMobile.setText("上传:"+ StringUtils.formate(dataUseBean.getMobileTxBytes()));
        mIdTotalDownMobile.setText("下载:"+StringUtils.formate(dataUseBean.getMobileRxBytes()));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Pads only one-character results. Two or more digits, and negative numbers such as -1, come
     * back unchanged.
     */
    private String getStr(int num){
        String s = num + "";
        if (s.length()==1) {
            s = "0"+num;
        }
        return s;
    }

    /**
     * Renders one row per DayResultBean: the day string plus total, download and upload formatted
     * by StringUtils.formate. getView inflates a fresh row on each call and does not use the
     * recycled view it is passed.
     */
    private class  DayAdapter extends BaseAdapter{
        private List<DayResultBean> mList;

        public DayAdapter(List<DayResultBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = View.inflate(mContext, R.layout.item_day, null);
            TextView id_day = itemView.findViewById(R.id.id_day);
            TextView id_total = itemView.findViewById(R.id.id_total);
            TextView id_down = itemView.findViewById(R.id.id_down);
            TextView id_up = itemView.findViewById(R.id.id_up);


            DayResultBean dayResultBean = mList.get(i);

            String day = dayResultBean.getDay();
            id_day.setText(day);

            DataUseBean dataUseBean = dayResultBean.getDataUseBean();
            id_total.setText(StringUtils.formate(dataUseBean.getTotalBytes()));
            id_down.setText(StringUtils.formate(dataUseBean.getTotalRxBytes()));
            id_up.setText(StringUtils.formate(dataUseBean.getTotalTxBytes()));


            return itemView;
        }
    }
}
