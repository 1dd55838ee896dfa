/*
 * Loads images into ImageViews through Picasso, preferring a copy downloaded earlier into a folder
 * under the external cache directory; downloadToCache fills that folder using PRDownloader. The
 * load methods and downloadToCache all map a URL to the text after its last '/' and look for that
 * name in cachePath. Because of that shared naming, a file saved by downloadToCache is what the
 * load methods later serve. Sharing fetches a bitmap through a Picasso Target, writes it as a JPEG
 * and hands a FileProvider URI to a share chooser. A single instance is built lazily through the
 * companion SingletonHolder.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bravimex.essentials.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * 本地图片缓存工具</p>
 * 用于处理网络图片的本地缓存，每当需要使用网络图片是，首先检测图片是否在本地缓存中存在</p>
 * 如果存在，直接从缓存中加载，如果不存在，从网络加载</p>
 * 通过downloadToCache方法，可实现选定图片的下载缓存
 */

public final class ImageCache {
    /**
     * Call companion.getInstance(context) to obtain the shared cache, since the constructor is
     * private.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Full folder path: the external cache directory, a slash, then cacheDirName, fixed at
     * construction.
     */
    private String cachePath;
    private String cacheDirName;
    private Context context;
    /**
     * Picasso holds a Target only weakly, so each share's target is kept here until Picasso calls it back.
     */
    private final Set<Target> shareTargets = new HashSet<>();

    /**
     * Adapts PRDownloader's completion listener to DownloadCallback, passing each error on as its
     * toString text.
     */
    public static final class DownloadListener implements com.downloader.OnDownloadListener {
        final DownloadCallback callback;

        DownloadListener(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(com.downloader.Error error) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
            callback.onError(error.toString());
        }

        @Override
        public void onDownloadComplete() {
            callback.onSuccess();
        }
    }
    /**
     * Result of downloadToCache; onSuccess is also called at once, on the calling thread, when the
     * file is already in the folder.
     */
    public interface DownloadCallback {
        void onSuccess();
        void onError(String errorMsg);
    }

    /**
     * Start, pause and progress events need no per-download state, so one shared no-op listener of
     * each kind serves every request.
     */
    private static final class OnStartCallback implements com.downloader.OnStartOrResumeListener {
        public static final OnStartCallback INSTANCE = new OnStartCallback();

        private OnStartCallback() {}

        @Override
        public final void onStartOrResume() {
        }
    }

    private static final class OnPauseCallback implements com.downloader.OnPauseListener {
        public static final OnPauseCallback INSTANCE = new OnPauseCallback();

        private OnPauseCallback() {}

        @Override
        public final void onPause() {
        }
    }

    /**
     * Keeps the callback, but onCancel has an empty body, so a cancelled download reaches neither
     * onSuccess nor onError.
     */
    private static final class OnCancelCallback implements com.downloader.OnCancelListener {
        final DownloadCallback callback;

        OnCancelCallback(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCancel() {
        }
    }

    private static final class OnProgressCallback implements com.downloader.OnProgressListener {
        public static final OnProgressCallback INSTANCE = new OnProgressCallback();

        private OnProgressCallback() {}

        @Override
        public final void onProgress(com.downloader.Progress progress) {
        }
    }

    private ImageCache(final Context context) {
        this.context = context;
        this.cacheDirName = ".ess_images";
        StringBuilder sb = new StringBuilder();
        File externalCacheDir = this.context.getExternalCacheDir();
        // With an external cache directory of /x/cache, cachePath becomes /x/cache/.ess_images.
        this.cachePath = sb.append(externalCacheDir != null ? externalCacheDir.getPath() : null).append("/").append(this.cacheDirName).toString();
        File file = new File(this.cachePath);
        // The folder is created up front so downloads have a destination directory.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Public constructor used by ImageCacheCreator; the marker is ignored and the Context goes to
     * the private constructor.
     */
    public ImageCache(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context);
    }

