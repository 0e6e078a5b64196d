/*
 * A page with only a toolbar: the title comes from the title extra, the right icon is hidden, and
 * the back icon finishes the page. launch is the entry point for opening it with a title.
 */
package com.ralralia.zaihezhou.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 本版本未包含的服务模块（停车、租车、阅读、缴费、微博、抽奖、积分商城、问答、扫一扫、主播）的页面：只有标题栏
 */
@ContentView(R.layout.activity_plain_service)
public class PlainServiceActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "title";

    @ViewInject(R.id.wrap_tool_bar)
    private WrapToolbar wrapToolbar;

    /**
     * Starts the page with the given title stored under EXTRA_TITLE.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, PlainServiceActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapToolbar.setRightIconVisibility(false);
        wrapToolbar.setMainTitle(getServiceTitle());
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    /**
     * Reads the title extra and returns null when the page was started without it. Because the
     * method is protected, a subclass can override it to supply its own title.
     */
    protected String getServiceTitle() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }
}
