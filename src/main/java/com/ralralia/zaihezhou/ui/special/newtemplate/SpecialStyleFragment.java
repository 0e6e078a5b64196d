/*
 * Abstract base fragment for special-topic detail screens. It sets up a collapsing header with an
 * image, title and summary, loads the special by id, and then hands drawing of the body to
 * subclasses through initViewStub, initData and bindData. initEventAndData finds the bar views,
 * registers the collapse listener, calls initData and enables the options menu. When requestData
 * succeeds, it fills mCurrentSpecial and the style fields, builds mCollectionBean, checks the
 * collect state and then calls bindData. The share and collect menu items read mCurrentSpecial and
 * mCollectionBean, and the isFold and isCollected flags let the collapse listener and setCollectBg
 * agree on icon colours.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.ColumnTemplateStyleData;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Special;
import com.ralralia.zaihezhou.styletype.StyleType;
import com.ralralia.zaihezhou.styletype.TemplateStyle;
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
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 描述：专题模板基类
 */
public abstract class SpecialStyleFragment extends JBaseFragment {
    protected static final String KEY_CONTENT_SPECIAL = "KEY_CONTENT_SPECIAL";
    protected static final String KEY_SPECIAL_ID = "KEY_SPECIAL_ID";
    protected static final String KEY_FROM_FLAG = "key_from_flag";


    /*****************************************视图属性*************************************/
    protected int mSpecialId;

    // 专题实际ID，收藏使用
    protected int mSpecialRealId;

    protected ImageView mImageTop;
    protected Toolbar mToolbar;
    protected AppBarLayout mAppBarLayout;
    protected CollapsingToolbarLayout mCollToolbar;
    protected ViewStub mViewStub;

    protected TextView mTxtTitle;
    protected TextView mTxtSummary;

    /**
     * Created lazily on the first share tap and then reused, so onActivityResult can forward login
     * results to the same instance.
     */
    private DialogShare dialogShare;
    /**
     * Stays null until requestData parses a response, and every collect action returns early while
     * it is null.
     */
    private CollectionBean mCollectionBean;

    /**
     * Null before the first successful load; the collapse listener and showShareDialog check for
     * this.
     */
    protected Special mCurrentSpecial;
    protected TabLayout mTabLayout;

    /**
     * Optional data supplied by the caller; column name, type, keyword and original flag are
     * copied into collection and tracking beans only when it is non-null.
     */
    protected Content content;

    /**
     * Sent with the content request and stored in the collection bean.
     */
    protected int fromFlag;

