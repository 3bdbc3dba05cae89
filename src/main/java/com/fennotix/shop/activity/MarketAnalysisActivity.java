/*
 * Shows a marketing analysis screen with a bar chart of five discount and coupon counts and a list
 * of SMS and app push usage. onCreate shows a loading dialog and fills the list from placeholder
 * "0" strings. It also draws 0.1 placeholder bars, then calls loadStatistic. When the statistic
 * request finishes, whether it succeeded or not, its onFinish chains into loadMarketAnalysis,
 * whose onFinish dismisses the dialog, so the two requests run one after the other. The typeValues
 * array is shared state: the analysis callback writes server numbers into it, and buildMarketList
 * turns it into fresh beans for the adapter.
 */
package com.fennotix.shop.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.fennotix.shop.R;
import com.fennotix.shop.adapter.MarketAnalysisAdapter;
import com.fennotix.shop.bean.AnalysisBean;
import com.fennotix.shop.bean.CrazyMarketBean;
import com.fennotix.shop.bean.CrazyMarketTypeBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.StatisticBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.AmountFormatter;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销分析activity
 */
public class MarketAnalysisActivity extends BaseActivity {

    private BarChart barChart;
    /**
     * Kept as a field because setChartData resets its maximum every time new values arrive.
     */
    private YAxis leftAxis;
    /**
     * Its maximum stays fixed at 9 whatever the data; only the left axis is rescaled.
     */
    private YAxis rightAxis;
    private List<CrazyMarketBean> marketList;
    private MarketAnalysisAdapter adapter;
    /**
     * These four arrays are parallel. Row i of typeLabels and typeValues belongs to
     * categoryNames[i] and countTexts[i], and each inner typeValues row must be at least as long
     * as its typeLabels row, because buildMarketList indexes both with the same j.
     */
    private String[] categoryNames = {"短信使用情况", "APP消息推送情况"};
    private String[] countTexts = {"0", "0"};
    private String[][] typeLabels = {{"剩余条数(条)", "已发送条数(条)"}, {"已发送条数(条)"}};
    /**
     * Written by loadMarketAnalysis: [0][0] is the remaining free count, [0][1] the SMS sent
     * count, and [1][0] the push sent count.
     */
    private String[][] typeValues = {{"0", "0"}, {"0"}};

    @Override
    protected void initViews() {
        setTitleText("营销分析");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_analysis);
        // The dialog stays up through both chained requests and is closed only in
        // loadMarketAnalysis's onFinish.
        DialogUtils2.showLoading(context);
        // findViews must run before initChart and appendItems, which use barChart and adapter;
        // buildMarketList must run before appendItems so marketList is not null.
        findViews();
        buildMarketList();
        initChart();
        adapter.appendItems(marketList);

