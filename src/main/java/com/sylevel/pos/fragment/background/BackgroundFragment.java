/*
 * Shows the background page layout and can open a fixed web page in the device's browser by
 * sending an ACTION_VIEW intent with that address.
 */
package com.sylevel.pos.fragment.background;

import android.content.Intent;
import android.net.Uri;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;

public class BackgroundFragment extends BaseFragment {

    /**
     * initView() 初始化操作
     */
    @Override
    protected void initView() {
        super.initView();
    }

    private void openBackground() {
        //用浏览器打开页面
        Uri uri = Uri.parse("https://www.baidu.com");
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_background;
    }
}
