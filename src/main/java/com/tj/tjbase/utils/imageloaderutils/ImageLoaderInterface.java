/*
 * Gives implementers shared access to one Universal Image Loader instance plus three display
 * presets. The loader field is set through the nested holder. The holder gives the singleton a
 * default configuration only if nothing has configured it yet.
 */
package com.tj.tjbase.utils.imageloaderutils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tj.tjbase.R;

import org.xutils.x;

/**
 * 实现此接口即可直接使用imageLoader及默认显示配置；首次使用时以应用Context初始化ImageLoader
 */
public interface ImageLoaderInterface {

    /**
     * Interface fields are implicitly static final, so this runs once when the interface is
     * initialized and every implementer sees the same loader.
     */
    ImageLoader imageLoader = ImageLoaderHolder.get();

    /** 普通图片 */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_bg)
            .showImageForEmptyUri(R.mipmap.tjbase_default_bg)
            .showImageOnFail(R.mipmap.tjbase_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** 头像 */
    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.tjbase_default_round_bg)
            .showImageForEmptyUri(R.mipmap.tjbase_default_round_bg)
            .showImageOnFail(R.mipmap.tjbase_default_round_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** 无占位图 */
    DisplayImageOptions optionsEmpty = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    final class ImageLoaderHolder {
        private ImageLoaderHolder() {
        }

        /**
         * Returns the singleton; init is skipped when a configuration is already set, so a loader
         * configured elsewhere keeps its settings.
         */
        static ImageLoader get() {
            ImageLoader loader = ImageLoader.getInstance();
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(x.app()));
            }
            return loader;
        }
    }
}
