/*
 * Banner image loader: createImageView inflates a pager layout for each slide, and displayImage
 * loads the slide model's file URL into that layout's image view through GlideUtils.
 */
package com.sylevel.pos.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sylevel.pos.R;
import com.sylevel.pos.model.other.SecondScreenContentModel;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 第二屏轮播图加载
 */
public class SecondScreenImageLoader implements ImageLoaderInterface<View> {
    private final LayoutInflater mLayoutInflater;

    public SecondScreenImageLoader(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {

        ImageView img = imageView.findViewById(R.id.iv_img);

        // path must be a SecondScreenContentModel; any other banner item type throws
        // ClassCastException here.
        SecondScreenContentModel model = (SecondScreenContentModel) path;

        GlideUtils.loadImage(context, model.getFileUrl(), img);
    }

    @Override
    public View createImageView(Context context) {
        // 使用 LayoutInflater 获取布局文件
        View view = mLayoutInflater.inflate(R.layout.view_second_screen_pager, null);
        return view;
    }
}
