/*
 * Hosts the four main screens behind a bottom navigation bar and starts one-time data loading.
 * onCreate first calls the app's exit() when the build is not a debug version and the SDK's sign
 * check for SignEnum.privania fails. It then binds the views, queues the first-run load on
 * BackgroundExecutor and wires the menu. The menu creates its four fragments once, swaps them into
 * the frame layout on each selection, and opens on the app-monitor tab.
 */
package com.privania.yongdatamonitor.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.Fragment.AllMonitorFragment;
import com.privania.yongdatamonitor.Fragment.AppMonitorFragment;
import com.privania.yongdatamonitor.Fragment.DataFragment;
import com.privania.yongdatamonitor.Fragment.SettingFragment;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.BackgroundExecutor;
import com.privania.yongdatamonitor.Util.DataUtil;
import com.privania.yongdatamonitor.Util.DebugUtli;
import com.privania.yongdatamonitor.Util.RawUtils;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    FrameLayout mIdMainFramelayout;
    BottomNavigationView mNavigation;

    private AllMonitorFragment mAllMonitorFragment;
    private AppMonitorFragment mAppMonitorFragment;
    private DataFragment mDataFragment;
    private SettingFragment mSettingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (!DebugUtli.isDebugVersion(MyApp.getContext())&&!YYSDK.getInstance().isRightSign(SignEnum.privania)) {
            MyApp.getInstance().exit();
        }
        initView();
        initFirstData();
        setMenu();
    }


    /**
     * 初始化 第一次才初始化的数据
     */
    private void initFirstData() {
        // Runs off the main thread: the first-data flag is read and cleared inside the background
        // task, and the raw-file load is queued only when the flag was set.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (DataUtil.getFirstData(MainActivity.this)) {
                    // Because the flag is cleared before the load is queued, later launches skip
                    // the load whatever its outcome.
                    DataUtil.setFirstData(MainActivity.this, false);
                    initNormalData();
                }
            }
        });
    }


    /**
     * 初始化
     */
    private void initNormalData() {
        // Queues a second background task rather than loading inline, so RawUtils.getAllRawFile
        // also runs on BackgroundExecutor.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RawUtils.getAllRawFile();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setMenu() {
        // Each fragment is built once here and reused by every later tab switch, so switching back
        // shows the same instance rather than a new one.
        mAllMonitorFragment = new AllMonitorFragment(this);
        mAppMonitorFragment = new AppMonitorFragment(this);
        mDataFragment = new DataFragment(this);
        mSettingFragment = new SettingFragment(this);

        // Called before any item is selected, so the bar is drawn without shifting mode from the
        // start.
        MainActivityHelper.disableShiftMode(mNavigation);

        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_all:
                        // commitAllowingStateLoss lets the swap run even after the activity's
                        // state has been saved, with the cost that such a change may be lost if
                        // the activity is restored.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAllMonitorFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_app:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAppMonitorFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_data:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mDataFragment).commitAllowingStateLoss();

                        break;

                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true marks the tapped item as selected; an id outside the four cases
                // is also selected but leaves the frame unchanged.
                return true;
            }
        });
        // Selecting an item in code runs the listener set above, so this call must come after
        // setOnNavigationItemSelectedListener; it puts the app-monitor fragment in the frame as
        // the first screen.
        mNavigation.setSelectedItemId(R.id.id_menu_app);

    }

    private void initView() {
        mIdMainFramelayout = findViewById(R.id.id_main_framelayout);
        mNavigation = findViewById(R.id.navigation);
    }

}
