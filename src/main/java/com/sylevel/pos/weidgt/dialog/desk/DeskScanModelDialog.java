/*
 * Shows a scanner dialog that reads two-dimensional codes through a ZXingView and hands the first
 * decoded string to the registered OnCallBackListener. The view is sized in onCreateView to half
 * the screen width and 70% of its height, and scanning starts there when allowed. mScanStarted and
 * mScanStopped tie the scanner to the lifecycle: onStop releases the camera only when scanning
 * began, onStart resumes only after such a stop, and onDestroy tears down the scanner view.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.PermissionsUtils;

/**
 * 吧台扫码
 */
public class DeskScanModelDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private TextView tv_hint;
    private ZXingView zxing_view;

    private OnCallBackListener mListener;

    /**
     * Set only by showScan, so it stays false when the camera permission check fails.
     */
    private boolean mScanStarted;
    /**
     * True only between an onStop that stopped a started scan and the next onStart, which clears
     * it.
     */
    private boolean mScanStopped;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.5);
        mDefaultHeight = (int) (ScreenUtils.getScreenHeight() * 0.7);
        View inflate = inflater.inflate(R.layout.dialog_desk_scan_model, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_hint = inflate.findViewById(R.id.tv_hint);
        zxing_view = inflate.findViewById(R.id.zxing_view);

        // The comparison includes M itself, so only versions below M take the else branch and scan
        // without a permission check. From M on, if checkCameraPermission returns false, the scanner
        // is never started in this dialog instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionsUtils.checkCameraPermission(getActivity())) {
                showScan();
            }
        } else {
            showScan();
        }
    }

    private void initListener() {
        CustomClickListener click = new CustomClickListener();
        click.setOnClickListener(this);
        iv_close.setOnClickListener(click);
    }

    @Override
    public void onClickListener(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes recognition with startSpot alone; the barcode type and delegate are not set
        // again here.
        if (mScanStopped && zxing_view != null) {
            mScanStopped = false;
            zxing_view.startSpot();
        }
    }

    @Override
    public void onStop() {
        // Skipped when scanning never began, e.g. permission was refused, so mScanStopped stays
        // false and onStart will not start a scanner that was never set up.
        if (mScanStarted && zxing_view != null) {
            zxing_view.stopCamera();
            mScanStopped = true;
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (zxing_view != null) {
            zxing_view.onDestroy(); // 销毁二维码扫描控件
        }
        super.onDestroy();
    }

    /**
     * 展示扫描器
     */
    private void showScan() {
        // Limits decoding to two-dimensional barcode formats, with null passed for the hints.
        zxing_view.setType(BarcodeType.TWO_DIMENSION, null);
        zxing_view.startSpot(); // 开始识别
        mScanStarted = true;
        zxing_view.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Log.i("mytemp", "onScanQRCodeSuccess: " + result);

                // The dialog is dismissed before the listener runs, so whatever the callback opens
                // comes after this dialog starts closing.
                dismiss();

                if (mListener != null) {
                    mListener.onCallBack(result);
                }
            }

            // Left empty, so a camera open failure shows nothing and the dialog stays open.
            @Override
            public void onScanQRCodeOpenCameraError() {

            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }
        });
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {

        void onCallBack(String value);
    }

}
