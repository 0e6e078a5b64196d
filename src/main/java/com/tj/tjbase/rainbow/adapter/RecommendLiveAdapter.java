/*
 * Shows recommended live rooms in a RecyclerView, with each item's cover sized to a third of the
 * screen width less a margin. Each item shows a cover image, title, start time, participant count
 * and a state badge. A list of more than three rooms is repeated fifty times end to end, while
 * three or fewer are shown once. Tapping an item builds a live-room BaseContent from the bean and
 * opens it through the app provider.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rainbow.bean.RecommendLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class RecommendLiveAdapter extends RecyclerView.Adapter<RecommendLiveAdapter.LiveViewHolder> {
    /**
     * Filled once in the constructor; nothing in the class changes it afterwards.
     */
    private List<RecommendLiveBean.LiveDataBean> mList = new ArrayList<>();

    public RecommendLiveAdapter(List<RecommendLiveBean.LiveDataBean> dataList) {
        // A null list is treated as empty, which leaves mList empty.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataList != null && dataList.size() > 0) {
            // For more than three rooms, the whole list is repeated fifty times in order. For
            // example, rooms A, B, C, D become A, B, C, D, A, B, … with 200 entries, while a list
            // of three stays at three.
            if (dataList.size() > 3) {
                dataList = Collections.nCopies(50, dataList)
                        .stream().flatMap(Collection::stream).collect(Collectors.toList());
            }
            if (dataList != null) {
                mList.addAll(dataList);
            }
        }
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_live_list_layout, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
        RecommendLiveBean.LiveDataBean dataBean = mList.get(position);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.squareView.getLayoutParams();
        // The cover width is the screen width minus the dp_40 dimension, divided by three with
        // integer division; for a 1080 px screen and a dp_40 of 120 px, each cover is 320 px wide.
        int width = (ViewUtils.getScreenWidth(holder.itemView.getContext()) -
                holder.squareView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40)) / 3;
        if (params.width != width) {
            params.width = width;
        }
        holder.squareView.setLayoutParams(params);
        holder.txtTitle.setText(dataBean.getTitle());
        holder.txtTime.setText(dataBean.getStartTime());
        // The count is followed by the character for "people".
        holder.txtJoinCount.setText(dataBean.getPartCount() + "人");
        GlideUtils.loaderRoundImage(dataBean.getListPictureUrl(), holder.imgView, 2);
        // Maps state 1 to "starting soon", 2 to "in progress", 3 to "ended" and 4 to "replay",
        // each with its own badge background; any other value leaves the badge text and background
        // as they were.
        switch (dataBean.getLiveState()) {
            case 1:
                holder.txtState.setText("即将开始");
                holder.txtStateParent.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
                break;
            case 2:
                holder.txtState.setText("正在进行");
                holder.txtStateParent.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
                break;
            case 3:
                holder.txtState.setText("已结束");
                holder.txtStateParent.setBackgroundResource(R.drawable.shape_r3_cc333333);
                break;
            case 4:
                holder.txtState.setText("回顾");
                holder.txtStateParent.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean id is passed as both id arguments, with the live-room content type,
                // before the title and room type are copied over.
                BaseContent baseContent = new BaseContent(dataBean.getId(), dataBean.getId(), TypeContent.LIVEROOM.value(), 1);
                baseContent.setTitle(dataBean.getTitle());
                baseContent.setLiveRoomType(dataBean.getLiveRoomType());
                TJAppProviderImplWrap.getInstance().handleOpenContent(holder.itemView.getContext(), baseContent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class LiveViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtTime;
        TextView txtJoinCount;
        ImageView imgView;
        TextView txtState;
        LinearLayout txtStateParent;
        SquareView squareView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img_cover);
            txtState = itemView.findViewById(R.id.live_state_tv);
            squareView = itemView.findViewById(R.id.img_cover_parent);
            txtStateParent = itemView.findViewById(R.id.live_state_tv_parent);
            txtTime = itemView.findViewById(R.id.tv_time);
            txtJoinCount = itemView.findViewById(R.id.tv_join_num);
            txtTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
