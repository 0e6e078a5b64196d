/*
 * Lazy singleton that has ARouter inject a TJHuodongProvider implementation into its field once,
 * in the constructor, then forwards each call to it. Every launch method catches any Exception and
 * prints it, so a provider that is missing (a null field gives NullPointerException) or that fails
 * never reaches the caller. The provider must be resolvable by ARouter when getInstance first
 * runs, because injection is not repeated later.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {

    /**
     * Filled by ARouter.inject in the constructor; stays null if no implementation is registered.
     */
    @Autowired
    TJHuodongProvider tjHuodongProvider;

    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrapHolder.instance;
    }

    public void launchHuodongHomeActivity(Context context) {
        try {
            tjHuodongProvider.launchHuodongHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchHuodongDetailActivity(Context context, int huodongId, int isOpening, BaseContent content) {
        try {
            tjHuodongProvider.launchHuodongDetail(context, huodongId, isOpening, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Fragment getHuodongHomeFragment() {
        // Unlike the launch methods this call is not guarded, so a missing provider throws to the
        // caller; it also maps to the provider's getHuodongListFragment.
        return tjHuodongProvider.getHuodongListFragment();
    }

    public void launchHuodongWorkActivity(Context context) {
        try {
            tjHuodongProvider.launchHuodongWorkActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the JVM builds the instance on the first getInstance call, once and
     * thread-safely, which is when injection happens.
     */
    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

}
