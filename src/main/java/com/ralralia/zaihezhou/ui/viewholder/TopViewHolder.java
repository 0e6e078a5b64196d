/*
 * Header row holding a ConvenientBanner of contents. setup hands the list to the banner, which
 * creates one TopImageHolder per page to show that content's image and title. It also places page
 * dots on the right and opens the content of a tapped page. Auto-paging starts only when there is
 * more than one page.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * 列表头部轮播图：焦点内容的图片和标题，点击打开内容
 */
public class TopViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    private Context context;
    private ConvenientBanner<Content> banner;

    public TopViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        banner = itemView.findViewById(R.id.convenient_banner);
    }

    /**
     * Can be called again with a new list; the click listener then indexes into the new list.
     */
    public void setup(final List<Content> contents) {
        banner.setPages(new CBViewHolderCreator<TopImageHolder>() {
            @Override
            public TopImageHolder createHolder() {
                return new TopImageHolder();
            }
        }, contents);
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the banner's page index and is used directly as an index into
                // contents.
                OpenHandler.openContent(context, contents.get(position));
            }
        });
        // A single page never auto-turns, and the isTurning check keeps a repeated setup from
        // starting it a second time.
        if (contents.size() > 1 && !banner.isTurning()) {
            // Pages advance every 4000 ms.
            banner.startTurning(4000);
        }
    }

    /**
     * The imageLoader and options it uses come from the ImageLoaderInterface that the outer class
     * implements.
     */
    class TopImageHolder implements Holder<Content> {
        private ImageView ivImg;
        private TextView tvTitle;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_img_view, null);
            ivImg = view.findViewById(R.id.iv_img);
            tvTitle = view.findViewById(R.id.tv_title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            tvTitle.setText(data.getTitle());
            imageLoader.displayImage(data.getImgUrl(), ivImg, options);
        }
    }
}
