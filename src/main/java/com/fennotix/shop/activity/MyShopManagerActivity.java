/*
 * Shop management menu with rows for the shop QR code, shop info, staff, review statistics,
 * yulibao, and the scan-to-pay application, whose state is shown in a status label. setupViews
 * shows or hides rows based on AppConfig.screenPadding and cartCount. onResume reloads the
 * scan-to-pay status each time the screen comes to the front, refreshing the label, existShop,
 * shopDetail and yulibaoStatus. onClick routes taps, and the code manager row is routed by the
 * label text that loadSanmaStatus last wrote. The same response decides whether the code and
 * yulibao rows show, and the root layout is hidden when both are gone.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ApplyNewCodeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.SanmaBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.widget.XImageView;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

/**
 * @Description 店铺管理
 */
public class MyShopManagerActivity extends BaseActivity {
    /**
     * Both rows' visibility is set by loadSanmaStatus, and their combined state decides whether
     * shop_manager_rootlayout is shown.
     */
    private LinearLayout yulibaoLayout, codeLayout;
    private TextView examineContentView;// 审核信息
    /**
     * existShop and shopDetail are copied from the last response and stamped with its
     * exsitedConformStatus. The closed-service branch does not update them, so they keep earlier
     * values, or null before any response.
     */
    private ApplyNewCodeBean existShop;
    private ApplyNewCodeBean shopDetail;