        loadStatistic();
    }

    /**
     * 初始化图表和列表控件
     */
    private void findViews() {

        barChart = (BarChart) findViewById(R.id.market_pieChart);
        ListView lv = (ListView) findViewById(R.id.message_lv);
        adapter = new MarketAnalysisAdapter(this);
        lv.setAdapter(adapter);
    }

    private void initChart() {

        barChart.setDrawGridBackground(false);
        barChart.setDescription("");
        barChart.setNoDataTextDescription("正在为您加载数据...");
        barChart.setHighlightEnabled(true);

        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setPinchZoom(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setTextColor(0xff333333);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(0xffcccccc);

        leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setTextSize(10f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setValueFormatter(new AmountFormatter());
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridColor(Color.rgb(224, 224, 224));
        leftAxis.setAxisLineColor(0xffcccccc);

        rightAxis = barChart.getAxisRight();
        rightAxis.setAxisMaxValue(9f);
        rightAxis.setTextSize(6f);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisLineColor(0xffffffff);

        barChart.getAxisRight().setEnabled(true);
        barChart.getAxisLeft().setEnabled(true);

        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.animateY(2000, Easing.EasingOption.EaseInOutQuart);

        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // Placeholder bars give the chart five labelled columns before the server answers; this
        // label order must match the value order built in loadStatistic.
        float[] values = new float[]{0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
        String[] labels = new String[]{"普通折扣", "会员专享", "优惠券", "消费送券", "会员优惠券"};
        setChartData(values, labels);

    }

    /**
     * Values and labels are parallel, and labels.length drives the loop, so values must be at
     * least that long. Each bar's x index is its array position.
     */
    private void setChartData(float[] values, String[] labels) {
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<BarEntry> entryList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            nameList.add(labels[i]);
            entryList.add(new BarEntry(values[i], i));
        }
        //根据数据最大值动态设置Y轴最大值
        float maxValues = 0;
        for (int i = 0; i < entryList.size(); i++) {
            if (maxValues < entryList.get(i).getVal()) {
                maxValues = entryList.get(i).getVal();
            }
        }
        // Example: a tallest bar of 0.1 or 5 gives an axis maximum of 6, while a tallest bar of 20
        // gives 20 + 6 = 26, leaving 30 percent headroom above it.
        if (maxValues <= 5) {
            leftAxis.setAxisMaxValue(6);
        } else {
            leftAxis.setAxisMaxValue(maxValues + maxValues * 0.3f);
        }
        // The set label is never shown because initChart disables the legend.
        BarDataSet set1 = new BarDataSet(entryList, "总收入");

        set1.setHighLightAlpha(0);
        set1.setValueTextSize(10f);

        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so the 0.05 and 0.1 placeholders print as 0 and 3.7 prints
                // as 3.
                return "" + (int) value;
            }
        });
        set1.setBarSpacePercent(75f);
        set1.setColor(0xffca77ff);
        set1.setValueTypeface(Typeface.MONOSPACE);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(nameList, dataSets);
        data.setGroupSpace(80f);

        // setData replaces whatever the chart showed before, and invalidate forces the redraw.
        barChart.setData(data);
        barChart.invalidate();


    }

    /**
     * 构建营销情况列表数据
     */
    private void buildMarketList() {

        // A new list is built on every call, so repeated calls replace the beans instead of
        // appending duplicates. countTexts is not written anywhere in this class, so the count
        // texts stay "0".
        marketList = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            CrazyMarketBean market = new CrazyMarketBean(categoryNames[i], countTexts[i]);
            List<CrazyMarketTypeBean> marketTypes = new ArrayList<>();
            for (int j = 0; j < typeLabels[i].length; j++) {
                marketTypes.add(new CrazyMarketTypeBean(typeLabels[i][j], typeValues[i][j], 0));
            }
            market.setMarkettype(marketTypes);
            marketList.add(market);
        }
    }

    /**
     * 获取营销情况概览
     */
    private void loadMarketAnalysis() {

        // Requests figures for AppConfig.currentShopId.
        ShopApi.getInstance(context).getMarketAnalysis(AppConfig.currentShopId, new ResultCallback<ExecResult<AnalysisBean>>(context) {
            @Override
            public void onSuccess(int statusCode, int execCode, String UIMessage, ExecResult<AnalysisBean> result) {
                AnalysisBean data = result.data;
                // If data is null, the earlier typeValues are kept, and the list is still rebuilt
                // and refreshed.
                if (data != null) {
                    typeValues[0][0] = "" + data.getSurplusFreeNums();
                    typeValues[0][1] = "" + data.getSmsNum();
                    typeValues[1][0] = "" + data.getPushNum();
                }

                buildMarketList();
                adapter.refreshItems(marketList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This is the last step of the load chain, so the dialog opened in onCreate closes
                // here on both success and failure.
                DialogUtils2.dismissLoading();
            }
        });

    }

    /**
     * 获取营销折扣接口
     */
    private void loadStatistic() {
        ShopApi.getInstance(context).getStatistic(new ResultCallback<ExecResult<StatisticBean>>(context) {
            @Override
            public void onSuccess(int statusCode, int execCode, String UIMessage, ExecResult<StatisticBean> result) {
                if (result != null && result.data != null) {
                    StatisticBean data = result.data;
                    // A zero count becomes 0.05 so the category still shows a thin bar, which the
                    // formatter labels 0. Example: commonCount 0 and memberCount 12 give {0.05,
                    // 12, ...}; with 12 as the maximum, the left axis tops out at 15.6.
                    float[] values = new float[]{data.getCommonCount() == 0 ? 0.05f : data.getCommonCount(),
                            data.getMemberCount() == 0 ? 0.05f : data.getMemberCount(),
                            data.getCommonCoupon() == 0 ? 0.05f : data.getCommonCoupon(),
                            data.getShopOrderCoupon() == 0 ? 0.05f : data.getShopOrderCoupon(),
                            data.getShopMemberCoupon() == 0 ? 0.05f : data.getShopMemberCoupon()};
                    String[] labels = new String[]{"普通折扣", "会员专享", "优惠券", "消费送券", "会员优惠券"};
                    setChartData(values, labels);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Chaining from onFinish instead of onSuccess means the market analysis still
                // loads, and the dialog still closes, when the statistic call fails.
                loadMarketAnalysis();
            }
        });
    }

}
