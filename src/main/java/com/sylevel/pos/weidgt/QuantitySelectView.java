/*
 * Shows a count between two bounds with minus and plus controls, keeping the count in mCurrentNum
 * and mirroring it into the et_num text field. Each click on the reduce or add frame is checked
 * against mMinNum or mMaxNum. A step inside the bounds updates the field and notifies the
 * registered listener, while a step at a bound only shows a toast. setCurrentNum and the bound
 * setters change state without notifying, and getCurrentNum returns the field variable, not the
 * typed text.
 */
package com.sylevel.pos.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;

public class QuantitySelectView extends LinearLayout implements View.OnClickListener {

    private IQuantityChangeListener mListener;
    private EditText et_num;
    /**
     * Starts at Integer.MAX_VALUE, so with no max set the add check stops at that value instead of
     * letting the increment wrap to a negative.
     */
    private int mMaxNum = Integer.MAX_VALUE;
    /**
     * mMinNum and mCurrentNum both start at 0, so by default the first reduce click already hits
     * the minimum and shows the toast.
     */
    private int mMinNum;
    private boolean quantityEnable = true;
    private int mCurrentNum;

    public QuantitySelectView(Context context) {
        super(context);
        initView(context);
    }

    public QuantitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuantitySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_quantity_select, this);
        et_num = view.findViewById(R.id.et_num);
        FrameLayout fl_reduce = view.findViewById(R.id.fl_reduce);
        FrameLayout fl_add = view.findViewById(R.id.fl_add);
        fl_reduce.setOnClickListener(this);
        fl_add.setOnClickListener(this);
        // Runs during construction, before any setter can be called, so the field first shows 0.
        et_num.setText(String.valueOf(mCurrentNum));
    }

    @Override
    public void onClick(View v) {
        // When disabled, clicks are dropped silently, without the bound toasts.
        if (!quantityEnable) return;
        switch (v.getId()) {
            case R.id.fl_reduce:
                // Example: with min 1 and current 2, the first reduce gives 1 and calls the
                // listener with 1; a second reduce finds 1 <= 1 and only toasts that the minimum
                // is reached.
                if (mCurrentNum <= mMinNum) {
                    ToastUtils.showLong("已达最小数量");
                } else {
                    mCurrentNum--;
                    et_num.setText(String.valueOf(mCurrentNum));
                    if (mListener != null)
                        mListener.onQuantityChange(mCurrentNum);
                }
                break;
            case R.id.fl_add:
                if (mCurrentNum >= mMaxNum) {
                    ToastUtils.showLong("已达最大数量");
                } else {
                    mCurrentNum++;
                    et_num.setText(String.valueOf(mCurrentNum));
                    if (mListener != null)
                        mListener.onQuantityChange(mCurrentNum);
                }
                break;
        }
    }

    /**
     * 能否选择数量
     */
    public void setQuantityEnable(boolean quantityEnable) {
        this.quantityEnable = quantityEnable;
    }

    /**
     * 设置当前数量
     */
    public void setCurrentNum(int currentNum) {
        // Stored as given, without checking the bounds or calling the listener; a value already
        // past a bound is only stopped at the next click in that direction.
        mCurrentNum = currentNum;
        et_num.setText(String.valueOf(currentNum));
    }


    // ========================== Setter ========================


    /**
     * 设置最大数量
     */
    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    /**
     * 设置最小数量
     */
    public void setMinNum(int minNum) {
        mMinNum = minNum;
    }


    // ==================== Action ================================


    /**
     * 数量变化监听
     */
    public interface IQuantityChangeListener {
        void onQuantityChange(int num);
    }

    public int getCurrentNum() {
        return mCurrentNum;
    }

    public void setOnQuantityChangeListener(IQuantityChangeListener listener) {
        mListener = listener;
    }

}
