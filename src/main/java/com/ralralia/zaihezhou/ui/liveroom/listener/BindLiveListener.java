package com.ralralia.zaihezhou.ui.liveroom.listener;

import com.ralralia.zaihezhou.ui.liveroom.bean.BindLiveBean;

/**
 * Callback that receives the BindLiveBean of a tapped bind-live item.
 */
public interface BindLiveListener {
    void onClickItemBindLiveListener(BindLiveBean bean);
}
