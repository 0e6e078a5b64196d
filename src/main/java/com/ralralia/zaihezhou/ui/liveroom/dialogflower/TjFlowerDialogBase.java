/*
 * Shows a dialog with a four-column grid of flower gifts, a send button, an agreement link, a
 * points-record link and the user's points total. The constructor copies the list and sets the
 * layout through the base params. When the base dialog calls the view handler's convertView, the
 * views are looked up and init wires the adapter, the click handlers and a points request. Sending
 * reads the adapter's selected position, so the selection state lives in FlowerItemAdapter, and
 * the chosen item goes to FlowerClickListener. The points total is filled in when the API response
 * arrives.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialogflower;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class TjFlowerDialogBase extends BaseDialog {
    private RecyclerView flowerListView;
    /**
     * Holds a copy of the caller's list, so later changes to that list don't reach the grid; a
     * null list leaves it empty. The FlowerData objects themselves are shared, so check flags set
     * in the grid also show on the caller's items.
     */
    private List<FlowerData> flowerList = new ArrayList<>();
    private FlowerItemAdapter mAdapter;
    private View btnFlower;
    private View btnAgreement;
    private TextView tvRecord;
    private TextView tvScore;
    private FlowerClickListener clickListener;

    public TjFlowerDialogBase(FragmentManager manager, List<FlowerData> flowerList,
                              FlowerClickListener clickListener) {
        super();
        // The layout is given here through the base params; layoutRes and layoutView below return
        // 0 and null.
        getBaseParams().setLayoutRes(R.layout.tjflower_dialog_list);
        if(flowerList != null){
            this.flowerList.clear();
            this.flowerList.addAll(flowerList);
        }
        this.clickListener = clickListener;
        setFragmentManager(manager);
    }

    @Override
    protected int layoutRes() {
        return 0;
    }

    @Override
    protected View layoutView() {
        return null;
    }

    @Override
    protected ViewHandlerListener viewHandler() {
        return new ViewHandlerListener() {
            @Override
            public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                // These lookups must run before init, which uses flowerListView with no null
                // check; the other views are checked for null before use.
                flowerListView = holder.getView(R.id.rv_list);
                btnFlower =  holder.getView(R.id.btn_flower);
                btnAgreement =  holder.getView(R.id.top_agreement);
                tvScore =  holder.getView(R.id.tv_score);
                tvRecord =  holder.getView(R.id.tv_record);
                init();
            }
        };
    }

    private void init(){
        mAdapter = new FlowerItemAdapter(flowerList);
        if(clickListener!=null){
            mAdapter.setSubOnClickListener(clickListener);
        }
        // Four items per grid row.
        flowerListView.setLayoutManager(new GridLayoutManager( mContext,4));
        flowerListView.setAdapter(mAdapter);

        if(btnFlower != null){
            btnFlower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A negative position means nothing was tapped, so a prompt toast is shown
                    // instead of calling the listener.
                    if(mAdapter.getSelectPosition() >= 0){
                        if(clickListener != null){
                            clickListener.onFlowerClick(mAdapter.getItem(mAdapter.getSelectPosition()));
                        }
                    }else {
                        ToastUtils.showToast("请选择礼物后操作");
                    }
                }
            });
        }

        if(btnAgreement != null){
            btnAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener != null){
                        clickListener.onAgreementClick();
                    }
                }
            });
        }

        if(tvRecord != null){
            tvRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the user's points screen through the user provider, using the record
                    // view's context.
                    TJUserProviderImplWrap.getInstance().launchMyIntegral(tvRecord.getContext());
                }
            });
        }

        try {
            // Requests the current user's points with a default Page. Any Throwable raised while
            // starting the request is printed, so the dialog still shows without a total.
            Api.getIntegralData(User.getInstance().getUserId(),new Page(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // A response whose totalScore is 120 sets the label to "120积分". A missing
                        // key throws JSONException, which is printed and leaves the label as it
                        // was.
                        JSONObject object= JsonParser.filterData(s);
                        int totalScore = object.getInt("totalScore");
                        if(tvScore != null){
                            tvScore.setText(totalScore+"积分");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Host callbacks: onFlowerClick receives the selected item when send is tapped, and
     * onAgreementClick fires from the agreement view.
     */
    public interface FlowerClickListener {
        void onFlowerClick(FlowerData flowerData);
        void onAgreementClick();
        void onRecordClick();
    }
}
