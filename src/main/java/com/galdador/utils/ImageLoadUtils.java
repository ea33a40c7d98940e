package com.galdador.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Loads a picture (local path, file:///android_asset/... or http URL) into an ImageView with Glide. */
public class ImageLoadUtils {

    /** Fitted by the view's scale type. */
    public static void load(Context context, String path, ImageView view) {
        // Glide ties the request to the context's lifecycle and cancels it when that context is
        // destroyed.
        Glide.with(context).load(path).into(view);
    }

    /** Keeps the whole picture (no crop), e.g. for zoomable views. */
    public static void loadWithoutScale(Context context, String path, ImageView view) {
        // dontTransform drops Glide's fit and crop transformation, so the whole bitmap reaches the
        // view.
        Glide.with(context).load(path).dontTransform().into(view);
    }

    /** Skips the caches: the file at the path may be rewritten (signatures). */
    public static void loadImage(Context context, String path, ImageView view) {
        // Neither the memory cache nor the disk cache is read or written, so each call decodes the
        // file afresh.
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }
}
