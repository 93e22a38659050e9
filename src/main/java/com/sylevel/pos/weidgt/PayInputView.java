/*
 * A numeric keypad shown as a three-column grid of twelve keys: 1 to 9, then three configurable
 * keys read from styled attributes. While input is enabled, key taps are passed as strings to
 * OnCallBackListener.onInputAmount. The submit button, whose visibility showSettlement toggles,
 * calls onSubmit. The view builds no amount itself; the listener only receives each key's text.
 */
package com.sylevel.pos.weidgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskPayInputAdapter;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.GridRecyclerViewDecoration;

import java.util.ArrayList;
import java.util.List;

public class PayInputView extends FrameLayout {

    /**
     * Bottom-row keys from left to right, set from attributes or given defaults in initView.
     */
    private String mLeftStr;
    private String mMiddleStr;
    private String mRightStr;

    private OnCallBackListener mListener;
    /**
     * Starts true; when false, key taps are dropped, but submit still calls onSubmit.
     */
    private boolean mIsInput = true;
    private Button btn_submit;

    /**
     * The one- and two-argument constructors chain here, so initView runs once per instance.
     */
    public PayInputView(Context context,
                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public PayInputView(Context context) {
        this(context, null);
    }

    public PayInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.payInputView);
        // Indices 0 to 2 select entries of the payInputView styleable array; a missing value reads
        // as null.
        mLeftStr = typedArray.getString(0);
        mMiddleStr = typedArray.getString(1);
        mRightStr = typedArray.getString(2);
        typedArray.recycle();
        if (TextUtils.isEmpty(mLeftStr)) {
            mLeftStr = ".";
        }
        if (TextUtils.isEmpty(mMiddleStr)) {
            // TextUtils.isEmpty treats null like an empty string, so missing attributes fall back
            // to ".", "0" and "x".
            mMiddleStr = String.valueOf(0);
        }
        if (TextUtils.isEmpty(mRightStr)) {
            mRightStr = "x";
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_input, this);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        btn_submit = view.findViewById(R.id.btn_submit);
        // Three columns turn the twelve keys into four rows: 1 to 3, 4 to 6, 7 to 9 and the
        // configurable bottom row.
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.addItemDecoration(new GridRecyclerViewDecoration(3, 8, false));
        DeskPayInputAdapter adapter = new DeskPayInputAdapter();
        rvList.setAdapter(adapter);
        getData(adapter);
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(new CustomClickListener.OnClickListener() {
            @Override
            public void onClickListener(View v) {
                if (null != mListener) {
                    mListener.onSubmit();
                }
            }
        });
        btn_submit.setOnClickListener(listener);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are the strings built in getData, so position 10 yields the middle
                // bottom key's text.
                String item = (String) adapter.getItem(position);
                if (null != mListener && mIsInput) {
                    mListener.onInputAmount(item);
                }
            }
        });
    }

    /**
     * Builds "1" to "9" in order, then appends the three bottom keys, giving twelve items indexed
     * 0 to 11.
     */
    private void getData(DeskPayInputAdapter adapter) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            list.add(String.valueOf(i));
        }
        list.add(mLeftStr);
        list.add(mMiddleStr);
        list.add(mRightStr);
        adapter.setNewData(list);
    }

    public void setIsInput(boolean isInput) {
        mIsInput = isInput;
    }

    /**
     * GONE removes the submit button from layout entirely instead of leaving an empty gap.
     */
    public void showSettlement(boolean isSettlement) {
        btn_submit.setVisibility(isSettlement ? VISIBLE : GONE);
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }


    public interface OnCallBackListener {
        void onInputAmount(String amountStr);

        void onSubmit();
    }
}
