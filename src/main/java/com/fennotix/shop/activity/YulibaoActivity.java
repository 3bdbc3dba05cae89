/*
 * Summary screen for a fund account that makes three server requests. A seven-point yield chart
 * and the bound card are loaded once in onCreate under one loading dialog. The amount and profit
 * totals are reloaded in every onResume, so returning from another screen shows fresh figures. The
 * card row opens the account details once the card data has arrived. Other buttons open the
 * transfer-out screen and the transaction list.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.FundBean;
import com.fennotix.shop.bean.PhoneAndCardBean;
import com.fennotix.shop.bean.PriceDetailInfoBean;
import com.fennotix.shop.bean.PriceDetailInfoListBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.widget.YulibaoChartView;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.List;

public class YulibaoActivity extends BaseActivity
{

    private TextView yuTotalAmount;
    private TextView yuTotalProfit;
    private TextView yuWeekProfit;
    private TextView yuWeekProfitTx;
    private TextView accountNumberText;
    private LinearLayout accountNumberLayout;
    private TextView dayProfitText;

    /**
     * Filled by loadPhoneAndCard; it stays null until that request succeeds, and the account row
     * click does nothing until then.
     */
    private PhoneAndCardBean phoneAndCard;

    /**
     * Set from each fund query's available amount.
     */
    private String availableAmount;
    private YulibaoChartView priceChart;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulibao);
        findViews();
        loadYieldChart();
        loadPhoneAndCard();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Refreshed in onResume instead of onCreate, so the totals update after coming back from
        // the transfer-out screen.
        loadFundTotals();
    }

    private void findViews(){
        findViewById(R.id.turn_out).setOnClickListener(this);
        accountNumberLayout = (LinearLayout) findViewById(R.id.account_number_layout);
        accountNumberLayout.setOnClickListener(this);
        priceChart = (YulibaoChartView) findViewById(R.id.line_chart);

        // The title bar's right-hand text is turned into an icon button that opens the transaction
        // list.
        titleRightText.setBackgroundResource(R.drawable.ic_yulibao_detail);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setOnClickListener(this);

        dayProfitText = (TextView) findViewById(R.id.yu_day_profit);
        yuTotalAmount = (TextView) findViewById(R.id.yu_total_amount);
        yuTotalProfit = (TextView) findViewById(R.id.yu_total_profit);
        yuWeekProfit = (TextView) findViewById(R.id.yu_week_profit);
        yuWeekProfitTx = (TextView) findViewById(R.id.yu_week_profit_tx);
        accountNumberText = (TextView) findViewById(R.id.account_number);
    }

    @Override
    protected void initViews(){
        setTitleText("网商银行余利宝");
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.turn_out:
            UiUtils.startActivity(activity, YulibaoOutActivity.class);
            break;
        case R.id.base_title_tv_right:
            UiUtils.startActivity(activity, YulibaoListActivity.class);
            break;
        case R.id.account_number_layout:
            // Guards against a tap before the card request has filled phoneAndCard.
            if (phoneAndCard != null)
            {
                Intent intent = new Intent(activity, YulibaoAccountActivity.class);
                intent.putExtra("data", phoneAndCard);
                startActivity(intent);
            }
            break;
        default:
            break;
        }
    }

    private void loadFundTotals()
    {
        ShopApi.getInstance(context).queryFund(new ResultCallback<ExecResult<FundBean>>(activity)
        {

            @Override
            public void onSuccess(int statusCode, int resultCode, String message, ExecResult<FundBean> response){
                if (response != null && response.data != null)
                {
                    FundBean data = response.data;
                    availableAmount = data.getAvailableAmount();
                    // Profit and total values go through the NumberUtils formatters; the total
                    // uses the grouped format.
                    dayProfitText.setText((NumberUtils.formatAmount(data.getDayProfit())));
                    yuTotalAmount.setText((NumberUtils.formatGroupedAmount(data.getTotalAmount())));
                    yuTotalProfit.setText((NumberUtils.formatAmount(data.getTotalProfit())));
                }
            }

        });
    }

    private void loadYieldChart(){
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).queryMarketQuote(new ResultCallback<ExecResult<PriceDetailInfoBean>>(activity)
        {

            @Override
            public void onSuccess(int statusCode, int resultCode, String message, ExecResult<PriceDetailInfoBean> response){
                if (response != null && response.data != null)
                {
                    List<PriceDetailInfoListBean> priceList = response.data.getPriceDetailInfoList();
                    // At least seven entries are required. With fewer, neither the chart nor the
                    // header rate text is updated.
                    if (priceList != null && priceList.size() >= 7)
                    {

                        // Only the first seven entries are used.
                        priceList = priceList.subList(0, 7);
                        String[] axisXLabels = new String[priceList.size()];
                        float[] points = new float[priceList.size()];

                        float maxValue = 0;
                        PriceDetailInfoListBean item;
                        for (int i = 0, length = points.length; i < length; i++)
                        {
                            item = priceList.get(i);
                            // Indexes are mirrored (length - 1 - i), so list item 0 ends up as the
                            // last, rightmost chart point and label.
                            axisXLabels[length - 1 - i] = DateUtils.toShortDate(item.getPriceDate());

                            // The yield rate is scaled by 100 into a percentage, then
                            // round-tripped through formatRate and parsed back to a float. A rate
                            // of "0.0235" becomes 2.35, which is then parsed from formatRate's
                            // output.
                            float rate = StringUtils.parseFloat(item.getYieldRate(), 0.0F) * 100;
                            float point = StringUtils.parseFloat(NumberUtils.formatRate(rate + ""), 0.0F);
                            // Only the first list entry drives the header, its seven-day
                            // annualised rate and its per-ten-thousand income.
                            if (i == 0)
                            {
                                yuWeekProfit.setText(point + "");
                                yuWeekProfitTx.setText(Html.fromHtml("七日年化收益率 <b><big><font color='#00a2ac'> " + point + "% &emsp;</font></big></b>万份收益<b><big><font color='#00a2ac'> " + StringUtils.parseFloat(item.getTenThousandIncom(), 0.0F) + "</font></big></b>"));
                            }
                            if (point > maxValue)
                            {
                                maxValue = point;
                            }
                            points[length - 1 - i] = point;
                        }

                        // 最大值加2后取整
                        float filterMaxValue = (maxValue != 0 ? (int) (maxValue + 2) : maxValue);
                        // As a worked example of the top value: a highest point of 2.35 gives
                        // (int)(4.35) = 4. All-zero points keep the top at 0. The labels run from
                        // that top value down to "0.00".
                        String[] axisYLabels = priceChart.computeAxisLabels(filterMaxValue + "", "0.00");
                        priceChart.setData(axisXLabels, axisYLabels, points);
                    }

                }
            }

            @Override
            public void onFinish(){
                // The loading dialog opened in loadYieldChart is closed here on every outcome.
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });

    }

    private void loadPhoneAndCard(){
        ShopApi.getInstance(context).getPhoneAndCard(new ResultCallback<ExecResult<PhoneAndCardBean>>(activity)
        {

            @Override
            public void onSuccess(int statusCode, int resultCode, String message, ExecResult<PhoneAndCardBean> response){
                if (response != null && response.data != null)
                {
                    phoneAndCard = response.data;
                    accountNumberLayout.setVisibility(View.VISIBLE);
                    accountNumberText.setText(StringUtils.groupFourDigits(4, phoneAndCard.getCardNumber()));
                }
            }

            // This request also closes the shared loading dialog opened in loadYieldChart, so
            // whichever of the two finishes first dismisses it.
            @Override
            public void onFinish(){
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }
}
