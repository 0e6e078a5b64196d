/*
 * RecyclerView that wraps whatever adapter it is given in a WrapAdapter. The wrapper adds an
 * optional header row first and, while load-more is enabled, a footer row last whose text reflects
 * the loading state. When scrolling stops with the last row visible, loadMore marks loading and
 * calls the listener once. The caller ends the load with notifyMoreFinish or notifyLoadFaild,
 * which clear the flag and refresh the footer. The header, the footer and the state flags are
 * shared between the view and its inner WrapAdapter.
 */
package com.ralralia.zaihezhou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;

import java.util.List;

/**
 * 上拉加载更多的列表: 包装adapter, 加上可选的头部和"加载更多"底部;
 * 滑到底部停下时回调OnLoadMoreListener, 数据回来后由notifyMoreFinish/notifyLoadFaild结束加载
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The inner adapter's view types must never equal these two values, or its rows would be
     * treated as header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;

    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Also controls whether the footer row exists at all.
     */
    private boolean loadMoreEnable = true;
    /**
     * 没有更多数据时是否显示"没有更多了"
     */
    private boolean showCompleteLabel = true;
    /**
     * Set when a load starts and cleared by notifyMoreFinish or notifyLoadFaild; while it is set,
     * no new load starts.
     */
    private boolean isLoading = false;
    /**
     * Becomes false when a page comes back empty; no further load starts until a later
     * notifyMoreFinish with items sets it again.
     */
    private boolean hasMore = true;
    /**
     * Lets the footer show the failure text and makes a tap on it retry.
     */
    private boolean loadFailed = false;
    private View headerView;
    private WrapAdapter wrapAdapter;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        // Rebinds the wrapper so the footer appears or disappears.
        notifyWrap();
    }

    public void setLoadingComplatelable(boolean showCompleteLabel) {
        this.showCompleteLabel = showCompleteLabel;
        notifyWrap();
    }

    public void setHeaderView(View headerView) {
        // Passing the same view again is ignored, which avoids a needless full rebind.
        if (this.headerView == headerView) {
            return;
        }
        this.headerView = headerView;
        notifyWrap();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter is always wrapped, so getAdapter returns the wrapper, not the adapter passed
        // in.
        wrapAdapter = adapter != null ? new WrapAdapter(adapter) : null;
        super.setAdapter(wrapAdapter);
    }

    /**
     * 一页加载完成; 返回的数据为空表示没有更多
     */
    public void notifyMoreFinish(List<?> list) {
        isLoading = false;
        loadFailed = false;
        // Example: a null or empty page sets hasMore to false, so the footer shows the end text
        // and scrolling no longer loads.
        hasMore = list != null && !list.isEmpty();
        notifyWrap();
    }

    public void notifyLoadFaild() {
        isLoading = false;
        // hasMore is left unchanged, so the next scroll to the end or a tap on the footer tries
        // again.
        loadFailed = true;
        notifyWrap();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when the scroll settles, not on every scroll step.
        if (state == SCROLL_STATE_IDLE && isAtEnd()) {
            loadMore();
        }
    }

    private boolean isAtEnd() {
        LayoutManager layoutManager = getLayoutManager();
        // Grid layouts pass because GridLayoutManager extends LinearLayoutManager; any other
        // layout manager never loads more.
        if (!(layoutManager instanceof LinearLayoutManager) || wrapAdapter == null) {
            return false;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Counts include header and footer: with a header, 10 items and a footer the count is 12,
        // so the check passes once row 11, the footer, is visible.
        return last >= wrapAdapter.getItemCount() - 1;
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !isLoading && onLoadMoreListener != null) {
            // isLoading is set and the footer refreshed before the listener is called, so a
            // listener that finishes synchronously leaves the flags in their final state.
            isLoading = true;
            loadFailed = false;
            notifyWrap();
            onLoadMoreListener.onLoadMore();
        }
    }

    private void notifyWrap() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private String footerText() {
        Context c = getContext();
        // Priority is loading, then failure, then end of data, then the idle prompt.
        if (isLoading) {
            return c.getString(R.string.load_more_loading);
        } else if (loadFailed) {
            return c.getString(R.string.load_more_failed);
        } else if (!hasMore) {
            // With the end label turned off, the footer row stays but shows no text.
            return showCompleteLabel ? c.getString(R.string.load_more_end) : "";
        }
        return c.getString(R.string.load_more_pull);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
            // Any change in the inner adapter triggers a full rebind of the wrapper, since inner
            // positions are offset by the header and cannot be forwarded unchanged.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headerCount() {
            return headerView != null ? 1 : 0;
        }

        private int footerCount() {
            // The footer exists whenever load-more is on, whatever the value of hasMore.
            return loadMoreEnable ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            // Example: with a header, wrapper position 3 is inner position 2; positions at or
            // beyond the inner count are the footer.
            int innerPosition = position - headerCount();
            if (innerPosition >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(innerPosition);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // A view can have only one parent, so the header is detached from any earlier
                // parent first.
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(headerView) {
                };
            } else if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(0, padding, 0, padding);
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the footer retries only after a failure and does nothing
                        // otherwise.
                        if (loadFailed) {
                            loadMore();
                        }
                    }
                });
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            if (type == TYPE_HEADER) {
                return;
            }
            if (type == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(footerText());
                return;
            }
            // The inner adapter receives its own index, without the header.
            inner.onBindViewHolder(holder, position - headerCount());
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it stays correct after items move; NO_POSITION means the row is being
                        // removed.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != NO_POSITION) {
                            // The reported index is into the inner adapter.
                            onItemClickListener.onItemClick(v, adapterPosition - headerCount());
                        }
                    }
                });
            }
        }

        /**
         * Header and footer holders were not created by the inner adapter, so only its own holders
         * are passed to its lifecycle callbacks.
         */
        private boolean isInner(ViewHolder holder) {
            int type = holder.getItemViewType();
            return type != TYPE_HEADER && type != TYPE_FOOTER;
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (isInner(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (isInner(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (isInner(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) layoutManager;
                // The lookup in place when the adapter attaches is the one wrapped; setting
                // another lookup later replaces this wrapper.
                final GridLayoutManager.SpanSizeLookup innerLookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                            // Header and footer each fill a whole row.
                            return grid.getSpanCount();
                        }
                        // Inner rows keep the sizes the inner lookup gives for their inner
                        // positions.
                        return innerLookup.getSpanSize(position - headerCount());
                    }
                });
            }
        }
    }
}
