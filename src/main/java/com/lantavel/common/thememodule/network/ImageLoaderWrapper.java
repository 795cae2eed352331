/*
 * Wraps the process-wide ImageLoader singleton in static calls, and init must run before the rest.
 * init creates a Handler and default display options holding the caller's loading, empty-URL and
 * error drawables. It also builds a configuration (keyboard or theme profile) with an LRU memory
 * cache, a disk cache in the app cache path named by URL hash, and CustomImageDownloader. Every
 * other action first checks initialization and does nothing, or returns false, when it is missing.
 * release tears the loader down and clears the static state so init can run again.
 */
package com.lantavel.common.thememodule.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.lantavel.common.thememodule.utils.CacheUtils;
import com.lantavel.common.thememodule.utils.StoreUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;

/**
 * 图片加载器封装
 * 处理需开发者自定义实现的功能，所有图片加载待的调用，都通过该类的静态API进行调用
 * */

public class ImageLoaderWrapper {
    private final static String TAG = ImageLoaderWrapper.class.getSimpleName();
    
    /***
     * 根据默认UniversalImageLoader, 初始化方式要求，需要初始化传递一系列对象
     * 其中涉及到UI对象，底层包未做资源引入，需要由外部项目进行资源引入
     * 无法独立完成"加载中", "为空URL", "加载失败"图片资源
     * 需要由上层进行init，传递该对应的三个对象
     */
    
    /**
     * 供主题项目适用
     */
    public static final int THEME_CONFIG  = 0;
    
    /**
     * 供输入法项目适用
     */
    public static final int KEYBOARD_CONFIG = 1;
    
    /**
     * 本地资源的url地址前缀
     */
    public static final String LOCAL_DRAWABLE_URL_PREFIX = "drawable://";
    
    /**
     * 本地资源使用的额外显示配置
     */
    private static DisplayImageOptions sLocalDisplayOp = null;
    
   /**
    * 初始化动画处理器
    */    
   private static BitmapDisplayer sFadeInDisplayer = new FadeInBitmapDisplayer(500);
    
    /**
     * 同步加载使用的磁盘显示配置
     * 
     */
    public static final DisplayImageOptions   sDiskSyncDisplayOp    = new DisplayImageOptions.Builder()
    .cacheInMemory(true)                     // 内存缓存
    .cacheOnDisk(true)
    .imageScaleType(ImageScaleType.NONE)     // 原图
    .displayer(sFadeInDisplayer)                // 渐变显示
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();
    
    /**
     * Set by init and given to the configuration as its defaults. Display and load calls that pass
     * null options use it, and release clears it.
     */
    private static DisplayImageOptions sDefaultDisplayOp = null;
    private static ImageLoaderConfiguration sConfig = null;
    /**
     * Created inside init, so it belongs to the looper of the thread that calls init. That thread
     * must have a Looper, or the Handler constructor throws.
     */
    private static Handler   sUIHandler   = null;
    /**
     * 输入法内存专用缓存
     */
    private static final int KEYBOARD_MEMORY_CACHE_SIZE  = 10 * 1024* 1024;
    /**
     * Pixel cap for bitmaps kept in memory and for images resized before the disk cache. One
     * full-size 1024x500 RGB_565 bitmap takes 1024*500*2 = 1,024,000 bytes, so the 10 MB LRU cache
     * (10,485,760 bytes) holds about 10 of them.
     */
    private static final int KEYBOARD_MAX_CACHE_WIDTH    = 1024;
    private static final int KEYBOARD_MAX_CACHE_HEIGHT   = 500;
    
    /**
     * 主题内存专用缓存
     */
    private static final int THEME_MEMORY_CACHE_SIZE  = 15 * 1024* 1024;
    /**
     * Same cap as the keyboard profile, but the 15 MB cache (15,728,640 bytes) holds about 15
     * full-size 1024x500 RGB_565 bitmaps.
     */
    private static final int THEME_MAX_CACHE_WIDTH    = 1024;
    private static final int THEME_MAX_CACHE_HEIGHT   = 500;
    
