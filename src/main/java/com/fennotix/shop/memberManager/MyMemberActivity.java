/*
 * Shows a shop's members in a paged, sortable and filterable list, and in select mode lets the
 * user pick up to 50 of them before sending a message or a ticket. Each load goes through
 * loadMembers to one of two ShopApi calls, chosen by selectMode, and onMembersLoaded and
 * displayMembers append the returned page to memberAdapter and record a whole-page flag for it in
 * pageSelections. Picked members live in selectedMembers, and addMember and removeMember mirror
 * them into MemberDao. That store is wiped on create, on a filter change, on destroy, and when a
 * follow-up screen returns result 32 while online. Every reload path (filter, sort, refresh,
 * delete) resets the adapter and the list's load-more state before loading.
 */
package com.fennotix.shop.memberManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennotix.common.utils.NetUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.ticket.SendTicketActivity;
import com.fennotix.shop.adapter.MenuPopAdapter;
import com.fennotix.shop.adapter.HeadItemAdapter;
import com.fennotix.shop.adapter.MemberAdapter;
import com.fennotix.shop.bean.AnalyseMemberBean;
import com.fennotix.shop.bean.CheckTag;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.bean.MemberListBean;
import com.fennotix.shop.db.MemberDao;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.shop.utils.PopupHelper;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.LocateDataBean;
import com.fennotix.uiwidgetutillib.common.bean.SelectBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.ButtonExtendM;
import com.fennotix.uiwidgetutillib.widget.AreaSelectPopup;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 我的会员
 */

public class MyMemberActivity extends BaseActivity {

    /**
     * Assigned only in initViews from the "ExtraType" extra. True means picking members: a
     * different API call, the tip, the check-all box and the confirm button, and no stats grid.
     */
    private boolean selectMode;//True代表选择会员
    /**
     * Members picked so far, capped at maxSelectCount. addMember also writes each entry to
     * MemberDao, and removeMember deletes it there.
     */
    private List<MemberBean> selectedMembers;//收集页面选中的会员ID
    private LinearLayout menuLayout;
    /**
     * Holds one single-entry map per loaded page: list index n-1 holds key n, mapped to whether
     * that whole page is selected. Lookups by page number depend on pages being appended in order
     * from 1. Every reload clears the list.
     */
    private List<Map<Integer, Boolean>> pageSelections;
    private TextView memberTipText;

    private ButtonExtendM sortButton, filterButton;

    private XListView memberListView;
    private LinearLayout headContainer;

    private String messageType;
    private LinearLayout sendLayout;

    private TextView selectedCountText;
    private TextView pageIndicator;

    private Button memberManagerButton;
    /**
     * Only the rows from the most recent response, which are passed on to memberAdapter.addData.
     */
    private List<MemberBean> members;

    /**
     * Server-reported count of matching members, shown in the header label and the page indicator.
     */
    private int totalMemberCount;
    private CheckBox checkAllBox;

    private MemberAdapter memberAdapter;
    /**
     * Cap on selectedMembers, enforced by clickMemberCheck and addMember.
     */
    private int maxSelectCount = 50;
    private boolean compactMode;
    private Button confirmButton;

    /**
     * Sets the rows per request and the span that maps list positions to pages, so paging and the
     * select-all ranges line up. For example, position 120 falls on page ceil(120/50)=3, which
     * covers rows 100 to 149.
     */
    private int pageSize = 50;
    private PopupHelper sortPopup;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    private CustomDialog deleteDialog;
    private RelativeLayout noDataLayout;
    private AreaSelectPopup filterPopup;
    private HeadItemAdapter statsAdapter;

