/*
 * Shows one special topic page: it reads the topic id, an origin flag and an optional Content from
 * the arguments, requests the topic, and fills a collapsing header with an image, a title and a
 * summary. A flexbox strip of column tags and a vertical list of columns are built from the same
 * column list, and each one drives the other's selection. An AppBarLayout offset listener swaps
 * the toolbar title and icon colours as the header collapses. The share dialog and the collect
 * toggle both read mCurrentSpecial and mCollectionBean, which stay null until the request
 * succeeds, so those actions do nothing before then. Views must be bound before the listeners and
 * the request run, because every callback uses them.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Column;
import com.ralralia.zaihezhou.bean.ColumnTemplateStyleData;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.styletype.StyleType;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
import com.ralralia.zaihezhou.ui.news.adapter.SpecialAdapter;
import com.ralralia.zaihezhou.ui.special.adapter.SpecialStyle001Adapter;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.collection.CallbackInterfaceCollection;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Build this fragment with newInstance so the three argument keys below are filled; initData falls
 * back to 0 for missing ints.
 */
public class SpecialStyle001Fragment extends JBaseFragment {
    /**
     * Topic id sent to the request; initData only calls requestData when this is greater than
     * zero.
     */
    protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";

    /**
     * Optional serialized Content; when present, its real id feeds the collection and analytics
     * ids, and its column name and type are copied into those beans.
     */
    protected static final String KEY_CONTENT_SPECIAL = "KEY_CONTENT_SPECIAL";//栏目内容实体

    protected static final String KEY_FROM_FLAG = "key_from_flag";

    //顶部图
    protected ImageView mImageTop;

    protected CollapsingToolbarLayout mCollToolbar;

    //标题 摘要
    protected TextView mTxtTitle, mTxtSummary;

    protected ViewStub mViewStub;

    /**
     * Set in the request callback from the response's template style through StyleType.typeTheme
     * and passed to SpecialAdapter in bindData.
     */
    protected int mThemeStyle;

    protected ColumnTemplateStyleData mColumnTemplateStyleData;//专题模板信息

    protected int mSpecialId;

    /**
     * Stays 0 when no Content argument was given, and is then used as-is in the collection bean
     * and the analytics article id.
     */
    protected int mSpecialRealId;

    protected int fromFlag;

    /**
     * Written only by the offset listener: true while the header is less than half collapsed,
     * which makes setCollectBg use the white outline icon.
     */
    private boolean isFold = false;

    protected AppBarLayout mAppBarLayout;

    /**
     * Despite its name this is a RecyclerView of column tags laid out by a FlexboxLayoutManager in
     * bindData.
     */
    protected RecyclerView mTabLayout;//栏目标签 recyclerview

    protected Content content;//内容实体

    /**
     * Null until the request succeeds; bindData, the share dialog and the collapsed title all
     * check it first.
     */
    protected Special mCurrentSpecial;//专题

    private SpecialStyle001Adapter specialStyle001Adapter;

    private ImageView ivBack, ivShare, ivCollection;

    private TextView tvTitle;

    /**
     * 是否收藏
     */
    private boolean mCollection = false;

    /**
     * Built only in the request success path, so a collect tap before loading finishes does
     * nothing.
     */
    private CollectionBean mCollectionBean;

    /**
     * Created on the first share tap and reused afterwards; onActivityResult forwards results to
     * it.
     */
    private DialogShare dialogShare;

    /**
     * Vertical list of columns; its LinearLayoutManager supplies the first visible position used
     * to highlight the matching tag.
     */
    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearManager;

    public static SpecialStyle001Fragment newInstance(int specialId, int fromFlag, Content content) {
        SpecialStyle001Fragment fragment = new SpecialStyle001Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SPECIAL_ID, specialId);
        bundle.putInt(KEY_FROM_FLAG, fromFlag);

        // Content is left out of the bundle when null, so initData can tell the two cases apart
        // with containsKey.
        if (content != null) {
            bundle.putSerializable(KEY_CONTENT_SPECIAL, content);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        // initBarView has to run first because the offset listener and the request callbacks
        // dereference the views it finds; initData runs last since it may start the request.
        initBarView();
        setTitleToCollapsingToolbarLayout();
        initData();
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.viewstub_special_style_001_layout;
    }

    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt(KEY_SPECIAL_ID, 0);
            fromFlag = getArguments().getInt(KEY_FROM_FLAG, 0);

