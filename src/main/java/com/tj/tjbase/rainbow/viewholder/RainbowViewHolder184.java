/*
 * Binds an ad-style RainbowBean to a row of fixed height that shows either a swiping banner or a
 * single image, then toggles an ad tag. setItemData reads the bean as a RainbowAdBean and prefers
 * its ad list; only when that list is null or empty does it fall back to the bean's own image
 * URLs. Two page holders serve the banner: one for bean pages, whose taps open the tapped bean,
 * and one for plain URL pages, whose taps go through the banner's item listener to the outer bean.
 * setRatio must be called before setItemData to affect that bind.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.List;

public class RainbowViewHolder184 extends BaseRainbowViewHolder {
    private TextView tvTag;
    private ImageView ivPhoto;
    private View item_view;
    private ConvenientBanner convenientBanner;
    /**
     * Divisor from the row's width to its height; the default 4 makes the row a quarter as high as
     * the screen width less 20 dp.
     */
    private double ratio = 4;

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Banner page for one RainbowBean. createView builds the view once per holder while UpdateUI
     * may run many times, so the click listener reads the bean from the image's tag instead of
     * capturing it, and a reused page opens whatever bean it currently shows.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = (JImageView) view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RainbowBean imageBannerBean = (RainbowBean) image.getTag(R.id.indexTag);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(RainbowViewHolder184.this.itemView.getContext(), imageBannerBean);
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            image.setTag(R.id.indexTag, data);
            // An ad bean without images gets an empty URL here instead of an index error from
            // get(0).
            GlideUtils.loaderRoundImage(data.getImgList() != null && data.getImgList().size() > 0 ? data.getImgList().get(0) : "", image, 2);
        }
    }


    /**
     * Banner page for a bare image URL; it sets no click listener of its own, so taps arrive
     * through the banner's item click listener set in setItemData.
     */
    class TopStringItemHolder implements Holder<String>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = (JImageView) view.findViewById(R.id.ad_iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image, 2);
        }
    }

    /**
     * One creator, kept as a field and shared by every bind of this holder, for the ad-list
     * banner.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public RainbowViewHolder184(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    public RainbowViewHolder184(LayoutInflater inflater, ViewGroup viewGroup) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_4_layout, viewGroup, false));
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // The cast to int truncates; with a 1080 px screen, 60 px for 20 dp and the default ratio
        // 4, the height is 1020 / 4.0 = 255.
        layoutParams.height = (int) ((ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / ratio);
        item_view.setLayoutParams(layoutParams);
        // Requires the bean to be a RainbowAdBean; any other subtype throws ClassCastException at
        // this cast.
        final RainbowAdBean rainAdBean = (RainbowAdBean) rainbowBean;
        List<RainbowBean> topBannerBeans = rainAdBean.getAdList();
        if (topBannerBeans != null && rainAdBean.getAdList().size() > 0) {
            // Two or more ads use a looping banner that turns every 3000 ms; exactly one ad is
            // shown as a single image instead.
            if (rainAdBean.getAdList().size() > 1) {
                if (!convenientBanner.isTurning()) {
                    convenientBanner.stopTurning();
                }
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(3000);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // Pages are bound through TopItemHolder, so each page's tap opens its own ad bean
                // rather than the row's bean.
                convenientBanner.setPages(cbViewHolderCreator, rainAdBean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                final RainbowBean bannerBean = rainAdBean.getAdList().get(0);
                GlideUtils.loaderRoundImage(bannerBean.getImgList() != null && bannerBean.getImgList().size() > 0 ? bannerBean.getImgList().get(0) : "", ivPhoto, 2);
                // The listener captures the single ad bean, so a tap opens that ad rather than the
                // row's own bean.
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), bannerBean);
                    }
                });
            }
        } else {
            // If both the ad list and the image list are empty, banner and image are both hidden.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                // With several image URLs the banner is set to loop, but this branch calls no
                // startTurning; a single URL goes to the plain image view instead.
                if (rainbowBean.getImgList().size() > 1) {
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                    convenientBanner.setCanLoop(true);
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new TopStringItemHolder();
                        }
                    }, rainbowBean.getImgList());
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setVisibility(View.VISIBLE);
                    // Every page tap opens the outer bean whichever image was tapped; the position
                    // argument is not used.
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    });
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    convenientBanner.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0 ? rainbowBean.getImgList().get(0) : "", ivPhoto, 2);
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    });
                }
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.GONE);
            }
        }
        // The ad tag is set after all branches, so it follows isShowAdwords whichever media was
        // shown or hidden.
        if (rainbowBean.isShowAdwords()) {
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }

    }
}