    /**
     * 默认图片加载设置初始化
     * @param loadingDr  加载中显示的图片
     * @param emptyUrlDr URL地址为空的时候显示的图片
     * @param errorDr    加载失败的图片
     */
    public static void init(int config, Context context, Drawable loadingDr, Drawable emptyUrlDr, Drawable errorDr) {
        // While the singleton is initialized a second init is ignored, so the first call's profile
        // and drawables stay in effect. Call release first to switch profiles.
        if(ImageLoader.getInstance().isInited()) {
            Log.w(TAG, "already init, ignore it !!");
            return;
        }
        
        // The Handler has to exist before either helper runs, because both put it into the default
        // display options.
        sUIHandler = new Handler();
        // Any value other than KEYBOARD_CONFIG, for example 2, falls through to the theme profile.
        switch(config) {
            case KEYBOARD_CONFIG:
                initForKeyBoard(context, loadingDr, emptyUrlDr, errorDr);
                break;

            case THEME_CONFIG:
            default:
                initForTheme(context, loadingDr, emptyUrlDr, errorDr);
                break;
        }
    }
    
    /**
     * 为键盘载入进行的初始化
     * 定制了图片内存大小，图片文件大小
     * */
    private static void initForKeyBoard(Context context, Drawable loadingDr, Drawable emptyUrlDr, Drawable errorDr) {
        // Before the loader starts, the cache directory is checked against the 100 MB
        // DISK_CACHE_LIMIT; the log only records that the limit was exceeded.
        String cachePath = CacheUtils.resovleCachePath(context);
        if (StoreUtils.checkDirSizeLimit(cachePath, CacheUtils.DISK_CACHE_LIMIT, true)) {
            Log.i(TAG, "cache size is overload limit clean it !!");
        }
        
        // Unlike the theme profile, images are downsampled by powers of two toward the target
        // size. For example, a 2048x1000 image for a 512x250 target is decoded at 1/4.
        sDefaultDisplayOp = new DisplayImageOptions.Builder()
            .showImageOnLoading(loadingDr)           // 加载中参数
            .showImageForEmptyUri(emptyUrlDr)        // 空URL参数
            .showImageOnFail(errorDr)                // 加载失败显示
            .resetViewBeforeLoading(false)           // 不重置
            .delayBeforeLoading(0)                   // 延迟时间
            .cacheInMemory(true)                     // 内存缓存
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)     // 按2的幂次采样
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(sFadeInDisplayer)                // 渐变显示
            .handler(sUIHandler)
            .build();

        /**
         * 目前使用URL的hashCode来作为图片存储的文件名
         * */
        sConfig = new ImageLoaderConfiguration.Builder(context)
            .memoryCacheExtraOptions(KEYBOARD_MAX_CACHE_WIDTH, KEYBOARD_MAX_CACHE_HEIGHT)
            .diskCacheExtraOptions(KEYBOARD_MAX_CACHE_WIDTH, KEYBOARD_MAX_CACHE_HEIGHT, null)
            .memoryCache(new LruMemoryCache(KEYBOARD_MEMORY_CACHE_SIZE))
            .diskCache(new UnlimitedDiskCache(new File(cachePath)))
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
            .imageDownloader(new CustomImageDownloader(context))
            .imageDecoder(new BaseImageDecoder(false))
            .defaultDisplayImageOptions(sDefaultDisplayOp)
            .build();
        
