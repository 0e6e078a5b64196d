/*
 * Binds a service entry to a tile whose height is a quarter of the screen width less 20 dp, shows
 * the first service image with rounded corners, and opens the entry's service detail on tap. The
 * constructor looks up the views once. After that, setItemData runs on each bind and replaces the
 * click listener every time.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RainbowViewHolder1122 extends BaseRainbowViewHolder {

    public RainbowViewHolder1122(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_13_0_layout, parent, false));
    }

    public RainbowViewHolder1122(View itemView) {
        super(itemView);

        item_view = itemView.findViewById(R.id.item_view);
        ivServiceImg=itemView.findViewById(R.id.iv_service_img);

    }

    private View item_view;
    private ImageView ivServiceImg;

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // Example: if the screen is 1080 px wide and dp2px returns 60, the height is (1080 - 60) /
        // 4 = 255 px, with integer division dropping any remainder.
        layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext())
                - ViewUtils.dp2px(item_view.getContext(), 20)) / 4;
        item_view.setLayoutParams(layoutParams);

        // Sizing runs before this check, so a null bean still gets a sized but empty tile.
        if (rainbowBean == null)
            return;

        // The cast requires a RainbowServicesBean; any other subtype throws ClassCastException.
        RainbowServicesBean rainbowServicesBean= (RainbowServicesBean) rainbowBean;
        List<String> imgServiceList = rainbowServicesBean.getImgServiceList();
        if (imgServiceList!=null&&imgServiceList.size()>0){
            String sUrl = imgServiceList.get(0);
            if (!TextUtils.isEmpty(sUrl)){
                GlideUtils.loaderRoundImage(sUrl,ivServiceImg,6);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceDetail serviceDetail = rainbowBean.getServiceDetail();
                if (serviceDetail!=null)
                    TJAppProviderImplWrap.getInstance().handleOpenService(item_view.getContext(), serviceDetail);
            }
        });

    }
}
