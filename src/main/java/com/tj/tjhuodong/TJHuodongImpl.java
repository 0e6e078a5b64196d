/*
 * Exposes the activity module to other modules through the router path /tjhuodong/provider. It
 * opens the activity home and detail screens, supplies the home list fragment, and puts the work
 * screen behind a login check.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjhuodong.fragment.HuodongHomeFragment;

@Route(path = "/tjhuodong/provider")
public class TJHuodongImpl implements TJHuodongProvider {
    @Override
    public void launchHuodongHomeActivity(Context context) {
        context.startActivity(new Intent(context,HuodongHomeActivity.class));
    }

    @Override
    public void launchHuodongDetail(Context context,int encodeActId, int pageVisitCountId, BaseContent contentData) {
        Intent intent = new Intent(context,HuodongDetailActivity.class);
        intent.putExtra("activityId",encodeActId);
        intent.putExtra("countID",pageVisitCountId);
        intent.putExtra("EXTRA_CONTENT_DATA", contentData);
        context.startActivity(intent);
    }

    @Override
    public Fragment getHuodongListFragment() {
        return new HuodongHomeFragment();
    }

    @Override
    public void launchHuodongWorkActivity(Context mContext) {
        // Users who are not yet logged in are sent to the login screen instead of the work screen.
        if (User.isAlreadyLogined()) {
            mContext.startActivity(new Intent(mContext, HuodongWorkActivity.class));
        } else {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        }
    }

    @Override
    public void init(Context context) {

    }


}
