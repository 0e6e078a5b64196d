/*
 * Reuses the work list screen for one activity by rewriting the launching Intent's extras before
 * the parent's onCreate runs.
 */
package com.tj.tjhuodong;

import android.content.Intent;
import android.os.Bundle;

/**
 * 查看名单：活动详情页按活动id打开的参赛作品列表（作品列表页），投票时间由列表页在无日期时不显示
 */
public class HuodongJoinlistActivity extends HuodongWorkListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // activityId is copied to ACTIVITY_ID, or 0 when absent.
        intent.putExtra("ACTIVITY_ID", intent.getIntExtra("activityId", 0));
        intent.putExtra("START_TIME", "");
        intent.putExtra("END_TIME", "");
        super.onCreate(savedInstanceState);
    }
}
