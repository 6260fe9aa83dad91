package com.privania.yongdatamonitor.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privania.yongdatamonitor.App.MyApp;

/**
 * Registers each screen with MyApp while it lives, so that MyApp.exit() can finish them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
