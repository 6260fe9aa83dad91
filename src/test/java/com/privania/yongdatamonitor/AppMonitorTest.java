/*
 * Drives the monitored-apps tab and the per-app detail screen through Robolectric, against two
 * installed packages whose traffic for today at 10:00 is recorded in the shared stats service
 * before each test. Tests add apps by tapping labels in list dialogs, then read row texts, chart
 * markers and started intents to check byte totals formatted as B, KB or MB. Loads that finish off
 * the main thread are awaited with idleUntil. The last two tests call MonitorBeanSqlUtil and the
 * BarX label formatter directly, without any screen.
 */
package com.privania.yongdatamonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.privania.yongdatamonitor.Activity.MainActivity;
import com.privania.yongdatamonitor.Bean.SQL.MonitorBean;
import com.privania.yongdatamonitor.Bean.SQL.MonitorBeanSqlUtil;
import com.privania.yongdatamonitor.Chart.AxisBean;
import com.privania.yongdatamonitor.Chart.BarX;
import com.privania.yongdatamonitor.Monitor.AppMonitorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The monitored apps tab and an app's detail screen.
 */
public class AppMonitorTest extends AppTestBase {
    /**
     * Package names of the two apps installed before each test; every add, removal and detail
     * intent refers to them.
     */
    private static final String VIDEO = "com.example.video";
    private static final String CHAT = "com.example.chat";
    /**
     * Bytes in one megabyte, 1048576, so the traffic below is given in whole or half megabytes.
     */
    private static final long MB = 1024 * 1024;
    /**
     * Matches the date text the rows and chart markers show, so expected strings can be built from
     * a Calendar.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Runs after AppTestBase's setup, because stats must already be registered when traffic is
     * added.
     */
    @Before
    public void installApps() {
        install(VIDEO, "视频", 10101);
        install(CHAT, "聊天", 10102);
        // Ten o'clock today keeps the sample inside the current day and month, so it lands on
        // today's bar and row.
        long time = today(10).getTimeInMillis();
        // From what the screens show, the first byte count is download and the second upload: 3MB
        // down and 1MB up over WiFi give "WiFi:4MB".
        stats.add(10101, ConnectivityManager.TYPE_WIFI, time, 3 * MB, MB);
        // Half a megabyte each way over mobile gives the 1MB mobile total and a 5MB grand total
        // with the WiFi 4MB.
        stats.add(10101, ConnectivityManager.TYPE_MOBILE, time, MB / 2, MB / 2);
        // 2048 + 1024 = 3072 bytes, shown as "WiFi:3KB"; this app has no mobile traffic.
        stats.add(10102, ConnectivityManager.TYPE_WIFI, time, 2048, 1024);
    }

    /**
     * Highlights the bar at this zero-based x index in the first data set, then reads the marker's
     * text view, which holds the date and that day's total.
     */
    private String marker(BarChart chart, int index) {
        chart.highlightValue(index, 0);
        return text(chart.getMarker(), R.id.tvContent);
    }

