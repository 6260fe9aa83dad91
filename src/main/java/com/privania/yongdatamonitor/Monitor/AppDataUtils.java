/*
 * Reads device-wide and per-app traffic totals from the platform NetworkStatsManager, and supplies
 * the local time boundaries those queries use. One eagerly created instance holds the manager,
 * which each query method fetches from the application context on first use and then reuses. The
 * device queries add received and sent bytes from one summary bucket. The per-app query walks
 * every bucket for one UID since local midnight. Query failures come back as -1 rather than as
 * exceptions.
 */
package com.privania.yongdatamonitor.Monitor;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.privania.yongdatamonitor.App.MyApp;

import java.util.Calendar;

public class AppDataUtils {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same cached manager.
     */
    private static final AppDataUtils ourInstance = new AppDataUtils();

    public static AppDataUtils getInstance() {
        return ourInstance;
    }

    private AppDataUtils() {
    }


    private NetworkStatsManager mNetworkStatsManager;

    //获得所有的wifi流量
    public long getAllBytesWifi() {
        if (mNetworkStatsManager == null) {
            mNetworkStatsManager = (NetworkStatsManager) MyApp.getContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        }
        NetworkStats.Bucket bucket;
        try {
            // The window runs from epoch 0 to now, so the total covers all Wi-Fi traffic the
            // platform has recorded. A RemoteException from the service yields -1, which callers
            // must tell apart from a real total.
            bucket = mNetworkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI,
                    "",
                    0,
                    System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes() + bucket.getTxBytes();
    }

    //获得所有手机流量
    public long getAllBytesMobile() {
        if (mNetworkStatsManager == null) {
            mNetworkStatsManager = (NetworkStatsManager) MyApp.getContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        }
        NetworkStats.Bucket bucket;
        try {
            // Uses the same all-time window as the Wi-Fi total, but the query is scoped to the
            // subscriber ID read from the telephony service.
            bucket = mNetworkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE,
                    getSubscriberId(MyApp.getContext(), ConnectivityManager.TYPE_MOBILE),
                    0,
                    System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes() + bucket.getTxBytes();
    }


    /**
     * Only the mobile type consults TelephonyManager; any other network type gets the empty
     * string.
     */
    private String getSubscriberId(Context context, int networkType) {
        if (ConnectivityManager.TYPE_MOBILE == networkType) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }
        return "";
    }


    /**
     * 通过指定包名获取当天wifi上传流量
     */
    public long getPackageTxDayBytesWifi(String packName) {
        if (mNetworkStatsManager == null) {
            mNetworkStatsManager = (NetworkStatsManager) MyApp.getContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        }
        NetworkStats summaryStats;
        try {
            // Any exception here, not only RemoteException, returns -1L before any bucket is read.
            // The UID comes from getUidByPackageName, which gives -1 for a package that is not
            // installed.
            summaryStats = mNetworkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI,
                    "",
                    getTimesmorning(),
                    System.currentTimeMillis(),
                    getUidByPackageName(MyApp.getContext(), packName)
            );

        } catch (Exception e) {
            return -1L;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        // The sent bytes of every bucket are added up.
        long txBytes = 0;
        while (summaryStats.getNextBucket(bucket)) {
            txBytes += bucket.getTxBytes();
        }
        // Closed only after the loop has drained every bucket; getNextBucket refills the single
        // reused Bucket object on each pass.
        summaryStats.close();
        return txBytes;
    }


    //获得当天0点0分0秒0毫秒的时间戳
    public static long getTimesmorning() {
        // Clears hour, minute, second and millisecond in the default time zone, which gives the
        // start of today in local time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    //获得当月1号0点0分0秒的时间戳
    public static long getTimesMonthmorning() {
        Calendar cal = Calendar.getInstance();
        // Keeps year, month and day but zeroes hour, minute and second, then moves to the month's
        // smallest day. The result is day 1 of the current month at 00:00:00.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.DAY_OF_MONTH,
                cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        return cal.getTimeInMillis();
    }




    //获取包名UID
    public static int getUidByPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Stays -1 when the package is not found; the exception is printed and swallowed.
        int uid = -1;
        try {
            uid = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }


}
