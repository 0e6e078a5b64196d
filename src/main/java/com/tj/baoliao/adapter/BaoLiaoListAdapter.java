/*
 * Binds each BaoLiaoListBean into one fixed row layout: author, time, IP territory and address, an
 * optional administrator or channel reply, a nested image grid, a video thumbnail, comment and top
 * counts, a short comment list and an expandable description. The type given to the constructor
 * chooses between the main feed, which tags unreviewed posts whose member id matches
 * User.getInstance()'s id, and the personal list, which shows an audit-status label instead.
 * Callers turn on delete mode with setEdit and receive the tapped row's position through
 * ItemDeleteCallBack, and setFromRecommend hides the top/comment bar. Both flags are read only
 * inside convert, so a change shows once rows are bound again.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.NineGridBean;
import com.tj.baoliao.bean.NineGridMultiItemEntity;
import com.tj.baoliao.view.ExpandTextView;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter whose rows are filled entirely in convert, which builds new child adapters
 * for the image grid and the comment list on every bind.
 */
public class BaoLiaoListAdapter extends BaseQuickAdapter<BaoLiaoListBean, BaseViewHolder> {
    //1:主列表  2：《我的》列表
    public static int MAIN_LIST = 1;
    public static int MINE = 2;
    /**
     * Set by the constructor; convert compares it only with MAIN_LIST, so MINE or any other value
     * takes the personal-list branch.
     */
    private int type = MAIN_LIST;
    Context context;
    /**
     * When true, convert shows the delete overlay on each row; setEdit only stores the flag, so
     * the caller must refresh the list for visible rows to change.
     */
    private boolean isEdit;
    private ItemDeleteCallBack callBack;
    /**
     * When true, convert hides the ll_top_comment bar of each row.
     */
    private boolean isFromRecommend;

    /**
     * Every row uses the same item layout; context is kept for the nested grid's layout manager,
     * the image viewer and the detail page launch.
     */
    public BaoLiaoListAdapter(Context context, int type, List<BaoLiaoListBean> data) {
        super(R.layout.tjbaoliao_item_main_list, data);
        this.context = context;
        this.type = type;
    }

    public boolean isFromRecommend() {
        return isFromRecommend;
    }

