/*
 * Binds the shared text fields of a rainbow item to whichever of five TextViews the inflated
 * layout contains: title, time, source, comment count and play count. The constructor looks up
 * each view by id once. setItemData then skips every view the layout lacks and hides the source,
 * comment and play-count views when they have nothing to show.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;

public class BaseRainbowTextViewHolder extends BaseRainbowViewHolder {
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    protected TextView tvCountNum;

    public BaseRainbowTextViewHolder(View itemView) {
        super(itemView);
        // A lookup yields null when the layout has no view with that id, and setItemData checks
        // for that before each use.
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvSource = itemView.findViewById(R.id.tv_source);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvCountNum = itemView.findViewById(R.id.tv_news_hit_count);
    }

    @Override
    public void setItemData(RainbowBean data) {
        if (tvTitle != null) {
            tvTitle.setText(data.getTitle());
        }

        if (tvTime != null) {
            tvTime.setText(Utils.cutDate(data.getTime()));
        }

        if (tvSource != null) {
            // An empty or null source collapses the view with GONE, so it takes no space in the
            // row.
            if(TextUtils.isEmpty(data.getSource())){
                tvSource.setVisibility(View.GONE);
            }else {
                tvSource.setVisibility(View.VISIBLE);
                tvSource.setText(data.getSource());
            }
        }
        if(tvCommentNum!=null){
            // The comment count arrives as a string and is converted with StringUtil.string2int;
            // the view is hidden when the result is zero or less. The text is still set
            // afterwards, so for "0" the hidden view holds "0评论".
            if(StringUtil.string2int(data.getCommentNum())<=0){
                tvCommentNum.setVisibility(View.GONE);
            }else {
                tvCommentNum.setVisibility(View.VISIBLE);
            }

            tvCommentNum.setText(data.getCommentNum()+"评论");
        }
        if(tvCountNum!=null){
            // The play count needs both the bean's flag and a positive value. For example, with
            // the flag set and a count of 0, the view is hidden.
            if(data.isHasPlayCount()
                    &&data.getPlayCount()>0){
                tvCountNum.setVisibility(View.VISIBLE);
                // Appending "" turns the int into a string; a bare int would reach
                // TextView.setText(int), which treats it as a string resource id.
                tvCountNum.setText(data.getPlayCount()+"");
            }else {
                tvCountNum.setVisibility(View.GONE);
            }
        }

    }

}
