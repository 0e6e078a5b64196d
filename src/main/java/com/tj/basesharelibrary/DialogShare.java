/*
 * Shows a bottom share sheet whose grid lists ShareEnum entries. Tapping an entry either maps it
 * to an Umeng SHARE_MEDIA platform and shares through a new UMShareUtil, or passes it to a
 * ShareUtilCustomMeanCallBack. Each showDialog overload stores the content, creates and shows a
 * new AlertDialog, and only then applies the window layout and content view. Share results go to
 * the given ShareUtilCallBack, or to a built-in toast callback when none is given. The host
 * activity forwards activity results through initActivityResultSsoHandler to the last UMShareUtil.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class DialogShare {
    private Activity mActivity;

    /**
     * Replaced on every platform tap and kept so that activity results reach the instance that
     * started the share.
     */
    private UMShareUtil umShareUtil;
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private Bitmap bitmap;
    private String shareImgUrl = "";
    private AlertDialog dialog;
    private List<ShareEnum> list = new ArrayList<>();

    private ShareUtilCallBack shareUtilCallBack;


    /**
     * Uses a default menu of NEWS_CARD, QQ, WECHAT and WECHAT_CIRCLE. Title and content default to
     * the app name until showDialog overwrites them.
     */
    public DialogShare(Activity activity, ShareUtilCallBack shareUtilCallBack) {
        this.mActivity = activity;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        List<ShareEnum> list = new ArrayList<>();
        list.add(ShareEnum.NEWS_CARD);
        list.add(ShareEnum.QQ);
        list.add(ShareEnum.WECHAT);
        list.add(ShareEnum.WECHAT_CIRCLE);
        this.list = list;
        if (shareUtilCallBack == null) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = shareUtilCallBack;
        }
    }


    /**
     * The list is used as given. A null or empty list leaves the grid without an adapter, so only
     * the cancel button works.
     */
    public DialogShare(Activity mActivity, List<ShareEnum> list, ShareUtilCallBack shareUtilCallBack) {
        this.mActivity = mActivity;
        this.shareUtilCallBack = shareUtilCallBack;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        this.list = list;
        if (shareUtilCallBack == null) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = shareUtilCallBack;
        }
    }


    public void showDialog(String shareTitle, String shareContent, String shareImgUrl, String shareurl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareurl;
        this.shareImgUrl = shareImgUrl;
        // Clearing the bitmap makes later shares use the URL-based UMShareUtil constructor.
        this.bitmap = null;
        dialog = generateLoginDialog();
        // Showing first matters: AlertDialog installs its own layout when first shown, so the
        // content view set afterwards is the one that stays.
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * bitmap stays set until the URL overload is called, which clears it. Until then, every
     * later share from this instance takes the bitmap path.
     */
    public void showDialog(String shareTitle, String shareContent, Bitmap bitmap) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.bitmap = bitmap;
        dialog = generateLoginDialog();
        dialog.show();
        // The content is replaced after storing, so bitmap shares send a single space as content
        // instead of the argument.
        this.shareContent = " ";
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * - 创建 Dialog
     */
    private AlertDialog generateLoginDialog() {
        return new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
    }

    private void setDialoglayout() {
        mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

        // Full width, 50% dim behind, bottom gravity and a popup animation, with dismissal allowed
        // by back or by touching outside.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mActivity.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.dimAmount = 0.5f;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation);
    }

    private void setDialogContentView() {
        View view = View.inflate(this.mActivity, R.layout.dialog_share_layout, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        if (list != null && list.size() > 0) {
            gridview.setAdapter(new ShareAdapter(mActivity, list));
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // arg2 is the tapped position in list. idValueOf covers every ShareEnum id, so
                    // it returns the same constant and never null for these entries.
                    ShareEnum shareEnum = ShareEnum.idValueOf(list.get(arg2).getId());
                    switch (shareEnum) {
                        case QQ:
                            shareFromPlatfrom(SHARE_MEDIA.QQ);
                            break;
                        case QZONE:
                            shareFromPlatfrom(SHARE_MEDIA.QZONE);
                            break;
                        case WECHAT:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN);
                            break;
                        case WECHAT_CIRCLE:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case SINA:
                            shareFromPlatfrom(SHARE_MEDIA.SINA);
                            break;
                        // NEWS_CARD, FONT_SIZE, COPY_LINK and REPORT reach the callback only when
                        // it implements ShareUtilCustomMeanCallBack. Otherwise the tap just closes
                        // the dialog.
                        default:
                            if (shareUtilCallBack != null &&
                                    shareUtilCallBack instanceof ShareUtilCustomMeanCallBack) {
                                ((ShareUtilCustomMeanCallBack) shareUtilCallBack).customMenu(shareEnum);
                            }
                            break;
                    }
                    // The sheet closes after every tap, whether or not a share started.
                    dialogDismiss();
                }
            });
        }
        dialog.getWindow().setContentView(view);
    }

    public void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulling the dialog makes isShowing return false until the next showDialog.
            dialog = null;
        }
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    private void shareFromPlatfrom(SHARE_MEDIA plat) {
        // A set bitmap selects image sharing; otherwise the URL, title, content and image URL are
        // sent.
        if (bitmap != null) {
            umShareUtil = new UMShareUtil(shareUtilCallBack,
                    mActivity, shareTitle, shareContent, bitmap);
        } else {
            umShareUtil = new UMShareUtil(shareUtilCallBack,
                    mActivity, shareUrl,
                    shareTitle, shareContent,
                    shareImgUrl);
        }
        umShareUtil.shareDialogClick(plat);
    }

    /**
     * Call this from the host activity's onActivityResult. It does nothing before the first
     * platform tap.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode,
                                             Intent data) {
        if (umShareUtil != null) {
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Fallback used when no callback is supplied: shows a toast for success, failure or cancel.
     */
    private class callBackShare implements ShareUtilCallBack {
        @Override
        public void shareSuccess(SHARE_MEDIA temp) {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "分享成功");
            }

        }

        @Override
        public void shareFailed() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "分享失败");
            }
        }

        @Override
        public void shareCancel() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "取消分享");
            }
        }

    }

}
