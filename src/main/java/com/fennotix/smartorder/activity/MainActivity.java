/*
 * Main ordering screen with three tab pages (console, orders, management) behind a bottom
 * navigation bar, swapped by hiding and showing fragments. The title's right button acts by tab:
 * on tab 0 it asks the presenter for areas, and showAreas fills and toggles the area popup, whose
 * choice scrolls the console page. On tab 1 it toggles a status popup that posts "order0" to
 * "order4" on the EventBus. Incoming String events set tableState, which greys or enables the area
 * button. currentTab is the shared index into fragments and must always name the fragment
 * currently shown.
 */
package com.fennotix.smartorder.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.AreaChooseAdapter;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.databinding.MainBinding;
import com.fennotix.smartorder.fragment.ConsoleFragment;
import com.fennotix.smartorder.fragment.ManagerFragment;
import com.fennotix.smartorder.fragment.OrderFragment;
import com.fennotix.smartorder.mvp.AreaContract;
import com.fennotix.smartorder.mvp.AreaPresenterImpl;
import com.fennotix.smartorder.ui.BottomNavHelper;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.widget.BillMenuPopup;
import com.fennotix.uiwidgetutillib.widget.PopupWindowHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 主界面
 */
@Route(path = "/diancan/MainActivity")
public class MainActivity extends BaseActivity implements AreaContract.AreaView {

    /**
     * 首页当前选中的Tab
     */
    private int currentTab = 0;

    /**
     * Kept apart from the array so an area choice can call scrollToRow on it directly.
     */
    private ConsoleFragment consoleFragment;
    /**
     * Indexed by tab number 0 to 2, the same values currentTab takes.
     */
    private Fragment[] fragments;
    private PopupWindowHelper areaPopup;
    private BillMenuPopup statusPopup;
    private AreaChooseAdapter areaAdapter;

    /**
     * Last non-empty String event received; re-applied to the area button whenever tab 0 is shown
     * again. The default keeps the button enabled until an event arrives.
     */
    private String tableState = "hastable";

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is an AreaPresenterImpl, which onClick relies on when it casts presenter.
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("智能点单");
        // Tab 0 is the starting tab, so the button opens as the area button.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("区域");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: the pages are built anew below (they take the activity).
        super.onCreate(null);
        setContentLayout(ResourceIds.Layout.activity_main);
        // Needed for onEventMainThread to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        com.jude.swipbackhelper.SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        BottomNavHelper.disableShiftMode(((MainBinding) binding).navigation);

