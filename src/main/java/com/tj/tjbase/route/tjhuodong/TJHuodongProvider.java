/*
 * Routing contract for the huodong screens: launching the home, detail and work activities from a
 * Context and supplying the list Fragment; TJHuodongProviderImplWrap forwards to it.
 */
package com.tj.tjbase.route.tjhuodong;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

public interface TJHuodongProvider extends IBaseProvider {

    void launchHuodongHomeActivity(Context context);

    void launchHuodongDetail(Context context, int huodongId, int isOpening, BaseContent pra);

    Fragment getHuodongListFragment();

    void launchHuodongWorkActivity(Context context);

}
