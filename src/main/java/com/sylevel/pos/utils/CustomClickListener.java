/*
 * Wraps a click handler in the utility library's debouncing click listener with an 800 ms window,
 * so repeated taps inside that window reach the handler only once.
 */
package com.sylevel.pos.utils;

import android.view.View;

import com.blankj.utilcode.util.ClickUtils;

public class CustomClickListener extends ClickUtils.OnDebouncingClickListener {

    private OnClickListener mListener;

    public CustomClickListener() {
        super(800L);
    }

    @Override
    public void onDebouncingClick(View v) {
        // With no handler set, debounced clicks are dropped.
        if (mListener != null) {
            mListener.onClickListener(v);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        /**
         * 防抖动点击监听
         */
        void onClickListener(View v);
    }
}
