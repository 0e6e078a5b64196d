/*
 * Hosts a full-screen editor where the user writes a comment or reply, attaches up to three
 * pictures and submits it to the server. onCreate reads a CommentBean extra that supplies the
 * target content and options. It then wires the views, an EmotionMainFragment that provides the
 * picture and send buttons, and a one-shot location request. Picked pictures are compressed off
 * the main thread into temporary copies listed in currentPaths, mirrored as MyFile entries in
 * selectedFileList, and shown in three fixed slots. On send, files upload one after another, with
 * each successful picture upload starting the next. Once the last id is back, commentSubmit posts
 * the text, the joined picture ids and any location, then finishes with RESULT_OK.
 */
package com.ralralia.zaihezhou.ui.comment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.baoliao.bean.MyFile;
import com.ralralia.zaihezhou.ui.emotionkeyboardview.fragment.EmotionMainFragment;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.huodong.bean.UploadPicBean;
import com.ralralia.zaihezhou.ui.huodong.view.MyAlertDialog;
import com.ralralia.zaihezhou.utils.HttpUtils;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.ralralia.zaihezhou.utils.PictureUtil;
import com.ralralia.zaihezhou.utils.TaskResult;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.location.LocationService;
import com.tj.tjbase.function.shakes.CallbackInterface1;
import com.tj.tjbase.function.shakes.RaffleHandler;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Acts as its own click listener for the cancel and delete buttons and as the fragment's listener
 * for picking pictures and sending, so the fragment calls back into getImages and sendMessage.
 */
public class CommentEditTextActivity extends AppCompatActivity implements View.OnClickListener, EmotionMainFragment.GetImagesClickListener, EmotionMainFragment.sendMessageClickListener {
    /**
     * Static, so its value is shared by every instance of this activity; CallBack reads it to
     * decide whether to drop leftover ids and sets it to 0 when all uploads are done.
     */
    static int count;
    private EditText et_emotion;
    private TextView tilte;
    public static final String EXTRA_EMOJO = "emojo";
    private static final int REQUEST_CODE = 22;
    private EmotionMainFragment emotionMainFragment;
    private RelativeLayout ll_comment;
    private TextView btn_comment_cancel;
    private ImageView image, image1, image2;
    private ImageView delete_image, delete_image1, delete_image2;
    /**
     * Upload queue, one MyFile per attached picture, kept in the same order as currentPaths so
     * that a slot index refers to the same picture in both lists.
     */
    private List<MyFile> selectedFileList;
    /**
     * Paths of the compressed temporary copies shown in the three slots; onDestroy deletes each of
     * them.
     */
    private List<String> currentPaths = new ArrayList<>();
    /**
     * Set by the caller through CommentBean; here it only selects the title text.
     */
    private boolean isAddComment = false;
    /**
     * Ids returned by the server for uploaded files, in upload order; its size is compared with
     * selectedFileList to detect that every upload has answered.
     */
    private List<Integer> resourceIdList = new ArrayList<>();
    /**
     * Ids of uploaded files of type 1, joined by getPicPath into the picture parameter of the
     * comment request.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    private String uploadPicJson;
    /**
     * Last parsed upload response; each successful upload replaces it.
     */
    private UploadPicBean uploadPicBean;
    private RelativeLayout rl_image;
    private RelativeLayout rl_image1, rl_image2;
    /**
     * Upload progress in bytes keyed by file index, recreated for every send attempt and summed by
     * CallBack.onLoading.
     */
    SparseArray<Long> map;

