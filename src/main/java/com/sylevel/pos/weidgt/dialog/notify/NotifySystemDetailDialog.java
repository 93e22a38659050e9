/*
 * Shows one system notice in a dialog: its title, release start time and HTML body, rendered in a
 * WebView created in code and added to a container. setData must come before the view is created.
 * The WebView is released both when the dialog is dismissed and when its view is destroyed;
 * because releaseWebview clears the field, whichever runs second does nothing.
 */
package com.sylevel.pos.weidgt.dialog.notify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.notify.NotifySystemListModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.CustomWebview;

public class NotifySystemDetailDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private TextView tv_title;
    private TextView tv_time;
    private LinearLayout ll_web;
    /**
     * When null, no WebView is created, and both release paths skip their work.
     */
    private NotifySystemListModel mDataModel;
    private CustomWebview webview;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notify_system_detail, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view){
        iv_close = view.findViewById(R.id.iv_close);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        ll_web = view.findViewById(R.id.ll_web);

        if(mDataModel != null){
            tv_title.setText(mDataModel.getTitle());
            tv_time.setText(mDataModel.getReleaseStartTime());

            //设置webview
            webview = new CustomWebview(getActivity());
            //支持Js
            webview.getSettings().setJavaScriptEnabled(true);
            //设置以utf-8编码显示网页内容
            webview.getSettings().setDefaultTextEncodingName("utf-8");
            //加载html内容
            webview.loadDataWithBaseURL(null, mDataModel.getContent(),
                    "text/html", "utf-8", null);
            //添加webview
            ll_web.addView(webview);
        }
    }

    private void initListener(){
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(View view) {
        if(view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Frees the WebView as soon as the dialog closes instead of waiting for the view to be
        // destroyed.
        super.onDismiss(dialog);
        //清除webview
        releaseWebview();
    }

    @Override
    public void onDestroyView() {
        // Released before the superclass tears down the view, while the container still holds it.
        releaseWebview();
        super.onDestroyView();
    }

    /**
     * Detaches the WebView from its container first, then clears its children and destroys it;
     * setting the field to null makes any repeat call do nothing.
     */
    private void releaseWebview() {
        if(webview != null) {
            ll_web.removeView(webview);
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
    }

    /**
     * Must be called before the view is created, since the content is read only in initView.
     */
    public void setData(NotifySystemListModel dataModel) {
        mDataModel = dataModel;
    }
}
