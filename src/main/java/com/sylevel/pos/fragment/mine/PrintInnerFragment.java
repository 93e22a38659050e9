/*
 * Shows the internal print settings page. Its reset button posts a print-reset event on the
 * default EventBus; the fragment itself performs no reset.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.BaseEventModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 打印机设置-打印内部设置
 */
public class PrintInnerFragment extends BaseFragment {

    /**
     * view
     */
    @BindView(R.id.btn_reset)
    Button mBtnReset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_inner;
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBtnReset.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);

        switch (v.getId()) {
            case R.id.btn_reset:
                BaseEventModel baseEventModel = new BaseEventModel();
                baseEventModel.setFlag("event_print_flag");
                baseEventModel.setValue("event_print_reset");
                // Posted on the default bus; no state in this fragment changes, and nothing
                // happens if no subscriber is registered.
                EventBus.getDefault().post(baseEventModel);
                break;
        }
    }


}