    private String sortType;
    /**
     * Sort menu positions index into this array: 0 sends "COMSUME_TIMES", 1 sends "CONSUME_MONEY",
     * and 2 sends an empty key.
     */
    private String[] sortKeys = {"COMSUME_TIMES", "CONSUME_MONEY", ""};
    /**
     * Current filter values chosen in filterPopup. They stay null until the first choice, so the
     * first load sends null for all three.
     */
    private String timesFilter, intervalFilter, levelFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so that onEventMainThread can close the
        // screen on a "ticketSuccess" event.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_mymember);
        // messageType picks the tip, the API argument and the screen the confirm button opens.
        // Select mode calls contains on it, so select mode needs this extra.
        messageType = getIntent().getStringExtra("messageType");
        selectedMembers = new ArrayList<>();
        pageSelections = new ArrayList<>();
        // sortType and AppConfig.sortIndex both start at entry 0 of sortKeys, so the request and
        // the sort menu agree.
        sortType = "COMSUME_TIMES";
        AppConfig.sortIndex = 0;
        // Clears selections stored by an earlier visit, so the store matches selectedMembers,
        // which starts empty.
        MemberDao.getMemberDao(this).deleteAll();
        // Must run before initFilterPopup and loadMembers. It creates headContainer, memberListView
        // and memberAdapter, which both of those use.
        setupViews();
        initFilterPopup();
        // The first load is from scratch, so the loading dialog shows, and every filter is still
        // null.
        loadMembers(true, timesFilter, intervalFilter, levelFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Posted to contentLayout so that its measured height is read after layout has run. The
        // result, minus a fixed 45dp in select mode or 133dp otherwise, is published through
        // AppConfig.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                if (selectMode) {
                    AppConfig.contentHeight = (contentLayout.getMeasuredHeight() - UiUtils.dpToPx(MyMemberActivity.this, 45.0F));
                } else {
                    AppConfig.contentHeight = (contentLayout.getMeasuredHeight() - UiUtils.dpToPx(MyMemberActivity.this, 133.0F));
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // selectMode is assigned only here, and setupViews and initStatsGrid branch on it, so it
        // must be set before they run.
        selectMode = getIntent().getBooleanExtra("ExtraType", false);
        if (selectMode) {
            setTitleText("会员选择");
        } else {
            setTitleText("会员管理");
        }
    }

    /**
     * Builds the three filter groups and the listener that restarts the list whenever a filter
     * combination is chosen.
     */
    private void initFilterPopup() {
        // Anchored to headContainer, so setupViews must already have run.
        filterPopup = new AreaSelectPopup(this, headContainer);
        filterPopup.setDismissListener(filterListener);
        // LinkedHashMap keeps the groups in the order they are put.
        Map<String, List<SelectBean>> items = new LinkedHashMap<>();

        List<SelectBean> nums = new ArrayList<>();
        // The "all" entry of each group carries an empty value and is the only entry built with
        // the extra true flag.
        nums.add(new SelectBean("全部", "", true));
        nums.add(new SelectBean("0-3次", "betweenZeroAndThreeTimes"));
        nums.add(new SelectBean("4-5次", "betweenFourAndFiveTimes"));
        nums.add(new SelectBean("6-7次", "betweenSixAndSevenTimes"));
        nums.add(new SelectBean("7次以上", "moreThanSeven"));

        List<SelectBean> days = new ArrayList<>();
        days.add(new SelectBean("全部", "", true));
        days.add(new SelectBean("7天内", "lessThanSevenDays"));
        days.add(new SelectBean("8-30天", "betweenEighgAndThirtyDays"));
        days.add(new SelectBean("1-3个月", "betweenOneAndThreeMonthes"));
        days.add(new SelectBean("3个月-半年", "betweenThreeAndSixMonthes"));
        days.add(new SelectBean("半年以上", "moreThanSixMonthes"));

        List<SelectBean> levels = new ArrayList<>();
        levels.add(new SelectBean("全部", "", true));
        levels.add(new SelectBean("普通会员", "0"));
        levels.add(new SelectBean("黄金会员", "1"));
        levels.add(new SelectBean("铂金会员", "2"));
        levels.add(new SelectBean("钻石会员", "3"));

        items.put("历史消费次数", nums);
        items.put("最后一次消费间隔", days);
        items.put("会员等级", levels);
        filterPopup.setData(items);
        filterPopup.setSelectListener(new AreaSelectPopup.SelectListener() {
            @Override
            public void onClick(String bean1, String bean2, String bean3) {

                // A new filter discards the loaded pages, the page flags and every selection,
                // including the stored copy, because positions and members no longer match the
                // previous result. The reload then starts from scratch.
                memberListView.resetLoadMore();
                memberAdapter.reset();

                // The three strings are stored as the times, interval and level filters, in that
                // order.
                timesFilter = bean1;
                intervalFilter = bean2;
                levelFilter = bean3;

                selectedMembers.clear();
                pageSelections.clear();
                MemberDao.getMemberDao(MyMemberActivity.this).deleteAll();
                checkAllBox.setChecked(false);

                loadMembers(true, timesFilter, intervalFilter, levelFilter);
            }
        });

    }


