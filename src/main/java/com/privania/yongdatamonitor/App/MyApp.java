/*
 * Keeps process-wide state for the app: the application context, screen size, a list of open
 * activities and a once-a-second clock event. onCreate does only light setup and registers with
 * EventBus. The heavier init() opens the database helper, records the screen size, starts the
 * timer and starts the HTTP library; it runs only when other code calls it, and mHasInit records
 * that it did. Every second the timer posts a CurrentTime event, and List<AppInfoBean> events on
 * the bus are passed on to LoopUtils' listener on the main thread.
 */
package com.privania.yongdatamonitor.App;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import com.privania.yongdatamonitor.AD.ADSDK;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Bean.CurrentTime;
import com.privania.yongdatamonitor.Bean.SQL.MonitorBeanSqlUtil;
import com.privania.yongdatamonitor.Util.LoopUtils;
import com.privania.yongdatamonitor.Util.PhoneUtil;
import com.privania.yongdatamonitor.Util.TimeUtils;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApp extends Application {

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static Context mContext;

    /**
     * Zero until init() runs setWidthAndHeight.
     */
    public static int mWidth;
    public static int mHeight;

    private static final String TAG = "MyApp";

    private static MyApp instance;

    /**
     * Filled by addActivity and trimmed by removeActivity; exit finishes everything still in it.
     */
    private List<Activity> activityList = new LinkedList<>();

    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * Set as the first step of init(); nothing in this class resets it.
     */
    public boolean mHasInit;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is what lets onMessageEv receive events; EventBus rejects registering an
        // object with no @Subscribe method, so that method has to stay.
        EventBus.getDefault().register(this);
        instance = this;
        mContext = getApplicationContext();
        YYSDK.getInstance().init(this);
        YYPerUtils.initContext(this);
    }

    public void init() {
        mHasInit = true;
        MonitorBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
        resolveProvideFile();
        setWidthAndHeight();
        YYPerUtils.initContext(getContext());
        startTimer();
        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
    }

    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTimer() {
        // Cancelling first keeps at most one timer running if init is called more than once.
        stopTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The time string is split on ':' and needs at least three parts, e.g. "14:05:09"
                // gives hour 14, minute 05 and second 09; fewer parts would throw inside the timer
                // thread.
                String mTime = TimeUtils.getCurrentHour();
                String[] mTimes = mTime.split(":");
                // Posted from the Timer's background thread, so subscribers that touch the UI must
                // ask EventBus for main-thread delivery.
                EventBus.getDefault().post(new CurrentTime(mTimes[0], mTimes[1], mTimes[2]));
            }
        };
        // First run after one second, then one second after each run (fixed delay).
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Does nothing when no timer is running. Nulling both fields lets startTimer create fresh ones.
     */
    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        WindowManager mWM = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = mWM.getDefaultDisplay();
        // Pixel sizes of the default display, stored in the static fields for use elsewhere.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }


    public void removeActivity(Activity activity) {
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void exit() {
        try {
            // Finishes every tracked activity, then ends the whole process with status 0.
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void resolveProvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Main-thread delivery lets the listener touch views; with no listener set, the list is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppInfoBean> appInfoBeans) {
        if (LoopUtils.mOnAppListListener != null) {
            LoopUtils.mOnAppListListener.result(appInfoBeans);
        }
    }


}
