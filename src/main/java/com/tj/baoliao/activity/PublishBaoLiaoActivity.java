/*
 * Lets the user compose and submit a report (爆料) made of text of up to 200 characters, up to nine
 * images or one video, a channel tag and an optional location. initEventAndData wires the views,
 * builds the tag picker, loads the channels and starts location once permission is granted. The
 * submit button checks login, bound phone and text, then uploads any picked files through
 * PushFileManager. The upload results are kept in upSucList, and toSubmit turns them, the text,
 * the channel and the location into one JSON request. mFileList backs the file grid and can also
 * hold an add-button entry. isUploading blocks repeated submits until an upload fails or the
 * submit request finishes.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 发布爆料
 */
public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();
    /**
     * Upper bound on image entries (file type 1); chooseImg subtracts the current image count from
     * it to get how many the picker may still return.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    /**
     * One video (file type 3) at most; chooseVieo refuses to open the picker once one is in
     * mFileList.
     */
    public static final int VIDEO_LIMIT_COUNT = 1;

    /**
     * Channels from the server, shared by the horizontal tag list and the options picker; the
     * picker's first-column index maps straight into this list.
     */
    private List<TagsBean> mTagsList = new ArrayList<>();//标签列表
    private List<BaoLiaoListBean> mList = new ArrayList<>();//数据列表
    /**
     * Backing list of the file grid adapter. It holds picked images (type 1), videos (type 3) and,
     * once images are picked, a trailing add entry created with type 0; the counting and upload
     * helpers filter by type, so that entry is never uploaded.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private TagsListAdapter adapter;
    private RecyclerView fileRecyclerView;
    private RecyclerView tagsRecyclerView;
    private WrapToolbar wrapToolbar;
    private OptionsPickerView optionsPickerView;
    private LinearLayout llLabel;
    private TextView tvLabelName;
    private TextView tvCurrentNum;
    private TextView tv_sum;
    private TextView addressText;
    private ImageView imgBtn;
    private ImageView videoBtn;
    private LinearLayout ll_choose;
    private TextView baoliao_uploading_btn;
    private JEditText msgEdit;
    private CheckBox cb_address;
    /**
     * Channel id sent as channelId; 0 means nothing chosen, and the key is then left out of the
     * request.
     */
    private int selectedTagsId;
    /**
     * Re-entry guard for the submit button. It is set before uploading or submitting and cleared
     * when an upload fails, when the submit request finishes, or when building the JSON throws.
     */
    private boolean isUploading = false;
    /**
     * Written by the location listener; the address and coordinates are cleared when the address
     * checkbox is unchecked, and toSubmit reads the coordinates only while it is checked.
     */
    private String localAddress;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private RelativeLayout rl_sum;
    private int mfrom;
    private int mto;
    /**
     * Character cap enforced by the text watcher, which cuts off anything beyond it.
     */
    private static final int MAX_NUM = 200;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }

    @Override
    protected void initEventAndData() {
        // Views are looked up and wired first because the later calls to initOptions, getTags and
        // location have callbacks that write to tvLabelName, the tag adapter and addressText.
        tagsRecyclerView = findViewById(R.id.tags_listview);
        fileRecyclerView = findViewById(R.id.rv_list);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        imgBtn = findViewById(R.id.imgBtn);
        videoBtn = findViewById(R.id.videoBtn);
        ll_choose = findViewById(R.id.ll_choose);
        addressText = findViewById(R.id.tv_address);
        cb_address = findViewById(R.id.cb_address);
        msgEdit = findViewById(R.id.messageEdit);
        tvCurrentNum = findViewById(R.id.tv_current_num);
        tv_sum = findViewById(R.id.tv_sum);
        rl_sum = findViewById(R.id.rl_sum);
        baoliao_uploading_btn = findViewById(R.id.baoliao_uploading_btn);
        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        baoliao_uploading_btn.setOnClickListener(this);
        llLabel = findViewById(R.id.ll_label);
        tvLabelName = findViewById(R.id.tv_label_name);
        llLabel.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new TagsListAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);
        // Single choice: every tag is unchecked first, then the tapped one is checked and its id
        // is kept for submission. The label text is not changed here; only the picker and the
        // initial load set it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < mTagsList.size(); i++) {
                    TagsBean tagsBean = mTagsList.get(i);
                    tagsBean.setCheck(false);
                }
                TagsBean tagsBean = mTagsList.get(position);
                tagsBean.setCheck(true);
                adapter.notifyDataSetChanged();
                selectedTagsId = tagsBean.getId();
            }
        });
        //文件列表相关
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        fileRecyclerView.setLayoutManager(gridLayoutManager);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        fileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped entry's file type decides the action: type 0 is the add entry and
                // opens the image picker directly, while any other type asks for confirmation
                // before removing it.
                MyFile myFile = mFileList.get(position);
                final int itemType = myFile.getFileType();
                if (itemType == 0) {//添加图片按钮
                    chooseImg();
                } else {//删除  1表示图片 3表示视频
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // position was captured when the item was tapped and is used
                                    // as the removal index once the dialog is confirmed.
                                    mFileList.remove(position);
                                    // Removing an image rebuilds the add entry so it sits at the
                                    // end again; removing a video leaves the add entry alone.
                                    if (itemType == 1) {
                                        showAddBtn();
                                    }
                                    fileAdapter.notifyDataSetChanged();
                                    // The pick-image/pick-video row reappears only if nothing at
                                    // all, add entry included, is left in the list.
                                    showChosePicVideoLayout();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }

            }
        });

        //设置拖动排序
        DragModule dragModule = new DragModule(fileAdapter);
        // Enables drag reordering of the grid through an ItemTouchHelper; the attached listener
        // only logs the positions.
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback swipeCallback = new DragAndSwipeCallback(dragModule);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(fileRecyclerView);

        // The picker is built before the tags arrive so its OK and close handlers exist, the tags
        // load asynchronously, and location starts only after a permission prompt.
        initOptions();
        getTags();
        location();
        cb_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box while GPS is off shows a toast and opens the system GPS
                // settings, and the box stays checked.
                if (isChecked) {
                    boolean gpsEnabled = LocationUtils.isGpsEnabled(mContext);
                    if (!gpsEnabled) {
                        ToastUtils.showToast("请打开GPS");
                        LocationUtils.openGpsSettings(mContext);
                    }
                }

                // Unchecking clears the saved address and sets both coordinates to 0.0; while the
                // box is unchecked toSubmit sends empty strings for all three.
                if (!cb_address.isChecked()) {
                    localAddress = "";
                    latitude = 0.0;
                    longitude = 0.0;
                }
            }
        });
        // The watcher enforces MAX_NUM and drives the character counter.
        msgEdit.addTextChangedListener(watcher);
    }

    private boolean inRange(int position) {
        return position >= 0 && position < mFileList.size();
    }

    //拖动监听器
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);
        }
    };

    /**
     * Registers mListener on the shared location service and starts the service only after fine
     * location permission is granted. If the permission is refused, nothing is started and
     * addressText is never updated.
     */
    private void location() {
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String s) {
                // The listener is registered before start so it is already in place when fixes
                // begin to arrive.
                TJBase.getInstance().getLocationService().registerListener(mListener);
                TJBase.getInstance().getLocationService().start();// 定位SDK
            }

            @Override
            public void onDenied(String s) {

            }

            @Override
            public void onDeniedWithNeverAsk(String s) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    private void getTags() {
        // Fetches the channels. The response is parsed once for its status and once for the list,
        // and mTagsList is replaced only on success.
        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result lastResult = BaoLiaoPaser.getResult(result);
                boolean success = lastResult.isSuccess();
                if (success) {
                    List<TagsBean> tagsList = BaoLiaoPaser.getTagsList(result);
                    mTagsList.clear();
                    mTagsList.addAll(tagsList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinished() {
                // onFinished runs after success and after error alike, so the first tag is
                // preselected and shown whenever the list holds anything.
                if (mTagsList.size() > 0) {
                    TagsBean tagsBean = mTagsList.get(0);
                    tagsBean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    selectedTagsId = tagsBean.getId();
                    String name = tagsBean.getName();
                    tvLabelName.setText(name);
                }
            }

            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    private void initOptions() {
        // options1 is the row picked in the one-column picker and indexes mTagsList, which
        // setPicker was given when the picker was opened.
        optionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                if (mTagsList != null && mTagsList.size() > 0) {
                    TagsBean tagsBean = mTagsList.get(options1);
                    if (tagsBean != null) {
                        selectedTagsId = tagsBean.getId();
                        String name = tagsBean.getName();
                        tvLabelName.setText(name);
                    }
                }

            }

        }).setLayoutRes(R.layout.taijibaoliao_view_picker_options, new CustomListener() {
            @Override
            public void customLayout(View view) {
                ImageView iv_close = view.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current selection to onOptionsSelect before the
                        // dialog is dismissed; the close icon dismisses without applying anything.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();


                    }
                });
            }
        })
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();
    }


    @Override
    public void onClick(View v) {
        // The image and video buttons both ask for storage and camera permissions before a picker
        // opens; a refusal only shows a toast.
        if (v.getId() == R.id.imgBtn) {
            PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
                @Override
                public void onGranted(String s) {
                    chooseImg();
                }

                @Override
                public void onDenied(String s) {
                    Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDeniedWithNeverAsk(String s) {
                    Toast.makeText(mContext, "请授权该应用缺少的必要权限", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        if (v.getId() == R.id.videoBtn) {
            PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
                @Override
                public void onGranted(String s) {
                    chooseVieo();
                }

                @Override
                public void onDenied(String s) {
                    Toast.makeText(mContext, "请授权该应用必要权限!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onDeniedWithNeverAsk(String s) {
                    Toast.makeText(mContext, "请授权该应用缺少的必要权限", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        // Submit checks run in this order: logged in, phone bound, text present, no upload in
        // progress. Each failed check returns early without touching isUploading.
        if (v.getId() == R.id.baoliao_uploading_btn) {
            if (!User.isAlreadyLogined()) {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            // An account without a phone number gets a toast and is sent to the user-info screen
            // to bind one.
            if (TextUtils.isEmpty(User.getInstance().getPhone())) {//没有绑定手机号  提示绑定
                ToastUtils.showToast("请先绑定手机号");
                TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                return;
            }
            if (StringUtil.isEmpty(msgEdit.getText().toString())) {
                ToastUtils.showToast("爆料内容不能为空");
                return;
            }
            if (isUploading) {//文件正在上传
                return;
            }
            // The flag is set before any asynchronous work, so a second tap during upload or
            // submission is ignored.
            isUploading = true;
            // The list is empty only when it holds neither a file nor the add entry; text-only
            // reports skip the upload and submit at once.
            if (mFileList.size() == 0) {//爆料没有文件 只有文字的情况
                toSubmit();
            } else {//有文件上传
                // Images are queued before videos, whatever their grid order, and the add entry is
                // excluded because only types 1 and 3 are collected.
                List<MyFile> selectedImageFiles = getSelectedFileByFileType(1);
                List<MyFile> selectedVideoFiles = getSelectedFileByFileType(3);
                List<MyFile> totalFileList = new ArrayList<>();
                totalFileList.addAll(selectedImageFiles);
                totalFileList.addAll(selectedVideoFiles);
                List<UpFile> upFiles = getUpFilesByMyFiles(totalFileList);
                // The progress dialog comes from the same upload manager and is dismissed on both
                // success and failure.
                final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
                PushFileManager.getInstance(mContext).pushFileList(upFiles, mContext, new PushFilesCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Computes a percentage from the byte counts: for example, 512 of 2048
                        // gives 25. If total were 0, the float division would give infinity or
                        // NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                        int progress = (int) ((current * 100f) / total);
                        Log.e(TAG, "onLoading__current=" + current);
                        Log.e(TAG, "onLoading__total=" + total);
                        Log.e(TAG, "onLoading__progress=" + progress);
                        progressDialog.setProgress(progress);
                    }

                    @Override
                    public void onSucess(List<UpFileCallBean> list) {
                        for (int i = 0; i < list.size(); i++) {
                            Log.e(TAG, "文件列表上传成功 onSucess:url== " + list.get(i).getUrl());
                            Log.e(TAG, "文件列表上传成功 onSucess:id== " + list.get(i).getId());
                        }
                        // The results replace any earlier ones in upSucList, and toSubmit then
                        // reads them for the picture list and stream id. isUploading stays set
                        // until the submit request finishes.
                        progressDialog.dismiss();
                        upSucList.clear();
                        upSucList.addAll(list);
                        toSubmit();

                    }

                    @Override
                    public void onFail(String s) {
                        // A failed upload closes the dialog and shows the message; nothing is submitted.
                        progressDialog.dismiss();
                        isUploading = false;
                        // The uploader's own message is shown when it has one; otherwise a generic
                        // failure text is shown.
                        ToastUtils.showToast(TextUtils.isEmpty(s) ? "文件上传失败" : s);
                    }
                });
            }

        }
        // setPicker is called on every open so the picker shows the current tag list; nothing
        // opens while that list is empty.
        if (v.getId() == R.id.ll_label) {
            if (this.optionsPickerView != null) {
                if (mTagsList != null && mTagsList.size() > 0) {
                    optionsPickerView.setPicker(mTagsList);
                    optionsPickerView.show();
                }
            }
        }
    }

    /**
     * Builds the request JSON from the text, channel, location and uploaded file ids, then posts
     * it. The progress dialog opened here is closed in the request's onFinished.
     */
    private void toSubmit() {
        showDialog("开始提交");
        try {
            JSONObject jsonObject = new JSONObject();
            // description:信息描述
            String string = msgEdit.getText().toString();
            jsonObject.put("description", string);
            //channelId:频道id，未选择时不传
            if (selectedTagsId != 0) {
                jsonObject.put("channelId", selectedTagsId);
            }
            //address:所在地址，未勾选时为空
            String strAddress = "";
            String lati = "";
            String longi = "";
            // Address and coordinates are sent only while the box is checked, otherwise all three
            // are empty strings. Coordinates go out as text, so 31.23 becomes "31.23".
            if (cb_address.isChecked()) {
                strAddress = addressText.getText().toString().trim();
                // These two labels are status texts rather than places, so an empty address is
                // sent in their place.
                if ("正在定位...".equals(strAddress)) {
                    strAddress = "";
                }
                if ("未知位置".equals(strAddress)) {
                    strAddress = "";
                }
                lati = String.valueOf(latitude);
                longi = String.valueOf(longitude);
            }
            // Province and city come from the last location fix and are sent whether or not the
            // box is checked; a null or empty value becomes an empty string.
            String prov = TextUtils.isEmpty(province) ? "" : province;
            String ct = TextUtils.isEmpty(city) ? "" : city;
            jsonObject.put("address", strAddress);
            //longitude:经度
            jsonObject.put("longitude", longi);
            //latitude:纬度
            jsonObject.put("latitude", lati);
            //province:省份
            jsonObject.put("province", prov);
            //city:城市
            jsonObject.put("city", ct);
            // source:爆料来源
            jsonObject.put("source", 3);
            // JsonArray 形式的图片列表
            JSONArray array = new JSONArray();
            // The image count comes from the type-1 results in upSucList, and each array entry
            // gets its loop index as picSort, starting at 0.
            List<UpFileCallBean> fileCallBeanList = getUpFileListByFileType(upSucList, 1);
            for (int i = 0; i < fileCallBeanList.size(); i++) {
                JSONObject js = new JSONObject();
                js.put("picId", upSucList.get(i).getId());//图片id
                js.put("picSort", i);//图片顺序
                array.put(js);
                Log.e("TAG", "上传服务器的" + upSucList.get(i).getId());
            }
            // Only the first video result becomes streamId; with no video the key is left out.
            List<UpFileCallBean> upFileListByFileType = getUpFileListByFileType(upSucList, 3);
            // streamId:视频流id，没有视频时不传
            if (upFileListByFileType.size() > 0) {
                jsonObject.put("streamId", upFileListByFileType.get(0).getId());
            }
            jsonObject.put("pictureList", array);
            BaoLiaoApi.addDiscloseMaterial(jsonObject.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess:result= " + result);
                    Result lastResult = BaoLiaoPaser.getResult(result);
                    if (lastResult.isSuccess()) {
                        // On success a refresh event is posted so report lists elsewhere can
                        // reload, then the screen closes. A failed status shows the server's
                        // message and keeps the screen open for another try.
                        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("刷新的的爆料和爆料列表");
                        ToastUtils.showToast("保存成功!");
                        finish();
                    } else {
                        ToastUtils.showToast(lastResult.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("提交失败，请稍后重试");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Closes the "开始提交" dialog on every outcome, including an error.
                    isUploading = false;
                    dismissDialog();
                }
            });
        } catch (JSONException e) {
            // Resets the guard so that submit can be tapped again.
            isUploading = false;
            e.printStackTrace();
        }
    }

    private void chooseVieo() {
        // Counts the videos already in the list: with 0 of 1, pickCount is 1 and the picker opens;
        // at the limit only a toast is shown.
        int selectedVideoFileCount = getSelectedFileCountByFileType(3);
        int pickCount = VIDEO_LIMIT_COUNT - selectedVideoFileCount;
        if (selectedVideoFileCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
            return;
        } else {
            ToastUtils.showToast("还可添加" + pickCount + "个视频");
        }
        PictureSelectorUtils.getInstance().seletVideoWithCompress(this, pickCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // A null result list adds nothing.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String path = list.get(i).getRealPath();
                        // Videos take span size 1 and, unlike images, do not add or move the add
                        // entry.
                        MyFile imageFile = new MyFile(path, 3);
                        imageFile.setSpanSize(1);
                        mFileList.add(imageFile);
                        fileAdapter.notifyDataSetChanged();
                        // Hides the initial pick row once anything is in the list.
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void hideChosePicVideoLayout() {
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
    }

    private void showChosePicVideoLayout() {
        if (mFileList.size() == 0) {
            ll_choose.setVisibility(View.VISIBLE);
        }
    }

    private void chooseImg() {
        // For example, with 4 images already chosen, pickCount is 9 - 4 = 5, and the picker is
        // limited to 5 more.
        int selectedImgCount = getSelectedFileCountByFileType(1);
        int pickCount = IMAGE_LIMIT_COUNT - selectedImgCount;
        if (selectedImgCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
            return;
        } else {
            ToastUtils.showToast("还可添加" + pickCount + "张图片");
        }
        PictureSelectorUtils.getInstance().seletImageWithCompress(this, pickCount, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String path = list.get(i).getRealPath();
                        MyFile imageFile = new MyFile(path, 1);
                        imageFile.setSpanSize(2);
                        mFileList.add(imageFile);
                        // Runs after each added image so the add entry is taken out and appended
                        // again at the end.
                        showAddBtn();
                        fileAdapter.notifyDataSetChanged();
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //选择图片后  展示最后一个添加按钮
    private void showAddBtn() {
        // Takes out any entry whose item type is 0 before a fresh add entry is appended.
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getItemType() == 0) {
                mFileList.remove(i);
            }
        }
        // The size check counts every remaining entry, videos included: 9 images leave no room, so
        // no add entry is appended, while 8 images get one.
        if (mFileList.size() < 9) {
            MyFile myFile = new MyFile("", 0);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
    }

    private int getSelectedFileCountByFileType(int fileType) {
        return getSelectedFileByFileType(fileType).size();
    }

    /**
     * Returns a new list in grid order, so callers can change it without touching mFileList.
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> myFiles = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile file = mFileList.get(i);
            if (file.getFileType() == fileType) {
                myFiles.add(file);
            }
        }
        return myFiles;
    }

    /**
     * Wraps each file together with its type so the uploader can tell images from videos; the
     * order is kept.
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> fileList) {
        List<UpFile> upFiles = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            MyFile myFile = fileList.get(i);
            UpFile upFile = new UpFile(myFile, myFile.getFileType());
            upFiles.add(upFile);
        }
        return upFiles;
    }

    //根据类型获取上传成功的ids
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> list, int fileType) {
        List<UpFileCallBean> myFiles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UpFileCallBean callBean = list.get(i);
            if (callBean.getType() == fileType) {
                myFiles.add(callBean);
            }
        }
        return myFiles;
    }

    //所有已选中的图片和视频
    private List<MyFile> getSelectedTotalFileList() {
        List<MyFile> myFiles = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getFileType() == 1 || myFile.getFileType() == 3) {
                myFiles.add(myFile);
            }
        }
        return myFiles;
    }

    /**
     * Results of the latest successful upload; toSubmit reads the ids and types from here.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();


    /**
     * Compares how many image and video entries carry a non-zero result id with how many such
     * entries exist. It returns true only when every one has an id, including when there are none.
     */
    private boolean allFileisUploadFinish() {
        int imgCount = getSelectedFileCountByFileType(1);
        int videoCount = getSelectedFileCountByFileType(3);
        int needuploadCount = imgCount + videoCount;
        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + needuploadCount);
        List<MyFile> myFiles = getSelectedTotalFileList();
        int num = 0;
        for (int i = 0; i < myFiles.size(); i++) {
            MyFile myFile = myFiles.get(i);
            if (myFile.getResultId() != 0) {
                num++;
            }
        }
        if (num != needuploadCount) {
            return false;
        }
        return true;
    }


    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is used only when it is non-null and its type code is not 167.
            if (location != null && location.getLocType() != 167) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                localAddress = location.getAddrStr();
                province = location.getProvince();
                city = location.getCity();
                Log.e("++++++++++++++++", "发布" + "latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);
                // The service stops after the first fix with a non-empty address, so later fixes
                // do not overwrite the label. Fixes without an address still update the
                // coordinates, province and city, and the service keeps running.
                if (!TextUtils.isEmpty(localAddress)) {
                    addressText.setText(localAddress);
                    TJBase.getInstance().getLocationService().stop();
                }
            }
        }
    };


    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 监听文本框内容变化事件
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 监听文本框内容改变前事件
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 监听文本框内容改变后事件
            Log.i("afterTextChanged", s.toString());
            // Text past MAX_NUM is cut off: pasting up to 230 characters deletes positions 200 to
            // 230. That delete fires this watcher again, which then finds exactly 200 characters
            // and leaves them.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            int currentIndex = s.length();
            // An empty box shows tv_sum and hides the counter row; any text swaps the two, and the
            // counter shows the current length.
            if (s.length() > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(currentIndex));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location service comes from the shared TJBase instance, so the listener is
        // unregistered here; otherwise it would keep pointing at this finished screen.
        TJBase.getInstance().getLocationService().unregisterListener(mListener); //注销掉监听
        TJBase.getInstance().getLocationService().stop(); //停止定位服务
    }

}