    /**
     * 专题模版内容
     */
    protected int mThemeStyle;
    /**
     * Parsed from the "specialContentStyle" object of the response; it is left unchanged if
     * parsing fails earlier.
     */
    protected ColumnTemplateStyleData mColumnTemplateStyleData;

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_template_layout;
    }

    /**
     * 初始化ViewStub
     */
    protected abstract void initViewStub();

    /**
     * 初始化数据到控件
     */
    protected abstract void initData();

    /**
     * 绑定后台数据
     */
    protected abstract void bindData();

    /**
     * initBarView must run first because it assigns mAppBarLayout and mImageTop, which the
     * collapse listener uses. setHasOptionsMenu comes last so the share and collection items are
     * inflated only after the toolbar is the action bar.
     */
    @Override
    protected void initEventAndData() {
        initBarView();
        setTitleToCollapsingToolbarLayout();
        initData();
        setHasOptionsMenu(true);
    }

    /**
     * 初始化Toolbar工具栏
     */
    protected void initBarView() {
        mImageTop = (ImageView) findViewById(R.id.iv_photo);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mCollToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        mTabLayout = (TabLayout) findViewById(R.id.fragment_tab);
        // 设置展开时的标题颜色
        mCollToolbar.setExpandedTitleColor(getResources().getColor(R.color.black));
        // 设置标题居左
        mCollToolbar.setCollapsedTitleGravity(Gravity.LEFT);
        // 设置标题
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtSummary = (TextView) findViewById(R.id.txt_summary);

        // The toolbar becomes the support action bar only when the host is an AppCompatActivity;
        // otherwise getActivityBar returns null and the home display flag is skipped.
        setActivityBar(mToolbar);
        if (getActivityBar() != null) {
            getActivityBar().setDisplayShowHomeEnabled(true);
        }

        setTitleToCollapsingToolbarLayout();

        // Back navigation finishes the whole host activity rather than popping this fragment.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // 清空标题
        mToolbar.setTitle("");
        // Both titles start empty, and only the collapse listener sets the real title once the
        // header is scrolled past the threshold.
        mCollToolbar.setTitle("");

        // 填充 ViewStub
        mViewStub = (ViewStub) findViewById(R.id.view_stub);
        // A ViewStub leaves the hierarchy once inflated, so initViewStub runs only while the stub
        // is still present.
        if (mViewStub != null) {
            initViewStub();
        }
    }

    private ActionBar getActivityBar() {
        ActionBar actionBar = null;
        if (getActivity() instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        return actionBar;
    }

    private void setActivityBar(Toolbar toolbar) {
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    /**
     * 标题在大图折叠到小于自身高度一半时显示
     */
    private void setTitleToCollapsingToolbarLayout() {
        // verticalOffset is 0 when fully expanded and grows more negative as the header collapses.
        // With a 600 px image, the threshold is -300: an offset of -350 shows the title with dark
        // icons, while -200 clears the title and uses white icons. Before the image is measured
        // its height is 0, so an offset of 0 takes the collapsed branch.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset <= -mImageTop.getHeight() / 2) {
                    // isFold is false once past the half point and true while the image is mostly
                    // visible, and setCollectBg reads it to choose the icon colour.
                    isFold = false;
                    if (mCurrentSpecial != null) {
                        mCollToolbar.setTitle(mCurrentSpecial.getTitle());
                    } else {
                        mCollToolbar.setTitle("");
                    }
                    mCollToolbar.setExpandedTitleColor(getResources().getColor
                            (android.R.color.transparent));
                    mCollToolbar.setCollapsedTitleTextColor(getResources().getColor(R
                            .color.black));
                    mToolbar.setNavigationIcon(R.mipmap.tjbase_black_back);

                    MenuItem item = mToolbar.getMenu().findItem(R.id.share);
                    if (item != null) {
                        // isFold is assigned just above, so refreshing the collect icon here
                        // repaints it in the colour for the new header state.
                        setCollectBg(isCollected);
                        item.setIcon(R.mipmap.tjbase_black_share);
                    }
                } else {
                    isFold = true;
                    mToolbar.setNavigationIcon(R.mipmap.tjbase_white_back);
                    mCollToolbar.setTitle("");

                    MenuItem item = mToolbar.getMenu().findItem(R.id.share);
                    if (item != null) {
                        setCollectBg(isCollected);
                        item.setIcon(R.mipmap.tjbase_white_share);
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
    }

    /**
     * The super result is always returned, so these items are never reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            // 分享到第三方
            showShareDialog();
        } else if (id == R.id.collection) {
            //收藏
            checkMemberCollect();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The dialog is built even when no special has loaded yet, but it is shown only when
     * mCurrentSpecial is non-null.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(getActivity(), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum type) {

                    switch (type) {
                        case NEWS_CARD:
                            // A news card is built from the loaded special's share fields and
                            // opened through the share provider.
                            ShareCardBean bean = new ShareCardBean(
                                    mCurrentSpecial.getShareTitle(),
                                    mCurrentSpecial.getShareSubTitle(),
                                    mCurrentSpecial.getPublishTime(),
                                    mCurrentSpecial.getShareImg(),
                                    mCurrentSpecial.getShareUrl());
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(getActivity(),bean);
                            break;
                        default:
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(mContext, "分享成功");
                    // A share is recorded in tracking only when caller content exists, but share
                    // score is added whenever the special is loaded.
                    if (mCurrentSpecial != null) {
                        if (content != null) {
                            //新增埋点功能
                            String contentId = SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, mSpecialRealId);
                            SensorsUtilDataAPP.addAppShareLib(contentId,
                                    mCurrentSpecial.getShareTitle(),
                                    SensorsUtilDataAPP.covertSortName(
                                            content.getColumnName(),
                                            content.getContent_type()),
                                    mCurrentSpecial.getShareUrl(),
                                    platform);
                        }
                        ShareAddScore.addShareScore(mCurrentSpecial.getId(), mCurrentSpecial.getTitle(), mCurrentSpecial.getContentType());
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
        if (mCurrentSpecial == null) {
            return;
        }
        dialogShare.showDialog(mCurrentSpecial.getShareTitle(), mCurrentSpecial.getShareSubTitle(), mCurrentSpecial.getShareImg(), mCurrentSpecial.getShareUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share dialog's SSO handler; before the first share tap there is no
        // dialog to forward to.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 请求专题数据
     */
    protected void requestData() {
        // The loading dialog is dismissed on success, on a parse failure and on a network error.
        showDialog("正在加载");
        try {
            // This catch covers only exceptions thrown while starting the request, not those
            // inside the callbacks.
            Api.getSpecialContentById(mSpecialId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any exception in this block, such as a missing "specialContentStyle"
                        // key, jumps to the catch. The header texts, collection bean,
                        // collect-state check and bindData are then all skipped.
                        mCurrentSpecial = JsonParser.getNewsSpecialContentById(result);
                        TemplateStyle templateStyle = JsonParser.getTemplateTheme(result);
                        mThemeStyle = StyleType.typeTheme(templateStyle.getStyle());

                        JSONObject styleObject = JsonParser.filterData(result);
                        JSONObject mapperObject = styleObject.getJSONObject("specialContentStyle");
                        mColumnTemplateStyleData = JsonParser.gson.fromJson(mapperObject.toString(), ColumnTemplateStyleData.class);

                        //设置图片
                        GlideUtils.loadImage(mImageTop, mCurrentSpecial.getImgUrl());
                        //设置专题描述
                        if (TextUtils.isEmpty(mCurrentSpecial.getSummary())){
                            mTxtSummary.setVisibility(View.GONE);
                        } else {
                            mTxtSummary.setVisibility(View.VISIBLE);
                            mTxtSummary.setText(mCurrentSpecial.getSummary());
                        }
                        mTxtTitle.setText(mCurrentSpecial.getTitle());
                        // Created with collected = false; checkMemberCollectState then replaces
                        // that value with the server's answer.
                        mCollectionBean = new CollectionBean(mSpecialRealId, mCurrentSpecial.getId(), TypeContent.SPECIAL.value(), fromFlag, false);
                        mCollectionBean.setShareUrl(mCurrentSpecial.getShareUrl());
                        mCollectionBean.setTitle(mCurrentSpecial.getTitle());
                        if (content !=null){
                            mCollectionBean.setColumnName(content.getColumnName());
                            mCollectionBean.setContent_type(content.getContent_type());
                        }
                        //设置收藏状态
                        checkMemberCollectState();
                        // bindData runs after every field above is filled, so subclasses can rely
                        // on mCurrentSpecial, mThemeStyle and mColumnTemplateStyleData.
                        bindData();
                        SensorsDataBean sensorsDataBean = new SensorsDataBean();
                        sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, mSpecialRealId));
                        sensorsDataBean.setTitle(mCurrentSpecial.getTitle());
                        sensorsDataBean.setPublish_date(mCurrentSpecial.getPublishTime());
                        sensorsDataBean.setThumbnail(mCurrentSpecial.getImgUrl());
                        if (content!=null){
                            sensorsDataBean.setColumnName(content.getColumnName());
                            sensorsDataBean.setContent_type(content.getContent_type());
                            sensorsDataBean.setKeyword(content.getKeyword());
                            sensorsDataBean.setIs_original(content.getIs_original());
                        }
                        // A read-article tracking event is sent once per successful load, with the
                        // real id converted to a special article id.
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
            throwable.printStackTrace();
        }
    }

    /**
     * Gate order for a collect tap: context present, user logged in (otherwise open login and
     * stop), bean built. The current state is then fetched from the server before clickCollection
     * acts on it.
     */
    private void checkMemberCollect() {
        if (mContext == null) return;
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }

        if (mCollectionBean == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // 请求的数据实体id
        params.put("rId", mCollectionBean.getId());
        // 请求的数据类型
        params.put("contentType", mCollectionBean.getTypeContent().value());
        BaseApi.checkMemberCollect(mContext, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result result1 = BaseJsonParser.getResult(result);
                    if (result1 != null && result1.isSuccess()) {
                        JSONObject object = new JSONObject(result);
                        // A response without "data" counts as not collected. A non-boolean "data"
                        // throws JSONException, which is caught, and nothing changes.
                        boolean isCollection = false;
                        if (object.has("data")) {
                            isCollection = object.getBoolean("data");
                        }
                        mCollectionBean.setCollection(isCollection);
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

    /**
     * Passes the bean with its refreshed state to CollectionHandler.isCollection and applies the
     * reported status, where 1 means collected, to both the icon and the bean.
     */
    private void clickCollection() {
        if (mCollectionBean == null) {
            return;
        }

        CollectionHandler.isCollection(mContext, mCollectionBean, new CallbackInterfaceCollection() {
            @Override
            public void onComplete(int status) {
                setCollectBg(status == 1);
                if (mCollectionBean != null) {
                    mCollectionBean.setCollection(status == 1);
                }
            }
        });
    }

    /**
     * Called only from requestData after mCollectionBean is built. Unlike checkMemberCollect, it
     * needs no login and only updates the icon and bean without calling clickCollection.
     */
    private void checkMemberCollectState() {
        if (mContext == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // 请求的数据实体id
        params.put("rId", mCollectionBean.getId());
        // 请求的数据类型
        params.put("contentType", mCollectionBean.getTypeContent().value());
        BaseApi.checkMemberCollect(mContext, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result result1 = BaseJsonParser.getResult(result);
                    if (result1 != null && result1.isSuccess()) {
                        JSONObject object = new JSONObject(result);
                        boolean isCollection = false;
                        if (object.has("data")) {
                            isCollection = object.getBoolean("data");
                        }
                        mCollectionBean.setCollection(isCollection);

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

    /**
     * Saves the state in isCollected so the collapse listener can repaint the icon later. The
     * selected icon ignores fold state; otherwise the icon is white over the image and black when
     * collapsed.
     */
    private void setCollectBg(boolean isCollection) {
        isCollected = isCollection;
        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.collection);
        if (menuItem != null) {
            if (isCollection) {
                menuItem.setIcon(R.mipmap.tjbase_icon_collect_select);
            } else {
                if (isFold) {
                    menuItem.setIcon(R.mipmap.tjbase_icon_collection_white);
                } else {
                    menuItem.setIcon(R.mipmap.tjbase_icon_collection_black);
                }
            }
        }
    }

    private boolean isFold = false;

    /**
     * The last known collect state; it starts false and is updated by each server check and
     * handler callback.
     */
    private boolean isCollected = false;
}
