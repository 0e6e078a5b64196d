/*
 * Lists service categories for the parentId argument, each as a titled row with a four-column grid
 * of service buttons. Tapping a button fetches that service's detail and hands it to
 * OpenServiceUtils. onViewCreated reads parentId, builds the outer ClassifyAdapter with a click
 * listener, then calls loadData, which either fills the adapter or shows tvEmpty with a message.
 * tvEmpty also works as the retry control. The title is shown only when parentId is 0.
 */
package com.ralralia.zaihezhou.ui.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.base.BaseFragment;
import com.ralralia.zaihezhou.ui.find.api.FindServiceApi;
import com.ralralia.zaihezhou.ui.find.bean.AppFindButtonBean;
import com.ralralia.zaihezhou.ui.find.bean.AppFindClassifyBean;
import com.ralralia.zaihezhou.ui.find.bean.AppFindServiceResultBean;
import com.ralralia.zaihezhou.ui.find.utils.HorizontalGridAppFindListener;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务：按分类列出服务，点击后取服务详情再按enctype打开。parentId为0时是底部服务tab，否则是服务列表页
 */
@ContentView(R.layout.fragment_app_find_service)
public class AppFindServiceFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onViewCreated; both must use it for the id to arrive.
     */
    private static final String KEY_PARENT_ID = "parentId";

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.rv_service)
    private RecyclerView rvService;
    @ViewInject(R.id.tv_empty)
    private TextView tvEmpty;

    /**
     * Stays 0 when the fragment has no arguments, so the title shows and the request is sent with
     * 0.
     */
    private int parentId;
    private ClassifyAdapter adapter;

    public static AppFindServiceFragment newInstance(int parentId) {
        AppFindServiceFragment fragment = new AppFindServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PARENT_ID, parentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            parentId = getArguments().getInt(KEY_PARENT_ID);
        }
        tvTitle.setVisibility(parentId == 0 ? View.VISIBLE : View.GONE);
        // The adapter starts empty and loadData replaces its list. A null bean is ignored;
        // otherwise its id is used to fetch the detail.
        adapter = new ClassifyAdapter(new ArrayList<AppFindClassifyBean>(), new HorizontalGridAppFindListener() {
            @Override
            public void findButtonClick(AppFindButtonBean bean) {
                if (bean != null) {
                    openServiceDetail(bean.getId());
                }
            }
        });
        rvService.setLayoutManager(new LinearLayoutManager(context));
        rvService.setAdapter(adapter);
        // tvEmpty doubles as the retry button. It becomes visible only after an empty result, a
        // failed result or a network error.
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Requests the categories for parentId and updates the views in the callback. A parse failure
     * leaves bean null and falls through to the empty branch.
     */
    private void loadData() {
        FindServiceApi.getServiceClassifyList(parentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AppFindServiceResultBean<List<AppFindClassifyBean>> bean = null;
                try {
                    Type type = new TypeToken<AppFindServiceResultBean<List<AppFindClassifyBean>>>() {
                    }.getType();
                    bean = new Gson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only suc 1 with a non-empty list counts as data. Anything else clears the list,
                // so categories from an earlier load are not left on screen.
                if (bean != null && bean.getSuc() == 1 && bean.getData() != null && !bean.getData().isEmpty()) {
                    adapter.setList(bean.getData());
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    adapter.setList(new ArrayList<AppFindClassifyBean>());
                    // The server message is shown only when suc is not 1 and the message is
                    // non-empty. For example, {"suc":0,"message":"x"} shows x, while
                    // {"suc":1,"data":[]} or unparsable text shows the default text.
                    tvEmpty.setText(bean != null && bean.getSuc() != 1 && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "暂无服务");
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error keeps the current list and only shows the retry text.
                tvEmpty.setText("加载失败，点击重试");
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 取服务详情后打开，与首页推荐服务相同
     */
    private void openServiceDetail(int sId) {
        // Fetches the detail for sId. The result is dropped without touching any view when
        // isFragmentStateAvailable returns false or the body is empty.
        FindServiceApi.getServiceDetail(sId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isFragmentStateAvailable() || TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    Type type = new TypeToken<AppFindServiceResultBean<ServiceDetail>>() {
                    }.getType();
                    AppFindServiceResultBean<ServiceDetail> serviceResultBean = new Gson().fromJson(result, type);
                    // Opens the service only on suc 1 with data. Otherwise it toasts the server
                    // message, or the generic failure text when there is no message.
                    if (serviceResultBean != null && serviceResultBean.getSuc() == 1 && serviceResultBean.getData() != null) {
                        OpenServiceUtils.getInstance().openDetail(getActivity(), serviceResultBean.getData());
                    } else {
                        ToastTools.showToast(context, serviceResultBean != null && !TextUtils.isEmpty(serviceResultBean.getMessage()) ? serviceResultBean.getMessage() : "请求失败");
                    }
                } catch (Exception e) {
                    // Malformed JSON ends up here and gets the generic failure toast.
                    e.printStackTrace();
                    ToastTools.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike loadData's errors, detail failures are reported only by toast.
                ToastTools.showToast(context, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Outer adapter with one item per category. convert builds a new grid layout manager and inner
     * ButtonAdapter on every bind, so a recycled row never keeps another category's buttons.
     */
    private static class ClassifyAdapter extends BaseQuickAdapter<AppFindClassifyBean, BaseViewHolder> {
        private final HorizontalGridAppFindListener listener;

        ClassifyAdapter(List<AppFindClassifyBean> data, HorizontalGridAppFindListener listener) {
            super(R.layout.item_app_find_classify, data);
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, AppFindClassifyBean item) {
            holder.setText(R.id.tv_classify_name, item.getName());
            RecyclerView rvButton = holder.getView(R.id.rv_button);
            rvButton.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // A null button array becomes an empty list, so the inner adapter always gets a
            // non-null list.
            ButtonAdapter buttonAdapter = new ButtonAdapter(item.getServiceInfoArray() != null ? item.getServiceInfoArray() : new ArrayList<AppFindButtonBean>());
            // The click is resolved by position through the inner adapter and passed to the
            // fragment's listener.
            buttonAdapter.setOnItemClickListener((adapter, view, position) -> listener.findButtonClick(buttonAdapter.getItem(position)));
            rvButton.setAdapter(buttonAdapter);
        }
    }

    /**
     * Inner adapter showing the name and icon of one service button, with the icon loaded through
     * GlideUtils.
     */
    private static class ButtonAdapter extends BaseQuickAdapter<AppFindButtonBean, BaseViewHolder> {
        ButtonAdapter(List<AppFindButtonBean> data) {
            super(R.layout.item_app_home_service_button, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, AppFindButtonBean item) {
            holder.setText(R.id.tv_name, item.getName());
            GlideUtils.loadImage((ImageView) holder.getView(R.id.iv_icon), item.getPictureUrl());
        }
    }
}
