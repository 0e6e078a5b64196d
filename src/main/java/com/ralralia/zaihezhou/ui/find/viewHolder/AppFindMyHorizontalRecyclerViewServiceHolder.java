/*
 * Binds service buttons into a horizontal RecyclerView inside one list item. Each call to
 * setButtonList sets a new horizontal LinearLayoutManager and a new adapter, so a rebind replaces
 * both. Cells use the item_app_home_service_button layout through ButtonHolder, icons load via
 * imageLoader and options from ImageLoaderInterface, and taps go to the given listener. setContext
 * must come first, because both the layout manager and the cell inflater use the stored context.
 */
package com.ralralia.zaihezhou.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.ralralia.zaihezhou.ui.find.utils.HorizontalGridAppFindListener;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * 推荐服务：横向滑动的服务按钮
 */
public class AppFindMyHorizontalRecyclerViewServiceHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    private Context context;
    private RecyclerView rvService;

    public AppFindMyHorizontalRecyclerViewServiceHolder(@NonNull View itemView) {
        super(itemView);
        rvService = itemView.findViewById(R.id.rv_service);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setButtonList(final List<AppFindButtonBean> buttonList, final HorizontalGridAppFindListener listener) {
        rvService.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvService.setAdapter(new RecyclerView.Adapter<ButtonHolder>() {
            @NonNull
            @Override
            public ButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ButtonHolder(LayoutInflater.from(context).inflate(R.layout.item_app_home_service_button, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ButtonHolder holder, int position) {
                // The bean is captured once per bind, so a tap always sends the button currently
                // shown in that cell, even after recycling gives it a new listener.
                final AppFindButtonBean bean = buttonList.get(position);
                holder.tvName.setText(bean.getName());
                imageLoader.displayImage(bean.getPictureUrl(), holder.ivIcon, options);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.findButtonClick(bean);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A null list shows no cells, so onBindViewHolder is never reached for it.
                return buttonList != null ? buttonList.size() : 0;
            }
        });
    }

    /**
     * Looks up the icon and name views once per inflated cell, so binding does not repeat
     * findViewById.
     */
    static class ButtonHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;

        ButtonHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
