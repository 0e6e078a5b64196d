/*
 * Binds FlowerData items into grid cells with an image, name and price label, and keeps a
 * single-choice selection. Tapping a cell clears the check flag on every item, sets it on the
 * tapped one, records that position for getSelectPosition and redraws the whole list. Because the
 * selected look is read from each item's check flag on every bind, the data rather than the views
 * holds the selection.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialogflower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralralia.zaihezhou.R;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class FlowerItemAdapter extends BaseQuickAdapter<FlowerData,BaseViewHolder> {

    private TjFlowerDialogBase.FlowerClickListener subOnClickListener;
    /**
     * -1 means no cell has been tapped yet; the dialog's send button treats any negative value as
     * no selection.
     */
    private int selectPosition = -1;

    public FlowerItemAdapter(List<FlowerData> data) {
        super(R.layout.tjflower_dialog_item,data);
    }


    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSubOnClickListener(TjFlowerDialogBase.FlowerClickListener subOnClickListener) {
        this.subOnClickListener = subOnClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, FlowerData item) {
        if(item == null) return;
        // The click handler below uses this position, read when the cell is bound, to index
        // getData().
        final int position = helper.getAdapterPosition();
        ImageView ivheadimg = helper.getView(R.id.flower_img);
        GlideUtils.loaderHasCache(getContext(), item.getPicUrl(), ivheadimg);
        TextView tvIntegral = helper.getView(R.id.flower_integral);
        TextView tvSub = helper.getView(R.id.flower_sub);
        TextView tvFree = helper.getView(R.id.view_flower_free);

        helper.setText(R.id.flower_name, item.getName());

        // The first matching flag wins. Free shows the badge and the free label. Integral hides
        // the badge and shows the amount with the points suffix, so an amount of 10 reads "10积分".
        // Money uses the yuan suffix. If no flag is set, the badge and label keep what this
        // recycled view showed before.
        if (item.isFree()) {
            tvFree.setVisibility(View.VISIBLE);
            tvIntegral.setText("免费");
        } else if (item.isIntegral()) {
            tvFree.setVisibility(View.GONE);
            tvIntegral.setText(item.getAmount() + "积分");
        } else if (item.isMoney()) {
            tvFree.setVisibility(View.GONE);
            tvIntegral.setText(item.getAmount() + "元");
        }

        // The same flag drives the selected state of both containers, so the two always look
        // selected together.
        boolean isChecked = item.isCheckApp();
        helper.getView(R.id.cl_info).setSelected(isChecked);
        helper.getView(R.id.rl_item).setSelected(isChecked);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getData() != null) {
                    // Clearing every flag before setting one keeps at most one item checked;
                    // notifyDataSetChanged then rebinds all cells so the old selection loses its
                    // look.
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setCheckApp(false);
                    }
                    FlowerData flowerData = getData().get(position);
                    selectPosition = position;
                    flowerData.setCheckApp(true);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
