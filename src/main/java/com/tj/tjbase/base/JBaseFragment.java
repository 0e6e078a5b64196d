/*
 * Base fragment that inflates the subclass's getLayout() and calls initEventAndData() once the
 * view exists, so subclasses look up views and start loading there. It keeps the attached context,
 * the inflated root that findViewById searches, and a single progress dialog. showDialog reuses
 * that dialog, and onDestroyView closes it.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类：getLayout()给出布局，视图创建后调用initEventAndData()
 */
public abstract class JBaseFragment extends Fragment {
    protected Context mContext;
    private View mRootView;
    private ProgressDialog dialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses; it is set in onAttach, so it is null before the fragment is
        // attached.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root has been stored, so findViewById already finds the layout's views
        // here.
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog together with the view, so it does not stay on screen after the view
        // is gone.
        dismissDialog();
    }

    //设置layout
    protected abstract int getLayout();

    //初始化View
    protected abstract void initEventAndData();

    /**
     * 在本Fragment的根布局中查找View
     */
    public <T extends View> T findViewById(int id) {
        // Returns null until onCreateView has stored the root.
        return mRootView == null ? null : mRootView.<T>findViewById(id);
    }

    /**
     * 已添加到未结束的Activity上，可安全地创建视图、更新界面
     */
    protected boolean isFragmentStateAvailable() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    //显示加载框
    protected void showDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        // A dialog already on screen only gets its message changed, so repeated calls show one
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(msg);
        } else {
            // Shown with an empty title and bound to the current activity.
            dialog = ProgressDialog.show(getActivity(), "", msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
