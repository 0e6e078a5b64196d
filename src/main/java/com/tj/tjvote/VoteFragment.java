/*
 * Shows one vote's detail: loadData fetches it by voteId through VoteApi, VotePaser turns the
 * reply into a Vote, and that one Vote object is handed to a header adapter (TopAreaAdapter) and
 * to the option-row adapter, both stacked in a vlayout DelegateAdapter inside the
 * SmartRefreshView. The setters must be called before the view is built, since initEventAndData
 * loads at once and nothing loads while voteId is 0 or less. The host activity must implement
 * MyVoteListener, because onAttach casts it. The submit button collects the chosen rows and passes
 * them to submitVote, which updates the shared Vote in place and redraws both adapters. Login and
 * logout events from LiveEventBus trigger a reload.
 */
package com.tj.tjvote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjvote.adapter.TopAreaAdapter;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VoteFragment extends JBaseFragment {

    /**
     * Only a positive id leads to any request; it also feeds the analytics article id, the share
     * id and the raffle-chance calls.
     */
    private int voteId;
    /**
     * When positive, a successful vote requests a raffle chance for this id, taking precedence
     * over the Vote's own draw raffle id.
     */
    private int raffleId;

    private BaseContent baseContent;
    private OnVoteTitleListener onVoteTitleListener;
    /**
     * Chooses the channel code passed to getDrawRaffleChance after a vote: 1 when true, 4 when
     * false.
     */
    private boolean isFromHD ;
    /**
     * Passed unchanged to ballotDetailed on each load.
     */
    private int countId;
    /**
     * Filled in onAttach from the host activity; it receives share data after each successful
     * load.
     */
    private MyVoteListener myVoteListener;

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }


    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }


    public void setBaseContent(BaseContent baseContent) {
        this.baseContent = baseContent;
    }

    /**
     * Used only as a RecyclerView container: init turns off both pull-to-refresh and load-more.
     */
    SmartRefreshView mRefreshLayout;
    private VoteItemAdapter adapter;
    private TopAreaAdapter topAdapter;
    private TextView voteSubmitBtn;
    /**
     * Null until the first successful load, and replaced on each later one. The submit listener
     * does nothing while it is null, and submitVote changes this same object in place, so both
     * adapters see the update.
     */
    private Vote vote;
    private ItemDivider itemDivider;
    /**
     * Keeps its last value when a reply carries no template style, so a reload without one reuses
     * the previous theme.
     */
    private int theme_style;
    private ViewGroup recyclerViewRootLayout;
    /**
     * Set by validateHasBallotOrNotByMember: true only when the ballot check returns code 2.
     */
    private boolean isUserVote;

    @Override
    protected int getLayout() {
        return R.layout.tjvote_fragment_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        // Both views are looked up before init, because init attaches the adapters and the click
        // listener to them.
        mRefreshLayout=findViewById(R.id.smartRefreshView);
        voteSubmitBtn = findViewById(R.id.vote_submit);
        init();
        loadData();


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() here is the activity being attached; the cast throws ClassCastException if
        // it does not implement MyVoteListener.
        myVoteListener = (MyVoteListener)getActivity();
    }




    private void init() {
        // No paging or pull-to-refresh: the whole vote comes from one request.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);


        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        manager.setRecycleOffset(300);
        mRefreshLayout.setLayoutManager(manager);

        //设置复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRefreshLayout.getRecyclerView().setRecycledViewPool(viewPool);
        // Caps the shared pool at 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, false);
        mRefreshLayout.setAdapter(delegateAdapter);

        //设置适配器
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        topAdapter = new TopAreaAdapter(mContext);
        adapter = new VoteItemAdapter();


        // The order in this list is the order on screen: header first, option rows below it.
        adapters.add(topAdapter);
        adapters.add(adapter);


        delegateAdapter.setAdapters(adapters);


        voteSubmitBtn.setOnClickListener(submit);


        // The observer is tied to this fragment's lifecycle. A reload after login or logout
        // refreshes the per-user vote state, and this is how a login launched from the submit
        // button ends up showing fresh data.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if(userMessageEvent!=null) {
                    if(userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||  userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN){
                        loadData();
                    }
                }
            }
        });

    }


    public void setIsFromHD(boolean isFromHD){
        this.isFromHD = isFromHD;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    /**
     * 判断当前用户是否投过票
     */
    private void validateHasBallotOrNotByMember(){
        // Ballot check. Code 2 from VotePaser.addBallotData means the member has already voted,
        // matching how submitVote reads code 2. onFinished reloads the vote whether the check
        // succeeded or failed.
        if (voteId>0) {
            VoteApi.validateHasBallotOrNotByMember(voteId,
                    new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if(VotePaser.addBallotData(result)==2) isUserVote = true;
                            else isUserVote =false;
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            loadData();
                        }
                    }

            );
        }
    }

    /**
     * 加载投票数据
     */
    private void loadData() {
        // With no positive voteId nothing is requested, so the loading indicator is never hidden
        // here.
        if (voteId > 0) {
            VoteApi.ballotDetailed(voteId,countId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    vote = VotePaser.ballotDetailed(result);
                    // The title listener is told even when parsing fails, getting an empty string
                    // so the host can clear its title.
                    if (onVoteTitleListener!=null) {
                        onVoteTitleListener.onVoteTitle(vote != null ? vote.getTitle() : "");
                    }
                    if (vote == null) return;
                    TemplateStyle templateStyle =VotePaser.getTemplateTheme(result);
                    if (templateStyle!=null){
                        // StyleType maps the template's style to the theme value that is stored on
                        // the Vote.
                        int typeTheme  = StyleType.typeTheme(templateStyle.getStyle());
                        theme_style = typeTheme;
                    }

                    vote.setTheme_style(theme_style);

                    // Both adapters share the same Vote instance.
                    topAdapter.update(vote);
                    adapter.setVote(vote);
                    //神策埋点
                    SensorsDataBean sensorsDataBean = new SensorsDataBean();
                    // Analytics record for viewing this vote. Column, content type, keyword,
                    // original flag and thumbnail are filled only when a BaseContent was supplied.
                    sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.VOTE,voteId));
                    sensorsDataBean.setTitle(vote.getTitle());
                    if (baseContent!=null){
                        sensorsDataBean.setColumnName(baseContent.getColumnName());
                        sensorsDataBean.setContent_type(baseContent.getContent_type());
                        sensorsDataBean.setKeyword(baseContent.getKeyword());
                        sensorsDataBean.setIs_original(baseContent.getIs_original());
                        sensorsDataBean.setThumbnail(vote.getImage());
                    }
                    SensorsDataAPP.readArticleAPP(sensorsDataBean);

                    if (myVoteListener!=null){
                        // Share data for the host. The id and content-type fields are set only
                        // when baseContent is present; title, text, link and image always come
                        // from the Vote.
                        ShareBean shareBean = new ShareBean();
                        shareBean.setTitle(vote.getTitle());
                        shareBean.setContent(vote.getQuestion());
                        shareBean.setShareUrl(vote.getShareUrl());
                        shareBean.setShareImgUrl(vote.getImage());
                        if (baseContent!=null){
                            shareBean.setId(voteId);
                            shareBean.setContentType(TypeContent.VOTE.value());
                            shareBean.setColumnName(baseContent.getColumnName());
                            shareBean.setContent_type(baseContent.getContent_type());
                        }
                        myVoteListener.sendShareContent(shareBean);
                    }

                    // Rebinds every option row so types, selections and result visibility match
                    // the new Vote.
                    adapter.notifyDataSetChanged();


                    //======添加积分提示======
                    ToastUtils.showToastCustom(mContext.getString(R.string.look_content), VotePaser.getPoints(result));
                }

                @Override
                public void onFinished() {

                    // onFinished runs after success or failure. The button depends on the field,
                    // so a failed reload after an earlier success leaves the button shown.
                    mRefreshLayout.hideLoading();

                    if (vote!=null){
                        voteSubmitBtn.setVisibility(View.VISIBLE);
                    }else{
                        voteSubmitBtn.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 提交投票
     */
    View.OnClickListener submit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order: the vote is loaded, voting is still open, the user is logged in
            // (otherwise the login screen opens and the click ends), and at least one option is
            // chosen.
            if (vote==null) return;
            if(!vote.isAllowVote()) {
                ToastUtils.showToast("投票已结束");
                return;
            }

            if (!User.getInstance().isLogined()){
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            if(adapter==null)return;
            String itemIds = adapter.getSelectedVoteItemIds();
            if(TextUtils.isEmpty(itemIds)) {
                ToastUtils.showToast("请选择投票项");
                return;
            }

            // The "submitted" toast appears as soon as the request is sent, before any reply; the
            // outcome toast follows from submitVote.
            submitVote(itemIds);
            ToastUtils.showToast("投票已提交");

        }
    };

    /**
     * Lives on the fragment, not the adapter, and setVote never resets it. After the first radio
     * tap, default items stop overriding the selected position on rebind, including after reloads.
     */
    private boolean isSigleCHange = false;


    /**
     * One row per VoteItem. Choices are tracked by adapter position, not item id;
     * getSelectedVoteItemIds turns positions into ids when submitting.
     */
    class VoteItemAdapter extends DelegateAdapter.Adapter<VoteItemViewHolder> {
        private Vote vote;
        private List<VoteItem> items;

        public void setVote(Vote vote) {
            this.vote = vote;
            // A null Vote keeps the previous item list.
            if (vote!=null)items = vote.getVoteItems();
        }

        /**
         * -1 means no radio selected; getItem(-1) returns null, so the submitted id string is
         * empty and submit asks the user to choose.
         */
        private int selectedItemPosition = -1;
        /**
         * Positions of checked rows in multiple-choice mode; a HashSet ignores duplicate adds on
         * repeated binds.
         */
        private HashSet<Integer> selectedItemIdsSet = new HashSet<>(); //mul
        /**
         * Set by the first checkbox tap; after that, rebinding no longer re-adds default items the
         * user may have unchecked.
         */
        private boolean isMulChange = false;

        @NonNull
        @Override
        public VoteItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.tjvote_vote_item, parent, false);

            return new VoteItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final VoteItemViewHolder holder, final int position) {
            // items is non-null whenever this runs, since getItemCount returns 0 without it.
            final VoteItem item = items.get(position);
            holder.text.setText(item.getTitle());
            holder.progressBar.setProgress(item.getPercent());
            holder.percent.setText(item.getPercent() + "%");
            // The position stored in the tags is read back by the click listeners, so a recycled
            // view reports its current row.
            holder.radioButton.setTag(position);
            holder.checkBox.setTag(position);

            if(!TextUtils.isEmpty(item.getImage())) {
                // The default background shows while loading, on failure and for an empty URI.
                // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
                        .showImageOnLoading(R.mipmap.tjbase_default_bg)
                        .showImageOnFail(R.mipmap.tjbase_default_bg)
                        .build();
                ImageLoaderInterface.imageLoader.displayImage(item.getImage(), holder.image, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Sizes the ImageView from the placeholder drawable's dimensions so the
                        // row keeps a sensible height before the bitmap arrives; onLoadingComplete
                        // then resizes it to the loaded bitmap's ratio.
                        int[] out = new int[2];
                        VoteImageUtils.getImageWidthHeightFromRes(mContext, R.drawable.tjbase_item_default_img, out);
                        VoteImageUtils.setImageViewRatio(mContext, (ImageView) view, out[0], out[1]);
                    }
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        VoteImageUtils.setImageViewRatio(mContext, (ImageView) view, loadedImage);
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                }, null);
                holder.image.setVisibility(View.VISIBLE);
                // The tag carries the URL to the click handler, which looks it up among all option
                // images.
                holder.image.setTag(item.getImage());
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String currImageUrl = (String) v.getTag();
                        ArrayList<String> imgs =   vote.getAllVoteItemImgs();
                        if(imgs!=null&&imgs.size()>0){
                            imgs.indexOf(currImageUrl);
                        }
                    }
                });
            }else{
                holder.image.setVisibility(View.GONE);
            }
            // Positions 0 to 3 get drawables 1 to 4, and every later position reuses drawable 1;
            // for example, position 5 gets vote_progressbar1.
            if(position==0){
                Drawable progerssbar = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(progerssbar);
            }else if(position==1){
                Drawable progerssbar = getResources().getDrawable(R.drawable.vote_progressbar2);
                holder.progressBar.setProgressDrawable(progerssbar);
            }else if(position==2){
                Drawable progerssbar = getResources().getDrawable(R.drawable.vote_progressbar3);
                holder.progressBar.setProgressDrawable(progerssbar);
            }else if(position==3){
                Drawable progerssbar = getResources().getDrawable(R.drawable.vote_progressbar4);
                holder.progressBar.setProgressDrawable(progerssbar);
            }else{
                Drawable progerssbar = getResources().getDrawable(R.drawable.vote_progressbar1);
                holder.progressBar.setProgressDrawable(progerssbar);
            }

            //显示多选还是单选
            if (vote.getType() == Vote.Type.multiple) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                // Items marked default by the server start out checked until the user first taps a
                // checkbox.
                if(item.isDefault() && !isMulChange){
                    selectedItemIdsSet.add(position);
                }
                //多选 添加监听
                holder.checkBox.setTag(position);
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isMulChange = true;
                        Integer pos = (int) v.getTag();
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked()) {
                            // A limit of 0 or less means no cap. Example: with a limit of 2 and
                            // two rows checked, a tap on a third has already checked that box, so
                            // it is unchecked again and the limit toast is shown.
                            if (vote.getMultiselectNumber() > 0 && selectedItemIdsSet.size() >= vote.getMultiselectNumber()) {
                                ToastUtils.showToast("最多可选" + vote.getMultiselectNumber() + "项");
                                checkBox.setChecked(false);
                            } else {
                                selectedItemIdsSet.add(pos);
                            }
                        } else {
                            selectedItemIdsSet.remove(pos);
                        }
                    }
                });
                // The checked state is rewritten from the set on every bind, so a recycled
                // checkbox does not keep another row's state.
                if (selectedItemIdsSet != null) {
                    if (selectedItemIdsSet.contains(position)) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                }
            } else {//单选
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                //单选
                if(item.isDefault()){
                    // Default items set the single choice only until a radio is tapped; if several
                    // items are default, the last one bound wins.
                    if (!isSigleCHange){
                        selectedItemPosition = position;
                    }

                }
                holder.radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isSigleCHange =true;
                        Integer itempos = (int) view.getTag();
                        // After storing the tapped position, every row is rebound so exactly one
                        // radio shows as checked.
                        selectedItemPosition = itempos;
                        notifyDataSetChanged();
                    }
                });
                if (position == selectedItemPosition) {
                    holder.radioButton.setChecked(true);
                } else {
                    holder.radioButton.setChecked(false);
                }
            }

            //设置投票是否结束，显示投票项结果（已投票状态）还是投票项（未投票状态）
            if (vote.isAllowVote() ) {//投票还未结束
                if (vote.isUserVoted()) {//显示投票结果
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    voteSubmitBtn.setVisibility(View.GONE);
                    holder.chooseLayout.setVisibility(View.GONE);
                } else {//显示投票项
                    holder.resultLayout.setVisibility(View.GONE);
                    voteSubmitBtn.setVisibility(View.VISIBLE);
                    holder.chooseLayout.setVisibility(View.VISIBLE);
                }
            } else {//显示投票结果
                holder.resultLayout.setVisibility(View.VISIBLE);
                holder.chooseLayout.setVisibility(View.GONE);
                voteSubmitBtn.setVisibility(View.GONE);
            }
        }

        /**
         * Returns null with no Vote, which TextUtils.isEmpty treats as empty. Single choice gives
         * one id. Multiple choice gives comma-joined ids in HashSet order: positions {0, 2} with
         * ids 11 and 13 give "11,13" or "13,11", and the trailing comma is removed.
         */
        public String getSelectedVoteItemIds() {
            if(vote == null) return null;
            StringBuilder sb = new StringBuilder();
            if (vote.getType() == Vote.Type.single) {
                VoteItem item = getItem(selectedItemPosition);
                if(item != null) sb.append(String.valueOf(item.getItemId()));
            } else {
                if (selectedItemIdsSet != null) {
                    Iterator<Integer> iterator = selectedItemIdsSet.iterator();
                    while (iterator.hasNext()) {
                        Integer Position = iterator.next();
                        VoteItem item = getItem(Position);
                        if(item != null) {
                            sb.append(String.valueOf(item.getItemId()));
                            sb.append(",");
                        }
                    }
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
            }
            return sb.toString();
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            // The rows are stacked in a single vertical column.
            return   new LinearLayoutHelper();
        }

        @Override
        public int getItemCount() {
            if(items != null) return items.size();
            return 0;
        }

        /**
         * Returns null for -1, for positions out of range, or when no items are loaded, so callers
         * skip such entries.
         */
        public VoteItem getItem(int position) {
            if(items != null && position >= 0 && position < items.size()) return items.get(position);
            return null;
        }
    }

    class VoteItemViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        public ViewGroup chooseLayout;
        public CheckBox checkBox;
        public RadioButton radioButton;
        public TextView text;
        public ViewGroup resultLayout;
        public ImageView image;
        public ProgressBar progressBar;
        public TextView percent;

        public VoteItemViewHolder(@NonNull View itemView) {
            super(itemView);
            chooseLayout = itemView.findViewById(R.id.vote_choose_layout);
            checkBox = itemView.findViewById(R.id.vote_checkbox);
            radioButton = itemView.findViewById(R.id.vote_radiobtn);
            text = itemView.findViewById(R.id.vote_item_text);
            image = itemView.findViewById(R.id.vote_item_image);
            resultLayout = itemView.findViewById(R.id.vote_item_result_layout);
            progressBar = itemView.findViewById(R.id.vote_item_progress_bar);
            percent =itemView. findViewById(R.id.vote_item_percent);
        }
    }

    private void submitVote(String itemIds) {


        // Sends the id from the loaded Vote rather than voteId, together with the logged-in user's
        // id and the comma-joined item ids.
        VoteApi.addBallotData(User.getInstance().getUserId(), String.valueOf(vote.getId()), itemIds,
                new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // Code 0 means failure, 1 success and 2 already voted; any other code
                        // shows nothing.
                        int resultCode = VotePaser.addBallotData(result);
                        if (resultCode == 0) {
                            ToastUtils.showToast("投票失败");
                        } else if (resultCode == 1) {
                            ToastUtils.showToast("投票成功");
                            Vote newVote = VotePaser.addBallotDataSucc(result);
                            // If the reply carries fresh totals and items they replace the old
                            // ones; either way voting is closed locally, so every row switches to
                            // its results.
                            if (newVote != null) {
                                vote.setTotal(newVote.getTotal());
                                vote.setVoteItems(newVote.getVoteItems());
                            }
                            vote.setIsAllowVote(false);
                            topAdapter.update(vote);
                            adapter.setVote(vote);
                            adapter.notifyDataSetChanged();
                            //======添加积分提示========
                            ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), VotePaser.getPoints(result));

                            // Raffle chance after success: with raffleId positive, channel 1 if
                            // isFromHD is true, otherwise 4. If raffleId is not positive, the
                            // Vote's own draw raffle id is used with channel 3. If neither is
                            // positive, no chance is requested.
                            if (raffleId > 0) {
                                if (isFromHD) {
                                    //如果是从活动 跳转过来 调用 互动 参与接口ID 取1， 其他 4
                                    ShakeChanceHandler.getDrawRaffleChance(mContext, raffleId, voteId, 1, null);
                                }else {
                                    ShakeChanceHandler.getDrawRaffleChance(mContext, raffleId, voteId, 4, null);
                                }
                            } else if (vote.getDrawRaffleId() > 0) {
                                ShakeChanceHandler.getDrawRaffleChance(mContext, vote.getDrawRaffleId(), voteId, 3, null);

                            }
                        } else if (resultCode == 2) {
                            ToastUtils.showToast("已经投过票");
                            // Only closes voting locally and rebinds; no new results are fetched,
                            // so the counts shown may be the ones from the last load.
                            vote.setIsAllowVote(false);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network or callback errors give the same failure toast as code 0.
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                }

        );
    }

    /**
     * Must be implemented by the host activity, because onAttach casts to it; it receives share
     * data after every successful load.
     */
    public interface MyVoteListener {
        void sendShareContent(ShareBean shareBean);
    }


    /**
     * Receives the vote title after each load, or an empty string when parsing fails.
     */
    interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }
}
