/*
 * Shows the details of one member discount, passed in the intent as a serialized MenberPriceBean
 * under "MenberPrice". onCreate finds the views, then fills the title, discount, level name and
 * status from the bean. It then requests usage figures for the bean's id and fills a three-column
 * grid with them when they arrive. If the extra is missing, the fields stay unfilled and no
 * request is made.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CouponDetailAdapter;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MenberPriceBean;
import com.fennotix.shop.bean.ViewLevelBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

import java.text.DecimalFormat;

/**
 * 会员折扣详情Activity
 */
public class MemberPriceDetailActivity extends BaseActivity {

    private TextView statusText, couponDetailText, timeText,  shopText, titleText, termText;
    private MyGridView channelGrid;
    private CouponDetailAdapter detailAdapter;

    private MenberPriceBean memberPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        // The views must be found before showMemberPrice, which writes to them.
        findViews();
        showMemberPrice();
    }

    private void showMemberPrice() {
        memberPrice = (MenberPriceBean) getIntent().getSerializableExtra("MenberPrice");
        if (memberPrice != null) {
            // Example: the title reads 满X元, with X from formatAmount, and the term reads the
            // one-decimal discount followed by 折.
            titleText.setText("满" + NumberUtils.formatAmount(memberPrice.getAmount()) + "元");
            termText.setText(NumberUtils.formatOneDecimal(memberPrice.getDiscount()) + "折");
            // The shop field shows AppConfig.currentShopName.
            shopText.setText(AppConfig.currentShopName);

            couponDetailText.setText(memberPrice.getLevelName());

            //状态判断
            if (memberPrice.getStatus() == 1) {

                statusText.setText("有效");

            } else {
                findViewById(R.id.time_tableRow).setVisibility(View.VISIBLE);
                findViewById(R.id.member_gray).setVisibility(View.VISIBLE);
                //已失效设置有效期
                String effectiveTime = DateUtils.toStandardDate(memberPrice.getRegTime(), "yyyy-MM-dd HH:mm:ss") +
                        " 至 " + DateUtils.toStandardDate(memberPrice.getFailureTime(), "yyyy-MM-dd HH:mm:ss");
                timeText.setText(effectiveTime);
                statusText.setText("已失效");
            }

            // The usage request uses this discount's id and is made only after the bean fields are
            // shown.
            loadViewLevel(memberPrice.getId());
        }
    }

    private void findViews() {
        setTitleText("会员折扣详情");
        channelGrid = (MyGridView) findViewById(R.id.coupon_channel);
        // Three columns turn the six channel cells into two rows; the two empty strings in the
        // arrays below fill out the second row.
        channelGrid.setNumColumns(3);
        titleText = (TextView) findViewById(R.id.title_coupon_tv);
        termText = (TextView) findViewById(R.id.term_coupon_tv);

        shopText = (TextView) findViewById(R.id.shop_coupon_tv);
        statusText = (TextView) findViewById(R.id.status_coupon_tv);
        couponDetailText = (TextView) findViewById(R.id.coupon_detail);

        timeText = (TextView) findViewById(R.id.shop_time_tv);

    }


    /**
     * 查看活动详情
     */
    private void loadViewLevel(String memberPriceId) {

        ShopApi.getInstance(context).viewLevel(memberPriceId, new ResultCallback<ExecResult<ViewLevelBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int execCode, String UIMessage, ExecResult<ViewLevelBean> result) {

                if (result != null && result.data != null) {

                    ViewLevelBean data = result.data;

                    // Parallel to usages: index i pairs a label with its value.
                    String[] channels = new String[]{"订单收入", "使用次数", "使用人数", "会员使用率", "", ""};
                    String formatPercent = "-";
                    String useRate = data.getUseRate();
                    if (!TextUtils.isEmpty(useRate)) {
                        // The "0%" pattern multiplies by 100 and rounds to a whole percent, so
                        // "0.256" shows 26%. Text that fails to parse, or is empty or null, leaves
                        // "-".
                        DecimalFormat percentformat = new DecimalFormat("0%");
                        try {
                            formatPercent = percentformat.format(Double.parseDouble(useRate));
                        } catch (Exception e) {
                            formatPercent = "-";
                        }
                    }
                    // The income figure is prefixed with a currency sign.
                    String[] usages = new String[]{"￥"+data.getIncome(), data.getUseNum(), data.getUseMemberNum(), formatPercent, "", ""};
                    // A new adapter is created for each response, replacing any earlier one on the
                    // grid.
                    detailAdapter = new CouponDetailAdapter(usages, channels);
                    channelGrid.setAdapter(detailAdapter);


                }
            }
        });
    }

}
