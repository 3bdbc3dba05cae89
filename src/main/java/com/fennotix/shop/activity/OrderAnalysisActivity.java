/*
 * Shows order statistics for the last 7 or 30 days. The screen has two summary lines, three totals
 * and two line charts: one for the daily order amount and one for the daily order count. onCreate
 * styles both charts once through setupChart. On the first start and on each tab click, resetChart
 * paints a zero state and inflateContent then fetches data from ShopApi. Both paths end in
 * updateChart, which sets a new data set on the chart and rescales its left axis from the largest
 * value, so each call replaces what the previous one drew.
 */
package com.fennotix.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.AnalyseOrderBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.databinding.ActivityOrderAnalysisBinding;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.AmountFormatter;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.widget.MyMarkerView;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class OrderAnalysisActivity extends BaseActivity<ActivityOrderAnalysisBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_analysis);
        hideTitle();
        setupChart(binding.orderLineChart);
        setupChart(binding.orderLineChart2);
        initMenuTabs();
        // The zero state is drawn before the request, so placeholder charts and zero totals show
        // while loading; if the response carries no data, that state stays.
        resetChart(7);
        inflateContent(7);
    }

    private void initMenuTabs() {
        binding.menuGroup1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tabs are kept mutually exclusive by hand: each click unchecks the other
                // tab and swaps which underline is visible.
                binding.menuGroup2.setChecked(false);
                binding.menuGroup1.setChecked(true);
                binding.menuGroupLine1.setVisibility(View.VISIBLE);
                binding.menuGroupLine2.setVisibility(View.GONE);
                //7天
                resetChart(7);
                inflateContent(7);

            }
        });
        binding.menuGroup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.menuGroup1.setChecked(false);
                binding.menuGroup2.setChecked(true);

                binding.menuGroupLine2.setVisibility(View.VISIBLE);
                binding.menuGroupLine1.setVisibility(View.GONE);
                //30天
                resetChart(7);
                // Requests the 30-day window; when the response has daily maps, the charts are
                // rebuilt from them, so the point count then follows the returned data.
                inflateContent(30);


            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("订单分析");

    }


    /**
     * //设置图表
     */
    private void setupChart(LineChart mTc) {
        //自定义MPAndroidChart左边y轴显示value类
        AmountFormatter vf = new AmountFormatter();
        // Applies only the styling shared by both charts; data and the left axis maximum are set
        // later by updateChart on every refresh.
        mTc.setDrawGridBackground(false);
        mTc.setDescription("");
        mTc.setNoDataTextDescription("正在为您加载数据...");
        // Highlighting is enabled, but touch, drag and scale are off, so the MyMarkerView set
        // below is not reached by tapping the chart.
        mTc.setHighlightEnabled(true);
        mTc.setDragEnabled(false);
        // 设置不可点击
        mTc.setTouchEnabled(false);
        mTc.setScaleEnabled(false);

        // 图表标目布局
        MyMarkerView mym = new MyMarkerView(this, R.layout.marker_view, 0);
        mTc.setMarkerView(mym);

        mTc.getAxisRight().setEnabled(true);
        mTc.getAxisLeft().setEnabled(true);


        // x轴的设置
        mTc.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // animateY is called only here at setup; updateChart only invalidates.
        mTc.animateY(2000, Easing.EasingOption.EaseInOutQuart);

        mTc.getLegend().setEnabled(false);

        XAxis x = mTc.getXAxis();
        x.setTextSize(10f);
        x.setTextColor(0xFF999999);
        x.setDrawGridLines(false);
        x.setSpaceBetweenLabels(1);
        //设置表格线的颜色
        x.setAxisLineColor(Color.rgb(224, 224, 224));


        YAxis leftAxis = mTc.getAxisLeft();
        leftAxis.setTextColor(0xFF999999);
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(true);
        // Left-axis labels go through AmountFormatter, and this is the axis whose maximum
        // updateChart rescales.
        leftAxis.setValueFormatter(vf);
        leftAxis.setGridColor(Color.rgb(224, 224, 224));
        leftAxis.setAxisLineColor(Color.rgb(224, 224, 224));

        YAxis rightAxis = mTc.getAxisRight();
        // The right axis stays enabled but is drawn in white with a fixed maximum of 9,
        // independent of the data.
        rightAxis.setAxisMaxValue(9f);
        rightAxis.setTextSize(6f);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisLineColor(Color.WHITE);
    }

    /**
     * 更新图表表
     *
     * @param chart
     * @param dates 多少天
     * @param type  1订单金额曲线，2订单数量曲线
     */
    private void updateChart(LineChart chart, int dates, ArrayList<Entry>
            yRawData, ArrayList<String> xRawData, int type) {
        // A null series becomes one zero point at x index 0, so the chart always gets data to
        // draw.
        if (yRawData == null) {
            yRawData = new ArrayList<>();
            yRawData.add(new Entry(0f, 0));
        }

        // Missing labels are replaced by one placeholder per requested day, e.g. 7 labels for the
        // 7-day window.
        if (xRawData == null) {
            xRawData = new ArrayList<>();
            for (int i = 0; i < dates; i++) {
                xRawData.add("00-00");
            }
        }
        // calculate y's maximum
        float max = 0;
        // max starts at 0, so negative values never raise it, and an empty or all-zero series
        // keeps it at 0.
        for (int i = 0; i < yRawData.size(); i++) {
            float temp = yRawData.get(i).getVal();
            if (max < temp) {
                max = temp;
            }
        }
        // Small maxima get a fixed top of 6; larger ones get 35% headroom, e.g. a max of 200 gives
        // 200 + 70 = 270, keeping the peak below the chart's top edge.
        if (max <= 5) {
            chart.getAxisLeft().setAxisMaxValue(6f);
        } else {
            chart.getAxisLeft().setAxisMaxValue(max + max * 0.35f);
        }


        LineDataSet LineDataSet = new LineDataSet(yRawData, "");
        LineDataSet.setDrawCubic(true);
        // Type 1 (amount) uses an orange line with a drawable fill; any other type uses a red tone
        // with a plain fill color.
        if (type == 1) {
            LineDataSet.setColor(Color.rgb(255, 102, 0));
            LineDataSet.setFillColor(Color.rgb(255, 230, 212));
            LineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.shape_light_orange));
        } else {
            LineDataSet.setColor(Color.rgb(255, 79, 0));
            LineDataSet.setFillColor(Color.rgb(255, 212, 212));
        }
        LineDataSet.setDrawFilled(true);
        LineDataSet.setCubicIntensity(0.1f);
        LineDataSet.setCircleSize(0f);
        // Circles and value labels are off, leaving only the smoothed, filled curve.
        LineDataSet.setDrawCircles(false);
        LineDataSet.setLineWidth(2f);
        LineDataSet.setDrawValues(false);
        LineDataSet.setValueTextSize(9f);
        LineDataSet.setDrawCircleHole(false);
        LineDataSet.setFillAlpha(50);
        LineDataSet.setHighlightEnabled(true);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(LineDataSet);

        // The label list sets the x range, and each Entry's second constructor argument is its
        // index into these labels.
        LineData data = new LineData(xRawData, dataSets);
        // set data
        chart.setData(data);
        chart.invalidate();
    }


    private void inflateContent(int dayCount) {
        // The loading dialog opened here is closed in the callback's onFinish.
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).analyseOrder(dayCount, new ResultCallback<ExecResult<AnalyseOrderBean>>(activity) {
            @Override
            public void onSuccess(int code, int errCode, String msg, ExecResult<AnalyseOrderBean> result) {
                // When the result or its data is null, nothing is changed, so the screen keeps
                // whatever resetChart drew.
                if (result != null && result.data != null) {
                    AnalyseOrderBean bean = result.data;
                    //交易金额：
                    String amount = "交易金额： <font color='#eb5d26'>" + NumberUtils.formatAmount(bean.getSumOrderMoney()) + "</font> 元";
                    binding.orderMoney.setText(Html.fromHtml(amount));
                    //订单量：
                    amount = "订单量： <font color='#eb5d26'>" + bean.getSumNum() + "</font> 笔";
                    binding.orderCount.setText(Html.fromHtml(amount));
                    //金额统计
                    binding.orderAnalysisMoney.setText(NumberUtils.formatAmount(bean.getDayOrderMoney()));
                    binding.orderAnalysisCount.setText(NumberUtils.formatAmountTrimmed(bean.getNum()));
                    binding.orderAnalysisSingle.setText(NumberUtils.formatAmount(bean.getAvgOrderMoney()));
                    ArrayList<Entry> yRawData;
                    ArrayList<String> xRawData;
                    Map<String, String> dayAmount = bean.getDailyOrderMoney();
                    //每日交易曲线
                    if (dayAmount != null) {
                        yRawData = new ArrayList<>();
                        xRawData = new ArrayList<>();
                        int index = 0;
                        for (Map.Entry<String, String> entry : dayAmount.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            yRawData.add(new Entry(StringUtils.parseFloat(value, 0f), index));
                            xRawData.add(DateUtils.formatCompactToMonthDay(key));
                            index++;
                        }
                    } else {
                        // Null series fall back to the placeholder point and labels built in
                        // updateChart.
                        xRawData = null;
                        yRawData = null;
                    }
                    updateChart(binding.orderLineChart, dayCount, yRawData, xRawData, 1);

                    Map<String, String> dayOrderCount = bean.getDailyOrderCount();
                    //订单量曲线
                    if (dayOrderCount != null) {
                        yRawData = new ArrayList<>();
                        xRawData = new ArrayList<>();
                        int index = 0;
                        for (Map.Entry<String, String> entry : dayOrderCount.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            yRawData.add(new Entry(StringUtils.parseFloat(value, 0f), index));
                            xRawData.add(DateUtils.formatCompactToMonthDay(key));
                            index++;
                        }
                    } else {
                        xRawData = null;
                        yRawData = null;
                    }
                    updateChart(binding.orderLineChart2, dayCount, yRawData, xRawData, 2);

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }


    /**
     * 重绘图表到零点状态
     *
     * @param dates
     */
    private void resetChart(int dates) {
        // Builds one zero point per day at indices 0 to dates-1; with a maximum of 0, updateChart
        // sets the left axis top to 6.
        ArrayList<Entry> yRawData = new ArrayList<>();
        for (int i = 0; i < dates; i++) {
            yRawData.add(new Entry(0f, i));
        }
        // Null labels make updateChart generate one placeholder label per day.
        ArrayList<String> xRawData = null;
        updateChart(binding.orderLineChart, dates, yRawData, xRawData, 1);

        ArrayList<Entry> yRawData2 = new ArrayList<>();
        for (int i = 0; i < dates; i++) {
            yRawData2.add(new Entry(0f, i));
        }
        ArrayList<String> xRawData2 = null;
        updateChart(binding.orderLineChart2, dates, yRawData2, xRawData2, 2);

        //交易金额：
        String amount = "交易金额： <font color='#eb5d26'>0.0</font> 元";
        // The text fields are reset to zero values in the same layout that inflateContent fills.
        binding.orderMoney.setText(Html.fromHtml(amount));
        //订单量：
        amount = "订单量： <font color='#eb5d26'>" + 0 + "</font> 笔";
        binding.orderCount.setText(Html.fromHtml(amount));
        binding.orderAnalysisMoney.setText(NumberUtils.formatAmount("0.00"));
        binding.orderAnalysisCount.setText("0");
        binding.orderAnalysisSingle.setText(NumberUtils.formatAmount("0.00"));

    }

}
