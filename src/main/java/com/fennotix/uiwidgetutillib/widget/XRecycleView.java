/*
 * Adds pull-to-refresh and load-more to a RecyclerView by wrapping the caller's adapter in
 * HeaderFooterAdapter. The wrapper places header rows first (the refresh header at index 0, then
 * views from addHeaderView) and one footer row last. onTouchEvent feeds vertical drags into the
 * refresh header and, on release, calls onRefresh when the header starts refreshing;
 * onScrollStateChanged calls onLoadMore when scrolling stops on the last row. DataObserver
 * forwards the wrapped adapter's changes to the wrapper, shifting positions by the header count,
 * and switches an optional empty view. Each load-more must be closed with setloadMoreComplete,
 * setloadMoreDone or completeLoading, or no further load-more starts.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecycleView extends RecyclerView {

	/**
	 * touch distance is divided by this ratio when pulling the header
	 */
	private final static float DRAG_RATIO = 2.0f;

	/**
	 * Extra header ids are the header list size after the add plus this base, e.g. the first
	 * addHeaderView call makes the size 2 and the id 10002. They serve as view types, apart from
	 * TYPE_HEADER, TYPE_FOOTER and TYPE_NORMAL.
	 */
	private static final int HEADER_ID_BASE = 10000;

	/**
	 * Ids from this instance's addHeaderView calls; getItemViewType indexes it by position - 1.
	 */
	private List<Integer> headerItemIds = new ArrayList<>();

	private static final int TYPE_HEADER = -5;
	private static final int TYPE_NORMAL = 0, TYPE_FOOTER = -3;

	/**
	 * init reads this during construction, when it is still true, so the refresh header is always
	 * created; turning it off later only stops pull handling.
	 */
	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = true;

	private ArrayList<View> headerViews = new ArrayList<View>();
	private ArrayList<View> footerViews = new ArrayList<View>();

	/**
	 * Set when onLoadMore fires and cleared by the completion methods; while true, reaching the
	 * end starts nothing.
	 */
	private boolean loadingMore = false;
	private boolean noMoreData = false;
	private RefreshAndLoadMoreListener listener;

	private final RecyclerView.AdapterDataObserver dataObserver = new DataObserver();
	private HeaderFooterAdapter wrapperAdapter;

	private XRecycleViewHeader header;

	/**
	 * -1 means no touch position is being tracked.
	 */
	private float lastY = -1;

	private View emptyView;

	public XRecycleView(Context context) {
		this(context, null);
	}

	public XRecycleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		init();
	}

	/**
	 * Leaves the refresh header at index 0 and exactly one footer, hidden until loading starts.
	 */
	private void init() {
		if (refreshEnabled) {
			XRecycleViewHeader header = new XRecycleViewHeader(getContext());
			headerViews.add(0, header);
			this.header = header;
		}
		setFooter(new XRecycleVIewFooter(getContext()));
		footerViews.get(0).setVisibility(GONE);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);

		if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null && !loadingMore && loadMoreEnabled) {
			LayoutManager layoutManager = getLayoutManager();

			// Any layout manager other than the two grid kinds is treated as a
			// LinearLayoutManager.
			int lastVisibleItemPosition;
			if (layoutManager instanceof GridLayoutManager) {
				lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
			} else if (layoutManager instanceof StaggeredGridLayoutManager) {
				// Staggered layouts report one last position per span; the largest is the last
				// visible row.
				int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
				((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
				lastVisibleItemPosition = findMaxPosition(into);
			} else {
				lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
			}

			// Fires only when rows are laid out, the last wrapper position (the footer) is
			// visible, the content does not all fit on screen, more data is allowed and no refresh
			// is running. Example: 20 items, one header and one footer give 22 rows, so last
			// visible position 21 triggers.
			if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= layoutManager.getItemCount() - 1 && layoutManager.getItemCount() > layoutManager.getChildCount() && !noMoreData && header.getState() != XRecycleViewHeader.STATE_REFRESHING) {
				View footerView = footerViews.get(0);
				loadingMore = true;
				if (footerView instanceof XRecycleVIewFooter) {
					XRecycleVIewFooter footer = (XRecycleVIewFooter) footerView;
					footer.setState(XRecycleVIewFooter.STATE_LOADING);
				} else {
					footerView.setVisibility(View.VISIBLE);
				}
				listener.onLoadMore();
			}
		}
	}

	/**
	 * Expects at least one entry, which a span count of one or more gives.
	 */
	private int findMaxPosition(int[] positions) {
		int max = positions[0];
		for (int pos : positions) {
			if (pos > max) {
				max = pos;
			}
		}
		return max;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float dragHeight = 0;
		// Starts tracking from this event when no ACTION_DOWN was seen, so the first move has no
		// jump.
		if (lastY == -1) {
			lastY = e.getRawY();
		}

		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = e.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves down; the header grows by half, e.g. 40 px of
				// drag adds 20 px.
				dragHeight = e.getRawY() - lastY;
				lastY = e.getRawY();
				if (hasHeader() && refreshEnabled) {
					header.onPullMove(dragHeight / DRAG_RATIO);
					// Returning false while the header is showing and still being pulled keeps the
					// list from scrolling during the pull.
					if (header.getVisibleHeight() > 0 && header.getState() < XRecycleViewHeader.STATE_REFRESHING) {
						return false;
					}
				}
				break;
			// Covers ACTION_UP, ACTION_CANCEL and every other action, and ends tracking.
			default:
				lastY = -1;
				// action up
				if (hasHeader() && refreshEnabled) {
					// releaseToRefresh also animates the header to its resting height; onRefresh
					// is called only when it reports a new refresh.
					if (header.releaseToRefresh()) {
						// 刷新
						if (listener != null) {
							setRefreshFooter();
							listener.onRefresh();
						}
					}
				}
				break;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * @return 是否有Header头部
	 */
	public boolean hasHeader() {
		// The header counts only once it is attached to a parent, that is, after its row has been
		// laid out.
		return headerViews != null && !headerViews.isEmpty() && headerViews.get(0).getParent() != null;
	}


	@Override
	public void setAdapter(Adapter adapter) {
		// Stops the old wrapped adapter from driving this view before a new wrapper replaces it.
		if (wrapperAdapter != null && wrapperAdapter.wrappedAdapter != null) wrapperAdapter.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
		wrapperAdapter = new HeaderFooterAdapter(adapter);
		super.setAdapter(wrapperAdapter);
		if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
		// Applies the empty-view check and redraws at once, also for a null adapter, which leaves
		// only header and footer rows.
		dataObserver.onChanged();
	}

	/**
	 * 加载完毕,无更多数据时调用，{@link #setloadMoreComplete()}
	 *
	 * @param noMoreData 无更多数据时, 传{@code true}
	 */
	public void setNoMoreData(boolean noMoreData) {
		// True blocks load-more in onScrollStateChanged until it is set back to false.
		this.noMoreData = noMoreData;
		XRecycleVIewFooter footer = (XRecycleVIewFooter) footerViews.get(0);
		footer.setState(this.noMoreData ? XRecycleVIewFooter.STATE_NO_MORE : XRecycleVIewFooter.STATE_HIDE);
	}

	public void setRefreshFooter() {
		XRecycleVIewFooter footer = (XRecycleVIewFooter) footerViews.get(0);
		footer.setState(XRecycleVIewFooter.STATE_IDLE);
	}

	public void setFootViewGone() {
		footerViews.get(0).getLayoutParams().height = 0;
	}

	public void setFootViewVisible() {
		footerViews.get(0).getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	}

	public void setBackGroundColor(int color) {
		footerViews.get(0).setBackgroundColor(color);
		headerViews.get(0).setBackgroundColor(color);
	}

	public View getEmptyView() {
		return emptyView;
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		dataObserver.onChanged();
	}

	/**
	 * Closes a load-more and a refresh together.
	 */
	public void completeLoading() {
		setloadMoreComplete();
		showRefreshDone();
	}

	private void showRefreshDone() {
		header.showDone();
	}

	public void setloadMoreComplete() {
		loadingMore = false;
		View footerView = footerViews.get(0);
		if (footerView instanceof XRecycleVIewFooter) {
			XRecycleVIewFooter footer = (XRecycleVIewFooter) footerView;
			footer.setState(XRecycleVIewFooter.STATE_HIDE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the no-more state but leaves noMoreData unchanged, so another idle scroll at the end
	 * can start load-more again.
	 */
	public void setloadMoreDone() {
		loadingMore = false;
		View footerView = footerViews.get(0);
		if (footerView instanceof XRecycleVIewFooter) {
			XRecycleVIewFooter footer = (XRecycleVIewFooter) footerView;
			footer.setState(XRecycleVIewFooter.STATE_NO_MORE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	/**
	 * With hidden true the footer becomes GONE, whatever its type.
	 */
	public void setloadMoreDone(boolean hidden) {
		loadingMore = false;
		View footerView = footerViews.get(0);
		if (hidden) {
			footerView.setVisibility(View.GONE);
		} else {
			if (footerView instanceof XRecycleVIewFooter) {
				XRecycleVIewFooter footer = (XRecycleVIewFooter) footerView;
				footer.setState(XRecycleVIewFooter.STATE_NO_MORE);
			} else {
				footerView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置刷新与加载更多的回调
	 *
	 * @param listener 刷新与加载接口回调
	 */
	public void setRefreshAndLoadMoreListener(RefreshAndLoadMoreListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置是否有下拉刷新
	 *
	 * @param enabled true 表示有, false 表示没有
	 */
	public void setReFreshEnabled(boolean enabled) {
		// Does not remove the header that already exists; it only affects pull handling,
		// setRefreshing and addHeaderView.
		refreshEnabled = enabled;
	}

	/**
	 * 停止刷新
	 */
	public void setReFreshComplete() {
		header.showDone();
	}


	/**
	 * 设置是否可以加载更多
	 *
	 * @param enabled 是否启用加载更多
	 */
	public void setLoadMoreEnabled(boolean enabled) {
		// Enabling again does not make the footer visible here.
		loadMoreEnabled = enabled;
		if (!enabled) {
			if (footerViews.size() > 0) footerViews.get(0).setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the header in REFRESHING, grows it by its measured height and calls onRefresh; passing
	 * false does nothing, and setReFreshComplete ends the refresh.
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshing && refreshEnabled && listener != null) {
			header.setState(XRecycleViewHeader.STATE_REFRESHING);
			header.onPullMove(header.getMeasuredHeight());
			listener.onRefresh();
		}
	}

	/**
	 * Since init always puts an XRecycleViewHeader first, the inner check normally finds one.
	 * Entry i of headerItemIds belongs to header i + 1, which getItemViewType looks up with
	 * position - 1.
	 */
	public void addHeaderView(View view) {
		if (refreshEnabled) {
			if (!(headerViews.get(0) instanceof XRecycleViewHeader)) {
				XRecycleViewHeader header = new XRecycleViewHeader(getContext());
				headerViews.add(0, header);
				this.header = header;
			}
		}
		headerViews.add(view);
		headerItemIds.add(headerViews.size() + HEADER_ID_BASE);
	}

	/**
	 * Clearing first keeps index 0 the only footer.
	 */
	private void setFooter(XRecycleVIewFooter footerView) {
		footerViews.clear();
		footerViews.add(footerView);
	}

	private class DataObserver extends RecyclerView.AdapterDataObserver {

		@Override
		public void onChanged() {

			Adapter adapter = getAdapter();
			if (adapter != null && emptyView != null) {
				int count = 0;
				// Header and footer are counted so that a wrapper holding only those rows
				// counts as empty.
				count = headerViews.size() + footerViews.size();//add header and footer size
				// Example: one header, one footer and an empty wrapped adapter give 2 rows, equal
				// to the count, so the empty view shows and the list hides.
				if (adapter.getItemCount() == count) {
					emptyView.setVisibility(View.VISIBLE);
					setVisibility(View.GONE);
				} else {
					emptyView.setVisibility(View.GONE);
					setVisibility(View.VISIBLE);
				}
			}
			// Every change redraws the whole wrapper; the range callbacks below pass positions on
			// shifted by the header count.
			if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			// Example: with two headers, an insert at wrapped position 0 becomes wrapper position
			// 2.
			wrapperAdapter.notifyItemRangeInserted(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
			wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getHeaderCount(), itemCount, payload);
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			wrapperAdapter.notifyItemRangeRemoved(positionStart + wrapperAdapter.getHeaderCount(), itemCount);
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			wrapperAdapter.notifyItemMoved(fromPosition + wrapperAdapter.getHeaderCount(), toPosition + wrapperAdapter.getHeaderCount());
		}
	}


	/**
	 * Lays out rows as headers, wrapped items, then the footer, and maps wrapper positions to
	 * wrapped ones by subtracting the header count.
	 */
	private class HeaderFooterAdapter extends RecyclerView.Adapter<ViewHolder> {
		// 适配器
		private Adapter wrappedAdapter;

		/**
		 * headerIndex counts header holders created so far and nextHeaderIndex is the next extra
		 * header to hand out; together they give each header view out once, in the order it was
		 * added.
		 */
		private int headerIndex, nextHeaderIndex = 1;

		public HeaderFooterAdapter(Adapter adapter) {
			wrappedAdapter = adapter;
		}

		@Override
		public int getItemViewType(int position) {
			if (isFirstPosition(position)) {
				return TYPE_HEADER;
			}
			// Positions 1 up to the header count minus one take the id stored at position - 1.
			if (isHeaderPosition(position)) {
				return headerItemIds.get(position - 1);
			}
			if (isFooterPosition(position)) {
				return TYPE_FOOTER;
			}
			// Example: with two headers, position 2 is wrapped item 0.
			position -= getHeaderCount();
			int viewType = TYPE_NORMAL;
			if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
				viewType = wrappedAdapter.getItemViewType(position);
			}
			return viewType;
		}

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
			LayoutManager manager = recyclerView.getLayoutManager();
			if (manager instanceof GridLayoutManager) {
				final GridLayoutManager gridManager = ((GridLayoutManager) manager);
				gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						// Header and footer rows span the full grid width and items take one span.
						// Only a GridLayoutManager present when the adapter is attached gets this
						// lookup.
						return (isHeaderPosition(position) || isFooterPosition(position)) ? gridManager.getSpanCount() : 1;
					}
				});
			}

		}

		/**
		 * 是否是第一项的位置
		 *
		 * @param position pos
		 * @return true表示第一项的位置
		 */
		public boolean isFirstPosition(int position) {
			return position == 0;
		}

		/**
		 * Includes position 0, the refresh header.
		 */
		public boolean isHeaderPosition(int pos) {
			int idx = pos;
			return idx >= 0 && idx < headerViews.size();
		}

		public boolean isExtraHeaderPosition(int pos) {
			return pos >= 1 && pos < headerViews.size();
		}

		/**
		 * @param pos for item position
		 * @return true for in footer position
		 */
		public boolean isFooterPosition(int pos) {
			// With one footer this is only the last position, e.g. 21 of 22 rows.
			return pos < getItemCount() && pos >= getItemCount() - footerViews.size();
		}

		/**
		 * @return header count
		 */
		public int getHeaderCount() {
			return headerViews.size();
		}

		/**
		 * @return footer count
		 */
		public int getFooterCount() {
			return footerViews.size();
		}

		@Override
		public void onViewAttachedToWindow(ViewHolder holder) {
			super.onViewAttachedToWindow(holder);

			int position = holder.getLayoutPosition();
			ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
			if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
				// In staggered layouts header and footer rows span every column.
				if (isHeaderPosition(position) || isFooterPosition(position)) {
					((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
				}
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each header or footer view exists once, so it is wrapped in a holder only when its
			// type is first requested. Extra headers are matched in addition order via
			// headerIndex, and the footer branch is only checked once headerIndex has passed the
			// extra header range; every other type goes to the wrapped adapter.
			if (viewType == TYPE_HEADER) {
				headerIndex++;
				return new HeaderFooterViewHolder(headerViews.get(0));
			}
			if (isExtraHeaderPosition(headerIndex)) {
				if (viewType == headerItemIds.get(headerIndex - 1)) {
					headerIndex++;
					return new HeaderFooterViewHolder(headerViews.get(nextHeaderIndex++));
				}
			} else if (viewType == TYPE_FOOTER) {
				return new HeaderFooterViewHolder(footerViews.get(0));
			}
			return wrappedAdapter.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Header rows are not bound; the footer fails the range check below, so it is not
			// bound either.
			if (isHeaderPosition(position)) {
				return;
			}
			position -= getHeaderCount();

			if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) wrappedAdapter.onBindViewHolder(holder, position);
		}

		@Override
		public int getItemCount() {
			if (wrappedAdapter != null)
				return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
			return getHeaderCount() + getFooterCount();
		}

		@Override
		public long getItemId(int position) {
			// Header and footer rows, and every row when nothing is wrapped, report -1.
			if (wrappedAdapter != null && position >= getHeaderCount()) {
				int adjPosition = position - getHeaderCount();
				if (adjPosition < wrappedAdapter.getItemCount()) {
					return wrappedAdapter.getItemId(adjPosition);
				}
			}
			return -1;
		}

		/**
		 * Observers are registered on this wrapper, so change calls from the wrapped adapter reach
		 * RecyclerView through it with shifted positions.
		 */
		@Override
		public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
			super.registerAdapterDataObserver(observer);
		}

		@Override
		public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
			super.unregisterAdapterDataObserver(observer);
		}

		private class HeaderFooterViewHolder extends ViewHolder {

			public HeaderFooterViewHolder(View itemView) {
				super(itemView);
			}
		}
	}

	/**
	 * onRefresh comes from a pull released past the threshold or from setRefreshing; onLoadMore
	 * comes from scrolling stopping at the end.
	 */
	public interface RefreshAndLoadMoreListener {
		void onRefresh();

		void onLoadMore();

	}

}
