/*
 * Shows a shop's review summary and review list, and lets the user reply to a review. Each load
 * fires two requests: one fills the header (score wheel, rating bar and the per-star percentage
 * grid), and the other appends a page of reviews and refreshes the tab counts. The three tabs
 * choose which list endpoint currentUrl points to. A second copy of the tab bar floats over the
 * list once the header scrolls away. A reply starts in onReplyClick, which stores replyTarget; the
 * reply button then submits it, and the result updates the tab counts and the stored review in
 * place.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.DiscussStarAdapter;
import com.fennotix.shop.adapter.ShopDiscussAdapter;
import com.fennotix.shop.bean.DiscussStarBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.ShopDiscussAllBean;
import com.fennotix.shop.bean.ShopDiscussBean;
import com.fennotix.shop.bean.ShopDistributeBean;
import com.fennotix.shop.bean.ShopReplyBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.MenuView;
import com.fennotix.uiwidgetutillib.widget.MyGridView;
import com.fennotix.uiwidgetutillib.widget.ProgressWheel;
import com.fennotix.uiwidgetutillib.widget.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class ShopDiscussAnalyzeActivity extends BaseActivity {

    private XListView discussListView;

    private ShopDiscussAdapter discussAdapter;
    private DiscussStarAdapter starAdapter;
    /**
     * Sent as the shop identifier in every request; onCreate sets it from AppConfig.currentShopId.
     */
    private String discussType;
    /**
     * Indexed by tab position: 0 is all reviews, 1 is bad reviews and 2 is unreplied reviews. The
     * tab listener and submitReply both rely on this order.
     */
    private String[] discussUrls = {"https://busi.shop.example/shop-trade/app/discuss/list.app",
            "https://busi.shop.example/shop-trade/app/discuss/listBad.app",
            "https://busi.shop.example/shop-trade/app/discuss/listNotReply.app"};//全部评价-》全部评价  差评-》差评  未回复-》未回复
    /**
     * Endpoint of the selected tab. Pull-refresh and load-more reuse it, so it must be changed
     * before the list is reloaded.
     */
    private String currentUrl = discussUrls[0];

    private ProgressWheel progressWheel;
    private RatingBar ratingBar;
    private RelativeLayout rootView;
    private LinearLayout contentLayout2;
    private RelativeLayout replyLayout;
    private EditText replyEdit;
    private Button replyButton;
    /**
     * Review being replied to, set by onReplyClick. The reply button sends nothing while it is
     * null, and submitReply changes or removes this same object.
     */
    private ShopDiscussBean replyTarget;
    private MyGridView starGrid;
    private RelativeLayout listLayout;
    private MenuView menuTop;
    /**
     * Copy of menuTop laid over the list. menuTop sits in the list header and scrolls away with
     * it, so this one stands in for it.
     */
    private MenuView menuFloat;
    /**
     * Top of the first visible child in pixels, recomputed on every scroll.
     */
    private int scrollOffset;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_discuss_analyze);
        title = getIntent().getStringExtra("ExtraTitle");
        discussType = AppConfig.currentShopId;
        setupViews();
        // The loading dialog opened here is dismissed in the list request's onStart callback.
        DialogUtils2.showLoading(context);
        loadDiscussList(currentUrl, 1, 10);
    }

    private void setupViews() {
        setTitleText(title);
        rootView = (RelativeLayout) findViewById(R.id.shop_discuss_rootview);
        contentLayout2 = (LinearLayout) findViewById(R.id.ll_content);
        contentLayout2.setOnClickListener(this);
        replyLayout = (RelativeLayout) findViewById(R.id.ll_reply);
        replyEdit = (EditText) findViewById(R.id.edit_reply);
        replyButton = (Button) findViewById(R.id.reply);
        listLayout = (RelativeLayout) findViewById(R.id.layout_list);
        replyButton.setOnClickListener(this);
        // Header inflated on its own and added with addHeaderView, so the score widgets and
        // menuTop scroll together with the reviews.
        LinearLayout v = (LinearLayout) View.inflate(context, R.layout.head_shop_discuss_analysis, null);
        progressWheel = (ProgressWheel) v.findViewById(R.id.progressBarTwo);
        ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);
        menuTop = new MenuView(this, new String[]{"全部评价(0)", "差评(0)", "未回复(0)"}, 40);
        v.addView(menuTop);
        menuFloat = new MenuView(this, new String[]{"全部评价(0)", "差评(0)", "未回复(0)"}, 40);
        menuFloat.setStartAnimation(false);
        listLayout.addView(menuFloat);
        // Hidden until the scroll listener finds that the header's tab bar has moved out of view.
        menuFloat.setVisibility(View.GONE);
        menuTop.setChangeListner(tabListener);
        // Changes on the floating bar go to floatTabListener, which syncs both bars without
        // touching currentUrl.
        menuFloat.setChangeListner(floatTabListener);


        discussListView = (XListView) findViewById(R.id.xlistview);
        discussAdapter = new ShopDiscussAdapter(this, this);
        discussListView.setAdapter(discussAdapter);
        discussListView.setPullLoadEnable(true);
        discussListView.setPullRefreshEnable(true);
        discussListView.addHeaderView(v);
        starGrid = (MyGridView) v.findViewById(R.id.grid);
        starAdapter = new DiscussStarAdapter(this);
        starGrid.setAdapter(starAdapter);
        discussListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 of the current tab, with an empty adapter and a
                // reset load-more state.
                discussAdapter.clearData();
                discussListView.resetLoadMore();
                loadDiscussList(currentUrl, 1, 10);
            }

            @Override
            public void onLoadMore() {
                // Page number and size come from the adapter. Each load-more also re-requests the
                // header distribution, because loadDiscussList always sends both requests.
                int position = discussAdapter.getCurrentPage();
                int pageSize = discussAdapter.getPageSize();
                loadDiscussList(currentUrl, position, pageSize);
            }
        });

        discussListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 当滚动的最大值大于某一值时，再使对应的layout显示出来
                View c = discussListView.getChildAt(0);
                // With no child the offset is 0, which keeps the floating bar hidden.
                scrollOffset = c == null ? 0 : c.getTop();
                // The floating bar stays hidden while one of the first two items is on top and the
                // top child has moved up by less than 150dp. For example, a top of -100dp hides
                // it, while -200dp or a later first item shows it.
                if (firstVisibleItem <= 1 && scrollOffset > UiUtils.dpToPx(ShopDiscussAnalyzeActivity.this, -150)) {
                    menuFloat.setVisibility(View.GONE);
                } else {
                    menuFloat.setVisibility(View.VISIBLE);
                }
            }
        });

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 根据根布局高度变化判断软键盘弹出或收起
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > AppConfig.realScreenHeight / 3) {
                    replyLayout.setVisibility(View.VISIBLE);

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > AppConfig.realScreenHeight / 3) {
                    // Growing back by the same margin counts as the keyboard closing: the reply
                    // bar hides and the draft is discarded.
                    replyLayout.setVisibility(View.GONE);
                    replyEdit.setText("");
                }
                replyLayout.invalidate();
                replyLayout.requestLayout();
            }
        });


        // Placeholder rows, so the grid shows five lines before the distribution arrives. 5 - i is
        // computed before the string join, giving labels from 5星 down to 1星.
        List<DiscussStarBean> lst = new ArrayList();
        for (int i = 0; i < 5; i++) {
            DiscussStarBean item = new DiscussStarBean(5 - i + "星", "0%", 0, 0);
            lst.add(item);
        }
        starAdapter.replaceData(lst);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reply:
                String reply = replyEdit.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast. With no selected review,
                // the text is not sent.
                if (TextUtils.isEmpty(reply)) {
                    showToast("请输入回复内容");
                    return;
                }
                if (replyTarget != null) {
                    submitReply(replyTarget.getDisId(), reply);
                }
                break;
            case R.id.ll_content:
                // Tapping the content area closes the keyboard, and the layout listener reacts to
                // the resulting height change.
                UiUtils.hideSoftInput(context, getCurrentFocus());

                break;
            default:
                break;
        }
    }

    /**
     * Fires two independent requests for the same shop: the rating distribution for the header,
     * and one page of reviews from discussUrl. Neither waits for the other, so the header and the
     * list can update in either order. Both run on every refresh, tab change and load-more.
     */
    private void loadDiscussList(String discussUrl, int pageNumber, int pageSize) {
        ShopApi.getInstance(context).getDiscussDistribution(discussType, new ResultCallback<ExecResult<ShopDistributeBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int execResultCode, String message, ExecResult<ShopDistributeBean> result) {
                if (result == null || result.data == null) {
                    return;
                }
                ShopDistributeBean data = result.data;
                // Maps the 0-5 average onto the 0-360 range of the wheel; for example, 4.5 / 5 *
                // 360 = 324.
                progressWheel.setProgress((int) (data.getAvg() / 5 * 360));
                progressWheel.setText(NumberUtils.formatFloat(data.getAvg()) + "分");
                ratingBar.setRating(NumberUtils.roundToHalf("" + data.getAvg()));
                List<DiscussStarBean> lst = new ArrayList();
                // Counts are ordered from five stars down, so index i lines up with the label 5 -
                // i.
                int[] num = {data.getFiveStars(), data.getFourStars(), data.getThreeStars(), data.getTwoStars(), data.getOneStar()};
                // Held as a float so that num[i] / total divides in floating point. An all-zero
                // total takes the zero branch, which avoids dividing by zero.
                float total = num[0] + num[1] + num[2] + num[3] + num[4];
                if (total == 0) {
                    for (int i = 0; i < 5; i++) {
                        DiscussStarBean item = new DiscussStarBean(5 - i + "星", "0%", 0, 0);
                        lst.add(item);
                    }
                } else {
                    for (int i = 0; i < 5; i++) {
                        // Each share is shown with two decimals and also as a whole-number bar
                        // value cut down by the int cast. Counts 3,1,0,0,1 give 60.00% and 60 for
                        // five stars; a share of 1/3 gives 33.33% and 33.
                        String percent = new DecimalFormat("0.00%").format(num[i] / total);
                        DiscussStarBean item = new DiscussStarBean(5 - i + "星", percent, (int) (num[i] / total * 100), 0);
                        lst.add(item);
                    }
                }
                starAdapter.replaceData(lst);
            }
        });
        ShopApi.getInstance(context).getDiscussList(discussUrl,
                discussType, "" + pageNumber, "" + pageSize,
                new ResultCallback<ExecResult<ShopDiscussAllBean>>(activity) {
                    @Override
                    public void onSuccess(int statusCode, int execResultCode, String message, ExecResult<ShopDiscussAllBean> result) {
                        if (result == null || result.data == null) {
                            // A missing body marks the list as having no more data.
                            discussListView.showNoMoreData();
                            return;
                        }
                        ShopDiscussAllBean bean = result.data;
                        List<ShopDiscussBean> lst = bean.getObjlist();
                        String[] titles = {
                                "全部评价(" + bean.getCountAll() + ")",
                                "差评(" + bean.getCountBad() + ")",
                                "未回复(" + bean.getCountNotRep() + ")"
                        };
                        // Both tab bars get the same counts, so they always show matching numbers.
                        menuTop.setTabTexts(titles);
                        menuFloat.setTabTexts(titles);
                        discussListView.stopRefresh();
                        if (lst != null && lst.size() > 0) {
                            discussAdapter.addData(lst);
                            // A page of fewer than 10 reviews is taken as the last one. For
                            // example, 7 rows close load-more, while 10 rows leave it open.
                            if (lst.size() < 10) {
                                discussListView.showNoMoreData();
                            } else {
                                discussListView.stopLoadMore();
                            }
                        } else {
                            discussListView.showNoMoreData();
                        }
                    }

                    @Override
                    public void onResultFailure(int statusCode, int execResultCode, String message, ExecResult result) {
                        super.onResultFailure(statusCode, execResultCode, message, result);
                        // Both indicators are stopped on failure, because the request may have
                        // come from pull-refresh or from load-more.
                        discussListView.stopRefresh();
                        discussListView.stopLoadMore();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, ExecResult<ShopDiscussAllBean> data) {
                        super.onFailure(statusCode, headers, throwable, s, data);
                        discussListView.stopRefresh();
                        discussListView.stopLoadMore();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!isFinishing()) {
                            DialogUtils2.dismissLoading();
                        }
                    }
                });
    }


    /**
     * Takes a view whose tag holds a ShopDiscussBean. It stores that review as the reply target,
     * scrolls the list to the position the bean carries, and opens the reply bar with the
     * keyboard. A null view just redraws the list.
     */
    public void onReplyClick(View view) {
        if (view != null) {
            replyTarget = (ShopDiscussBean) view.getTag();
            replyEdit.requestFocus();
            discussListView.setSelection(replyTarget.getPosition());
            replyLayout.setVisibility(View.VISIBLE);
            UiUtils.showSoftInput2(context, getCurrentFocus());
        } else {
            discussAdapter.notifyDataSetChanged();
        }
    }

    private void submitReply(String disId, final String reply) {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).replyDiscuss(disId, reply, new ResultCallback<ExecResult<ShopReplyBean>>(activity) {
            @Override
            public void onSuccess(int statusCode, int execResultCode, String message, ExecResult<ShopReplyBean> result) {
                // The success toast is shown before the null check, so it appears even when no
                // counts come back.
                showToast("回复成功");
                if (result == null || result.data == null) {
                    return;
                }
                ShopReplyBean data = result.data;
                String[] titles = {
                        "全部评价(" + data.getCountAll() + ")",
                        "差评(" + data.getCountBad() + ")",
                        "未回复(" + data.getCountNotRep() + ")"
                };
                menuTop.setTabTexts(titles);
                menuFloat.setTabTexts(titles);
                // On the unreplied tab the review no longer belongs, so it is removed. On the
                // other tabs the reply text and the current time are written into the same bean,
                // so the row shows the reply without a reload.
                if (discussUrls[2].equals(currentUrl)) {
                    discussAdapter.removeDiscuss(replyTarget);
                } else {
                    replyTarget.setReply(reply);
                    replyTarget.setReplyTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
                }
                discussAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                super.onStart();
                if (!isFinishing()) {
                    DialogUtils2.dismissLoading();
                }
                // The reply bar and the keyboard close as soon as the request starts, before any
                // result arrives.
                replyLayout.setVisibility(View.GONE);
                UiUtils.hideSoftInput(context, getCurrentFocus());
            }
        });
    }


    /**
     * Header tab bar: a switch syncs both bars, points currentUrl at the matching endpoint, and
     * reloads from page 1 with an empty list.
     */
    MenuView.OnTabChangeListener tabListener = new MenuView.OnTabChangeListener() {
        @Override
        public void onTabChanged(int preIndex, int curIndex) {
            menuFloat.setTabClick(curIndex);
            menuTop.setTabClick(curIndex);
            currentUrl = discussUrls[curIndex];
            discussAdapter.clearData();
            discussListView.resetLoadMore();
            DialogUtils2.showLoading(context);
            loadDiscussList(currentUrl, 1, 10);
        }
    };

    /**
     * Floating tab bar: mirrors the selected index onto both bars and leaves currentUrl and the
     * list unchanged.
     */
    MenuView.OnTabChangeListener floatTabListener = new MenuView.OnTabChangeListener() {
        @Override
        public void onTabChanged(int preIndex, int curIndex) {
            menuFloat.setTabClick(curIndex);
            menuTop.setTabClick(curIndex);
        }
    };
}
