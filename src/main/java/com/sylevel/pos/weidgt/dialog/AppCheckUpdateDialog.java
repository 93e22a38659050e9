/*
 * Shows an app update prompt built from a VersionModel, which must be set beforehand through
 * setVersionModel because the model is only read while the view is created. With a model present,
 * the cancel button is hidden and the back key dismisses the dialog and finishes every activity,
 * so the user can only confirm or leave the app. Confirm checks write storage permission on
 * Android 6.0 and later, then hands off to the registered CheckUpdateCallBackListener. No download
 * is started by this class itself.
 */
package com.sylevel.pos.weidgt.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.VersionModel;
import com.sylevel.pos.utils.PermissionsUtils;

/**
 * App 升级弹窗
 */
public class AppCheckUpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView tv_content, tv_version;
    private Button btn_cancel;
    private Button btn_confirm;
    private RelativeLayout rl_progress;
    private TextView tv_progress, tv_progress_hint;
    private ProgressBar pb_version;
    private CheckUpdateCallBackListener checkUpdateCallBackListener;

    private VersionModel mVersionModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sizes are computed before inflation as half the screen width and 60 percent of its
        // height; for example, a 1280x800 screen gives 640x480.
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.5);
        mDefaultHeight = (int) (ScreenUtils.getScreenHeight() * 0.6);
        View view = inflater.inflate(R.layout.dialog_app_check_update, container, false);

        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_content = view.findViewById(R.id.tv_content);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        rl_progress = view.findViewById(R.id.rl_progress);
        pb_version = view.findViewById(R.id.pb_version);
        tv_progress = view.findViewById(R.id.tv_progress);
        tv_progress_hint = view.findViewById(R.id.tv_progress_hint);
        tv_version = view.findViewById(R.id.tv_version);

        btn_cancel.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // With no model, only an error text is shown and the cancel button stays visible, so the
        // dialog can still be closed.
        if (mVersionModel == null) {
            tv_content.setText("更新信息读取失败");
        } else {
            tv_version.setText("当前版本：v" + AppUtils.getAppVersionName() + ",新版本：" + mVersionModel.getVersionName());
            tv_content.setText(mVersionModel.getContent());
            // 返回键点击
            btn_cancel.setVisibility(View.GONE);
            // Replaces the back key handling; returning true consumes the key so the default
            // cancel does not also run, and any other key returns false.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 点击返回键隐藏弹窗，结束app程序
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                        ActivityUtils.finishAllActivities();
                        return true;
                    }
                    return false;
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirm branch does not dismiss the dialog itself; the listener decides what
            // follows.
            case R.id.btn_confirm:
                if (mVersionModel == null) {
                    tv_content.setText("更新信息读取失败");
                    return;
                }

                // 6.0 add，没写存储权限不能更新
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without permission the click ends here, and the listener is not called.
                    if (!PermissionsUtils.checkWriteStoragePermission(getActivity()))
                        return;
                }
                if (checkUpdateCallBackListener != null)
                    checkUpdateCallBackListener.onConfirmListener();
                break;
            case R.id.btn_cancel:
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (checkUpdateCallBackListener != null)
                    checkUpdateCallBackListener.onCancelListener();
                break;
        }
    }

    // ==================== Setter ==========================

    public AppCheckUpdateDialog setVersionModel(VersionModel versionModel) {
        // Must be called before the dialog is shown, because initView reads the model only once.
        mVersionModel = versionModel;
        return this;
    }

    // ============================== Action ================================

    public AppCheckUpdateDialog setCallBackListener(CheckUpdateCallBackListener listener) {
        checkUpdateCallBackListener = listener;
        return this;
    }

    public interface CheckUpdateCallBackListener {
        void onConfirmListener();

        void onCancelListener();
    }
}
