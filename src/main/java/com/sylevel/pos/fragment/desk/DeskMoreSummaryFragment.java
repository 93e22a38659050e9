/*
 * Marks the order whose id matches mSelectOrderId, shows the list and passes the tapped row's
 * model to the callback. setData and setSelectOrderId must come before the view is built, since
 * initView reads them once; the listener is read only at tap time.
 */
package com.sylevel.pos.fragment.desk;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskMoreSummaryAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;

import java.util.List;

/**
 * Every order of a desk, the selected one marked; picking a row reports that order.
 */
public class DeskMoreSummaryFragment extends BaseFragment {

    private int mSelectOrderId;
    private List<DeskDetailOrderModel> mData;
    private OnCallBackListener mOnCallBackListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_more_summary;
    }

    @Override
    protected void initView() {
        super.initView();
        // Changes the click flag on the caller's own models, since setData keeps the list as
        // given; with a selected id of 12 and orders 10 and 12, only 12 is marked, and an unset id
        // of 0 marks none unless an order has id 0.
        for (DeskDetailOrderModel model : mData) {
            model.setClick(model.getId() == mSelectOrderId);
        }
        final DeskMoreSummaryAdapter adapter = new DeskMoreSummaryAdapter();
        RecyclerView rvList = mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setNewData(mData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (mOnCallBackListener != null) {
                mOnCallBackListener.onCallBack(adapter.getItem(position));
            }
        });
    }

    public void setSelectOrderId(int selectOrderId) {
        mSelectOrderId = selectOrderId;
    }

    public void setData(List<DeskDetailOrderModel> data) {
        mData = data;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        mOnCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        void onCallBack(DeskDetailOrderModel model);
    }
}
