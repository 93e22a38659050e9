/*
 * Base screen for subclasses: onCreate inflates the layout from getLayoutId, binds ButterKnife
 * views and forces immersive full screen. It then calls the initData, initView and initListener
 * hooks in that order. It also owns one lazily built loading dialog shared by showLoading and
 * hideLoading. Clicks passed through mCustomClickListener reach onClickListener, which subclasses
 * override.
 */
package com.sylevel.pos.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.sylevel.pos.R;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements CustomClickListener.OnClickListener {

    protected Context mContext;
    /**
     * 点击事件
     */
    protected CustomClickListener mCustomClickListener;
    /**
     * 加载Dialog
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so the loading dialog and subclasses can use it; it is null until
        // onCreate reaches this line.
        mContext = this;
        setContentView(getLayoutId());
        // Must come after setContentView, because ButterKnife looks up the annotated views in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        /*全屏显示*/
        openFullScreen();

        // Data is prepared before views are set up. mCustomClickListener is only created in
        // initListener, so it is still null while initView runs.
        initData();
        initView();
        initListener();
    }

    /**
     * 初始化一些点击事件的监听器
     */
    protected void initListener() {
        // Subclasses that override this must call super, or mCustomClickListener stays null.
        mCustomClickListener = new CustomClickListener();
        mCustomClickListener.setOnClickListener(this);
    }

    /**
     * 全屏显示
     */
    private void openFullScreen() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Any visibility change, such as the bars being revealed, triggers this listener, which
        // writes the same flag set back so the screen returns to full screen.
        window.getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                });
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onClickListener(View v) {
    }

    /**
     * 跳转页面
     */
    protected void toPage(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // Built once with mContext and then reused; the isShowing check below keeps repeated calls
        // from showing it twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(mContext,R.style.dialog_common).create();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
