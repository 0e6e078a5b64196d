// Stand-in for U-Link (com.umeng.umlink, not served here): the path and parameters of a link, and the
// parameters an install came with.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri uri);

    void onError(String error);
}
