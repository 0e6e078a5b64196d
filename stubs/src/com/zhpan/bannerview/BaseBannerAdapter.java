// Stand-in for BannerViewPager (com.zhpan.bannerview, not served here): the adapter a BannerViewPager pages through.
// Subclasses give the page layout and bind each item; positions handed to bindData and to the
// page click listener are indexes into the data list. With more than one item the pages repeat
// (LOOP_COPIES times) so the banner can go round.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_COPIES = 500;

    private List<T> data = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int realPosition = position % data.size();
        bindData(holder, data.get(realPosition), realPosition, data.size());
        if (pageClickListener != null) {
            BannerViewPager.OnPageClickListener listener = pageClickListener;
            holder.itemView.setOnClickListener(v -> listener.onPageClick(v, realPosition));
        }
    }

    @Override
    public int getItemCount() {
        return data.size() > 1 ? data.size() * LOOP_COPIES : data.size();
    }

    public List<T> getData() {
        return data;
    }

    void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }
}
