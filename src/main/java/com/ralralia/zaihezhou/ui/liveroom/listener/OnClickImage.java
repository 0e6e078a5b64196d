/*
 * Opens the image viewer on the URL list stored in the clicked view's tag, starting at a preset
 * index. The context is held through a WeakReference, so a click after it is collected does
 * nothing.
 */
package com.ralralia.zaihezhou.ui.liveroom.listener;

import android.content.Context;
import android.view.View;

import com.ralralia.zaihezhou.ui.handler.OpenHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OnClickImage implements View.OnClickListener {

    int index;

    /**
     * Returns this, so one instance shared by several views keeps only the last index set.
     */
    public OnClickImage setIndex(int index) {
        this.index = index;
        return this;
    }

    private WeakReference<Context> mContext;

    public OnClickImage(Context context) {
        if (context != null) {
            mContext = new WeakReference<>(context);
        }
    }

    @Override
    public void onClick(View v) {
        if (mContext == null) return;
        Context context = mContext.get();
        if (context == null) return;
        try {
            OpenHandler.openImagesActivity(context, (ArrayList) (List) v.getTag(), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
