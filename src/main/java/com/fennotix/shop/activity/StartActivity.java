/*
 * Splash screen that decides where the app goes on launch. onCreate records the real screen size
 * once, then after a short delay asks the server for version info. A newer version code opens an
 * update dialog, which may be forced or optional. Every other outcome, and the optional dialog's
 * "later" button, go to enterNextPage. enterNextPage picks the guide, login or home screen from
 * two stored preferences and, for logged-in users, a user-detail request that may set the current
 * shop id first.
 */
package com.fennotix.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.AppUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.UpInfo;
import com.fennotix.shop.bean.VersionBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.ActivityUtils;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import org.apache.http.Header;

/**
 * StartActivity 起始页 Activity
 *
 */
public class StartActivity extends Activity {

    /**
     * Holds this activity so the anonymous callbacks and Runnables can use it as a Context and
     * finish it. It is set in onCreate before checkVersion is posted.
     */
    private Activity activity;
    /**
     * Keeps the update dialog created in checkVersion; it is only assigned when the server reports
     * a higher version code.
     */
    private CustomDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setup(this);
        initScreenMetrics();
        activity = this;
        init();

        // The version check is posted 200 ms later instead of run inline, so onCreate returns
        // first. Every route off this screen begins in checkVersion's callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        }, 200);
    }

    private void initScreenMetrics() {
        // Metrics are measured only while both stored dimensions are non-positive, so once a later
        // start finds them set it keeps the earlier values.
        if (AppConfig.realScreenWidth <= 0 && AppConfig.realScreenHeight <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            // From API 17 getRealMetrics reports the full display including system bars; older
            // devices fall back to getMetrics, which gives the app's usable display area.
            if (Build.VERSION.SDK_INT >= 17) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
                AppConfig.realScreenHeight = dm.heightPixels ;
                AppConfig.realScreenWidth = dm.widthPixels ;
            } else {
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                AppConfig.realScreenWidth = dm.widthPixels;
                AppConfig.realScreenHeight = dm.heightPixels;
            }
        }
    }

    private void checkVersion() {
        // Each of the three outcomes (success, failure, error) ends either in the update dialog or
        // in enterNextPage, so the splash never stalls after the request returns.
        ShopApi.getInstance(this).checkVersion(new ResultCallback<ExecResult<VersionBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int resultCode, String message, ExecResult<VersionBean> response) {
                if (response != null && response.data != null) {
                    final VersionBean data = response.data;
                    final UpInfo upInfo = data.getVersionInfo();
                    // Only a strictly higher server code triggers the dialog: server 12 against
                    // installed 11 shows it, while 11 against 11 goes straight to enterNextPage.
                    if (upInfo != null && upInfo.getVerCode() > AppUtils.getVersionCode(activity)) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(StartActivity.this);
                        View view = View.inflate(activity, R.layout.dialog_update_version, null);
                        TextView textContent = (TextView) view.findViewById(R.id.text_content);
                        textContent.setText("软件版本：" + upInfo.getVerName());
                        textContent.append("\n");
                        textContent.append(upInfo.getContent());
                        builder.setContentView(view);
                        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // When the update info carries no file URL, a fixed download page
                                // is opened instead.
                                Uri content_url = TextUtils.isEmpty(upInfo.getFileUrl()) ? Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.fennotix.shop") : Uri.parse(upInfo.getFileUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                                dialog.dismiss();
                                // After the download page is launched the activity is finished and
                                // the process exits, so the outdated app cannot continue past the
                                // splash.
                                activity.finish();
                                System.exit(0);
                            }
                        });
                        // isUpdate 0 marks an optional update and adds a "later" button that
                        // continues normally. Any other value leaves only the update button, which
                        // makes the update mandatory.
                        if (data.getIsUpdate() == 0) {
                            builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    enterNextPage();
                                }
                            });
                        }
                        updateDialog = builder.create();
                        // Outside touches and the back key are both blocked, so the only ways out
                        // of the dialog are its buttons.
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.setBlockBack(true);
                        updateDialog.show();
                    } else {
                        enterNextPage();
                    }
                } else {
                    enterNextPage();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, ExecResult<VersionBean> rspObject) {
                // Network failures still let the user in; the version check is never a hard gate
                // when the server cannot be reached.
                super.onFailure(statusCode, headers, throwable, errorResponse, rspObject);
                enterNextPage();
            }

            @Override
            public void onError(int statusCode, int resultCode, String message, ExecResult rspObject) {
                super.onError(statusCode, resultCode, message, rspObject);
                // Server-side errors also fall through to enterNextPage after the base class's own
                // handling.
                enterNextPage();
            }
        });
    }

    private void enterNextPage() {
        // BOOTEDS must equal a fixed version string for the guide to be skipped. The empty default
        // on a fresh install, or any older stored value, sends the user to GuideActivity after 1.5
        // s.
        if (!"3.5.3".equals(AppPreferences.getInstance().getString("BOOTEDS", ""))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiUtils.startActivityAndFinish(activity, GuideActivity.class);
                }
            }, 1500);

        } else if (AppPreferences.getInstance().getBoolean("LOGINED", false)) {
            // A logged-in user triggers a user-detail fetch before Home opens, so the default shop
            // can be applied first.
            ShopApi.getInstance(activity).getUserDetail(new ResultCallback<ExecResult<UserDetailBean>>(activity) {
                @Override
                public void onSuccess(int statusCode, int resultCode, String message, ExecResult<UserDetailBean> response) {
                    if (response != null && response.data != null) {
                        ShopAreaBean defaultShop = response.data.getDefaultShop();
                        if (defaultShop != null) {
                            // currentShopId is set from the default shop's id only when a default
                            // shop exists; otherwise the previous value stays.
                            AppConfig.currentShopId = defaultShop.getShopId();
                        }
                    }

                    // Home is opened on every success, with or without data.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            // The three extras are copied from the Intent that launched the
                            // splash, so a deep link or notification payload reaches HomeActivity;
                            // absent extras are passed on as null.
                            intent.putExtra("appShow", getIntent().getStringExtra("appShow"));
                            intent.putExtra("ExtraTitle", getIntent().getStringExtra("ExtraTitle"));
                            intent.putExtra("ExtraWebUrl", getIntent().getStringExtra("ExtraWebUrl"));
                            startActivity(intent);
                            finish();
                        }
                    }, 1500);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, ExecResult<UserDetailBean> rspObject) {
                    // On a network failure Home still opens after the same 1.5 s delay with the
                    // forwarded extras, so a logged-in user is not blocked by connectivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, HomeActivity.class);
                            intent.putExtra("appShow", getIntent().getStringExtra("appShow"));
                            intent.putExtra("ExtraTitle", getIntent().getStringExtra("ExtraTitle"));
                            intent.putExtra("ExtraWebUrl", getIntent().getStringExtra("ExtraWebUrl"));
                            startActivity(intent);
                            finish();
                        }
                    }, 1500);

                    super.onFailure(statusCode, headers, throwable, errorResponse, rspObject);
                }

                @Override
                public void onError(int statusCode, int resultCode, String message, ExecResult rspObject) {
                    // Result codes 401 and -1 send the user to Login at once with no delay; other
                    // error codes but -2 (expired, which the app's expiry handling takes) open Home
                    // at once, using whatever user state is already stored.
                    if (resultCode == 401 || resultCode == -1) {
                        UiUtils.startActivityAndFinish(activity, LoginActivity.class);
                    } else if (resultCode != -2) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("appShow", getIntent().getStringExtra("appShow"));
                        intent.putExtra("ExtraTitle", getIntent().getStringExtra("ExtraTitle"));
                        intent.putExtra("ExtraWebUrl", getIntent().getStringExtra("ExtraWebUrl"));
                        startActivity(intent);
                        finish();
                    }
                    super.onError(statusCode, resultCode, message, rspObject);
                }
            });
        } else {
            // With no login flag set, the user goes to LoginActivity after the 1.5 s splash delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiUtils.startActivityAndFinish(activity, LoginActivity.class);
                }
            }, 1500);
        }
    }

    /**
     * Back is ignored, so the user cannot leave the splash while the version check or navigation
     * is pending.
     */
    @Override
    public void onBackPressed() {

    }

    private void init(){
    }
}
