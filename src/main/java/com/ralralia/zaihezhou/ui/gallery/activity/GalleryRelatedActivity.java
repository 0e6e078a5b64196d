/*
 * Shows a grid of related contents passed in the related_contents extra, each cell with an image
 * and a title, and opens the tapped content through OpenHandler. The list is read once in
 * onCreate. The adapter and the click handler both index into that same field, so positions always
 * match. The back control is wired by the xUtils Event annotation and finishes the activity.
 */
package com.ralralia.zaihezhou.ui.gallery.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.adapter.MyBaseAdapter;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 图集看完后的相关推荐，点击打开对应稿件
 */
@ContentView(R.layout.activity_gallery_related)
public class GalleryRelatedActivity extends BaseActivity {

    @ViewInject(R.id.gallery_related_grid)
    private GridView gridView;

    private List<Content> contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be an ArrayList of Content; any other serializable type fails this cast
        // with a ClassCastException.
        contents = (ArrayList<Content>) getIntent().getSerializableExtra("related_contents");
        // Replacing a null list keeps getCount and the click handler from dereferencing a missing
        // list.
        if (contents == null) {
            contents = new ArrayList<>();
        }
        gridView.setAdapter(new RelatedAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes contents directly, the same way the adapter's getItem does.
                OpenHandler.openContent(context, contents.get(position));
            }
        });
    }

    @Event(R.id.gallery_related_back)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * Reads the activity's contents field directly instead of holding its own copy.
     */
    class RelatedAdapter extends MyBaseAdapter {
        RelatedAdapter() {
            super(GalleryRelatedActivity.this);
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public Object getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused, but the image and title are always rebound, so a reused
            // cell shows the new content.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_gallery_related, parent, false);
            Content content = contents.get(position);
            GlideUtils.loadImage((ImageView) view.findViewById(R.id.iv_related_img), content.getImgUrl());
            ((TextView) view.findViewById(R.id.tv_related_title)).setText(content.getTitle());
            return view;
        }
    }
}
