/*
 * Shows the current shop's details from the server and, for accounts with several shops when
 * screenPadding is 50, lets the user make the current shop the default. onCreate binds the views.
 * loadShopInfo then fills the text views and the web view from getShopDetail. findViews may also
 * start loadDefaultShop, which keeps the server's default shop in defaultShop and hides the button
 * if that shop is already the current one. Tapping the button builds a confirmation message from
 * defaultShop and AppConfig.currentShopName, and confirming it calls submitDefaultShop. Each
 * request shows a loading dialog and closes it in onFinish.
 */
package com.fennotix.shop.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopBeanNew;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

import java.util.List;

/**
 * @Describe 店铺信息
 */
public class MyShopActivity extends BaseActivity {
    /**
     * Made visible only in the multi-shop case chosen in findViews. It is hidden again when the
     * current shop turns out to be the default already, or after a successful submit.
     */
    private Button defaultShopButton;
    private TextView shopNameView, shopHourView, avgPriceView,
            phoneView, addressView;
    private WebView introWebView;
    /**
     * The server's default shop, set by loadDefaultShop. It stays null when that request is never
     * made or returns no data, and onClick then uses the "set as default" wording instead of the
     * "change from" wording.
     */
    private ShopAreaBean defaultShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        findViews();

        // Loads the detail of the shop whose id is held in AppConfig.currentShopId; the same field
        // is compared against the default shop's id in loadDefaultShop.
        loadShopInfo(AppConfig.currentShopId);
    }

    private void findViews() {
        shopNameView = (TextView) findViewById(R.id.shop_info_tv_shopname);
        shopHourView = (TextView) findViewById(R.id.shop_info_tv_shoptime);
        avgPriceView = (TextView) findViewById(R.id.shop_info_tv_money);
        phoneView = (TextView) findViewById(R.id.shop_info_tv_phone);
        addressView = (TextView) findViewById(R.id.shop_info_tv_address);
        introWebView = (WebView) findViewById(R.id.shop_info_wv_introduce);
        defaultShopButton = (Button) findViewById(R.id.default_shop);
        // The listener is the activity itself, and onClick routes by view id.
        defaultShopButton.setOnClickListener(this);
        List<ShopInfoBean> shopList = AppConfig.shopList;
        // The default-shop button only appears when the account has more than one shop and
        // screenPadding is 50; otherwise it stays in its layout state and loadDefaultShop is never
        // called.
        if (shopList != null && AppConfig.screenPadding == 50 && shopList.size() > 1) {
            defaultShopButton.setVisibility(View.VISIBLE);
            loadDefaultShop();
        }
    }

    @Override
    protected void initViews() {
        setTitleText("店铺信息");
    }

    /**
     * If the response or its data is null, nothing is written, so the views keep their layout
     * content and shop_linear keeps its layout visibility.
     */
    private void loadShopInfo(String shopId) {
        DialogUtils2.showLoading(activity);
        ShopApi.getInstance(context).getShopDetail(shopId, new ResultCallback<ExecResult<ShopBeanNew>>(activity) {
            @Override
            public void onResult(int result, int errorCode, String error, ExecResult<ShopBeanNew> data) {
                if (data != null && data.data != null) {
                    ShopBeanNew shopBean = data.data;
                    // The info container is revealed only once shop data has arrived.
                    findViewById(R.id.shop_linear).setVisibility(View.VISIBLE);
                    //空保护
                    if (!StringUtils.isEmpty(shopBean.getTitle())) {
                        shopNameView.setText(shopBean.getTitle());
                    } else {
                        shopNameView.setText("");
                    }
                    if (!StringUtils.isEmpty(shopBean.getShopHour())) {
                        shopHourView.setText(shopBean.getShopHour());
                    } else {
                        shopHourView.setText("");
                    }
                    // The price is joined with its unit suffix, so a value of 35 shows as "35
                    // 元/人".
                    avgPriceView.setText(shopBean.getAvgPrice() + " 元/人");
                    phoneView.setText(shopBean.getBookTel());
                    addressView.setText(shopBean.getAddress());
                    // With a null base URL and a null MIME type, WebView treats the content as
                    // text/html, decoded as UTF-8.
                    introWebView.loadDataWithBaseURL(null, shopBean.getContent(), null, "UTF-8", null);
                }
            }

            @Override
            public void onFinish() {
                // Closing the dialog here rather than in onResult keeps the dialog from depending
                // on whether any data arrived.
                DialogUtils2.dismissLoading();
                super.onFinish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class still handles its own views on every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.default_shop:
                // If the default shop has a known id, the message names the old default (its
                // title) and the new one (currentShopName). Otherwise it only says the current
                // shop will become the default. Both wordings say the change applies on the next
                // app launch.
                if (defaultShop != null && !TextUtils.isEmpty(defaultShop.getShopId())) {
                    showConfirmDialog("您的默认店为：" + defaultShop.getTitle() + "\n现将更改为：" + AppConfig.currentShopName + "，更改后将在下次启动APP时生效");
                } else {
                    showConfirmDialog(AppConfig.currentShopName + "将设置为默认店铺，下次启动APP后将自动加载该店数据。");
                }
                break;
        }
    }

    /**
     * Cancel only dismisses the dialog, while confirm submits and then dismisses. Outside touches
     * are disabled, so the user has to pick one of the two buttons.
     */
    private void showConfirmDialog(String msg) {
        final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(msg);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface mdialog, int position) {
                mdialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface mdialog, int position) {
                // No shop id is passed here, so the request is built entirely inside
                // ShopApi.setDefaultShop.
                submitDefaultShop();
                mdialog.dismiss();
            }
        });
        CustomDialog mdialog = builder.create();
        mdialog.setCanceledOnTouchOutside(false);
        mdialog.show();
    }

    //提交
    private void submitDefaultShop() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).setDefaultShop(
                new ResultCallback<ExecResult<String>>(activity) {
                    @Override
                    public void onResult(int result, int errorCode, String error, ExecResult<String> data) {
                        // Success is reported and the button hidden only when the request was
                        // accepted; a refusal's message has been shown already and the button stays.
                        if (errorCode != 1) {
                            return;
                        }
                        showToast("操作成功");
                        // Hiding the button after success stops the same shop from being submitted
                        // again on this screen.
                        defaultShopButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                }
        );
    }

    /**
     * Called only from findViews, and only in the multi-shop case. The button is hidden when
     * currentShopId is non-empty and equals the default shop's id.
     */
    private void loadDefaultShop() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getDefaultShop(
                new ResultCallback<ExecResult<ShopAreaBean>>(activity) {
                    @Override
                    public void onResult(int result, int errorCode, String error, ExecResult<ShopAreaBean> data) {
                        // A null response or null data leaves defaultShop null and the button
                        // visible.
                        if (data != null) {
                            if (data.data != null) {
                                defaultShop = data.data;
                                if (!TextUtils.isEmpty(AppConfig.currentShopId) && AppConfig.currentShopId.equals(defaultShop.getShopId())) {//当前店铺已是默认店时隐藏按钮
                                    defaultShopButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogUtils2.dismissLoading();
                    }
                }
        );
    }

}
