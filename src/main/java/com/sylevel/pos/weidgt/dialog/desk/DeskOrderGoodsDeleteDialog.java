/*
 * Shows the ordered dishes in a list where the cashier sets how many of each to cancel, then
 * writes the chosen counts back into the same list items. setData must come before the view is
 * built, since initView hands mGoodsList to the adapter once. Confirm closes the dialog; only if
 * the adapter reports a change does it read each row's QuantitySelectView, store its count with
 * setCurrentNum and fire the callback, which carries no arguments. The caller reads the results
 * from the list it passed in.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskDialogDeleteGoodsAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.QuantitySelectView;

import java.util.List;

/**
 * 取消已点菜品
 */
public class DeskOrderGoodsDeleteDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private RecyclerView rv_list;
    private Button btn_confirm;
    /**
     * Shared with the caller: setData keeps the reference, and confirm changes these items in
     * place.
     */
    private List<DeskDetailOrderGoodsModel> mGoodsList;
    private OnCallBackListener mListener;
    /**
     * Its mIsChange flag decides whether confirm reports anything.
     */
    private DeskDialogDeleteGoodsAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_desk_order_goods_delete, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        rv_list = inflate.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeskDialogDeleteGoodsAdapter();
        rv_list.setAdapter(mAdapter);
        mAdapter.setNewData(mGoodsList);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Without a listener the tap does nothing and the dialog stays open; with one it
                // always closes.
                if (mListener != null) {
                    dismiss();
                    // If no quantity changed, the dialog closes and the callback is not fired.
                    if (mAdapter != null && mAdapter.mIsChange) {
                        if (CollectionUtils.isNotEmpty(mGoodsList)) {
                            for (int i = 0; i < mGoodsList.size(); i++) {
                                // A row with no bound view yields null and is skipped, so that
                                // item keeps its earlier count.
                                QuantitySelectView selectView = (QuantitySelectView) mAdapter.getViewByPosition(rv_list, i, R.id.qs_view);
                                if (selectView == null) {
                                    continue;
                                }
                                int num = selectView.getCurrentNum();
                                mGoodsList.get(i).setCurrentNum(num);
                            }
                        }
                        // The counts are already written into mGoodsList, so the callback needs no
                        // data.
                        mListener.onCallBack();
                    }
                }
                break;
        }
    }


    /**
     * Call before show; the list reference is kept and later changed in place.
     */
    public void setData(List<DeskDetailOrderGoodsModel> mGoodsList) {
        this.mGoodsList = mGoodsList;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack();
    }
}
