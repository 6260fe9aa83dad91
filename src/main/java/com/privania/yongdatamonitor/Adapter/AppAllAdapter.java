/*
 * Feeds a list view with one row per AppInfoBean, showing the app's icon, name and Wi-Fi and
 * mobile byte counts, plus a per-row menu. getView reads the row's bean from the list passed to
 * the constructor, binds the views, and attaches a click handler that captures that bean. The menu
 * opens a monitor screen for the app, or reaches the system app-details settings page through
 * gotoSettingByPackName, either directly or after a confirm dialog. The list is held by reference,
 * so changes to it show only after the adapter is told to refresh.
 */
package com.privania.yongdatamonitor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privania.yongdatamonitor.Bean.AppInfoBean;
import com.privania.yongdatamonitor.Monitor.AppMonitorActivity;
import com.privania.yongdatamonitor.Monitor.DataUseBean;
import com.privania.yongdatamonitor.R;
import com.privania.yongdatamonitor.Util.ApplicationInfoUtil;
import com.privania.yongdatamonitor.Util.StringUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

public class AppAllAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView index straight into it, so it must not
     * be null.
     */
    private List<AppInfoBean> mList;
    private Context mContext;
    /**
     * Shared by every row's menu: each details choice overwrites it with a new intent just before
     * starting it.
     */
    private Intent mIntent;

    public AppAllAdapter(Context con, List<AppInfoBean> list) {
        this.mContext = con;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // Row count equals list size; an empty list shows no rows.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds one complete row for the bean at position, which the list view keeps in
     * 0..getCount()-1.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mRootView = View.inflate(mContext, R.layout.item_app_all, null);
        ImageView id_icon = mRootView.findViewById(R.id.id_icon);
        TextView id_name = mRootView.findViewById(R.id.id_name);
        TextView id_wifi_total = mRootView.findViewById(R.id.id_wifi_total);
        TextView id_wifi_upload = mRootView.findViewById(R.id.id_wifi_upload);
        TextView id_wifi_down = mRootView.findViewById(R.id.id_wifi_down);
        TextView id_mobile_total = mRootView.findViewById(R.id.id_mobile_total);
        TextView id_mobile_upload = mRootView.findViewById(R.id.id_mobile_upload);
        TextView id_mobile_down = mRootView.findViewById(R.id.id_mobile_down);
        ImageView id_more = mRootView.findViewById(R.id.id_more);
        final AppInfoBean appInfoBean = mList.get(position);
        // The icon is looked up by package name and loaded asynchronously by Glide into the row's
        // image view.
        Glide.with(mContext).load(ApplicationInfoUtil.findAppIcon(mContext, appInfoBean.getPackageName())).into(id_icon);
        id_name.setText(appInfoBean.getAppName());
        DataUseBean dataUseBean = appInfoBean.getDataUseBean();
        // Usage data may be absent for an app; then all six fields show a "--" placeholder instead
        // of a number.
        if (dataUseBean != null) {
            // Each byte count is turned into display text by StringUtils.formate and prefixed with
            // a label; total, sent (Tx) and received (Rx) values come separately for Wi-Fi and
            // mobile.
            id_wifi_total.setText("WiFi:" + StringUtils.formate(dataUseBean.getWifiTotalData()));
            id_wifi_upload.setText("上传:" + StringUtils.formate(dataUseBean.getWifiTxBytes()));
            id_wifi_down.setText("下载:" + StringUtils.formate(dataUseBean.getWifiRxBytes()));
            id_mobile_total.setText("流量:" + StringUtils.formate(dataUseBean.getMobileTotalData()));
            id_mobile_upload.setText("上传:" + StringUtils.formate(dataUseBean.getMobileTxBytes()));
            id_mobile_down.setText("下载:" + StringUtils.formate(dataUseBean.getMobileRxBytes()));
        } else {
            id_wifi_total.setText("WiFi:--");
            id_wifi_upload.setText("上传:--");
            id_wifi_down.setText("下载:--");
            id_mobile_total.setText("流量:--");
            id_mobile_upload.setText("上传:--");
            id_mobile_down.setText("下载:--");
        }
        // The handler is created per row and closes over this row's bean, so the menu always acts
        // on the app whose button was tapped.
        id_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底部列表菜单对话框
                String[] strings = new String[]{"详情数据", "禁止网络", "应用管理",};
                YYSDK.getInstance().showBottomListMenu(mContext, null, strings, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // This position is the index of the chosen menu entry in strings (0, 1 or
                        // 2), and it hides the row position of getView.
                        switch (position) {
                            case 0:
                                mIntent = new Intent(mContext, AppMonitorActivity.class);
                                // The package name travels under the extra key "packName";
                                // whatever reads this intent must use the same key.
                                mIntent.putExtra("packName", appInfoBean.getPackageName());
                                mContext.startActivity(mIntent);
                                break;
                            case 1:
                                // Shows instructions for blocking the app's network access by
                                // hand; only the confirm button leads on, to the app's settings
                                // page, and cancel does nothing.
                                YYSDK.getInstance().showSure(mContext, "温馨提示", "您可以通过以下步骤禁止该APP联网功能：\n1.小米手机：应用管理——联网控制\n2.华为手机：应用管理——流量使用情况\n3.其他手机：应用管理——点击联网功能\n",
                                        "取消", "前往设置", true, false, new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                gotoSettingByPackName(mContext, appInfoBean.getPackageName());
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                break;
                            case 2:
                                // The third entry skips the dialog and opens the same settings
                                // page directly.
                                gotoSettingByPackName(mContext, appInfoBean.getPackageName());
                                break;
                        }
                    }
                });
            }
        });
        return mRootView;
    }

    /**
     * 打开package所指定包名的apk程序的app details设定界面
     *
     * @param packageName
     */
    public void gotoSettingByPackName(Context context, String packageName) {
        try {
            Intent intent = new Intent();
            // Needed because the context may not be an Activity, and starting an activity from
            // such a context without a new task fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The two branches together cover every API level, since Gingerbread is 9 and Froyo is
            // 8. From 9 on, the public details action is used with a URI like
            // package:com.example.app; older releases are reached through the settings app's own
            // component with the package name as an extra.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", packageName, null));
            } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings",
                        "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName",
                        packageName);
            }
            // Any failure, such as no activity resolving the intent, is caught and only printed,
            // so the user sees nothing happen.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
