/*
 * Shows the local browsing history as a paged list through UserBaseListActivity, reading each page
 * from HistoryDao instead of the network. Each row shows title, save time and image, and a tap
 * reopens the content through the app provider.
 */
package com.tj.tjuser;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 浏览历史：本机记录的浏览过的内容，最近的在前，点击再次打开
 */
public class UserHistoryListActivity extends UserBaseListActivity<UserHistory> {

    @Override
    protected String getTitleText() {
        return "浏览历史";
    }

    @Override
    protected void load(boolean more) {
        // Starts empty so showPage still receives a list if the database read below throws.
        List<UserHistory> list = new ArrayList<>();
        try {
            // Reads the current page synchronously using the base class's page number and size.
            list = new HistoryDao().getHistoryList(page.getPageNo(), page.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPage(list, more);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, UserHistory item) {
        // getSaveTime is treated as epoch milliseconds and cut to minute precision; the fixed
        // Locale keeps the output independent of the device language.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getSaveTime()));
        bindContent(helper, item.getTitle(), time, item.getImgUrl());
    }

    @Override
    protected void onItemClick(UserHistory item) {
        // Rebuilds a BaseContent from the stored id, content id, content type and source flag and
        // hands it to the app provider to open.
        TJAppProviderImplWrap.getInstance().handleOpenContent(this,
                new BaseContent(item.getId(), item.getContentId(), item.getTypeContent(), item.getFromFlag()));
    }
}
