/*
 * Modal scan screen that turns key events from a scanner into a code and returns it to the caller
 * as an activity result. The intent_flag extra is echoed back with the code, so the caller can
 * tell which request the result answers.
 */
package com.sylevel.pos.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseActivity;
import com.sylevel.pos.utils.ScanKeyUtils;

public class ScanActivity extends BaseActivity {

    private ImageView iv_close;
    private TextView tv_hint;
    /**
     * Caller's request tag, or -1 when the extra is missing.
     */
    private int mIntentFlag;
    private ScanKeyUtils mScanKeyUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initData() {
        super.initData();
        mIntentFlag = getIntent().getIntExtra("intent_flag",-1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Touches outside the window do not close this screen.
        setFinishOnTouchOutside(false);
        iv_close = findViewById(R.id.iv_close);
        tv_hint = findViewById(R.id.tv_hint);

        mScanKeyUtils = new ScanKeyUtils(new ScanKeyUtils.OnScanValueListener() {
            @Override
            public void onScanValue(String code) {
                Log.i("mytemp","onScanValue: " + code);
                Intent intent = new Intent();
                intent.putExtra("intent_flag",mIntentFlag);
                intent.putExtra("scan_code", code);
                // The result is set before finish so the caller receives RESULT_OK together with
                // the code.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_close.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        if (v.getId() == R.id.iv_close){
            finish();
        }
    }

    //除返回键外的按键事件交给扫码解析
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All other keys, both presses and releases, go to the scan parser and are consumed, so
        // views and the base activity never see them.
        if (event.getKeyCode() != 4){
            mScanKeyUtils.analysisKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
