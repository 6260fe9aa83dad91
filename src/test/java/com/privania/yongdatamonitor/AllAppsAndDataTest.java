/*
 * Drives MainActivity under Robolectric with two installed apps and fixed traffic records. It
 * checks the all-apps tab, the data tab and the period arithmetic. installApps runs before each
 * test, so every test sees the same data: the video app with WiFi and mobile traffic today, and
 * the chat app with small WiFi traffic today and 8MB yesterday. Lists filled by background loads
 * are awaited with idleUntil before any assert. The last two tests call YYDataSDK.getDate and
 * DataFragment.findDateList directly.
 */
package com.privania.yongdatamonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.privania.yongdatamonitor.Activity.MainActivity;
import com.privania.yongdatamonitor.Fragment.DataFragment;
import com.privania.yongdatamonitor.Monitor.AppMonitorActivity;
import com.privania.yongdatamonitor.Monitor.DateEnum;
import com.privania.yongdatamonitor.Monitor.SeachTimeBean;
import com.privania.yongdatamonitor.Monitor.YYDataSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The all apps tab and the data tab.
 */
public class AllAppsAndDataTest extends AppTestBase {
    private static final String VIDEO = "com.example.video";
    private static final String CHAT = "com.example.chat";
    private static final long KB = 1024;
    private static final long MB = 1024 * KB;
    /**
     * Builds day labels in the format the rows are expected to show, for comparing row dates.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

    @Before
    public void installApps() {
        // The uids 10101 and 10102 tie the traffic records below to these two apps.
        install(VIDEO, "视频", 10101);
        install(CHAT, "聊天", 10102);
        // Traffic is stamped at today(10). The last record is exactly one day earlier, so it falls
        // into yesterday.
        long today = today(10).getTimeInMillis();
        stats.add(10101, ConnectivityManager.TYPE_WIFI, today, 3 * MB, MB);
        stats.add(10101, ConnectivityManager.TYPE_MOBILE, today, MB / 2, MB / 2);
        // Chat adds 300KB of WiFi today. Its 8MB received yesterday, with nothing sent, makes it
        // the only app with traffic yesterday.
        stats.add(10102, ConnectivityManager.TYPE_WIFI, today, 200 * KB, 100 * KB);
        stats.add(10102, ConnectivityManager.TYPE_WIFI, today - 24 * 3600 * 1000L, 8 * MB, 0);
    }

    /**
     * Builds each row with getView and reads its name, so the adapter's data can be read without a
     * layout pass.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.id_name));
        }
        return names;
    }

    private static ListView page(ViewPager pager, int position) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        return page.getView().findViewById(R.id.id_listview);
    }

    @Test
    public void allAppsTab() {
        MainActivity main = launchMain();
        main.findViewById(R.id.id_menu_all).performClick();
        idle();
        // The tip layout must be hidden on the all-apps tab.
        assertEquals(View.GONE, main.findViewById(R.id.id_tip_layout).getVisibility());
        SlidingTabLayout tabs = main.findViewById(R.id.id_tablayout);
        List<String> titles = new ArrayList<>();
        // Each child of the SlidingTabLayout is read as a TextView to collect the six period
        // titles, from today to last month.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("今天", "昨天", "本周", "上周", "本月", "上月"), titles);

        ViewPager pager = main.findViewById(R.id.id_viewpager);
        ListView today = page(pager, 0);
        // The today list fills in the background, so the test waits until the video app heads it.
        idleUntil(() -> names(today).get(0).equals("视频"));
        // Video, with 5MB today, is expected above chat, with 300KB.
        assertEquals(Arrays.asList("视频", "聊天"), names(today).subList(0, 2));
        View video = today.getAdapter().getView(0, null, today);
        // Worked case: WiFi of 3MB received and 1MB sent gives WiFi 4MB, upload 1MB and download
        // 3MB. Mobile of 512KB each way gives 1MB.
        assertEquals(Arrays.asList("WiFi:4MB", "上传:1MB", "下载:3MB", "流量:1MB", "上传:512KB", "下载:512KB"),
                Arrays.asList(text(video, R.id.id_wifi_total), text(video, R.id.id_wifi_upload), text(video, R.id.id_wifi_down),
                        text(video, R.id.id_mobile_total), text(video, R.id.id_mobile_upload), text(video, R.id.id_mobile_down)));

        // Tapping the second tab must move the pager to page 1 and mark that tab as selected.
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        ListView yesterday = page(pager, 1);
        // Yesterday only chat has traffic, its 8MB WiFi download, so it heads that page.
        idleUntil(() -> names(yesterday).get(0).equals("聊天"));
        assertEquals("WiFi:8MB", text(yesterday.getAdapter().getView(0, null, yesterday), R.id.id_wifi_total));

        // The same chat row drives the three menu actions below: detail data, block network and
        // app management.
        View chat = yesterday.getAdapter().getView(0, null, yesterday);
        chat.findViewById(R.id.id_more).performClick();
        pickItem("详情数据");
        // getNextStartedActivity removes the intent from Robolectric's queue, so each later call
        // sees the next one.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AppMonitorActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the package through the packName extra.
        assertEquals(CHAT, detail.getStringExtra("packName"));
        chat.findViewById(R.id.id_more).performClick();
        pickItem("禁止网络");
        // Blocking network first asks for confirmation. After the positive button, an intent with
        // data package:<name> is expected.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("package:" + CHAT, shadowOf(main).getNextStartedActivity().getDataString());
        chat.findViewById(R.id.id_more).performClick();
        pickItem("应用管理");
        assertEquals("package:" + CHAT, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Reads the nine summary texts in a fixed order: total, then WiFi, then mobile, each as total,
     * upload, download.
     */
    private static List<String> totals(View root) {
        int[] ids = {R.id.id_total, R.id.id_total_up, R.id.id_total_down, R.id.id_total_wifi, R.id.id_total_up_wifi,
                R.id.id_total_down_wifi, R.id.id_total_mobile, R.id.id_total_up_mobile, R.id.id_total_down_mobile};
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(root, id));
        }
        return texts;
    }

    @Test
    public void dataTab() {
        MainActivity main = launchMain();
        main.findViewById(R.id.id_menu_data).performClick();
        idle();
        View root = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        assertEquals("今天", text(root, R.id.id_date));
        // Worked numbers for today. WiFi is 4MB plus 300KB, about 4.29MB. Upload is 1MB + 512KB +
        // 100KB, about 1.598MB, shown as 1.6MB. Download is 3MB + 512KB + 200KB, about 3.695MB,
        // shown as 3.7MB. The total is 5.29MB. Values keep at most two decimals and drop trailing
        // zeros.
        assertEquals(Arrays.asList("总计:5.29MB", "上传:1.6MB", "下载:3.7MB", "WiFi:4.29MB", "上传:1.1MB", "下载:3.2MB",
                "移动:1MB", "上传:512KB", "下载:512KB"), totals(root));
        root.findViewById(R.id.id_date_layout).performClick();
        pickItem("昨天");
        assertEquals("昨天", text(root, R.id.id_date));
        // Yesterday holds only chat's 8MB WiFi download, so every upload figure and every mobile
        // figure is 0B.
        assertEquals(Arrays.asList("总计:8MB", "上传:0B", "下载:8MB", "WiFi:8MB", "上传:0B", "下载:8MB",
                "移动:0B", "上传:0B", "下载:0B"), totals(root));

        ListView days = root.findViewById(R.id.id_listview);
        Calendar now = Calendar.getInstance();
        // The day list loads in the background and must end with one row per day of the current
        // month.
        idleUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == now.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Rows start at day 1, so today's row sits at index day-of-month minus 1.
        View todayRow = days.getAdapter().getView(now.get(Calendar.DAY_OF_MONTH) - 1, null, days);
        assertEquals(Arrays.asList(day.format(now.getTime()), "5.29MB", "3.7MB", "1.6MB"), Arrays.asList(text(todayRow, R.id.id_day),
                text(todayRow, R.id.id_total), text(todayRow, R.id.id_down), text(todayRow, R.id.id_up)));

        Calendar lastMonth = Calendar.getInstance();
        // lastMonth becomes the first day of the previous month, the date the list's first row
        // must show.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        root.findViewById(R.id.id_month_layout).performClick();
        pickItem("上月数据");
        // The reload runs in the background, so the test waits until the first row shows that
        // date.
        idleUntil(() -> text(days.getAdapter().getView(0, null, days), R.id.id_day).equals(day.format(lastMonth.getTime())));
        assertEquals(lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH), days.getAdapter().getCount());
        assertEquals("上月", text(root, R.id.id_month));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        root.findViewById(R.id.id_month_layout).performClick();
        pickItem("指定日期");
        // The dialog takes the start date first, then the end date.
        pickDate(yesterday);
        pickDate(now);
        // A range from yesterday to today gives two rows, one per day.
        idleUntil(() -> days.getAdapter().getCount() == 2);
        assertEquals(day.format(yesterday.getTime()) + "~" + day.format(now.getTime()), text(root, R.id.id_month));
        // Yesterday's row holds chat's 8MB, and today's row holds the 5.29MB total.
        assertEquals(Arrays.asList("8MB", "5.29MB"), Arrays.asList(text(days.getAdapter().getView(0, null, days), R.id.id_total),
                text(days.getAdapter().getView(1, null, days), R.id.id_total)));
    }

    @Test
    public void listsFillWhenTheTabsAreLeftBeforeTheirLoadsEnd() {
        MainActivity main = launchMain();
        main.findViewById(R.id.id_menu_data).performClick();
        idle();
        View root = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
        ListView days = root.findViewById(R.id.id_listview);
        Calendar first = today(0);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Waits for the first load of the current month to finish, so later waits see only the
        // loads started below.
        idleUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == first.getActualMaximum(Calendar.DAY_OF_MONTH));
        ListView today;
        // The month is switched twice and the tab changed twice inside a block synchronized on
        // stats. Work that synchronizes on stats waits until the block ends, after the screen has
        // moved on to settings.
        synchronized (stats) {
            root.findViewById(R.id.id_month_layout).performClick();
            pickItem("本月数据");
            root.findViewById(R.id.id_month_layout).performClick();
            pickItem("上月数据");
            main.findViewById(R.id.id_menu_all).performClick();
            idle();
            today = page((ViewPager) main.findViewById(R.id.id_viewpager), 0);
            main.findViewById(R.id.id_menu_setting).performClick();
            idle();
        }
        // first now marks the first day of last month, which was the last month chosen.
        first.add(Calendar.MONTH, -1);
        BooleanSupplier lastMonthShown = () -> days.getAdapter().getCount() == first.getActualMaximum(Calendar.DAY_OF_MONTH)
                && text(days.getAdapter().getView(0, null, days), R.id.id_day).equals(day.format(first.getTime()));
        // Both the data tab's list, left on last month, and the all-apps today page must fill even
        // though settings is now shown.
        idleUntil(() -> lastMonthShown.getAsBoolean() && names(today).get(0).equals("视频"));
        // Waits until no thread named pool- is running, that is, until every pool thread is
        // parked.
        idleUntil(() -> !Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().startsWith("pool-")
                && thread.getState() != Thread.State.WAITING && thread.getState() != Thread.State.TIMED_WAITING));
        idle();
        // After one more idle pass, last month must still be shown, so no later result replaced
        // it.
        assertTrue(lastMonthShown.getAsBoolean());
    }

    @Test
    public void eachPeriodRunsFromItsFirstMidnight() {
        // today(0) is today's midnight, the point each period below is measured from.
        Calendar midnight = today(0);
        long now = System.currentTimeMillis();
        long day = 24 * 3600 * 1000L;
        SeachTimeBean today = YYDataSDK.getDate(DateEnum.Toady);
        assertEquals(midnight.getTimeInMillis(), today.getStartTime());
        // Today ends about one day after now, not at midnight. A minute of slack covers the time
        // between the calls.
        assertTrue(Math.abs(today.getEndTime() - now - day) < 60000);
        SeachTimeBean yesterday = YYDataSDK.getDate(DateEnum.Yesterday);
        // The one-hour delta allows for a day of 23 or 25 hours across a daylight-saving change.
        assertEquals(midnight.getTimeInMillis() - day, yesterday.getStartTime(), 3600000);
        assertEquals(midnight.getTimeInMillis(), yesterday.getEndTime());

        Calendar monday = today(0);
        // Weeks start on Monday. With Monday as the first day, setting DAY_OF_WEEK moves to this
        // week's Monday, so a Sunday goes back six days.
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SeachTimeBean thisWeek = YYDataSDK.getDate(DateEnum.ThisWeek);
        assertEquals(monday.getTimeInMillis(), thisWeek.getStartTime());
        // This week ends one second before next Monday.
        assertEquals(monday.getTimeInMillis() + 7 * day - 1000, thisWeek.getEndTime(), 3600000);
        SeachTimeBean lastWeek = YYDataSDK.getDate(DateEnum.LastWeek);
        monday.add(Calendar.DAY_OF_MONTH, -7);
        assertEquals(monday.getTimeInMillis(), lastWeek.getStartTime());
        // Last week ends one second before this week starts. Months, by contrast, meet exactly.
        assertEquals(thisWeek.getStartTime() - 1000, lastWeek.getEndTime());

        Calendar first = today(0);
        first.set(Calendar.DAY_OF_MONTH, 1);
        SeachTimeBean thisMonth = YYDataSDK.getDate(DateEnum.ThisMonth);
        SeachTimeBean lastMonth = YYDataSDK.getDate(DateEnum.LastMonth);
        assertEquals(first.getTimeInMillis(), thisMonth.getStartTime());
        assertEquals(thisMonth.getStartTime(), lastMonth.getEndTime());
        first.add(Calendar.MONTH, 1);
        // This month ends at the first midnight of next month.
        assertEquals(first.getTimeInMillis(), thisMonth.getEndTime());
        first.add(Calendar.MONTH, -2);
        assertEquals(first.getTimeInMillis(), lastMonth.getStartTime());
    }

    @Test
    public void dayListCountsEachDayFromStartUpToEnd() {
        long start = today(0).getTimeInMillis();
        // Three days from start give three day starts, the first equal to start.
        List<Long> three = DataFragment.findDateList(start, start + 3 * 24 * 3600 * 1000L);
        assertEquals(3, three.size());
        assertEquals(start, (long) three.get(0));
        // The end bound is not counted: start to start+1 gives one day, and equal or reversed
        // bounds give none.
        assertEquals(Arrays.asList(start), DataFragment.findDateList(start, start + 1));
        assertTrue(DataFragment.findDateList(start, start).isEmpty());
        assertTrue(DataFragment.findDateList(start, start - 1).isEmpty());
    }
}
