/*
 * Base dialog fragment whose protected fields set the window's cancel behaviour, gravity and size.
 * Subclasses change the fields before onActivityCreated runs, because it reads them only once and
 * applies them to the dialog window.
 */
package com.sylevel.pos.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;

public class BaseDialogFragment extends DialogFragment {
    protected boolean mCanceledOnTouchOutside = false; //点击外部取消
    protected boolean mCancelable = false; //按外部返回键销毁
    protected int mGravity = Gravity.CENTER;
    /**
     * Computed at construction from the screen size and truncated by the cast; for example, a 1920
     * by 1080 screen gives a width of 1344 and a height of 864.
     */
    protected int mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.7);
    protected int mDefaultHeight = (int) (ScreenUtils.getScreenHeight() * 0.8);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        getDialog().setCancelable(mCancelable); //按返回键销毁
        Window window = getDialog().getWindow();
        window.setGravity(mGravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置屏幕属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = mDefaultWidth;
        params.height = mDefaultHeight;
        // Alpha applies to the whole window, so the content is drawn at 60 percent opacity over
        // the transparent background.
        params.alpha = 0.6f;
        window.setAttributes(params);
    }
}
