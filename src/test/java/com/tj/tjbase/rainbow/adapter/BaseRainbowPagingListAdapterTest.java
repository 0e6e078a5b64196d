/*
 * Checks that the news list fragment's adapter picks a view holder from each item's content type
 * and style key and binds its title. Five beans are made by RainbowContentTypeFactory, added to
 * the fragment's own list, and shown in a RecyclerView. The view is measured and laid out by hand
 * so every row is bound, and then each position's holder class and title are compared with the
 * table.
 */
package com.tj.tjbase.rainbow.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRainbowPagingListAdapterTest {

    @Test
    public void feedBindsEachItemInTheHolderOfItsTypeAndStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsRainbowPagingListFragment fragment = NewsRainbowPagingListFragment.newInstance(1, "首页");
        List<RainbowBean> items = fragment.getViewListData();
        // Each row holds the content type, the style key passed to the factory, the title to bind,
        // and the holder class expected for that pair.
        Object[][] rows = {
                {TypeContent.NEWS, "1_5_0", "无图新闻", RainbowViewHolder150.class},
                {TypeContent.NEWS, "1_5_1", "单图新闻", RainbowViewHolder151.class},
                {TypeContent.VOTE, "1_3_0", "投票", RainbowViewHolder130.class},
                {TypeContent.LIVEROOM, "1_4_2", "直播", RainbowViewHolder142.class},
                {TypeContent.SPECIAL, "1_7_1", "专题", RainbowBigImgViewHolder.class},
        };
        for (int i = 0; i < rows.length; i++) {
            // Ids run from 1 to 5, and the position i is passed as well, so each bean matches its
            // table row.
            RainbowBean bean = RainbowContentTypeFactory.getRainbowBean(i + 1, 1, ((TypeContent) rows[i][0]).value(), i, (String) rows[i][1]);
            bean.setTitle((String) rows[i][2]);
            items.add(bean);
        }

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(fragment.getAdapter(fragment));
        activity.setContentView(recyclerView);
        // findViewHolderForAdapterPosition only finds holders for laid-out rows, so the list is
        // measured and laid out at 1080×10000, tall enough for all five rows to be created.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 10000);

        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(rows[i][3], holder.getClass());
            assertEquals(rows[i][2], ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