    public final void loadImage(boolean isConnected, String imageUrl, ImageView imageView) {
        int lastIndexOf;
        RequestCreator _requestCreator;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        // Everything after the last '/' is the cache file name, so ".../products/rose.jpg" maps to
        // cachePath/rose.jpg; a URL with no '/' gives -1 + 1 = 0 and the whole URL becomes the
        // name.
        lastIndexOf = imageUrl.lastIndexOf('/');
        String _imageName = imageUrl.substring(lastIndexOf + 1, imageUrl.length());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_imageName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Picasso instance = Picasso.get();
        // A file found in the folder is loaded by file URI with no fade-in; otherwise the URL
        // itself goes to Picasso.
        if (DisplayUtils.DisplayHelper.exists(this.cachePath + "/" + _imageName)) {
            _requestCreator = instance.load("file:" + this.cachePath + "/" + _imageName);
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops transparency, halving bitmap
            // memory.
            _requestCreator.config(Config.RGB_565);
            _requestCreator.fit();
            _requestCreator.centerInside();
            _requestCreator.noFade();
        } else {
            if (isConnected) {
                _requestCreator = instance.load(imageUrl);
            } else {
                _requestCreator = instance.load(imageUrl);
                // When offline, OFFLINE tells Picasso to answer only from its own caches and not
                // try the network.
                _requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            }
            _requestCreator.config(Config.RGB_565);
            // fit() resizes to the ImageView's measured size, which is why these requests end in
            // into(imageView) rather than a Target.
            _requestCreator.fit();
            _requestCreator.centerInside();
        }
        _requestCreator.into(imageView);
    }

    /**
     * Same cache-first lookup as loadImage, but the placeholder is set only on the network path; a
     * file from the folder shows no placeholder and keeps Picasso's fade.
     */
    public final void loadImageWithPlaceholder(boolean isConnected, String imageUrl, ImageView imageView, int placeHolder) {
        int lastIndexOf;
        RequestCreator _requestCreator;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        lastIndexOf = imageUrl.lastIndexOf('/');
        String _imageName = imageUrl.substring(lastIndexOf + 1, imageUrl.length());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_imageName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Picasso instance = Picasso.get();
        if (DisplayUtils.DisplayHelper.exists(this.cachePath + "/" + _imageName)) {
            _requestCreator = instance.load("file:" + this.cachePath + "/" + _imageName);
            _requestCreator.fit();
            _requestCreator.config(Config.RGB_565);
        } else {
            if (isConnected) {
                _requestCreator = instance.load(imageUrl);
                _requestCreator.placeholder(placeHolder);
                _requestCreator.config(Config.RGB_565);
            } else {
                _requestCreator = instance.load(imageUrl);
                _requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
                _requestCreator.config(Config.RGB_565);
                _requestCreator.placeholder(placeHolder);
            }
            _requestCreator.fit();
        }

        _requestCreator.centerInside();
        _requestCreator.into(imageView);
    }

    public final void loadResource(int resId, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        // Loads a bundled drawable, cropped to fill the view rather than fitted inside it.
        RequestCreator _requestCreator = Picasso.get().load(resId);
        _requestCreator.config(Config.RGB_565);
        _requestCreator.fit();
        _requestCreator.centerCrop();
        _requestCreator.into(imageView);
    }

