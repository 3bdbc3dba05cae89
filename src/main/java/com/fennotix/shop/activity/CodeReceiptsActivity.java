/*
 * Hosts two receiving tabs, an amount page backed by ReceiptsFragment and a quick page backed by
 * QuickReceiptsFragment, in a ViewPager joined to a tab indicator through IndicatorViewPager.
 * initTabPager builds the slider, the tab text styling, the shared inflater and the adapter, and
 * registers a page-change listener that shows or hides the amount page's keyboard. The title bar's
 * right text is made visible, and onClick opens MyQRCodeActivity for base_title_right_layout.
 */
package com.fennotix.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.fragment.QuickReceiptsFragment;
import com.fennotix.shop.fragment.ReceiptsFragment;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 统一碼－收款界面
 */
public class CodeReceiptsActivity extends BaseActivity {

    /**
     * Created in initTabPager before the adapter is set, because getViewForTab uses it to build
     * each tab view.
     */
    private LayoutInflater inflater;
    /**
     * Indexed by tab position in getViewForTab, so position 0 must stay the amount tab and
     * position 1 the quick tab to match getFragmentForPage.
     */
    private String[] tabTitles = new String[]{"收款金额", "快捷收款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_receipts);
        initTabPager();
        initTitleBar();
    }

    private void initTabPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        com.shizhefei.view.indicator.slidebar.ColorBar scrollBar = new com.shizhefei.view.indicator.slidebar.ColorBar(
                getApplicationContext(), Color.parseColor("#eb5d26"), 5);
        // The slider under the selected tab is one fifth of the screen width, e.g. 216 for a width
        // of 1080.
        scrollBar.setWidth(AppConfig.realScreenWidth/5);
        indicator.setScrollBar(scrollBar);
        com.shizhefei.view.indicator.transition.OnTransitionTextListener tabA = new com.shizhefei.view.indicator.transition.OnTransitionTextListener();
        // Selected and unselected tabs differ only in text color, since both sizes are 16.
        indicator.setOnTransitionListener(tabA.setColor(Color.BLACK, Color.parseColor("#8c8c8c")).setSize(16.0F, 16.0F));
        // With a limit of 2 and only two pages, neither fragment is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        inflater = LayoutInflater.from(getApplicationContext());
        IndicatorViewPager pagerIndicator = new IndicatorViewPager(indicator, viewPager);
        pagerIndicator.setAdapter(new ReceiptsPagerAdapter(getSupportFragmentManager()));
        pagerIndicator.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int i, int j) {
                // Only the first fragment in the manager's list is checked, and nothing happens
                // unless it is a ReceiptsFragment; the amount page is index 0, so its keyboard is
                // shown when j is 0 and hidden for any other page.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0) {
                    Fragment fragment = fragments.get(0);
                    if (fragment instanceof ReceiptsFragment) {
                        ReceiptsFragment paymentFragment = (ReceiptsFragment) fragment;
                        if (j == 0) {
                            paymentFragment.showKeyboard();
                        } else {
                            paymentFragment.hideKeyboard();
                        }
                    }
                }
            }
        });
    }

    /**
     * 界面初始化
     */
    private void initTitleBar() {
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("收款码");
    }

    @Override
    protected void initViews() {
        setTitleText("我要收款");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_right_layout: {
                UiUtils.startActivity(activity, MyQRCodeActivity.class);
                break;
            }
        }
    }

    private class ReceiptsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public ReceiptsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // This count must match tabTitles and the pages returned by getFragmentForPage(int).
            return 2;
        }

        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            // A recycled tab view is reused and only its text replaced; a new one is inflated with
            // attachToRoot false because it is returned to the caller rather than added here.
            if (view == null) {
                view = inflater.inflate(R.layout.tab_top, viewGroup, false);
            }
            TextView textView = (TextView) view;
            textView.setText(tabTitles[i]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Any position other than 0 yields a new QuickReceiptsFragment, so getCount is what
            // limits the pager to two pages.
            if (i == 0) {
                return ReceiptsFragment.newInstance();
            } else {
                return QuickReceiptsFragment.newInstance();
            }
        }
    }

}
