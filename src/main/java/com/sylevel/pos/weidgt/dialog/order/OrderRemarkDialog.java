/*
 * Shows a remark dialog whose only interactive element is a close icon that dismisses it. It takes
 * no data in and reports nothing back.
 */
package com.sylevel.pos.weidgt.dialog.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;

public class OrderRemarkDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_remark, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);

        // Clicks are routed through CustomClickListener, which forwards them to onClickListener
        // below, the same wiring the other order dialogs use.
        iv_close.setOnClickListener(customClickListener);
    }

    @Override
    public void onClickListener(View view) {
        // Only the close icon is registered with the listener, so this single case handles every
        // click that reaches this method.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