    /**
     * Finds and wires the views, builds the header with the sort and filter buttons, configures
     * the list and its adapter, and shows controls by mode. It is called once from onCreate.
     */
    private void setupViews() {

        confirmButton = (Button) findViewById(R.id.bt_ok);
        sendLayout = (LinearLayout) findViewById(R.id.layout_send);
        memberManagerButton = (Button) findViewById(R.id.bt_member_manager);

        headContainer = (LinearLayout) findViewById(R.id.layout_head);
        // The header is inflated without a parent and its children are found through headView;
        // only then is it added to headContainer.
        View headView = View.inflate(context, R.layout.head_mymember, null);
        // check_all is looked up on the activity, not inside headView.
        checkAllBox = (CheckBox) findViewById(R.id.check_all);
        menuLayout = (LinearLayout) headView.findViewById(R.id.ll_menu);
        memberTipText = (TextView) headView.findViewById(R.id.member_tip);
        sortButton = (ButtonExtendM) headView.findViewById(R.id.rb_sort);
        filterButton = (ButtonExtendM) headView.findViewById(R.id.rb_filter);
        selectedCountText = (TextView) headView.findViewById(R.id.member_selected);
        noDataLayout = (RelativeLayout) findViewById(R.id.re_inner_nodata);
        memberListView = (XListView) findViewById(R.id.mymsg_xlv);

        checkAllBox.setOnClickListener(this);

        // The sort and filter buttons act as a pair. Opening one turns it orange, greys the other
        // and closes the other's popup. Pressing the one already open greys it and closes its
        // popup.
        sortButton.setOnClickListener(new ButtonExtendM.OnButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on sort or filter hides the select-mode tip at once.
                memberTipText.setVisibility(View.GONE);
                if (sortPopup != null && sortPopup.isPopupShowing()) {

                    sortButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                    sortButton.setTextColor(Color.rgb(54, 54, 54));
                    sortPopup.dismissPopup();

                } else {

                    sortButton.setIconDrawable(getResources().getDrawable(R.mipmap.square2));
                    sortButton.setTextColor(Color.rgb(254, 106, 45));

                    filterButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                    filterButton.setTextColor(Color.rgb(54, 54, 54));

                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                    showSortPopup();
                }
            }
        });

        filterButton.setOnClickListener(new ButtonExtendM.OnButtonClickListener() {
            @Override
            public void onClick(View v) {

                memberTipText.setVisibility(View.GONE);
                if (filterPopup != null && filterPopup.isShowing()) {

                    filterButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                    filterButton.setTextColor(Color.rgb(54, 54, 54));

                    filterPopup.dismiss();
                } else {

                    filterButton.setIconDrawable(getResources().getDrawable(R.mipmap.square2));
                    filterButton.setTextColor(Color.rgb(254, 106, 45));

                    sortButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                    sortButton.setTextColor(Color.rgb(54, 54, 54));
                    if (sortPopup != null && sortPopup.isPopupShowing()) {
                        sortPopup.dismissPopup();
                    }

                    filterPopup.showPopup();

                }
            }
        });

        // Runs after selectMode is known, because the stats grid is hidden in select mode.
        initStatsGrid();

        headContainer.addView(headView);

        // Select mode hides the member header block and shows the check-all box and the confirm
        // button. The tip says at most one message per member within seven days.
        if (selectMode) {
            headView.findViewById(R.id.head_member_layout).setVisibility(View.GONE);
            memberTipText.setText(Html.fromHtml("7天内，对同一个会员，最多可发送<font color='#fe6a2d'>" + "1" + "</font>次消息"));
            // Ticket sends skip the tip; any other messageType shows it.
            if (messageType.contains("ticket")) {
                memberTipText.setVisibility(View.GONE);
            } else {
                memberTipText.setVisibility(View.VISIBLE);
            }
            confirmButton.setOnClickListener(this);
            checkAllBox.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            memberTipText.setVisibility(View.GONE);
            // The manager entry shows only for shop level 2 or more with user type 50.
            if (AppConfig.cartCount >= 2 && AppConfig.screenPadding == 50) {
                memberManagerButton.setVisibility(View.VISIBLE);
            } else {
                memberManagerButton.setVisibility(View.GONE);
            }
        }

        // The page indicator stays hidden but is still updated by refreshSelectionInfo, in the
        // form first-visible/total plus the page number.
        pageIndicator = (TextView) findViewById(R.id.text_page);
        pageIndicator.setVisibility(View.GONE);
        pageIndicator.setText("0/0  第1页");
        pageIndicator.setOnClickListener(this);

        // Bottom load-more is on and pull-to-refresh is off.
        memberListView.setPullLoadEnable(true);
        memberListView.setPullRefreshEnable(false);
        memberListView.resetLoadMore();
        // User type 70 switches the adapter to its compact layout.
        if (AppConfig.screenPadding == 70) {
            compactMode = true;
        }

        if (compactMode)
            memberAdapter = new MemberAdapter(context, this, selectMode, true);
        else
            memberAdapter = new MemberAdapter(context, this, selectMode, false);

        // In either mode, item taps do nothing and long presses open the delete confirmation.
        memberAdapter.setListener(itemClickListener);
        memberListView.setAdapter(memberAdapter);
        memberListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {//刷新

                // Refresh drops the page flags and the in-memory selection, greys the title's
                // right text, and reloads without the loading dialog. When offline it only shows a
                // toast and changes nothing.
                if (NetUtils.isNetworkConnected(activity)) {
                    pageSelections.clear();
                    selectedMembers.clear();
                    checkAllBox.setChecked(false);

                    titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));

                    memberListView.resetLoadMore();
                    memberAdapter.reset();
                    loadMembers(false, timesFilter, intervalFilter, levelFilter);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                }
            }

            @Override
            public void onLoadMore() {//加载更多

                // Load-more keeps the filters, the sort and the selection, and requests the
                // adapter's current page index.
                if (NetUtils.isNetworkConnected(activity)) {
                    loadMembers(false, timesFilter, intervalFilter, levelFilter);
                } else {
                    UiUtils.showToast("无网络连接，请设置网络！");
                }
            }

        });

        memberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the scroll state changes, the labels are refreshed. The check-all box and
                // title colour then follow the flag of the page under the last visible row. Any
                // exception, such as a page number with no entry in pageSelections, is caught and
                // ignored, which leaves the controls as they were.
                try {
                    int lastVisiblePosition = memberListView.getLastVisiblePosition();
                    // For example, last visible position 75 with pageSize 50 gives page 2, which
                    // is read from pageSelections index 1.
                    int pageNumber = getPageNumber(lastVisiblePosition);

                    refreshSelectionInfo();

                    if (pageNumber > 0 && pageSelections.size() > 0) {

                        checkAllBox.setChecked(pageSelections.get(pageNumber - 1).get(pageNumber));//切换全选

                        if (pageSelections.get(pageNumber - 1).get(pageNumber))
                            titleRightText.setTextColor(getResources().getColor(R.color.main_orange));
                        else
                            titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));

                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }


    private void initStatsGrid() {

        GridView order_gridview = (GridView) findViewById(R.id.data_gridview);

        if (selectMode) {
            order_gridview.setVisibility(View.GONE);
        } else {
            statsAdapter = new HeadItemAdapter(this);
            // Three placeholder cells of "0" for new today, consumed today and total. The
            // analyseMembers response fills them in the same order.
            String[] texts = {"0", "0", "0"};
            String[] tags = {"今日新增(人)", "今日消费(人)", "会员总数(人)"};

            List<LocateDataBean> statsItems = new ArrayList<>();
            for (int i = 0; i < texts.length; i++) {
                statsItems.add(new LocateDataBean(0, texts[i], tags[i], false));
            }

            statsAdapter.setData(statsItems);
            statsAdapter.notifyDataSetChanged();
            order_gridview.setAdapter(statsAdapter);

            ShopApi.getInstance(context).analyseMembers(AppConfig.currentShopId, new ResultCallback<ExecResult<AnalyseMemberBean>>(context) {
                @Override
                public void onSuccess(int statusCode, int businessCode, String message, ExecResult<AnalyseMemberBean> result) {
                    // A null result or null data leaves the zeros in place.
                    if (result != null && result.data != null) {
                        AnalyseMemberBean analyseMemberBean = result.data;
                        statsAdapter.getData().get(0).setTitle(analyseMemberBean.getMemberTodayCount());
                        statsAdapter.getData().get(1).setTitle(analyseMemberBean.getMemberConsumeCount());
                        statsAdapter.getData().get(2).setTitle(analyseMemberBean.getMemberCount());
                        statsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Requests one page, sending the filters, sortType, messageType, and the adapter's page index
     * and size as strings. fromScratch only decides whether the blocking loading dialog is shown.
     * Both calls dismiss the dialog in onFinish.
     */
    private void loadMembers(boolean fromScratch, String count, String day, String levelCode) {

        if (fromScratch) {
            DialogUtils2.showLoading(context);
        }

        // Set on every call so that getPageSize below reports pageSize.
        memberAdapter.setPageSize(pageSize);

        // Select mode calls sendToMembers and management mode calls sortAndSearchMembers. Both
        // take the same arguments and share the same result handling.
        if (selectMode) {
            ShopApi.getInstance(context).sendToMembers(levelFilter, AppConfig.currentShopId, count, day, messageType, sortType, memberAdapter.getPageIndex() + "", memberAdapter.getPageSize() + "", new ResultCallback<ExecResult<MemberListBean>>(context) {
                @Override
                public void onSuccess(int statusCode, int businessCode, String message, ExecResult<MemberListBean> result) {

                    // On the first page in select mode, the tip slides up, stays at its end
                    // position because of setFillAfter, and is hidden 2000 ms later.
                    if (memberAdapter.getPageIndex() == 1 && selectMode) {
                        Animation translateAnimationUp = AnimationUtils.loadAnimation(context, R.anim.translate_up2);
                        translateAnimationUp.setFillAfter(true);
                        memberTipText.startAnimation(translateAnimationUp);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                memberTipText.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }

                    onMembersLoaded(result);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, ExecResult<MemberListBean> errorResponse) {
                    // On failure, both list spinners stop so the list can be pulled again, and the
                    // call then defers to the base callback.
                    memberListView.stopRefresh();
                    memberListView.stopLoadMore();
                    super.onFailure(statusCode, headers, throwable, responseString, errorResponse);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    DialogUtils2.dismissLoading();
                }
            });
        } else {
            ShopApi.getInstance(context).sortAndSearchMembers(levelFilter, AppConfig.currentShopId, count, day, messageType, sortType, memberAdapter.getPageIndex() + "", memberAdapter.getPageSize() + "", new ResultCallback<ExecResult<MemberListBean>>(context) {
                @Override
                public void onSuccess(int statusCode, int businessCode, String message, ExecResult<MemberListBean> result) {
                    onMembersLoaded(result);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, ExecResult<MemberListBean> errorResponse) {
                    memberListView.stopRefresh();
                    memberListView.stopLoadMore();
                    super.onFailure(statusCode, headers, throwable, responseString, errorResponse);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    DialogUtils2.dismissLoading();
                }
            });
        }
    }

    /**
     * A non-null result is appended through displayMembers, and a null one marks the list as
     * having no more data. Visibility is then chosen from the adapter's page index: index 1 shows
     * the empty layout and hides the list, and any other index shows the list.
     */
    private void onMembersLoaded(ExecResult<MemberListBean> result) {
        if (result != null) {
            displayMembers(result.data.getCountSearchMember(), result.data.getSearchedMember());
        } else {
            memberListView.setNoMoreData();
        }

        if (memberAdapter.getPageIndex() == 1) {
            noDataLayout.setVisibility(View.VISIBLE);
            memberListView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            memberListView.setVisibility(View.VISIBLE);
        }
    }

    private void displayMembers(int totalCount, List<MemberBean> newMemberList) {

        // The received page gets an unselected flag keyed by memberAdapter.getPageIndex(). It is
        // appended, so its list index is one less than its key only while pages arrive in order
        // from 1.
        Map<Integer, Boolean> selectionMap = new HashMap<>();
        selectionMap.put(memberAdapter.getPageIndex(), false);
        if (!StringUtils.isAllEmpty(selectionMap)) {
            if (pageSelections == null) {
                pageSelections = new ArrayList<>();
            }
            pageSelections.add(selectionMap);
        }

        totalMemberCount = totalCount;
        String content = "共<font color='#fe6a2d'>" + totalMemberCount + "</font>位会员";
        selectedCountText.setText(Html.fromHtml(content));

        members = newMemberList;
        memberListView.stopRefresh();
        memberListView.setVisibility(View.VISIBLE);
        // Fewer than 10 rows ends paging, and 10 or more leaves load-more open. For example, a
        // page of 30 stops and a page of 50 allows another request. An empty or null list also
        // ends paging.
        if (members != null && members.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            memberAdapter.addData(members);

            if (members.size() < 10) {
                memberListView.setNoMoreData();
            } else {
                memberListView.stopLoadMore();
            }
        } else {
            memberListView.setNoMoreData();
        }
    }


    /**
     * 弹出排序菜单
     */
    private void showSortPopup() {
        // A fresh menu view and PopupHelper are built on every call, and the previous helper is
        // dismissed first. Menu choices go to sortListener. Tapping the transparent area greys the
        // sort button and closes the popup.
        View view = View.inflate(this, R.layout.pop_bill_menu, null);
        ListView listView = (ListView) view.findViewById(R.id.list_menu);
        View ll_bottom = view.findViewById(R.id.ll_transparent);

        MenuPopAdapter menuAdapter = new MenuPopAdapter(this);
        menuAdapter.setOnSelectListener(sortListener);
        listView.setAdapter(menuAdapter);

        if (sortPopup != null) {
            sortPopup.dismissPopup();
        }

        sortPopup = new PopupHelper(this, headContainer, view, AppConfig.popupWidth, AppConfig.popupHeight, false);

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortPopup != null) {
                    sortButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                    sortButton.setTextColor(Color.rgb(54, 54, 54));
                    sortPopup.dismissPopup();
                }
            }
        });
    }

    /**
     * Handles a tap on a row's check box, whose checked state is already the new one; its tag must
     * be a CheckTag carrying the id and bound phone. Checking adds the member unless 50 are
     * already picked; in that case the box is unchecked again and a toast shows. Unchecking
     * removes the member. The flag, check-all box and title colour are then synced for the page
     * under the last visible row.
     */
    public void clickMemberCheck(View v) {

        CheckTag tag = (CheckTag) v.getTag();
        String id = tag.getId();
        String phone = tag.getBindPhone();
        int currentPage = getPageNumber(memberListView.getLastVisiblePosition());

        CheckBox item = (CheckBox) v;
        if (item.isChecked()) {//加入更新库

            if (selectedMembers.size() >= maxSelectCount) {
                item.setChecked(false);
                showToast(String.format("最多只能选择%d个会员", maxSelectCount));
                return;
            }

            addMember(id, phone);

            if (currentPage > 0 && pageSelections.size() > 0) {

                // The page flag turns true only when every loaded row on that page is now
                // selected.
                if (inflateContent(currentPage)) {
                    pageSelections.get(currentPage - 1).put(currentPage, true);//切换页码选中的状态
                }

                checkAllBox.setChecked(pageSelections.get(currentPage - 1).get(currentPage)); //切换全选

                if (pageSelections.get(currentPage - 1).get(currentPage))
                    titleRightText.setTextColor(getResources().getColor(R.color.main_orange));
                else
                    titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));

            }

        } else {//去掉更新库

            removeMember(id);

            if (currentPage > 0 && pageSelections.size() > 0) {

                // Unchecking any row clears its page's whole-page flag.
                if (pageSelections.get(currentPage - 1).get(currentPage)) {
                    pageSelections.get(currentPage - 1).put(currentPage, false);//切换页码选中的状态
                }

                checkAllBox.setChecked(pageSelections.get(currentPage - 1).get(currentPage));

                if (pageSelections.get(currentPage - 1).get(currentPage))
                    titleRightText.setTextColor(getResources().getColor(R.color.main_orange));
                else
                    titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));
            }

        }

        memberAdapter.notifyDataSetChanged();
        refreshSelectionInfo();
    }


    /**
     * Scans all of selectedMembers and keeps the last matching index, then drops that entry from
     * both the list and MemberDao. An unknown id removes nothing, but the labels are refreshed
     * either way.
     */
    private void removeMember(String memberId) {
        int index = -1;
        for (int i = 0; i < selectedMembers.size(); i++) {
            if (selectedMembers.get(i).getUserId().equals(memberId)) {
                index = i;
            }
        }
        if (index > -1) {
            MemberDao.getMemberDao(context).delete(selectedMembers.get(index));
            selectedMembers.remove(index);
        }
        refreshSelectionInfo();
    }

    /**
     * Adds one member to selectedMembers and MemberDao, and ignores an id that is already picked.
     * At the cap it only shows a toast, so a page-wide select that reaches 50 shows the toast once
     * per remaining row.
     */
    private void addMember(String memberId, String phone) {
        if (selectedMembers.size() >= maxSelectCount) {
            showToast(String.format("最多只能选择%d个会员", maxSelectCount));
            return;
        }

        if (!isMemberSelected(memberId)) {
            MemberBean record = new MemberBean(memberId, phone);
            selectedMembers.add(record);
            MemberDao.getMemberDao(context).add(record);
        }
    }


    /**
     * Linear scan by user id. It serves the duplicate check in addMember and the page check in
     * inflateContent.
     */
    public boolean isMemberSelected(String id) {
        for (MemberBean record : selectedMembers) {
            if (record.getUserId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when every adapter row in the range [(page-1)*pageSize, page*pageSize) is
     * selected, and stops at the first unselected row. Rows past getCount are skipped. So with 70
     * rows, page 2 checks only rows 50 to 69, and a page with no loaded rows returns true.
     */
    public boolean inflateContent(int currentPage) {
        boolean result = true;
        for (int i = ((currentPage - 1) * pageSize); i < (pageSize * currentPage); i++) {

            if (i < memberAdapter.getCount()) { //最后一页滑动时数组数量不够

                MemberBean record = memberAdapter.getData().get(i);
                String id = record.getUserId();
                if (!isMemberSelected(id)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Rewrites the page indicator, the confirm count and the total label from current state. For
     * example, first visible 60, total 120, pageSize 50 and 3 picked give "60/120  第2页" and
     * "确认(3)".
     */
    private void refreshSelectionInfo() {
        int firstVisiblePosition = memberListView.getFirstVisiblePosition();
        int page = getPageNumber(firstVisiblePosition);
        pageIndicator.setText(firstVisiblePosition + "/" + totalMemberCount + "  第" + page + "页");
        String content = "共<font color='#fe6a2d'>" + totalMemberCount + "</font>位会员";
        confirmButton.setText("确认(" + selectedMembers.size() + ")");
        selectedCountText.setText(Html.fromHtml(content));
    }

    /**
     * Receives the chosen menu position as a string key. The value and the other two methods are
     * ignored.
     */
    private KeyValueStore sortListener = new KeyValueStore() {
        @Override
        public void putString(String key, String value) {
            try {
                // A non-numeric or out-of-range key throws, and the exception is swallowed, so
                // nothing reloads and the popup stays open. For an out-of-range number,
                // AppConfig.sortIndex still keeps the parsed value. Otherwise the page flags are
                // cleared and the list reloads from scratch, while selectedMembers is kept.
                AppConfig.sortIndex = Integer.parseInt(key);
                sortType = sortKeys[AppConfig.sortIndex];//新的排序规则
                memberAdapter.reset();
                memberListView.resetLoadMore();
                pageSelections.clear();
                checkAllBox.setChecked(false);
                loadMembers(true, timesFilter, intervalFilter, levelFilter);

                if (sortPopup != null) {
                    sortButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                    sortButton.setTextColor(Color.rgb(54, 54, 54));
                    sortPopup.dismissPopup();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void putObject(String key, Object value) {

        }

        @Override
        public void clear() {

        }
    };

    private AreaSelectPopup.DismissListener filterListener = new AreaSelectPopup.DismissListener() {
        @Override
        public void onDismiss() {
            // When filterPopup reports a dismiss, the filter button returns to grey.
            filterButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
            filterButton.setTextColor(Color.rgb(54, 54, 54));
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the sort popup first, then the filter popup, and finishes only when neither
        // is showing. Every key returns true without calling super, so no key event reaches the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (sortPopup != null && sortPopup.isPopupShowing()) {
                sortPopup.hidePopup();
                sortButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                sortButton.setTextColor(Color.rgb(54, 54, 54));
            } else if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
                filterButton.setIconDrawable(getResources().getDrawable(R.drawable.square_black));
                filterButton.setTextColor(Color.rgb(54, 54, 54));
            } else
                finish();
        }
        return true;
    }

    public void onEventMainThread(String msg) {
        // EventBus delivers posted String events here on the main thread. Any message containing
        // "ticketSuccess" closes the screen.
        if (msg.contains("ticketSuccess")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (members != null) {
            members = null;
        }

        if (selectedMembers != null) {
            selectedMembers = null;
        }

        if (pageSelections != null) {
            pageSelections = null;
        }

        // Stops event delivery and wipes the stored selection, so the next visit starts empty.
        EventBus.getDefault().unregister(this);
        MemberDao.getMemberDao(this).deleteAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The check-all box and the title's right area toggle the whole page under the last
            // visible row, but only if that page has a flag entry. A set flag is cleared and every
            // loaded row of the page leaves the selection. Otherwise, unless 50 are already
            // picked, the flag is set and each loaded row is added, still subject to the cap in
            // addMember.
            case R.id.check_all:
            case R.id.base_title_right_layout:
                int currentPage = getPageNumber(memberListView.getLastVisiblePosition());
                if (currentPage > 0 && pageSelections != null && pageSelections.size() > 0 && pageSelections.size() > currentPage - 1) {
                    if (pageSelections.get(currentPage - 1).get(currentPage)) {
                        pageSelections.get(currentPage - 1).put(currentPage, false);
                        titleRightText.setTextColor(getResources().getColor(R.color.main_title_black36));

                        for (int i = ((currentPage - 1) * pageSize); i < (pageSize * currentPage); i++) {
                            if (i < memberAdapter.getCount()) {
                                removeMember(memberAdapter.getData().get(i).getUserId());
                            }
                        }
                    } else if (selectedMembers != null && selectedMembers.size() >= 50) {
                        showToast(String.format("最多只能选择%d个会员", maxSelectCount));
                    } else {
                        pageSelections.get(currentPage - 1).put(currentPage, true);
                        titleRightText.setTextColor(getResources().getColor(R.color.main_orange));

                        for (int i = ((currentPage - 1) * pageSize); i < (pageSize * currentPage); i++) {
                            if (i < memberAdapter.getCount()) {
                                addMember(memberAdapter.getData().get(i).getUserId(), memberAdapter.getData().get(i).getBindPhone());
                            }
                        }
                    }
                }

                memberAdapter.notifyDataSetChanged();
                refreshSelectionInfo();
                break;
            // Confirm needs at least one picked member. Ticket types open SendTicketActivity, and
            // any other type opens TemplateSMSListActivity with ExtraID passed through and
            // messageType as ExtraType. Both get the selection count as DATA and request code 31.
            case R.id.bt_ok:
                if (selectedMembers != null && selectedMembers.size() > 0) {
                    if (messageType.contains("ticket")) {
                        Intent intent = new Intent(this, SendTicketActivity.class);
                        intent.putExtra("DATA", selectedMembers.size());
                        startActivityForResult(intent, 31);
                        return;
                    }

                    Intent intent = new Intent(this, TemplateSMSListActivity.class);
                    intent.putExtra("ExtraID", getIntent().getStringExtra("ExtraID"));
                    intent.putExtra("ExtraType", messageType);
                    intent.putExtra("DATA", selectedMembers.size());
                    startActivityForResult(intent, 31);

                } else {
                    confirmButton.setVisibility(View.VISIBLE);
                    showToast("请选择会员");

                }

                break;
            case R.id.bt_member_manager:
                UiUtils.startActivity(this, MemberManagerActivity.class);
                break;
            case R.id.ll_transparent:
                if (sortPopup != null) {
                    sortPopup.dismissPopup();
                }
                break;
            case R.id.ll_bottom:
                if (sortPopup != null) {
                    sortPopup.dismissPopup();
                }
                break;
        }
    }


    /**
     * Maps a list position to a 1-based page. Positions below 1 count as 1, then the result is
     * ceil(position/pageSize). With 50, positions 0 and 50 give 1, 51 and 100 give 2, and 101
     * gives 3.
     */
    private int getPageNumber(int number) {
        if (number < 1) {
            number = 1;
        }
        return (int) Math.ceil((double) number / pageSize);
    }

    private void confirmDelete(final int position) {
        // The row is read at the long-pressed position only when the user confirms. The loading
        // dialog shown on confirm is dismissed by the onFinish of the reload that deleteMember
        // starts. Touches outside do not cancel the dialog.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("确定要删除此会员吗？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteDialog.dismiss();
                DialogUtils2.showLoading(MyMemberActivity.this);
                MemberBean record = memberAdapter.getData().get(position);
                deleteMember(record.getUserId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog = builder.create();
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }


    private com.fennotix.uiwidgetutillib.e.ItemClickListener itemClickListener = new com.fennotix.uiwidgetutillib.e.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onItemLongClick(View view, int position) {
            // Long-pressing any row asks to delete that member, in either mode.
            confirmDelete(position);
        }
    };

    private void deleteMember(final String userId) {
        // On success, the member also leaves the selection if the store holds it. The page flags
        // are then cleared, and the list reloads after the adapter and load-more state are reset,
        // without the loading dialog being shown again.
        ShopApi.getInstance(context).deleteMember(AppConfig.currentShopId, userId, new ResultCallback<ExecResult>(context) {
            @Override
            public void onSuccess(int statusCode, int businessCode, String message, ExecResult result) {
                showToast("删除成功");

                if (MemberDao.getMemberDao(MyMemberActivity.this).isExit(userId)) {
                    removeMember(userId);
                }

                pageSelections.clear();
                checkAllBox.setChecked(false);

                memberListView.resetLoadMore();
                memberAdapter.reset();
                loadMembers(false, timesFilter, intervalFilter, levelFilter);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 32 from either follow-up screen, whatever the request code, clears every
        // selection and closes this screen. When offline it only shows a toast and stays open.
        if (resultCode == 32) {
            if (NetUtils.isNetworkConnected(activity)) {
                pageSelections.clear();
                MemberDao.getMemberDao(this).deleteAll();
                selectedMembers.clear();
                checkAllBox.setChecked(false);
                finish();
            } else {
                UiUtils.showToast("无网络连接，请设置网络！");
            }
        }
    }

}
