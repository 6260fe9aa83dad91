package com.privania.yongdatamonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.privania.yongdatamonitor.AD.FirstActivity;
import com.privania.yongdatamonitor.Activity.FirstGuideActivity;
import com.privania.yongdatamonitor.Activity.MainActivity;
import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.Fragment.AppMonitorFragment;
import com.privania.yongdatamonitor.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J1: first run through the guide to the main screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenMainScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        FirstGuideActivity guide = next(first, FirstGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.id_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        ((View) guide.findViewById(R.id.id_start)).performClick();
        assertTrue(DataUtil.getHasShowGuide(app));
        assertTrue(guide.isFinishing());

        FirstActivity again = next(guide, FirstActivity.class);
        assertTrue(MyApp.getInstance().mHasInit);
        MainActivity main = next(again, MainActivity.class);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof AppMonitorFragment);
        idleUntil(() -> !DataUtil.getFisrtData(app));
    }
}