        // Fragments come first so consoleFragment exists before the area list's click handler can
        // use it.
        initFragments();
        initPopups();
        ((MainBinding) binding).navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == ResourceIds.Id.navigation_home) {
                            // switchTab runs before currentTab changes because it hides
                            // fragments[from]. The title is set even on reselection, so the
                            // handler still returns true.
                            if (currentTab != 0) {
                                switchTab(currentTab, 0);
                                currentTab = 0;
                                // Tab 1 recolours the button and tab 2 hides it, so returning here
                                // restores it from tableState.
                                updateAreaButton(tableState);
                            }
                            setTitleText("智能点单");
                            return true;
                        }
                        if (itemId == ResourceIds.Id.navigation_dashboard) {
                            if (currentTab != 1) {
                                switchTab(currentTab, 1);
                                currentTab = 1;
                                titleRightText.setVisibility(View.VISIBLE);
                                // Forced to black and enabled because tab 0 may have greyed and
                                // disabled it.
                                titleRightText.setTextColor(Color.parseColor("#000000"));
                                titleRightText.setEnabled(true);
                                titleRightText.setText("筛选");
                            }
                            setTitleText("点单订单");
                            return true;
                        }
                        if (itemId == ResourceIds.Id.navigation_notifications) {
                            if (currentTab != 2) {
                                switchTab(currentTab, 2);
                                currentTab = 2;
                                titleRightText.setVisibility(View.GONE);
                            }
                            setTitleText("点单管理");
                            return true;
                        }
                        // Returning false keeps an unknown item from being shown as selected.
                        return false;
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Tab 2 hides the button, so it has no branch.
        if (view.getId() == ResourceIds.Id.base_title_right_layout) {
            if (currentTab == 0) {
                ((AreaPresenterImpl) presenter).loadAreas(AppConfig.currentShopId);
            } else if (currentTab == 1) {
                if (statusPopup.isShowing()) {
                    statusPopup.dismiss();
                } else {
                    statusPopup.show();
                }
            }
        }
    }

    private void initPopups() {
        statusPopup = new BillMenuPopup(this, titleLayout, ResourceIds.Mipmap.select_purple, "#8c83ff");
        // Array order fixes the positions used in the posted string.
        statusPopup.setItems(new String[]{"全部", "待确认", "待结算", "已结算", "已取消"});
        statusPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // For example, tapping "待结算" at position 2 posts "order2".
                        EventBus.getDefault().post("order" + position);
                        break;
                    default:
                        break;
                }
            }
        });

        // The popup holds the area list plus a transparent region that dismisses it when tapped.
        View contentView = View.inflate(activity, ResourceIds.Layout.pop_area_type, null);
        ListView listPopupWindow = (ListView) contentView.findViewById(ResourceIds.Id.list_menu_area);
        LinearLayout lvTransparent = (LinearLayout) contentView.findViewById(ResourceIds.Id.ll_transparent);

        areaAdapter = new AreaChooseAdapter(this);
        listPopupWindow.setAdapter(areaAdapter);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped area's list position is passed straight to the console page as its
                // row index.
                areaAdapter.setSelectedPosition(position);
                areaAdapter.notifyDataSetChanged();
                if (fragments != null) {
                    consoleFragment.scrollToRow(position);
                    areaPopup.dismiss();
                }
            }
        });
        lvTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaPopup.dismiss();
            }
        });

        // Sized to the full screen and anchored to the title bar.
        areaPopup = new PopupWindowHelper(this, titleLayout, contentView,
                AppConfig.realScreenWidth, AppConfig.realScreenHeight);
    }

    /**
     * 切换Tab
     */
    public void switchTab(int from, int to) {
        FragmentTransaction trx =
                getSupportFragmentManager().beginTransaction();
        // Unlike tab 0, which initFragments adds, tabs 1 and 2 are added on their first visit and
        // then only hidden or shown, so each page keeps its views.
        trx.hide(fragments[from]);
        if (!fragments[to].isAdded()) {
            trx.add(ResourceIds.Id.content, fragments[to]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved.
        trx.show(fragments[to]).commitAllowingStateLoss();
    }

    private void initFragments() {
        consoleFragment = new ConsoleFragment(this);
        OrderFragment dashFragment = new OrderFragment(this);
        ManagerFragment noteFragment = new ManagerFragment(this);
        fragments = new Fragment[]{consoleFragment, dashFragment, noteFragment};
        currentTab = 0;
        // Only the console page is attached at start.
        getSupportFragmentManager().beginTransaction().add(
                ResourceIds.Id.content, consoleFragment).show(consoleFragment).commit();
    }

    protected AreaPresenterImpl newPresenter() {
        return new AreaPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final String hastable) {
        // Empty strings are ignored. Any String posted on the default bus lands here, including
        // the order strings this activity posts itself.
        if (!StringUtils.isEmpty(hastable)) {
            tableState = hastable;
            if (currentTab == 0) {
                updateAreaButton(hastable);
            }
        }
    }

    private void updateAreaButton(String hastable) {
        // "notable" is tested first. A string with neither marker only resets visibility and text
        // and leaves the colour and enabled state as they were.
        if (hastable.contains("notable")) {
            titleRightText.setTextColor(Color.parseColor("#808080"));
            titleRightText.setEnabled(false);
        } else if (hastable.contains("hastable")) {
            titleRightText.setTextColor(Color.parseColor("#000000"));
            titleRightText.setEnabled(true);
        }
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("区域");
    }

    @Override
    public void showAreas(final List<AreaSmartBean> result) {
        if (result != null) {
            // Each result replaces the list rather than adding to it.
            areaAdapter.clearItems();
            areaAdapter.appendItems(result);
            if (areaPopup != null) {
                // The click reloads every time, so a second tap while the popup is open closes it.
                if (areaPopup.isPopupShowing()) {
                    areaPopup.dismiss();
                } else {
                    areaPopup.showAtAnchor();
                }
            }
        }
    }
}