            if (getArguments().containsKey(KEY_CONTENT_SPECIAL)) {
                content = (Content) getArguments().getSerializable(KEY_CONTENT_SPECIAL);
                // Assumes the serialized value is a non-null Content whenever the key is present.
                mSpecialRealId = content.getRealId();
            }
        }


        // With no id (0) or a negative id no request is made and the header stays blank.
        if (mSpecialId > 0) {
            requestData();
        }

    }

    /**
     * Depends on mCurrentSpecial, mThemeStyle and mColumnTemplateStyleData, which the request
     * callback sets before calling this; when the topic has no columns, neither list gets an
     * adapter.
     */
    protected void bindData() {
        if (mCurrentSpecial == null) {
            return;
        }

        if (mCurrentSpecial.getColumns() != null && mCurrentSpecial.getColumns().size() > 0) {

            // Tags flow left to right in a row and wrap onto new lines, aligned to the start.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setJustifyContent(JustifyContent.FLEX_START);

            specialStyle001Adapter = new SpecialStyle001Adapter(mCurrentSpecial.getColumns());

            specialStyle001Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tag index is used directly as the list position to scroll to; the tapped
                    // tag is then highlighted.
                    mRecyclerView.scrollToPosition(position);

                    selectTag(position);
                }
            });

            mTabLayout.setLayoutManager(manager);
            mTabLayout.setAdapter(specialStyle001Adapter);

            SpecialAdapter adapter = new SpecialAdapter(getContext());
            adapter.setCountId(mSpecialId);
            adapter.setTemplateStyle(mThemeStyle);
            adapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            adapter.setColumns(mCurrentSpecial.getColumns());

            mRecyclerView.setAdapter(adapter);

            // View.setOnScrollChangeListener needs API 23 or later; every scroll re-highlights the
            // tag at the first visible list position, and selectTag skips the refresh when that
            // tag is already selected.
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    selectTag(mLinearManager.findFirstVisibleItemPosition());
                }
            });
        }
    }

    protected void initBarView() {
        mImageTop = (ImageView) findViewById(R.id.iv_photo);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mCollToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mTabLayout = (RecyclerView) findViewById(R.id.fragment_tab);
        // Expanded title colour is set here and changed again by the offset listener.
        mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
        mCollToolbar.setCollapsedTitleGravity(Gravity.LEFT);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtSummary = (TextView) findViewById(R.id.txt_summary);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCollection = (ImageView) findViewById(R.id.iv_collection);
        ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkMemberCollect();
            }
        });
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        // getActivityBar returns null when the host is not an AppCompatActivity, so this step is
        // skipped there.
        if (getActivityBar() != null) {
            getActivityBar().setDisplayShowHomeEnabled(true);
        }
        setTitleToCollapsingToolbarLayout();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Both titles start empty; the offset listener fills them only once the header is at least
        // half collapsed and the topic is loaded.
        tvTitle.setText("");
        mCollToolbar.setTitle("");

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);

    }

    /**
     * Returns the support action bar only for an AppCompatActivity host, otherwise null.
     */
    private ActionBar getActivityBar() {
        if (getActivity() instanceof AppCompatActivity) {
            return ((AppCompatActivity) getActivity()).getSupportActionBar();
        } else {
            return null;
        }
    }

    /**
     * Installs the toolbar only when the host is an AppCompatActivity; for other hosts it does
     * nothing.
     */
    private void setActivityBar(Toolbar toolbar) {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    private void setTitleToCollapsingToolbarLayout() {
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Threshold is half the image height: with a 600 px image, an offset of -350
                // passes -300 and takes the collapsed branch, while -200 takes the expanded
                // branch.
                if (verticalOffset <= -mImageTop.getHeight() / 2) {
                    isFold = false;
                    if (null != mCurrentSpecial) {
                        tvTitle.setText(mCurrentSpecial.getTitle());
                        mCollToolbar.setTitle(mCurrentSpecial.getTitle());
                    } else
                        mCollToolbar.setTitle("");
                    // The expanded title is made transparent so the title only appears in the
                    // collapsed bar, next to tvTitle.
                    mCollToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                    mCollToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                    tvTitle.setTextColor(getResources().getColor(R.color.base_title_color));
                    ivBack.setImageResource(R.mipmap.tjbase_black_back);
                    ivShare.setImageResource(R.mipmap.tjbase_black_share);
                    // Runs after isFold is updated so the unselected collect icon gets the colour
                    // for the new header state.
                    setCollectBg(mCollection);
                } else {
                    isFold = true;
                    mCollToolbar.setTitle("");
                    tvTitle.setText("");
                    ivBack.setImageResource(R.mipmap.tjbase_white_back);
                    ivShare.setImageResource(R.mipmap.tjbase_white_share);
                    setCollectBg(mCollection);
                }
            }
        });
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Nothing to share until the topic has loaded.
        if (mCurrentSpecial == null) {
            return;
        }
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD://新闻卡片
                            // The news card is built from the topic's share title, subtitle,
                            // publish time, image and URL.
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(), new ShareCardBean(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getPublishTime(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl()));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(mContext, "分享成功");
                    // The analytics event is sent only with a Content argument, because its sort
                    // name comes from the Content's column name and type.
                    if (null != content) {//埋点
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, mSpecialRealId), mCurrentSpecial.getShareTitle(), SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()), mCurrentSpecial.getShareUrl(), share_media);
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }

        // Passes the current topic's share fields on every call, so the reused dialog always shows
        // up-to-date values.
        dialogShare.showDialog(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result data is forwarded to the share dialog's SSO handler, but only if a share was
        // started.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null)
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    protected void requestData() {
        // The loading dialog is dismissed on success, on a parse failure and on a network error; a
        // cancelled request leaves it open.
        showDialog("正在加载");

        try {

            Api.getSpecialContentById(mSpecialId, fromFlag, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    try {

                        // mCurrentSpecial is assigned before the remaining parsing, so it stays
                        // set even if a later step throws.
                        mCurrentSpecial = JsonParser.getNewsSpecialContentById(result);//专题接口信息

                        TemplateStyle templateStyle = JsonParser.getTemplateTheme(result);

                        mThemeStyle = StyleType.typeTheme(templateStyle.getStyle());

                        JSONObject json = JsonParser.filterData(result);

                        // getJSONObject throws when "specialContentStyle" is missing; the catch
                        // below then dismisses the dialog, leaving the header and lists unfilled.
                        mColumnTemplateStyleData = JsonParser.gson.fromJson(json.getJSONObject("specialContentStyle").toString(), ColumnTemplateStyleData.class);

                        //顶部图片、摘要和标题
                        GlideUtils.loadImage(mImageTop, mCurrentSpecial.getImgUrl());

                        // A null or empty summary hides the view so it takes no space in the
                        // header.
                        if (TextUtils.isEmpty(mCurrentSpecial.getSummary())) {
                            mTxtSummary.setVisibility(View.GONE);
                        } else {
                            mTxtSummary.setVisibility(View.VISIBLE);
                            mTxtSummary.setText(mCurrentSpecial.getSummary());

                        }
                        mTxtTitle.setText(mCurrentSpecial.getTitle());
                        // The collection bean is built from the real id, the topic id, the SPECIAL
                        // type value, the origin flag and an initial not-collected state.
                        mCollectionBean = new CollectionBean(mSpecialRealId, mSpecialId, TypeContent.SPECIAL.value(), fromFlag, false);
                        mCollectionBean.setShareUrl(mCurrentSpecial.getShareUrl());
                        mCollectionBean.setTitle(mCurrentSpecial.getTitle());
                        if (content != null) {
                            mCollectionBean.setColumnName(content.getColumnName());
                            mCollectionBean.setContent_type(content.getContent_type());
                        }
                        // Has to follow the bean's creation, because checkMemberCollectState reads
                        // mCollectionBean without a null check.
                        checkMemberCollectState();
                        // Called after the theme and style data are parsed, because bindData
                        // passes them to SpecialAdapter.
                        bindData();
                        SensorsDataBean sensorsDataBean = new SensorsDataBean();
                        sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, mSpecialRealId));
                        sensorsDataBean.setTitle(mCurrentSpecial.getTitle());
                        sensorsDataBean.setPublish_date(mCurrentSpecial.getPublishTime());
                        sensorsDataBean.setThumbnail(mCurrentSpecial.getImgUrl());
                        if (null != content) {
                            sensorsDataBean.setColumnName(content.getColumnName());
                            sensorsDataBean.setContent_type(content.getContent_type());
                            sensorsDataBean.setKeyword(content.getKeyword());
                            sensorsDataBean.setIs_original(content.getIs_original());
                        }
                        // Reports the article view with the topic fields, plus the Content fields
                        // when a Content was given.
                        SensorsDataAPP.readArticleAPP(sensorsDataBean);
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dismissDialog();
                    // A network failure only shows a toast; the page keeps its empty state.
                    ToastTools.showToast(mContext, "加载失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

            });

        } catch (Throwable throwable) {
            // Catches anything thrown while starting the request; the loading dialog then stays
            // visible.
            throwable.printStackTrace();
        }

    }

    /**
     * Example: with tags A, B, C and B selected, position 2 clears all flags, selects C and
     * refreshes; position 2 again changes nothing; position 5 returns early.
     */
    private void selectTag(int position) {
        if (specialStyle001Adapter == null) {
            return;
        }

        List<Column> columnList = specialStyle001Adapter.getData();
        // Positions past the end of the tag list are ignored.
        if(position >= columnList.size()){
            return;
        }
        if (columnList != null && columnList.size() > 0) {
            Column clickColumn = columnList.get(position);
            if (!clickColumn.isSelect()) {
                for (int i = 0; i < columnList.size(); i++) {
                    Column column = columnList.get(i);
                    column.setSelect(false);
                }

                clickColumn.setSelect(true);
                specialStyle001Adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 验证登录并且收藏
     */
    private void checkMemberCollect() {
        // If the user is not logged in, the login screen opens and nothing else happens; they must
        // tap again after logging in.
        if (mContext != null) {
            if (!User.isAlreadyLogined()) {
                //加入登录跳转类
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }

            // Null until the topic has loaded.
            if (null != mCollectionBean) {
                final HashMap<String, Object> parms = new HashMap<>();
                // The server is asked for the current collected state first, and clickCollection
                // then acts on that fresh state instead of the cached icon.
                parms.put("rId", mCollectionBean.getContentId());
                parms.put("contentType", mCollectionBean.getTypeContent().value());
                BaseApi.checkMemberCollect(mContext, parms, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Result baseResult = BaseJsonParser.getResult(result);
                            if (null != baseResult && baseResult.isSuccess()) {
                                JSONObject jsonObject = new JSONObject(result);
                                boolean isCollection = false;
                                // A response without "data" counts as not collected.
                                if (jsonObject.has("data")) {
                                    isCollection = jsonObject.getBoolean("data");
                                }
                                mCollectionBean.setCollection(isCollection);
                                // Runs only on a successful result; a failed result or a network
                                // error leaves the icon unchanged.
                                clickCollection();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        }
    }

    /**
     * 收藏
     */
    private void clickCollection() {
        // Guards against a tap before the bean exists.
        if (mCollectionBean == null) {
            return;
        }
        CollectionHandler.isCollection(mContext, mCollectionBean, new CallbackInterfaceCollection() {
            @Override
            public void onComplete(int result) {
                // A callback result of 1 counts as collected and any other value as not; the icon
                // and the bean are both updated from it.
                setCollectBg(result == 1);
                if (mCollectionBean != null)
                    mCollectionBean.setCollection(result == 1);
            }

        });
    }

    /**
     * 验证收藏状态
     */
    private void checkMemberCollectState() {
        // Has no login check; it only syncs the icon with the server state after loading.
        if (mContext != null) {
            final HashMap<String, Object> parms = new HashMap<>();
            // Here the request id comes from getId, while checkMemberCollect uses getContentId.
            parms.put("rId", mCollectionBean.getId());
            parms.put("contentType", mCollectionBean.getTypeContent().value());
            BaseApi.checkMemberCollect(mContext, parms, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Result baseResult = BaseJsonParser.getResult(result);
                        if (null != baseResult && baseResult.isSuccess()) {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean isCollection = false;
                            if (jsonObject.has("data")) {
                                isCollection = jsonObject.getBoolean("data");
                            }
                            mCollectionBean.setCollection(isCollection);
                            // Only updates the icon here; unlike checkMemberCollect, it does not
                            // call clickCollection.
                            setCollectBg(isCollection);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * 收藏效果
     *
     * @param isCollect
     */
    private void setCollectBg(boolean isCollect) {
        // Stored so later header offset changes redraw the same state.
        mCollection = isCollect;
        // The selected icon is the same in both header states; only the unselected outline
        // switches colour, white when isFold is true and black otherwise.
        if (mCollection) {
            ivCollection.setImageResource(R.mipmap.tjbase_icon_collect_select);
        } else {
            if (isFold)
                ivCollection.setImageResource(R.mipmap.tjbase_icon_collection_white);
            else
                ivCollection.setImageResource(R.mipmap.tjbase_icon_collection_black);
        }
    }
}
