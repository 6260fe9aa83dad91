/*
 * Logs network traffic through one shared instance. For each installed package that requests the
 * INTERNET permission, it logs the bytes that uid has received and sent. A timer logs download
 * speed once per second from the device-wide received total. The speed log needs the last total
 * and timestamp, which startShowNetSpeed sets, and each tick replaces. unbindShowNetSpeed stops
 * the ticks, and a later start builds a new timer.
 */
package com.privania.yongdatamonitor.Monitor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.text.format.Formatter;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NetWorkListenerUtils {

    private static final NetWorkListenerUtils ourInstance = new NetWorkListenerUtils();
    private Context context;
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private Timer timer;
    public static NetWorkListenerUtils getInstance(Context context) {
        // Every call replaces the stored context, so later traffic lookups use whichever context
        // was passed last.
        ourInstance.setContext(context);
        return ourInstance;
    }

    private NetWorkListenerUtils() {
    }
    private void setContext(Context context) {
        this.context = context;
    }
    //获取所有安装的应用程序流量使用信息
    public void getAppTrafficList(){
        //获取包管理器
        PackageManager packageManager = context.getPackageManager();
        //获取应用程序信息列表
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_PERMISSIONS);
        //遍历应用程序信息列表
        for(PackageInfo info:packageInfos){
            //获取应用程序使用的所有权限
            String[] permission = info.requestedPermissions;
            //判断是否使用了网络
            if (permission!= null&& permission.length>0){
                for(String per :permission){
                    if(Manifest.permission.INTERNET.equals(per)){
                        //获取进程的uid号
                        int uid = info.applicationInfo.uid;
                        // TrafficStats gives a negative value when per-uid counts are unsupported,
                        // which the check below filters out.
                        long app_down = TrafficStats.getUidRxBytes(uid);
                        long app_up = TrafficStats.getUidTxBytes(uid);
                        //当程序有上传和下载消息才打印
                        if( app_down>=0 && app_up>=0){
                            // The label and size are joined into one line, for example a total of
                            // 2048 bytes formatted by the platform Formatter.
                            Log.d("NetWorkListenerUtils",
                                    info.applicationInfo.loadLabel(packageManager)+"消耗的流量--"+
                                            Formatter.formatFileSize(context,app_down+app_up));
                        }
                    }
                }
            }
        }
    }
    // 启动
    public void startShowNetSpeed() {
        // Sets the baseline before the first tick, so the first logged speed covers only the first
        // second.
        lastTotalRxBytes = getTotalRxBytes();
        lastTimeStamp = System.currentTimeMillis();
        // A timer already running keeps its task; a task runs on one timer only, so a new timer
        // gets a new one.
        if(timer==null){
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    showNetSpeed();
                }
            };
            //每隔一秒请求一次
            timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
        }
    }

    //释放
    public void unbindShowNetSpeed() {
        if(timer!=null){
            // A cancelled Timer cannot be scheduled again, so the field is cleared and
            // startShowNetSpeed will build a fresh one.
            timer.cancel();
            timer = null;
        }
    }
    // 获取从开机到现在的下行流量
    private long getTotalRxBytes() {
        // 转为KB
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid)==TrafficStats.UNSUPPORTED ?
                0 :(TrafficStats.getTotalRxBytes()/1024); //转为KB
    }

    private void showNetSpeed() {
        long nowTotalRxBytes = getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        // Kilobytes per second from the change in kilobytes times 1000 over the elapsed
        // milliseconds, using integer division.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));// 毫秒转换
        // Hundredths from the remainder of the same division, printed after the dot; 300 KB over
        // 1400 ms gives 300000 % 1400 = 400, and 400 * 100 / 1400 = 28, so 214.28.
        long speedHundredths = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 % (nowTimeStamp - lastTimeStamp)) * 100 / (nowTimeStamp - lastTimeStamp);// 毫秒转换
        // Saving the new readings after the division makes the next tick measure only its own
        // interval.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        // "%02d" pads the fraction, so 5 hundredths prints as ".05", not ".5".
        Log.d("NetWorkListenerUtils",String.valueOf(speed) + "." + String.format("%02d", speedHundredths) + " kb/s");
    }

}
