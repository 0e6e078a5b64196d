/*
 * Lays out the cells of a post's image grid with two cell types: 1000 for a lone image scaled to
 * its own aspect ratio, and 2000 for a square tile sized so three fit across a row. Each cell
 * loads the original URL when present and otherwise the thumbnail URL, through GlideUtils rounded
 * loading. BaoLiaoListAdapter creates a new instance for each row and supplies the entries.
 */
package com.tj.baoliao.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.NineGridBean;
import com.tj.baoliao.bean.NineGridMultiItemEntity;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 *    九宫图适配器
 */
public class NineGridRvAdapter extends BaseMultiItemQuickAdapter<NineGridMultiItemEntity, BaseViewHolder> {


    /**
     * The type ids must match the values BaoLiaoListAdapter gives its entities; 1000 and 2000 each
     * map to their own layout.
     */
    public NineGridRvAdapter(List<NineGridMultiItemEntity> data) {
        super(data);
        addItemType(1000, R.layout.recycler_item_nine_img);
        addItemType(2000, R.layout.recycler_item_nine_img_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, NineGridMultiItemEntity item) {
        // Holders are not recycled, so layout params set here never carry over to another entry.
        helper.setIsRecyclable(false);
        switch (item.getItemType()) {
            case 1000:
                ImageView ivOneImg = helper.getView(R.id.iv_bg);
                ViewGroup.LayoutParams lp = ivOneImg.getLayoutParams();
                NineGridBean nineGridBean1 = item.getNineGridBean();
                if (nineGridBean1 != null) {
                    int h = nineGridBean1.getPicHeight();
                    int w = nineGridBean1.getPicWidth();
                    String url = nineGridBean1.getPicUrl();
                    String originalUrl = nineGridBean1.getOriginalUrl();
                    if (h > 0 && w > 0) {
                        // The base edge is two thirds of the screen width less 30dp, 660px on a
                        // 1080px screen where 30dp is 90px. Landscape 1200 x 600 gives 600 * 660 /
                        // 1200 = 330, so 660 x 330, with the height raised to 60dp when the scaled
                        // value falls below it.
                        if (w > h) {
                            int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 30)) * 2 / 3;
                            int height = h * width / w;
                            lp.width = width;
                            if (height<ScreenUtils.dp2px(getContext(),60)){
                                lp.height = ScreenUtils.dp2px(getContext(),60);
                            }else {
                                lp.height = height;
                            }

                        } else {
                            // Portrait and square images keep the base edge as height and scale
                            // the width: 600 x 1200 gives 330 x 660, with the same 60dp floor on
                            // the width.
                            int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 30)) * 2 / 3;
                            int height = w * width / h;
                            lp.height = width;
                            if (height<ScreenUtils.dp2px(getContext(),60)){
                                lp.width = ScreenUtils.dp2px(getContext(),60);
                            }else {
                                lp.width = height;
                            }

                        }
                    } else {
                        // When either size is 0 or less, the cell falls back to a 16:9 box, 660 x
                        // 371 in the example above.
                        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 30)) * 2 / 3;
                        int height = width * 9 / 16;
                        lp.width = width;
                        lp.height = height;
                    }
                    if (!TextUtils.isEmpty(originalUrl)){
                        GlideUtils.loaderHanldeRoundImage(originalUrl, ivOneImg);
                    }else {
                        GlideUtils.loaderHanldeRoundImage(url, ivOneImg);
                    }

                }
                break;

            case 2000:
                NineGridBean nineGridBean = item.getNineGridBean();
                if (nineGridBean!=null){
                    String url = nineGridBean.getPicUrl();
                    String originalUrl = nineGridBean.getOriginalUrl();
                    ImageView ivTwoImg = helper.getView(R.id.iv_bg_more);
                    ViewGroup.LayoutParams corpParams = ivTwoImg.getLayoutParams();
                    // The tile edge is the screen width less 46dp, split three ways: a 1080px
                    // screen where 46dp is 138px gives 314px squares.
                    int dp2px = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(getContext(), 46)) / 3;
                    corpParams.width = dp2px;
                    corpParams.height = dp2px;
                    if (!TextUtils.isEmpty(originalUrl)){
                        GlideUtils.loaderHanldeRoundImage(originalUrl,ivTwoImg);
                    }else {
                        GlideUtils.loaderHanldeRoundImage(url,ivTwoImg);
                    }
                }

                break;
        }
    }

}
