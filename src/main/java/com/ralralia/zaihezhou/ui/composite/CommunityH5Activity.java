/*
 * Opens a page that hosts CommunityH5Fragment for a url taken from a JSON string. jumpTo reads the
 * "url" field and starts nothing when the JSON is malformed, or when the field is missing or
 * empty, since optString then gives an empty string.
 */
package com.ralralia.zaihezhou.ui.composite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralralia.zaihezhou.R;
import com.tj.tjbase.base.JBaseActivity;

import org.json.JSONObject;

/**
 * 社区H5的新页面：js调用newPage时打开，json中的url在CommunityH5Fragment中加载，js调用getBack时关闭
 */
public class CommunityH5Activity extends JBaseActivity {

    public static void jumpTo(Context context, String json) {
        String url = null;
        try {
            url = new JSONObject(json).optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CommunityH5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_community_h5;
    }

    @Override
    protected void initEventAndData() {
        // The container is checked first because after re-creation the fragment manager restores
        // the existing fragment. Adding another would stack two of them.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, CommunityH5Fragment.newInstance(getIntent().getStringExtra("url")))
                    .commitAllowingStateLoss();
        }
    }
}
