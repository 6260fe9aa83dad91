/*
 * Checks the app's traffic queries against records seeded per uid, network type and time. It
 * covers YYDataSDK's per-package, all-app, per-day and per-month sums, AppDataUtils' wifi and
 * mobile totals, NetWorkListenerUtils' per-app log and speed sampling over a shadowed
 * TrafficStats, TextFormat's unit steps, and the clock and app-list events on the default
 * EventBus. Before each test, installApps installs two apps, uids 10101 and 10102, with video
 * traffic at today's midnight and chat traffic one day earlier. Callback and event results are
 * awaited with idleUntil or idle before the asserts.
 */
package com.privania.yongdatamonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Process;

import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Bean.CurrentTime;
import com.privania.yongdatamonitor.Monitor.AppDataUtils;
import com.privania.yongdatamonitor.Monitor.AppResultBean;
import com.privania.yongdatamonitor.Monitor.DataUseBean;
import com.privania.yongdatamonitor.Monitor.DayUseBean;
import com.privania.yongdatamonitor.Monitor.NetWorkListenerUtils;
import com.privania.yongdatamonitor.Monitor.TextFormat;
import com.privania.yongdatamonitor.Monitor.YYDataSDK;
import com.privania.yongdatamonitor.Util.LoopUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The traffic query calls and the app's events.
 */
public class TrafficQueryTest extends AppTestBase {
    private static final String VIDEO = "com.example.video";
    private static final String CHAT = "com.example.chat";
    /**
     * 1048576 bytes; 1024 * 1024 fits in an int before it is widened, and later products with MB
     * are computed in long.
     */
    private static final long MB = 1024 * 1024;
    /**
     * Start of today in epoch millis, taken from today(0); appDataUtilsFigures expects it to equal
     * AppDataUtils.getTimesmorning().
     */
    private long midnight;

    /**
     * The phone's per-uid and total counters, which Robolectric answers as unsupported.
     */
    @Implements(TrafficStats.class)
    public static class UidTrafficStats {
        /**
         * Received bytes per uid; a uid missing here gets UNSUPPORTED from both the rx and the tx
         * method.
         */
        static final Map<Integer, Long> RX = new HashMap<>();
        /**
         * Volatile so a value the test writes is seen by a sampler reading it on another thread.
         */
        static volatile long totalRx;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return RX.getOrDefault(uid, (long) TrafficStats.UNSUPPORTED);
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            // Any uid in RX sends exactly MB, whatever its rx value, including the app's own uid
            // set to 0 below.
            return RX.containsKey(uid) ? MB : TrafficStats.UNSUPPORTED;
        }

