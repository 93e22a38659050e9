/*
 * Stand-in for Banner 1.x (com.youth.banner.Banner), written from the app's callers: a simple
 * looping carousel. start() builds one page per image through the ImageLoaderInterface and shows
 * the first; while auto play is on, a Handler timer shows the next page every delay time.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private int mBannerStyle;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private int mCurrent;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = getChildCount();
            if (count > 1) {
                getChildAt(mCurrent).setVisibility(View.GONE);
                mCurrent = (mCurrent + 1) % count;
                getChildAt(mCurrent).setVisibility(View.VISIBLE);
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The page indicator style; this stand-in draws no indicator. */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mTask);
    }

    /** Rebuilds the pages from the current images; call it after the setters. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        removeAllViews();
        mCurrent = 0;
        for (int i = 0; i < mImages.size(); i++) {
            View page = null;
            if (mImageLoader != null) {
                page = mImageLoader.createImageView(getContext());
            }
            if (page == null) {
                page = new ImageView(getContext());
            }
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), page);
            }
            page.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        if (mAutoPlay) {
            startAutoPlay();
        }
        return this;
    }
}
