/*
 * Shows a marketing screen as a list of three categories, each holding named entries with an icon
 * and, for the third category only, a description line. onCreate binds the ListView to a
 * CrazyMarketAdapter and may replace the name and icon tables with a shorter third row. It then
 * walks the tables by category index i and entry index k, builds one CrazyMarketBean per category
 * and hands the whole list to the adapter in a single addData call. categoryTitles, typeNames and
 * typeIcons are parallel: row i of each belongs to the same category.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.CrazyMarketAdapter;
import com.fennotix.shop.bean.CrazyMarketBean;
import com.fennotix.shop.bean.CrazyMarketTypeBean;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 疯狂营销
 */
public class CrazyMarketActivity extends BaseActivity {
    private String[] categoryTitles = new String[] {"会员数据", "店铺优惠", "营销工具"};
    /**
     * Row i lists the entry names of categoryTitles[i]; each row must be as long as the matching
     * typeIcons row, since both are read with the same k.
     */
    private String[][] typeNames = new String[][] {{"我的会员", "会员分析", "会员折扣"}, {"折扣优惠", "优惠券", "优惠码"},
            {"会员维护", "消费送券", "营销分析"}};
    private int[][] typeIcons = new int[][] {{R.drawable.crazy_my_member, R.drawable.crazy_member_analysis, R.drawable.crazy_memberdiscount},
            {R.drawable.crazy_discount, R.drawable.crazy_ticket, R.drawable.crazy_code},
            {R.drawable.crazy_member_message, R.drawable.crazy_send_ticket, R.drawable.crazy_sale_analysis}};

    /**
     * Read only for the third category, by entry position; its three texts match the full third
     * row, so the shorter two-entry row reads positions 1 and 2.
     */
    private String[] typeDescriptions = new String[] {"草媒传音 一触即发", "增进会员 二次消费", "短信通知 效果一览"};
    private ListView messageListView;

    private CrazyMarketAdapter adapter;
    /**
     * Stays false unless initMarketList switches to the shorter tables.
     */
    private boolean hasAltTypes;

    private List<CrazyMarketBean> markets;

    @Override
    protected void initViews() {
        setTitleText("疯狂营销");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initMarketList();
        // Must run after initMarketList, which creates the adapter and may swap in the reduced
        // arrays before they are read here.
        addMarketItems();
    }

    private void initMarketList() {
        messageListView = (ListView) findViewById(R.id.message_lv);
        adapter = new CrazyMarketAdapter(this);
        messageListView.setAdapter(adapter);

        // 取值为60或70时不显示“会员维护”
        if (AppConfig.screenPadding == 60 || AppConfig.screenPadding == 70) {
            // Makes addMarketItems shift description lookups by one, so the remaining entries
            // keep their own texts.
            hasAltTypes = true;
            // The third row loses its first entry in both tables at once, so each remaining name
            // keeps its own icon.
            typeNames = new String[][] {{"我的会员", "会员分析", "会员折扣"}, {"折扣优惠", "优惠券", "优惠码"},
                    {"消费送券", "营销分析"}};
            typeIcons = new int[][] {{R.drawable.crazy_my_member, R.drawable.crazy_member_analysis, R.drawable.crazy_memberdiscount},
                    {R.drawable.crazy_discount, R.drawable.crazy_ticket, R.drawable.crazy_code},
                    {R.drawable.crazy_send_ticket, R.drawable.crazy_sale_analysis}};
        }
    }

    private void addMarketItems() {
        markets = new ArrayList<CrazyMarketBean>();

        for (int i = 0; i < categoryTitles.length; i++) {
            CrazyMarketBean bean = new CrazyMarketBean(categoryTitles[i]);
            List<CrazyMarketTypeBean> beans = new ArrayList<CrazyMarketTypeBean>();

            for (int k = 0; k < typeNames[i].length; k++) {
                String decs = "";
                // 只有营销工具分组带描述
                if (i == 2) {
                    // Example: with the shorter row, k=0 reads typeDescriptions[1] and k=1 reads
                    // typeDescriptions[2]; with the full row, k runs from 0 to 2 and reads
                    // positions 0 to 2.
                    decs = hasAltTypes ? typeDescriptions[k + 1] : typeDescriptions[k];
                }
                beans.add(new CrazyMarketTypeBean(typeNames[i][k], decs, typeIcons[i][k]));
            }

            bean.setMarkettype(beans);

            markets.add(bean);
        }

        // The adapter gets the finished list only after every category is built, so it receives
        // all three groups at once.
        adapter.addData(markets);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the built list and the tables after the superclass teardown has run.
        if (markets != null) markets = null;
        if (categoryTitles != null) categoryTitles = null;
        if (typeNames != null) typeNames = null;
        if (typeIcons != null) typeIcons = null;
        typeIcons = null;
        typeNames = null;
        typeDescriptions = null;
        categoryTitles = null;
    }
}
