/*
 * Binds feed items into a two-column staggered video grid, showing a cover image, the title and a
 * source label. Only video items get their cover sized and loaded. The card height follows the
 * video's own aspect ratio, or 16:9 portrait when the size is unknown.
 */
package com.tj.tjvideo.douyin;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvideo.R;

import java.util.List;

class DouYinListAdapter extends BaseQuickAdapter<RainbowBean, BaseViewHolder> {
    public DouYinListAdapter(List<RainbowBean> data) {
        super(R.layout.tjvideo_recycler_item_douyin, data);
    }

    private void setLayoutImg(ImageView imageView, String url, int imgW, int imgH) {
        if (imageView == null) {
            return;
        }
        // The card width is half the screen width after taking off 30dp of gaps. On a 1080px-wide
        // screen where 30dp is 90px, that gives (1080-90)/2 = 495.
        int width = (ScreenUtils.getScreenWidth() - ViewUtils.dp2px(getContext(), 30)) / 2;
        int height;
        if (imgW <= 0 || imgH <= 0) {
            // With a missing or non-positive size, the card falls back to 9:16 portrait, so
            // 495*16/9 gives 880.
            height = width * 16 / 9;
        } else {
            // Integer math keeps the aspect ratio, so a 720x1280 video gives 495*1280/720 = 880.
            // Multiplying first avoids losing precision to an early division.
            height = width * imgH / imgW;
        }
        // The ImageView must already have layout params from the item layout, or the assignments
        // below would fail.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loaderRoundImageLeftRightT(url, imageView, 5);
    }

    @Override
    protected void convert(BaseViewHolder holder, RainbowBean bean) {
        ImageView ivSource = holder.getView(R.id.iv_source);
        if (bean != null) {
            String imgUrl = "";
            if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                imgUrl = bean.getImgList().get(0);
            }
            // Non-video beans skip setLayoutImg entirely, so their cover image is neither sized
            // nor loaded here.
            if(bean instanceof RainbowVideoBean){
                RainbowVideoBean videoBean = (RainbowVideoBean) bean;
                int editImgH = videoBean.getVideoHeight();
                int editImgW = videoBean.getVideoWidth();
                setLayoutImg(ivSource, imgUrl, editImgW, editImgH);
            }

            String title = bean.getTitle();
            holder.setText(R.id.tv_title, title);
            String source = bean.getSource();
            if (TextUtils.isEmpty(source)) {
                // An empty or null source shows a fixed default label instead of a blank one.
                holder.setText(R.id.tv_label, "样例传媒");
            } else {
                holder.setText(R.id.tv_label, source);
            }
        }
    }
}