    public final void loadImageWithRadius(String imagePath, ImageView imageView, float radius) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imagePath, "imagePath");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        RequestCreator _requestCreator = Picasso.get().load(Uri.parse(imagePath));
        _requestCreator.config(Config.RGB_565);
        // The radius value is handed to rotate(), so the image is turned by that many degrees
        // before fit and centerCrop.
        _requestCreator.rotate(radius);
        _requestCreator.fit();
        _requestCreator.centerCrop();
        _requestCreator.into(imageView);
    }

    /**
     * Same cache-first lookup as loadImage, but the image is cropped to fill the view instead of
     * fitted inside it.
     */
    public final void loadImageCropped(boolean isConnected, String imageUrl, ImageView imageView) {
        int lastIndexOf;
        RequestCreator _requestCreator;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        lastIndexOf = imageUrl.lastIndexOf('/');
        String _imageName = imageUrl.substring(lastIndexOf + 1, imageUrl.length());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_imageName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Picasso instance = Picasso.get();
        if (DisplayUtils.DisplayHelper.exists(this.cachePath + "/" + _imageName)) {
            _requestCreator = instance.load("file:" + this.cachePath + "/" + _imageName);
            _requestCreator.config(Config.RGB_565);
            _requestCreator.fit();
            _requestCreator.centerCrop();
            _requestCreator.noFade();
        } else {
            if (isConnected) {
                _requestCreator = instance.load(imageUrl);
            } else {
                _requestCreator = instance.load(imageUrl);
                _requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            }
            _requestCreator.config(Config.RGB_565);
            _requestCreator.fit();
            _requestCreator.centerCrop();
        }
        _requestCreator.into(imageView);
    }

    public final void downloadToCache(String url, final DownloadCallback callback) {
        int lastIndexOf;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");
        lastIndexOf = url.lastIndexOf('/');
        String _imageName = url.substring(lastIndexOf + 1, url.length());
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(_imageName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        // A name already in the folder is not downloaded again; a new download is saved under the
        // same name the load methods look for.
        if (!DisplayUtils.DisplayHelper.exists(this.cachePath + "/" + _imageName)) {
            com.downloader.request.DownloadRequest _request = com.downloader.PRDownloader.download(url, this.cachePath, _imageName).build();
            _request.setOnStartOrResumeListener(OnStartCallback.INSTANCE);
            _request.setOnPauseListener(OnPauseCallback.INSTANCE);
            _request.setOnCancelListener(new OnCancelCallback(callback));
            _request.setOnProgressListener(OnProgressCallback.INSTANCE);
            // The outcome arrives later through DownloadListener; this method returns without
            // waiting.
            _request.start(new DownloadListener(callback));
            return;
        }
        callback.onSuccess();
    }

    public final void shareImage(String url, final Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // Picasso delivers into this Target asynchronously, and the target removes itself from
        // shareTargets whether the load succeeds or fails.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                shareTargets.remove(this);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/jpeg");
                // The bitmap is written to a new JPEG and sent as EXTRA_STREAM; if saving fails,
                // the stream extra is null.
                intent.putExtra("android.intent.extra.STREAM", saveBitmapAsUri(context, bitmap));
                // The chooser title comes from the share_image string resource.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_image)));
            }

            @Override
            public void onBitmapFailed(Exception exception, Drawable errorDrawable) {
                shareTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        shareTargets.add(target);
        Picasso.get().load(url).into(target);
    }

    /**
     * Writes into the top of the external cache directory, not cachePath, under a name made of the
     * current time in milliseconds plus .jpg, at JPEG quality 90.
     */
    public final Uri saveBitmapAsUri(Context context, Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        Uri contentUri;
        try {
            File file = new File(context.getExternalCacheDir(), String.valueOf(System.currentTimeMillis()) + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // A null bitmap still leaves an empty file, and its URI is returned.
            if (bitmap != null) {
                bitmap.compress(CompressFormat.JPEG, 90, fileOutputStream);
            }
            fileOutputStream.close();
            // The authority must match a FileProvider declared for the app whose paths cover the
            // external cache directory, or getUriForFile throws IllegalArgumentException.
            contentUri = FileProvider.getUriForFile(context, "com.bravimex.essentials.provider", file);
        } catch (IOException e) {
            // On a write failure the stack trace is printed and null is returned.
            e.printStackTrace();
            contentUri = null;
        }
        return contentUri;
    }

    /**
     * Factory given to SingletonHolder; its invoke builds the one ImageCache from a Context.
     */
    private static final class ImageCacheCreator extends kotlin.jvm.internal.Lambda<ImageCache> implements kotlin.jvm.functions.Function1<Context, ImageCache> {
        public static final ImageCacheCreator instance = new ImageCacheCreator();

        ImageCacheCreator() {
            super(1);
        }

        /**
         * getName, getOwner and getSignature describe this function as a reference to ImageCache's
         * Context constructor.
         */
        public final String getName() {
            return "<init>";
        }

        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ImageCache.class);
        }

        public final String getSignature() {
            return "<init>(Landroid/content/Context;)V";
        }

        @Override
        public final ImageCache invoke(Context p1) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(p1, "p1");
            return new ImageCache(p1, null);
        }
    }

    /**
     * Because this extends SingletonHolder, companion.getInstance(context) builds the cache on the
     * first call and returns that same object afterwards; a Context passed on any later call is
     * ignored.
     */
    public static final class Companion extends SingletonHolder<ImageCache, Context> {

        private Companion() {
            super(ImageCacheCreator.instance);
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