    /**
     * Starts false. When true, the yulibao row opens YulibaoActivity; when false, it opens
     * ApplyProfitActivity with shopDetail.
     */
    private boolean yulibaoStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manager);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the status whenever the screen returns
        // to the front, for example after the fill-data or audit screens.
        loadSanmaStatus();
    }

    private void setupViews() {
        examineContentView = (TextView) findViewById(R.id.shop_examine_content);
        codeLayout = (LinearLayout) findViewById(R.id.shop_manager_code);
        yulibaoLayout = (LinearLayout) findViewById(R.id.shop_manager_yilibao);
        codeLayout.setOnClickListener(this);
        yulibaoLayout.setOnClickListener(this);
        RelativeLayout shop_info_person = (RelativeLayout) findViewById(R.id.shop_info_person);
        // The staff row is shown and clickable for every screenPadding value except 70.
        if (AppConfig.screenPadding != 70) {
            shop_info_person.setVisibility(View.VISIBLE);
            shop_info_person.setOnClickListener(this);
        }
        TextView shop_info_text = (TextView) findViewById(R.id.shop_info_text);
        // The review row exists only when screenPadding is 50. With cartCount 0 its label becomes
        // "智能版特权", and onClick then opens WebActivity instead of the statistics screen.
        if (AppConfig.screenPadding != 50) {
            findViewById(R.id.shop_info_discuss).setVisibility(View.GONE);
        } else {
            if (AppConfig.cartCount == 0) {
                shop_info_text.setText("智能版特权");
            }
            findViewById(R.id.shop_info_discuss).setOnClickListener(this);
        }
        findViewById(R.id.shop_code_manager).setOnClickListener(this);
        findViewById(R.id.shop_info).setOnClickListener(this);

        XImageView ivHead = (XImageView) findViewById(R.id.base_left_icon);
        TextView topTitle = (TextView) findViewById(R.id.base_left_title);
        // The header shows the current shop's logo in small mode, with default_head_boy as the
        // fallback image, next to the shop name.
        ivHead.setImageURL(AppConfig.currentShopLogo, XImageView.ImageMode.SMALL, R.mipmap.default_head_boy);
        topTitle.setText(AppConfig.currentShopName);
    }

    @Override
    protected void initViews() {
        setTitleText("店铺管理");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shop_manager_code:// 店铺码
                UiUtils.startActivity(activity, MyQRCodeActivity.class);
                break;
            case R.id.shop_manager_yilibao:
                // Before the first response arrives, yulibaoStatus is false and shopDetail may be
                // null, so the tap goes to ApplyProfitActivity with a null extra.
                if (yulibaoStatus) {
                    UiUtils.startActivity(activity, YulibaoActivity.class);
                } else {
                    Intent intent3 = new Intent(activity, ApplyProfitActivity.class);
                    intent3.putExtra("data", shopDetail);
                    startActivity(intent3);
                }
                break;
            case R.id.shop_info_person:
                UiUtils.startActivity(activity, ShopPersonManagerActivity.class);
                break;
            case R.id.shop_code_manager:
                // Routing is driven by the label text set in loadSanmaStatus, so these strings
                // must match the setText calls there exactly, character for character.
                String type = examineContentView.getText().toString().trim();
                int padding = AppConfig.screenPadding;
                // "尚未开通" leads to FillDataActivity only when screenPadding is neither 60 nor 70.
                // For those two values loadSanmaStatus can write the same label, but the tap then
                // matches no branch. An empty label or "店铺扫码付功能已关闭" also matches no branch, so the
                // tap does nothing.
                if ("尚未开通".equals(type) && (padding != 60 && padding != 70)) {
                    UiUtils.startActivity(activity, FillDataActivity.class);
                } else if ("审核中".equals(type) || "资料复合中".equals(type)) {
                    Intent intent = new Intent(activity, FillDataSuccessActivity.class);
                    intent.putExtra("data", shopDetail);
                    intent.putExtra("type", "audit");
                    intent.putExtra("typeInt", 1);// 1：审核中
                    startActivity(intent);
                } else if ("审核失败".equals(type) || "资料复核失败，请根据提示修改".equals(type)) {
                    Intent intent = new Intent(activity, FillDataSuccessActivity.class);
                    intent.putExtra("data", shopDetail);
                    intent.putExtra("type", "failure");
                    intent.putExtra("typeInt", 2);// 2：审核失败
                    startActivity(intent);
                } else if ("请完善相关信息".equals(type)) {
                    // Unlike the audit and failure branches, which pass shopDetail, this branch
                    // sends existShop with type "exist".
                    Intent intent = new Intent(activity, FillDataActivity.class);
                    intent.putExtra("data", existShop);
                    intent.putExtra("type", "exist");
                    startActivity(intent);
                }
                break;
            case R.id.shop_info_discuss:
                // This uses the same cartCount test as setupViews, so the row's label and its
                // target screen agree.
                if (AppConfig.cartCount == 0) {
                    UiUtils.startActivityWithExtra(activity, WebActivity.class, "Extra", true);// 智能版特权
                } else {
                    UiUtils.startActivityWithExtra(activity, ShopDiscussAnalyzeActivity.class, "ExtraTitle",
                            AppConfig.currentShopName);// 评价统计
                }
                break;
            case R.id.shop_info:
                UiUtils.startActivity(activity, MyShopActivity.class);
                break;
        }
    }

    // 审核状态
    private void loadSanmaStatus() {
        // The status comes from the shop id in AppConfig.currentShopId; the labels and the
        // visibility of the rows all follow from this response.
        DialogUtils2.showLoading(context);
        // loadSanmaStatus shows a loading dialog, then fills the label and sets the row visibility
        // from the response. A null response or null data changes nothing on screen.
        ShopApi.getInstance(context).getSanmaStatus(AppConfig.currentShopId,
                new ResultCallback<ExecResult<SanmaBean>>(activity) {
                    @Override
                    public void onResult(int result, int errorCode, String error, ExecResult<SanmaBean> data) {
                        if (data != null && data.data != null) {
                            SanmaBean sanmaBean = data.data;
                            String status = sanmaBean.getStatus();
                            examineContentView.setVisibility(View.VISIBLE);
                            // Only the exact string "true" takes the closed branch. That branch
                            // removes the arrow drawable, hides both rows and skips the updates to
                            // existShop, shopDetail and yulibaoStatus.
                            if (!TextUtils.isEmpty(status) && "true".equals(status)) {
                                examineContentView.setText("店铺扫码付功能已关闭");
                                examineContentView.setCompoundDrawables(null, null, null, null);
                                codeLayout.setVisibility(View.GONE);
                                yulibaoLayout.setVisibility(View.GONE);
                            } else {
                                existShop = sanmaBean.getExistShop();
                                shopDetail = sanmaBean.getShopDetail();
                                if (existShop != null) {
                                    // The same exsitedConformStatus is copied into both beans, so
                                    // the screens that receive them through the "data" extra carry
                                    // it too.
                                    existShop.setExsitedConformStatus(sanmaBean.getExsitedConformStatus());
                                }
                                if (shopDetail != null) {
                                    shopDetail.setExsitedConformStatus(sanmaBean.getExsitedConformStatus());
                                }
                                UiUtils.setLeftDrawable(context, examineContentView, R.drawable.arrow);
                                yulibaoStatus = sanmaBean.isYulibaoStatus();
                                String exsitedConformStatus = sanmaBean.getExsitedConformStatus();
                                // A non-empty exsitedConformStatus takes priority over the
                                // commerce and PingAn checks below. A value other than supply,
                                // audit or failure leaves the label with its previous text. The
                                // code row follows isPingAnStatus, and the yulibao row is always
                                // hidden here.
                                if (!TextUtils.isEmpty(exsitedConformStatus)) {
                                    if ("supply".equals(exsitedConformStatus)) {
                                        examineContentView.setText("请完善相关信息");
                                    } else if ("audit".equals(exsitedConformStatus)) {
                                        examineContentView.setText("资料复合中");
                                    } else if ("failure".equals(exsitedConformStatus)) {
                                        examineContentView.setText("资料复核失败，请根据提示修改");
                                    }
                                    if (sanmaBean.isPingAnStatus()) {
                                        codeLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        codeLayout.setVisibility(View.GONE);
                                    }
                                    yulibaoLayout.setVisibility(View.GONE);
                                } else {
                                    // These four checks run in sequence, so later ones overwrite
                                    // earlier ones. For example, commerce "audit" with PingAn
                                    // "failure" ends on "审核失败". If either status flag is true, the
                                    // last block clears and hides the label whatever an earlier
                                    // check wrote.
                                    if (!sanmaBean.isCommerceStatus() && !sanmaBean.isPingAnStatus()) {
                                        examineContentView.setText("尚未开通");
                                        codeLayout.setVisibility(View.GONE);
                                        yulibaoLayout.setVisibility(View.GONE);
                                    }
                                    if ("audit".equals(sanmaBean.getCommerceOtherStatus())
                                            || "audit".equals(sanmaBean.getPingAnOtherStatus())) {
                                        examineContentView.setText("审核中");
                                        codeLayout.setVisibility(View.GONE);
                                        yulibaoLayout.setVisibility(View.GONE);
                                    }
                                    if ("failure".equals(sanmaBean.getCommerceOtherStatus())
                                            || "failure".equals(sanmaBean.getPingAnOtherStatus())) {
                                        examineContentView.setText("审核失败");
                                        codeLayout.setVisibility(View.GONE);
                                        yulibaoLayout.setVisibility(View.GONE);
                                    }
                                    if (sanmaBean.isCommerceStatus() || sanmaBean.isPingAnStatus()) {
                                        examineContentView.setText("");
                                        examineContentView.setVisibility(View.GONE);
                                        // Both branches set the same state: code row visible,
                                        // yulibao row hidden.
                                        if (sanmaBean.isPingAnStatus() && !sanmaBean.isCommerceStatus()) {
                                            codeLayout.setVisibility(View.VISIBLE);
                                            yulibaoLayout.setVisibility(View.GONE);
                                        } else {
                                            codeLayout.setVisibility(View.VISIBLE);
                                            yulibaoLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // For screenPadding 60 or 70 this runs after every branch above,
                            // including the closed one. It hides the yulibao row and either hides
                            // the label (when either status flag is true) or sets it to "尚未开通"
                            // without the arrow.
                            int padding = AppConfig.screenPadding;
                            if (padding == 60 || padding == 70) {
                                yulibaoLayout.setVisibility(View.GONE);
                                if (sanmaBean.isCommerceStatus() || sanmaBean.isPingAnStatus()) {
                                    examineContentView.setText("");
                                    examineContentView.setVisibility(View.GONE);
                                } else {
                                    examineContentView.setText("尚未开通");
                                    examineContentView.setCompoundDrawables(null, null, null, null);
                                }
                            }
                            // A true merchant status hides the yulibao row no matter what the
                            // branches above decided.
                            if (sanmaBean.isMerchantStatus()) {
                                yulibaoLayout.setVisibility(View.GONE);
                            }
                            // This check runs last so it sees the final state of both rows. A root
                            // left hidden by an earlier response is shown again once either row
                            // becomes visible.
                            if (yulibaoLayout.getVisibility() == View.GONE
                                    && codeLayout.getVisibility() == View.GONE) {
                                findViewById(R.id.shop_manager_rootlayout).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.shop_manager_rootlayout).setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The loading dialog is closed after the base callback's onFinish has run.
                        DialogUtils2.dismissLoading();
                    }
                });
    }
}
