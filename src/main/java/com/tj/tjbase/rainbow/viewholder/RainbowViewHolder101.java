/*
 * Renders the recommend carousel: a ConvenientBanner of images from a RainbowRecommendBean's
 * recommend list, with a caption that follows the selected page. setItemData hides the item when
 * the list is empty. Otherwise it stops any running turn, sets indicators, looping and
 * auto-turning by list size, and hands the list to the banner through cbViewHolderCreator, which
 * makes a TopItemHolder per page. Each TopItemHolder keeps its bean as a view tag, which its click
 * listener reads to open a service or other content. TopPageChangeListener rewrites the caption
 * from the same list when the page changes.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

/**
 * @describe：推荐
 */

public class RainbowViewHolder101 extends BaseRainbowViewHolder {

    private static final String TAG = "RainbowViewHolder101";
    public TextView title;
    public ConvenientBanner convenientBanner;
    public View item_view;

    public RainbowViewHolder101(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.recommend_title);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
        item_view = itemView.findViewById(R.id.item_view);
    }

    public RainbowViewHolder101(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_1_layout, parent, false));
    }


    @Override
    public void setItemData(RainbowBean data) {
        // The bean must be a RainbowRecommendBean, or this cast throws ClassCastException.
        RainbowRecommendBean recommendEntity = (RainbowRecommendBean) data;
        // A null or empty list hides item_view and skips all banner setup.
        if (recommendEntity.getRecommendList() == null ||
                recommendEntity.getRecommendList().size() <= 0) {
            item_view.setVisibility(View.GONE);
        } else {
            // Turning from an earlier bind is stopped before reconfiguring, so a single-item list
            // does not keep turning after it is bound.
            if(convenientBanner.isTurning()){
                convenientBanner.stopTurning();
            }

            item_view.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_view, 16, 9);
            // Two or more items get visible indicator images, looping and a turn every 3000 ms. A
            // single item gets transparent indicators and no looping, so no dots show and nothing
            // turns.
            if (recommendEntity.getRecommendList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, recommendEntity.getRecommendList());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is attached on each bind and holds this bind's list, so captions
            // follow the current pages.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(title, recommendEntity.getRecommendList()));
            itemView.setVisibility(View.VISIBLE);
            // The first page's title is set here directly, because the listener only updates the
            // caption when a page is selected.
            String tTitle = recommendEntity.getRecommendList().get(0).getTitle();
            title.setText(tTitle);
        }

    }


    /**
     * An inner, non-static class, so its click handler can reach the outer holder's itemView for a
     * context.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<RainbowBean>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
             // The bean is kept as a tag because the single click listener made in createView has
             // to read whichever bean UpdateUI bound last.
             image.setTag(R.id.indexTag, data);
            // When the bean has no images, the image loader is given the empty path.
            String timgpath = "";
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                timgpath = data.getImgList().get(0);
            }
            String title = data.getTitle();
            GlideUtils.loadImage(image,timgpath);
        }

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner attaches the returned view itself.
            View v = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_1_img_layout, null);
            image = v.findViewById(R.id.ad_iv);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null until UpdateUI has run, and a click is ignored in that case.
                    RainbowBean tbhdBean = (RainbowBean) image.getTag(R.id.indexTag);
                    if (null != tbhdBean) {
                        // A SERVICES item opens its service detail and does nothing when that
                        // detail is null. Every other type opens through handleOpenContent with
                        // the outer itemView's context.
                        if (tbhdBean.getTypeContent() == TypeContent.SERVICES) {
                            ServiceDetail serviceDetail = tbhdBean.getServiceDetail();
                            if (null != serviceDetail) {
                                TJAppProviderImplWrap.getInstance().handleOpenService(context, serviceDetail);
                            }
                        } else {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),tbhdBean);
                        }
                    }
                }
            });

            return v;
        }
    }

    /**
     * Gives the banner a new TopItemHolder each time it asks for a page holder.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };


    public class TopPageChangeListener implements ViewPager.OnPageChangeListener {

        private TextView title;
        private List<RainbowBean> RainbowBeans;

        public TopPageChangeListener(TextView title, List<RainbowBean> RainbowBeans) {
            this.title = title;
            this.RainbowBeans = RainbowBeans;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {


        }

        @Override
        public void onPageSelected(int i) {


            // The selected index reads the list handed over at bind time; with a null list the
            // caption is left as it is.
            if (RainbowBeans != null) {
                RainbowBean gb = RainbowBeans.get(i);
                title.setText(gb.getTitle());
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }


}