    MyAlertDialog myAlertDialog;
    ProgressDialog pd;
    /**
     * Sum of the sizes of all files in the current send attempt, used as the denominator of the
     * progress percentage.
     */
    long totalSize1 = 0;
    /**
     * Handles of started uploads so the cancel dialog can stop them; an entry is null when
     * uploadFile starts nothing.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    String accessUrlPersonPhoto = null;
    /**
     * Sent as the comment type; stays 1 when no CommentBean is passed.
     */
    private int type = 1;
    /**
     * Filled asynchronously by location(); stays null if permission is denied or no fix arrives
     * before submission, and then empty location fields are sent.
     */
    private BDLocation mbdLocation;
    private boolean isSupportEmo = true;
    /**
     * A value above 0 makes a successful comment ask for a raffle chance before finishing.
     */
    private int relatedRaffleId;
    private String parentId;
    private CommentBean content;
    private int guestSpeechId;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edittext);
        Intent intent = getIntent();
        context = this;
        // When the extra is absent, every field below keeps its default.
        content = (CommentBean) intent.getSerializableExtra("content");
        if (content != null) {
            relatedRaffleId = content.getRelatedRaffleId();
            isSupportEmo = content.isSupportEmo();
            isAddComment = content.isAddComment();
            parentId = content.getParentId();
            // A top-level comment is sent with parent id "0" when the bean carries none.
            if (parentId == null) {
                parentId = "0";
            }
            type = content.getTypes();
            guestSpeechId = content.getGuestSpeechId();
        }

        // Order matters: initView must find the views before listeners are attached to them and
        // before the fragment is bound to ll_comment.
        initView();
        initListentener();
        initDatas();
        location();
    }

    private void initView() {
        et_emotion = (EditText) this.findViewById(R.id.et_emotion);
        tilte = (TextView) findViewById(R.id.tilte);
        // Switches the title between the reply wording and the comment wording.
        if (isAddComment) {
            tilte.setText("回复");
        } else {
            tilte.setText("评论");
        }
        btn_comment_cancel = (TextView) this.findViewById(R.id.btn_comment_cancel);
        image = (ImageView) this.findViewById(R.id.image);
        delete_image = (ImageView) this.findViewById(R.id.delete_image);
        image1 = (ImageView) this.findViewById(R.id.image1);
        delete_image1 = (ImageView) this.findViewById(R.id.delete_image1);
        image2 = (ImageView) this.findViewById(R.id.image2);
        delete_image2 = (ImageView) this.findViewById(R.id.delete_image2);
        rl_image = (RelativeLayout) this.findViewById(R.id.rl_image);
        rl_image1 = (RelativeLayout) this.findViewById(R.id.rl_image1);
        rl_image2 = (RelativeLayout) this.findViewById(R.id.rl_image2);
        ll_comment = (RelativeLayout) this.findViewById(R.id.ll_comment);
        et_emotion.setFocusable(true);
        et_emotion.setFocusableInTouchMode(true);
        et_emotion.requestFocus();
        // The keyboard request is posted with a 100 ms delay so it runs after the edit text is
        // attached to the window and focused.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹出软键盘
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    et_emotion.requestFocus();
                    inputManager.showSoftInput(et_emotion, 0);
                }
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 监听事件接口
     */
    public void initListentener() {
        btn_comment_cancel.setOnClickListener(this);
        delete_image.setOnClickListener(this);
        delete_image1.setOnClickListener(this);
        delete_image2.setOnClickListener(this);
    }

    /**
     * selectedFileList is created here, before any picture can be added to it.
     */
    private void initDatas() {
        selectedFileList = new ArrayList<>();
        initEmotionMainFragment();
    }

    /**
     * 初始化emotionMainFragment
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", false);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", true);
        //创建fragment实例
        emotionMainFragment =
                (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // The fragment is bound to the comment area and given its options and listeners before the
        // transaction commits, so they are in place when it is shown.
        emotionMainFragment.bindToContentView(ll_comment);
        emotionMainFragment.setIsSupportEmo(isSupportEmo);
        emotionMainFragment.setContext(context);
        emotionMainFragment.setGetImagesClickListener(this);
        emotionMainFragment.setSendMessageClickListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // Adding to the back stack lets the back action pop the fragment; onBackPressed first asks
        // the fragment whether it consumes the press.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //获取位置
    private void location() {
        // Asks for fine location; only when it is granted is a single fix requested, stored in
        // mbdLocation, and the service stopped so no further updates arrive. A denial leaves
        // mbdLocation null and shows nothing.
        PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
            @Override
            public void onGranted(String permission) {
                LocationService locationService = LocationService.getInstance(x.app());//定位SDK
                locationService.requestLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        mbdLocation = bdLocation;
                        locationService.stop();
                    }
                });
            }

            @Override
            public void onDenied(String permission) {

            }

            @Override
            public void onDeniedWithNeverAsk(String permission) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onBackPressed() {
        // When the fragment does not intercept the press, the default handling runs and the
        // activity is finished.
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * 获取发送图片的id集合，并转换成字符串
     */
    private String getPicPath(List<Integer> integers) {
        // Joins ids with commas and no trailing separator; for example [12, 34, 56] gives
        // "12,34,56" and an empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < integers.size(); i++) {
            stringBuilder.append(integers.get(i));
            if (i != integers.size() - 1) {
                stringBuilder.append(",");
            }

        }
        return stringBuilder.toString();
    }


    /**
     * 评论提交
     */
    private void commentSubmit() {
        // Location fields default to empty strings so the request is still sent without a fix.
        String address = "";
        String mLocation = "";
        String mProvince = "";
        String mCity = "";
        if (mbdLocation != null) {
            address = mbdLocation.getAddrStr();
            // The coordinate pair is longitude first, then latitude, e.g. "117.2,31.8".
            mLocation = mbdLocation.getLongitude() + "," + mbdLocation.getLatitude();
            mProvince = mbdLocation.getProvince();
            mCity = mbdLocation.getCity();
        }
        String msg = et_emotion.getText().toString().trim();
        try {
            TypeFlag typeFlag = content.getTypeFlag();
            // The source flag falls back to 0 when the bean has no TypeFlag.
            int mFlag = 0;
            if (typeFlag != null) {
                mFlag = typeFlag.getmFromFlag();
            }
            // Only ids of type-1 uploads are sent, so a text-only comment sends an empty picture
            // string.
            Api.addCommentData(content.getTypeContent().value(), content.getContentId(), content.getCid(),
                    mFlag, msg, content.getTitle(),
                    "", content.getCode(), getPicPath(resourceIdList_pic).toString(), parentId, type, guestSpeechId, 0,
                    address, mLocation, mProvince, mCity, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // upLoadToJoinData creates the progress dialog before it calls
                                // this method, so the dialog can be dismissed here whatever the
                                // server answers.
                                myAlertDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(result);
                                int suc = jsonObject.getInt("suc");
                                String message = jsonObject.getString("message");
                                // suc equal to 1 means the server accepted the comment; any other
                                // value shows the server message and leaves the editor open so the
                                // user can send again.
                                if (suc == 1) {
                                    ToastUtils.showToast(message);
                                    // Analytics are reported only for content with a positive cid.
                                    if (content.getCid() > 0) {
                                        SensorsDataBean bean = new SensorsDataBean();
                                        bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(content.getTypeContent(), content.getContentId()));
                                        bean.setName(content.getTitle());
                                        bean.setColumnName(SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()));
                                        bean.setLink(content.getShareUrl());
                                        SensorsDataAPP.commentAPP(bean);
                                    }

                                    // With a related raffle the activity stays open until the
                                    // chance check answers. Every branch then sets RESULT_OK and
                                    // finishes: after opening the lottery content, after closing
                                    // the dialog, or at once when no chance is granted.
                                    if (relatedRaffleId > 0) {
                                        ShakeChanceHandler.getDrawRaffleChance(CommentEditTextActivity.this,
                                                relatedRaffleId, content.getCid(), 6,
                                                new CallbackInterface1() {
                                                    @Override
                                                    public void onComplete(boolean result, final int raffleForm) {
                                                        if (result) {
                                                            RaffleHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                                                @Override
                                                                public void onClickPositive() {
                                                                    // Builds a lottery Content for the raffle id and
                                                                    // opens it, passing the raffle form returned by the
                                                                    // chance check.
                                                                    Content mContent = new Content();
                                                                    mContent.setRaffleForm(raffleForm);
                                                                    mContent.setTypeContent(TypeContent.LOTTERY);
                                                                    mContent.setLottery_type(2);
                                                                    mContent.setId(relatedRaffleId);
                                                                    OpenHandler.openContent(CommentEditTextActivity.this, mContent);
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                                @Override
                                                                public void onClickClose() {
                                                                    setResult(Activity.RESULT_OK);
                                                                    finish();
                                                                }
                                                            });
                                                        } else {
                                                            setResult(Activity.RESULT_OK);
                                                            finish();
                                                        }
                                                    }
                                                });
                                    } else {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    ToastUtils.showToast("" + message);
                                }
                            } catch (JSONException e) {
                                // A response that is not the expected JSON is reported as a failed
                                // comment; the dialog was already dismissed above.
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A request failure keeps the editor and its text so the user can send
                            // again.
                            ToastUtils.showToast("评论失败");
                            myAlertDialog.dismiss();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
        } catch (Throwable e) {
            // Any throwable raised while building or sending the request is printed here and not
            // rethrown.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the compressed temporary copies made by CompressTask; the picker's own files are
        // not in this list.
        if (currentPaths.size() > 0) {
            for (String path : currentPaths) {
                PictureUtil.deleteTempFile(path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment_cancel:
                finish();
                break;
            case R.id.delete_image:
                // Each delete button removes the same index from both lists, keeping them aligned.
                // showImage then shifts the remaining pictures left; deleting the middle of three
                // shows the former third picture in the second slot.
                currentPaths.remove(0);
                selectedFileList.remove(0);
                showImage();
                break;
            case R.id.delete_image1:
                currentPaths.remove(1);
                selectedFileList.remove(1);
                showImage();
                break;
            case R.id.delete_image2:
                currentPaths.remove(2);
                selectedFileList.remove(2);
                showImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void getImages() {
        // The picker is limited to the remaining room: with one picture attached it allows 2 more,
        // and at three the user gets a toast instead.
        if (selectedFileList.size() < 3) {
            PictureSelectorUtils.getInstance().seletImage(this,
                    3 - selectedFileList.size(), new ImageSelectResutStringListListener() {
                        @Override
                        public void callBack(List<String> imagePaths) {
                            // A null result adds nothing.
                            if (imagePaths != null) {
                                addAttachmentView(imagePaths);
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("最多只能选择三张图片");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    public void addAttachmentView(List<String> paths) {
        // A null or empty selection starts no compression task.
        if (paths != null && paths.size() > 0) {
            String[] items = new String[0];
            for (int i = 0; i < paths.size(); i++) {
                // The list is converted to an array because AsyncTask.execute takes varargs; each
                // pass of the loop builds the same array.
                items = paths.toArray(new String[paths.size()]);
            }
            new CompressTask().execute(items);
        }
    }

    @Override
    public void sendMessage() {
        String msg = et_emotion.getText().toString().trim();
        // Sending needs text or at least one picture; whitespace-only text counts as empty because
        // of trim().
        if ((selectedFileList == null || selectedFileList.size() < 1) && TextUtils.isEmpty(msg)) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        // Returns without sending when Utils.isFastClick() is false.
        if (!Utils.isFastClick()) {
            return;
        }
        upLoadToJoinData();
    }

    /**
     * 异步压缩图片
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        /**
         * Compression runs on a worker thread, and the results are handed to onPostExecute so the
         * shared lists and views are touched only on the main thread.
         */
        private final List<String> compressedPaths = new ArrayList<>();

        /**
         * Returns OK only if every path compressed; otherwise FAILED, with the paths finished so
         * far kept in compressedPaths.
         */
        @Override
        protected TaskResult doInBackground(String... params) {

            try {
                for (String param : params) {
                    // Compressed copies are collected here and appended to currentPaths on the
                    // main thread. If one fails, the paths added before the failure are still kept.
                    compressedPaths.add(PictureUtil.compressImage(param));
                }

                return TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return TaskResult.FAILED;
        }

        @Override
        protected void onPostExecute(TaskResult taskResult) {
            // Runs on the main thread for both results, appending the new copies after those
            // already attached.
            currentPaths.addAll(compressedPaths);
            try {
                if (currentPaths.size() > 0) {
                    // selectedFileList is rebuilt from all of currentPaths rather than appended
                    // to, so old and new pictures end up in one ordered list. Each becomes a
                    // MyFile of type 1, the type that uploading and submission treat as a picture.
                    selectedFileList.clear();
                    for (int i = 0; i < currentPaths.size(); i++) {
                        if (!TextUtils.isEmpty(currentPaths.get(i))) {
                            MyFile myFile = new MyFile(currentPaths.get(i), 1);
                            selectedFileList.add(myFile);
                        }
                    }
                    showImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(taskResult);
        }
    }

    /**
     * 根据图片的数量展示对应的图片区域
     */
    private void showImage() {
        // All three slots are hidden first so a slot left over from a deleted picture does not
        // stay visible.
        rl_image.setVisibility(View.GONE);
        rl_image1.setVisibility(View.GONE);
        rl_image2.setVisibility(View.GONE);
        for (int i = 0; i < currentPaths.size(); i++) {
            // Indexes 0 and 1 fill the first two slots and any higher index fills the third;
            // getImages keeps the total at three.
            if (i == 0) {
                rl_image.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image);
            } else if (i == 1) {
                rl_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image1);
            } else {
                rl_image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image2);
            }
        }
    }

    /**
     * 上传资源文件
     */
    private Callback.Cancelable uploadFile(int tag) {
        // Starts the upload of the file at position tag; the CallBack carries that index so its
        // progress lands in the right map entry.
        Node node = ConfigKeep.getNode();
        // Seeds the progress entry with 0 so onLoading has a baseline to compare against.
        map.put(tag, 0L);
        if (tag < selectedFileList.size()) {
            // Only file types 1 and 4 are uploaded; any other type, or an index past the end,
            // returns null and starts nothing. Each CallBack receives the total size measured for
            // this attempt.
            if (selectedFileList.get(tag).getFileType() == 1 || selectedFileList.get(tag).getFileType() == 4) {
                return Api.uploadResourcePicFile(selectedFileList.get(tag), node.getNodeCode(), new CallBack(tag, totalSize1));
            }
        }
        return null;
    }

    /**
     * 评论中添加图片
     */
    private void upLoadToJoinData() {
        // A bean is created only when none exists yet; later ones come from upload responses.
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        // The SparseArray's initial capacity equals the file count.
        map = new SparseArray<>(selectedFileList.size());
        // totalSize1 and the collected ids are reset for each attempt so a retry is not measured
        // against the sizes of both attempts and does not reuse ids from an earlier attempt.
        totalSize1 = 0;
        resourceIdList.clear();
        resourceIdList_pic.clear();
        for (int i = 0; i < selectedFileList.size(); i++) {
            // e.g. files of 200 000 and 300 000 bytes give a total of 500 000, against which
            // progress is measured.
            totalSize1 += selectedFileList.get(i).length();
        }
        // A new non-cancelable progress dialog for each attempt. It is dismissed by
        // commentSubmit's callbacks, by an upload error, or by confirming either back-key dialog.
        myAlertDialog = new MyAlertDialog(this, R.style.bookinDialogStyle);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Reacting only on ACTION_UP handles each back press once, not for both down and
                // up. Returning false leaves the key unconsumed, but the dialog stays open because
                // it is not cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        boolean isConnect = HttpUtils.isNetworkConnected(CommentEditTextActivity.this);
                        if (!isConnect) {
                            netDisableUse();
                        } else {
                            netAbleUse();
                        }
                    }
                }
                return false;
            }
        });
        // Pictures are uploaded one after another starting at index 0, and the comment is posted
        // after the last upload returns; without pictures the comment is posted at once.
        if (selectedFileList != null && selectedFileList.size() > 0) {
            myAlertDialog.show();
            cancleContro.add(uploadFile(0));
        } else {
            commentSubmit();
        }
    }

    /**
     * 取消上传
     */
    private void netAbleUse() {
        // Confirming cancels every recorded upload, drops any ids already collected, resets the
        // total and closes the progress dialog; declining only shows a toast and leaves the
        // uploads running.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToastUtils.showToast("取消上传");
                for (Callback.Cancelable cancel : cancleContro) {
                    if (cancel != null) {
                        cancel.cancel();
                    }
                }
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(CommentEditTextActivity.this, "继续上传", Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 当前不可用网络
     */
    private void netDisableUse() {
        // Acknowledging clears the collected ids and the total and closes the progress dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前网络不可用，请检查网络环境");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Tracks one file's upload: on success it records the returned id and either starts the next
     * file or submits the comment, and while loading it updates the shared progress bar.
     */
    class CallBack implements Callback.ProgressCallback<String> {
        private int index;
        /**
         * Total size of all files in the attempt, captured when this upload started.
         */
        private long total;

        public CallBack(int index, long total) {
            this.index = index;
            this.total = total;
        }

        @Override
        public void onSuccess(String result) {
            try {
                uploadPicJson = result;
                if (uploadPicJson != null) {
                    Gson gson = new Gson();
                    // JsonParser.filterData extracts the payload, which Gson maps onto
                    // UploadPicBean.
                    uploadPicBean = gson.fromJson(JsonParser.filterData(uploadPicJson).toString(), UploadPicBean.class);
                }
                // When count is 1, ids left in resourceIdList are dropped before this one is
                // added.
                if (count - 1 == 0 && resourceIdList.size() > 0) {
                    resourceIdList.clear();
                }
                // A picture id takes precedence; a stream id is used only when the picture id is
                // 0, and a response with neither adds nothing.
                if (uploadPicBean.getPictureId() != 0) {
                    resourceIdList.add(uploadPicBean.getPictureId());
                } else if (uploadPicBean.getStreamId() != 0) {
                    resourceIdList.add(uploadPicBean.getStreamId());
                }
                // Completion is detected by list size. With three pictures, the first two
                // successes give sizes 1 and 2 and each starts the next index; the third gives 3
                // and submits "id1,id2,id3".
                if (resourceIdList.size() == selectedFileList.size()) {
                    count = 0;
                    //说明上传完毕
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {//为发送图片的id
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                    }
                    commentSubmit();
                } else {
                    //当前文件为图片时记录其id并继续上传下一个
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        // Only a type-1 file records its id and starts the upload of the next
                        // index.
                        resourceIdList_pic.add(resourceIdList.get(resourceIdList.size() - 1));
                        cancleContro.add(uploadFile(index + 1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any upload failure ends the attempt: the dialog closes and no further file is
            // uploaded.
            ToastUtils.showToast("评论失败");
            myAlertDialog.dismiss();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Ignores a value lower than the one already recorded for this file, so the bar never
            // moves backward.
            if (current < (map.get(index))) {
                return;
            } else {
                map.put(index, current);
            }
            long allCurr = 0;
            // Sums the latest bytes of every file started so far; finished files keep their last
            // reported value.
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                allCurr = allCurr + map.get(key);
            }
            // e.g. a total of 500 000, with the first file at 200 000 and the second at 150 000,
            // gives 0.7, shown as 70.
            float percent = (float) allCurr / (float) this.total;
            int resultSize = (int) (percent * 100);
            myAlertDialog.setProgress(resultSize);
        }
    }
}
