/*
 * Covers first run, the guide, the start-up path and the main screen's tabs. The first test walks
 * the full chain: the launcher opens the guide, the guide records that it was shown and starts the
 * launcher again, which now opens the main screen on the monitored-apps tab. Other tests check the
 * guide's double back press, that each bottom tab loads its fragment with a visible label, and
 * that MyApp keeps a screen in its private activity list until it is destroyed.
 */
package com.privania.yongdatamonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.privania.yongdatamonitor.AD.FirstActivity;
import com.privania.yongdatamonitor.Activity.FirstGuideActivity;
import com.privania.yongdatamonitor.Activity.MainActivity;
import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.Fragment.AllMonitorFragment;
import com.privania.yongdatamonitor.Fragment.AppMonitorFragment;
import com.privania.yongdatamonitor.Fragment.DataFragment;
import com.privania.yongdatamonitor.Fragment.SettingFragment;
import com.privania.yongdatamonitor.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * First run, guide and start-up, and the main screen's tabs.
 */
public class StartTest extends AppTestBase {

    /**
     * Nothing sets the guide flag here, so the launcher opens the guide, not the main screen.
     */
    @Test
    public void firstRunShowsGuideThenMainScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        FirstGuideActivity guide = next(first, FirstGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The indicator shows one numbered label per guide page.
        assertEquals(Arrays.asList("1", "2", "3"), shownTexts(guide.findViewById(R.id.indicator)));
        // The start button is pressed from the last page, as a user reaches it after swiping
        // through.
        pager.setCurrentItem(2);
        idle();
        ((View) guide.findViewById(R.id.id_start)).performClick();
        assertTrue(DataUtil.getHasShowGuide(app));
        assertTrue(guide.isFinishing());

        // The guide starts the launcher again; with the guide flag now set, that start initialises
        // the app and goes on to the main screen.
        FirstActivity again = next(guide, FirstActivity.class);
        assertTrue(MyApp.getInstance().mHasInit);
        MainActivity main = next(again, MainActivity.class);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof AppMonitorFragment);
        // The first-data flag is cleared by background work after start-up, so it is polled rather
        // than read once.
        idleUntil(() -> !DataUtil.getFirstData(app));
    }

    @Test
    public void backOnGuideWarnsOnceThenCloses() {
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class).setup().get();
        // The first back press only warns; the second, sent right after, closes the guide.
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void eachTabFillsTheFrameAndAllLabelsStayVisible() {
        MainActivity main = launchMain();
        // The tab order ends on the start tab, so every fragment switch, including the return to
        // the first one, is checked.
        int[] tabs = {R.id.id_menu_all, R.id.id_menu_data, R.id.id_menu_setting, R.id.id_menu_app};
        Class<?>[] fragments = {AllMonitorFragment.class, DataFragment.class, SettingFragment.class, AppMonitorFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getClass());
        }
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            String title = navigation.getMenu().getItem(i).getTitle().toString();
            // Each label must be among the texts shown under its own menu item, not just set on
            // the menu.
            assertTrue(title, shownTexts(navigation.findViewById(navigation.getMenu().getItem(i).getItemId())).contains(title));
        }
    }

    @Test
    public void screensRegisterWithTheAppUntilDestroyed() throws Exception {
        // launchMain runs the start path first; the screen checked is a second main screen built
        // directly so it can be destroyed.
        launchMain();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The list is private, so reflection reads it from the MyApp instance.
        Field field = MyApp.class.getDeclaredField("activityList");
        field.setAccessible(true);
        List<?> registered = (List<?>) field.get(MyApp.getInstance());
        assertTrue(registered.contains(main.get()));
        main.destroy();
        assertFalse(registered.contains(main.get()));
    }
}
