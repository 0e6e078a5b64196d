/*
 * Renders a string of HTML, passed in through the fragment arguments, in a WebView once the view
 * exists; newInstance packs the text and onViewCreated reads it back.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播间的简介/自定义tab：显示tab的html
 */
@ContentView(R.layout.live_fragment_room_info)
public class LiveRoomInfoFragment extends BaseFragment {
    /**
     * The key under which newInstance stores the text and onViewCreated reads it.
     */
    private static final String EXTRA_TEXT = "text";

    @ViewInject(R.id.web_live_info)
    private WebView webLiveInfo;

    public static LiveRoomInfoFragment newInstance(String text, int styleType) {
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments and a missing text both end in an empty page rather than a null being
        // passed to the WebView.
        String text = getArguments() != null ? getArguments().getString(EXTRA_TEXT) : null;
        // loadDataWithBaseURL takes raw HTML without the encoding that loadData requires; with a
        // null base URL, relative links in the text resolve against about:blank.
        webLiveInfo.loadDataWithBaseURL(null, text == null ? "" : text, "text/html", "utf-8", null);
    }
}
