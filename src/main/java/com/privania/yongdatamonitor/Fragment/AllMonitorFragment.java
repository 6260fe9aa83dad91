/*
 * Hosts one tab page per DateEnum value. onCreateView inflates a layout holding a title bar, a tip
 * row, a SlidingTabLayout and a ViewPager. setViewPager then builds one AllMonitorFragmentDetail
 * per date value and binds the tabs to the pager, titled with each value's name. The tip row is
 * shown or hidden on every resume from YYPerUtils.hasAPPUse, and tapping it calls
 * YYPerUtils.openAPPUse. mContext comes from the constructor, or from the activity saved in
 * onAttach when the no-argument constructor was used.
 */
package com.privania.yongdatamonitor.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.privania.yongdatamonitor.Monitor.DateEnum;
import com.privania.yongdatamonitor.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AllMonitorFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "AllMonitorFragment";
    private Context mContext;
    private Intent mIntent;
    private Activity mActivity;
    LinearLayout mIdTipLayout;
    TextView mIdTipMsg;
    TitleBarView mIdTitleBar;

    public AllMonitorFragment() {
    }

    /**
     * The context given here is used for inflating and is handed to every detail page; without it,
     * onCreateView falls back to the attached activity.
     */
    public AllMonitorFragment(Context context) {
        mContext = context;
    }

    /**
     * Keeps the activity so that getMyActivity can supply a context when none was passed to the
     * constructor.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    private View mView;
    SlidingTabLayout mIdTablayout;
    ViewPager mIdViewpager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is detached from its old parent and dropped, so
        // a fresh view is always inflated below.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            mView = null;
        }
        if (mContext == null) {
            mContext = this.getMyActivity();
        }
        mView = View.inflate(mContext, R.layout.fragment_all_monitor, null);
        mIdTitleBar = mView.findViewById(R.id.id_title_bar);
        mIdTipMsg = mView.findViewById(R.id.id_tip_msg);
        mIdTipLayout = mView.findViewById(R.id.id_tip_layout);
        mIdTablayout = mView.findViewById(R.id.id_tablayout);
        mIdViewpager = mView.findViewById(R.id.id_viewpager);

        mIdTipLayout.setOnClickListener(this);
        setViewPager();
        return mView;
    }

    private void setViewPager() {
        List<String> stringList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // Tab order follows DateEnum.values(), and page i and title i come from the same value, so
        // fragmentList and stringList stay the same length and aligned.
        for (DateEnum dateEnum : DateEnum.values()) {
            fragmentList.add(new AllMonitorFragmentDetail(mContext, dateEnum));
            stringList.add(dateEnum.getName());
        }
        String[] list = stringList.toArray(new String[stringList.size()]);

        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(this.getChildFragmentManager(), fragmentList);
        mIdViewpager.setAdapter(pagerAdapter);
        mIdTablayout.setViewPager(mIdViewpager, list);
    }

    /**
     * Serves the prebuilt page list as it is: getItem returns the stored instance for a position
     * and getCount is the list size, so the adapter never creates pages itself.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.id_tip_layout:
                YYPerUtils.openAPPUse(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (YYPerUtils.hasAPPUse(mContext)) {
            mIdTipLayout.setVisibility(View.GONE);
        } else {
            mIdTipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