    @Test
    public void monitoredAppsTab() {
        MainActivity main = launchMain();
        // The fragment in the main frame is the start tab; its view holds the empty hint, the list
        // and the add button.
        View root = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        // With nothing monitored, the empty hint shows; usage access is granted by default here,
        // so the tip stays hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.id_tip_layout).getVisibility());

        root.findViewById(R.id.id_add).performClick();
        pickItem("视频");
        ListView list = root.findViewById(R.id.id_listview);
        // Rows fill after a background load, so the main looper is polled until the first row's
        // WiFi total is 4MB.
        idleUntil(() -> text(list.getAdapter().getView(0, null, list), R.id.id_wifi_total).equals("WiFi:4MB"));
        ((ViewGroup) root.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        // The second app is added through the title bar's first child, and its row follows the
        // first at index 1.
        pickItem("聊天");
        // Both conditions are needed: the count alone can reach 2 before the new row's totals are
        // loaded.
        idleUntil(() -> list.getAdapter().getCount() == 2
                && text(list.getAdapter().getView(1, null, list), R.id.id_wifi_total).equals("WiFi:3KB"));
        assertEquals(View.GONE, root.findViewById(R.id.id_empty).getVisibility());

        // Passing null as the convert view builds a fresh row from the adapter's current data.
        View video = list.getAdapter().getView(0, null, list);
        List<String> shown = Arrays.asList(text(video, R.id.id_name), text(video, R.id.id_wifi_total),
                text(video, R.id.id_wifi_upload), text(video, R.id.id_wifi_down), text(video, R.id.id_mobile_total),
                text(video, R.id.id_mobile_upload), text(video, R.id.id_mobile_down));
        // Upload 1MB plus download 3MB gives 4MB over WiFi; 512KB each way gives 1MB over mobile.
        assertEquals(Arrays.asList("视频", "WiFi:4MB", "上传:1MB", "下载:3MB", "流量:1MB", "上传:512KB", "下载:512KB"), shown);
        assertEquals("流量:0B", text(list.getAdapter().getView(1, null, list), R.id.id_mobile_total));
        BarChart chart = video.findViewById(R.id.chart1);
        Calendar now = Calendar.getInstance();
        // The row's chart has one bar per day of the current month, for example 30 bars in a
        // 30-day month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), chart.getData().getDataSetByIndex(0).getEntryCount());
        // Today's bar sits at index day minus one, so the 15th is index 14; it totals 4MB WiFi
        // plus 1MB mobile.
        assertEquals(day.format(now.getTime()) + "\n5MB", marker(chart, now.get(Calendar.DAY_OF_MONTH) - 1));

        // Each row's more button opens a list dialog whose items act on that row's package.
        video.findViewById(R.id.id_more).performClick();
        pickItem("详情数据");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AppMonitorActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the package through the packName extra, the same key
        // appDetailScreen sets by hand.
        assertEquals(VIDEO, detail.getStringExtra("packName"));

        video.findViewById(R.id.id_more).performClick();
        pickItem("禁止网络");
        // Blocking network first asks for confirmation; only the positive button leads to the
        // app-details settings page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + VIDEO, settings.getDataString());
        video.findViewById(R.id.id_more).performClick();
        pickItem("应用管理");
        // App management opens the same settings page for the same package URI.
        assertEquals("package:" + VIDEO, shadowOf(main).getNextStartedActivity().getDataString());

        video.findViewById(R.id.id_more).performClick();
        pickItem("移除应用");
        // Removal updates the list and the stored records at once: one row and one record remain,
        // both for the other app.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(CHAT, MonitorBeanSqlUtil.getInstance().searchAll().get(0).getAppPackName());
        assertEquals(1, MonitorBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void rowsFillWhenTheTabIsLeftBeforeTheirLoadEnds() {
        MainActivity main = launchMain();
        View root = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        ListView list = root.findViewById(R.id.id_listview);
        // The add and the switch to the settings tab run while this thread holds the monitor of
        // stats; afterwards the list captured before the switch is polled until its first row
        // shows the full WiFi total.
        synchronized (stats) {
            root.findViewById(R.id.id_add).performClick();
            pickItem("视频");
            main.findViewById(R.id.id_menu_setting).performClick();
            idle();
        }
        idleUntil(() -> text(list.getAdapter().getView(0, null, list), R.id.id_wifi_total).equals("WiFi:4MB"));
    }

    @Test
    public void usageAccessTipShowsWithoutAccessAndOpensItsSettings() {
        // Marking the usage-stats operation as ignored for this app's uid is what makes the tip
        // appear on the start tab.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = launchMain();
        View tip = main.findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void appDetailScreen() {
        Intent intent = new Intent(app, AppMonitorActivity.class).putExtra("packName", VIDEO);
        AppMonitorActivity detail = Robolectric.buildActivity(AppMonitorActivity.class, intent).setup().get();
        ViewGroup title = detail.findViewById(R.id.id_title_bar);
        // The title is the app's label followed by a fixed suffix.
        assertEquals("视频流量明细", ((TextView) title.getChildAt(1)).getText().toString());
        // The totals combine both networks: 1MB + 512KB up is 1.5MB, 3MB + 512KB down is 3.5MB,
        // 5MB in all.
        assertEquals(Arrays.asList("总计:5MB", "上传:1.5MB", "下载:3.5MB", "WiFi:4MB", "上传:1MB", "下载:3MB",
                "移动:1MB", "上传:512KB", "下载:512KB"), Arrays.asList(text(detail, R.id.id_total),
                text(detail, R.id.id_total_up), text(detail, R.id.id_total_down), text(detail, R.id.id_total_wifi),
                text(detail, R.id.id_total_up_wifi), text(detail, R.id.id_total_down_wifi),
                text(detail, R.id.id_total_mobile), text(detail, R.id.id_total_up_mobile),
                text(detail, R.id.id_total_down_mobile)));

        ListView days = detail.findViewById(R.id.id_listview);
        Calendar now = Calendar.getInstance();
        // The day list is set from a background load, so both a non-null adapter and one row per
        // day of the month are awaited.
        idleUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == now.getActualMaximum(Calendar.DAY_OF_MONTH));
        View todayRow = days.getAdapter().getView(now.get(Calendar.DAY_OF_MONTH) - 1, null, days);
        // Each day row reads date, total, download, then upload.
        assertEquals(Arrays.asList(day.format(now.getTime()), "5MB", "3.5MB", "1.5MB"), Arrays.asList(
                text(todayRow, R.id.id_day), text(todayRow, R.id.id_total), text(todayRow, R.id.id_down), text(todayRow, R.id.id_up)));
        BarChart chart = detail.findViewById(R.id.chart1);
        assertEquals(day.format(now.getTime()) + "\n5MB", marker(chart, now.get(Calendar.DAY_OF_MONTH) - 1));

        Calendar lastMonth = Calendar.getInstance();
        // Moving to day 1 before going back a month keeps the expected date on the first: from the
        // 31st of March, adding minus one month alone would give the last day of February, which
        // is not row 0.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        detail.findViewById(R.id.id_month_layout).performClick();
        pickItem("上月数据");
        // Waiting on row 0's date, not the count, tells when last month's rows have replaced this
        // month's, since both months can have equal day counts.
        idleUntil(() -> text(days.getAdapter().getView(0, null, days), R.id.id_day).equals(day.format(lastMonth.getTime())));
        assertEquals(lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH), days.getAdapter().getCount());
        assertEquals("上月", text(detail, R.id.id_month));
        // No traffic falls in last month, so the total reads 0B.
        assertEquals("总计:0B", text(detail, R.id.id_total));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        detail.findViewById(R.id.id_month_layout).performClick();
        pickItem("指定日期");
        // The custom range takes two date pickers in order, start then end; yesterday to today
        // gives two rows.
        pickDate(yesterday);
        pickDate(now);
        idleUntil(() -> days.getAdapter().getCount() == 2);
        assertEquals(day.format(yesterday.getTime()) + "~" + day.format(now.getTime()), text(detail, R.id.id_month));
        // Rows run from the start date, so today's 5MB is row 1 and yesterday's empty day row 0.
        assertEquals("5MB", text(days.getAdapter().getView(1, null, days), R.id.id_total));
        assertEquals("0B", text(days.getAdapter().getView(0, null, days), R.id.id_total));
        assertEquals("总计:5MB", text(detail, R.id.id_total));
    }

    @Test
    public void monitoredAppsAreListedInStoredOrderAndRemovedByPackage() {
        MonitorBeanSqlUtil sql = MonitorBeanSqlUtil.getInstance();
        // The helper is set up with the application context before any add or search.
        sql.initDbHelp(app);
        sql.add(new MonitorBean(null, CHAT, "聊天", 10102, "7", "2.0", 0, "2026-01-01 08:00:00"));
        sql.add(new MonitorBean(null, VIDEO, "视频", 10101, "3", "1.0", 1, "2026-01-02 08:00:00"));
        // Deleting a package that was never stored changes nothing; both records below remain.
        sql.delByID("com.example.unknown");
        List<MonitorBean> all = sql.searchAll();
        // Records come back in the order they were added, not sorted by package name or uid.
        assertEquals(Arrays.asList(CHAT, VIDEO), Arrays.asList(all.get(0).getAppPackName(), all.get(1).getAppPackName()));
        assertEquals(10101, all.get(1).getUid());
        assertEquals("3", all.get(1).getVersionCode());
        // delByID takes a package name, not the record id, and removes only that package's record.
        sql.delByID(CHAT);
        assertEquals(1, sql.searchAll().size());
        assertEquals(VIDEO, sql.searchAll().get(0).getAppPackName());
    }

    @Test
    public void xLabelsEndWithTheirList() {
        // Formats x-axis values as label text by index into the given list.
        BarX labels = new BarX(Arrays.asList(new AxisBean("1"), new AxisBean("2")));
        assertEquals("1", labels.getFormattedValue(0, null));
        assertEquals("2", labels.getFormattedValue(1, null));
        // Indices past either end of the list give an empty string, so bars without a label show
        // none.
        assertEquals("", labels.getFormattedValue(2, null));
        assertEquals("", labels.getFormattedValue(-1, null));
    }
}
