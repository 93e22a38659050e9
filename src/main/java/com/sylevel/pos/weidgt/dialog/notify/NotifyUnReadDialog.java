/*
 * A dialog fragment that lists the notifications handed to it and tells its listener when it
 * closes. setData stores the list in mData, and initView passes it to a NotifyUnReadAdapter while
 * onCreateView builds the view. The close button, the only registered click, calls dismiss. The
 * callback sits in onDismiss and not in the click handler, so every dismissal reaches it.
 */
package com.sylevel.pos.weidgt.dialog.notify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.notify.NotifyUnReadAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.notify.NotifyListModel;
import com.sylevel.pos.utils.CustomClickListener;

import java.util.List;

/**
 * Lists the unread notifications returned by MainActivity's poll. The listener is called
 * whenever the dialog goes away, by the close button or by a dismiss from the activity.
 */
public class NotifyUnReadDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private RecyclerView rv_list;
    private NotifyUnReadAdapter mAdapter;
    private List<NotifyListModel> mData;
    private OnCallBackListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mDefaultWidth and mDefaultHeight belong to BaseDialogFragment. The casts truncate: a
        // 1920 by 1080 screen gives 768 wide and 648 high.
        mDefaultWidth = (int) (ScreenUtils.getScreenWidth() * 0.4);
        mDefaultHeight = (int) (ScreenUtils.getScreenHeight() * 0.6);
        View view = inflater.inflate(R.layout.dialog_notify_unread, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        rv_list = view.findViewById(R.id.rv_list);
        // LinearLayoutManager lays the rows out as a vertical list.
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NotifyUnReadAdapter();
        rv_list.setAdapter(mAdapter);
        // The adapter gets the list only here, once each time the view is created.
        mAdapter.setNewData(mData);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(View view) {
        // The close button is the only view given this listener; the id check ignores anything
        // else.
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class's dismissal runs first, then the listener.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onCallBack();
        }
    }

    /**
     * Must be called before the dialog is shown; the list is read when the view is built.
     */
    public void setData(List<NotifyListModel> data) {
        // The reference is kept as given and is read when the view is built.
        mData = data;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack();
    }
}
