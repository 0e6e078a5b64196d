/*
 * Singleton wrapper around PictureSelector for picking or capturing images and videos. The gallery
 * calls all go through gallery(), which sets the Glide loader, the count limit, single or multiple
 * mode, a camera entry in the grid, and whether to compress. The camera calls open the capture
 * screen directly. Methods that take an ImageSelectResutStringListListener wrap it in
 * PathCallback, which turns each LocalMedia result into one path string. The two WithCompress
 * methods give the raw LocalMedia list to the caller's listener instead.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择与拍摄(PictureSelector)
 */
public class PictureSelectorUtils {

    private PictureSelectorUtils() {
    }

    public static PictureSelectorUtils getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final PictureSelectorUtils instance = new PictureSelectorUtils();
    }

    /** 从相册选图片，最多maxNum张 */
    public void seletImage(Activity activity, int maxNum, ImageSelectResutStringListListener listener) {
        // Compression is off here, so PathCallback takes the real path, or getPath when that is
        // empty.
        gallery(activity, PictureMimeType.ofImage(), maxNum, false).forResult(new PathCallback(listener));
    }

    /** 从相册选视频，最多maxNum个 */
    public void seletVideo(Activity activity, int maxNum, ImageSelectResutStringListListener listener) {
        gallery(activity, PictureMimeType.ofVideo(), maxNum, false).forResult(new PathCallback(listener));
    }

    /** 拍照 */
    public void makePhoto(Activity activity, ImageSelectResutStringListListener listener) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .forResult(new PathCallback(listener));
    }

    /** 录像 */
    public void makeVideo(Activity activity, ImageSelectResutStringListListener listener) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.INSTANCE)
                .forResult(new PathCallback(listener));
    }

    /** 选图片(可拍照)，结果为压缩后的图片 */
    public void seletImageWithCompress(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        // Compression is on, and the caller gets the LocalMedia objects directly, so the caller
        // picks which path to read.
        gallery(activity, PictureMimeType.ofImage(), maxNum, true).forResult(listener);
    }

    /** 选视频(可录像) */
    public void seletVideoWithCompress(Activity activity, int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        gallery(activity, PictureMimeType.ofVideo(), maxNum, true).forResult(listener);
    }

    /**
     * The limit is at least 1, and only maxNum above 1 turns on multiple mode. For example, maxNum
     * 0 or 1 gives single select with limit 1, and maxNum 9 gives multiple select up to 9.
     */
    private PictureSelectionModel gallery(Activity activity, int mimeType, int maxNum, boolean compress) {
        return PictureSelector.create(activity).openGallery(mimeType)
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(Math.max(maxNum, 1))
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(true)
                .isCompress(compress);
    }

    /**
     * 结果转为文件路径：已压缩的取压缩路径，否则取真实路径
     */
    private static class PathCallback implements OnResultCallbackListener<LocalMedia> {
        private final ImageSelectResutStringListListener listener;

        PathCallback(ImageSelectResutStringListListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            List<String> paths = new ArrayList<>();
            // A null result gives an empty list, and the listener is still called.
            if (result != null) {
                for (LocalMedia media : result) {
                    // Uses the compressed path if the item was compressed, otherwise the real
                    // path, and getPath if that is empty. Each item adds exactly one entry, so
                    // paths matches result in size and order.
                    String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = media.getPath();
                    }
                    paths.add(path);
                }
            }
            // A null listener is allowed. The result is then dropped.
            if (listener != null) {
                listener.callBack(paths);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * 选择器的图片加载
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * One shared instance with no state, used by every call.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            // Ignores the long-image view and the completion callback, and loads into imageView
            // like the simple overload.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are center-cropped. The other two loaders use Glide's
            // default scaling.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
