/*
 * Extends the text holder with one picture view. After the text binding runs, it shows the bean's
 * first image, or hides the picture view when the bean has no images. Subclasses such as the
 * big-image holder build on the ivPhoto field set up here.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Text fields plus one picture (iv_photo), the first of the bean's images. Without images the
 * picture is hidden.
 */
public class BaseRainbowTextImgViewHolder extends BaseRainbowTextViewHolder {
    /**
     * Protected so subclasses can resize or restyle the picture after this class has loaded it.
     */
    protected ImageView ivPhoto;

    /**
     * The inflated layout must contain iv_photo. Otherwise findViewById returns null and the first
     * setItemData call fails on ivPhoto.
     */
    public BaseRainbowTextImgViewHolder(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(RainbowBean data) {
        // The text fields are bound first, then the picture.
        super.setItemData(data);
        if (data.getImgList() != null && data.getImgList().size() > 0) {
            ivPhoto.setVisibility(View.VISIBLE);
            // Only index 0 is used, so a bean with three images shows only its first. The
            // visibility is reset to VISIBLE because a recycled row may have been hidden by the
            // else branch.
            GlideUtils.loaderRoundImage(data.getImgList().get(0), ivPhoto, 2);
        } else {
            // Reached on a null or empty image list. An empty path is passed to the same loader,
            // with the same corner argument, before the view is hidden.
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
            ivPhoto.setVisibility(View.GONE);
        }
    }
}
