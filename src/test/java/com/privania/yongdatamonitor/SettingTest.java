/*
 * Checks the settings tab's links, mail, share and update actions, and the web page screen they
 * open, by tapping views and reading the intents Robolectric records as started. The settings
 * helper switches to that tab and returns the fragment's root view, which tap then uses to click a
 * view and fetch the intent it started. One test swaps the static ADSDK.nowCheckVersion for the
 * duration of the test and restores it in finally, since other tests read the same field.
 */
package com.privania.yongdatamonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privania.yongdatamonitor.AD.ADSDK;
import com.privania.yongdatamonitor.Activity.MainActivity;
import com.privania.yongdatamonitor.Activity.WebViewActivity;
import com.privania.yongdatamonitor.Util.PhoneUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings tab and the web page screen.
 */
public class SettingTest extends AppTestBase {

    /**
     * Tabs are switched by clicking the bottom menu item; idling lets the fragment transaction
     * complete before the frame's fragment is read.
     */
    private View settings(MainActivity main) {
        main.findViewById(R.id.id_menu_setting).performClick();
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout).getView();
    }

    /**
     * Returns the intent the tap started, or null if none was started.
     */
    private Intent tap(MainActivity main, View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingsTab() {
        MainActivity main = launchMain();
        View root = settings(main);
        // The update button's second child holds the version label.
        assertEquals("当前版本：1.0", text(((ViewGroup) root.findViewById(R.id.id_bt_update)).getChildAt(1), View.NO_ID));

        Intent server = tap(main, root, R.id.id_server);
        assertEquals(WebViewActivity.class.getName(), server.getComponent().getClassName());
        assertEquals("《服务协议》", server.getStringExtra("title"));
        assertEquals("http://localhost/server.html", server.getStringExtra("url"));
        Intent privacy = tap(main, root, R.id.id_private);
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        assertEquals("http://localhost/private.html", privacy.getStringExtra("url"));

        Intent update = tap(main, root, R.id.id_bt_update);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // Update opens the app's store page through a market URI with this app's package.
        assertEquals("market://details?id=com.privania.yongdatamonitor", update.getDataString());

        Intent mail = tap(main, root, R.id.id_bt_quetion);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("【意见反馈】版本：1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The feedback body carries the device brand, model, Android release and the value
        // PhoneUtil.getIMEI returns, each after its own label.
        assertTrue(body, body.contains("【手机品牌】:" + Build.BRAND) && body.contains("【手机型号】:" + Build.MODEL)
                && body.contains("【手机版本】: Android" + Build.VERSION.RELEASE)
                && body.contains("【用户信息】:" + PhoneUtil.getIMEI(app)));

        Intent share = tap(main, root, R.id.id_bt_share);
        // Share wraps a plain-text send intent in a chooser; the wrapped intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("分享到", share.getStringExtra(Intent.EXTRA_TITLE));
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.privania.yongdatamonitor"));
    }

    @Test
    public void recreatingTheScreenOnTheSettingsTabReopensTheStartTab() {
        // launchMain runs the start path so the app is set up; a second main screen is then built
        // directly so its controller can recreate it.
        launchMain();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settings(main.get());
        main.recreate();
        idle();
        // After recreation the frame shows the start tab's add prompt, not the settings tab that
        // was open before.
        assertTrue(shownTexts(main.get().findViewById(R.id.id_main_framelayout)).contains("添加监控应用"));
    }

    @Test
    public void checkVersionStartingWithVVOpensTheVPages() {
        String version = ADSDK.nowCheckVersion;
        // A check version starting with VV makes both agreement links load the pages with a v
        // before .html.
        ADSDK.nowCheckVersion = "VV1.0";
        try {
            MainActivity main = launchMain();
            View root = settings(main);
            assertEquals("http://localhost/serverv.html", tap(main, root, R.id.id_server).getStringExtra("url"));
            assertEquals("http://localhost/privatev.html", tap(main, root, R.id.id_private).getStringExtra("url"));
        } finally {
            ADSDK.nowCheckVersion = version;
        }
    }

    @Test
    public void feedbackWithoutMailAppWarns() {
        MainActivity main = launchMain();
        View root = settings(main);
        // With activity checking on, starting an intent no installed activity handles fails, and
        // the tab answers with a toast instead of a mail screen.
        shadowOf(app).checkActivities(true);
        root.findViewById(R.id.id_bt_quetion).performClick();
        assertEquals("未找到邮件应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageScreen() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("title", "《服务协议》")
                .putExtra("url", "http://localhost/server.html");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        ViewGroup title = page.findViewById(R.id.id_title_bar);
        assertEquals("《服务协议》", text(title.getChildAt(1), View.NO_ID));
        WebView web = page.findViewById(R.id.webView);
        assertEquals("http://localhost/server.html", shadowOf(web).getLastLoadedUrl());
        // The loading dialog opened with the page stays showing until the web view client reports
        // the page finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost/server.html");
        assertFalse(loading.isShowing());

        // Returning true means the web view does not follow the link by itself; the client loads
        // it in the same view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/a.html"));
        assertEquals("http://localhost/a.html", shadowOf(web).getLastLoadedUrl());

        // A new intent reuses this screen: the same title view and WebView switch to the new title
        // and page.
        controller.newIntent(new Intent(app, WebViewActivity.class).putExtra("title", "《隐私政策》")
                .putExtra("url", "http://localhost/private.html"));
        assertEquals("《隐私政策》", text(title.getChildAt(1), View.NO_ID));
        assertEquals("http://localhost/private.html", shadowOf(web).getLastLoadedUrl());

        // The title bar's first child acts as back and finishes the screen.
        title.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
