/*
 * Shows a read-only summary of one consume-reward coupon passed in as the serializable "DATA"
 * extra: the spending threshold, quantity, coupon value, issue period and usage note. onCreate
 * inflates the layout, binds the five TextViews, then fills them from the extra; clicks and
 * activity results are ignored.
 */
package com.fennotix.shop.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.CouponShopList;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;

/**
 * 消费送券详情
 */
public class ConsumeTicketDetailActivity extends BaseActivity {
    private TextView promoText;             //消费送券内容
    private TextView numText;               //数量
    private TextView moneyText;             //金额
    private TextView timeText;              //送券时间
    private TextView fullText;              //可用说明

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_ticket_detail);
        // The views must be found before showTicketDetail writes into them.
        findViews();
        showTicketDetail();
    }

    private void showTicketDetail() {
        CouponShopList shopList = (CouponShopList) getIntent().getSerializableExtra("DATA");

        // Only the order-money figure is wrapped in orange, doubly enlarged HTML, which
        // Html.fromHtml turns into styled text; the words around it stay plain.
        promoText.setText(Html.fromHtml("消费满" + "<font color='#fe6a2d'><big><big>" + NumberUtils.trimDecimal(shopList.getOrderMoney()) + "</font></big></big>" + "元赠送"));
        numText.setText(shopList.getTotalNum() + "个");
        moneyText.setText(NumberUtils.trimDecimal(shopList.getMoney()) + "元");
        // The start and end dates are joined by 至 exactly as stored, without reformatting.
        timeText.setText(shopList.getStartDate() + "至" + shopList.getEndDate());
        fullText.setText(NumberUtils.trimDecimal(shopList.getMoney()) + "元可用");
    }

    private void findViews() {
        promoText = (TextView) findViewById(R.id.request_consume);  //消费送券文字
        numText = (TextView) findViewById(R.id.edit_num);           //数量
        moneyText = (TextView) findViewById(R.id.edit_money);       //金额
        timeText = (TextView) findViewById(R.id.edit_time);         //送券时间
        fullText = (TextView) findViewById(R.id.edit_full);         //可用说明
    }

    @Override
    protected void initViews() {
        setTitleText("详情");
    }

    /**
     * Does nothing, so results from other screens never change this view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
