/*
 * Settings screen whose rows open the service agreement and privacy policy pages, the store
 * listing, a feedback mail and a share chooser, plus an exit button. onCreateView binds the views,
 * falls back to the attached activity for mContext, pads the top layout through StateBarUtil and
 * shows the version name from getVersion. setClick then attaches the row listeners. The web-page
 * rows reuse the shared mIntent field before starting WebViewActivity.
 */
package com.privania.yongdatamonitor.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privania.yongdatamonitor.AD.ADSDK;
import com.privania.yongdatamonitor.Activity.WebViewActivity;
import com.privania.yongdatamonitor.App.MyApp;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.PhoneUtil;
import com.privania.yongdatamonitor.Util.StateBarUtil;
import com.privania.yongdatamonitor.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class SettingFragment extends Fragment implements View.OnClickListener{
    private static final String TAG = "SettingFragment";
    /**
     * Set in onAttach and used by onCreateView as the fallback context.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * mContext is set here; it is used for intents, package lookups and padding. The no-argument
     * constructor leaves it null until onCreateView takes the attached activity.
     */
    public SettingFragment(Context context) {
        mContext = context;
    }

    public SettingFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Bound in onCreateView; setClick and the padding call need them bound first.
     */
    LinearLayout mIdRemain;
    MyNameDetailView mIdBtQuetion;
    MyNameDetailView mIdBtUpdate;
    MyNameDetailView mIdBtShare;
    MyNameDetailView mIdServer;
    MyNameDetailView mIdPrivate;
    TextView mIdBtExit;
    ScrollView mIdScrollvewi;
    /**
     * Overwritten by each web-page row click just before startActivity.
     */
    private Intent mIntent;
    private String mXYShortCutIMG;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting,null);
        // Must come before StateBarUtil.setPadding and getVersion, which both use mContext.
        if (mContext == null) {
            mContext = this.getMyActivity();
        }

        mIdRemain = v.findViewById(R.id.id_remain);
        mIdBtQuetion = v.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = v.findViewById(R.id.id_bt_update);
        mIdBtShare = v.findViewById(R.id.id_bt_share);
        mIdServer = v.findViewById(R.id.id_server);
        mIdPrivate = v.findViewById(R.id.id_private);
        mIdBtExit = v.findViewById(R.id.id_bt_exit);
        mIdScrollvewi = v.findViewById(R.id.id_scrollvewi);


        mIdBtExit.setOnClickListener(this);
        StateBarUtil.setPadding(mContext,mIdRemain);
        // getVersion returns "" on failure, so the row then shows only the prefix string.
        mIdBtUpdate.setDetail(getString(R.string.now_version)+getVersion());

        setClick();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setClick() {
        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                // When ADSDK.nowCheckVersion starts with "VV", the "v" variant of the page is
                // loaded; the privacy row uses the same rule.
                if (ADSDK.nowCheckVersion.startsWith("VV")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/serverv.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                }
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {
            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                if (ADSDK.nowCheckVersion.startsWith("VV")) {
                    mIntent.putExtra("url", ADSDK.HOST + "/privatev.html");
                } else {
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                }
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean check) {
            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener(){

            @Override
            public void onItemClick(View view) {
                try {
                    // Opens the store listing for this package. If no app handles the market URI,
                    // the exception is caught and the click does nothing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
                    // Started through mContext rather than the fragment, so NEW_TASK lets the
                    // start work even when mContext is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChecked(boolean check) {
            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                shareApk();
            }

            @Override
            public void onChecked(boolean check) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Delegates exit to MyApp.
            case R.id.id_bt_exit:
                MyApp.getInstance().exit();
                break;
        }

    }

    /**
     * 我要反馈
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with mailto data limits handlers to mail apps. If none exists,
            // startActivity throws, and the catch shows a warning toast.
            Intent intent = new Intent(Intent.ACTION_SENDTO);

            // The body lists brand, model, Android version and a value from PhoneUtil.getIMEI,
            // each on its own line, then a closing resource string.
            String text = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);

            intent.setData(Uri.parse("mailto:feedback@example.com"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();

        }
    }

    /**
     * 分享软件
     */
    private void shareApk() {
        // A plain-text share carrying a store link built from the package name. createChooser
        // makes the app list appear on every share.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName="+mContext.getPackageName());
        shareIntent.setType("text/plain");

//设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }




    /**
     * Reads versionName through PackageManager for this package. Any exception is logged and "" is
     * returned instead.
     */
    private String getVersion() {
        PackageInfo packageInfo;
        try {
            String packageName = mContext.getPackageName();
            PackageManager pm = mContext.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
