package com.garlerix.mizar.utils.tools;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.utils.Logger;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 图片加载（universal-image-loader）：网络图片、本地图片、缩放旋转后的图片，图片缓存目录，以及从Uri取得本地图片路径。
 * <p>
 * Network pictures are kept in the memory cache and in the disk cache under getCacheDir(). If the
 * loader has not been set up yet (initImageLoader), the first load sets it up.
 */
public class ImageUtils {

    private static final String FILE_SCHEME = "file://";

    /**
     * 网络图片的默认显示参数。The view is cleared before loading, so a recycled list row never
     * shows the picture of another row.
     */
    private static final DisplayImageOptions DEFAULT_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .resetViewBeforeLoading(true)
            .build();

    /**
     * 初始化图片加载
     */
    public static void initImageLoader(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(getCacheFile(appContext), null, new Md5FileNameGenerator()))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DEFAULT_OPTIONS)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            initImageLoader(context);
        }
        return imageLoader;
    }

    private static File getCacheFile(Context context) {
        return StorageUtils.getIndividualCacheDirectory(context);
    }

    /**
     * 图片缓存目录
     */
    public static String getCacheDir() {
        return getCacheFile(BaseApplication.getInstance()).getAbsolutePath();
    }

    /**
     * 清空内存中暂存的图片
     */
    public static void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(ImageView imageView, String url) {
        getImageLoader(imageView.getContext()).displayImage(url, imageView, DEFAULT_OPTIONS);
    }

    /**
     * 加载网络图片，加载的结果交给listener
     */
    public static void loadImage(ImageView imageView, String url, ImageLoadingListener listener) {
        getImageLoader(imageView.getContext()).displayImage(url, imageView, DEFAULT_OPTIONS, listener);
    }

    /**
     * 加载本地图片文件
     *
     * @param isCache whether the picture is kept in the memory cache; local files never go to
     *                the disk cache
     */
    public static void loadFileImage(ImageView imageView, String path, boolean isCache) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(isCache)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();
        getImageLoader(imageView.getContext()).displayImage(toFileUri(path), imageView, options);
    }

    /**
     * 加载图片，裁剪缩放到width x height，本地图片再旋转rotateDegree度。
     * <p>
     * A local picture (isLocalPicture, a file path) is the original photo and gets the same
     * rotation that the upload gives it; a picture from the server (a URL) was rotated when it was
     * uploaded and is only scaled. The picture is cut from the middle to the width:height ratio,
     * so it is not stretched. An empty path leaves the view as it is. These pictures are not
     * kept in the memory cache, so a new photo at the same path is read again.
     */
    public static void loadScaledRotatedImage(ImageView imageView, String path, final int width, final int height,
                                              final int rotateDegree, final boolean isLocalPicture) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(!isLocalPicture)
                .considerExifParams(true)
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        Bitmap result = bitmap;
                        if (isLocalPicture && rotateDegree % 360 != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotateDegree);
                            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        if (width > 0 && height > 0) {
                            result = ThumbnailUtils.extractThumbnail(result, width, height);
                        }
                        return result;
                    }
                })
                .build();
        String uri = isLocalPicture ? toFileUri(path) : path;
        getImageLoader(imageView.getContext()).displayImage(uri, imageView, options);
    }

    private static String toFileUri(String path) {
        return path.contains("://") ? path : FILE_SCHEME + path;
    }

    /**
     * 从Uri（相册选择的结果）取得本地图片的文件路径。Null when the Uri does not lead to a file.
     */
    public static String getImagePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(scheme)) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            Logger.e("getImagePathFromUri failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
