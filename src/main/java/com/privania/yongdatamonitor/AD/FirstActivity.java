/*
 * Picks the first screen at launch. While the guide flag in DataUtil is unset, it hands over to
 * FirstGuideActivity and stops. Otherwise it initialises MyApp once, runs the splash ad and opens
 * MainActivity from the ad's finish callback. The launcher finishes itself on both paths, so Back
 * never returns to it.
 */
package com.privania.yongdatamonitor.AD;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privania.yongdatamonitor.Activity.FirstGuideActivity;
import com.privania.yongdatamonitor.Activity.MainActivity;
import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.Util.DataUtil;

/**
 * Launcher. The guide comes first until it has been shown; after that the app is initialised, the
 * ad runs and MainActivity opens.
 */
public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DataUtil.getHasShowGuide(this)) {
            startActivity(new Intent(this, FirstGuideActivity.class));
            finish();
            // Without this return, the ad and MainActivity would also start behind the guide.
            return;
        }
        // Skips init and initAD when MyApp's mHasInit flag is already set.
        if (!MyApp.getInstance().mHasInit) {
            MyApp.getInstance().init();
            MyApp.getInstance().initAD();
        }
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean isFinish) {
                // MainActivity opens whatever value isFinish carries.
                startActivity(new Intent(FirstActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
