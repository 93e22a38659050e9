/*
 * Hosts the printer settings screen. Four tabs swap a child fragment into fl_container, and a back
 * button asks the parent MineFragment to close this screen. The function list is the tab shown
 * first. Each tab click highlights its own label with the white rounded background, clears the
 * other labels, and puts a new fragment instance in the container, so the previous tab's state is
 * discarded.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;

/**
 * 打印机设置
 */
public class PrintSettingFragment extends BaseFragment {

    /**
     * view
     */
    @BindView(R.id.tv_print_function)
    TextView mTvPrintFunction;
    @BindView(R.id.tv_print_device)
    TextView mTvPrintDevice;
    @BindView(R.id.tv_print_list)
    TextView mTvPrintList;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_inner_print)
    TextView mTvInnerPrint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        // Clears any views left in the container before the first child fragment is placed in it.
        mFlContainer.removeAllViews();
        mTvPrintFunction.setBackgroundResource(R.drawable.rectangle_white_12);
        // Only three labels are reset here; the inner-print label keeps whatever background its
        // layout gives it.
        mTvPrintDevice.setBackgroundResource(0);
        mTvPrintList.setBackgroundResource(0);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new PrintFunctionListFragment()).commit();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(mCustomClickListener);

        mTvPrintFunction.setOnClickListener(mCustomClickListener);
        mTvPrintDevice.setOnClickListener(mCustomClickListener);
        mTvPrintList.setOnClickListener(mCustomClickListener);
        mTvInnerPrint.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            // Assumes the parent fragment is a MineFragment; any other parent throws a
            // ClassCastException.
            case R.id.iv_back:
                ((MineFragment) getParentFragment()).closeModifyFragment();
                break;
            case R.id.tv_print_function:
                // The four branches differ only in which label gets the highlight and which
                // fragment is placed, so adding a tab means clearing its label in every branch.
                mTvPrintFunction.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvPrintDevice.setBackgroundResource(0);
                mTvPrintList.setBackgroundResource(0);
                mTvInnerPrint.setBackgroundResource(0);
                // replace removes the current child fragment and adds a fresh one, so the function
                // list reloads from page 1 even when its tab was already selected.
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new PrintFunctionListFragment()).commit();
                break;
            case R.id.tv_print_device:
                mTvPrintFunction.setBackgroundResource(0);
                mTvPrintDevice.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvPrintList.setBackgroundResource(0);
                mTvInnerPrint.setBackgroundResource(0);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new PrintDeviceListFragment()).commit();
                break;
            case R.id.tv_print_list:
                mTvPrintFunction.setBackgroundResource(0);
                mTvPrintDevice.setBackgroundResource(0);
                mTvPrintList.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvInnerPrint.setBackgroundResource(0);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new PrintContentListFragment()).commit();
                break;
            case R.id.tv_inner_print:
                mTvPrintFunction.setBackgroundResource(0);
                mTvPrintDevice.setBackgroundResource(0);
                mTvPrintList.setBackgroundResource(0);
                mTvInnerPrint.setBackgroundResource(R.drawable.rectangle_white_12);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new PrintInnerFragment()).commit();
                break;
        }
    }

}
