/*
 * Sums the bytes that Android's NetworkStatsManager reports, split into Wi-Fi and mobile and into
 * received and sent, either for one app's uid or for the whole device. It also builds local-time
 * millisecond bounds to query with, such as today, yesterday, this or last Monday-to-Sunday week,
 * and calendar months. The query methods take a start and end in epoch milliseconds and fold the
 * returned buckets into a DataUseBean. getDataListByPackName and getByMonth split a range into
 * days and query each day; getByMonth does this on BackgroundExecutor and hands the list to a
 * listener. Below API 23 the query methods return zero-filled beans.
 */
package com.privania.yongdatamonitor.Monitor;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.privania.yongdatamonitor.Util.BackgroundExecutor;
import com.privania.yongdatamonitor.Util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * An eagerly created singleton. Every method is static and there are no instance fields, so the
 * instance holds no state and callers can use the class without getInstance.
 */
public class YYDataSDK {

    private static final YYDataSDK ourInstance = new YYDataSDK();

    /**
     * Returns the one instance created when the class loads; there is no lazy creation or locking.
     */
    public static YYDataSDK getInstance() {
        return ourInstance;
    }

    private YYDataSDK() {
    }


    // 根据包名查询实际数据
    public static DataUseBean getByPackName(Context context, long start_date, long end_date, String packName) {
        // The uid comes from getUidByPackage and is -1 for an unknown package. Every counter
        // starts at zero, so below API 23, or when a step throws, the bean still comes back filled
        // with zeros rather than null. The derived totals are set only after both loops and both
        // close calls finish.
        long mobile_total = 0, mobile_received = 0, mobile_sent = 0, wifi_total = 0, wifi_received = 0, wifi_sent = 0, total = 0, total_received = 0, total_sent = 0;
        int uid = getUidByPackage(context, packName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
                // Wi-Fi and mobile are queried separately, each with a null subscriber id, so the
                // bean can report each network type on its own.
                NetworkStats statsWifi = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, null, start_date, end_date, uid);
                NetworkStats statsMobile = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, null, start_date, end_date, uid);
                // The do-while calls getNextBucket once before hasNextBucket is checked. When
                // there are no buckets, the freshly constructed Bucket adds zero bytes.
                do {
                    NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                    statsWifi.getNextBucket(bucket);
                    wifi_received = wifi_received + bucket.getRxBytes();
                    wifi_sent = wifi_sent + bucket.getTxBytes();
                } while (statsWifi.hasNextBucket());
                do {
                    NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                    statsMobile.getNextBucket(bucket);
                    mobile_received = mobile_received + bucket.getRxBytes();
                    mobile_sent = mobile_sent + bucket.getTxBytes();
                } while (statsMobile.hasNextBucket());
                statsWifi.close();
                statsMobile.close();
                // Example: 300 bytes received and 100 sent on Wi-Fi, plus 50 received and 50 sent
                // on mobile, give wifi_total 400, mobile_total 100, total 500, total_received 350
                // and total_sent 150.
                wifi_total = wifi_received + wifi_sent;
                mobile_total = mobile_received + mobile_sent;
                total = wifi_total + mobile_total;
                total_received = wifi_received + mobile_received;
                total_sent = wifi_sent + mobile_sent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new DataUseBean(packName, uid, total, total_received, total_sent, wifi_total, wifi_received, wifi_sent, mobile_total, mobile_received, mobile_sent);
    }

    /**
     * Looks up the package's uid through PackageManager. If the lookup throws, for example for a
     * package that is not installed, the method returns -1.
     */
    public static int getUidByPackage(Context context, String packageName) {
        int uid = -1;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            uid = info.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    //联网时间输入的是long时间戳，而不是String类型的时间！时间单位是毫秒
    public static DataUseBean getDay(Context context, long start_date, long end_date) {
        // Gets device-wide totals from querySummary rather than per-uid details. Only
        // RemoteException is caught, so any other exception thrown by the queries reaches the
        // caller. The bean carries an empty package name and uid 0.
        long mobile_total = 0, mobile_received = 0, mobile_sent = 0, wifi_total = 0, wifi_received = 0, wifi_sent = 0, total = 0, total_received = 0, total_sent = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            try {
//                统计数据: 3G和4G网络流量
                NetworkStats statsm = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, null, start_date, end_date);
                NetworkStats.Bucket bucketm;
                do {
                    bucketm = new NetworkStats.Bucket();
                    statsm.getNextBucket(bucketm);
                    mobile_received += bucketm.getRxBytes();
                    mobile_sent += bucketm.getTxBytes();
                } while (statsm.hasNextBucket());
                statsm.close();
                mobile_total = mobile_received + mobile_sent;

//                统计数据WIFI
                NetworkStats statsw = networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, null, start_date, end_date);
                NetworkStats.Bucket bucketw;
                do {
                    bucketw = new NetworkStats.Bucket();
                    statsw.getNextBucket(bucketw);
                    wifi_received += bucketw.getRxBytes();
                    wifi_sent += bucketw.getTxBytes();
                } while (statsw.hasNextBucket());
                statsw.close();
                wifi_total = wifi_received + wifi_sent;

                //总数据
                total = wifi_total + mobile_total;
                total_received = wifi_received + mobile_received;
                total_sent = wifi_sent + mobile_sent;

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new DataUseBean("", 0, total, total_received, total_sent, wifi_total, wifi_received, wifi_sent, mobile_total, mobile_received, mobile_sent);
    }

    //全部应用
    public static DataUseBean getAllApp(Context context, long start_date, long end_date) {
        // Takes the same steps and gives the same result as getDay. getByMonth calls this method
        // once for each day of the month.
        long mobile_total = 0, mobile_received = 0, mobile_sent = 0, wifi_total = 0, wifi_received = 0, wifi_sent = 0, total = 0, total_received = 0, total_sent = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            try {
//                统计数据: 3G和4G网络流量
                NetworkStats statsm = networkStatsManager.querySummary(ConnectivityManager.TYPE_MOBILE, null, start_date, end_date);
                NetworkStats.Bucket bucketm;
                do {
                    bucketm = new NetworkStats.Bucket();
                    statsm.getNextBucket(bucketm);
                    mobile_received += bucketm.getRxBytes();
                    mobile_sent += bucketm.getTxBytes();
                } while (statsm.hasNextBucket());
                statsm.close();
                mobile_total = mobile_received + mobile_sent;

//                统计数据WIFI
                NetworkStats statsw = networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, null, start_date, end_date);
                NetworkStats.Bucket bucketw;
                do {
                    bucketw = new NetworkStats.Bucket();
                    statsw.getNextBucket(bucketw);
                    wifi_received += bucketw.getRxBytes();
                    wifi_sent += bucketw.getTxBytes();
                } while (statsw.hasNextBucket());
                statsw.close();
                wifi_total = wifi_received + wifi_sent;

                //总数据
                total = wifi_total + mobile_total;
                total_received = wifi_received + mobile_received;
                total_sent = wifi_sent + mobile_sent;

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new DataUseBean("", 0, total, total_received, total_sent, wifi_total, wifi_received, wifi_sent, mobile_total, mobile_received, mobile_sent);
    }

    public static List<AppResultBean> getDataListByPackName(Context context, long beginTime, long endTime, String app) {
        // Builds one AppResultBean for each day from findDateList, in order. A day whose parsing
        // or query throws is logged and left out, so the list can be shorter than the number of
        // days.
        List<AppResultBean> list = new ArrayList<>();
        List<Long> dateList = findDateList(beginTime, endTime);
        for (Long d : dateList) {
            try {
                //输入毫秒，获得年月日
                SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
                String timeString = myFmt2.format(new Date(d));
                String start = timeString + "00:00:00";
                String end = timeString + "23:59:59";

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
                Date start_date = format.parse(start);
                Date end_date = format.parse(end);
                DataUseBean dataUseBean = getByPackName(context, start_date.getTime(), end_date.getTime(), app);
                Log.d("YYDataSDK", "每天数据：" + timeString + ":" + StringUtils.formate(dataUseBean.getTotalBytes()));

                AppResultBean resultBean = new AppResultBean(app, timeString, dataUseBean);
                list.add(resultBean);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 得到指定日期之间的日期集合
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public static List<Long> findDateList(Long beginTime, Long endTime) {
        // Steps forward from beginTime in whole calendar days while strictly before endTime,
        // keeping beginTime's time of day. Example: a begin at 10:00 on day D and an end at 10:00
        // on D+3 give D, D+1 and D+2, each at 10:00. Equal or reversed bounds give an empty list,
        // and a null argument fails on unboxing inside the try, which also yields an empty list.
        List<Long> dateList = new ArrayList<>();
        try {
            java.util.Date beginDate = new Date(beginTime);
            java.util.Date endDate = new Date(endTime);
            Calendar date = Calendar.getInstance();
            date.setTime(beginDate);
            while (date.getTime().getTime() < endDate.getTime()) {
                dateList.add(date.getTime().getTime());
                date.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateList;
    }

    /**
     * 根据月份 返回每一天的使用流量
     */
    public static void getByMonth(final Context context, final int month, final OnDayDataListener onDayDataListener) {
        // Runs the month's per-day queries off the calling thread. The listener is invoked inside
        // the Runnable, so it runs on the thread BackgroundExecutor provides, and a null listener
        // discards the result.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {

                List<Long> times = new ArrayList<>();
                List<DayUseBean> dataUseBeans = new ArrayList<>();
                // Both helpers resolve to month (current + month - 1), so month 1 means the
                // current month and month 0 the previous one. One extra boundary gives the last
                // day an end: for a 30-day month, total is 31, and times holds the midnights of
                // days 1 to 30 plus the midnight of the next month's first day.
                int total = getPreviousMonthTotalDay(month) + 1;
                Log.e("total", "total==========" + total);
                for (int i = 0; i < total; i++) {
//                        结构：时间段 以及 对应数据
                    Log.e("total", "本月日期==========" + timestampConversionDate("" + getEveryDayOfTheLastMonth(month,i)));
                    times.add(getEveryDayOfTheLastMonth(month,i));
                }
                // Each pair of consecutive boundaries forms a one-day range, so dataUseBeans gets
                // total - 1 entries, one per day, each labelled with its start time.
                for (int t = 0; t < times.size() - 1; t++) {
                    DataUseBean dataUseBean = getAllApp(context, times.get(t), times.get(t + 1));
                    dataUseBeans.add(new DayUseBean(timestampConversionDate("" + times.get(t)), times.get(t), dataUseBean));
                }

                if (onDayDataListener != null) {
                    onDayDataListener.result(dataUseBeans);
                }
            }
        });
    }

    ///戳设置显示格式
    public static String timestampConversionDate(String time) {
        // Expects epoch milliseconds as a decimal string; Long.valueOf throws
        // NumberFormatException for anything else. The output uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//SimpleDataFormat()中写你想要的时间格式
        String date = sdf.format(new Date(Long.valueOf(time)));
        return date;
    }

    /**
     * 获取月份的总天数
     */
    public static int getPreviousMonthTotalDay(int month){
        // Sets the month to current + month at day 1, steps back one day into the month before,
        // and returns that month's length. Example: in April with month 1, May 1 minus a day is
        // April 30, so the result is 30. Month values past December or before January roll into
        // the next or previous year in the lenient Calendar.
        final Calendar c = Calendar.getInstance();
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH)+ month;
        c.set(Calendar.YEAR, year1);
        c.set(Calendar.MONTH, month1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.add(Calendar.DAY_OF_MONTH,-1);
        c.set(Calendar.DAY_OF_MONTH,1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取距离this月份相差的每一天的毫秒格式
     * @param month 距离这个月的月份
     * @param dayGap 距离
     * @return long
     */
    public static long getEveryDayOfTheLastMonth(int month, int dayGap){
        // Returns local midnight of day dayGap + 1 in month (current + month - 1), found the same
        // way as in getPreviousMonthTotalDay. A dayGap equal to the month's length lands on the
        // first of the following month.
        final Calendar c = Calendar.getInstance();
        int year1 = c.get(Calendar.YEAR);
        int month1 = c.get(Calendar.MONTH)+ month;
        c.set(Calendar.YEAR, year1);
        c.set(Calendar.MONTH, month1);
        // getActualMaximum forces the calendar to recompute. When today's day number does not
        // exist in the target month, such as the 31st set into a 30-day month, this can spill into
        // the next month, so YEAR and MONTH are set again before the day is fixed to 1.
        int maxDays = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.YEAR, year1);
        c.set(Calendar.MONTH, month1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        c.add(Calendar.DAY_OF_MONTH,-1);
        c.set(Calendar.DAY_OF_MONTH,1);
        // Example: month 1 and dayGap 4 in April give April 5 at 00:00:00.000.
        c.add(Calendar.DAY_OF_MONTH,dayGap);
        return c.getTime().getTime();
    }

    /**
     * Maps a named period to a start and end pair. An enum constant not listed in the switch
     * returns null, and a null dateEnum throws NullPointerException at the switch.
     */
    public static SeachTimeBean getDate(DateEnum dateEnum) {
        switch (dateEnum) {
            case ThisWeek:
                return new SeachTimeBean(getThisWeekTimeStart(), getThisWeekTimeEnd());
            case Toady:
                // Today ends at the current moment plus 24 hours, as getTomorrow returns, not at
                // the next midnight.
                return new SeachTimeBean(getToDay(), getTomorrow());
            case Yesterday:
                return new SeachTimeBean(getTheDayBefore(), getToDay());
            case LastWeek:
                return new SeachTimeBean(getLastWeekTimeStart(), getLastWeekTimeEnd());
            case ThisMonth:
                // A month runs from its first day's midnight to the next month's first midnight.
                return new SeachTimeBean(getSupportBeginDayofMonth(), getSupportBeginDayofNextMonth());
            case LastMonth:
                return new SeachTimeBean(getThePreviousSupportBeginDayofMonth(), getSupportBeginDayofMonth());
        }
        return null;
    }

    /**
     * 获取前一天的开始时间
     */
    public static long getTheDayBefore() {
        // Yesterday's date gets a 00:00:00 time and is parsed back by timeToStamp, which gives
        // local midnight of the previous day.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date date = calendar.getTime();
        String dateString = sdf2.format(date);
        dateString += " 00:00:00";
        System.out.println("前一天时间为:" + dateString);
        return timeToStamp(dateString);
    }

    /**
     * 获取今天开始时间的毫秒时间戳
     * @return long
     */
    public static long getToDay(){
        // Adding zero days leaves the calendar at the current moment; the format and parse round
        // trip drops the time of day to give today's local midnight.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        Date date = calendar.getTime();
        String dateString = sdf2.format(date);
        dateString += " 00:00:00";
        long timestamp = timeToStamp(dateString);
        return timestamp;
    }

    /**
     * 获取明天当前时刻的毫秒时间戳
     * @return long
     */
    public static long getTomorrow() {
        // Returns exactly one day after the current instant, keeping the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        Date date = calendar.getTime();
        return date.getTime();
    }

    /**
     * Gives Monday 00:00:00 of the previous week. It steps back seven days and, with Monday as the
     * first day of the week, sets DAY_OF_WEEK to MONDAY to pick that week's Monday.
     */
    public static long getLastWeekTimeStart() {
        Calendar pre_calendar = Calendar.getInstance();
        pre_calendar.setFirstDayOfWeek(Calendar.MONDAY);
        pre_calendar.add(Calendar.DATE, -7);
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date previousWeekStart = pre_calendar.getTime();
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date previousWeekEnd = pre_calendar.getTime();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        String previousWeekStartStr = date_format.format(previousWeekStart);
        String date = previousWeekStartStr;
        date += " 00:00:00";
        long timestamp = timeToStamp(date);
        return timestamp;
    }

    /**
     * Gives Sunday 23:59:59 of the previous week. With Monday as the first day, Sunday closes the
     * same week as getLastWeekTimeStart's Monday, so the two span seven days.
     */
    public static long getLastWeekTimeEnd() {
        Calendar pre_calendar = Calendar.getInstance();
        pre_calendar.setFirstDayOfWeek(Calendar.MONDAY);
        pre_calendar.add(Calendar.DATE, -7);
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date previousWeekStart = pre_calendar.getTime();
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date previousWeekEnd = pre_calendar.getTime();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        String previousWeekEndStr = date_format.format(previousWeekEnd);
        String Enddate = previousWeekEndStr;
        Enddate += " 23:59:59";
        long timestamp = timeToStamp(Enddate);
        return timestamp;
    }

    /**
     * Gives Monday 00:00:00 of the current Monday-to-Sunday week. On a Sunday this is the Monday
     * six days earlier.
     */
    public static long getThisWeekTimeStart() {
        Calendar pre_calendar = Calendar.getInstance();
        pre_calendar.setFirstDayOfWeek(Calendar.MONDAY);
        pre_calendar.add(Calendar.DATE, 0);
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date previousWeekStart = pre_calendar.getTime();
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date previousWeekEnd = pre_calendar.getTime();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        String previousWeekStartStr = date_format.format(previousWeekStart);
        String date = previousWeekStartStr;
        date += " 00:00:00";
        long timestamp = timeToStamp(date);
        return timestamp;
    }

    /**
     * Gives Sunday 23:59:59 of the current week, which is still in the future on every day but
     * Sunday.
     */
    public static long getThisWeekTimeEnd() {
        Calendar pre_calendar = Calendar.getInstance();
        pre_calendar.setFirstDayOfWeek(Calendar.MONDAY);
        pre_calendar.add(Calendar.DATE, 0);
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date previousWeekStart = pre_calendar.getTime();
        pre_calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date previousWeekEnd = pre_calendar.getTime();
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        String previousWeekEndStr = date_format.format(previousWeekEnd);
        String Enddate = previousWeekEndStr;
        Enddate += " 23:59:59";
        long timestamp = timeToStamp(Enddate);
        return timestamp;
    }

    /**
     * 时间字符串转时间戳
     * @return long
     */
    public static long timeToStamp(String timeString) {
        // Parses in the default time zone. On a ParseException, date keeps its initial new Date(),
        // so a malformed string returns the current time instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = sdf.parse(timeString);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /***
     *  本月第一天的开始时间
     * @return long
     */

    public static long getSupportBeginDayofMonth(){
        // Gives the start of the current month. It sets the month to current + 1 at day 1, steps
        // back one day to this month's last day, then sets day 1 with the time and milliseconds
        // zeroed. In December, month index 12 rolls over to January of the next year before the
        // step back.
        final Calendar c = Calendar.getInstance();
        int year0 = c.get(Calendar.YEAR);
        int month0 = c.get(Calendar.MONTH) + 1;
        c.set(Calendar.YEAR, year0);
        c.set(Calendar.MONTH, month0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        c.add(Calendar.DAY_OF_MONTH,-1);
        c.set(Calendar.DAY_OF_MONTH,1);
        Date time = c.getTime();
        return time.getTime();
    }

    /***
     *  获取往前一个月的开始时间
     * @return long
     */
    public static long getThePreviousSupportBeginDayofMonth(){
        // Takes the same steps from the current month index, so stepping back from this month's
        // first day lands in the previous month. The result is that month's first midnight, which
        // in January is December of the prior year.
        final Calendar c = Calendar.getInstance();
        int year0 = c.get(Calendar.YEAR);
        int month0 = c.get(Calendar.MONTH);
        c.set(Calendar.YEAR, year0);
        c.set(Calendar.MONTH, month0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        c.add(Calendar.DAY_OF_MONTH,-1);
        c.set(Calendar.DAY_OF_MONTH,1);
        Date time = c.getTime();
        return time.getTime();
    }

    //下个月的开始
    public static long getSupportBeginDayofNextMonth(){
        // Takes the same steps from current + 2, giving midnight on the first of the next month.
        // Example: in December, index 13 rolls over to February, one day back is January 31, and
        // setting day 1 gives January 1.
        final Calendar c = Calendar.getInstance();
        int year0 = c.get(Calendar.YEAR);
        int month0 = c.get(Calendar.MONTH)+2;
        c.set(Calendar.YEAR, year0);
        c.set(Calendar.MONTH, month0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        c.add(Calendar.DAY_OF_MONTH,-1);
        c.set(Calendar.DAY_OF_MONTH,1);
        Date time = c.getTime();
        System.out.println("下一月时间为:"+timestampConversionDate(""+time.getTime()));
        return time.getTime();
    }

    public interface OnUseDataListener {

        void result(DataUseBean dataUseBean);
    }

    /**
     * Receives getByMonth's per-day list. The method is called at most once per getByMonth call,
     * from inside its background task.
     */
    public interface OnDayDataListener {

        void result(List<DayUseBean> dayUseBeans);
    }
}
