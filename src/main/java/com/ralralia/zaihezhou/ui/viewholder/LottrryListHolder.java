/*
 * Binds one lottery record from a Content into a row: award name, title, start time, award, a
 * redemption status label, the prize image, and an expandable rule text. Status sets the label's
 * visibility, color and text. An arrow icon toggles the rule text and swaps between its down and
 * up images.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.utils.ViewUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LottrryListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface{
    @ViewInject(R.id.mylottery_tv_title)
    public TextView tvTitle;
    @ViewInject(R.id.mylottery_tv_info)
    public TextView  tvinfo;
    @ViewInject(R.id.mylottery_tv_time)
    public TextView  tvtime;
    @ViewInject(R.id.mylottery_tv_subName)
    public TextView tvSubname;
    @ViewInject(R.id.mylottery_tv_state)
    public TextView tvstate;
    @ViewInject(R.id.mylottery_image)
    public ImageView  image;

    @ViewInject(R.id.rule_show)
    private ImageView rule_show;
    @ViewInject(R.id.awardrule)
    private TextView tv_awardrule;


    public LottrryListHolder(View view) {
        super(view);
        x.view().inject(this,view);

    }

    public void setData(Content mContent, Context context){
        tvTitle.setText(mContent.getAwardName());
        tvinfo.setText(mContent.getTitle());
        tvtime.setText(mContent.getStartTime());
        tvSubname.setText(mContent.getAward());
        //设置兑奖的状态
        switch (mContent.getStatus()){
            case 1://中奖了
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color)); ;
                tvstate.setText("已兑换");
                break;
            case 0:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.ec_catege_name_red));
                tvstate.setText("未兑换");
                break;
            case -1://没中奖
                tvstate.setVisibility(View.GONE);
                break;
            case 2:
                tvstate.setVisibility(View.VISIBLE);
                tvstate.setTextColor(context.getResources().getColor(R.color.live_state_gray_color)); ;
                tvstate.setText("已兑换");
                break;
        }

        // An empty rule hides the toggle icon and collapses the rule text. Otherwise the rule
        // text's own visibility is not reset here, so it keeps its state across rebinds.
        if(!TextUtils.isEmpty(mContent.getAwardRule())){
            rule_show.setVisibility(View.VISIBLE);
            tv_awardrule.setText(mContent.getAwardRule());
        }else {
            rule_show.setVisibility(View.GONE);
            tv_awardrule.setVisibility(View.GONE);
            // Resetting the arrow to the down image keeps icon and collapsed text consistent if
            // the row is later rebound with a rule.
            rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);
        }

        // Reattached on every bind and reads the rule text's visibility at click time, so it
        // toggles correctly whatever state a recycled row was left in. Visible collapses to GONE
        // with the down icon; anything else expands with the up icon.
        rule_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_awardrule.getVisibility() == View.VISIBLE){
                    tv_awardrule.setVisibility(View.GONE);
                    rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_down_icon);
                }else {
                    tv_awardrule.setVisibility(View.VISIBLE);
                    rule_show.setBackgroundResource(R.mipmap.tjuser_exchange_up_icon);
                }
            }
        });

        // The prize image uses optionsEmpty from ImageLoaderInterface and is given a 4:3 rate
        // through ViewUtils.setViewRate.
        imageLoader.displayImage(mContent.getResourceUrl(), image, optionsEmpty);
        ViewUtils.setViewRate(image, 4, 3);
    }
}
