/*
 * Plays a column's videos in a vertical swipe pager, starting on the page and item tapped in the
 * grid. The start page number comes from dividing the position by the page size. The first
 * non-empty load then jumps to the item's offset within that page. Refresh and load-more share one
 * Page cursor. Several fields track where the cursor began and how many load-more steps followed,
 * so a failed load-more can rebuild the right page number. Each selected pager position is
 * broadcast on a LiveEventBus channel.
 */
package com.tj.tjvideo.douyin;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjvideo.R;
import com.tj.tjvideo.http.VideoApi;
import com.tj.tjvideo.http.VideoParse;

import java.util.List;

import org.xutils.common.Callback;

public class DouYinVideoVerticalDetail extends JBaseActivity {

    private static final String TAG = DouYinVideoVerticalDetail.class.getSimpleName();
    private ViewPager2 vpVerticalDetail;
    private DouYinVideoVerticalDetailVp2Adapter videoVerticalDetailVp2Adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private Page page = new Page();
    private int columnId;
    private int playPosition;
    /**
     * A one-time flag, so only the first non-empty load moves the pager to the tapped item.
     */
    private boolean isSetCurrentFragment = false;
    /**
     * The page number the screen opened on, used by restorePage as the baseline when no refresh
     * has happened yet.
     */
    private int startPageNo;
    /**
     * Set once a refresh has happened, after which restorePage rebuilds from the first page
     * instead of startPageNo.
     */
    private boolean startsFromFirstPage;
    /**
     * Counts the load-more steps taken since the screen opened or was last refreshed.
     */
    private int nextPageCount;

    public static void launchActivity(Context context, int column, int pageSize, int position) {
        Intent intent = new Intent(context, DouYinVideoVerticalDetail.class);
        intent.putExtra("COLUMN_ID", column);
        intent.putExtra("PAGE_SIZE", pageSize);
        intent.putExtra("PLAY_POSITION", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_douyin_vertical_video;
    }

    @Override
    protected void initEventAndData() {
        vpVerticalDetail = findViewById(R.id.vp_vertical_detail2);
        smartRefreshLayout = findViewById(R.id.srl_refresh);
        Intent intent = getIntent();
        columnId = intent.getIntExtra("COLUMN_ID", 0);
        int pageSize = intent.getIntExtra("PAGE_SIZE", 0);
        this.playPosition = intent.getIntExtra("PLAY_POSITION", 0);
        int currentPage = 0;
        // A page size of 0 keeps the start page at 0 and leaves Page with its own default size.
        if (pageSize != 0) {
            currentPage = this.playPosition / pageSize;
            page.setPageSize(pageSize);
        }
        page.setPageNo(currentPage);
        startPageNo = currentPage;
        // Stops the content from scrolling on its own after a load-more finishes, so the video on
        // screen stays in place.
        smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                // A refresh becomes the new baseline for rebuilding the cursor, and the step count
                // starts again from zero.
                startsFromFirstPage = true;
                nextPageCount = 0;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                // The counter is raised together with the cursor so that restorePage can replay
                // the same number of steps.
                nextPageCount++;
                loadData();
            }
        });
        videoVerticalDetailVp2Adapter = new DouYinVideoVerticalDetailVp2Adapter(this);

        vpVerticalDetail.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        vpVerticalDetail.setAdapter(videoVerticalDetailVp2Adapter);
        vpVerticalDetail.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Posts the selected position to other listeners on the "event_douyin_position"
                // channel.
                LiveEventBus.get("event_douyin_position").post(new EventDouYin(position));
            }
        });
        loadData();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        //进入这个界面的时候隐藏全局音乐悬浮按钮
        return false;
    }

    private void loadData() {
        // Records the step count at the time of the request, so an error can tell whether it
        // belongs to the newest load-more.
        final int requestPageCount = nextPageCount;
        VideoApi.getColumnHomePageData(columnId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                List<RainbowBean> rainbowVideoBeans = VideoParse.getColumnRainbowData(s);
                if (rainbowVideoBeans != null && rainbowVideoBeans.size() > 0) {
                    if (page.isFirstPage()) {
                        videoVerticalDetailVp2Adapter.addFirstData(rainbowVideoBeans);
                    } else {
                        videoVerticalDetailVp2Adapter.addData(rainbowVideoBeans);
                    }
                    if (page != null && !isSetCurrentFragment) {
                        //playPosition 在所在页中的位置
                        int position = playPosition % page.getPageSize();
                        vpVerticalDetail.setCurrentItem(position, false);
                        isSetCurrentFragment = true;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Only a failed load-more that is still the latest request is undone. Initial and
                // refresh requests capture 0 and are never rolled back.
                if (requestPageCount > 0 && requestPageCount == nextPageCount) {
                    nextPageCount--;
                    restorePage();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // One callback serves both refresh and load-more, so both indicators are stopped.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Rebuilds the cursor from the baseline and replays the remaining steps. For example, opening
     * on page 2 with two load-mores, the second failing, drops the count to 1 and gives page 2
     * plus one step.
     */
    private void restorePage() {
        if (startsFromFirstPage) {
            page.setFirstPage();
        } else {
            page.setPageNo(startPageNo);
        }
        for (int i = 0; i < nextPageCount; i++) {
            page.nextPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video in the shared GSY manager when this screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
