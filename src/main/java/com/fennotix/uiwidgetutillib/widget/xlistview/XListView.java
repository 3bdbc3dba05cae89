/*
 * onTouchEvent turns finger travel into a change of the header row's layout height, and decides on
 * release between a refresh, a collapse and a load. A few flags (pullRefreshing, pullLoading,
 * noMoreData, footerHidden, enablePullLoad) hold all the state. Every public call that changes a
 * flag then calls updateHeader or updateFooter, so the views always follow the flags. Every way of
 * loading more passes through canLoadMore. Scroll events are handled here first and then passed on
 * to any listener the screen set.
 */
package com.fennotix.uiwidgetutillib.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

/**
 * ListView with pull-to-refresh and load-more.
 * <p>
 * The refresh header is the list's first row (position 0), so rows of the adapter start at
 * position 1. Pulling the header down past its height and letting go starts a refresh
 * ({@link XListViewListener#onRefresh()}); a tap on the footer, a pull up at the end of the list
 * or a scroll that stops at the end loads more ({@link XListViewListener#onLoadMore()}), unless a
 * load or a refresh is running, the footer is hidden or the screen said there is no more data.
 * The screen ends each with {@link #stopRefresh()} / {@link #stopLoadMore()} or
 * {@link #showNoMoreData()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Finger travel is divided by this to get header growth: a 90 px move down adds 50 px of
     * header.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Raw pixels of upward finger travel at the end of the list, summed over one gesture; a
     * release must exceed this to load more.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * -1 means no gesture is in progress; every release or cancel sets it back.
     */
    private float lastY = -1;
    private float pullUpDistance;
    private OnScrollListener scrollListener;
    private XListViewListener listener;
    private FooterListener footerListener;

    private LinearLayout headerView;
    private View headerContent;
    private TextView headerHint;
    private ProgressBar headerProgress;
    /**
     * 60 dp in pixels (120 at density 2). It is both the height the header rests at while
     * refreshing and the height a pull must pass to start a refresh.
     */
    private int headerHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;

    private View footerContent;
    private TextView footerHint;
    private ProgressBar footerProgress;
    /**
     * Stays false until the screen calls setPullLoadEnable(true), so the footer starts hidden.
     */
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean noMoreData;
    private boolean footerHidden;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // super is called so that the list reports to this class. The override below only stores a
        // screen's listener, and the two onScroll methods pass events on to it.
        super.setOnScrollListener(this);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerView = (LinearLayout) View.inflate(context, R.layout.xlistview_header, null);
        headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
        // The header starts at height 0, so it takes no space until pulled; setHeaderHeight
        // changes only this height.
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // It is not selectable, and it is added before any adapter, so it is row 0.
        addHeaderView(headerView, null, false);

        View footerView = View.inflate(context, R.layout.xlistview_footer, null);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
        // The footer listener hears every tap, even one that canLoadMore then turns away.
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerListener != null) {
                    footerListener.onClick();
                }
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
        // This hides the footer content, because enablePullLoad is still false here.
        updateFooter();
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setXListViewFooterListener(FooterListener footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        // Only the header content is hidden. The header keeps its height, and touch handling
        // checks the flag itself.
        headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        // Clears a load that was running, so the stopLoadMore that later ends it does nothing.
        pullLoading = false;
        updateFooter();
    }

    // ---------- refresh ----------

    /**
     * Shows the refreshing header (the screen loads the first page itself).
     */
    public void startRefresh() {
        pullRefreshing = true;
        // A refresh starts again from the first page, so the no-more state is cleared and the
        // footer redrawn. The header is held open at headerHeight with the loading hint.
        noMoreData = false;
        setHeaderHeight(headerHeight);
        updateHeader();
        updateFooter();
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running, so a stray call leaves a half-pulled header as
        // it is.
        if (pullRefreshing) {
            pullRefreshing = false;
            setHeaderHeight(0);
            updateHeader();
        }
    }

    // ---------- load more ----------

    public void stopLoadMore() {
        // noMoreData is left as it is, so after the last page the footer keeps its no-more hint.
        if (pullLoading) {
            pullLoading = false;
            updateFooter();
        }
    }

    /**
     * Either stop, or both, may be needed; each stop call checks its own flag.
     */
    public void finishLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /**
     * The last page came: the footer says so and no more is loaded until a reset.
     */
    public void showNoMoreData() {
        noMoreData = true;
        pullLoading = false;
        updateFooter();
    }

    /**
     * setNoMoreData, showNoMore and disableLoadMore all do exactly what showNoMoreData does.
     */
    public void setNoMoreData() {
        showNoMoreData();
    }

    public void showNoMore() {
        showNoMoreData();
    }

    /**
     * More can be loaded again (a new first page is coming).
     */
    public void resetLoadMore() {
        noMoreData = false;
        pullLoading = false;
        updateFooter();
    }

    /**
     * resetLoadState, resetPage, setHasMoreData, hideNoMoreData and enableLoadMore all do what
     * resetLoadMore does; none of them sets enablePullLoad.
     */
    public void resetLoadState() {
        resetLoadMore();
    }

    public void resetPage() {
        resetLoadMore();
    }

    public void setHasMoreData() {
        resetLoadMore();
    }

    public void hideNoMoreData() {
        resetLoadMore();
    }

    public void enableLoadMore() {
        resetLoadMore();
    }

    public void disableLoadMore() {
        showNoMoreData();
    }

    public void showFooter() {
        // Through resetLoadMore this also clears noMoreData.
        footerHidden = false;
        resetLoadMore();
    }

    /**
     * Hides the footer, which also stops loading more until it shows again.
     */
    public void hideFooter() {
        footerHidden = true;
        // footerView stays in the list as its footer row and only its content goes, so the footer
        // count that isAtEnd uses does not change.
        pullLoading = false;
        updateFooter();
    }

    private boolean canLoadMore() {
        // A footer tap, a pull up and a scroll that stops at the end all go through this check. So
        // a load never starts while another load or a refresh runs, or when no listener is set.
        return enablePullLoad && !footerHidden && !noMoreData && !pullLoading && !pullRefreshing
                && listener != null;
    }

    private void startLoadMore() {
        if (canLoadMore()) {
            // pullLoading is set before onLoadMore is called, so triggers that arrive while the
            // screen loads are turned away. If the screen calls stopLoadMore inside onLoadMore,
            // the flag is cleared at once.
            pullLoading = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    // ---------- views ----------

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
        // Negative heights become 0, so pushing up on a pulled header closes it and stops there.
        params.height = Math.max(height, 0);
        headerView.setLayoutParams(params);
    }

    private int getHeaderVisibleHeight() {
        return headerView.getLayoutParams().height;
    }

    private void updateHeader() {
        if (pullRefreshing) {
            headerProgress.setVisibility(View.VISIBLE);
            headerHint.setText(R.string.xlistview_header_hint_loading);
        } else {
            headerProgress.setVisibility(View.GONE);
            // The ready hint shows once the header is pulled past headerHeight: with a 120 px
            // resting height, 121 px shows ready and 120 px shows normal.
            headerHint.setText(getHeaderVisibleHeight() > headerHeight ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
        }
    }

    private void updateFooter() {
        // When load-more is off or the footer is hidden, the hint is left as it was; it is set
        // again when the footer next shows.
        if (!enablePullLoad || footerHidden) {
            footerContent.setVisibility(View.GONE);
            return;
        }
        footerContent.setVisibility(View.VISIBLE);
        if (pullLoading) {
            footerProgress.setVisibility(View.VISIBLE);
            footerHint.setText(R.string.xlistview_footer_hint_loading);
        } else {
            footerProgress.setVisibility(View.GONE);
            footerHint.setText(noMoreData ? R.string.xlistview_footer_hint_no_more : R.string.xlistview_footer_hint_normal);
        }
    }

    private boolean isAtEnd() {
        // The adapter here is the wrapped one that includes the header and footer, so the last
        // position is the footer row. With 10 screen rows the count is 12, and position 11 must be
        // visible. The count must exceed the header and footer count, so an empty list never
        // counts as being at the end.
        return getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1
                && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A move that arrives before any down takes its own position as the start, so its delta is
        // 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                // Each gesture starts its pull-up sum from zero again.
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header changes only while the top row shows and either the header is already
                // open or the finger moves down. Moving up on an open header shrinks it through
                // this same line.
                if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
                    updateHeader();
                    // Keeps the list at the top while the header resizes, so a pull changes the
                    // header's height instead of scrolling rows.
                    setSelection(0);
                } else if (deltaY < 0 && isAtEnd()) {
                    // deltaY is negative when moving up, so subtracting it adds the upward
                    // distance.
                    pullUpDistance -= deltaY;
                }
                break;
            // Up, cancel and every other action end the gesture here.
            default:
                lastY = -1;
                // A pulled header comes first: a release with the header open never also loads
                // more in the same gesture.
                if (enablePullRefresh && !pullRefreshing && getHeaderVisibleHeight() > 0) {
                    if (getHeaderVisibleHeight() > headerHeight && listener != null) {
                        // startRefresh runs before onRefresh, so the header already shows loading,
                        // and a stopRefresh made inside onRefresh closes it.
                        startRefresh();
                        listener.onRefresh();
                    } else {
                        // Reached for a short pull, or when no listener is set: the header closes
                        // and shows the normal hint.
                        setHeaderHeight(0);
                        updateHeader();
                    }
                } else if (pullUpDistance > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                pullUpDistance = 0;
                break;
        }
        // The list still gets every event, so taps and scrolling work as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Covers a fling that stops at the end without a pull up of more than 50 px.
        if (scrollState == SCROLL_STATE_IDLE && isAtEnd()) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface FooterListener {
        void onClick();
    }
}