        // After this, isInited returns true, and the checks in every other method depend on that.
        ImageLoader.getInstance().init(sConfig);
    }
    
    /**
     * 为主题载入进行的初始化
     * 定制了图片内存大小，图片文件大小
     * */
    private static void initForTheme(Context context, Drawable loadingDr, Drawable emptyUrlDr, Drawable errorDr) {
        // The boolean from the size check only decides whether to log; the disk cache is created
        // on this path either way.
        String cachePath = CacheUtils.resovleCachePath(context);
        if (StoreUtils.checkDirSizeLimit(cachePath, CacheUtils.DISK_CACHE_LIMIT, true)) {
            Log.i(TAG, "cache size is overload limit clean it !!");
        }
        
        // Matches the keyboard options except that ImageScaleType.NONE keeps images at full size.
        sDefaultDisplayOp = new DisplayImageOptions.Builder()
            .showImageOnLoading(loadingDr)           // 加载中参数
            .showImageForEmptyUri(emptyUrlDr)        // 空URL参数
            .showImageOnFail(errorDr)                // 加载失败显示
            .resetViewBeforeLoading(false)           // 不重置
            .delayBeforeLoading(0)                   // 延迟时间
            .cacheInMemory(true)                     // 内存缓存
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.NONE)     // 原图
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(sFadeInDisplayer)                // 渐变显示
            .handler(sUIHandler)
            .build();

        /**
         * 目前使用URL的hashCode来作为图片存储的文件名
         * */
        sConfig = new ImageLoaderConfiguration.Builder(context)
            .memoryCacheExtraOptions(THEME_MAX_CACHE_WIDTH, THEME_MAX_CACHE_HEIGHT)
            .diskCacheExtraOptions(THEME_MAX_CACHE_WIDTH, THEME_MAX_CACHE_HEIGHT, null)
            .memoryCache(new LruMemoryCache(THEME_MEMORY_CACHE_SIZE))
            .diskCache(new UnlimitedDiskCache(new File(cachePath)))
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
            .imageDownloader(new CustomImageDownloader(context))
            .imageDecoder(new BaseImageDecoder(false))
            .defaultDisplayImageOptions(sDefaultDisplayOp)
            .threadPriority(Thread.MAX_PRIORITY)
            .build();
        
        // The theme configuration also differs from the keyboard one by its 15 MB memory cache and
        // maximum thread priority.
        ImageLoader.getInstance().init(sConfig);
    }
    
    /**
     * 获取本地资源显示使用的显示参数
     */
    public static synchronized DisplayImageOptions localDisplayOptions() {
        // Built lazily and kept until release; synchronized so that concurrent first calls create
        // a single instance. Unlike the defaults, it skips the disk cache and has no placeholder
        // drawables or Handler.
        if(sLocalDisplayOp == null) {
            sLocalDisplayOp    = new DisplayImageOptions.Builder()
            // 本地资源不需要进行磁盘缓存
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .imageScaleType(ImageScaleType.NONE)
            .displayer(sFadeInDisplayer)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        }
        
        return sLocalDisplayOp;
    }
    
    /**
     * Guard shared by the public actions. Before init, or after release, it logs a warning and
     * returns false, so those calls become no-ops instead of errors.
     */
    private static boolean checkInit() {
        if(!ImageLoader.getInstance().isInited()) {
            Log.w(TAG, "before you use ImageLoaderWrapper api, you must call init !!");
            return false;
        }
        
        return true;
    }
    
    /**
     * 释放图片加载器的相关资源和数据
     */
    public static void release() {
        // The order matters. stop drops pending work, and the memory cache is cleared while the
        // configuration still exists, since clearMemoryCache needs it. destroy then drops the
        // configuration, so isInited turns false and init can run again.
        if(ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().stop();
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().destroy();
            
            // Clearing these makes a later init rebuild them, while sDiskSyncDisplayOp and
            // sFadeInDisplayer are kept.
            sLocalDisplayOp = null;
            sConfig = null;
            sDefaultDisplayOp = null;
            sUIHandler = null;
        }
    }
    
    /**
     * 暂停所有的任务，调用一次只能保持一次状态
     */
    public static void pauseImageLoader() {
        // Pausing sets a flag, not a counter, so after two pauses a single resume lets tasks run
        // again.
        if(checkInit()) {
            ImageLoader.getInstance().pause();
        }
    }
    
    /**
     * 继续所有的任务,调用一次只能保持一次状态
     */
    public static void resumeImageLoader() {
        if(checkInit()) {
            ImageLoader.getInstance().resume();
        }
    }
    
    /**
     * 提交图片显示任务
     * 该API针对本地资源url单独进行了优化
     * 同时验证了url合法性,include check URL is null
     * */
    public static void postDisplayTask(String url, ImageView displayView) {
        postDisplayTask(url, displayView, null, null);
    }
    
    /**
     * 提交图片显示任务
     * 该API针对本地资源url单独进行了优化
     * 同时验证了url合法性,include check URL is null
     * */
    public static void postDisplayTask(String url, ImageView displayView, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
        if(checkInit()) {
            if(isLocalUrl(url)) {
                ImageLoader.getInstance().displayImage(url, displayView, localDisplayOptions(), loadingListener, progressListener);
            } else {
                ImageLoader.getInstance().displayImage(url, displayView, null, loadingListener, progressListener);
            }
        }
    }
    
    /**
     * 提交图片显示任务
     * */
    public static void postDisplayTask(String url, ImageView displayView, DisplayImageOptions options, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
        if(checkInit()) {
            // The caller's options are used unchanged with no local-URL check, and null again
            // means the configured defaults.
            ImageLoader.getInstance().displayImage(url, displayView, options, loadingListener, progressListener);
        }
    }
    
    /**
     * 提交图片加载任务
     * 该API针对本地资源url单独进行了优化
     * 同时开启了线程模式，不需要UI View进行控制
     * 同时验证了url合法性,include check URL is null
     * */
    public static void postLoadTask(String url) {
        // Loads without a view, so results reach only a listener. A null target size makes the
        // loader use the configuration's memory cap of 1024x500.
        postLoadTask(url, null, null, null, null);
    }
    
    /**
     * 提交图片加载任务
     * 该API针对本地资源url单独进行了优化
     * 同时开启了线程模式，不需要UI View进行控制
     * 同时验证了url合法性,include check URL is null
     * */
    public static void postLoadTask(String url, ImageSize targetSize, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
        if(checkInit()) {
            // Same local-versus-default choice as the display overloads.
            if(isLocalUrl(url)) {
                ImageLoader.getInstance().loadImage(url, targetSize, localDisplayOptions(), loadingListener, progressListener);
            } else {
                ImageLoader.getInstance().loadImage(url, targetSize, null, loadingListener, progressListener);
            }
        }
    }
    
    /**
     * 提交图片加载任务
     * */
    public static void postLoadTask(String url, ImageSize targetSize, DisplayImageOptions options, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
        if(checkInit()) {
            // No local-URL check; the caller's options decide caching.
            ImageLoader.getInstance().loadImage(url, targetSize, options, loadingListener, progressListener);
        }
    }
    
    /**
     * 提交图片显示任务
     * 该API针对本地资源url单独进行了优化
     * 同时验证了url合法性,include check URL is null
     * */
    public static void postDisplayTask(String url, ImageAware displayView) {
        // Same as the ImageView overload, but the target can be any ImageAware.
        postDisplayTask(url, displayView, null, null);
    }
    
    /**
     * 提交图片显示任务
     * 该API针对本地资源url单独进行了优化
     * 同时验证了url合法性,include check URL is null
     * */
    public static void postDisplayTask(String url, ImageAware displayView, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
        if(checkInit()) {
            if(isLocalUrl(url)) {
                ImageLoader.getInstance().displayImage(url, displayView, localDisplayOptions(), loadingListener, progressListener);
            } else {
                ImageLoader.getInstance().displayImage(url, displayView, null, loadingListener, progressListener);
            }
        }
    }
    
    /**
     * 提交图片显示任务
     * */
    public static void postDisplayTask(String url, ImageAware displayView, DisplayImageOptions options, ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
        if(checkInit()) {
            ImageLoader.getInstance().displayImage(url, displayView, options, loadingListener, progressListener);
        }
    }
    
    /**
     * 取消正在显示的图片任务
     */
    public static void cancelLoadTask(ImageView displayView) {
        if(checkInit()) {
            // Cancels only the task tied to this view; other tasks for the same URL keep running.
            ImageLoader.getInstance().cancelDisplayTask(displayView);
        }
    }
    
    /**
     * 取消正在显示的图片任务
     */
    public static void cancelLoadTask(ImageAware displayView) {
        if(checkInit()) {
            // Same as the ImageView version, for ImageAware targets.
            ImageLoader.getInstance().cancelDisplayTask(displayView);
        }
    }
    
    /**
     * 检测一个url的地址是否在硬盘中存在，若存在，有可能
     * 图片不是最新的，url是在一个可控的变量，调用该API是
     * URL必须是可用的
     * */
    public static boolean isUrlFromDiskCache(String url) {
        // Returns true when the disk cache has a file for the url, even a zero-length one.
        // isInDiskCache below adds a length check.
        boolean retFlag = false;
        if(checkInit()) {
            DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
            if(diskCache != null) {
                File f = diskCache.get(url);
                if(f != null && f.exists()) {
                    retFlag = true;
                }
            }
        }
        
        return retFlag;
    }
    
    /**
     * 判断一个链接地址是否是本地资源的链接地址
     */
    public static boolean isLocalUrl(String url) {
        return url != null && url.startsWith(LOCAL_DRAWABLE_URL_PREFIX);
    }
    
    /**
     * 判断该URL对应的内容是否已经缓存到磁盘上
     */
    public static boolean isInDiskCache(String url) {
        boolean retFlag = false;
        if(checkInit()) {
            DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
            if(diskCache != null) {
                File f = diskCache.get(url);
                // Requires a non-empty file, so a zero-length file left in the cache counts as
                // missing.
                if(f != null && f.exists() && f.length() > 0) {
                    retFlag = true;
                }
            }
        }
        
        return retFlag;
    }
}