    public void setFromRecommend(boolean fromRecommend) {
        isFromRecommend = fromRecommend;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaoLiaoListBean content) {
        ExpandTextView titleTv = helper.getView(R.id.baoliao_item_title);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        TextView timeTv = helper.getView(R.id.baoliao_item_time);
        TextView userNameTv = helper.getView(R.id.baoliao_item_username);
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        ImageView iv_video = helper.getView(R.id.iv_video);
        TextView tv_myshow_audit = helper.getView(R.id.tv_myshow_audit);
        TopLayout tl_top = helper.getView(R.id.tl_top);
        View view_delete = helper.getView(R.id.view_delete);
        TextView tvMe = helper.getView(R.id.tv_me);
        LinearLayout ll_nine_container = helper.getView(R.id.ll_nine_container);
        ImageView userPhotoIv = helper.getView(R.id.baoliao_item_userphoto);
        TextView tvAddress = helper.getView(R.id.tv_baoliao_address);
        ExpandTextView tvTitle = titleTv;
        RecyclerView rv_nine = helper.getView(R.id.rv_nine);
        LinearLayout ll_replay = helper.getView(R.id.ll_replay);
        TextView tv_replay_title = helper.getView(R.id.tv_replay_title);
        TextView tv_replay_content = helper.getView(R.id.tv_replay_content);
        ImageView iv_replay_photo = helper.getView(R.id.iv_replay_photo);
        //IP属地
        LinearLayout ll_ip = helper.getView(R.id.ll_ip);
        TextView tv_ip = helper.getView(R.id.tv_ip);

        String replyContent = content.getReplyContent();
        String ipAddress = content.getIpTerritory();
        // INVISIBLE rather than GONE keeps the IP row's space in the layout when no territory is
        // given.
        if (TextUtils.isEmpty(ipAddress)) {
            ll_ip.setVisibility(View.INVISIBLE);
        } else {
            ll_ip.setVisibility(View.VISIBLE);
            tv_ip.setText(ipAddress);
        }
        //回复
        if (TextUtils.isEmpty(replyContent)) {
            ll_replay.setVisibility(View.GONE);

        } else {
            ll_replay.setVisibility(View.VISIBLE);
            BaoLiaoListBean.SelfMediaFreClass selfMediaFre = content.getSelfMediaFre();
            {
                // A null selfMediaFre falls through to the administrator branch.
                boolean bSelfMediaFre = selfMediaFre != null && selfMediaFre.isSelfMediaFre();
                if (bSelfMediaFre) {
                    iv_replay_photo.setVisibility(View.VISIBLE);
                    String selfMediaFreLogoUrl = selfMediaFre.getLogoUrl();
                    String selfMediaFreChannelName = selfMediaFre.getSelfMediaFreChannelName();
                    GlideUtils.loadCircleImage(iv_replay_photo, selfMediaFreLogoUrl);
                    tv_replay_title.setText(selfMediaFreChannelName + "已回复：");
                    tv_replay_content.setText(replyContent);

                } else {
                    iv_replay_photo.setVisibility(View.GONE);
                    tv_replay_title.setText("管理员已回复：");
                    tv_replay_content.setText(replyContent);
                }
            }
        }
        ImageView iv_baoliao_video_tag = helper.getView(R.id.iv_baoliao_video_tag);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        RecyclerView myshow_comment_list = helper.getView(R.id.myshow_comment_list);
        ImageView iv_triangle = helper.getView(R.id.iv_triangle);
        if (isEdit) {
            view_delete.setVisibility(View.VISIBLE);
        } else {
            view_delete.setVisibility(View.GONE);
        }
        // The position is read when the click happens, not captured at bind time, so it still
        // matches the row after rows above it are inserted or removed.
        view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.itemDelete(helper.getAdapterPosition());
                }
            }
        });

        userNameTv.setText(content.getMemberNickname());
        timeTv.setText(content.getPublishTime());
        List<BLPicBean> pictureUrlList = content.getPictureUrlList();
        // The grid container is shown only for a non-empty picture list; a new NineGridRvAdapter
        // and GridLayoutManager are created on each bind.
        if (pictureUrlList != null && pictureUrlList.size() > 0) {
            ll_nine_container.setVisibility(View.VISIBLE);
            NineGridRvAdapter nineGridRvAdapter = new NineGridRvAdapter(null);
            //设置九宫图的布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    List<NineGridMultiItemEntity> list = nineGridRvAdapter.getData();
                    if (list != null && list.size() > 0) {
                        NineGridMultiItemEntity model = list.get(position);
                        if (model != null) {
                            return model.getSpanSize();
                        }
                    }
                    return 3;
                }
            });
            rv_nine.setLayoutManager(layoutManager);
            rv_nine.setHasFixedSize(false);
            rv_nine.setAdapter(nineGridRvAdapter);
            // Suppresses layout requests and scrolling of the inner grid so it behaves as a static
            // block inside the row.
            rv_nine.setLayoutFrozen(true);
            // Only the two image views report clicks, and both open the same viewer.
            nineGridRvAdapter.addChildClickViewIds(R.id.iv_bg, R.id.iv_bg_more);
            nineGridRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.iv_bg || view.getId() == R.id.iv_bg_more) {
                        //九宫图
                        List<NineGridMultiItemEntity> list = nineGridRvAdapter.getData();
                        // The viewer list is built from every non-null grid entry, preferring the
                        // original-size URL and falling back to the thumbnail URL; the tapped
                        // position is passed as a string index into that list.
                        if (list != null && list.size() > 0) {
                            ArrayList<String> imageList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                NineGridMultiItemEntity model = list.get(i);
                                if (model != null) {
                                    NineGridBean nineGridBean = model.getNineGridBean();
                                    if (nineGridBean != null) {
                                        String originalUrl = nineGridBean.getOriginalUrl();
                                        String url = nineGridBean.getPicUrl();
                                        if (!TextUtils.isEmpty(originalUrl)) {
                                            imageList.add(originalUrl);
                                        } else {
                                            imageList.add(url);
                                        }
                                    }
                                }
                            }
                            //跳转到图片浏览页面
                            TJAppProviderImplWrap.getInstance().handleImagesActivity(context, imageList, String.valueOf(position));
                        }
                    }
                }
            });
            // More than one picture turns each non-null picture into a type-2000 tile; exactly one
            // picture becomes a single type-1000 entry, matching the two layouts NineGridRvAdapter
            // registers.
            if (pictureUrlList.size() > 1) {
                List<NineGridMultiItemEntity> otherList = new ArrayList<>();
                for (int i = 0; i < pictureUrlList.size(); i++) {
                    BLPicBean picBean = pictureUrlList.get(i);
                    if (picBean != null) {
                        NineGridMultiItemEntity model = new NineGridMultiItemEntity(2000, 1);
                        NineGridBean nineGridBean = new NineGridBean();
                        String picUrl = picBean.getPicUrl();
                        nineGridBean.setPicUrl(picUrl);
                        String originalUrl = picBean.getOriginalPicUrl();
                        nineGridBean.setOriginalUrl(originalUrl);
                        String h = picBean.getPicHeight();
                        // Sizes arrive as strings: empty stores 0, any other text must parse as an
                        // int or parseInt throws NumberFormatException. Type-2000 tiles are drawn
                        // as fixed squares, so these values are not read for them.
                        if (!TextUtils.isEmpty(h)) {
                            nineGridBean.setPicHeight(Integer.parseInt(h));
                        } else {
                            nineGridBean.setPicHeight(0);
                        }
                        String w = picBean.getPicWidth();
                        if (!TextUtils.isEmpty(w)) {
                            nineGridBean.setPicWidth(Integer.parseInt(w));
                        } else {
                            nineGridBean.setPicWidth(0);
                        }
                        model.setNineGridBean(nineGridBean);
                        otherList.add(model);
                    }
                }
                nineGridRvAdapter.setNewData(otherList);
            } else {
                //只有一张
                List<NineGridMultiItemEntity> singList = new ArrayList<>();
                BLPicBean picBean = pictureUrlList.get(0);
                // A null first picture leaves the new grid adapter without data, so the container
                // is shown with nothing in it.
                if (picBean != null) {
                    NineGridMultiItemEntity model = new NineGridMultiItemEntity(1000, 3);
                    NineGridBean nineGridBean = new NineGridBean();
                    String picUrl = picBean.getPicUrl();
                    nineGridBean.setPicUrl(picUrl);
                    String originalUrl = picBean.getOriginalPicUrl();
                    nineGridBean.setOriginalUrl(originalUrl);
                    Log.e("TAG", "单张图图片===>" + picUrl);
                    String h = picBean.getPicHeight();
                    // For the single image the size matters: NineGridRvAdapter scales the cell
                    // from these values and treats 0 as unknown.
                    if (!TextUtils.isEmpty(h)) {
                        nineGridBean.setPicHeight(Integer.parseInt(h));
                    } else {
                        nineGridBean.setPicHeight(0);
                    }
                    String w = picBean.getPicWidth();
                    if (!TextUtils.isEmpty(w)) {
                        nineGridBean.setPicWidth(Integer.parseInt(w));
                    } else {
                        nineGridBean.setPicWidth(0);
                    }
                    model.setNineGridBean(nineGridBean);
                    singList.add(model);
                    nineGridRvAdapter.setNewData(singList);
                }

            }

        } else {
            ll_nine_container.setVisibility(View.GONE);
        }


        // An empty avatar URL falls back to the bundled default avatar.
        if (!TextUtils.isEmpty(content.getMemberResourceUrl())) {
            GlideUtils.loadCircleImage(userPhotoIv, content.getMemberResourceUrl());
        } else {
            userPhotoIv.setImageResource(R.mipmap.defaultavatar);
        }
        String address = content.getAddress();
        if (type == MAIN_LIST) {
            int userId = User.getInstance().getUserId();
            // The "me" tag appears only for a positive user id whose string form equals the post's
            // member id, and only for status 0, which the personal list labels as not yet
            // reviewed.
            if (userId > 0) {
                if (content.getMemberId().equals(userId + "") && content.getStatus() == 0) {
                    tvMe.setVisibility(View.VISIBLE);
                } else {
                    tvMe.setVisibility(View.GONE);
                }
            } else {
                tvMe.setVisibility(View.GONE);
            }
            // The audit label is always hidden in the main feed.
            tv_myshow_audit.setVisibility(View.GONE);


            // setGone with false shows the address row and with true removes it, so an empty
            // address takes no space.
            if (!TextUtils.isEmpty(address)) {
                helper.setGone(R.id.ll_address, false);
                tvAddress.setText(address);
            } else {
                helper.setGone(R.id.ll_address, true);
            }
        } else {

            if (!TextUtils.isEmpty(address)) {
                helper.setGone(R.id.ll_address, false);
                tvAddress.setText(address);
            } else {
                helper.setGone(R.id.ll_address, true);
            }
            // Shadows the field with the view's own context, used only to read the status colors.
            Context context = tvAddress.getContext();
            //审核状态
            if (content.getStatus() == 0) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("未审核");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_0060c2));
            } else if (content.getStatus() == 1) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_00c284));
            } else if (content.getStatus() == 2) {
                tv_myshow_audit.setVisibility(View.VISIBLE);
                tv_myshow_audit.setText("审核未通过");
                tv_myshow_audit.setTextColor(context.getResources().getColor(R.color.color_d70c2a));
            } else {
                tv_myshow_audit.setVisibility(View.GONE);
            }
        }

        int id = content.getId();
        // id and content are captured per bind, so the listener opens the detail page of the post
        // this row currently shows.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpRout.launchBaoLiaoDetialActivity(context, id, content.getTitle());
            }
        });
        // iv_baoliao_video_tag is hidden in both branches; only rl_video depends on whether a
        // stream exists.
        boolean existStream = content.isIsExistStream();
        if (existStream) {
            iv_baoliao_video_tag.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            BLVideoBean streamInfo = content.getStreamInfo();
            if (streamInfo != null) {
                ViewGroup.LayoutParams layoutParams = iv_video.getLayoutParams();
                int videoHeight = streamInfo.getVideoHeight();
                int videoWidth = streamInfo.getVideoWidth();
                // The thumbnail box is two thirds of the screen width less 30dp, at a 3:4 ratio:
                // on a 1080px screen where 30dp is 90px, (1080 - 90) * 2 / 3 = 660, so a portrait
                // video gets 495 x 660 and a landscape or square one 660 x 495.
                if (videoWidth < videoHeight) {
                    int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(context, 30)) * 2 / 3;
                    layoutParams.width = width * 3 / 4;
                    layoutParams.height = width;
                } else {
                    int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(context, 30)) * 2 / 3;
                    layoutParams.height = width * 3 / 4;
                    layoutParams.width = width;
                }
                GlideUtils.loaderHanldeRoundImage(streamInfo.getSamplePicUrl(), iv_video);
            }
        } else {
            iv_baoliao_video_tag.setVisibility(View.GONE);
            rl_video.setVisibility(View.GONE);
        }
        //评论数
        int commentCount = content.getCommentCount();
        // Zero or a negative count shows the "评论" label instead of a number.
        if (commentCount > 0) {
            tv_comment.setText(commentCount + "");
        } else {
            tv_comment.setText("评论");
        }
        //顶数
        int topCount = content.getTopCount();
        // The top control gets the bao-liao content type value, the post id as a string, the
        // current count and Top.NORMAL.
        tl_top.setTopData(new Top(TypeContent.BAOLIAO.value(), id + "", topCount, Top.NORMAL));
        //底部评论区
        if (content.getCommentArr() != null && content.getCommentArr().size() > 0) {
            ArrayList<CommentArrBean> commentArr = content.getCommentArr();
            Context context1 = iv_triangle.getContext();

            LinearLayoutManager manager = new LinearLayoutManager(context1);

            myshow_comment_list.setLayoutManager(manager);
            BaoLiaoListCommentAdapter baoLiaoListCommentAdapter = new BaoLiaoListCommentAdapter(context1, commentArr);
            myshow_comment_list.setAdapter(baoLiaoListCommentAdapter);
            myshow_comment_list.setVisibility(View.VISIBLE);
            iv_triangle.setVisibility(View.VISIBLE);
        } else {
            myshow_comment_list.setVisibility(View.GONE);
            iv_triangle.setVisibility(View.GONE);
        }
        //是否是推荐列表
        helper.setGone(R.id.ll_top_comment, isFromRecommend);

        //展开/收起
        TextView ivTitleArrow = helper.getView(R.id.iv_title_arrow);
        // The expanded flag lives on the bean, not the view, so a recycled row shows each post in
        // its own state; the click flips it and tells the text view to redraw.
        ivTitleArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setExpanded(!content.isExpanded());
                tvTitle.setChanged(content.isExpanded());
            }
        });
        // setText applies the stored state; the callbacks switch the arrow label between 收起 and 展开
        // and show the arrow only when the text reaches its line limit, so short descriptions get
        // no toggle.
        tvTitle.setText(content.getDescription(), content.isExpanded(),
                new ExpandTextView.Callback() {
                    @Override
                    public void onExpand() {
                        ivTitleArrow.setText("收起");
                    }

                    @Override
                    public void onCollapse() {
                        ivTitleArrow.setText("展开");
                    }

                    @Override
                    public void onMaxLineCount(boolean maxLineReached) {
                        if (maxLineReached){
                            ivTitleArrow.setVisibility(View.VISIBLE);
                        }else {
                            ivTitleArrow.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoss() {

                    }
                });
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * May be left null; the delete click then does nothing.
     */
    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    //回调接口
    public interface ItemDeleteCallBack {
        /**
         * Receives the adapter position read at click time.
         */
        void itemDelete(int position);
    }
}
