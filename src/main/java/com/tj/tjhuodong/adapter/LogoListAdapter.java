/*
 * Shared RecyclerView adapter for rows of a logo and a name. Subclasses set list and supply
 * getName and getThumbnail. Binding reads both for each item and loads the image through
 * GlideUtils. Clicks go to an optional listener with the row's current position.
 */
package com.tj.tjhuodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjhuodong.R;
import com.tj.tjhuodong.view.MyOnItemClickListener;

import java.util.List;

/**
 * 活动详情中的主办方、支持者、承办方列表：标志与名称，点击交给MyOnItemClickListener
 */
public abstract class LogoListAdapter<T> extends RecyclerView.Adapter<LogoListAdapter.Holder> {
    protected final Context context;
    /**
     * Written by subclass setters; null means no rows.
     */
    protected List<T> list;
    private MyOnItemClickListener listener;

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    LogoListAdapter(Context context) {
        this.context = context;
    }

    protected abstract String getName(T item);

    protected abstract String getThumbnail(T item);

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tjhuodong_item_logo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        T item = list.get(position);
        holder.name.setText(getName(item));
        GlideUtils.loadImage(holder.logo, getThumbnail(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if (listener != null) {
                    // Position is read at click time, so it tracks moves since binding;
                    // RecyclerView returns NO_POSITION (-1) when the row is no longer in the
                    // adapter.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;

        Holder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
