/*
 * Glide image loaders that share one default drawable as both placeholder and error image and
 * differ only in their transform: fit-center, rounded corners with a caller-given radius in dp, or
 * a fixed 60 dp corner radius.
 */
package com.sylevel.pos.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sylevel.pos.R;

public class GlideUtils {
    /**
     * 加载图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {

        Glide.with(context).load(url)
                .apply(RequestOptions.fitCenterTransform()
                        .placeholder(R.drawable.bg_default)
                        .error(R.drawable.bg_default))
                .into(imageView);
    }

    /**
     * 加载圆角图
     *
     * @param size 圆角半径（dp）
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int size) {

        // size is converted from dp to pixels before the transform is built, so the same value
        // gives the same visual radius at any screen density.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(size), RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.bg_default)
                        .error(R.drawable.bg_default))
                .into(imageView);
    }

    /**
     * 加载圆形图
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {

        // A fixed 60 dp radius looks fully circular only when the image's shorter side is at most
        // 120 dp; larger images get rounded corners instead.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(60.0F), RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.bg_default)
                        .error(R.drawable.bg_default))
                .into(imageView);
    }
}
