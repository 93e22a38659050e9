/*
 * Wires each option view to the shared click listener and turns a click into a 1-based option code
 * taken from the view's position in OPTION_IDS.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;

/**
 * The more-actions menu of the desk detail panel: 1 transfer, 2 merge, 3 copy, 4 quick order.
 */
public class DeskMoreOptionFragment extends BaseFragment {

    /**
     * The order sets the codes: index i reports i + 1, so tv_option_copy at index 2 reports 3, and
     * reordering renumbers the options.
     */
    private static final int[] OPTION_IDS = {R.id.tv_option_jump, R.id.tv_option_merge, R.id.tv_option_copy, R.id.tv_option_quick};

    private OnCallBackListener mOnCallBackListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_more_option;
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int id : OPTION_IDS) {
            mView.findViewById(id).setOnClickListener(mCustomClickListener);
        }
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        for (int i = 0; i < OPTION_IDS.length; i++) {
            // A click while no listener is set, or on a view outside OPTION_IDS, reports nothing.
            if (v.getId() == OPTION_IDS[i] && mOnCallBackListener != null) {
                mOnCallBackListener.onCallBack(i + 1);
            }
        }
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        mOnCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onCallBack(int which);
    }
}
