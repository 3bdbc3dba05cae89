/*
 * Shows the detail of either a red packet or a coupon and, for a coupon, a six-cell statistics
 * grid. onCreate reads ExtraType: when it contains "money", the DATA extra is read as a string,
 * otherwise as a CouponShopList. setupViews then binds the views and sets the title and hidden
 * rows, and requestStatistics asks CouponStatisticsPresenter for the coupon's figures. The
 * presenter answers through showStatistics, which fills both the data-bound views and the
 * looked-up views. The statistics panel stays hidden until that answer arrives.
 */
package com.fennotix.shop.activity.ticket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CouponAdapter;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.shop.bean.CouponStatisticsShow;
import com.fennotix.shop.databinding.CouponDetailBinding;
import com.fennotix.shop.coupon.CouponContract;
import com.fennotix.shop.coupon.CouponStatisticsPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.MyGridView;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseActivity implements CouponContract.StatisticsView {
    private TextView moneyText;
    private TextView limitText;
    private TextView shopText;
    private TextView detailText;
    private MyGridView channelGrid;
    private CouponAdapter adapter;
    private CouponShopList coupon;
    private String moneyData;
    private String extraType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_coupondetail);
        // ExtraType must be present: contains is called on it directly, before any empty check.
        extraType = getIntent().getStringExtra("ExtraType");
        if (extraType.contains("money")) {
            moneyData = getIntent().getStringExtra("DATA");
        } else {
            coupon = (CouponShopList) getIntent().getSerializableExtra("DATA");
        }
        setupViews();
        requestStatistics();
    }

    protected CouponStatisticsPresenter newPresenter() {
        return new CouponStatisticsPresenter(this);
    }

    private void requestStatistics() {
        // A red packet with a non-empty DATA string loads nothing. A coupon loads statistics only
        // when it is present and has a non-empty coupon id, so a missing id leaves the panel
        // hidden.
        if (extraType.contains("money") && !StringUtils.isEmpty(moneyData)) {
            //无需加载统计

        } else {
            if (coupon != null && !StringUtils.isEmpty(coupon.getCouponId())) {
                ((CouponStatisticsPresenter) presenter).loadStatistics(coupon.getCouponId());
            }
        }
    }

    private void setupViews() {
        channelGrid = (MyGridView) findViewById(R.id.coupon_channel);
        channelGrid.setNumColumns(3);

        // Hidden here and shown again at the end of bindStatistics, so the panel appears only once
        // statistics are bound.
        findViewById(R.id.condition_bg).setVisibility(View.GONE);

        moneyText = (TextView) findViewById(R.id.money_coupon_tv);
        limitText = (TextView) findViewById(R.id.limit_coupon_tv);
        shopText = (TextView) findViewById(R.id.shop_coupon_tv);
        detailText = (TextView) findViewById(R.id.coupon_detail);

        // Only the exact values "money" and "ticket" set a title; a value such as "moneyX" is
        // still read as a string in onCreate but keeps the default title here.
        if (!StringUtils.isEmpty(extraType) && extraType.equals("money")) {
            setTitleText("红包详情");
            findViewById(R.id.limit_tableRow).setVisibility(View.GONE);
            findViewById(R.id.term_tableRow).setVisibility(View.GONE);
            findViewById(R.id.shop_tableRow).setVisibility(View.GONE);
            detailText.setText("红包描述");
        } else if (!StringUtils.isEmpty(extraType) && extraType.equals("ticket")) {
            setTitleText("优惠券详情");
            detailText.setText("优惠券描述");
        }
    }

    private void bindStatistics(CouponStatisticsShow statistics) {
        // Without a coupon, as in red-packet mode, nothing is bound even if statistics arrive.
        if (coupon == null) {
            //未传递
            return;
        }
        ((CouponDetailBinding) binding).titleCouponTv.setText("优惠券" + coupon.getStatusName());
        ((CouponDetailBinding) binding).couponDetail.setText(coupon.getTypeName());

        // Type 1 is shown as a fixed amount with a spending threshold. Every other type is shown
        // as a discount with a maximum deduction, and its two labels are retitled to match.
        if (coupon.getType() == 1) {
            moneyText.setText("￥" + coupon.getMoney());
            limitText.setText("满￥" + coupon.getMaxMoney() + "可用");
        } else {
            ((CouponDetailBinding) binding).couponTv1.setText("优惠券折扣");
            ((CouponDetailBinding) binding).couponTv2.setText("最高抵扣金额");
            moneyText.setText(coupon.getDiscount() + "折");
            limitText.setText("￥" + coupon.getMaxMoney());
        }

        ((CouponDetailBinding) binding).conditionCouponTv.setText(coupon.getTotalNum() + "个");
        ((CouponDetailBinding) binding).statusCouponTv.setText(coupon.getCreateTime());
        if (!StringUtils.isEmpty(coupon.getStartDate()) && !StringUtils.isEmpty(coupon.getEndDate())) {
            ((CouponDetailBinding) binding).receiveTime.setVisibility(View.VISIBLE);
            ((CouponDetailBinding) binding).receiveTimeTv.setText(coupon.getStartDate().substring(0, 16) + "至" + coupon.getEndDate().substring(0, 16));
        }
        ((CouponDetailBinding) binding).termCouponTv.setText(coupon.getExpiryDate() + "天");
        ((CouponDetailBinding) binding).ticketSource.setText(coupon.getUseRangeName());

        shopText.setText(coupon.getLinkName());

        // The three arrays are read by index together: cell i shows channels2[i] with totals2[i]
        // and images2[i], so all three must keep six entries in the same order.
        int[] images2 = { 16777215, 16777215, 16777215, 16777215,
                16777215, 16777215 };
        String[] channels2 = { "总个数", "已领取", "已使用", "创造流水", "消耗优惠券", "消费转化率" };
        String[] totals2 = { statistics.getTotalNum() + "", statistics.getReceiveNum() + "", statistics.getUseNum() + "",
                statistics.getTradeMoney() + "", statistics.getUseMoney() + "", statistics.getTransformPercent() };
        // A status above 1 builds the adapter with its flag set to true and greys the title; a
        // status of 1 or below uses false and the dark title.
        if (coupon.getStatus() > 1) {
            adapter = new CouponAdapter(totals2, channels2, images2, true);
            ((CouponDetailBinding) binding).titleCouponTv.setTextColor(Color.parseColor("#8c8c8c"));
        } else {
            adapter = new CouponAdapter(totals2, channels2, images2, false);
            ((CouponDetailBinding) binding).titleCouponTv.setTextColor(Color.parseColor("#333333"));
        }

        channelGrid.setAdapter(adapter);
        findViewById(R.id.condition_bg).setVisibility(View.VISIBLE);
    }

    @Override
    public void showStatistics(CouponStatisticsShow statistics) {
        bindStatistics(statistics);
    }
}
