/*
 * A news-list row that shows recommended BaoLiao entries as a vertical list of titles. The
 * constructor inflates the row, sets a linear layout manager and wires the more link to the
 * BaoLiao main screen. setBaoLiaoData then shows or hides that link and installs an inline adapter
 * over the given list. Tapping an entry opens its detail screen with its id and title.
 */
package com.tj.baoliao;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;

import java.util.List;

/**
 * 新闻列表中的推荐爆料：爆料标题列表，点击打开详情；showMore时显示“更多”进入爆料首页
 */
public class NewsListBaoLiaoRecommendHolder extends RecyclerView.ViewHolder {
    private RecyclerView rvBaoLiao;
    private View tvMore;

    public NewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.baoliao_news_list_recommend, parent, false));
        rvBaoLiao = itemView.findViewById(R.id.rv_baoliao);
        tvMore = itemView.findViewById(R.id.tv_more);
        rvBaoLiao.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(v.getContext());
            }
        });
    }

    /**
     * A new adapter is set on every call, so the inner list is rebuilt each time this row is
     * bound. The adapter reads baoLiaoList directly rather than holding its own list.
     */
    public void setBaoLiaoData(final List<BaoLiaoListBean> baoLiaoList, boolean showMore) {
        tvMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        rvBaoLiao.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Its
                // title view is looked up on each bind rather than cached.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.baoliao_item_news_list_recommend, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final BaoLiaoListBean bean = baoLiaoList.get(position);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                // Falls back to the description when the title is null or empty. For example,
                // title "" with description "Road closed" shows "Road closed".
                tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? bean.getDescription() : bean.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), BaoliaoDetailActivity.class);
                        intent.putExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_ID, bean.getId());
                        // The raw title is passed on, so it can be empty even when the row showed
                        // the description.
                        intent.putExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_TITLE, bean.getTitle());
                        v.getContext().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list yields zero rows instead of failing.
                return baoLiaoList != null ? baoLiaoList.size() : 0;
            }
        });
    }
}