        @Implementation
        protected static long getTotalRxBytes() {
            return totalRx;
        }
    }

    @Before
    public void installApps() {
        install(VIDEO, "视频", 10101, Manifest.permission.INTERNET);
        // Chat is installed without INTERNET, unlike video;
        // netWorkListenerLogsAppTrafficAndSamplesSpeed expects chat to be left out of the log.
        install(CHAT, "聊天", 10102);
        midnight = today(0).getTimeInMillis();
        // Video today: wifi 3 MB rx and 1 MB tx, mobile 1 MB rx and 2 MB tx; chat: 5 MB mobile rx
        // exactly one day earlier.
        stats.add(10101, ConnectivityManager.TYPE_WIFI, midnight, 3 * MB, MB);
        stats.add(10101, ConnectivityManager.TYPE_MOBILE, midnight, MB, 2 * MB);
        stats.add(10102, ConnectivityManager.TYPE_MOBILE, midnight - 24 * 3600 * 1000L, 5 * MB, 0);
    }

    /**
     * The order is total, rx, tx, then the same three for wifi, then for mobile.
     */
    private static List<Long> figures(DataUseBean bean) {
        return Arrays.asList(bean.getTotalBytes(), bean.getTotalRxBytes(), bean.getTotalTxBytes(), bean.getWifiTotalData(),
                bean.getWifiRxBytes(), bean.getWifiTxBytes(), bean.getMobileTotalData(), bean.getMobileRxBytes(), bean.getMobileTxBytes());
    }

    @Test
    public void yyDataSdkQueries() {
        long day = 24 * 3600 * 1000L;
        DataUseBean video = YYDataSDK.getByPackName(app, midnight, midnight + day, VIDEO);
        assertEquals(10101, video.getUid());
        // Video today: wifi 3+1 = 4 MB, mobile 1+2 = 3 MB, so 7 MB total, 4 MB rx and 3 MB tx.
        assertEquals(Arrays.asList(7 * MB, 4 * MB, 3 * MB, 4 * MB, 3 * MB, MB, 3 * MB, MB, 2 * MB), figures(video));
        // Widening the range back to yesterday adds chat's 5 MB mobile rx: 12 MB total, 9 MB rx, 8
        // MB mobile, 6 MB mobile rx.
        assertEquals(Arrays.asList(12 * MB, 9 * MB, 3 * MB, 4 * MB, 3 * MB, MB, 8 * MB, 6 * MB, 2 * MB),
                figures(YYDataSDK.getAllApp(app, midnight - day, midnight + day)));
        assertEquals(figures(YYDataSDK.getAllApp(app, midnight - day, midnight)), figures(YYDataSDK.getDay(app, midnight - day, midnight)));
        // The range ends at midnight, and the video records stamped exactly at midnight are not
        // counted, so only chat's 5 MB remains.
        assertEquals(5 * MB, YYDataSDK.getDay(app, midnight - day, midnight).getMobileTotalData());

        List<AppResultBean> days = YYDataSDK.getDataListByPackName(app, midnight - day, midnight + day, CHAT);
        // One entry per day from yesterday's midnight to tomorrow's: chat's 5 MB falls on the
        // first day, and today has none.
        assertEquals(2, days.size());
        assertEquals(5 * MB, days.get(0).getDataUseBean().getTotalBytes());
        assertEquals(0, days.get(1).getDataUseBean().getTotalBytes());

        AtomicReference<List<DayUseBean>> month = new AtomicReference<>();
        YYDataSDK.getByMonth(app, 1, month::set);
        // getByMonth answers through its callback rather than by return, so the test waits until
        // the reference is set.
        idleUntil(() -> month.get() != null);
        Calendar now = Calendar.getInstance();
        // One entry per day of the current month, indexed by day of month minus one.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), month.get().size());
        DayUseBean today = month.get().get(now.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(midnight, today.getTime());
        assertEquals(7 * MB, today.getDataUseBean().getTotalBytes());
    }

    @Test
    public void unknownPackagesEmptyStatsAndBackwardRanges() {
        assertEquals(-1, YYDataSDK.getUidByPackage(app, "com.example.unknown"));
        assertEquals(-1, AppDataUtils.getUidByPackageName(app, "com.example.unknown"));
        DataUseBean unknown = YYDataSDK.getByPackName(app, midnight, midnight + 1000, "com.example.unknown");
        // An unknown package gives uid -1 and all nine figures zero rather than null or an
        // exception.
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L), figures(unknown));
        // The range ends two days before midnight, before chat's record one day back, so nothing
        // is counted.
        assertEquals(0, YYDataSDK.getAllApp(app, 0, midnight - 2 * 24 * 3600 * 1000L).getTotalBytes());
        // An end before the start gives an empty list.
        assertTrue(YYDataSDK.findDateList(midnight, midnight - 1).isEmpty());
        // An end 1 ms past the next midnight yields both day starts, today's and tomorrow's.
        assertEquals(Arrays.asList(midnight, midnight + 24 * 3600 * 1000L), YYDataSDK.findDateList(midnight, midnight + 24 * 3600 * 1000L + 1));
    }

    @Test
    public void appDataUtilsFigures() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // An extra 1 MB of wifi tx for video, 1 ms after midnight, so still today.
        stats.add(10101, ConnectivityManager.TYPE_WIFI, midnight + 1, 0, MB);
        // Wifi: 3+1 from setup plus this 1 = 5 MB.
        assertEquals(5 * MB, AppDataUtils.getInstance().getAllBytesWifi());
        // Mobile: video's 1+2 plus chat's 5 from yesterday = 8 MB, so this total reaches back past
        // today.
        assertEquals(8 * MB, AppDataUtils.getInstance().getAllBytesMobile());
        // Video's wifi tx today: 1 MB from setup plus 1 MB just added.
        assertEquals(2 * MB, AppDataUtils.getInstance().getPackageTxDayBytesWifi(VIDEO));
        assertEquals(midnight, AppDataUtils.getTimesmorning());
        Calendar first = today(0);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The delta lets the month start differ from day 1 at today(0) by up to 999 ms.
        assertEquals(first.getTimeInMillis(), AppDataUtils.getTimesMonthmorning(), 999);
    }

    @Test
    @Config(shadows = UidTrafficStats.class)
    public void netWorkListenerLogsAppTrafficAndSamplesSpeed() {
        UidTrafficStats.RX.put(10101, 3 * MB);
        UidTrafficStats.RX.put(10102, 5 * MB);
        // The test app's own uid reads 0 rx, so it is known to the shadow but carries no traffic.
        UidTrafficStats.RX.put(app.getApplicationInfo().uid, 0L);
        NetWorkListenerUtils listener = NetWorkListenerUtils.getInstance(app);
        listener.getAppTrafficList();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetWorkListenerUtils")) {
            logged.add(item.msg);
        }
        assertTrue(logged.toString(), logged.stream().anyMatch(msg -> msg.startsWith("视频消耗的流量--")));
        // Chat has 5 MB rx in the shadow, yet it must not be logged; it is the app without
        // INTERNET.
        assertTrue(logged.toString(), logged.stream().noneMatch(msg -> msg.startsWith("聊天")));

        UidTrafficStats.totalRx = 0;
        listener.startShowNetSpeed();
        // Total rx jumps from 0 to 2048 KB after sampling has started, so the next sample must
        // show a positive rate.
        UidTrafficStats.totalRx = 2048 * 1024;
        idleUntil(() -> ShadowLog.getLogsForTag("NetWorkListenerUtils").stream().anyMatch(item -> item.msg.endsWith(" kb/s")));
        listener.unbindShowNetSpeed();
        // A second start right after a start, then an unbind, must run without throwing.
        listener.startShowNetSpeed();
        listener.startShowNetSpeed();
        listener.unbindShowNetSpeed();
        String speed = ShadowLog.getLogsForTag("NetWorkListenerUtils").stream().filter(item -> item.msg.endsWith(" kb/s"))
                .findFirst().get().msg;
        // The integer part of the first logged speed must be above zero, so the 2 MB jump was
        // seen.
        assertTrue(speed, Long.parseLong(speed.substring(0, speed.indexOf('.'))) > 0);
    }

    @Test
    public void formatByteOverEachUnit() {
        // Below 1024 the value stays in bytes with no decimals; 1536 is 1.5 KB; 2 GB prints
        // without a trailing ".0".
        assertEquals("1023B", TextFormat.formatByte(1023));
        assertEquals("1.5KB", TextFormat.formatByte(1536));
        assertEquals("1.5MB", TextFormat.formatByte(3 * MB / 2));
        assertEquals("2GB", TextFormat.formatByte(2048 * MB));
        // 1024^4 bytes (1 TB) is past the largest unit and gives the out-of-range text.
        assertEquals("超出统计范围", TextFormat.formatByte(1024 * 1024 * MB));
    }

    public static class ClockSubscriber {
        /**
         * Holds the last CurrentTime posted to the default bus.
         */
        final AtomicReference<CurrentTime> time = new AtomicReference<>();

        @Subscribe
        public void onTime(CurrentTime currentTime) {
            time.set(currentTime);
        }
    }

    @Test
    public void clockEachSecondAndAppListsToTheLoopListener() {
        ClockSubscriber clock = new ClockSubscriber();
        EventBus.getDefault().register(clock);
        try {
            // init starts the clock that posts CurrentTime; the test waits for the first one.
            MyApp.getInstance().init();
            idleUntil(() -> clock.time.get() != null);
            CurrentTime time = clock.time.get();
            assertTrue(time.getHour().matches("\\d\\d") && time.getMinute().matches("\\d\\d") && time.getSecond().matches("\\d\\d"));
        } finally {
            // Unregistering in finally keeps a failed assert from leaving this subscriber on the
            // shared default bus.
            EventBus.getDefault().unregister(clock);
        }

        List<AppInfoBean> posted = new ArrayList<>();
        // Posted before any listener is set; this must not throw.
        EventBus.getDefault().post(posted);
        AtomicReference<List<AppInfoBean>> received = new AtomicReference<>();
        LoopUtils.mOnAppListListener = received::set;
        try {
            EventBus.getDefault().post(posted);
            idle();
            // The same list instance must reach the listener, not a copy.
            assertSame(posted, received.get());
        } finally {
            // Cleared because the listener is a static field that would otherwise outlive this
            // test.
            LoopUtils.mOnAppListListener = null;
        }
    }
}
