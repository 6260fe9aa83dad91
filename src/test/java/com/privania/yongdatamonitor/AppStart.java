package com.privania.yongdatamonitor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.privania.yongdatamonitor.Activity.FirstGuideActivity;
import com.privania.yongdatamonitor.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): Robolectric, in place of a phone, starts the launcher that the
 * manifest names, goes through the guide of a first start to the main screen and prints what that
 * screen shows. Not a test: surefire runs it only when asked for by name.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        Activity first = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        FirstGuideActivity guide = next(first, FirstGuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.id_viewpager)).setCurrentItem(2);
        idle();
        guide.findViewById(R.id.id_start).performClick();
        MainActivity main = next(next(guide, Activity.class), MainActivity.class);
        idle();

        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        StringBuilder tabs = new StringBuilder("tabs:");
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            tabs.append(' ').append(navigation.getMenu().getItem(i).getTitle());
        }
        System.out.println(tabs);
        System.out.println("open tab: " + navigation.getMenu().findItem(navigation.getSelectedItemId()).getTitle());
        for (String text : shownTexts(main.findViewById(R.id.id_main_framelayout))) {
            System.out.println("  " + text);
        }
    }
}
