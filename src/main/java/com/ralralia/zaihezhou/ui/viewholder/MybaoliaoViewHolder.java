/*
 * Holds the views of one list item (title, type label, video icon and image), injected by xUtils
 * in the constructor; it has no binding logic, so callers fill the public fields.
 */
package com.ralralia.zaihezhou.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.adapter.UViewHolder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MybaoliaoViewHolder extends UViewHolder {
    @ViewInject(R.id.mybaoliao_title)
    public TextView titleText;
    @ViewInject(R.id.mybaoliao_type)
    public TextView typeView;
    @ViewInject(R.id.mybaoliao_isvideo_icon)
    public ImageView videoIcon;
    @ViewInject(R.id.mybaoliao_img)
    public ImageView imageView;
    public MybaoliaoViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }
}
