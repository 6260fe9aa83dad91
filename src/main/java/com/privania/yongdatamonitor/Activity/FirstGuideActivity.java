/*
 * Shows a full-screen, three-page swipe guide that leads into FirstActivity. onCreate sets the
 * window flags, inflates the layout, binds the pager and indicator, then builds the pages. The
 * adapter serves views from the shared mViewList that setViewpager fills. The last page's start
 * button records that the guide was shown, starts FirstActivity and closes this screen, while the
 * back key goes through a two-press exit check.
 */
package com.privania.yongdatamonitor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.privania.yongdatamonitor.AD.FirstActivity;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.DataUtil;
import com.privania.yongdatamonitor.Util.ToastUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseActivity {
    ViewPager mIdViewpager;
    SpringIndicator mIndicator;

    private List<View> mViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because window features
        // can't be changed once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        // initView has to run first, since setViewpager uses the pager and indicator fields it
        // fills.
        initView();
        setViewpager();
    }

    /**
     * Pages are inflated once, up front, and kept in mViewList in display order; the adapter hands
     * out these same instances instead of inflating one per position.
     */
    private void setViewpager() {
        mViewList = new ArrayList<View>();

        View view1 = View.inflate(this, R.layout.activity_help01, null);

        mViewList.add(view1);

        View view2 = View.inflate(this, R.layout.activity_help02, null);

        mViewList.add(view2);

        View view3 = View.inflate(this, R.layout.activity_help03, null);

        view3.findViewById(R.id.id_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the shown-guide flag before navigating on; finish() then removes the
                // guide from the back stack, so going back from FirstActivity does not return
                // here.
                DataUtil.setHasShowGuide(FirstGuideActivity.this, true);
                startActivity(new Intent(FirstGuideActivity.this, FirstActivity.class));
                finish();
            }
        });

        mViewList.add(view3);
        mIdViewpager.setAdapter(new MyApdapter());
        // The indicator is attached after the adapter is set, so it sees all three pages.
        mIndicator.setViewPager(mIdViewpager);
    }

    private void initView() {
        mIdViewpager = findViewById(R.id.id_viewpager);
        mIndicator = findViewById(R.id.indicator);
    }


    private class MyApdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // One-based titles: position 0 gives "1" and position 2 gives "3".
            return position + 1 + "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /*
     * 双击退出：两次返回键间隔超过2秒时只提示，否则关闭页面
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here and never reach the superclass; exit() alone decides
        // whether the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // Worked case: with exitTime at 0, a press at time t shows the toast and stores t; a
            // second press at t+1500 finishes the screen, while one at t+2500 shows the toast
            // again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.info("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
