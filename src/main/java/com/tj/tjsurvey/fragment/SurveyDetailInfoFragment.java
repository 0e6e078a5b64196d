/*
 * Renders one HTML string as styled text in a single TextView; the caller sets the string before
 * the view is built, and the rule fragment reuses all of this unchanged.
 */
package com.tj.tjsurvey.fragment;

import android.text.Html;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjsurvey.R;

/**
 * 问卷简介（HTML文字）
 */
public class SurveyDetailInfoFragment extends JBaseFragment {
    /**
     * Starts empty so Html.fromHtml gets an empty string, not null, when the setter is never
     * called.
     */
    private String content_info = "";

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_fragment_detail_info;
    }

    @Override
    protected void initEventAndData() {
        TextView tvContent = findViewById(R.id.tv_content);
        // The text is read only here, so calling setContent_info after the view is created does
        // not update the screen.
        tvContent.setText(Html.fromHtml(content_info));
    }
}
