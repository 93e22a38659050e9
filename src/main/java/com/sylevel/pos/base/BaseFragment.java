/*
 * Base fragment that inflates its layout once and keeps it in mView. It binds ButterKnife to that
 * view in onViewCreated, then calls initData, initView and initListener in that order. Clicks
 * reach onClickListener through mCustomClickListener. showLoading and hideLoading share one lazily
 * built dialog, which can only be built while an activity is attached.
 */
package com.sylevel.pos.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylevel.pos.R;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.LoadingDialog;

import me.jessyan.autosize.AutoSize;

public abstract class BaseFragment extends Fragment implements CustomClickListener.OnClickListener {
    /**
     * 控件绑定
     */
    private Unbinder unbinder;
    /**
     * 加载Dialog
     */
    private LoadingDialog mLoadingDialog;

    protected CustomClickListener mCustomClickListener;

    protected View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕适配
        AutoSize.autoConvertDensityOfGlobal(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call. Later calls return the cached view after
        // detaching it from its old parent, since a view that still has a parent cannot be added
        // to another container.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化butterknife框架
        unbinder = ButterKnife.bind(this, mView);
        initData();
        initView();
        initListener();
    }

    /**
     * 初始化监听事件
     */
    protected void initListener() {
        mCustomClickListener = new CustomClickListener();
        mCustomClickListener.setOnClickListener(this);
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onClickListener(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is what ButterKnife returns when the class has no bindings, so only a
        // real binding is released.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    /**
     * 显示加载Dialog
     */
    protected void showLoading() {
        // With no attached activity, getActivity is null, no dialog is built and the call does
        // nothing.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common).create();
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载Dialog
     */
    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
