/*
 * Opens the web screens of this module through the TJWebProvider interface, registered with
 * ARouter at the path /tjweb/provider. Each launcher builds an Intent for its target activity,
 * fills its data or extras and starts it with the given context. getWebFragment returns a fragment
 * instead, and init does nothing.
 */
package com.tj.tjweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjweb.TJWebProvider;

@Route(path = "/tjweb/provider")
public class TJWebProviderImpl implements TJWebProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    public void launchWebActivityNoShare(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(Uri.parse(url));
        // Same as launchWebActivity except for the boolean extra key_hide_share set to true.
        intent.putExtra("key_hide_share", true);
        context.startActivity(intent);
    }

    @Override
    public void launchWebActivityForResult(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(Uri.parse(url));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchWebBoxActivity(Context context, String title, String richText) {
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        context.startActivity(intent);
    }

    @Override
    public void launchWebLinkActivity(Context context, int outlinkId, int fromFlag, int outId, BaseContent baseContent) {
        Intent intent = new Intent(context, WebLinkActivity.class);
        // fromFlag decides what goes in EXTRA_ID: when it is non-zero, outlinkId goes there and
        // outId goes in EXTRA_cId; when it is zero, outId goes in EXTRA_ID and EXTRA_cId is left
        // unset. E.g. (5, 1, 9) gives EXTRA_ID 5 and EXTRA_cId 9, while (5, 0, 9) gives EXTRA_ID
        // 9.
        if (fromFlag != 0) {
            intent.putExtra(WebLinkActivity.EXTRA_ID, outlinkId);
            intent.putExtra(WebLinkActivity.EXTRA_cId, outId);
        } else {
            intent.putExtra(WebLinkActivity.EXTRA_ID, outId);
        }
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, fromFlag);
        intent.putExtra(WebLinkActivity.EXTRA_CONTENT_DATA, baseContent);
        context.startActivity(intent);
    }

    @Override
    public Fragment getWebFragment(Context context, String url) {
        return WebFragment.newInstance(url);
    }

    @Override
    public void launchWebJiSaoActivity(Context context, String url, int serviceId, String serviceName) {
        // Delegates to newInstance, so the URL, id and name are stored under the keys
        // JiSaoWebActivity reads back.
        JiSaoWebActivity.newInstance(context, url, serviceId, serviceName);
    }

}
