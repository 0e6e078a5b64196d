/*
 * Collects comment text in a dialog and posts it through one of three routes, chosen by state the
 * caller sets beforehand: the baoliao route once setBaoliao has been called, the live-channel
 * route when setIsChanel(true) was given along with a channel, and otherwise the content route
 * built from the Content passed to setContent. Every route shows a progress dialog first, then
 * reads a different success field from the JSON reply, dismisses this dialog on success and toasts
 * on failure. Closing while text is typed takes two presses less than 2.8 seconds apart, shared by
 * the close button and the back key.
 */
package com.ralralia.zaihezhou.ui.comment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.api.MMSApi;
import com.ralralia.zaihezhou.bean.Channel;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.listener.CallBack;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 评论界面
 */
public class CommentPublishDialog extends Dialog {

    /**
     * Bound by the xUtils injection in init, so it is null until that call has run.
     */
    @ViewInject(R.id.comment_edit)//评论输入框
    private EditText edit;
    private Context context;
    /**
     * Time of the last discard warning; starting at 0 makes the first close press with text always
     * warn.
     */
    private long lastTime = 0;
    /**
     * Raffle id and chance are copied at the moment of the call, and a null content throws here;
     * the default publish route needs this called first.
     */
    public void setContent(Content content){
        this.content=content;
        this.relatedRaffleId=content.getRelatedRaffleId();
        this.relatedRaffleChance=content.getRelatedRaffleChance();
    }
    private Content content;
    private ProgressDialog dialog;
    /**
     * Read only by the baoliao route.
     */
    private int baoliao_id;
    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    /**
     * Can only be switched on, and it takes precedence over the channel flag when publishing.
     */
    private boolean isBaoliao;
    public void setBaoliao() {
        isBaoliao = true;
    }

    private int relatedRaffleChance;
    private int relatedRaffleId;


    public CommentPublishDialog(Context context) {
        super(context);
        init(context);
    }

    public CommentPublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommentPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
        // Only this constructor pins the window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }


    private void init(Context context) {
        this.context = context;
        // Tapping outside does nothing, so the dialog closes only through the close button, the
        // back key or a successful publish.
        setCanceledOnTouchOutside(false);
        final View view = getLayoutInflater().inflate(R.layout.dialog_comment_publish, null);
        setContentView(view);
        // Fills the @ViewInject fields and wires the @Event handlers from the inflated view; edit
        // is usable only after this line.
        x.view().inject(CommentPublishDialog.this, view);
        edit.requestFocus();
    }

    @Event(value = {R.id.comment_close})
    private void onClickClose(View view) {
        // A true result means this press was taken as the first of a double press and only showed
        // the warning.
        if (!onClose()) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press with text typed is consumed by the warning; other keys go straight
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onClose()) {
                return true;
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when text is present and more than 2800 ms have passed since the last
     * warning. Example: a press at t=0 warns and stores 0; a press at t=1500 returns false, so the
     * caller closes; a press at t=4000 instead warns again and restarts the window.
     */
    private boolean onClose() {
        if (TextUtils.isEmpty(edit.getText().toString())) {
            return false;
        }
        if (System.currentTimeMillis() - lastTime > 2800) {
            ToastUtils.showToast("再按一次舍弃评论内容");
            lastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 显示一个加载提示框 text
     *
     * @param message
     */
    protected void showProgressDialog(String message) {
        showProgressDialog("", message);
    }

    /**
     * 显示一个加载提示框 title、message
     *
     * @param title
     * @param message
     */
    protected void showProgressDialog(String title, String message) {
        // Reuses a progress dialog that is already showing, so repeated calls never stack a second
        // one.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(getContext(), title, message);
        }
    }

    /**
     * 隐藏一个加载提示框
     */
    protected void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 提交评论
     */
    @Event(value = {R.id.comment_publish})
    private void onClickPublish(View view) {
        String comment = edit.getText().toString();
        // Empty text sends no request and shows no progress dialog.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请填写评论内容");
        } else {
            showProgressDialog("正在发表评论...");
            if (isBaoliao) {
                try {
                    // The baoliao reply counts as success when its boolean field "success" is
                    // true.
                    MMSApi.saveComment(0, baoliao_id, comment, new CallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                dismissProgressDialog();
                                // An empty reply body is treated the same as a rejected comment.
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        ToastUtils.showToast("评论成功,审核通过后显示");
                                        CommentPublishDialog.this.dismiss();
                                    } else {
                                        ToastUtils.showToast("评论失败");
                                    }
                                } else {
                                    ToastUtils.showToast("评论失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            ToastUtils.showToast("评论失败");
                            dismissProgressDialog();
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                if (isChanel) {
                    try {
                        // The channel reply counts as success only when "result" is the string
                        // "1"; a channel must have been set before this point.
                        MMSApi.addLiveComment(channel.getChannel_id(), comment, new CallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                try {
                                    dismissProgressDialog();
                                    if (!TextUtils.isEmpty(s)) {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String result = jsonObject.getString("result");
                                        if (result.equals("1")) {
                                            ToastUtils.showToast("评论成功,审核通过后显示");
                                            CommentPublishDialog.this.dismiss();
                                        } else {
                                            ToastUtils.showToast("评论失败");
                                        }
                                    } else {
                                        ToastUtils.showToast("评论失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("评论失败");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable, boolean b) {
                                ToastUtils.showToast("评论失败");
                                dismissProgressDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The content route sends the fields of the Content from setContent, with
                        // an empty string in the sixth argument.
                        Api.addCommentData(
                                content.getContentType(),
                                content.getRealId(),
                                content.getContentId(),
                                comment,
                                content.getTitle(),
                                "",
                                content.getCode(),
                                new CallBack<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        try {
                                            dismissProgressDialog();
                                            // Unlike the other two routes, this reply is parsed
                                            // without checking for an empty body; a parse failure
                                            // lands in the JSONException toast.
                                            JSONObject jsonObject = new JSONObject(s);
                                            int suc = jsonObject.getInt("suc");
                                            String message = jsonObject.getString("message");
                                            // The server's message is shown whether or not suc is
                                            // 1, so the user sees its wording in both cases.
                                            if (suc == 1) {
                                                // The raw reply goes to the shared parser only after
                                                // suc has been confirmed as 1.
                                                JsonParser.filterData(s);
                                                ToastUtils.showToast(message);
                                                CommentPublishDialog.this.dismiss();

                                                // A raffle chance is requested only when the content
                                                // carried a positive raffle id, and only after the
                                                // dialog has been dismissed.
                                                if (relatedRaffleId > 0) {
                                                    // 6: 通过评论获取抽奖机会
                                                    ShakeChanceHandler.getDrawRaffleChance(context,
                                                            relatedRaffleId, content.getRealId(),
                                                            6, null);
                                                }


                                            } else {
                                                ToastUtils.showToast(message + "");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast("评论失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable, boolean b) {
                                        ToastUtils.showToast("评论失败");
                                        dismissProgressDialog();
                                    }
                                });

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Read only by the channel route, which calls getChannel_id on it.
     */
    private Channel channel;

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    private boolean isChanel;

    /**
     * Has no effect once setBaoliao has been called, because the baoliao check runs first.
     */
    public void setIsChanel(boolean chanelFlag) {
        isChanel = chanelFlag;
    }
}
