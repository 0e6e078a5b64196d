/*
 * Shows the files chosen for upload, all in one shared cell layout, told apart by MyFile's type.
 * Type 0 shows the add icon, and any other type loads the file itself through Glide. Only type 3
 * shows the video mark.
 */
package com.tj.baoliao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;

import java.util.List;

/**
 * 待上传的图片与视频：0 添加按钮，1 图片，3 视频(带播放标记)
 */
public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> data) {
        super(data);
        // Types 0, 1 and 3 are registered, all with the same layout.
        addItemType(0, R.layout.tjbaoliao_item_upload_file);
        addItemType(1, R.layout.tjbaoliao_item_upload_file);
        addItemType(3, R.layout.tjbaoliao_item_upload_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile item) {
        ImageView ivFile = helper.getView(R.id.iv_file);
        if (item.getItemType() == 0) {
            ivFile.setImageResource(R.drawable.tjbaoliao_ic_add);
        } else {
            // MyFile is a File, so Glide loads it from its path. centerCrop fills the cell and
            // trims what overflows.
            Glide.with(ivFile).load(item).centerCrop().into(ivFile);
        }
        // The mark is hidden for every type but 3, so the add cell and image cells show none.
        helper.setGone(R.id.iv_video_tag, item.getItemType() != 3);
    }
}
